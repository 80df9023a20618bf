package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreRasterRenderer;

/**
 * The base of the renderers that draw a raster layer.
 */
public abstract class RasterRenderer {

  private final CoreRasterRenderer mCoreRasterRenderer;

  protected RasterRenderer(CoreRasterRenderer coreRasterRenderer) {
    mCoreRasterRenderer = coreRasterRenderer;
  }

  public CoreRasterRenderer getInternal() {
    return mCoreRasterRenderer;
  }
}
