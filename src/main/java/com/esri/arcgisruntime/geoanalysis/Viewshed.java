package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.internal.jni.CoreViewshed;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A class to define a viewshed - a frustum that defines an
 * effective field of view. This class also provides information on how obstructed and visible
 * areas are highlighted.
 */
public abstract class Viewshed extends Analysis {

  private final CoreViewshed mCoreViewshed;

  /**
   * Gets the frustum outline color.
   *
   * @return The frustum outline color
   */
  public static int getFrustumOutlineColor() {
    // The colors are static on CoreViewshed, so one setting applies to every viewshed, not to a
    // single instance.
    return CoreTypeConverter.toColor(CoreViewshed.getFrustumOutlineColor());
  }

  /**
   * Gets the obstructed color. 
   *
   * @return The obstruction color
   */
  public static int getObstructedColor() {
    return CoreTypeConverter.toColor(CoreViewshed.getObstructedColor());
  }

  /**
   * Gets the visible color. 
   *
   * @return The visible color
   */
  public static int getVisibleColor() {
    return CoreTypeConverter.toColor(CoreViewshed.getVisibleColor());
  }

  /**
   * Sets the frustum outline color.
   *
   * @param color the frustum outline color 
   */
  public static void setFrustumOutlineColor(int color) {
    // Converts the int color to the core format. The change affects all viewsheds, including ones
    // already created.
    CoreViewshed.setFrustumOutlineColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Sets the obstructed color.
   *
   * @param color The color indicating obstructed areas
   */
  public static void setObstructedColor(int color) {
    CoreViewshed.setObstructedColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Sets the visible color.
   *
   * @param color the visible color 
   */
  public static void setVisibleColor(int color) {
    CoreViewshed.setVisibleColor(CoreTypeConverter.toCoreColor(color));
  }

  /**
   * Constructor.
   *
   * @param coreViewshed CoreViewshed to wrap
   */
  public Viewshed(CoreViewshed coreViewshed) {
    // Subclasses keep their own typed reference to the same core object. This one backs the shared
    // angle, distance and outline accessors.
    super(coreViewshed);
    mCoreViewshed = coreViewshed;
  }

  /**
   * Gets the horizontal angle, in degrees.
   *
   * @return The horizontal angle, in degrees
   */
  public double getHorizontalAngle() {
    return mCoreViewshed.getHorizontalAngle();
  }

  /**
   * Gets the internal core instance backing this object.
   * Not intended to be called from client code.
   *
   * @return core viewshed
   */
  @Override
  public CoreViewshed getInternal() {
    return mCoreViewshed;
  }

  /**
   * Gets the maximum distance of viewshed.
   *
   * @return The max distance of viewshed
   */
  public double getMaxDistance() {
    return mCoreViewshed.getMaxDistance();
  }

  /**
   * Gets the minimum distance of viewshed.
   *
   * @return The min distance of viewshed
   */
  public double getMinDistance() {
    return mCoreViewshed.getMinDistance();
  }

  /**
   * Gets the vertical angle, in degrees.
   *
   * @return The vertical angle, in degrees
   */
  public double getVerticalAngle() {
    return mCoreViewshed.getVerticalAngle();
  }

  /**
   * Returns whether or not the outline is displayed for the viewshed.
   * 
   * @return <code>true</code> if outline will be displayed; <code>false</code> otherwise.
   */
  public boolean isFrustumOutlineVisibile() {
    return mCoreViewshed.isFrustumOutlineVisible();
  }

  /**
   * Sets whether or not the outline is displayed for the viewshed.
   *
   * @param isVisible the boolean value indicating when outline will be displayed.
   */
  public void setFrustumOutlineVisible(boolean isVisible) {
    // Outline visibility is per instance, while the outline color set through
    // setFrustumOutlineColor is shared.
    mCoreViewshed.setFrustumOutlineVisible(isVisible);
  }

  /**
   * Sets the horizontal angle, in degrees.
   *
   * @param horizontalAngle the horizontal angle, in degrees
   */
  public void setHorizontalAngle(double horizontalAngle) {
    mCoreViewshed.setHorizontalAngle(horizontalAngle);
  }

  /**
   * Sets the maximum distance of viewshed.
   *
   * @param maxDistance The max distance of viewshed
   */
  public void setMaxDistance(double maxDistance) {
    // The value is passed straight to the core object. No range or ordering check against the
    // minimum distance is applied here.
    mCoreViewshed.setMaxDistance(maxDistance);
  }

  /**
   * Sets the minimum distance of viewshed.
   *
   * @param minDistance The min distance of viewshed
   */
  public void setMinDistance(double minDistance) {
    mCoreViewshed.setMinDistance(minDistance);
  }

  /**
   * Sets the vertical angle, in degrees.
   *
   * @param verticalAngle the vertical angle, in degrees
   */
  public void setVerticalAngle(double verticalAngle) {
    mCoreViewshed.setVerticalAngle(verticalAngle);
  }
}
