package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreFeature;
import com.esri.arcgisruntime.internal.util.AttributeMap;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.Map;

/**
 * Represents the information for a geographic feature within a {@link FeatureLayer} or {@link FeatureTable}.
 */
public class Feature implements GeoElement {

  private final CoreFeature mCoreFeature;
  private FeatureTable mFeatureTable;

  // Cached wrappers of the internal geometry and attributes
  private Geometry mGeometry;
  
  private AttributeMap mAttributeMap;


  public Feature(CoreFeature coreFeature) {
    mCoreFeature = coreFeature;
  }

  /**
   * A null internal feature maps to null. Each call makes a new wrapper, so two wrappers of one
   * internal feature keep separate geometry and attribute caches.
   */
  public static Feature createFromInternal(CoreFeature coreFeature) {
    return (coreFeature != null) ? new Feature(coreFeature) : null;
  }

  /**
   * Resets the caches in Java if needed.
   *
   * If the internal feature has reset any values, for example after a refresh, then Java's cache is also reset.
   */
  void resetCache() {
    checkIsDisposed();
    // The attribute map is invalidated in place rather than dropped. A map that getAttributes
    // already handed out stays the same object.
    clearAttributeMap();

    // The cached geometry is kept while it still equals the internal one, so callers holding it
    // keep the same instance. Only a changed geometry is dropped, and the next getGeometry
    // rebuilds it.
    if (mGeometry != null && !mGeometry.getInternal().isEqual(mCoreFeature.getGeometry())) {
      mGeometry = null;
    }
  }

  public void checkIsDisposed() {

  }

  public void clearAttributeMap() {
    if (mAttributeMap != null) {
      mAttributeMap.invalidate();
    }
  }

  /**
   * Calculates the location used for displaying callouts in relation to the {@link Feature}.
   *
   * @param mapPoint the map location at which the callout is requested
   * @param mapView the {@link MapView} in which the callout is displayed
   * @return a {@link Point}
   */
  @Override
  public Point computeCalloutLocation(Point mapPoint, MapView mapView) {
    checkIsDisposed();
    return CoreTypeConverter.toPoint(
            mCoreFeature.computeCalloutLocation(mapPoint == null ? null : mapPoint.getInternal(),
                    mapView != null ? mapView.getInternal() : null));
  }

  /**
   * Returns attribute information for this feature as a map whose key-value pairs consist of the names of attribute
   * fields and their corresponding values.
   *
   * @return attributes a map representing the attribute information for this feature
   */
  @Override
  public Map<String, Object> getAttributes() {
    checkIsDisposed();
    if (mAttributeMap == null) {
      mAttributeMap = new AttributeMap(mCoreFeature.getAttributes());
    }
    return mAttributeMap;
  }

  /**
   * Returns the table of this feature, if known.
   *
   * @return the FeatureTable, if known
   */
  public FeatureTable getFeatureTable() {
    checkIsDisposed();
    // A null table is not cached. The internal feature is asked again on each call until a table
    // is known.
    if (mFeatureTable == null) {
      mFeatureTable = CoreTypeConverter.toFeatureTable(mCoreFeature.getFeatureTable());
    }
    return mFeatureTable;
  }

  /**
   * Returns the feature's location represented as a {@link Geometry}.
   *
   * @return geometry a {@link Geometry} value representing the feature's location
   */
  @Override
  public Geometry getGeometry() {
    checkIsDisposed();
    if (mGeometry == null) {
      mGeometry = CoreTypeConverter.toGeometry(mCoreFeature.getGeometry());
    }
    return mGeometry;
  }

  /**
   * Returns the internal implementation of this Feature.
   *
   * @return the internal Feature.
   */
  public CoreFeature getInternal() {
    return mCoreFeature;
  }

  /**
   * Refreshes the data of this feature.
   *
   * @return a boolean indicating a successful refresh
   */
  public boolean refresh() {
    checkIsDisposed();
    final boolean result = mCoreFeature.refresh();
    // Caches are reset only after a successful refresh. A false result leaves them untouched.
    if (result) {
      resetCache();
    }
    return result;
  }

  /**
   * Sets the {@link Geometry} as the feature's location.
   *
   * @param geometry New source for the feature.
   */
  @Override
  public void setGeometry(Geometry geometry) {
    checkIsDisposed();
    mCoreFeature.setGeometry(geometry == null ? null : geometry.getInternal());
    // Caching the caller's object makes getGeometry return that same instance. Passing null clears
    // the cache, so the next read asks the internal feature.
    mGeometry = geometry;
  }

}
