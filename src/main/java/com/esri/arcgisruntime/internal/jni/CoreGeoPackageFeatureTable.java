package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo package feature table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoPackageFeatureTable extends CoreFeatureTable {
  private static native long nativeC(long value);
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

  public static CoreFeatureTable c(long value) {
    return CoreFeatureTable.wrapByType(nativeC(value));
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public CoreGeoPackage getGeoPackage() {
    return CoreGeoPackage.fromHandle(nativeGetGeoPackage(getHandle()));
  }
}
