package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreMarkerSymbolLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A symbol layer used to display a marker.
 */
public abstract class MarkerSymbolLayer extends SymbolLayer {

  /**
   * Kept as the concrete core type for the marker-specific accessors; the superclass receives the
   * same object.
   */
  private final CoreMarkerSymbolLayer mCoreMarkerSymbolLayer;

  /**
   * Constructs a MarkerSymbolLayer.
   *
   * @param coreMarkerSymbolLayer internal marker symbol layer
   */
  public MarkerSymbolLayer(CoreMarkerSymbolLayer coreMarkerSymbolLayer) {
    super(coreMarkerSymbolLayer);
    mCoreMarkerSymbolLayer = coreMarkerSymbolLayer;
  }

  /**
   * Gets the anchor position.
   *
   * @return the anchor
   */
  public SymbolAnchor getAnchor() {
    // Not cached here. Each call converts the current core anchor.
    return SymbolAnchor.createFromInternal(mCoreMarkerSymbolLayer.getAnchor());
  }

  /**
   * Gets the heading or the rotation of the marker.
   *
   * @return the heading
   */
  public double getHeading() {
    return mCoreMarkerSymbolLayer.getHeading();
  }

  /**
   * Gets the horizontal offset of the marker.
   *
   * @return the offset in x direction
   */
  public double getOffsetX() {
    return mCoreMarkerSymbolLayer.getOffsetX();
  }

  /**
   * Gets the vertical offset of the marker.
   *
   * @return the offset in y direction
   */
  public double getOffsetY() {
    return mCoreMarkerSymbolLayer.getOffsetY();
  }

  /**
   * Gets the size of the marker.
   *
   * @return the size
   */
  public double getSize() {
    return mCoreMarkerSymbolLayer.getSize();
  }

  /**
   * Sets the anchor position.
   *
   * @param anchor the anchor
   * @throws NullPointerException if symbolAnchor is null
   */
  public void setAnchor(SymbolAnchor anchor) {
    ArgumentChecks.requireNonNull(anchor, "symbolAnchor");
    // The anchor's internal object is handed to the core, and no wrapper is kept.
    mCoreMarkerSymbolLayer.setAnchor(anchor.getInternal());
  }

  /**
   * Sets the heading or the rotation of the marker.
   *
   * @param heading marker rotation
   */
  public void setHeading(double heading) {
    // Heading, offsets and size are passed to the core as doubles with no checks, unlike the
    // positive checks in MarkerSceneSymbol.
    mCoreMarkerSymbolLayer.setHeading(heading);
  }

  /**
   * Sets the horizontal offset of the marker.
   *
   * @param offsetX offset in x direction
   */
  public void setOffsetX(double offsetX) {
    mCoreMarkerSymbolLayer.setOffsetX(offsetX);
  }

  /**
   * Sets the vertical offset of the marker.
   *
   * @param offsetY offset in y direction
   */
  public void setOffsetY(double offsetY) {
    mCoreMarkerSymbolLayer.setOffsetY(offsetY);
  }

  /**
   * Sets the size of the marker.
   *
   * @param size symbol size
   */
  public void setSize(double size) {
    mCoreMarkerSymbolLayer.setSize(size);
  }
}
