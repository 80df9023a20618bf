/*
 * Wraps a native edit result behind a long handle and exposes its outcome: whether it completed
 * with errors, the edit operation, an error object, a global id string and an object id.
 * fromObjectHandle reads the native object type first and builds the matching Java wrapper, so a
 * feature edit result handle yields a CoreFeatureEditResult, while fromHandle always builds a
 * plain CoreEditResult. dispose, called from the finalizer, frees the handle at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEditResult {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static CoreEditResult fromObjectHandle(long objectHandle) {
    CoreEditResult instance;
    if (0 != objectHandle) {
      // The type is read before any wrapper owns the handle; if the switch throws, the handle is
      // left unwrapped and is not freed here.
      final EditResultType resultType = EditResultType.fromValue(nativeGetObjectType(objectHandle));
      switch (resultType) {
        case EDITRESULT:
          instance = CoreEditResult.fromHandle(objectHandle);
          break;
        case FEATUREEDITRESULT:
          // The result is assigned to a CoreEditResult variable, so CoreFeatureEditResult must be
          // a subtype; callers can test for it with instanceof.
          instance = CoreFeatureEditResult.fromFeatureEditResultHandle(objectHandle);
          break;
        default:
          // Any other type code has no wrapper here and is rejected rather than wrapped as a plain
          // result.
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + resultType.toString());
      }
    } else {
      instance = null;
    }
    return instance;
  }

  public static CoreEditResult fromHandle(long handle) {
    CoreEditResult instance;
    if (0 != handle) {
      instance = new CoreEditResult();
      if (0 != instance.handle) {
        CoreEditResult.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    } else {
      instance = null;
    }
    return instance;
  }

  public static native void nativeDestroy(long handle);

  private static native boolean nativeGetCompletedWithErrors(long handle);

  private static native int nativeGetEditOperation(long handle);

  private static native long nativeGetError(long handle);

  private static native byte[] nativeGetGlobalId(long handle);

  private static native long nativeGetObjectId(long handle);

  private static native int nativeGetObjectType(long handle);

  public boolean getCompletedWithErrors() {
    return CoreEditResult.nativeGetCompletedWithErrors(getHandle());
  }

  public CoreEditOperation getEditOperation() {
    // Converts the native int code to the enum via fromValue.
    return CoreEditOperation.fromValue(CoreEditResult.nativeGetEditOperation(getHandle()));
  }

  public CoreError getError() {
    return CoreError.fromHandle(CoreEditResult.nativeGetError(getHandle()));
  }

  public String getGlobalId() {
    try {
      final byte[] encodedBytes = CoreEditResult.nativeGetGlobalId(getHandle());
      // A null byte array gives null; otherwise the bytes are decoded as UTF-8.
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public long getHandle() {
    return handle;
  }

  private void dispose() {
    // mDisposed lets destruction happen at most once; the handle is then set to 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        CoreEditResult.nativeDestroy(getHandle());
      }
      this.handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreEditResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally  {
      super.finalize();
    }
  }

  public long getObjectId() {
    return CoreEditResult.nativeGetObjectId(getHandle());
  }

  public EditResultType getObjectType() {
    return EditResultType.fromValue(CoreEditResult.nativeGetObjectType(getHandle()));
  }

}
