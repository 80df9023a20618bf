/*
 * Wraps a native key built from a layer, a service feature table or a utility network, and holds
 * its pointer in nativeHandle. Each of the three constructors passes the source's handle, or zero
 * for null, to a matching native factory. fromPointer instead adopts an existing pointer through
 * the empty constructor. Equality, hash, service URL, type and instance id are all read from
 * native, and only the instance id is cached after its first read. The native key is freed at most
 * once, when finalize runs dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapParametersKey implements InstanceIdentifiable {

  /**
   * Cached instance id, null until getValue first reads it; volatile so a value written by one
   * thread is visible to others.
   */
  private volatile Long mInstanceId;
  private final AtomicBoolean mDisposed = new AtomicBoolean();
  public long nativeHandle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreOfflineMapParametersKey(CoreLayer layer) {
    long layerObject = 0;
    if (layer != null) {
      layerObject = layer.getNativeHandle();
    }
    long handle = nativeCreateWithLayer(layerObject);
    nativeHandle = handle;
  }

  public CoreOfflineMapParametersKey(CoreServiceFeatureTable table) {
    long tableObject = 0;
    if (table != null) {
      tableObject = table.getNativeHandle();
    }
    long handle = nativeCreateWithTable(tableObject);
    nativeHandle = handle;
  }

  public CoreOfflineMapParametersKey(CoreUtilityNetwork utilityNetwork) {
    long utilityNetworkObject = 0;
    if (utilityNetwork != null) {
      utilityNetworkObject = utilityNetwork.getNativeHandle();
    }
    long handle = nativeCreateWithUtilityNetwork(utilityNetworkObject);
    nativeHandle = handle;
  }

  /**
   * Leaves nativeHandle at zero, so fromPointer finds no native object to destroy before adopting
   * its pointer.
   */
  public CoreOfflineMapParametersKey() {
  }

  private static native long nativeClone(long nativeHandle);

  private static native long nativeCreateWithLayer(long layer);

  private static native long nativeCreateWithTable(long table);

  private static native long nativeCreateWithUtilityNetwork(long utilityNetwork);

  public static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeEquals(long receiver, long otherKey);

  private static native long nativeGetInstanceId(long nativeHandle);

  private static native byte[] nativeGetServiceURL(long nativeHandle);

  private static native int nativeGetType(long nativeHandle);

  private static native long nativeHash(long nativeHandle);

  public static CoreOfflineMapParametersKey fromPointer(long nativeHandle) {
    CoreOfflineMapParametersKey result = null;
    if (nativeHandle != 0) {
      result = new CoreOfflineMapParametersKey();
      // Because the empty constructor creates nothing, oldValue is zero here and nativeDestroy is
      // skipped.
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      result.nativeHandle = nativeHandle;
    }
    return result;
  }

  @Override
  public CoreOfflineMapParametersKey clone() {
    // Native code makes a new key whose pointer gets its own wrapper, so the clone and this key
    // each free their own object; a zero result gives null.
    long result = nativeClone(getNativeHandle());
    return CoreOfflineMapParametersKey.fromPointer(result);
  }

  public boolean isEqualTo(CoreOfflineMapParametersKey otherKey) {
    long otherKeyObject = 0;
    if (otherKey != null) {
      otherKeyObject = otherKey.getNativeHandle();
    }
    // Equality is decided in native code, not by comparing handles; a null other key is passed as
    // zero.
    return nativeEquals(getNativeHandle(), otherKeyObject);
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  @Override
  public Long getValue() {
    // Fetched from native on the first call and reused afterwards, so later calls make no native
    // call.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getNativeHandle()));
    }
    return mInstanceId;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapParametersKey.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void dispose() {
    // Guarded by compareAndSet so nativeDestroy runs at most once; the handle is then zeroed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }
      nativeHandle = 0;
    }
  }

  public long getHash() {
    return nativeHash(getNativeHandle());
  }

  public java.lang.String getServiceUrl() {
    // Null bytes give a null URL; other bytes are decoded as UTF-8, with encoding failures
    // rethrown as ArcGISRuntimeException.
    byte[] byteArr = nativeGetServiceURL(getNativeHandle());
    java.lang.String convertedString = null;
    if (byteArr != null) {
      try {
        convertedString = new java.lang.String(byteArr, "UTF-8");
      } catch(UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return convertedString;
  }

  public OfflineMapParametersType getType() {
    int result = nativeGetType(getNativeHandle());
    // Converts the native int to the enum with OfflineMapParametersType.fromValue.
    return OfflineMapParametersType.fromValue(result);
  }

}
