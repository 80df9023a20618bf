package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreStrokeSymbolLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * The Stroke Symbol Layer forms the basis for symbol layers with an outline dimension, such as width, a cap style and
 * a 3D line style.
 **/
public abstract class StrokeSymbolLayer extends SymbolLayer {

  /**
   * The same core object the superclass holds, typed for the stroke-specific calls.
   */
  private final CoreStrokeSymbolLayer mCoreStrokeSymbolLayer;

  /**
   * The core layer isn't null-checked here. Callers such as createFromInternal filter null first.
   */
  public StrokeSymbolLayer(CoreStrokeSymbolLayer coreStrokeSymbolLayer) {
    super(coreStrokeSymbolLayer);
    mCoreStrokeSymbolLayer = coreStrokeSymbolLayer;
  }

  /**
   * Stroke cap styles represent the ends of stroked lines.
   */
  public enum CapStyle {
    BUTT,
    ROUND,
    SQUARE
  }

  /**
   * Line style is the typology of the 3D line (tube or strip).
   */
  public enum LineStyle3D {
    TUBE,
    STRIP
  }

  /**
   * The cap style of this Stroke Symbol Layer represents the ends of stroked lines.
   *
   * @return the cap style of the Symbol Layer
   */
  public CapStyle getCapStyle() {
    // Read from the core each time. The stroke properties have no Java-side cache.
    return CoreTypeConverter.fromCoreCapStyle(mCoreStrokeSymbolLayer.getCapStyle());
  }

  /**
   * The style of this Stroke Symbol Layer is the typology of the 3D line (tube or strip).
   *
   * @return the type of 3D line (tube or strip)
   */
  public LineStyle3D getLineStyle3D() {
    return CoreTypeConverter.fromCoreLineStyle3D(mCoreStrokeSymbolLayer.getLineStyle3D());
  }

  /**
   * Gets the line width.
   *
   * @return the line width of the Symbol Layer
   */
  public double getWidth() {
    return mCoreStrokeSymbolLayer.getWidth();
  }

  /**
   * The cap style of the stroke symbol layer represents the ends of stroked lines.
   *
   * @param capStyle the cap style to set to the Symbol Layer
   */
  public void setCapStyle(CapStyle capStyle) {

    // Null is rejected before conversion, so the core never receives a missing cap style.
    ArgumentChecks.checkNotNull(capStyle, "capStyle");

    mCoreStrokeSymbolLayer.setCapStyle(CoreTypeConverter.toCoreCapStyle(capStyle));
  }

  /**
   * Line style is the typology of the 3D line (tube or strip).
   *
   * @param lineStyle3D the typology of the 3D line (tube or strip)
   */
  public void setLineStyle3D(LineStyle3D lineStyle3D) {

    // Null is rejected before conversion, so the core never receives a missing line style.
    ArgumentChecks.checkNotNull(lineStyle3D, "lineStyle3D");

    mCoreStrokeSymbolLayer.setLineStyle3D(CoreTypeConverter.toCoreLineStyle3D(lineStyle3D));
  }

  /**
   * Sets the line width.
   *
   * @param width the line width of the Symbol Layer
   */
  public void setWidth(double width) {
    // Passed straight to the core with no range check here.
    mCoreStrokeSymbolLayer.setWidth(width);
  }
}
