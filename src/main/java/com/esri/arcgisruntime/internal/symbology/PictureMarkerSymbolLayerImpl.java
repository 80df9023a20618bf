/*
 * Adapts a core picture marker symbol layer to PictureImpl. The base takes the core layer for
 * loading and requests, and this class keeps a typed reference for the image and the tint color. A
 * URI or name is recorded only by the string constructor, and the request configuration starts
 * null on every path.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbolLayer;

/**
 * The working part of a picture marker symbol layer.
 */
public final class PictureMarkerSymbolLayerImpl extends PictureImpl {

  private final CorePictureMarkerSymbolLayer mCorePictureMarkerSymbolLayer;

  public PictureMarkerSymbolLayerImpl(CorePictureMarkerSymbolLayer corePictureMarkerSymbolLayer) {
    this(corePictureMarkerSymbolLayer, null);
  }

  private PictureMarkerSymbolLayerImpl(CorePictureMarkerSymbolLayer corePictureMarkerSymbolLayer, String uri) {
    // The base and this class refer to the same core layer.
    super(corePictureMarkerSymbolLayer, uri, null);
    mCorePictureMarkerSymbolLayer = corePictureMarkerSymbolLayer;
  }

  public PictureMarkerSymbolLayerImpl(String uriOrName) {
    // A name is recorded as the URI just as a URI would be.
    this(new CorePictureMarkerSymbolLayer(uriOrName), uriOrName);
  }

  public static PictureMarkerSymbolLayerImpl createFromInternal(CorePictureMarkerSymbolLayer corePictureMarkerSymbolLayer) {
    return new PictureMarkerSymbolLayerImpl(corePictureMarkerSymbolLayer);
  }

  public CorePictureMarkerSymbolLayer getInternal() {
    return mCorePictureMarkerSymbolLayer;
  }

  /**
   * Returns the same object as getInternal.
   */
  public CorePictureMarkerSymbolLayer getCoreSymbolLayer() {
    return mCorePictureMarkerSymbolLayer;
  }

  @Override
  public CoreImage getImage() {
    return mCorePictureMarkerSymbolLayer.getImage();
  }

  /**
   * The tint color is passed through as a core color, with no conversion.
   */
  public CoreColor getTintColor() {
    return mCorePictureMarkerSymbolLayer.getTintColor();
  }

  public void setTintColor(CoreColor tintColor) {
    mCorePictureMarkerSymbolLayer.setTintColor(tintColor);
  }
}
