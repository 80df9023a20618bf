/*
 * Holds the URLs of a portal's helper services, built by the constructor or parsed from JSON
 * through fromJson and written back through toJson. Each single service sits in a
 * SimpleHelperService wrapper whose only state is a URL, and each getter unwraps it. Elevation and
 * geocode services are lists of info objects, exposed as read-only views. The unknown and
 * unsupported JSON maps are marked transient and are set only by the constructor.
 */
package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HelperServices implements JsonSerializable {
  private final SimpleHelperService mAnalysis;
  private final SimpleHelperService mAsyncClosestFacility;
  private final SimpleHelperService mAsyncLocationAllocation;
  private final SimpleHelperService mAsyncODCostMatrix;
  private final SimpleHelperService mAsyncRoute;
  private final SimpleHelperService mAsyncServiceArea;
  private final SimpleHelperService mAsyncVRP;
  private final SimpleHelperService mClosestFacility;
  private final SimpleHelperService mElevation;
  private final SimpleHelperService mElevationSync;
  private final SimpleHelperService mGeoenrichment;
  private final SimpleHelperService mGeometry;
  private final SimpleHelperService mHydrology;
  private final SimpleHelperService mLocationTracking;
  private final SimpleHelperService mPrintTask;
  private final SimpleHelperService mRoute;
  private final SimpleHelperService mServiceArea;
  private final SimpleHelperService mSyncVRP;
  private final SimpleHelperService mTraffic;
  private final List<ElevationServiceInfo> mDefaultElevationLayers;
  private final List<GeocodeServiceInfo> mGeocode;
  private final transient Map<String, Object> mUnknownJson;
  private final transient Map<String, Object> mUnsupportedJson;
  /**
   * Kept out of Java serialization by transient; toJson builds it on its first call and reuses it
   * after that.
   */
  private transient Gson mGson;

  /**
   * Both JSON maps are wrapped in unmodifiable views, so callers cannot change them through the
   * getters, but later changes to the passed maps still show. A null map makes
   * Collections.unmodifiableMap throw NullPointerException. The two lists are stored as given.
   */
  public HelperServices(SimpleHelperService analysis, SimpleHelperService asyncClosestFacility,
      SimpleHelperService asyncLocationAllocation, SimpleHelperService asyncODCostMatrix,
      SimpleHelperService asyncRoute, SimpleHelperService asyncServiceArea, SimpleHelperService asyncVRP,
      SimpleHelperService closestFacility, SimpleHelperService elevation, SimpleHelperService elevationSync,
      SimpleHelperService geoenrichment, SimpleHelperService geometry, SimpleHelperService hydrology,
      SimpleHelperService locationTracking, SimpleHelperService printTask, SimpleHelperService route,
      SimpleHelperService serviceArea, SimpleHelperService syncVRP, SimpleHelperService traffic,
      List<ElevationServiceInfo> defaultElevationLayers, List<GeocodeServiceInfo> geocode,
      Map<String, Object> unsupportedJson, Map<String, Object> unknownJson) {
    mAnalysis = analysis;
    mAsyncClosestFacility = asyncClosestFacility;
    mAsyncLocationAllocation = asyncLocationAllocation;
    mAsyncODCostMatrix = asyncODCostMatrix;
    mAsyncRoute = asyncRoute;
    mAsyncServiceArea = asyncServiceArea;
    mAsyncVRP = asyncVRP;
    mClosestFacility = closestFacility;
    mElevation = elevation;
    mElevationSync = elevationSync;
    mGeoenrichment = geoenrichment;
    mGeometry = geometry;
    mHydrology = hydrology;
    mLocationTracking = locationTracking;
    mPrintTask = printTask;
    mRoute = route;
    mServiceArea = serviceArea;
    mSyncVRP = syncVRP;
    mTraffic = traffic;
    mDefaultElevationLayers = defaultElevationLayers;
    mGeocode = geocode;
    mUnsupportedJson = Collections.unmodifiableMap(unsupportedJson);
    mUnknownJson = Collections.unmodifiableMap(unknownJson);
  }

  /**
   * Like every single-service getter, this returns null both when the wrapper is absent and when
   * the wrapper's URL is null, so a null result does not tell the two cases apart.
   */
  public String getAnalysisService() {
    return mAnalysis == null ? null : mAnalysis.getUrl();
  }

  public String getAsyncClosestFacilityService() {
    return mAsyncClosestFacility == null ? null : mAsyncClosestFacility.getUrl();
  }

  /**
   * The async elevation getter reads mElevation, the field without a prefix, while
   * getSyncElevationService reads mElevationSync.
   */
  public String getAsyncElevationService() {
    return mElevation == null ? null : mElevation.getUrl();
  }

  public String getAsyncLocationAllocationService() {
    return mAsyncLocationAllocation == null ? null : mAsyncLocationAllocation.getUrl();
  }

  public String getAsyncODCostMatrixService() {
    return mAsyncODCostMatrix == null ? null : mAsyncODCostMatrix.getUrl();
  }

  public String getAsyncRouteService() {
    return mAsyncRoute == null ? null : mAsyncRoute.getUrl();
  }

  public String getAsyncServiceAreaService() {
    return mAsyncServiceArea == null ? null : mAsyncServiceArea.getUrl();
  }

  public String getAsyncVrpService() {
    return mAsyncVRP == null ? null : mAsyncVRP.getUrl();
  }

  /**
   * Returns a read-only view over the stored list, so later changes to that list still show; if
   * the stored list is null, Collections.unmodifiableList throws NullPointerException.
   */
  public List<ElevationServiceInfo> getDefaultElevationServices() {
    return Collections.unmodifiableList(mDefaultElevationLayers);
  }

  public List<GeocodeServiceInfo> getGeocodeServices() {
    return Collections.unmodifiableList(mGeocode);
  }

  public String getGeoenrichmentService() {
    return mGeoenrichment == null ? null : mGeoenrichment.getUrl();
  }

  public String getGeometryService() {
    return mGeometry == null ? null : mGeometry.getUrl();
  }

  public String getHydrologyService() {
    return mHydrology == null ? null : mHydrology.getUrl();
  }

  public String getLocationTrackingService() {
    return mLocationTracking == null ? null : mLocationTracking.getUrl();
  }

  public String getPrintService() {
    return mPrintTask == null ? null : mPrintTask.getUrl();
  }

  /**
   * The sync closest-facility getter reads mClosestFacility, which has no prefix;
   * getSyncRouteService and getSyncServiceAreaService follow the same pattern with mRoute and
   * mServiceArea.
   */
  public String getSyncClosestFacilityService() {
    return mClosestFacility == null ? null : mClosestFacility.getUrl();
  }

  public String getSyncElevationService() {
    return mElevationSync == null ? null : mElevationSync.getUrl();
  }

  public String getSyncRouteService() {
    return mRoute == null ? null : mRoute.getUrl();
  }

  public String getSyncServiceAreaService() {
    return mServiceArea == null ? null : mServiceArea.getUrl();
  }

  public String getSyncVrpService() {
    return mSyncVRP == null ? null : mSyncVRP.getUrl();
  }

  public String getTrafficService() {
    return mTraffic == null ? null : mTraffic.getUrl();
  }

  @Override
  public Map<String, Object> getUnknownJson() {
    return mUnknownJson;
  }

  @Override
  public Map<String, Object> getUnsupportedJson() {
    return mUnsupportedJson;
  }

  /**
   * The argument is checked as non-empty before parsing. Unlike toJson, each call here builds a
   * fresh Gson instead of reusing a cached one.
   */
  public static HelperServices fromJson(String json) {
    ArgumentChecks.checkNotEmpty(json, "json");
    return PortalUtils.createDefaultGson().create().fromJson(json, HelperServices.class);
  }

  @Override
  public String toJson() {
    // The first call builds the Gson and stores it in mGson, and later calls reuse it; this check
    // is not synchronized.
    if (mGson == null) {
      mGson = PortalUtils.createDefaultGson().create();
    }
    return mGson.toJson(this);
  }

  /**
   * No setter or constructor assigns mUrl, so its value can only come from deserialization;
   * otherwise getUrl returns null. The class is non-static, so every instance is tied to an
   * enclosing HelperServices.
   */
  public class SimpleHelperService {
    private String mUrl = null;

    public String getUrl() {
      return mUrl;
    }
  }
}
