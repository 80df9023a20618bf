package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSolidStrokeSymbolLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * The Solid Stroke Symbol Layer is symbolized with a solid color.
 */
public final class SolidStrokeSymbolLayer extends StrokeSymbolLayer {

  private final CoreSolidStrokeSymbolLayer mCoreSolidStrokeSymbolLayer;

  /**
   * Created on the first getGeometricEffects call. After that, the same list instance is returned
   * every time.
   */
  private List<GeometricEffect> mGeometricEffects;

  public SolidStrokeSymbolLayer() {
    this(new CoreSolidStrokeSymbolLayer());
  }

  /**
   * Create a solid color stroke Symbol Layer with a width, color, and geometricEffect.
   *
   * @param width            the line width of the symbol
   * @param color            the color of the symbol layer
   * @param geometricEffects collection of any geometricEffects used in the symbol layer
   */
  public SolidStrokeSymbolLayer(double width, int color, Iterable<GeometricEffect> geometricEffects) {
    // The helper runs as the argument to this() because nothing may precede it, so argument errors
    // throw before the superclass is built.
    this(createCoreLayer(width, color, geometricEffects));
  }

  /**
   * Create a solid color stroke Symbol Layer with a width, color, geometricEffect and lineStyle3D.
   *
   * @param width            the line width of the symbol
   * @param color            the color of the symbol layer
   * @param geometricEffects collection of any geometricEffects used in the symbol layer
   * @param lineStyle3D      the type of 3D line (tube or strip)
   */
  public SolidStrokeSymbolLayer(double width, int color, Iterable<GeometricEffect> geometricEffects, LineStyle3D lineStyle3D) {
    // Unlike the three-argument form, this one also takes a line style and rejects null for it.
    // The other form leaves the line style to the core constructor.
    this(createCoreLayerWithLineStyle(width, color, geometricEffects, lineStyle3D));
  }

  private SolidStrokeSymbolLayer(CoreSolidStrokeSymbolLayer coreSolidStrokeSymbolLayer) {
    super(coreSolidStrokeSymbolLayer);
    mCoreSolidStrokeSymbolLayer = coreSolidStrokeSymbolLayer;

  }

  /**
   * Create a Core Solid Stroke Symbol Layer with a width, color and geometricEffect.
   */
  private static CoreSolidStrokeSymbolLayer createCoreLayer(
      double width, int color, Iterable<GeometricEffect> geometricEffects) {

    ArgumentChecks.checkNotNull(geometricEffects, "geometricEffects");

    // The effects are converted to core elements while the layer is built.
    return new CoreSolidStrokeSymbolLayer(width,
        CoreTypeConverter.toCoreColor(color),
        CoreElementMapper.toCoreElements(geometricEffects, GeometricEffect.class));
  }

  /**
   * Create a Core Solid Stroke Symbol Layer with a width, color, geometricEffect and lineStyle3D.
   */
  private static CoreSolidStrokeSymbolLayer createCoreLayerWithLineStyle(
      double width, int color, Iterable<GeometricEffect> geometricEffects, LineStyle3D lineStyle3D) {

    // Both checks run before any conversion, so no core object is created for bad input.
    ArgumentChecks.checkNotNull(geometricEffects, "geometricEffects");
    ArgumentChecks.checkNotNull(lineStyle3D, "lineStyle3D");

    return new CoreSolidStrokeSymbolLayer(width,
        CoreTypeConverter.toCoreColor(color),
        CoreElementMapper.toCoreElements(geometricEffects, GeometricEffect.class),
        CoreTypeConverter.toCoreLineStyle3D(lineStyle3D));
  }

  /**
   * Create a Solid Stroke Symbol Layer from the internal Core Solid Stroke Symbol Layer.
   *
   * @param coreSolidStrokeSymbolLayer the internal solid stroke symbol layer
   */
  public static SolidStrokeSymbolLayer createFromInternal(CoreSolidStrokeSymbolLayer coreSolidStrokeSymbolLayer) {
    // A null core gives null.
    if (coreSolidStrokeSymbolLayer != null) {
      return new SolidStrokeSymbolLayer(coreSolidStrokeSymbolLayer);
    }
    return null;
  }

  /**
   * The solid color of the Symbol Layer.
   *
   * @return the color of the symbol layer
   */
  public int getColor() {
    return CoreTypeConverter.fromCoreColor(mCoreSolidStrokeSymbolLayer.getColor());
  }

  /**
   * Retrieves the list of GeometricEffects on this layer.
   *
   * @return a list of GeometricEffects
   */
  public List<GeometricEffect> getGeometricEffects() {
    if (mGeometricEffects == null) {
      // Wraps the core's effect vector once. Later calls reuse this wrapper rather than asking the
      // core again.
      mGeometricEffects = new CoreVectorList<>(mCoreSolidStrokeSymbolLayer.getGeometricEffects());
    }
    return mGeometricEffects;
  }

  /**
   * Set the solid color of the Symbol Layer.
   *
   * @param color the color of the symbol layer.
   */
  public void setColor(int color) {
    mCoreSolidStrokeSymbolLayer.setColor(CoreTypeConverter.toCoreColor(color));
  }
}
