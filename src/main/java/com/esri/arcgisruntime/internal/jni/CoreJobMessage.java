/*
 * Wraps a native job message and reads its text, severity, source and timestamp through static
 * native calls keyed by the stored handle. fromHandle adopts a handle created elsewhere, and
 * dispose or the finalizer releases it through releaseHandle. An atomic flag makes that release
 * happen at most once, after which the handle reads zero. Every getter passes the current handle
 * straight to native code, so getters are meant to be called before disposal.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreJobMessage {
  /**
   * Set on the first release so that an explicit dispose and a later finalizer cannot both destroy
   * the same native object.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  // Wraps an existing native handle; a zero handle yields null.
  public static CoreJobMessage fromHandle(long nativeHandle) {
    CoreJobMessage coreJobMessage = null;

    if (nativeHandle != 0L) {
      coreJobMessage = new CoreJobMessage();
      if (coreJobMessage.handle != 0L) {
        nativeDestroy(coreJobMessage.handle);
      }

      coreJobMessage.handle = nativeHandle;
    }

    return coreJobMessage;
  }

  private void releaseHandle() {
    // compareAndSet lets only the first caller through; later calls to dispose or finalize do
    // nothing.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // Zeroing the handle makes getHandle report that this wrapper no longer owns a native
      // object.
      this.handle = 0L;
    }

  }

  public static native void nativeDestroy(long paramLong);

  private static native byte[] nativeGetMessage(long paramLong);

  private static native int nativeGetSeverity(long paramLong);

  private static native int nativeGetSource(long paramLong);

  private static native long nativeGetTimestamp(long paramLong);

  public void dispose() {
    this.releaseHandle();
  }

  public long getHandle() {
    return this.handle;
  }

  public String getMessage() {
    // Native code returns the message as raw bytes; a null array leaves the result null instead of
    // an empty string.
    byte[] byteString = nativeGetMessage(getHandle());
    String msg = null;
    if (byteString != null) {
      try {
        msg = new String(byteString, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // Failure to decode as UTF-8 is rethrown as an ArcGISRuntimeException that keeps the
        // original exception as its cause.
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
            null,
            null,
            e
        );
      }
    }

    return msg;
  }

  public JobMessageSeverity getSeverity() {
    int messageSeverityOrdinal = nativeGetSeverity(getHandle());
    // The integer from native code is mapped to the enum by fromValue, not by its position in the
    // enum.
    return JobMessageSeverity.fromValue(messageSeverityOrdinal);
  }

  public JobMessageSource getSource() {
    int messageSourceOrdinal = nativeGetSource(getHandle());
    return JobMessageSource.fromValue(messageSourceOrdinal);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      releaseHandle();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreJobMessage.\n" + e
          .getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreDateTime getTimestamp() {
    long nativeTimestampHandle = nativeGetTimestamp(getHandle());
    // Native code hands back a separate date-time handle, which CoreDateTime.fromHandle wraps.
    return CoreDateTime.fromHandle(nativeTimestampHandle);
  }

}
