package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeodesicEllipseParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Represents geodesic ellipse parameters.
 */
public final class GeodesicEllipseParameters {

	/**
	 * The core object that every getter and setter reads and writes directly. It is assigned once
	 * in the private constructor and shared with anyone who holds it through getInternal() or
	 * passed it to createFromInternal.
	 */
	private final CoreGeodesicEllipseParameters mCoreGeodesicEllipseParameters;
	/**
	 * Cached wrapper for the center. getCenter returns this same instance until setCenter clears
	 * it.
	 */
	private Point mCenter;

	/**
	 * Creates a GeodesicEllipseParameters object with default properties.
	 */
	public GeodesicEllipseParameters() {

		// All default values come from the core constructor; nothing is set on the Java side.
		this(new CoreGeodesicEllipseParameters());
	}

	/**
	 * Creates a GeodesicEllipseParameters object with the specified properties.
	 * <p>
	 * <b>Steps to Create:</b>
	 * </p>
	 * <p>
	 * 1. Set the center of the ellipse. This is the location from where distances are measured.
	 * </p>
	 * <p>
	 * 2. Set the two axis lengths of the ellipse. The axisDirection parameter of the constructor defines the first axis length.
	 * </p>
	 * <p>
	 * 3. Use linear unit to optionally define a linear unit for each axis.
	 * </p>
	 * <p>
	 * 4. Use maxSegmentLength to define the maximum length between sequential generated point vertices (in the specified linear
	 * unit).
	 * </p>
	 * <p>
	 * 5. Set geometryType to define the type of geometry to return after the geodesic ellipse has been generated.
	 * </p>
	 * <p>
	 * 6. Optionally set the maxPointCount to define the maximum vertices to return per geometry.
	 * </p>
	 *
	 * @param axisDirection the axis direction of the ellipse
	 * @param angularUnit   the angular unit to use for defining the axis direction
	 * @param center        the center of the ellipse
	 * @param linearUnit    the linear unit to use for defining the axis lengths
	 * @param maxPointCount the maximum number of points to use for approximating the ellipse
	 * @param maxSectorError     the Euclidean error value that defines the maximum separation worth considering when creating
	 *                      the ellipse
	 * @param geometryType  the geometry type of the geodesic ellipse
	 * @param semiAxis1Length the length of the semi major (or first) axis. Units for the axis are defined by the linear
	 *                        unit.
	 * @param semiAxis2Length the length of the semi minor (or second) axis. Units for the axis are defined by the linear
	 *                        unit.
	 */
	public GeodesicEllipseParameters(double axisDirection, AngularUnit angularUnit, Point center, LinearUnit linearUnit,
			int maxPointCount, double maxSectorError, GeometryType geometryType, double semiAxis1Length,
			double semiAxis2Length) {

		// Validation runs inside a static helper because the call to this(...) must be the first
		// statement, so no check can come before it in the constructor body.
		this(buildCoreParameters(axisDirection, angularUnit, center, linearUnit, maxPointCount, maxSectorError, geometryType, semiAxis1Length, semiAxis2Length));
	}

	/**
	 * Creates a GeodesicEllipseParameters object with the specified center and axis lengths.
	 * 
	 * @param center
	 *					the center of the ellipse
	 * @param semiAxis1Length
	 *					the length of the semi major (or first) axis. Units for the axis are defined by the linear
	 *					unit.
	 * @param semiAxis2Length
	 *					the length of the semi minor (or second) axis. Units for the axis are defined by the linear
	 *					unit.
	 */
	public GeodesicEllipseParameters(Point center, double semiAxis1Length, double semiAxis2Length) {

		// Same pattern as the full constructor: the helper rejects a null center before the
		// private constructor runs. Every other property keeps the core default, including the
		// linear unit the axis lengths are read in.
		this(buildCoreParametersAt(center, semiAxis1Length, semiAxis2Length));
	}

	/**
	 * Every public way of building this object ends here, so the core field is never left
	 * unassigned. The object passed in is stored, not copied.
	 */
	private GeodesicEllipseParameters(CoreGeodesicEllipseParameters coreGeodesicEllipseParameters) {

		mCoreGeodesicEllipseParameters = coreGeodesicEllipseParameters;
	}

	/**
	 * Validates the parameters, creates a CoreGeodesicEllipseParameters object, and returns it. This helper function is for
	 * constructors only.
	 */
	private static CoreGeodesicEllipseParameters buildCoreParameters(double axisDirection, AngularUnit angularUnit,
			Point center, LinearUnit linearUnit, int maxPointCount, double maxSectorError, GeometryType geometryType,
			double semiAxis1Length, double semiAxis2Length) {

		// Only center and geometryType are required. A null angularUnit or linearUnit is passed to
		// the core as null.
		ArgumentChecks.requireNonNull(center, "center");
		ArgumentChecks.requireNonNull(geometryType, "geometryType");

		return new CoreGeodesicEllipseParameters(axisDirection, angularUnit != null ? angularUnit.getInternal() : null,
				center.getInternal(), linearUnit != null ? linearUnit.getInternal() : null, maxPointCount,
				maxSectorError, CoreTypeConverter.toCoreGeometryType(geometryType), semiAxis1Length, semiAxis2Length);
	}

	/**
	 * Validates the parameters, creates a CoreGeodesicEllipseParameters object with defaults, and returns it. This helper
	 * function is for the {@link #GeodesicEllipseParameters(Point, double, double)} constructor only.
	 */
	private static CoreGeodesicEllipseParameters buildCoreParametersAt(Point center, double semiAxis1Length, double semiAxis2Length) {

		ArgumentChecks.requireNonNull(center, "center");

		return new CoreGeodesicEllipseParameters(center.getInternal(), semiAxis1Length, semiAxis2Length);
	}

	/**
	 * Creates a GeodesicEllipseParameters object from the internal CoreGeodesicEllipseParameters object.
	 *
	 * @param coreGeodesicEllipseParameters the core geodesic ellipse parameters
	 * @return a new GeodesicEllipseParameters object, or null if coreGeodesicEllipseParameters is null
	 */
	public static GeodesicEllipseParameters createFromInternal(CoreGeodesicEllipseParameters coreGeodesicEllipseParameters) {

		// A null core object yields null rather than a wrapper, so callers must check the result.
		return (coreGeodesicEllipseParameters != null) ? new GeodesicEllipseParameters(coreGeodesicEllipseParameters) : null;
	}

	public CoreGeodesicEllipseParameters getInternal() {

		return mCoreGeodesicEllipseParameters;
	}

	/**
	 * Gets the angular units used for the axis direction property.
	 *
	 * @return the angular units used for the axis direction property
	 */
	public AngularUnit getAngularUnit() {

		return AngularUnit.createFromInternal(mCoreGeodesicEllipseParameters.getAngularUnit());
	}

	/**
	 * Gets the axis direction of the ellipse. This is the angle that defines the first axis length, otherwise referred to as
	 * the semi major or major axis.
	 *
	 * @return the axis direction of the ellipse
	 */
	public double getAxisDirection() {

		return mCoreGeodesicEllipseParameters.getAxisDirection();
	}

	/**
	 * Gets the center point of the ellipse.
	 *
	 * @return the center point of the ellipse
	 */
	public Point getCenter() {

		if (mCenter == null) {
			// The first call wraps the core center; later calls return the same Point instance.
			mCenter = Point.createFromInternal(mCoreGeodesicEllipseParameters.getCenter());
		}
		return mCenter;
	}

	/**
	 * Gets the geometry type of the output geometry for the ellipse operation.
	 *
	 * @return the geometry type of the output geometry for the ellipse operation
	 */
	public GeometryType getGeometryType() {

		return CoreTypeConverter.toGeometryType(mCoreGeodesicEllipseParameters.getGeometryType());
	}

	/**
	 * Gets the linear units to use for defining the axis lengths.
	 *
	 * @return the linear units to use for defining the axis lengths
	 */
	public LinearUnit getLinearUnit() {

		return LinearUnit.createFromInternal(mCoreGeodesicEllipseParameters.getLinearUnit());
	}

	/**
	 * Gets the maximum number of vertices to use to approximate a geodesic ellipse geometry.
	 *
	 * @return the maximum number of vertices to use to approximate a geodesic ellipse geometry
	 */
	public long getMaxPointCount() {

		return mCoreGeodesicEllipseParameters.getMaxPointCount();
	}

	/**
	 * Gets the maximum segment length of the ellipse.
	 *
	 * @return the maximum segment length of the ellipse
	 */
	public double getMaxSegmentLength() {

		return mCoreGeodesicEllipseParameters.getMaxSegmentLength();
	}

	/**
	 * Gets the length of the first (or major) axis. Units for the axis are defined by the linear unit set with
	 * {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @return the length of the semi major (or first) axis
	 */
	public double getSemiAxis1Length() {

		return mCoreGeodesicEllipseParameters.getSemiAxis1Length();
	}

	/**
	 * Gets the length of the second (or minor) axis. Units for the axis are defined by the linear unit set with
	 * {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @return the length of the semi minor (or second) axis
	 */
	public double getSemiAxis2Length() {

		return mCoreGeodesicEllipseParameters.getSemiAxis2Length();
	}

	/**
	 * Sets the angular units used for the axis direction property.
	 *
	 * @param angularUnit the angular units used for the axis direction property
	 */
	public void setAngularUnit(AngularUnit angularUnit) {

		// Unlike the full constructor, which accepts a null unit, the setter rejects null. Once a
		// unit is set, this class has no way to clear it.
		ArgumentChecks.requireNonNull(angularUnit, "angularUnit");
		mCoreGeodesicEllipseParameters.setAngularUnit(angularUnit.getInternal());
	}

	/**
	 * Sets the axis direction of the ellipse. This is the angle that defines the first axis length, otherwise referred to as
	 * the semi major or major axis. The axis direction unit can be defined by setting the angular unit using
	 * {@link #setAngularUnit(AngularUnit)}.
	 *
	 * @param axisDirection the axis direction of the ellipse
	 */
	public void setAxisDirection(double axisDirection) {

		mCoreGeodesicEllipseParameters.setAxisDirection(axisDirection);
	}

	/**
	 * Sets the center of the ellipse.
	 *
	 * @param center the center of the ellipse
	 */
	public void setCenter(Point center) {

		ArgumentChecks.requireNonNull(center, "center");
		mCoreGeodesicEllipseParameters.setCenter(center.getInternal());
		// Drop the cached wrapper so the next getCenter call wraps the newly stored center instead
		// of returning the old one.
		mCenter = null;
	}

	/**
	 * Sets the geometry type of the output geometry for the ellipse operation.
	 *
	 * @param geometryType the geometry type of the output geometry for the ellipse operation
	 */
	public void setGeometryType(GeometryType geometryType) {

		ArgumentChecks.requireNonNull(geometryType, "geometryType");
		// Null is rejected, matching the full constructor. The value is stored in core form and
		// converted back on every getGeometryType call.
		mCoreGeodesicEllipseParameters.setGeometryType(CoreTypeConverter.toCoreGeometryType(geometryType));
	}

	/**
	 * Sets the linear units to use for defining the axis lengths.
	 *
	 * @param linearUnit the linear units to use for defining the axis lengths
	 */
	public void setLinearUnit(LinearUnit linearUnit) {

		ArgumentChecks.requireNonNull(linearUnit, "linearUnit");
		mCoreGeodesicEllipseParameters.setLinearUnit((linearUnit != null) ? linearUnit.getInternal() : null);
	}

	/**
	 * Sets the maximum number of vertices to use to approximate a geodesic ellipse geometry.
	 *
	 * @param maxPointCount the maximum number of vertices to use to approximate a geodesic ellipse geometry
	 */
	public void setMaxPointCount(int maxPointCount) {

		mCoreGeodesicEllipseParameters.setMaxPointCount(maxPointCount);
	}

	/**
	 * Sets the maximum segment length of one segment of the ellipse. Units for maximum segment length are defined by the
	 * linear unit set with {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @param maxSegmentLength the maximum segment length of the ellipse
	 */
	public void setMaxSegmentLength(double maxSegmentLength) {

		mCoreGeodesicEllipseParameters.setMaxSegmentLength(maxSegmentLength);
	}

	/**
	 * Sets the length of the first axis (or major axis). Units for the axis are defined by the linear unit set with
	 * {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @param semiAxis1Length the length of the semi major (or first) axis
	 */
	public void setSemiAxis1Length(double semiAxis1Length) {

		mCoreGeodesicEllipseParameters.setSemiAxis1Length(semiAxis1Length);
	}

	/**
	 * Sets the length of the second axis (or minor axis). Units for the axis are defined by the linear unit set with
	 * {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @param semiAxis2Length the length of the semi minor (or second) axis
	 */
	public void setSemiAxis2Length(double semiAxis2Length) {

		mCoreGeodesicEllipseParameters.setSemiAxis2Length(semiAxis2Length);
	}
}
