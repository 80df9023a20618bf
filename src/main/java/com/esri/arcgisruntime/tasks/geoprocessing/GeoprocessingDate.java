package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingDate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.Calendar;

/**
 * Geoprocessing date parameter, used to pass and receive date values to/from geoprocessing tasks.
 */
public final class GeoprocessingDate extends GeoprocessingParameter {

  private final CoreGeoprocessingDate mCoreGeoprocessingDate;
  /**
   * Caches the last Calendar passed in, or the one converted from the core value. A caller's
   * Calendar is held by reference, so later edits to it are not pushed to the core object.
   */
  private Calendar mCalendar;

  /**
   * Constructs an instance of {@link GeoprocessingDate} with an unspecified value.
   */
  public GeoprocessingDate() {
    this(new CoreGeoprocessingDate());
  }

  /**
   * Wraps a corresponding Core GeoprocessingDate instance.
   *
   * @param coreGeoprocessingDate the internal Core GeoprocessingDate instance
   */
  private GeoprocessingDate(CoreGeoprocessingDate coreGeoprocessingDate) {
    super(coreGeoprocessingDate);
    mCoreGeoprocessingDate = coreGeoprocessingDate;
  }

  /**
   * Constructs an instance of {@link GeoprocessingDate} with the provided value.
   *
   * @param value the cal object representing the date time value
   */
  public GeoprocessingDate(Calendar value) {
    this(createCoreDate(value));
    // Set after this(...) because the delegated constructor cannot see the Calendar. Caching it
    // spares getValue a conversion back.
    mCalendar = value;
  }

  /**
   * Creates an internal Core GeoprocessingDate instance with the provided value.
   *
   * @param calValue the calendar value
   * @return internal Core GeoprocessingDate to wrap a date
   */
  private static CoreGeoprocessingDate createCoreDate(Calendar calValue) {
    ArgumentChecks.checkNotNull(calValue, "value");
    return new CoreGeoprocessingDate(CoreTypeConverter.toCoreDate(calValue));
  }

  /**
   * Creates a GeoprocessingDate object from a Core GeoprocessingDate object.
   *
   * @param coreGeoprocessingDate Core GeoprocessingDate to wrap
   * @return the GeoprocessingDate wrapping the core object
   */
  public static GeoprocessingDate createFromInternal(CoreGeoprocessingDate coreGeoprocessingDate) {
    return (coreGeoprocessingDate != null) ? new GeoprocessingDate(coreGeoprocessingDate) : null;
  }

  /**
   * Returns the value of this geoprocessing date parameter.
   *
   * @return the value of the parameter
   */
  public Calendar getValue() {
    if (mCalendar == null) {
      // Only runs when nothing is cached, which is the case for the no-argument constructor and
      // for wrappers made from a core object.
      mCalendar = CoreTypeConverter.toCalendar(mCoreGeoprocessingDate.getValue());
    }
    return mCalendar;
  }

  /**
   * Sets the value of this geoprocessing date parameter.
   *
   * @param value the new value of the parameter
   */
  public void setValue(Calendar value) {
    ArgumentChecks.checkNotNull(value, "value");
    // The core object is updated before the cache, so both hold the same date once this returns.
    mCoreGeoprocessingDate.setValue(CoreTypeConverter.toCoreDate(value));
    mCalendar = value;
  }
}
