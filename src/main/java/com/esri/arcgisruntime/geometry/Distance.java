package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreDistance;

/**
 * A distance: a value in a linear unit.
 */
public final class Distance {

  private final double mValue;
  private final LinearUnit mUnit;

  public Distance(double value, LinearUnit unit) {
    mValue = value;
    mUnit = unit;
  }

  /**
   * The distance that a core distance holds, or null.
   */
  public static Distance createFromInternal(CoreDistance coreDistance) {
    return coreDistance != null
        ? new Distance(coreDistance.getValue(), LinearUnit.createFromInternal(coreDistance.getUnit())) : null;
  }

  public double getValue() {
    return mValue;
  }

  public LinearUnit getUnit() {
    return mUnit;
  }
}
