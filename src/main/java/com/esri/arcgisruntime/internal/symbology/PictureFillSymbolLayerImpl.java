/*
 * Adapts a core picture fill symbol layer to PictureImpl in the same way as the fill symbol. The
 * base takes the core layer for loading and requests, and this class keeps a typed reference for
 * the image and the tint color. Only the URI constructor records a URI; wrapping an existing core
 * layer leaves it null, and the request configuration starts null on every path.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;

/**
 * The working part of a picture fill symbol layer.
 */
public final class PictureFillSymbolLayerImpl extends PictureImpl {

  private final CorePictureFillSymbolLayer mCorePictureFillSymbolLayer;

  public PictureFillSymbolLayerImpl(CorePictureFillSymbolLayer corePictureFillSymbolLayer) {
    this(corePictureFillSymbolLayer, null);
  }

  private PictureFillSymbolLayerImpl(CorePictureFillSymbolLayer corePictureFillSymbolLayer, String uri) {
    // The base receives the same core layer, so loading and requests act on the object this class
    // reads.
    super(corePictureFillSymbolLayer, uri, null);
    mCorePictureFillSymbolLayer = corePictureFillSymbolLayer;
  }

  public PictureFillSymbolLayerImpl(String uri) {
    // The URI goes to the core layer and is also recorded on the base.
    this(new CorePictureFillSymbolLayer(uri), uri);
  }

  public static PictureFillSymbolLayerImpl wrap(CorePictureFillSymbolLayer corePictureFillSymbolLayer) {
    return new PictureFillSymbolLayerImpl(corePictureFillSymbolLayer);
  }

  public CorePictureFillSymbolLayer getInternal() {
    return mCorePictureFillSymbolLayer;
  }

  @Override
  public CoreImage getImage() {
    return mCorePictureFillSymbolLayer.getImage();
  }

  /**
   * The tint color is passed through as a core color, with no conversion in either direction.
   */
  public CoreColor getTintColor() {
    return mCorePictureFillSymbolLayer.getTintColor();
  }

  public void setTintColor(CoreColor tintColor) {
    mCorePictureFillSymbolLayer.setTintColor(tintColor);
  }
}
