package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreAreaUnit;
import com.esri.arcgisruntime.internal.jni.CoreLinearUnit;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/** Represents a linear unit of measure.
 * The {@link SpatialReference} class represents a coordinate system, where the units are linear units, angular units,
 * a combination of them, or unknown and needs information from what units are to be used in a particular context.
 * A coordinate system has a linear unit, if the units are linear, an angular unit, if the units are angular,
 * and a linear and angular unit if the units are a combination of angular and linear.
 */
public final class LinearUnit extends Unit {

  /** Creates an instance of a LinearUnit from an AreaUnit that represents the square of the linear unit.
   * 	@param areaUnit The AreaUnit that represents the square of the linear unit.
   */
  public LinearUnit(AreaUnit areaUnit) {
    // The core is built in a static helper so the null check runs before the super call. The field
    // keeps the linear type so later calls need no cast.
    super(createCoreFromAreaUnit(areaUnit));
    mCoreLinearUnit = (CoreLinearUnit) mCoreUnit;
  }

  /** Creates an instance of a LinearUnit from its corresponding LinearUnitId.
   * 	@param unitId The identifier of the unit
   */
  public LinearUnit(LinearUnitId unitId) {
    super(createCoreFromLinearUnitId(unitId));
    mCoreLinearUnit = (CoreLinearUnit) mCoreUnit;
  }

  /** Creates an instance of a LinearUnit from a CoreLinearUnit.
   *  @param coreLinearUnit The internal implementation
   */
  private LinearUnit(CoreLinearUnit coreLinearUnit) {
    // Wraps an existing core unit; only createFromInternal reaches this constructor.
    super(coreLinearUnit);
    mCoreLinearUnit = coreLinearUnit;
  }

  /** Converts area units to linear units
   *
   * @param areaUnit An existing area unit
   * @return Returns a new linear unit that represents the square root of the specified area unit
   */
  private static CoreLinearUnit createCoreFromAreaUnit(
      AreaUnit areaUnit) {
    // Null arguments in this class raise IllegalArgumentException, not the NullPointerException
    // used by the geometry classes.
    if (areaUnit == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "areaUnit"));
    }
    // The area unit's core is read directly and cast to the area type for the core constructor.
    return new CoreLinearUnit((CoreAreaUnit) areaUnit.mCoreUnit);
  }

  /** Creates a new unit based on a list of pre-defined linear unit identifiers
   *
   * @param unitId The identifier of the unit
   * @return A new linear unit of the type specified by the input parameter
   */
  private static CoreLinearUnit createCoreFromLinearUnitId(LinearUnitId unitId) {
    if (unitId == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "unitId"));
    }
    // OTHER is refused here, so it can never be used to build a unit.
    if (unitId == LinearUnitId.OTHER) {
      throw new IllegalArgumentException(
          "unitId cannot be LinearUnitId.OTHER");
    }
    return new CoreLinearUnit(CoreTypeConverter.toCoreLinearUnitId(unitId));
  }

  /**
   * A null core unit gives null rather than a wrapper.
   */
  public static LinearUnit createFromInternal(CoreLinearUnit linearUnit) {
    return linearUnit != null ? new LinearUnit(linearUnit) : null;
  }

  /** Converts an amount from the provided unit of measure to this unit
   *
   * @param fromUnit The unit to convert from
   * @param value The value in the unit to convert from
   * @return The converted value
   */
  public double convertFrom(LinearUnit fromUnit, double value) {
    if (fromUnit == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "fromUnit"));
    }
    // Both units must be linear; this unit is the target of the conversion.
    return mCoreLinearUnit.convertFrom(fromUnit.mCoreLinearUnit, value);
  }

  /** Converts an amount from this linear unit to the specified linear unit
   *
   * @param toUnit The unit to convert to
   * @param value The value in the current unit
   * @return The value converted to the other unit
   */
  public double convertTo(LinearUnit toUnit, double value) {
    if (toUnit == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "toUnit"));
    }
    return mCoreLinearUnit.convertTo(toUnit.mCoreLinearUnit, value);
  }

  /** Converts an amount from meters to the current unit
   *
   * @param meters Amount to converted from meters to the current unit
   * @return The amount from meters converted to the current unit
   */
  public double fromMeters(double meters) {
    return mCoreLinearUnit.fromMeters(meters);
  }

  /** Returns the internal implementation of this LinearUnit.
   * @return The internal implementation of this LinearUnit
   */
  @Override
  public CoreLinearUnit getInternal() {
    return mCoreLinearUnit;
  }

  /** Returns the LinearUnitId identifier that corresponds to this linear unit
   *
   * @return LinearUnitId corresponding to this linear unit
   */
  public LinearUnitId getLinearUnitId() {
    // Maps the core identifier back to the public enum.
    return CoreTypeConverter.toLinearUnitId(mCoreLinearUnit.getId());
  }

  /** Converts an amount from the current unit to meters
   *
   * @param value Amount to be converted in the current unit
   * @return The amount converted to meters
   */
  public double toMeters(double value) {
    return mCoreLinearUnit.toMeters(value);
  }

  /**
   * Set exactly once in every constructor; it is never null after construction.
   */
  private final CoreLinearUnit mCoreLinearUnit;
}
