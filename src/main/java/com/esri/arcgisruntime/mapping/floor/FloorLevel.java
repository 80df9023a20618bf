package com.esri.arcgisruntime.mapping.floor;

import callbacks.FloorLevelCallbacks;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreFloorLevel;

/**
 * A floor level.
 */
public final class FloorLevel {
  /**
   * Same caching scheme as FloorFacility: only createFromInternal consults WRAPPER_CACHE.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreFloorLevel, FloorLevel> WRAPPER_CALLBACK =
    FloorLevelCallbacks.FLOOR_LEVEL_CALLBACK;
  private static final InternalWrapperCache<CoreFloorLevel, FloorLevel> WRAPPER_CACHE =
    new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreFloorLevel mCoreFloorLevel;

  private FloorFacility mFacility;
  private Geometry mGeometry;

  /**
   * The core field is assigned before the wrapper is registered, so the cache never holds a
   * half-built instance.
   */
  private FloorLevel(CoreFloorLevel coreFloorLevel, boolean addToCache) {
    mCoreFloorLevel = coreFloorLevel;

    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorLevel);
    }
  }

  private static FloorLevel wrapUncached(CoreFloorLevel coreFloorLevel) {
    return new FloorLevel(coreFloorLevel, false);
  }

  // Creates a new wrapper without adding it to the wrapper cache.
  public static FloorLevel wrap(CoreFloorLevel coreFloorLevel) {
    // This does no null check and never caches, so repeated calls give different FloorLevel
    // objects for one core level.
    return wrapUncached(coreFloorLevel);
  }

  /**
   * Returns the FloorLevel for the given CoreFloorLevel.
   *
   * @param coreFloorLevel internal object
   * @return FloorLevel
   */
  public static FloorLevel createFromInternal(CoreFloorLevel coreFloorLevel) {
    // A null core level maps to a null wrapper.
    if (coreFloorLevel == null) {
      return null;
    }
    return WRAPPER_CACHE.a(coreFloorLevel);
  }

  /**
   * Returns the FloorFacility associated with this FloorLevel.
   *
   * @return FloorFacility
   */
  public FloorFacility getFacility() {
    // The facility goes through FloorFacility.createFromInternal, so a null core facility yields
    // null and is fetched again next time.
    if (mFacility == null) {
      mFacility = FloorFacility.createFromInternal(mCoreFloorLevel.b());
    }

    return mFacility;
  }

  /**
   * Returns the Geometry for this FloorLevel.
   *
   * @return Geometry
   */
  public Geometry getGeometry() {
    // The geometry is converted once and kept. A null result is not remembered, so it is converted
    // again on the next call.
    if (mGeometry == null) {
      mGeometry = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorLevel.getGeometry());
    }

    return mGeometry;
  }

  /**
   * Returns the CoreFloorLevel for this FloorLevel.
   *
   * @return CoreFloorLevel
   */
  public CoreFloorLevel getInternal() {
    return mCoreFloorLevel;
  }

  /**
   * Returns the LevelID for this FloorLevel.
   *
   * @return LevelID
   */
  public String getLevelId() {
    return mCoreFloorLevel.g();
  }

  /**
   * Returns the level number for this FloorLevel.
   *
   * @return level number
   */
  public int getLevelNumber() {
    return mCoreFloorLevel.h();
  }

  /**
   * Returns the long name for this FloorLevel.
   *
   * @return long name
   */
  public String getLongName() {
    return mCoreFloorLevel.i();
  }

  /**
   * Returns the short name for this FloorLevel.
   *
   * @return short name
   */
  public String getShortName() {
    return mCoreFloorLevel.j();
  }

  /**
   * Returns the vertical order for this FloorLevel.
   *
   * @return vertical order
   */
  public int getVerticalOrder() {
    return mCoreFloorLevel.k();
  }

  /**
   * Returns whether this FloorLevel is currently visible.
   *
   * @return true if visible
   */
  public boolean isVisible() {
    // Visibility is read from the core object on every call, and setVisible writes straight to it.
    // No Java-side copy needs to be kept in step.
    return mCoreFloorLevel.f();
  }

  /**
   * Controls whether this FloorLevel is visible or not.
   *
   * @param visible true if visible
   */
  public void setVisible(boolean visible) {
    mCoreFloorLevel.a(visible);
  }
}
