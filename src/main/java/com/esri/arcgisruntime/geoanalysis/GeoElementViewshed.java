package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.internal.jni.CoreGeoElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoElementViewshed;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.mapping.GeoElement;

/**
 * Describes the volume that is visible from a point defined by a {@link GeoElement}.
 * <p>
 * The viewshed is represented as a pyramid. It has a position (apex), and its direction is expressed either as
 * heading and pitch or as a look point. The pyramid also has horizontal/vertical angle and near/far distance
 * that represent the sight range.
 */
public final class GeoElementViewshed extends Viewshed {

  /**
   * Held in Java so getGeoElement returns the same instance on every call.
   */
  private final GeoElement mGeoElement;
  private final CoreGeoElementViewshed mCoreGeoElementViewshed;

  /**
   * Wraps an existing core viewshed. The observer element is mapped back from the element the core
   * object reports.
   */
  private GeoElementViewshed(CoreGeoElementViewshed coreGeoElementViewshed) {
    super(coreGeoElementViewshed);

    mCoreGeoElementViewshed = coreGeoElementViewshed;

    com.esri.arcgisruntime.internal.jni.CoreGeoElement observerCoreGeoElement = mCoreGeoElementViewshed.getGeoElement();
    mGeoElement = (GeoElement) CoreElementMapper.fromCoreGeoElement(observerCoreGeoElement);
  }

  /**
   * Used by the public constructor, so getGeoElement returns exactly the element the caller
   * passed.
   */
  private GeoElementViewshed(CoreGeoElementViewshed coreGeoElementViewshed, GeoElement geoElement) {
    super(coreGeoElementViewshed);

    mCoreGeoElementViewshed = coreGeoElementViewshed;
    mGeoElement = geoElement;
  }

  /**
   * Constructs a viewshed based on a GeoElement that represents an observer
   *
   * @param geoElement         The GeoElement that represents the viewer's position
   * @param headingDegrees     The direction the viewer is facing, in degrees
   * @param pitchDegrees       The angle of the viewer to the horizon, in degrees. 0 represents the horizon.
   * @param nearDistanceMeters The minimum visible distance, in meters
   * @param farDistanceMeters  The maximum visible distance, in meters
   * @param horizontalAngles   The horizontal angular coverage, in degrees. This number must be between 0 and 360,
   *                           exclusive
   * @param verticalAngle      The vertical angular coverage, in degrees. This number must be between 0 and 180,
   *                           exclusive
   */
  public GeoElementViewshed(GeoElement geoElement, double headingDegrees, double pitchDegrees,
                            double nearDistanceMeters, double farDistanceMeters, double horizontalAngles, double verticalAngle) {
    // Checking and conversion run in a static helper because this(...) must be the first statement
    // of the constructor.
    this(createCoreViewshed(geoElement, headingDegrees, pitchDegrees, nearDistanceMeters, farDistanceMeters, horizontalAngles, verticalAngle), geoElement);
  }

  private static CoreGeoElementViewshed createCoreViewshed(GeoElement geoElement, double headingDegrees,
                                                           double pitchDegrees, double nearDistanceMeters, double farDistanceMeters,
                                                           double horizontalAngles, double verticalAngle) {
    // Only geoElement is checked here. Heading, pitch, distances and angles are passed to the core
    // constructor as given.
    ArgumentChecks.checkNotNull(geoElement, "geoElement");

    CoreGeoElement coreGeoElement = CoreElementMapper.toCoreGeoElement(geoElement);
    return new CoreGeoElementViewshed(coreGeoElement, headingDegrees, pitchDegrees, nearDistanceMeters,
        farDistanceMeters, horizontalAngles, verticalAngle);
  }


  /**
   * Creates a GeoElementViewshed by providing an object containing the input parameters and internal objects used
   * to create the GeoElementViewshed
   *
   * @param internal native core object providing input parameters used to create the Viewshed
   * @return GeoElementViewshed based on the object provided by the internal parameter. This parameter can be null
   */
  public static GeoElementViewshed createFromInternal(CoreGeoElementViewshed internal) {
    // Null in, null out.
    return ((internal == null) ? null : new GeoElementViewshed(internal));
  }

  /**
   * Returns the GeoElement being used by this viewshed to represent an observer.
   */
  public GeoElement getGeoElement() {
    return mGeoElement;
  }

  /**
   * Returns the offset that is added to the heading of the geoElement.
   *
   * @return offset added to the heading, in degrees
   */
  public double getHeadingOffset() {
    // Read from the core object on every call; the offset values are not cached in this class.
    return mCoreGeoElementViewshed.getHeadingOffset();
  }

  @Override
  public CoreGeoElementViewshed getInternal() {
    return mCoreGeoElementViewshed;
  }

  /**
   * Returns the meters that the x coordinate will be changed from the projected geoElement position coordinates
   *
   * @return meters that the position will change in the x direction
   */
  public double getOffsetX() {
    // The offset getters and setters go straight to the core object, with no caching or range
    // check here.
    return mCoreGeoElementViewshed.getOffsetX();
  }

  /**
   * Returns the meters that the y coordinate will be changed from the projected geoElement position coordinates
   *
   * @return meters that the position will change in the y direction
   */
  public double getOffsetY() {
    return mCoreGeoElementViewshed.getOffsetY();
  }

  /**
   * Returns the meters that the z coordinate will be changed from the projected geoElement position coordinates
   *
   * @return meters that the position will change in the z direction
   */
  public double getOffsetZ() {
    return mCoreGeoElementViewshed.getOffsetZ();
  }

  /**
   * Returns the angle that is added to the pitch of the geoElement.
   *
   * @return angle added to the pitch, in degrees
   */
  public double getPitchOffset() {
    return mCoreGeoElementViewshed.getPitchOffset();
  }

  /**
   * Define offset in degrees from the heading of the geoElement
   *
   * @param headingOffset offset value in degrees
   */
  public void setHeadingOffset(double headingOffset) {
    // Applied to the core object immediately; any double is accepted here.
    mCoreGeoElementViewshed.setHeadingOffset(headingOffset);
  }

  /**
   * Set the value of the observer offset's x coordinate, in meters.
   *
   * @param observerOffsetX a double representing the value of the observer offset in the x direction
   */
  public void setOffsetX(double observerOffsetX) {
    mCoreGeoElementViewshed.setOffsetX(observerOffsetX);
  }

  /**
   * Set the value of the observer offset's y coordinate, in meters.
   *
   * @param observerOffsetY a double representing the value of the observer offset in the y direction
   */
  public void setOffsetY(double observerOffsetY) {
    mCoreGeoElementViewshed.setOffsetY(observerOffsetY);
  }

  /**
   * Set the value of the observer offset's z coordinate, in meters.
   *
   * @param observerOffsetZ a double representing the value of the observer offset in the z direction
   */
  public void setOffsetZ(double observerOffsetZ) {
    mCoreGeoElementViewshed.setOffsetZ(observerOffsetZ);
  }

  /**
   * Define offset in degrees from the pitch of the geoElement
   *
   * @param pitchOffset offset value in degrees
   */
  public void setPitchOffset(double pitchOffset) {
    mCoreGeoElementViewshed.setPitchOffset(pitchOffset);
  }
}
