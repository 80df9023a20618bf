package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native direction message through handle. The native object is
 * destroyed at most once.
 */
public class CoreDirectionMessage  {
  static {
    // Initializes the runtime environment on class load, before any native call in this class.
    ArcGISRuntimeEnvironment.initialize();
  }
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long handle;
  
  /**
   * Returns a wrapper object for the given native Core object.
   */
  public static CoreDirectionMessage createFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper.
    if (handle != 0) {
      CoreDirectionMessage wrapper = new CoreDirectionMessage();
  
      if (wrapper.handle != 0) {
        nativeDestroy(wrapper.handle);
      }  
      // The wrapper owns the handle and destroys it on disposal.
      wrapper.handle = handle;
  
      return wrapper;  
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDirectionMessage wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // Only the first caller gets past compareAndSet, so nativeDestroy runs at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDirectionMessage.nativeDestroy(this.getHandle());
      }
      // Cleared so that later calls send 0 to native code.
      this.handle = 0;
    }
  }

  /**
   * See dispose().
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are logged, not thrown, and super.finalize always runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreDirectionMessage.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the corresponding native Core object.
   */
  public static native void nativeDestroy(long handle);
  
  /**
   * Gets the text.
   */
  private static native byte[] nativeGetText(long handle);
  
  /**
   * Gets the type.
   */
  private static native int nativeGetType(long handle);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
  }
  
  /**
   * Gets the text.
   */
  public String getText() {
    String value = null;
    // A null array gives null. Non-null bytes are decoded as UTF-8.
    byte[] rawBytes = nativeGetText(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Gets the type.
   */
  public DirectionMessageType getType() {
    // The native int is mapped to the enum through fromValue.
    return DirectionMessageType.fromValue(nativeGetType(this.getHandle()));
  }
}
