package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreCamera;
import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.jni.CoreViewpoint;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.mapping.view.Camera;

import java.util.Collections;
import java.util.Map;

/**
 * A viewpoint defined as either a target geometry or a combination of a
 * {@link Point} center and a scale value.
 *
 * <ul>
 * <li><p>A viewpoint is a static definition and does not change or reflect
 * the current state of a map.</p></li>
 * <li><p>The {@link #createFromInternal createFromInternal} method is used in the package to construct
 * a Viewpoint wrapping a {@link CoreViewpoint}.</p></li>
 * </ul>
 */
public final class Viewpoint implements JsonSerializable {
  private static final String EXCEPTION_MSG_NULL_CENTER_POINT_ARG = "center argument must not be null";
  private static final String EXCEPTION_MSG_NULL_TARGET_EXTENT_ARG = "targetExtent argument must not be null";
  /**
   * Rotation must be zero or more. There is no upper bound here, so a rotation of 400 is accepted.
   */
  private static final String EXCEPTION_MSG_INVALID_ROTATION_ARG = "rotation argument must not be less than zero";
  private static final String EXCEPTION_MSG_INVALID_SCALE_ARG = "scale argument must not be less than or equal to zero";
  /**
   * The core viewpoint is the source of truth. Target geometry and camera are cached wrappers,
   * filled by some constructors or on first get.
   */
  private final CoreViewpoint mCoreViewpoint;
  private Geometry mTargetGeometry;
  private Camera mCamera;
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;

  /**
   * Constructs a Viewpoint with the given latitude, longitude and scale values.
   *
   * @param latitude  vertical latitude of the viewpoint's center
   * @param longitude horizontal longitude of the viewpoint's center
   * @param scale     the viewpoint scale value; must be greater than 0
   * @throws IllegalArgumentException if the specified scale is less than or equal to 0
   */
  public Viewpoint(double latitude, double longitude, double scale) {
    // validateScale runs while the arguments to this(...) are evaluated, so a bad scale throws
    // before any core viewpoint exists.
    this(new CoreViewpoint(latitude, longitude, validateScale(scale)));
  }

  /**
   * Constructs a Viewpoint with the given latitude, longitude, scale, and camera location/orientation values.
   *
   * @param latitude the viewpoint's centerPoint latitude
   * @param longitude the viewpoint's centerPoint longitude
   * @param scale the viewpoint scale; must be greater than 0
   * @param camera the Camera (location and orientation)
   * @throws IllegalArgumentException if the specified scale is less than or equal to 0
   * @see #getCamera()
   */
  public Viewpoint(double latitude, double longitude, double scale, Camera camera) {
    // The caller's Camera is cached, so getCamera returns that same object instead of converting
    // from the core.
    this(new CoreViewpoint(latitude, longitude, validateScale(scale), toCoreCamera(camera)));
    mCamera = camera;
  }

  /**
   * Constructs a viewpoint defined by a target geometry.
   *
   * @param targetExtent The Envelope geometry
   * @throws IllegalArgumentException if the specified targetExtent is null
   */
  public Viewpoint(Envelope targetExtent) {
    // toCoreEnvelope throws IllegalArgumentException for a null extent before the core viewpoint
    // is built.
    this(new CoreViewpoint(toCoreEnvelope(targetExtent)));
    mTargetGeometry = targetExtent;
  }

  /**
   * Constructs a viewpoint defined by a target geometry and a rotation.
   *
   * @param targetExtent the Envelope geometry
   * @param rotation     viewpoint rotation in degrees
   * @throws IllegalArgumentException if the specified targetExtent is null
   * @throws IllegalArgumentException if the specified rotation is less than 0.
   */
  public Viewpoint(Envelope targetExtent, double rotation) {
    // Arguments are evaluated left to right, so a null extent is reported before a negative
    // rotation.
    this(new CoreViewpoint(toCoreEnvelope(targetExtent), validateRotation(rotation)));
    mTargetGeometry = targetExtent;
  }

  /**
   * Constructs a Viewpoint defined by a target geometry, rotation and camera.
   *
   * @param targetExtent the Envelope geometry
   * @param rotation     viewpoint rotation in degrees
   * @param camera       Camera location/orientation values
   * @throws IllegalArgumentException if the specified targetExtent is null
   * @throws IllegalArgumentException if the specified rotation is less than 0.
   * @see #getCamera()
   */
  public Viewpoint(Envelope targetExtent, double rotation, Camera camera) {
    this(new CoreViewpoint(toCoreEnvelope(targetExtent), validateRotation(rotation), toCoreCamera(camera)));
    mTargetGeometry = targetExtent;
    mCamera = camera;
  }

  /**
   * Constructs a viewpoint defined by a target geometry and camera.
   *
   * @param targetExtent The Envelope geometry
   * @param camera Camera location/orientation values
   * @throws IllegalArgumentException if the targetExtent argument is null
   */
  public Viewpoint(Envelope targetExtent, Camera camera) {
    this(new CoreViewpoint(toCoreEnvelope(targetExtent), toCoreCamera(camera)));
    mTargetGeometry = targetExtent;
    mCamera = camera;
  }

  /**
   * Constructs a viewpoint defined by a center point and scale value.
   *
   * @param center the viewpoint's center
   * @param scale  the viewpoint scale value; must be greater than 0
   * @throws IllegalArgumentException if the specified center is null
   * @throws IllegalArgumentException if the specified scale is less than or equal to 0
   */
  public Viewpoint(Point center, double scale) {
    // The center point itself is cached as the target geometry.
    this(new CoreViewpoint(toCorePoint(center), validateScale(scale)));
    mTargetGeometry = center;
  }

  /**
   * Constructs a viewpoint defined by a center point, scale, and rotation.
   *
   * @param center   the viewpoint's center
   * @param scale    the viewpoint scale value; must be greater than 0
   * @param rotation the viewpoint rotation in degrees
   * @throws IllegalArgumentException if the specified center is null
   * @throws IllegalArgumentException if the specified scale is less than or equal to 0.
   * @throws IllegalArgumentException if the specified rotation is less than 0.
   */
  public Viewpoint(Point center, double scale, double rotation) {
    this(new CoreViewpoint(toCorePoint(center), validateScale(scale), validateRotation(rotation)));
    mTargetGeometry = center;
  }

  /**
   * Constructs a Viewpoint defined by a centerPoint, scale, rotation and camera.
   *
   * @param centerPoint the viewpoint's centerPoint
   * @param scale       the viewpoint scale; must be greater than 0
   * @param rotation    the viewpoint rotation in degrees
   * @param camera      the Camera
   */
  public Viewpoint(Point centerPoint, double scale, double rotation, Camera camera) {
    // The target geometry is not cached here. getTargetGeometry converts it from the core
    // viewpoint on first call.
    this(new CoreViewpoint(toCorePoint(centerPoint), validateScale(scale), validateRotation(rotation),
        toCoreCamera(camera)));
    mCamera = camera;
  }

  /**
   * Constructs a viewpoint defined by a center point, scale, and camera.
   *
   * @param center    the viewpoint's center
   * @param scale     the viewpoint scale value
   * @param camera    the Camera location/orientation values
   * @throws IllegalArgumentException if the specified center is null
   * @throws IllegalArgumentException if the specified scale is less than or equal to 0
   */
  public Viewpoint(Point center, double scale, Camera camera) {
    // As above, only the camera is cached; the target geometry comes from the core when first
    // requested.
    this(new CoreViewpoint(toCorePoint(center), validateScale(scale), toCoreCamera(camera)));
    mCamera = camera;
  }

  /**
   * Constructs a viewpoint from a given CoreViewpoint object.
   *
   * @param viewpoint CoreViewpoint to use to initialize this Viewpoint
   */
  private Viewpoint(CoreViewpoint viewpoint) {
    mCoreViewpoint = viewpoint;
  }

  /**
   * NaN passes this check, because comparisons with NaN are always false.
   */
  private static double validateRotation(double rotation) {
    if (rotation < 0) {
      throw new IllegalArgumentException(EXCEPTION_MSG_INVALID_ROTATION_ARG);
    }
    return rotation;
  }

  /**
   * A null camera is rejected through ArgumentChecks, not with the messages used for a null extent
   * or center.
   */
  private static CoreCamera toCoreCamera(Camera camera) {
    ArgumentChecks.requireNonNull(camera, "camera");
    return camera.getInternal();
  }

  private static CoreEnvelope toCoreEnvelope(Envelope targetExtent) {
    if (targetExtent == null) {
      throw new IllegalArgumentException(EXCEPTION_MSG_NULL_TARGET_EXTENT_ARG);
    }
    return targetExtent.getInternal();
  }

  private static CorePoint toCorePoint(Point center) {
    if (center == null) {
      throw new IllegalArgumentException(EXCEPTION_MSG_NULL_CENTER_POINT_ARG);

    }
    return center.getInternal();
  }

  /**
   * Zero and negatives are rejected, e.g. 0.0 or -1. NaN passes, because comparisons with NaN are
   * always false.
   */
  private static double validateScale(double scale) {
    if (scale <= 0) {
      throw new IllegalArgumentException(EXCEPTION_MSG_INVALID_SCALE_ARG);
    }
    return scale;
  }

  /**
   * Creates a Viewpoint wrapping the given CoreViewpoint.
   *
   * @param coreViewpoint the CoreViewpoint to use
   * @return the instance, or null if coreViewpoint is null
   */
  public static Viewpoint createFromInternal(CoreViewpoint coreViewpoint) {
    // Each call creates a new wrapper with empty caches, so cached geometry and camera are never
    // shared between wrappers.
    return coreViewpoint != null ? new Viewpoint(coreViewpoint) : null;
  }

  /**
   * Creates a Viewpoint object from JSON.
   *
   * @param json JSON to use to create Viewpoint object.
   * @return the new Viewpoint created from a JSON
   */
  public static Viewpoint fromJson(String json) {
    // Null or empty JSON is rejected before parsing. If the core parser returns null, this returns
    // null rather than throwing.
    ArgumentChecks.requireNonEmpty(json, "json");
    return createFromInternal(CoreViewpoint.fromJson(json));
  }

  /**
   * Gets the camera (location and orientation) of this viewpoint.
   *
   * @return the Camera location/orientation values
   * @see #getRotation()
   */
  public Camera getCamera() {
    // Converted once from the core and then reused. Constructors that take a camera fill this
    // cache up front.
    if (mCamera == null) {
      mCamera = CoreTypeConverter.fromCoreCamera(mCoreViewpoint.getCamera());
    }
    return mCamera;
  }

  /**
   * Returns the CoreViewpoint for this Viewpoint.
   *
   * @return the CoreViewpoint
   */
  public CoreViewpoint getInternal() {
    return mCoreViewpoint;
  }

  /**
   * The viewpoint rotation in degrees.
   *
   * @return viewpoint rotation in degrees
   * @see #getCamera()
   * @see #getTargetGeometry()
   * @see #getTargetScale()
   */
  public double getRotation() {
    return mCoreViewpoint.getRotation();
  }

  /**
   * Gets the target geometry associated with this viewpoint.
   *
   * @return a geometry object
   * @see Type
   */
  public Geometry getTargetGeometry() {
    // Constructors taking an envelope, or a center without a camera, fill this cache. Otherwise it
    // is converted from the core once.
    if (mTargetGeometry == null) {
      mTargetGeometry = CoreTypeConverter.fromCoreGeometry(mCoreViewpoint.getTargetGeometry());
    }
    return mTargetGeometry;
  }

  /**
   * Returns the target scale value.
   *
   * @return the target scale value
   * @see #getTargetGeometry()
   */
  public double getTargetScale() {
    return mCoreViewpoint.getTargetScale();
  }

  /**
   * Gets the type of this viewpoint.
   *
   * <p>Returns {@link Type#CENTER_AND_SCALE} if this
   * Viewpoint is defined by a center point and scale value.</p>
   *
   * <p>Returns {@link Type#BOUNDING_GEOMETRY} if this
   * Viewpoint is defined by a bounding geometry.</p>
   *
   * @see #getRotation()
   * @see #getCamera()
   *
   * @return the viewpoint Type
   */
  public Type getType() {
    return CoreTypeConverter.fromCoreViewpointType(mCoreViewpoint.getType());
  }

  /**
   * Gets an unmodifiable map containing the set of JSON elements inside an object
   * that are not recognized as named properties or arrays.
   *
   * @return the set of unrecognized JSON elements
   */
  @Override
  public Map<String,Object> getUnknownJson() {
    // Built once and wrapped as unmodifiable, so repeated calls return the same map and callers
    // cannot change it.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreViewpoint.getUnknownJson()));
    }
    return mUnknownJson;
  }

  /**
   * Gets an unmodifiable map containing the set of JSON elements inside an object
   * that are not supported.
   *
   * @return the set of unsupported JSON elements
   */
  @Override
  public Map<String,Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreViewpoint.getUnsupportedJson()));
    }
    return mUnsupportedJson;
  }

  /**
   * Return a JSON object representation of this object.
   *
   * @return the JSON object
   */
  @Override
  public String toJson() {
    // Serializes the core viewpoint only; the cached Java fields play no part.
    return mCoreViewpoint.toJson();
  }

  /**
   * Enumeration specifying the type of viewpoint.
   */
  public enum Type {

    /**
     * Center and Scale.
     */
    CENTER_AND_SCALE,
    /**
     * Bounding Geometry.
     */
    BOUNDING_GEOMETRY,
    /**
     * Unknown type, which is neither a center and scale nor a bounding
     * geometry.
     *
     * @deprecated
     */
    @Deprecated
    UNKNOWN
  }
}
