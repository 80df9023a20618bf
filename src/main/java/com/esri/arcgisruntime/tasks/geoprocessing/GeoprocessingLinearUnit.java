package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingLinearUnit;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Geoprocessing linear unit parameter, used to pass and receive linear units to/from geoprocessing tasks.
 */
public final class GeoprocessingLinearUnit extends GeoprocessingParameter {

  /**
   * The units of a linear unit value.
   */
  public enum Unit {
    /**
     * Centimeters.
     */
    CENTIMETER,
    /**
     * Decimeters.
     */
    DECIMETER,
    /**
     * Kilometers.
     */
    KILOMETER,
    /**
     * Meters.
     */
    METER,
    /**
     * Millimeters.
     */
    MILLIMETER,
    /**
     * Points.
     */
    POINT,
    /**
     * Nautical miles.
     */
    US_NAUTICAL_MILE,
    /**
     * Survey feet in the United States.
     */
    US_SURVEY_FOOT,
    /**
     * Survey inches in the United States.
     */
    US_SURVEY_INCH,
    /**
     * Survey miles in the United States.
     */
    US_SURVEY_MILE,
    /**
     * Survey yards in the United States.
     */
    US_SURVEY_YARD
  }

  private final CoreGeoprocessingLinearUnit mCoreGeoprocessingLinearUnit;
  /**
   * Converted on the first call to getLinearUnit and reused until setUnit changes the unit.
   */
  private LinearUnit mLinearUnit;

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with an unspecified value.
   */
  public GeoprocessingLinearUnit() {
    // Both distance and unit are whatever the core object starts with.
    this(new CoreGeoprocessingLinearUnit());
  }

  /**
   * Wraps a corresponding Core GeoprocessingLinearUnit instance.
   *
   * @param coreGeoprocessingLinearUnit the internal Core GeoprocessingLinearUnit instance
   */
  private GeoprocessingLinearUnit(CoreGeoprocessingLinearUnit coreGeoprocessingLinearUnit) {
    super(coreGeoprocessingLinearUnit);
    mCoreGeoprocessingLinearUnit = coreGeoprocessingLinearUnit;
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with a given value.
   *
   * @param value value of the parameter
   */
  public GeoprocessingLinearUnit(double value) {
    // Only the distance is given. The unit is whatever the core object starts with.
    this(new CoreGeoprocessingLinearUnit(value));
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with the provided value and unit.
   *
   * @param value value of the parameter
   * @param unit  units used by the value
   */
  public GeoprocessingLinearUnit(double value, LinearUnit unit) {
    // A unit can be given as a LinearUnit, a LinearUnitId or this class's Unit. Each helper
    // rejects null before building the core object.
    this(createCoreLinearUnit(value, unit));
  }

  /**
   * Creates an internal Core GeoprocessingLinearUnit instance with the provided value and linear unit.
   *
   * @param value       the value of the core object
   * @param linearUnit the linear unit of the core object
   * @return internal Core GeoprocessingLinearUnit to wrap
   */
  private static CoreGeoprocessingLinearUnit createCoreLinearUnit(double value, LinearUnit linearUnit) {
    ArgumentChecks.checkNotNull(linearUnit, "linearUnit");
    return new CoreGeoprocessingLinearUnit(value, linearUnit.getInternal());
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with the provided value and linear unit id.
   *
   * @param value value of the parameter
   * @param id    the linear unit id
   */
  public GeoprocessingLinearUnit(double value, LinearUnitId id) {
    this(createCoreLinearUnitFromId(value, id));
  }

  /**
   * Creates an internal Core GeoprocessingLinearUnit instance with the provided value and linear unit id.
   *
   * @param value       the value of the core object
   * @param linearUnitId the linear unit id of the core object
   * @return internal Core GeoprocessingLinearUnit to wrap
   */
  private static CoreGeoprocessingLinearUnit createCoreLinearUnitFromId(double value, LinearUnitId linearUnitId) {
    ArgumentChecks.checkNotNull(linearUnitId, "linearUnitId");
    return new CoreGeoprocessingLinearUnit(value, CoreTypeConverter.toCoreLinearUnitId(linearUnitId));
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with the provided value and unit.
   *
   * @param value value of the parameter
   * @param unit  unit used by the value
   */
  public GeoprocessingLinearUnit(double value, GeoprocessingLinearUnit.Unit unit) {
    this(createCoreLinearUnitFromUnit(value, unit));
  }

  /**
   * Creates an internal Core GeoprocessingLinearUnit instance with the provided value and unit.
   *
   * @param value       the value of the core object
   * @param unit the unit of the core object
   * @return internal Core GeoprocessingLinearUnit to wrap
   */
  private static CoreGeoprocessingLinearUnit createCoreLinearUnitFromUnit(double value, Unit unit) {
    ArgumentChecks.checkNotNull(unit, "unit");
    return new CoreGeoprocessingLinearUnit(value, CoreTypeConverter.toCoreUnit(unit));
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with the provided linear unit.
   *
   * @param linearUnit  unit used by the value
   */
  public GeoprocessingLinearUnit(LinearUnit linearUnit) {
    // The int literal 0 widens to double, and the LinearUnit type of the argument selects the
    // (double, LinearUnit) overload. getDistance returns 0.0 until setDistance is called.
    this(0, linearUnit);
  }

  /**
   * Constructs an instance of {@link GeoprocessingLinearUnit} with the provided linear unit id.
   *
   * @param linearUnitId linear unit id
   */
  public GeoprocessingLinearUnit(LinearUnitId linearUnitId) {
    // The literal 0 widens to double and selects the LinearUnitId overload, so a null id is caught
    // by that overload's check.
    this(0, linearUnitId);
  }

  /**
   * Creates a GeoprocessingLinearUnit object from a Core GeoprocessingLinearUnit object.
   *
   * @param coreGeoprocessingLinearUnit Core GeoprocessingLinearUnit to wrap
   * @return the GeoprocessingLinearUnit wrapping the core object
   */
  public static GeoprocessingLinearUnit createFromInternal(CoreGeoprocessingLinearUnit coreGeoprocessingLinearUnit) {
    return (coreGeoprocessingLinearUnit != null) ? new GeoprocessingLinearUnit(coreGeoprocessingLinearUnit) : null;
  }

  /**
   * Returns the value of the parameter.
   *
   * @return the distance value of the parameter.
   */
  public double getDistance() {
    return mCoreGeoprocessingLinearUnit.getDistance();
  }

  /**
   * Returns the linear unit with this linear unit parameter.
   *
   * @return the linear unit attached to the parameter
   */
  public LinearUnit getLinearUnit() {
    if (mLinearUnit == null) {
      // Converted once per unit. Later calls return the same LinearUnit instance until setUnit is called.
      mLinearUnit = CoreTypeConverter.toLinearUnit(mCoreGeoprocessingLinearUnit.getLinearUnit());
    }
    return mLinearUnit;
  }

  /**
   * Returns the unit attached to the linear unit parameter.
   *
   * @return the unit attached to the parameter
   */
  public Unit getUnit () {
    // Converted on every call and not cached, unlike getLinearUnit.
    return CoreTypeConverter.toUnit(mCoreGeoprocessingLinearUnit.getUnit());
  }

  /**
   * Sets the value for the linear unit parameter.
   *
   * @param distance the new value for the distance part of the linear unit parameter
   */
  public void setDistance(double distance) {
    mCoreGeoprocessingLinearUnit.setDistance(distance);
  }

  /**
   * Sets the unit of the linear unit parameter.
   *
   * @param unit the unit type for the parameter
   */
  public void setUnit(Unit unit) {
    // Null is rejected before conversion, so the core unit is left unchanged when the check fails.
    ArgumentChecks.checkNotNull(unit, "unit");
    mCoreGeoprocessingLinearUnit.setUnit(CoreTypeConverter.toCoreUnit(unit));
    mLinearUnit = null;
  }
}
