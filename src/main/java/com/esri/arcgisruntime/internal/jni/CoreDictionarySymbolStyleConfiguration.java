package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native configuration object through handle. The native object is
 * destroyed at most once, when the wrapper is disposed or finalized.
 */
public class CoreDictionarySymbolStyleConfiguration  {
  static {
    // Runs when the class is first loaded, so the runtime environment is initialized before any
    // native method here is called.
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
  public static CoreDictionarySymbolStyleConfiguration createFromHandle(long handle) {
    // A zero handle means there is no native object, and callers get null instead of a wrapper.
    if (handle != 0) {
      CoreDictionarySymbolStyleConfiguration wrapper = new CoreDictionarySymbolStyleConfiguration();
  
      // Any native object the new wrapper already holds is destroyed before it takes over the
      // given handle, so that object is not leaked.
      if (wrapper.handle != 0) {
        nativeDestroy(wrapper.handle);
      }  
      // From here on the wrapper owns this handle and destroys it when disposed.
      wrapper.handle = handle;
  
      return wrapper;  
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDictionarySymbolStyleConfiguration wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // compareAndSet lets only the first caller destroy the native object, even if dispose runs on
    // several threads.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDictionarySymbolStyleConfiguration.nativeDestroy(this.getHandle());
      }
      // Zeroed so that later calls send 0 to native code, never the released pointer.
      this.handle = 0;
    }
  }

  /**
   * See dispose().
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are logged, not thrown, and super.finalize still runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreDictionarySymbolStyleConfiguration.\n" + e.getMessage());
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
   * Sets the value.
   */
  private static native void nativeSetValue(long handle, long element);
  
  /**
   * Gets the domain.
   */
  private static native long nativeGetDomain(long handle);
  
  /**
   * Gets the info.
   */
  private static native byte[] nativeGetInfo(long handle);
  
  /**
   * Gets the name.
   */
  private static native byte[] nativeGetName(long handle);
  
  /**
   * Gets the value.
   */
  private static native long nativeGetValue(long handle);
  
  /**
   * Sets the value.
   */
  public void setValue(CoreElement element) {
    // A null element is sent as handle 0.
    nativeSetValue(this.getHandle(), element != null ? element.getHandle() : 0);
  }
  
  /**
   * Gets the domain.
   */
  public CoreArray getDomain() {
    return CoreArray.createFromHandle(nativeGetDomain(this.getHandle()));
  }
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
  }
  
  /**
   * Gets the info.
   */
  public String getInfo() {
    String value = null;
    // A null array from native code gives null, not an empty string.
    byte[] rawBytes = nativeGetInfo(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        // Every Java platform must support UTF-8, so this branch is not expected to run.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Gets the name.
   */
  public String getName() {
    String value = null;
    byte[] rawBytes = nativeGetName(this.getHandle());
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
   * Gets the value.
   */
  public CoreElement getValue() {
    return CoreElement.createFromHandle(nativeGetValue(this.getHandle()));
  }
}
