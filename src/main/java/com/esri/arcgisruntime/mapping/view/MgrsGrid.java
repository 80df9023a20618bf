package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.internal.jni.CoreMGRSGrid;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Grid implementation that renders a Military Grid Reference System (MGRS) grid.
 */
public final class MgrsGrid extends Grid {
  /**
   * The same core object is also given to the Grid base; this typed copy reaches the MGRS label
   * unit calls.
   */
  private final CoreMGRSGrid mCoreMGRSGrid;

  /**
   * Creates an instance of MgrsGrid.
   */
  public MgrsGrid() {
    this(new CoreMGRSGrid());
  }

  private MgrsGrid(final CoreMGRSGrid coreMGRSGrid) {
    super(coreMGRSGrid);
    mCoreMGRSGrid = coreMGRSGrid;
  }

  /**
   * Creates an MgrsGrid object from an internal CoreMGRSGrid object.
   *
   * @param coreMGRSGrid core MGRS grid object
   * @return the MgrsGrid, or null if coreMGRSGrid is null
   */
  public static MgrsGrid createFromInternal(final CoreMGRSGrid coreMGRSGrid) {
    // A null core grid gives null instead of throwing. Each call wraps the core grid in a new
    // MgrsGrid.
    return (coreMGRSGrid != null) ? new MgrsGrid(coreMGRSGrid) : null;
  }

  /**
   * Returns the type of units used to label the grid.
   *
   * @return units used to label the grid
   */
  public LabelUnit getLabelUnit() {
    return CoreTypeConverter.toLabelUnit(mCoreMGRSGrid.getLabelUnit());
  }

  /**
   * Sets the type of units used to label the grid.
   *
   * @param labelUnit units used to label the grid
   */
  public void setLabelUnit(LabelUnit labelUnit) {
    // Null is rejected before it is converted for the core.
    ArgumentChecks.checkNotNull(labelUnit, "labelUnit");
    mCoreMGRSGrid.setLabelUnit(CoreTypeConverter.toCoreLabelUnit(labelUnit));
  }

  /**
   * MGRS grid label units.
   */
  public enum LabelUnit {
    /**
     * Grid line labels are in kilometers and meters.
     */
    KILOMETERS_METERS,

    /**
     * Grid line labels are in meters.
     */
    METERS
  }
}
