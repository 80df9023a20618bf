package com.esri.arcgisruntime.mapping.floor;

import callbacks.WrapperCallbacks;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreFloorFacility;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A floor facility.
 */
public final class FloorFacility {
  /**
   * Every wrapper shares this cache and callback. Only createFromInternal reads the cache, and
   * only a constructor called with addToCache true adds to it.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreFloorFacility, FloorFacility> WRAPPER_CALLBACK =
    WrapperCallbacks.FLOOR_FACILITY_CALLBACK;
  private static final InternalWrapperCache<CoreFloorFacility, FloorFacility> WRAPPER_CACHE =
    new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreFloorFacility mCoreFloorFacility;

  private FloorSite mSite;
  private Geometry mGeometry;

  /**
   * The instance registers itself in the cache only after mCoreFloorFacility is set, so the cached
   * wrapper is always fully built.
   */
  private FloorFacility(CoreFloorFacility coreFloorFacility, boolean addToCache) {
    mCoreFloorFacility = coreFloorFacility;

    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorFacility);
    }
  }

  /**
   * This always passes false, so these wrappers never enter WRAPPER_CACHE and each call yields a
   * distinct instance.
   */
  private static FloorFacility wrapUncached(CoreFloorFacility coreFloorFacility) {
    return new FloorFacility(coreFloorFacility, false);
  }

  // Creates a new wrapper without adding it to the wrapper cache.
  public static FloorFacility wrap(CoreFloorFacility coreFloorFacility) {
    // Unlike createFromInternal, there is no null check here. wrap(null) gives a wrapper whose
    // getters fail on first use.
    return wrapUncached(coreFloorFacility);
  }

  /**
   * Returns the FloorFacility for the given CoreFloorFacility.
   *
   * @param coreFloorFacility internal object
   * @return FloorFacility
   */
  public static FloorFacility createFromInternal(CoreFloorFacility coreFloorFacility) {
    // A null core object maps to a null wrapper rather than an exception.
    if (coreFloorFacility == null) {
      return null;
    }
    return WRAPPER_CACHE.a(coreFloorFacility);
  }

  /**
   * Returns the FacilityID for this FloorFacility.
   *
   * @return FacilityID
   */
  public String getFacilityId() {
    return mCoreFloorFacility.b();
  }

  /**
   * Returns the Geometry for this FloorFacility.
   *
   * @return Geometry
   */
  public Geometry getGeometry() {
    // The geometry is converted once and kept. If the conversion gives null, it is retried on
    // every call.
    if (mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorFacility.getGeometry());
    }

    return mGeometry;
  }

  /**
   * Returns the CoreFloorFacility for this FloorFacility.
   *
   * @return CoreFloorFacility
   */
  public CoreFloorFacility getInternal() {
    return mCoreFloorFacility;
  }

  /**
   * Returns the list of FloorLevels for this FloorFacility.
   *
   * @return List of FloorLevel
   */
  public List<FloorLevel> getLevels() {
    // A new list is converted on each call, so later changes in the core object show up here.
    return ResultListConverter.toList(mCoreFloorFacility.f());
  }

  /**
   * Returns the name for this FloorFacility.
   *
   * @return name
   */
  public String getName() {
    return mCoreFloorFacility.g();
  }

  /**
   * Returns the FloorSite associated with this FloorFacility.
   *
   * @return FloorSite
   */
  public FloorSite getSite() {
    // The site is kept after the first non-null result. A null core site gives null, and it is
    // looked up again on the next call.
    if (mSite == null) {
      mSite = FloorSite.createFromInternal(mCoreFloorFacility.h());
    }

    return mSite;
  }
}
