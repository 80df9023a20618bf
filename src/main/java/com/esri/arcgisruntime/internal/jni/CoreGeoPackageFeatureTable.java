package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo package feature table.
 */
public class CoreGeoPackageFeatureTable extends CoreFeatureTable {
  private static native String nativeGetDescription(long handle);
  private static native long nativeGetGeoPackage(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoPackageFeatureTable fromHandle(long handle) {
    CoreGeoPackageFeatureTable value = null;
    if (handle != 0) {
      value = new CoreGeoPackageFeatureTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoPackageFeatureTable() {
  }

  public static CoreGeoPackageFeatureTable c(long handle) {
    return fromHandle(handle);
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public CoreGeoPackage getGeoPackage() {
    return CoreGeoPackage.fromHandle(nativeGetGeoPackage(getHandle()));
  }
}
