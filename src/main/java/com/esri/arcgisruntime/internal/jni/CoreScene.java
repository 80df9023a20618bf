package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native scene. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreScene extends CoreGeoModel {
  private static native long nativeCreate(long basemap);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeCreate(String value);
  private static native long nativeA(String value);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreScene fromHandle(long handle) {
    CoreScene value = null;
    if (handle != 0) {
      value = new CoreScene();
      value.handle = handle;
    }
    return value;
  }

  public CoreScene(CoreBasemap basemap) {
    handle = nativeCreate(basemap != null ? basemap.getHandle() : 0);
  }

  public CoreScene(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreScene(String value) {
    handle = nativeCreate(value);
  }

  public static CoreScene a(String value) {
    return CoreScene.fromHandle(nativeA(value));
  }

  public long p() {
    return handle;
  }

  public CoreScene() {
    handle = nativeCreate();
  }

  private static native long nativeCreateWithTilingScheme(int tilingScheme);

  private static native long nativeCreateWithBasemapType(int basemapType);

  private static native long nativeCreateWithBasemapStyle(int basemapStyle);

  private static native void nativeSetBaseSurface(long handle, long surface);

  public CoreScene(SceneViewTilingScheme tilingScheme) {
    handle = nativeCreateWithTilingScheme(tilingScheme.getValue());
  }

  public CoreScene(BasemapType basemapType) {
    handle = nativeCreateWithBasemapType(basemapType.getValue());
  }

  public CoreScene(BasemapStyle basemapStyle) {
    handle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
  }

  public void setBaseSurface(CoreSurface surface) {
    nativeSetBaseSurface(getHandle(), surface != null ? surface.getHandle() : 0);
  }

  @Override
  public CoreScene clone() {
    return (CoreScene) super.clone();
  }

  private static native long nativeGetBaseSurface(long handle);

  public CoreSurface getBaseSurface() {
    return CoreSurface.fromHandle(nativeGetBaseSurface(getHandle()));
  }

  private static native int nativeGetSceneViewTilingScheme(long handle);

  public SceneViewTilingScheme getSceneViewTilingScheme() {
    return SceneViewTilingScheme.fromValue(nativeGetSceneViewTilingScheme(getHandle()));
  }
}
