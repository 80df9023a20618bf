/*
 * Wraps a native scene, a CoreGeoModel subclass, created empty or from a basemap, portal item,
 * string, tiling scheme, basemap type or basemap style, and forwards each accessor to a static
 * native method keyed by the inherited handle. Base surface and tiling scheme are read and written
 * through named methods, while the short-named members forward to their own native entry points.
 * Returned handles become CoreSurface, CoreItem or CoreDictionary wrappers, and returned ints
 * become SceneViewTilingScheme values.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native scene.
 */
public class CoreScene extends CoreGeoModel {
  private static native long nativeCreate(long basemap);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeR(long handle);
  private static native long nativeCreate(String value);
  private static native long nativeA(String value);
  private static native long nativeZ(long handle);
  private static native int nativeA(long handle);
  private static native long nativeB(long handle);
  private static native long nativeC(long handle);
  private static native void nativeA(long handle, long surface);
  private static native long nativeCreate();
  private static native void nativeSetBaseSurface(long handle, long surface);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreScene fromHandle(long handle) {
    // Goes through the private CoreScene(long) rather than a no-argument constructor, because the
    // public CoreScene() calls nativeCreate and would make a new native scene before the handle
    // was replaced.
    CoreScene value = null;
    if (handle != 0) {
      value = new CoreScene(handle);
    }
    return value;
  }

  private CoreScene(long handle) {
    this.handle = handle;
  }

  public CoreScene(CoreBasemap basemap) {
    handle = nativeCreate(basemap != null ? basemap.getHandle() : 0);
  }

  public CoreScene(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreItem r() {
    return CoreItem.fromHandle(nativeR(getHandle()));
  }

  public CoreScene(String value) {
    handle = nativeCreate(value);
  }

  /**
   * Unlike the CoreScene(String) constructor, which calls nativeCreate, this static method calls
   * nativeA and wraps the result with fromHandle, so a 0 result gives null.
   */
  public static CoreScene a(String value) {
    return CoreScene.fromHandle(nativeA(value));
  }

  public CoreSurface z() {
    return CoreSurface.fromHandle(nativeZ(getHandle()));
  }

  public SceneViewTilingScheme A() {
    return SceneViewTilingScheme.fromValue(nativeA(getHandle()));
  }

  public CoreDictionary B() {
    return CoreDictionary.fromHandle(nativeB(getHandle()));
  }

  public CoreDictionary C() {
    return CoreDictionary.fromHandle(nativeC(getHandle()));
  }

  public void a(CoreSurface surface) {
    nativeA(getHandle(), surface != null ? surface.getHandle() : 0);
  }

  /**
   * Returns the handle field directly, without going through getHandle.
   */
  public long p() {
    return handle;
  }

  public CoreScene() {
    handle = nativeCreate();
  }

  public void setBaseSurface(CoreSurface surface) {
    nativeSetBaseSurface(getHandle(), surface != null ? surface.getHandle() : 0);
  }

  private static native long nativeCreateWithTilingScheme(int tilingScheme);

  private static native long nativeCreateWithBasemapType(int basemapType);

  private static native long nativeCreateWithBasemapStyle(int basemapStyle);

  /**
   * The tiling scheme, basemap type and basemap style constructors call getValue on their argument
   * with no null check, so each requires a non-null value.
   */
  public CoreScene(SceneViewTilingScheme tilingScheme) {
    handle = nativeCreateWithTilingScheme(tilingScheme.getValue());
  }

  public CoreScene(BasemapType basemapType) {
    handle = nativeCreateWithBasemapType(basemapType.getValue());
  }

  public CoreScene(BasemapStyle basemapStyle) {
    handle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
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
