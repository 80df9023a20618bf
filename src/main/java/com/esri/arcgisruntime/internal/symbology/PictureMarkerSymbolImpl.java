/*
 * Adapts a core picture marker symbol to PictureImpl. It can be built from a URI or name, a URI
 * with a request configuration, raw image bytes from an ImageDataSource, or an existing core
 * symbol. Every path meets in the private constructor, which hands the core symbol to the base and
 * keeps a typed reference. Size and opacity pass straight through to the core symbol.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureMarkerSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.symbology.MultilayerPointSymbol;

/**
 * The working part of a picture marker symbol.
 */
public final class PictureMarkerSymbolImpl extends PictureImpl {

  private final CorePictureMarkerSymbol mCorePictureMarkerSymbol;

  public PictureMarkerSymbolImpl(CorePictureMarkerSymbol corePictureMarkerSymbol) {
    this(corePictureMarkerSymbol, null, null);
  }

  private PictureMarkerSymbolImpl(CorePictureMarkerSymbol corePictureMarkerSymbol, String uri,
      RequestConfiguration requestConfiguration) {
    // Only the URI-and-configuration constructor passes a non-null configuration here; the others
    // start with null.
    super(corePictureMarkerSymbol, uri, requestConfiguration);
    mCorePictureMarkerSymbol = corePictureMarkerSymbol;
  }

  public PictureMarkerSymbolImpl(String uriOrName) {
    // The string is recorded as the URI even when it is a name rather than a URI.
    this(new CorePictureMarkerSymbol(uriOrName), uriOrName, null);
  }

  public PictureMarkerSymbolImpl(String uri, RequestConfiguration requestConfiguration) {
    this(new CorePictureMarkerSymbol(uri), uri, requestConfiguration);
  }

  /**
   * Makes the core symbol from the image bytes the source gives.
   */
  public PictureMarkerSymbolImpl(ImageDataSource source) {
    // The source is read once, here. The resulting symbol has no URI and no request configuration.
    this(fromImageData(source.getImageData()));
  }

  /**
   * Makes a temporary core image over the bytes and builds the symbol from it. The image is
   * disposed in finally, so it is released both when the symbol constructor returns and when it
   * throws.
   */
  private static CorePictureMarkerSymbol fromImageData(byte[] imageData) {
    CoreImage coreImage = new CoreImage(imageData);
    try {
      return new CorePictureMarkerSymbol(coreImage);
    } finally {
      coreImage.dispose();
    }
  }

  /**
   * Same as the public core-symbol constructor, so the URI and configuration stay null.
   */
  public static PictureMarkerSymbolImpl createFromInternal(CorePictureMarkerSymbol corePictureMarkerSymbol) {
    return new PictureMarkerSymbolImpl(corePictureMarkerSymbol);
  }

  public CorePictureMarkerSymbol getInternal() {
    return mCorePictureMarkerSymbol;
  }

  @Override
  public CoreImage getImage() {
    return mCorePictureMarkerSymbol.getImage();
  }

  public float getWidth() {
    return mCorePictureMarkerSymbol.getWidth();
  }

  public void setWidth(float width) {
    mCorePictureMarkerSymbol.setWidth(width);
  }

  public float getHeight() {
    return mCorePictureMarkerSymbol.getHeight();
  }

  public void setHeight(float height) {
    mCorePictureMarkerSymbol.setHeight(height);
  }

  public float getOpacity() {
    return mCorePictureMarkerSymbol.getOpacity();
  }

  public void setOpacity(float opacity) {
    mCorePictureMarkerSymbol.setOpacity(opacity);
  }

  /**
   * The cast assumes a point multilayer symbol comes back for a marker. Any other type would throw
   * ClassCastException.
   */
  public MultilayerPointSymbol toMultilayerSymbol() {
    return (MultilayerPointSymbol) CoreTypeConverter.toSymbol(mCorePictureMarkerSymbol.toMultilayerSymbol());
  }
}
