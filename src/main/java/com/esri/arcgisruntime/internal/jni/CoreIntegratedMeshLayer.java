/*
 * A layer peer built either from a portal item or from a string. It has a readable and writable
 * altitude offset, a read-only URI and the backing item. The handle field and getHandle come from
 * CoreLayer, and this class only adds native accessors that take that handle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native integrated mesh layer.
 */
public class CoreIntegratedMeshLayer extends CoreLayer {
  private static native long nativeGetItem(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native double nativeGetAltitudeOffset(long handle);
  private static native String nativeGetUri(long handle);
  private static native void nativeSetAltitudeOffset(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreIntegratedMeshLayer fromHandle(long handle) {
    CoreIntegratedMeshLayer value = null;
    if (handle != 0) {
      value = new CoreIntegratedMeshLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreIntegratedMeshLayer() {
  }

  public CoreItem getItem() {
    // CoreItem.fromHandle returns null when the native call yields 0.
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreIntegratedMeshLayer(CorePortalItem portalItem) {
    // A null portal item is sent as handle 0.
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreIntegratedMeshLayer(String value) {
    handle = nativeCreate(value);
  }

  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public void setAltitudeOffset(double value) {
    nativeSetAltitudeOffset(getHandle(), value);
  }
}
