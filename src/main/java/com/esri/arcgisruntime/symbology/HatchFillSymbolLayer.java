package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreHatchFillSymbolLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * HatchFillSymbolLayer.
 */
public final class HatchFillSymbolLayer extends FillSymbolLayer {

  private final CoreHatchFillSymbolLayer mCoreHatchFillSymbolLayer;
  private MultilayerPolylineSymbol mMultilayerPolylineSymbol;

  /**
   * Static so the null check can run before the delegating this(...) call, since a constructor
   * cannot execute statements before delegating.
   */
  private static CoreHatchFillSymbolLayer createCoreLayer(MultilayerPolylineSymbol polylineSymbol, double separation) {
    ArgumentChecks.requireNonNull(polylineSymbol, "polylineSymbol");

    // Separation is passed to the core unchecked; any value, including zero or negative, is
    // accepted here.
    return new CoreHatchFillSymbolLayer(polylineSymbol.getInternal(), separation);
  }

  /**
   * Constructs a HatchFillSymbolLayer with default settings.
   */
  public HatchFillSymbolLayer() {
    // No polyline wrapper is cached, so getPolyline converts the core polyline on first call.
    this(new CoreHatchFillSymbolLayer());
  }

  /**
   * Creates a new instance of HatchFillSymbolLayer.
   *
   * @param coreHatchFillSymbolLayer the core hatch fill symbol layer instance used as the underlying implementation.
   */
  private HatchFillSymbolLayer(CoreHatchFillSymbolLayer coreHatchFillSymbolLayer) {
    super(coreHatchFillSymbolLayer);
    mCoreHatchFillSymbolLayer = coreHatchFillSymbolLayer;
  }

  /**
   * Constructs a HatchFillSymbolLayer with a {@link MultilayerPolylineSymbol lineSymbol}
   *
   * @param polylineSymbol the polyline line symbol
   * @param separation the separation distance between lines
   * @throws NullPointerException if polylineSymbol is null
   */
  public HatchFillSymbolLayer(MultilayerPolylineSymbol polylineSymbol, double separation) {
    this(createCoreLayer(polylineSymbol, separation));

    // Cached after delegation so getPolyline returns the caller's instance rather than building a
    // new wrapper.
    mMultilayerPolylineSymbol = polylineSymbol;
  }

  /**
   * Helper constructor to create an instance of {@link HatchFillSymbolLayer} from an
   * {@link CoreHatchFillSymbolLayer}.
   *
   * @param coreHatchFillSymbolLayer core hatch fill symbol layer object
   * @return instance of {@link HatchFillSymbolLayer} representing the internal object, or null if it is null
   */
  public static HatchFillSymbolLayer createFromInternal(
      CoreHatchFillSymbolLayer coreHatchFillSymbolLayer) {
    if (coreHatchFillSymbolLayer != null) {
      return new HatchFillSymbolLayer(coreHatchFillSymbolLayer);
    } else {
      return null;
    }
  }

  /**
   * Gets the angle of the hatch.
   *
   * @return the hatch angle
   */
  public double getAngle() {
    return mCoreHatchFillSymbolLayer.getAngle();
  }

  /**
   * Gets the polyline symbol.
   *
   * @return a MultilayerPolylineSymbol
   */
  public MultilayerPolylineSymbol getPolyline() {
    if (mMultilayerPolylineSymbol == null) {
      // Converted lazily and kept. Later calls return this wrapper until setPolyline replaces it.
      mMultilayerPolylineSymbol = MultilayerPolylineSymbol.createFromInternal(
          mCoreHatchFillSymbolLayer.getPolyline());
    }
    return mMultilayerPolylineSymbol;
  }

  /**
   * Gets the separation distance between lines.
   *
   * @return the hatch separation
   */
  public double getSeparation() {
    return mCoreHatchFillSymbolLayer.getSeparation();
  }

  /**
   * Sets the angle of the hatch.
   *
   * @param angle the hatch angle
   */
  public void setAngle(double angle) {
    // Angle and separation setters apply no range checks, unlike the polyline setter.
    mCoreHatchFillSymbolLayer.setAngle(angle);
  }

  /**
   * Sets the polyline symbol.
   *
   * @param polylineSymbol a MultilayerPolylineSymbol
   * @throws NullPointerException if polylineSymbol is null
   */
  public void setPolyline(MultilayerPolylineSymbol polylineSymbol) {
    ArgumentChecks.requireNonNull(polylineSymbol, "polylineSymbol");
    mMultilayerPolylineSymbol = polylineSymbol;
    mCoreHatchFillSymbolLayer.setPolyline(polylineSymbol.getInternal());
  }

  /**
   * Sets the separation distance between lines.
   *
   * @param separation the hatch separation
   */
  public void setSeparation(double separation) {
    mCoreHatchFillSymbolLayer.setSeparation(separation);
  }
}
