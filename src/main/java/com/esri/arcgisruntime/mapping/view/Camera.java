package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreCamera;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * An immutable helper class for defining the camera display and location within the view. Operations on a camera
 * return a new camera.
 */
public final class Camera {

  private final CoreCamera mCoreCamera;
  /**
   * This is not final because getLocation fills it on first use; it is never refreshed after that.
   */
  private Point mLocation;

  /**
   * Constructs a camera from specific latitude, longitude, altitude, heading, pitch and roll.
   *
   * @param latitude  the latitude
   * @param longitude the longitude
   * @param altitude  the altitude
   * @param heading   the heading
   * @param pitch     the pitch
   * @param roll      the roll
   */
  public Camera(double latitude, double longitude, double altitude, double heading,
      double pitch, double roll) {
    this(new CoreCamera(latitude, longitude, altitude, heading, pitch, roll));
  }

  /**
   * Constructs a camera at a specified location with a specified heading, pitch and roll.
   *
   * @param location the location
   * @param heading  the heading
   * @param pitch    the pitch
   * @param roll     the roll
   * @throws IllegalArgumentException if {@code location} is {@code null}
   */
  public Camera(Point location, double heading, double pitch, double roll) {
    // The null check lives in the static helper so it can run before the delegating constructor
    // call, throwing IllegalArgumentException rather than failing in the core.
    this(createAtLocation(location, heading, pitch, roll));
  }

  /**
   * Constructs a camera from a specific point (the focus point of the camera) and a distance from that focus point,
   * a heading, pitch and roll.
   *
   * @param lookAtPoint the look-at point
   * @param distance    the distance
   * @param heading     the heading
   * @param pitch       the pitch
   * @param roll        the roll
   */
  public Camera(Point lookAtPoint, double distance, double heading, double pitch, double roll) {
    // This overload differs from the location form only by the extra distance argument. Four
    // doubles after the Point make it a look-at camera, where the Point is the focus rather than
    // the camera position.
    this(createLookingAt(lookAtPoint, distance, heading, pitch, roll));
  }

  private Camera(CoreCamera builder) {
    mCoreCamera = builder;
  }

  /**
   * Constructs a camera from a transformation matrix.
   *
   * @param matrix the transformation matrix
   */
  public Camera(TransformationMatrix matrix) {
    // No explicit check is made here, so a null matrix fails with a NullPointerException from
    // getInternal, unlike the IllegalArgumentException thrown by the Point overloads.
    this(new CoreCamera(matrix.getInternal()));
  }

  /**
   * Creates a core camera at a specified location with a specified heading, pitch and roll.
   *
   * @throws IllegalArgumentException if {@code location} is {@code null}
   */
  private static CoreCamera createAtLocation(Point location, double heading, double pitch, double roll) {
    ArgumentChecks.throwIfNull(location, "location");

    return new CoreCamera(location.getInternal(), heading, pitch, roll);
  }

  /**
   * Creates a core camera from a specific point (the focus point of the camera) and a distance from that focus
   * point, a heading, pitch and roll.
   */
  private static CoreCamera createLookingAt(Point lookAtPoint, double distance, double heading, double pitch,
      double roll) {
    ArgumentChecks.throwIfNull(lookAtPoint, "lookAtPoint");

    return new CoreCamera(lookAtPoint.getInternal(), distance, heading, pitch, roll);
  }

  /**
   * Wraps the given core camera, or returns null if it is null.
   */
  public static Camera createFromInternal(CoreCamera value) {
    return (value != null) ? new Camera(value) : null;
  }

  /**
   * Creates an altitude up-shifted camera from the current camera.
   *
   * @param shift the amount of altitude to be shifted
   */
  public Camera elevate(double shift) {
    // Like every operation below, this returns a new Camera and leaves this one unchanged. A null
    // core result yields null through createFromInternal.
    return createFromInternal(mCoreCamera.elevate(shift));
  }

  /**
   * Returns the heading of the camera.
   */
  public double getHeading() {
    return mCoreCamera.getHeading();
  }

  public CoreCamera getInternal() {
    // This returns the wrapped core camera itself, not a copy.
    return mCoreCamera;
  }

  /**
   * Returns the 3 dimensional location of the camera.
   */
  public Point getLocation() {
    // The first call builds the Point from the core location; later calls return that same
    // instance.
    if (mLocation == null) {
      mLocation = Point.createFromInternal(mCoreCamera.getLocation());
    }

    return mLocation;
  }

  /**
   * Returns the pitch of the camera.
   */
  public double getPitch() {
    return mCoreCamera.getPitch();
  }

  /**
   * Returns the roll of the camera.
   */
  public double getRoll() {
    return mCoreCamera.getRoll();
  }

  /**
   * Returns a transformation matrix which defines the position and rotation of this camera.
   */
  public TransformationMatrix getTransformationMatrix() {
    return TransformationMatrix.createFromInternal(mCoreCamera.getTransformationMatrix());
  }

  /**
   * Creates a forward-shifted camera from the current camera.
   *
   * @param distance the amount of forward shift distance
   */
  public Camera moveForward(double distance) {
    return createFromInternal(mCoreCamera.moveForward(distance));
  }

  /**
   * Creates a camera with maintained attitude (, i.e. {@link #rotateTo(double, double, double)}) but moved to specified
   * location.
   *
   * @param location the target location
   */
  public Camera moveTo(Point location) {
    ArgumentChecks.throwIfNull(location, "location");

    // A null location throws IllegalArgumentException, the same as the other Point-taking
    // operations.
    return createFromInternal(mCoreCamera.moveTo(location.getInternal()));
  }

  /**
   * Creates a camera moved toward a target point.
   *
   * @param targetPoint the target point of the camera's attitude
   * @param distance    the distance
   * @throws IllegalArgumentException if {@code targetPoint} is {@code null}
   */
  public Camera moveToward(Point targetPoint, double distance) {
    ArgumentChecks.throwIfNull(targetPoint, "targetPoint");

    return createFromInternal(mCoreCamera.moveToward(targetPoint.getInternal(), distance));
  }

  /**
   * Creates a rotated camera around a target.
   *
   * @param targetPoint target point as the rotation center
   * @param heading     shifting amount of heading angle
   * @param pitch       shifting amount of pitch angle
   * @param roll        shifting amount of roll angle
   * @throws IllegalArgumentException if {@code targetPoint} is {@code null}
   */
  public Camera rotateAround(Point targetPoint, double heading, double pitch, double roll) {
    ArgumentChecks.throwIfNull(targetPoint, "targetPoint");

    // Here heading, pitch and roll are shift amounts around the target, unlike rotateTo, which
    // takes absolute target values.
    return createFromInternal(mCoreCamera.rotateAround(targetPoint.getInternal(), heading, pitch, roll));
  }

  /**
   * Creates a camera with specific heading, pitch and roll attitude.
   *
   * @param heading the target heading of the camera
   * @param pitch   the target pitch of the camera
   * @param roll    the target roll of the camera
   */
  public Camera rotateTo(double heading, double pitch, double roll) {
    return createFromInternal(mCoreCamera.rotateTo(heading, pitch, roll));
  }

  /**
   * Creates a closed-in camera.
   *
   * @param targetPoint the target point as the zoom center
   * @param distance    the distance to the target point
   * @throws IllegalArgumentException if {@code targetPoint} is {@code null}
   */
  public Camera zoomToward(Point targetPoint, double distance) {
    ArgumentChecks.throwIfNull(targetPoint, "targetPoint");

    return createFromInternal(mCoreCamera.zoomToward(targetPoint.getInternal(), distance));
  }
}
