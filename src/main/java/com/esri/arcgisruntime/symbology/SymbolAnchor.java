package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreSymbolAnchor;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Custom anchor used specifically for symbol placement, given by an X and Y coordinate and a placement mode.
 */
public final class SymbolAnchor {

  /**
   * There are no setters, so an anchor is read-only once built.
   */
  private final CoreSymbolAnchor mCoreSymbolAnchor;

  /**
   * Defines how an anchor point will be placed.
   */
  public enum PlacementMode {
    RELATIVE,
    ABSOLUTE
  }

  /**
   * Create a custom symbol anchor.
   *
   * @param x             the X coordinate
   * @param y             the Y coordinate
   * @param placementMode the placement mode of the anchor
   */
  public SymbolAnchor(double x, double y, PlacementMode placementMode) {
    this(createCoreAnchor(x, y, placementMode));
  }

  private SymbolAnchor(CoreSymbolAnchor coreSymbolAnchor) {
    // No null check. createFromInternal filters null before calling this.
    mCoreSymbolAnchor = coreSymbolAnchor;
  }

  private static CoreSymbolAnchor createCoreAnchor(double x, double y, PlacementMode placementMode) {
    // Only the placement mode is checked; x and y are accepted as any double.
    ArgumentChecks.checkNotNull(placementMode, "placementMode");
    return new CoreSymbolAnchor(x, y, CoreTypeConverter.toCorePlacementMode(placementMode));
  }

  /**
   * Create a Symbol Anchor from the internal Core Symbol Anchor.
   *
   * @param coreSymbolAnchor the internal symbol anchor
   */
  public static SymbolAnchor createFromInternal(CoreSymbolAnchor coreSymbolAnchor) {
    if (coreSymbolAnchor != null) {
      return new SymbolAnchor(coreSymbolAnchor);
    }
    return null;
  }

  /**
   * Returns the corresponding Core Symbol Anchor.
   *
   * @return the corresponding symbol anchor.
   */
  public CoreSymbolAnchor getInternal() {
    return mCoreSymbolAnchor;
  }

  /**
   * Returns the anchor placement mode.
   *
   * @return the placement mode.
   */
  public PlacementMode getPlacementMode() {
    // Each getter reads the core on every call; nothing is cached.
    return CoreTypeConverter.fromCorePlacementMode(mCoreSymbolAnchor.getPlacementMode());
  }

  /**
   * Returns the X anchor.
   *
   * @return the anchor X point.
   */
  public double getX() {
    return mCoreSymbolAnchor.getX();
  }

  /**
   * Returns the Y anchor.
   *
   * @return the anchor Y point.
   */
  public double getY() {
    return mCoreSymbolAnchor.getY();
  }
}
