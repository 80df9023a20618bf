package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreLocationLineOfSight;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * This class defines a line of sight (LOS) between two locations (points).
 */
public final class LocationLineOfSight extends LineOfSight {

  private final CoreLocationLineOfSight mCoreLocationLineOfSight;
  
  /**
   * Assigned by the public constructor and the setters. On instances from createFromInternal
   * these are null until set or until a getter fetches them from the core object.
   */
  private Point mObserverLocation;  // Observer location.
  private Point mTargetLocation;  // Target location.

  /**
   * Creates a line of sight using {@link Point} (location) observer and target.
   *
   * @param observerLocation the observer location
   * @param targetLocation the target location
   */
  public LocationLineOfSight(Point observerLocation, Point targetLocation) {
    // The null checks live in createCoreLineOfSight because this(...) must come first. Both
    // locations are cached only after the core object exists.
    this(createCoreLineOfSight(observerLocation, targetLocation));
    mObserverLocation = observerLocation;
    mTargetLocation = targetLocation;
  }

  private LocationLineOfSight(CoreLocationLineOfSight coreLocationLineOfSight) {
    super(coreLocationLineOfSight);
    mCoreLocationLineOfSight = coreLocationLineOfSight;
  }

  private static CoreLocationLineOfSight createCoreLineOfSight(Point observerLocation, Point targetLocation) {
    ArgumentChecks.checkNotNull(observerLocation, "observerLocation");
    ArgumentChecks.checkNotNull(targetLocation, "targetLocation");

    return new CoreLocationLineOfSight(observerLocation.getInternal(), targetLocation.getInternal());
  }
  
  /**
   * Creates a location line of sight from an internal core API instance.
   *
   * @param coreLocationLineOfSight internal instance
   *
   * @return new instance to wrap the input internal object
   */
  public static LocationLineOfSight createFromInternal(final CoreLocationLineOfSight coreLocationLineOfSight) {
    return (coreLocationLineOfSight != null) ? new LocationLineOfSight(coreLocationLineOfSight) : null;
  }

  /**
   * Gets the internal core instance backing this object. Not intended to be called from client code.
   *
   * @return core location line of sight
   */
  @Override
  public CoreLocationLineOfSight getInternal() {
    return mCoreLocationLineOfSight;
  }

  /**
   * Gets the observer location (point).
   *
   * @return The observer location
   */
  public Point getObserverLocation() {
    if (mObserverLocation == null) {
      mObserverLocation = Point.createFromInternal(mCoreLocationLineOfSight.getObserverLocation());
    }
    return mObserverLocation;
  }

  /**
   * Gets the target location (point).
   *
   * @return The target location
   */
  public Point getTargetLocation() {
    if (mTargetLocation == null) {
      mTargetLocation = Point.createFromInternal(mCoreLocationLineOfSight.getTargetLocation());
    }
    return mTargetLocation;
  }

  /**
   * Sets the observer location (point).
   *
   * @param observerLocation Observer location to set, and cannot be {@code null}.
   */
  public void setObserverLocation(Point observerLocation) {
    ArgumentChecks.checkNotNull(observerLocation, "observerLocation");

    // The getter returns this cached Point and queries the core object only while it is null, so
    // both must be updated here.
    mObserverLocation = observerLocation;
    mCoreLocationLineOfSight.setObserverLocation(observerLocation.getInternal());
  }

  /**
   * Sets target location (point).
   *
   * @param targetLocation Target location to set, and cannot be {@code null}.
   */
  public void setTargetLocation(Point targetLocation) {
    ArgumentChecks.checkNotNull(targetLocation, "targetLocation");

    mTargetLocation = targetLocation;
    mCoreLocationLineOfSight.setTargetLocation(targetLocation.getInternal());
  }
}
