package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreVectorMarkerSymbolElement;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Represents the elements that use vector symbology and define an element in a {@link VectorMarkerSymbolLayer}.
 */
public final class VectorMarkerSymbolElement {

  private final CoreVectorMarkerSymbolElement mCoreVectorMarkerSymbolElement;
  /**
   * Cached geometry. It is set by the public constructor and setGeometry, and loaded lazily
   * otherwise.
   */
  private Geometry mGeometry;

  /**
   * Creates a vector marker symbol element using geometry and a symbol.
   *
   * @param geometry geometry of the element
   * @param symbol   multilayer symbol of vector element
   */
  public VectorMarkerSymbolElement(Geometry geometry, MultilayerSymbol symbol) {
    // Both arguments are checked before any core object is created, so a failed check leaves
    // nothing half-built.
    ArgumentChecks.checkNotNull(geometry, "geometry");
    ArgumentChecks.checkNotNull(symbol, "symbol");

    mCoreVectorMarkerSymbolElement = new CoreVectorMarkerSymbolElement(geometry.getInternal(),
        symbol.getInternal());
    mGeometry = geometry;
  }

  /*
  Creates a new vector marker symbol element.
   */
  private VectorMarkerSymbolElement(CoreVectorMarkerSymbolElement coreVectorMarkerSymbolElement) {

    // The geometry cache stays null here and is filled on the first getGeometry call.
    mCoreVectorMarkerSymbolElement = coreVectorMarkerSymbolElement;
  }

  /*
  Creates a new vector marker symbol element from an internal core marker symbol element.
   */
  public static VectorMarkerSymbolElement createFromInternal(
      CoreVectorMarkerSymbolElement coreVectorMarkerSymbolElement) {

    if (coreVectorMarkerSymbolElement != null) {
      return new VectorMarkerSymbolElement(coreVectorMarkerSymbolElement);
    }
    return null;
  }

  /**
   * Returns a vector marker symbol element geometry.
   *
   * @return geometry of the element
   */
  public Geometry getGeometry() {
    if (mGeometry == null) {
      mGeometry = CoreTypeConverter.toGeometry(mCoreVectorMarkerSymbolElement.getGeometry());
    }
    return mGeometry;
  }

  /*
  Returns an internal Core vector marker symbol element.
   */
  public CoreVectorMarkerSymbolElement getInternal() {
    return mCoreVectorMarkerSymbolElement;
  }

  /**
   * Returns a vector marker symbol element symbol.
   *
   * @return multilayer symbol of vector element
   */
  public Symbol getSymbol() {
    // Not cached. Each call converts the core symbol again, so instances may differ between calls.
    return CoreTypeConverter.toSymbol(mCoreVectorMarkerSymbolElement.getSymbol());
  }

  /**
   * Sets a vector marker symbol element geometry.
   *
   * @param geometry geometry of the element
   */
  public void setGeometry(Geometry geometry) {

    // Checked before touching the core element, so the core and the cached geometry never
    // disagree.
    ArgumentChecks.checkNotNull(geometry, "geometry");
    mCoreVectorMarkerSymbolElement.setGeometry(geometry.getInternal());
    mGeometry = geometry;
  }

  /**
   * Sets a vector marker symbol element symbol.
   *
   * @param symbol multilayer symbol of vector element
   */
  public void setSymbol(MultilayerSymbol symbol) {
    ArgumentChecks.checkNotNull(symbol, "symbol");
    // No symbol cache exists, so only the core element needs updating.
    mCoreVectorMarkerSymbolElement.setSymbol(symbol.getInternal());
  }

}
