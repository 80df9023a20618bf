package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;

/**
 * The working part of a picture fill symbol layer.
 */
public final class ItemContentCheck extends PictureImpl {

  private final CorePictureFillSymbolLayer mCorePictureFillSymbolLayer;

  public ItemContentCheck(CorePictureFillSymbolLayer corePictureFillSymbolLayer) {
    this(corePictureFillSymbolLayer, null);
  }

  private ItemContentCheck(CorePictureFillSymbolLayer corePictureFillSymbolLayer, String uri) {
    super(corePictureFillSymbolLayer, uri, null);
    mCorePictureFillSymbolLayer = corePictureFillSymbolLayer;
  }

  public ItemContentCheck(String uri) {
    this(new CorePictureFillSymbolLayer(uri), uri);
  }

  public static ItemContentCheck wrap(CorePictureFillSymbolLayer corePictureFillSymbolLayer) {
    return new ItemContentCheck(corePictureFillSymbolLayer);
  }

  public CorePictureFillSymbolLayer getInternal() {
    return mCorePictureFillSymbolLayer;
  }

  @Override
  public CoreImage getImage() {
    return mCorePictureFillSymbolLayer.getImage();
  }

  public CoreColor getTintColor() {
    return mCorePictureFillSymbolLayer.getTintColor();
  }

  public void setTintColor(CoreColor tintColor) {
    mCorePictureFillSymbolLayer.setTintColor(tintColor);
  }
}
