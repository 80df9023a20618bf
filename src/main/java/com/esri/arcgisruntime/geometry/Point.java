package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.util.NumberUtils;

/**
 * An immutable {@link Geometry} representing a single point in space.
 *
 * A {@code Point} has an X, Y coordinate pair and optional Z (height) and M
 * (measure) values.
 *
 * {@link Point} objects are immutable. Create Points directly using the
 * provided constructors, or through {@link PointBuilder}. Retrieve a
 * mutable {@link PointBuilder} from an existing {@link Point} by calling {@link
 * PointBuilder#PointBuilder(Point)}. Return your new or modified {@link Point}
 * object using {@link PointBuilder#toGeometry()}.
 *
 */
public final class Point extends Geometry {
  /**
   * Null until getInternal() builds it or the CorePoint constructor supplies it. The plain fields
   * below hold the coordinates either way, so getters never reach into the core.
   */
  private CorePoint mCorePoint;
  private double mM;
  private double mX;
  private double mY;
  private double mZ;
  private boolean mHasZ;
  private boolean mHasM;

  /**
   * Creates a 2D point.
   *
   * @param x the X location on the spatial reference
   * @param y the Y location on the spatial reference
   */
  public Point(double x, double y) {
    // A point without M reports NaN from getM(). mZ keeps Java's default 0.0, so a point without Z
    // reports 0.0 from getZ().
    mM = Double.NaN;
    mHasZ = false;
    mHasM = false;
    mX = x;
    mY = y;
  }

  /**
   * Creates a Point with X, Y, and Z coordinates. The spatial reference is
   * {@code null}.
   *
   * @param x the X location on the spatial reference
   * @param y the Y location on the spatial reference
   * @param z the Z location
   */
  public Point(double x, double y, double z) {
    // The flag is set after the chained call because this(x, y) resets mHasZ to false.
    this(x, y);

    mZ = z;
    mHasZ = true;
  }

  /**
   * Creates a Point with a specified spatial reference and X, Y, and Z
   * coordinates.
   *
   * @param x                 the X location on the spatial reference
   * @param y                 the Y location on the spatial reference
   * @param z                 the Z location
   * @param spatialReference the spatial reference of the Point
   */
  public Point(double x, double y, double z, SpatialReference spatialReference) {
    this(x, y, z);
    mSpatialReference = spatialReference;
  }

  /**
   * Creates a Point with a spatial reference and X, Y coordinates.
   *
   * @param x                 the X location on the spatial reference
   * @param y                 the Y location on the spatial reference
   * @param spatialReference the spatial reference of the Point
   */
  public Point(double x, double y, SpatialReference spatialReference) {
    this(x, y);
    mSpatialReference = spatialReference;
  }

  /**
   * Sets this Point's M coordinate.
   */
  private void setM(double m) {
    // Only the createWithM factories call this, right after construction. It must run before
    // getInternal(), because the core point is built once from the flags as they stand then.
    mM = m;
    mHasM = true;
  }

  /**
   * Compares this Point to another {@link Geometry} with a positive tolerance
   * value.
   *
   * @param other     the {@link Geometry} to be compared
   * @param tolerance the max numerical difference between corresponding compared
   *                  coordinate values for which the geometries are considered to
   *                  be the same
   * @return {@code true} if the geometries are the same within the tolerance
   */
  private boolean compareWithTolerance(Geometry other, double tolerance) {
    // A non-Point geometry never matches, whatever the tolerance.
    if (!(other instanceof Point)) {
      return false;
    }
    final SpatialReference srThis = this.getSpatialReference();
    final SpatialReference srOther = other.getSpatialReference();
    // Both spatial references must be null, or both must be non-null and equal.
    if ((srThis == null && srOther != null) || ((srThis != null) && !srThis.equals(srOther))) {
      return false;
    }
    final Point otherPoint = (Point) other;
    // The Z and M flags must agree. Z and M are compared only when present, so an absent Z (0.0)
    // or absent M (NaN) never affects the result.
    return otherPoint.hasM() == this.hasM() &&
        otherPoint.hasZ() == this.hasZ() &&
        NumberUtils.withinTolerance(otherPoint.getX(), this.getX(), tolerance) &&
        NumberUtils.withinTolerance(otherPoint.getY(), this.getY(), tolerance) &&
        (!this.hasZ() || NumberUtils.withinTolerance(otherPoint.getZ(), this.getZ(), tolerance)) &&
        (!this.hasM() || NumberUtils.withinTolerance(otherPoint.getM(), this.getM(), tolerance));
  }

  /**
   * Creates a {@link Point} from a {@link CorePoint} instance.
   *
   * @param cp the {@link CorePoint} to use
   * @return a new {@link Point} that uses the given <code>CorePoint</code>, or null if it is null
   */
  public static Point createFromInternal(CorePoint cp) {
    // A null core point gives null rather than a Point around nothing.
    return (cp != null) ? new Point(cp) : null;
  }

  /**
   * Creates a {@link Point} with M values.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @param m the M value
   * @return a new {@link Point} with the given M value
   */
  public static Point createWithM(double x, double y, double m) {
    final Point p = new Point(x, y);
    p.setM(m);
    return p;
  }

  /**
   * Creates a {@link Point} with Z and M values.
   *
   * @param x the X coordinate
   * @param y the Y coordinate
   * @param z the Z value
   * @param m the M value
   * @return a new {@link Point} with the given Z and M values
   */
  public static Point createWithM(double x, double y, double z, double m) {
    final Point p = new Point(x, y, z);
    p.setM(m);
    return p;
  }

  /**
   * Creates a {@link Point} with a spatial reference and X, Y, Z, and M values.
   *
   * @param x                 the X coordinate
   * @param y                 the Y coordinate
   * @param z                 the Z value
   * @param m                 the M value
   * @param spatialReference the spatial reference of the Point
   * @return a new {@link Point} with the given spatial reference, Z, and M values
   */
  public static Point createWithM(double x, double y, double z, double m, SpatialReference spatialReference) {
    final Point p = new Point(x, y, z, spatialReference);
    p.setM(m);
    return p;
  }

  /**
   * Creates a {@link Point} with a spatial reference and X, Y, and M values.
   *
   * @param x                 the X coordinate
   * @param y                 the Y coordinate
   * @param m                 the M value
   * @param spatialReference the spatial reference of the Point
   * @return a new {@link Point} with the given spatial reference and M value
   */
  public static Point createWithM(double x, double y, double m, SpatialReference spatialReference) {
    final Point p = new Point(x, y, spatialReference);
    p.setM(m);
    return p;
  }

  /**
   * The core comparison is used only when both sides already have a core geometry. Otherwise the
   * fields are compared with zero tolerance, so the path taken depends on whether getInternal()
   * has run.
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Geometry)) {
      return false;
    }
    final Geometry geom = (Geometry) obj;
    // Both core references are non-null.
    if (!(mCorePoint == null || geom.mCoreGeometry == null)) {
      return super.equals(geom);
    } else {
      return compareWithTolerance(geom, 0.0);
    }
  }

  /**
   * Compares this geometry to another one within a tolerance value.
   *
   * @param geometry  the geometry compared to this one
   * @param tolerance the max numerical difference between corresponding compared
   *                  coordinate values for which the geometries are considered to be the same
   * @return {@code true} if the geometries are the same within a tolerance
   */
  @Override
  public boolean equals(Geometry geometry, double tolerance) {
    // Null gives false rather than an exception.
    if (geometry == null) {
      return false;
    }
    if (mCorePoint == null || geometry.mCoreGeometry == null) {
      return this.compareWithTolerance(geometry, tolerance);
    } else {
      return super.equals(geometry, tolerance);
    }
  }

  /**
   * Returns the dimensionality of the geometry, which is {@link GeometryDimension#POINT}.
   */
  @Override
  public GeometryDimension getDimension() {
    return GeometryDimension.POINT;
  }

  /**
   * Returns the type of geometry of this object.
   */
  @Override
  public GeometryType getGeometryType() {
    return GeometryType.POINT;
  }

  /**
   * Creates the backing core point on first use.
   */
  @Override
  public CorePoint getInternal() {
    // Built once, from the Z and M flags, choosing one of four core constructors. A null spatial
    // reference is passed to the core as null.
    if (mCorePoint == null) {
      if (mHasZ && mHasM) {
        mCorePoint = CorePoint.createWithM(mX, mY, mZ, mM, (mSpatialReference == null) ? null : mSpatialReference.getInternal());
      } else if (mHasZ) {
        mCorePoint = new CorePoint(mX, mY, mZ, (mSpatialReference == null) ? null : mSpatialReference.getInternal());
      } else if (mHasM) {
        mCorePoint = CorePoint.createWithM(mX, mY, mM, (mSpatialReference == null) ? null : mSpatialReference.getInternal());
      } else {
        mCorePoint = new CorePoint(mX, mY, (mSpatialReference == null) ? null : mSpatialReference.getInternal());
      }
      // The base-class reference is kept in step so inherited methods and super.equals see the
      // same core point.
      mCoreGeometry = mCorePoint;
    }
    return mCorePoint;
  }

  /**
   * Returns the M value.
   *
   * @return the M (measure) value
   */
  public double getM() {
    // NaN when the point has no M, unless the value came from a core point.
    return mM;
  }

  /**
   * Gets the X coordinate. This is a unitless value.
   *
   * @return the X coordinate
   */
  public double getX() {
    return mX;
  }

  /**
   * Gets the Y coordinate. This is a unitless value.
   *
   * @return the Y coordinate
   */
  public double getY() {
    return mY;
  }

  /**
   * Gets the Z value. This is a unitless value.
   *
   * @return the Z coordinate
   */
  public double getZ() {
    // 0.0 when the point has no Z.
    return mZ;
  }

  /**
   * Returns whether or not this Point is measured.
   *
   * @return {@code true} if M is present
   */
  @Override
  public boolean hasM() {
    return mHasM;
  }

  /**
   * Returns whether or not this Point has elevation.
   *
   * @return {@code true} if Z is present
   */
  @Override
  public boolean hasZ() {
    return mHasZ;
  }

  @Override
  public int hashCode() {
    // The hash mixes the base hash with all four coordinates, including absent Z (0.0) and absent
    // M (NaN).
    final int result = super.hashCode();
    final long lMX = Double.doubleToLongBits(getX());
    final long lMY = Double.doubleToLongBits(getY());
    final long lMZ = Double.doubleToLongBits(getZ());
    final long lMM = Double.doubleToLongBits(getM());

    // Each double is folded to an int as bits ^ (bits >>> 32). For x = 1.0 the bits are
    // 0x3FF0000000000000, which folds to 0x3FF00000.
    return 31 * (31 * (31 * (31 * result + (int) (lMX ^ (lMX >>> 32)))
        + (int) (lMY ^ (lMY >>> 32))) + (int) (lMZ ^ (lMZ >>> 32))) + (int) (lMM ^ (lMM >>> 32));
  }

  /**
   * Returns a String representing this point and its spatial reference, if present.
   *
   * @return the string representation
   */
  @Override
  public String toString() {
    // %f prints six decimals with the default locale's separator. An absent Z shows as 0.000000
    // and an absent M as NaN. The suffix is empty when there is no spatial reference.
    return String.format(
        "Point: [%f, %f, %f, %f] %s",
        this.getX(),
        this.getY(),
        this.getZ(),
        this.getM(),
        ((mSpatialReference != null) ? "SR: " + mSpatialReference.getWkid() : ""));
  }

  /**
   * Creates a Point from a CorePoint instance.
   *
   * @param cp the CorePoint instance
   */
  public Point(CorePoint cp) {
    // cp must be non-null because its getters are called at once. Both core references are set, so
    // equals() can take the core path straight away.
    super();
    mM = Double.NaN;
    mHasZ = false;
    mHasM = false;
    mCorePoint = cp;
    mCoreGeometry = cp;
    mX = cp.getX();
    mY = cp.getY();
    if (cp.hasZ()) {
      mZ = cp.getZ();
      mHasZ = true;
    }
    if (cp.hasM()) {
      mM = cp.getM();
      mHasM = true;
    }
    // The spatial reference is always taken from the core point, never given by the caller.
    mSpatialReference = SpatialReference.createFromInternal(cp.getSpatialReference());
  }
}
