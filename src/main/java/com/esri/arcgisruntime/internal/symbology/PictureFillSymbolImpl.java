/*
 * Adapts a core picture fill symbol to the shared picture base. The constructors give the core
 * symbol to PictureImpl for loading and requests, and keep their own typed reference for the
 * fill-specific properties. Angle, scales, size and opacity read and write straight through to the
 * core symbol, so no value is held here. A URI is recorded only when the symbol is built from one;
 * wrapping an existing core symbol leaves it null.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.symbology.MultilayerPolygonSymbol;

/**
 * The working part of a picture fill symbol.
 */
public final class PictureFillSymbolImpl extends PictureImpl {

  /**
   * The same object that PictureImpl holds as its loadable core, kept here with its concrete type.
   */
  private final CorePictureFillSymbol mCorePictureFillSymbol;

  public PictureFillSymbolImpl(CorePictureFillSymbol corePictureFillSymbol) {
    this(corePictureFillSymbol, null);
  }

  /**
   * Both public constructors pass through here. The request configuration always starts null and
   * can be set later on the base.
   */
  private PictureFillSymbolImpl(CorePictureFillSymbol corePictureFillSymbol, String uri) {
    super(corePictureFillSymbol, uri, null);
    mCorePictureFillSymbol = corePictureFillSymbol;
  }

  /**
   * The string goes both to the core constructor and to the base, so getUri returns it afterwards.
   */
  public PictureFillSymbolImpl(String uri) {
    this(new CorePictureFillSymbol(uri), uri);
  }

  /**
   * Equivalent to the public core-symbol constructor, so getUri stays null.
   */
  public static PictureFillSymbolImpl wrap(CorePictureFillSymbol corePictureFillSymbol) {
    return new PictureFillSymbolImpl(corePictureFillSymbol);
  }

  public CorePictureFillSymbol getInternal() {
    return mCorePictureFillSymbol;
  }

  /**
   * Feeds the base's getImageData from this core symbol's image.
   */
  @Override
  public CoreImage getImage() {
    return mCorePictureFillSymbol.getImage();
  }

  public double getAngle() {
    return mCorePictureFillSymbol.getAngle();
  }

  public void setAngle(double angle) {
    mCorePictureFillSymbol.setAngle(angle);
  }

  public double getScaleX() {
    return mCorePictureFillSymbol.getScaleX();
  }

  public void setScaleX(double scale) {
    mCorePictureFillSymbol.setScaleX(scale);
  }

  public double getScaleY() {
    return mCorePictureFillSymbol.getScaleY();
  }

  public void setScaleY(double scale) {
    mCorePictureFillSymbol.setScaleY(scale);
  }

  public float getWidth() {
    return mCorePictureFillSymbol.getWidth();
  }

  public void setWidth(float width) {
    mCorePictureFillSymbol.setWidth(width);
  }

  public float getHeight() {
    return mCorePictureFillSymbol.getHeight();
  }

  public void setHeight(float height) {
    mCorePictureFillSymbol.setHeight(height);
  }

  public float getOpacity() {
    return mCorePictureFillSymbol.getOpacity();
  }

  public void setOpacity(float opacity) {
    mCorePictureFillSymbol.setOpacity(opacity);
  }

  /**
   * The cast assumes the converter returns a polygon multilayer symbol for a fill. Any other type
   * would throw ClassCastException here.
   */
  public MultilayerPolygonSymbol toMultilayerSymbol() {
    return (MultilayerPolygonSymbol) CoreTypeConverter.toSymbol(mCorePictureFillSymbol.toMultilayerSymbol());
  }
}
