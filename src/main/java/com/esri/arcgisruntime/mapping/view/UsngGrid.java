package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreUSNGGrid;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A United States National Grid (USNG) grid.
 */
public final class UsngGrid extends Grid {

  /**
   * Holds the same object passed to the base class, kept with its USNG type so label calls need no
   * cast.
   */
  private final CoreUSNGGrid mCoreUSNGGrid;

  /**
   * Creates a USNG grid.
   */
  public UsngGrid() {
    this(new CoreUSNGGrid());
  }

  /**
   * Internal constructor.
   * 
   * @param coreGrid internal grid
   */
  private UsngGrid(CoreUSNGGrid coreGrid) {
    super(coreGrid);
    // The base class and this field share one core object, so a change made through either is seen
    // by both.
    mCoreUSNGGrid = coreGrid;
  }

  /**
   * Creates a USNG grid from an internal grid object.
   * 
   * @param coreGrid internal grid
   * @return USNG grid, or null if coreGrid is null
   */
  public static UsngGrid createFromInternal(CoreUSNGGrid coreGrid) {
    // A null core grid gives null rather than a wrapper. Each call builds a new wrapper.
    return coreGrid != null ? new UsngGrid(coreGrid) : null;
  }

  /**
   * The unit of measure to use for labeling the USNG grid lines.
   * 
   * @return measurement unit
   */
  public LabelUnit getLabelUnit() {
    return CoreTypeConverter.toLabelUnit(mCoreUSNGGrid.getLabelUnit());
  }

  /**
   * Sets the unit of measure to use for labeling the USNG grid lines.
   * 
   * @param unit measurement unit
   */
  public void setLabelUnit(LabelUnit unit) {
    // Null is rejected here, before conversion, so the core grid never receives a converted null.
    ArgumentChecks.checkNotNull(unit, "labelUnit");
    mCoreUSNGGrid.setLabelUnit(CoreTypeConverter.toCoreLabelUnit(unit));
  }

  /**
   * Distance units for labeling the USNG grid lines.
   */
  public enum LabelUnit {
    /**
     * Labels the USNG grid using distance in kilometers and meters.
     */
    KILOMETERS_METERS,

    /**
     * Labels the USNG grid using distance in meters.
     */
    METERS
  }

}
