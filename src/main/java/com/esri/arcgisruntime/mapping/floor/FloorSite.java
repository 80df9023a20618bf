package com.esri.arcgisruntime.mapping.floor;

import callbacks.WrapperCallbacks;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreFloorSite;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A floor site, holding one or more facilities.
 */
public class FloorSite {
  /**
   * Same wrapper-cache scheme as the other floor types. Only createFromInternal reads
   * WRAPPER_CACHE.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreFloorSite, FloorSite> WRAPPER_CALLBACK =
    WrapperCallbacks.FLOOR_SITE_CALLBACK;
  private static final InternalWrapperCache<CoreFloorSite, FloorSite> WRAPPER_CACHE =
    new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreFloorSite mCoreFloorSite;

  private Geometry mGeometry;

  /**
   * The core field is set before the instance is registered in WRAPPER_CACHE.
   */
  private FloorSite(CoreFloorSite coreFloorSite, boolean addToCache) {
    mCoreFloorSite = coreFloorSite;

    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorSite);
    }
  }

  private static FloorSite wrapUncached(CoreFloorSite coreFloorSite) {
    return new FloorSite(coreFloorSite, false);
  }

  // Creates a new wrapper without adding it to the wrapper cache.
  public static FloorSite wrap(CoreFloorSite coreFloorSite) {
    // No null check is done and the result is never cached, so each call creates a new FloorSite.
    return wrapUncached(coreFloorSite);
  }

  /**
   * Returns the FloorSite for the given CoreFloorSite.
   *
   * @param coreFloorSite internal object
   * @return FloorSite
   */
  public static FloorSite createFromInternal(CoreFloorSite coreFloorSite) {
    // A null core site maps to a null wrapper.
    if (coreFloorSite == null) {
      return null;
    }
    return WRAPPER_CACHE.a(coreFloorSite);
  }

  /**
   * Returns the list of FloorFacilities for this FloorSite.
   *
   * @return List of FloorFacility
   */
  public List<FloorFacility> getFacilities() {
    // A new list is converted on each call, so it reflects the core site's current facilities.
    return ResultListConverter.toList(mCoreFloorSite.b());
  }

  /**
   * Returns the Geometry for this FloorSite.
   *
   * @return Geometry
   */
  public Geometry getGeometry() {
    // The geometry is converted once and kept. A null result is retried on the next call.
    if (mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorSite.getGeometry());
    }

    return mGeometry;
  }

  /**
   * Returns the CoreFloorSite for this FloorSite.
   *
   * @return CoreFloorSite
   */
  public CoreFloorSite getInternal() {
    return mCoreFloorSite;
  }

  /**
   * Returns the FloorSite name.
   *
   * @return name
   */
  public String getName() {
    return mCoreFloorSite.f();
  }

  /**
   * Returns the SiteID for this FloorSite.
   *
   * @return SiteID
   */
  public String getSiteId() {
    return mCoreFloorSite.g();
  }
}
