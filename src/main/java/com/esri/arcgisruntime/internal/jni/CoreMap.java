/*
 * Java peer of a native map, building on CoreGeoModel. Constructors create the native map from a
 * basemap, a portal item, a string, a spatial reference, a basemap type with numbers, a basemap
 * style or nothing at all, and fromHandle adopts an existing handle. Methods forward the handle to
 * static native methods and wrap any returned handle through that class's fromHandle, so zero
 * handles come back as null.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native map.
 */
public class CoreMap extends CoreGeoModel {
  private static native long nativeJ(long handle);
  private static native long nativeCreate(long basemap);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeR(long handle);
  private static native long nativeCreate(String value);
  private static native boolean nativeZ(long handle);
  private static native long nativeA(long handle, long portalItem);
  private static native long nativeA(String value);
  private static native long nativeA(long handle);
  private static native long nativeB(long handle);
  private static native double nativeC(long handle);
  private static native double nativeD(long handle);
  private static native long nativeE(long handle);
  private static native double nativeF(long handle);
  private static native long nativeH(long handle);
  private static native long nativeI(long handle);
  private static native void nativeA(long handle, double value);
  private static native void nativeB(long handle, double value);
  private static native void nativeC(long handle, double value);
  private static native String nativeK(long handle);
  private static native String nativeGetUri(long handle);
  private static native long nativeCreate();
  private static native void nativeSetBackgroundColor(long handle, long color);
  private static native void nativeSetMaxExtent(long handle, long envelope);
  private static native long nativeGetUtilityNetworks(long handle);
  private static native boolean nativeIsSaveable(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native long nativeCreateWithSpatialReference(long spatialReference);
  private static native long nativeCreate(int basemapType, double value, double value2, int value3);
  private static native long nativeCreate(int basemapStyle);
  private static native long nativeAWithUtilityNetwork(long handle, long utilityNetwork);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreMap fromHandle(long handle) {
    CoreMap value = null;
    if (handle != 0) {
      // Goes through the private constructor, which only stores the handle. Using the public
      // no-argument constructor here would call nativeCreate and leave that new native map
      // unreferenced.
      value = new CoreMap(handle);
    }
    return value;
  }

  /**
   * Private, so that only fromHandle can adopt a raw handle. The long parameter keeps it distinct
   * from the public String constructor.
   */
  private CoreMap(long handle) {
    this.handle = handle;
  }

  public CoreVector J() {
    return CoreVector.fromHandle(nativeJ(getHandle()));
  }

  public CoreMap(CoreBasemap basemap) {
    handle = nativeCreate(basemap != null ? basemap.getHandle() : 0);
  }

  public CoreMap(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreItem r() {
    return CoreItem.fromHandle(nativeR(getHandle()));
  }

  public CoreMap(String value) {
    handle = nativeCreate(value);
  }

  public boolean z() {
    return nativeZ(getHandle());
  }

  public CoreMap a(CorePortalItem portalItem) {
    // Returns a separate CoreMap wrapper around the handle that native code produces for the given
    // portal item, or null when that handle is 0.
    return CoreMap.fromHandle(nativeA(getHandle(), portalItem != null ? portalItem.getHandle() : 0));
  }

  public static CoreMap a(String value) {
    // Static, so it needs no existing map, only the string, and it wraps whatever handle the
    // native call returns.
    return CoreMap.fromHandle(nativeA(value));
  }

  public CoreColor A() {
    return CoreColor.fromHandle(nativeA(getHandle()));
  }

  public CoreEnvelope B() {
    return CoreEnvelope.fromHandle(nativeB(getHandle()));
  }

  public double C() {
    return nativeC(getHandle());
  }

  public double D() {
    return nativeD(getHandle());
  }

  public CoreOfflineSettings E() {
    return CoreOfflineSettings.fromHandle(nativeE(getHandle()));
  }

  public double F() {
    return nativeF(getHandle());
  }

  public CoreDictionary H() {
    return CoreDictionary.fromHandle(nativeH(getHandle()));
  }

  public CoreDictionary I() {
    return CoreDictionary.fromHandle(nativeI(getHandle()));
  }

  public void a(double value) {
    // The double setters a, b and c each call a different native overload chosen by name and
    // signature, so they are not interchangeable.
    nativeA(getHandle(), value);
  }

  public void b(double value) {
    nativeB(getHandle(), value);
  }

  public void c(double value) {
    nativeC(getHandle(), value);
  }

  public String K() {
    return nativeK(getHandle());
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreMap() {
    handle = nativeCreate();
  }

  public void setBackgroundColor(CoreColor color) {
    nativeSetBackgroundColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public void setMaxExtent(CoreEnvelope envelope) {
    nativeSetMaxExtent(getHandle(), envelope != null ? envelope.getHandle() : 0);
  }

  public CoreVector getUtilityNetworks() {
    // Returns the result as a CoreVector wrapper over the returned handle, or null for 0.
    return CoreVector.fromHandle(nativeGetUtilityNetworks(getHandle()));
  }

  public boolean isSaveable() {
    return nativeIsSaveable(getHandle());
  }

  public CoreDictionary getUnknownJSON() {
    // getUnknownJSON and getUnsupportedJSON each return a CoreDictionary wrapper, or null when
    // native code returns handle 0.
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }

  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  public CoreMap(CoreSpatialReference spatialReference) {
    handle = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreMap(BasemapType basemapType, double value, double value2, int value3) {
    // basemapType.getValue() is read before the native call, so a null type throws
    // NullPointerException. value3 goes through as an int.
    handle = nativeCreate(basemapType.getValue(), value, value2, value3);
  }

  public CoreMap(BasemapStyle basemapStyle) {
    handle = nativeCreate(basemapStyle.getValue());
  }

  public CoreTask a(CoreUtilityNetwork utilityNetwork) {
    // Uses a separately named native method because a nativeA(long, long) already exists for the
    // portal-item overload. The result is wrapped as a CoreTask.
    return CoreTask.fromHandle(nativeAWithUtilityNetwork(getHandle(), utilityNetwork != null ? utilityNetwork.getHandle() : 0));
  }
}
