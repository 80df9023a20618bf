package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreLocationViewshed;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.mapping.view.Camera;

/**
 * This class defines a location-based viewshed - a frustum that defines an
 * effective field of view.
 */
public final class LocationViewshed extends Viewshed {

  private final CoreLocationViewshed mCoreLocationViewshed;

  private Point mLocation; // The viewshed location (observer position), fetched lazily from the core object.
  
  /**
   * Creates a location viewshed using heading, pitch, location and field-of-view angles.
   *
   * @param location the observer location
   * @param headingAngle the heading angle in degrees
   * @param pitchAngle the pitch angle in degrees
   * @param horizontalAngle the field-of-view horizontal angle in degrees
   * @param verticalAngle the field-of-view vertical angle in degrees
   * @param minDistance the minimum distance
   * @param maxDistance the maximum distance
   */
  public LocationViewshed(Point location, double headingAngle, double pitchAngle, double horizontalAngle,
      double verticalAngle, double minDistance, double maxDistance) {
    // The location null check happens in createCoreFromLocation because this(...) must be the
    // first statement.
    this(
        createCoreFromLocation(location, headingAngle, pitchAngle, horizontalAngle, verticalAngle, minDistance,
            maxDistance));
  }

  /**
   * Creates a location viewshed from an internal core API instance.
   *
   * @param coreLocationViewshed internal instance
   *
   * @return new instance to wrap the input internal object
   */
  public static LocationViewshed createFromInternal(CoreLocationViewshed coreLocationViewshed) {
    return (coreLocationViewshed != null) ? new LocationViewshed(coreLocationViewshed) : null;
  }

  private LocationViewshed(CoreLocationViewshed coreLocationViewshed) {
    super(coreLocationViewshed);
    mCoreLocationViewshed = coreLocationViewshed;
  }

  /**
   * Creates a location viewshed using a {@link Camera}.
   *
   * @param camera the observer camera
   * @param minDistance the minimum distance
   * @param maxDistance the maximum distance
   */
  public LocationViewshed(Camera camera, double minDistance, double maxDistance) {
    // Heading, pitch and location are taken from the camera by the core object. mLocation stays
    // null and is filled on the first getLocation call.
    this(createCoreFromCamera(camera, minDistance, maxDistance));
  }

  private static CoreLocationViewshed createCoreFromLocation(Point location, double headingAngle, double pitchAngle,
      double horizontalAngle, double verticalAngle, double minDistance, double maxDistance) {
    ArgumentChecks.checkNotNull(location, "location");
    CoreLocationViewshed coreViewshed = new CoreLocationViewshed(location.getInternal(), headingAngle,
        pitchAngle, horizontalAngle, verticalAngle, minDistance, maxDistance);
    return coreViewshed;
  }
  
  private static CoreLocationViewshed createCoreFromCamera(Camera camera, double minDistance, double maxDistance) {
    ArgumentChecks.checkNotNull(camera, "camera");

    CoreLocationViewshed coreViewshed = new CoreLocationViewshed(camera.getInternal(), minDistance, maxDistance);
    return coreViewshed;
  } 
  
  /**
   * Gets the heading direction, in degrees.
   *
   * @return The heading direction, in degrees
   */
  public double getHeading() {
    return mCoreLocationViewshed.getHeading();
  }

  /**
   * Gets the internal core instance backing this object. Not intended to be called from client code.
   *
   * @return core location viewshed
   */
  @Override
  public CoreLocationViewshed getInternal() {
    return mCoreLocationViewshed;
  }

	/**
	 * Gets the geographic location of the observer creating this Viewshed.
	 *
	 * @return The geographic location of the observer creating this Viewshed
	 */
  public Point getLocation() {
    // Null means either not yet read or cleared by updateFromCamera. Either way the value is taken
    // from the core object and kept.
    if (mLocation == null) {
      mLocation = Point.createFromInternal(mCoreLocationViewshed.getLocation());
    }
    return mLocation;
  }

  /**
   * Gets the pitch angle, in degrees.
   *
   * @return The pitch angle, in degrees
   */
  public double getPitch() {
    return mCoreLocationViewshed.getPitch();
  }

  /**
   * Sets the heading direction, in degrees.
   *
   * @param headingAngle the heading direction, in degrees
   */
  public void setHeading(double headingAngle) {
    // Heading and pitch are not cached; getHeading and getPitch always read the core object.
    mCoreLocationViewshed.setHeading(headingAngle);
  }

  /**
   * Sets the geographic location of the observer creating this Viewshed.
   *
   * @param location the geographic location of the observer creating this Viewshed
   */
  public void setLocation(Point location) {
    ArgumentChecks.checkNotNull(location, "location");
    // Caches the caller's Point, so getLocation returns this instance until updateFromCamera
    // clears it.
    mLocation = location;
    mCoreLocationViewshed.setLocation(location.getInternal());
  }

  /**
   * Sets the pitch angle, in degrees.
   *
   * @param pitchAngle the pitch angle, in degrees
   */
  public void setPitch(double pitchAngle) {
    mCoreLocationViewshed.setPitch(pitchAngle);
  }

  /**
   * Updates heading, pitch and location using a camera.
   *
   * @param camera The camera to use to update viewshed
   */
  public void updateFromCamera(Camera camera) {
    ArgumentChecks.checkNotNull(camera, "camera");
    mCoreLocationViewshed.updateFromCamera(camera.getInternal());
    // The camera changes the location inside the core object. Clearing the cache makes the next
    // getLocation read the new value instead of a stale Point.
    mLocation = null;
  }
}
