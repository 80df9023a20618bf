package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingBoolean;

/**
 * Geoprocessing boolean parameter, used to pass and receive boolean values to/from geoprocessing tasks.
 */
public final class GeoprocessingBoolean extends GeoprocessingParameter {

  /**
   * This is the same object handed to the superclass. It is held here with its concrete type so
   * value access needs no cast.
   */
  private final CoreGeoprocessingBoolean mCoreGeoprocessingBoolean;

  /**
   * Constructs an instance of {@link GeoprocessingBoolean} with an unspecified value.
   */
  public GeoprocessingBoolean() {
    // No value is given, so the value is whatever the core object starts with until setValue is
    // called.
    this(new CoreGeoprocessingBoolean());
  }

  /**
   * Wraps a corresponding Core GeoprocessingBoolean instance.
   *
   * @param coreGeoprocessingBoolean the internal Core GeoprocessingBoolean instance
   */
  private GeoprocessingBoolean(CoreGeoprocessingBoolean coreGeoprocessingBoolean) {
    super(coreGeoprocessingBoolean);
    mCoreGeoprocessingBoolean = coreGeoprocessingBoolean;
  }

  /**
   * Constructs an instance of {@link GeoprocessingBoolean} with the provided value.
   *
   * @param value the value of the parameter
   */
  public GeoprocessingBoolean(boolean value) {
    // Delegates to the private constructor so the superclass and this field receive the same core
    // instance.
    this(createCoreBoolean(value));
  }

  /**
   * Creates an internal Core GeoprocessingBoolean instance with the provided value.
   *
   * @param value the value of the core object
   * @return internal Core GeoprocessingBoolean to wrap
   */
  private static CoreGeoprocessingBoolean createCoreBoolean(boolean value) {
    return new CoreGeoprocessingBoolean(value);
  }

  /**
   * Creates a GeoprocessingBoolean object from a Core GeoprocessingBoolean object.
   *
   * @param coreGeoprocessingBoolean Core GeoprocessingBoolean to wrap
   * @return the GeoprocessingBoolean wrapping the core object
   */
  public static GeoprocessingBoolean createFromInternal(CoreGeoprocessingBoolean coreGeoprocessingBoolean) {
    // Null in gives null out rather than a wrapper around null.
    return (coreGeoprocessingBoolean != null) ? new GeoprocessingBoolean(coreGeoprocessingBoolean) : null;
  }

  /**
   * Returns the value of this geoprocessing boolean parameter.
   *
   * @return the value of the parameter
   */
  public boolean getValue() {
    return mCoreGeoprocessingBoolean.getValue();
  }

  /**
   * Sets the value of this geoprocessing boolean parameter.
   *
   * @param value the new value of the parameter
   */
  public void setValue(boolean value) {
    mCoreGeoprocessingBoolean.setValue(value);
  }
}
