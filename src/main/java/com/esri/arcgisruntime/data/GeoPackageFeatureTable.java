/*
 * Wraps a native GeoPackage feature table as a FeatureTable, adding its description and its parent
 * GeoPackage. Each wrapper is paired with its native table through a static cache, in the same way
 * as GeoPackage. Requests raised by the native table are handed to a RequestDispatcher owned by
 * this wrapper.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeoPackageFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;

public final class GeoPackageFeatureTable extends FeatureTable {

  private final CoreGeoPackageFeatureTable mCoreGeoPackageFeatureTable;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  /**
   * The public path into this constructor is the cache callback, which passes false, so nothing
   * here adds a second cache entry.
   */
  private GeoPackageFeatureTable(CoreGeoPackageFeatureTable coreGeoPackageFeatureTable,
      boolean addToCache) {
    super(coreGeoPackageFeatureTable);
    mCoreGeoPackageFeatureTable = coreGeoPackageFeatureTable;
    if (addToCache) {
      WRAPPER_CACHE.put(this, coreGeoPackageFeatureTable);
    }
  }

  /**
   * Returns null for a null native table; otherwise returns the cached wrapper for it.
   */
  public static GeoPackageFeatureTable createFromInternal(
      CoreGeoPackageFeatureTable coreGeoPackageFeatureTable) {
    return coreGeoPackageFeatureTable != null ? WRAPPER_CACHE.get(coreGeoPackageFeatureTable) :
        null;
  }

  public String getDescription() {
    return mCoreGeoPackageFeatureTable.getDescription();
  }

  public GeoPackage getGeoPackage() {
    // The result is not stored. Each call asks the native table for its package and maps it
    // through GeoPackage's cache, giving null if the native side returns null.
    return GeoPackage.createFromInternal(mCoreGeoPackageFeatureTable.getGeoPackage());
  }

  @Override
  public CoreGeoPackageFeatureTable getInternal() {
    return mCoreGeoPackageFeatureTable;
  }

  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // The challenge info carries only the request's resource; its other two fields are left null.
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  /**
   * Must stay above WRAPPER_CACHE so that it is already set when the cache is created.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>
      WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreGeoPackageFeatureTable,
      GeoPackageFeatureTable>() {
    @Override
    public GeoPackageFeatureTable create(CoreGeoPackageFeatureTable internal) {
      return new GeoPackageFeatureTable(internal, false);
    }
  };

  private static final InternalWrapperCache<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>
      WRAPPER_CACHE = new InternalWrapperCache<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>
      (WRAPPER_CALLBACK);
}
