package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureSet;
import com.esri.arcgisruntime.internal.jni.CoreFeatureQueryResult;

/**
 * The feature set that geoprocessing features hold: the core hands it over as a query result.
 */
public final class GeoprocessingFeatureSet {

  private GeoprocessingFeatureSet() {
  }

  public static FeatureSet createFromInternal(CoreFeatureQueryResult coreFeatureSet) {
    return FeatureQueryResult.createFromInternal(coreFeatureSet);
  }
}
