/*
 * Base of the linear, area and angular unit wrappers. It holds the core unit and reads the
 * abbreviation, display name and name from it on each call. createFromInternal picks the subclass
 * wrapper from the core object's runtime type.
 */
package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreAngularUnit;
import com.esri.arcgisruntime.internal.jni.CoreAreaUnit;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnit;
import com.esri.arcgisruntime.internal.jni.CoreUnit;

/**
 * A unit of measurement: linear, area or angular.
 */
public abstract class Unit {

  protected final CoreUnit mCoreUnit;

  Unit(CoreUnit coreUnit) {
    mCoreUnit = coreUnit;
  }

  /**
   * Wraps a core unit in the unit class of its kind, or returns null.
   */
  public static Unit createFromInternal(CoreUnit coreUnit) {
    // A null core unit fails every instanceof test, so it falls through to the final return.
    if (coreUnit instanceof CoreLinearUnit) {
      return LinearUnit.createFromInternal((CoreLinearUnit) coreUnit);
    }
    if (coreUnit instanceof CoreAreaUnit) {
      return AreaUnit.createFromInternal((CoreAreaUnit) coreUnit);
    }
    if (coreUnit instanceof CoreAngularUnit) {
      return AngularUnit.createFromInternal((CoreAngularUnit) coreUnit);
    }
    // Reached for null, or for a core unit that is none of the three kinds.
    return null;
  }

  public String getAbbreviation() {
    return mCoreUnit.getAbbreviation();
  }

  public String getDisplayName() {
    return mCoreUnit.getDisplayName();
  }

  public String getName() {
    return mCoreUnit.getName();
  }

  public CoreUnit getInternal() {
    return mCoreUnit;
  }
}
