package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSolidFillSymbolLayer;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The Solid Fill Symbol Layer is symbolized with a solid color.
 */
public final class SolidFillSymbolLayer extends FillSymbolLayer {

  /**
   * The core layer is the only state. Color reads and writes go straight to it with no Java-side
   * cache.
   */
  private final CoreSolidFillSymbolLayer mCoreSolidFillSymbolLayer;

  public SolidFillSymbolLayer() {
    this(new CoreSolidFillSymbolLayer());
  }

  /**
   * Create a solid color fill Symbol Layer.
   *
   * @param color of the Symbol Layer
   */
  public SolidFillSymbolLayer(int color) {
    // The color is converted to the core form here, and getColor converts it back. Any int is
    // accepted without a range check.
    this(new CoreSolidFillSymbolLayer(
        CoreTypeConverter.toCoreColor(color)));
  }

  private SolidFillSymbolLayer(CoreSolidFillSymbolLayer coreSolidFillSymbolLayer) {
    super(coreSolidFillSymbolLayer);
    mCoreSolidFillSymbolLayer = coreSolidFillSymbolLayer;
  }

  /**
   * Create a Solid Fill Symbol Layer from the internal Core Solid Fill Symbol Layer.
   *
   * @param coreSolidFillSymbolLayer the internal solid fill symbol layer
   */
  public static SolidFillSymbolLayer createFromInternal(CoreSolidFillSymbolLayer coreSolidFillSymbolLayer) {
    // A null core gives null, not an empty layer.
    if (coreSolidFillSymbolLayer != null) {
      return new SolidFillSymbolLayer(coreSolidFillSymbolLayer);
    }
    return null;
  }

  /**
   * The solid color of the Symbol Layer.
   *
   * @return the color of the symbol layer
   */
  public int getColor() {
    return CoreTypeConverter.fromCoreColor(mCoreSolidFillSymbolLayer.getColor());
  }

  /**
   * Set the solid color of the Symbol Layer.
   *
   * @param color the color of the symbol layer.
   */
  public void setColor(int color) {
    mCoreSolidFillSymbolLayer.setColor(CoreTypeConverter.toCoreColor(color));
  }

}
