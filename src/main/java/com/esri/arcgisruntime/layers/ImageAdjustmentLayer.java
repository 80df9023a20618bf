package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreImageAdjustmentLayer;

/**
 * The base of the layers drawn as images (tiled, map image, WMS and raster layers).
 */
public abstract class ImageAdjustmentLayer extends Layer {

  protected ImageAdjustmentLayer(CoreImageAdjustmentLayer coreImageAdjustmentLayer) {
    super(coreImageAdjustmentLayer);
  }
}
