/*
 * Holds vector tile export settings in a native object: the area of interest geometry, the
 * download option and the maximum level are read and written by passing the handle to native
 * getters and setters. An instance either creates its own native object through the public
 * constructor or adopts an existing one through fromHandle, and in both cases finalize destroys
 * the handle it holds.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native export vector tiles parameters.
 */
public class CoreExportVectorTilesParameters {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetAreaOfInterest(long handle);
  private static native int nativeGetEsriVectorTilesDownloadOption(long handle);
  private static native int nativeGetMaxLevel(long handle);
  private static native void nativeSetMaxLevel(long handle, int value);
  private static native long nativeCreate();
  private static native void nativeSetAreaOfInterest(long handle, long geometry);
  private static native void nativeSetEsriVectorTilesDownloadOption(long handle, int esriVectorTilesDownloadOption2);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreExportVectorTilesParameters fromHandle(long handle) {
    CoreExportVectorTilesParameters value = null;
    if (handle != 0) {
      value = new CoreExportVectorTilesParameters();
      // The public constructor has already allocated a native object with nativeCreate, so that
      // object is destroyed here before the handle is replaced; without this it would stay
      // allocated with nothing referring to it.
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public CoreGeometry getAreaOfInterest() {
    return CoreGeometry.fromHandle(nativeGetAreaOfInterest(getHandle()));
  }

  public EsriVectorTilesDownloadOption2 getEsriVectorTilesDownloadOption() {
    return EsriVectorTilesDownloadOption2.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
  }

  public int getMaxLevel() {
    return nativeGetMaxLevel(getHandle());
  }

  public void setMaxLevel(int value) {
    nativeSetMaxLevel(getHandle(), value);
  }

  public CoreExportVectorTilesParameters() {
    handle = nativeCreate();
  }

  public void setAreaOfInterest(CoreGeometry geometry) {
    // A null geometry is sent as handle 0.
    nativeSetAreaOfInterest(getHandle(), geometry != null ? geometry.getHandle() : 0);
  }

  public void setEsriVectorTilesDownloadOption(EsriVectorTilesDownloadOption2 esriVectorTilesDownloadOption2) {
    // Sends the enum's getValue result, so passing null throws NullPointerException before native
    // code is reached.
    nativeSetEsriVectorTilesDownloadOption(getHandle(), esriVectorTilesDownloadOption2.getValue());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
