/*
 * Wraps a native utility asset group, exposing its code, its name and its asset types, either all
 * of them or one looked up by name. Wrappers are made by fromHandle, which adopts an existing
 * native handle. getValue caches the native instance id for LongProvider. Finalization calls
 * dispose, which destroys the native object at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssetGroup implements LongProvider {
  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Null until the first getValue call; volatile makes the stored id visible across threads.
   */
  private volatile Long mInstanceId;
  
  static {
    ArcGISRuntimeEnvironment.initialize();
  }
  
  private static native long nativeGetAssetType(long handle, String name);
  private static native long nativeGetAssetTypes(long handle);
  private static native int nativeGetCode(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native byte[] nativeGetName(long handle);
  public static native void nativeDestroy(long handle);
  
  public CoreUtilityAssetType getAssetType(String name) {
    // Each call looks up the type on the native side by name and wraps whatever handle comes back.
    return CoreUtilityAssetType.fromHandle(nativeGetAssetType(getHandle(), name));
  }
  
  public CoreArray getAssetTypes() {
    return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
  }
  
  /**
   * 0 gives null; otherwise handle_ is stored in a new wrapper, which then owns it and destroys it
   * when finalized.
   */
  public static CoreUtilityAssetGroup fromHandle(long handle_) {
    CoreUtilityAssetGroup result = null;
    if (handle_ != 0) {
      result = new CoreUtilityAssetGroup();
      if (result.handle != 0) {
        nativeDestroy(result.handle);
      }
      result.handle = handle_;
    }
    return result;
  }
  
  public int getCode() {
    return nativeGetCode(getHandle());
  }
  
  // Lazily caches the native instance id
  @Override
  public Long getValue() {
    if (mInstanceId == null) {
      // If two threads both see null, each fetches the id and stores its own boxed copy.
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }
  
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      // Dispose of native resources
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }
  
  public long getHandle() {
    return handle;
  }
  
  public String getName() {
    // UTF-8 bytes from native code are decoded; a null array gives null, and the encoding
    // exception is wrapped in ArcGISRuntimeException.
    byte[] valAsBytes = nativeGetName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetGroup.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
