package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreMarkerSymbol;

/**
 * The base of the symbols that draw points.
 */
public abstract class MarkerSymbol extends Symbol {

  private final CoreMarkerSymbol mCoreMarkerSymbol;

  protected MarkerSymbol(CoreMarkerSymbol coreMarkerSymbol) {
    super(coreMarkerSymbol);
    mCoreMarkerSymbol = coreMarkerSymbol;
  }

  /**
   * Whether a marker's angle is measured from the map's north or from the screen's top.
   */
  public enum AngleAlignment {
    MAP,
    SCREEN
  }

  public float getOffsetX() {
    return mCoreMarkerSymbol.getOffsetX();
  }

  /**
   * Moves the marker on the screen, in dips, positive to the right.
   */
  public void setOffsetX(float offsetX) {
    mCoreMarkerSymbol.setOffsetX(offsetX);
  }

  public float getOffsetY() {
    return mCoreMarkerSymbol.getOffsetY();
  }

  /**
   * Moves the marker on the screen, in dips, positive upward.
   */
  public void setOffsetY(float offsetY) {
    mCoreMarkerSymbol.setOffsetY(offsetY);
  }
}
