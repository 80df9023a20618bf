package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * Represents the spatial relationships that can be used for enter and exit trigger conditions.
 */
public enum FenceEnterExitSpatialRelationship {

  /**
   * Triggers an enter notification if the feature location intersects a tracked geofence. Triggers an exit
   * notification when the feature does not intersect the geofence.
   */
  ENTERINTERSECTSANDEXITDOESNOTINTERSECT(0),

  /**
   * Triggers an enter notification when the feature contains a tracked geofence. Triggers an exit notification when
   * the feature does not contain the geofence.
   */
  ENTERCONTAINSANDEXITDOESNOTCONTAIN(1),

  /**
   * Triggers an enter notification when the feature contains a tracked geofence. Triggers an exit notification when
   * feature does not intersect the geofence.
   */
  ENTERCONTAINSANDEXITDOESNOTINTERSECT(2);

  /**
   * Distinct, final codes; the lookup compares these, not ordinal().
   */
  private final int mValue;

  /**
   * Codes 0 to 2 resolve in declaration order; fromValue(2) is
   * ENTERCONTAINSANDEXITDOESNOTINTERSECT. Any other code throws UnsupportedOperationException.
   */
  public static FenceEnterExitSpatialRelationship fromValue(int a_value) {
    FenceEnterExitSpatialRelationship match = null;
    FenceEnterExitSpatialRelationship[] entries = FenceEnterExitSpatialRelationship.values();
    for (FenceEnterExitSpatialRelationship entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreFenceEnterExitSpatialRelationship.values()"));
    }
    return match;
  }

  FenceEnterExitSpatialRelationship(int a_value) {
    this.mValue = a_value;
  }

    /**
     * Returns the code fromValue matches, so fromValue(r.getValue()) is r for each of the three
     * relationships.
     */
    public int getValue() {
        return mValue;
    }

}
