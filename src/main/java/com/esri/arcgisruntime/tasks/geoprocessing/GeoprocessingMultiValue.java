package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingMultiValue;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Geoprocessing multi-value parameter, used to pass and receive geoprocessing parameter collections to/from
 * geoprocessing tasks.
 * <p>A multi-value geoprocessing parameter contains a collection of parameters all of the same type.</p>
 */
public final class GeoprocessingMultiValue extends GeoprocessingParameter {

  /**
   * This is the same instance passed to the superclass constructor, held with its concrete type.
   */
  private final CoreGeoprocessingMultiValue mCoreGeoprocesingMultiValue;

  /**
   * Built on the first call to getValues and reused after that.
   */
  private List<GeoprocessingParameter> mValues;

  /**
   * Wraps a corresponding Core GeoprocessingMultiValue instance.
   *
   * @param coreGeoprocessingMultiValue the internal Core GeoprocessingMultiValue instance
   */
  private GeoprocessingMultiValue(CoreGeoprocessingMultiValue coreGeoprocessingMultiValue) {
    super(coreGeoprocessingMultiValue);
    mCoreGeoprocesingMultiValue = coreGeoprocessingMultiValue;
  }

  /**
   * Constructs an instance of {@link GeoprocessingMultiValue} with a given parameter type.
   *
   * @param geoprocessingParameterType type of parameter to value object
   */
  public GeoprocessingMultiValue(GeoprocessingParameter.Type geoprocessingParameterType) {
    // The element type is fixed here, and this class offers no way to change it later.
    this(createCoreMultiValue(geoprocessingParameterType));
  }

  /**
   * Creates an internal Core GeoprocessingMultiValue instance with the provided geoprocessingParameterType.
   *
   * @param geoprocessingParameterType type of parameter to value object
   * @return internal Core GeoprocessingMultiValue to wrap
   */
  private static CoreGeoprocessingMultiValue createCoreMultiValue(GeoprocessingParameter.Type geoprocessingParameterType) {
    // Null is rejected before any core object is created.
    ArgumentChecks.checkNotNull(geoprocessingParameterType, "geoprocessingParameterType");
    return new CoreGeoprocessingMultiValue(CoreTypeConverter.toCoreParameterType(geoprocessingParameterType));
  }

  /**
   * Creates a GeoprocessingMultiValue object from a Core GeoprocessingMultiValue object.
   *
   * @param coreGeoprocessingMultiValue Core GeoprocessingMultiValue to wrap
   * @return the GeoprocessingMultiValue wrapping the core object
   */
  public static GeoprocessingMultiValue createFromInternal(CoreGeoprocessingMultiValue coreGeoprocessingMultiValue) {
    // Null in gives null out rather than a wrapper around null.
    return (coreGeoprocessingMultiValue != null) ? new GeoprocessingMultiValue(coreGeoprocessingMultiValue) : null;
  }

  /**
   * Returns the geoprocessing parameter type of the parameter stored in the multivalue parameter.
   *
   * @return returns the value parameter type
   */
  public GeoprocessingParameter.Type getValueParameterType() {
    // Converted on every call and not cached.
    return CoreTypeConverter.toParameterType(mCoreGeoprocesingMultiValue.getValueParameterType());
  }

  /**
   * Returns the values of the multivalue parameter.
   *
   * @return the list of parameter values
   */
  public List<GeoprocessingParameter> getValues() {
    if (mValues == null) {
      // Created only once, so every caller shares one list instance.
      mValues = new CoreVectorList<>(mCoreGeoprocesingMultiValue.getValues());
    }
    return mValues;
  }
}
