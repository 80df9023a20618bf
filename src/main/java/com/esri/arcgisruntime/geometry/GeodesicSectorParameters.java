package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeodesicSectorParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * Represents parameters used to generate a geodesic sector.
 */
public final class GeodesicSectorParameters {

	/**
	 * The core object that every getter and setter reads and writes directly. It is assigned once
	 * in the private constructor and shared with anyone who holds it through getInternal() or
	 * passed it to createFromInternal.
	 */
	private final CoreGeodesicSectorParameters mCoreGeodesicSectorParameters;
	/**
	 * Cached wrapper for the center. getCenter returns this same instance until setCenter clears
	 * it.
	 */
	private Point mCenter;

	/**
	 * Creates a GeodesicSectorParameters object with default properties.
	 */
	public GeodesicSectorParameters() {

		// All default values come from the core constructor; nothing is set on the Java side.
		this(new CoreGeodesicSectorParameters());
	}

	/**
	 * Creates a GeodesicSectorParameters object with specified properties.
	 * <p>
	 * <b>Steps to create:</b>
	 * </p>
	 * <p>
	 * 1. Set the center of the sector. This is the location from where distances and the sector are measured.
	 * </p>
	 * <p>
	 * 2. Set the semi major and semi minor axis lengths of the sector. The axisDirection parameter of the constructor defines
	 * the semi major axis length.
	 * </p>
	 * <p>
	 * 3. Set the sector angle, the included angle between the axis directions.
	 * </p>
	 * <p>
	 * 4. Use linear units to optionally define a linear unit for each axis.
	 * </p>
	 * <p>
	 * 5. Use maxSegmentLength to define the maximum length between sequential generated point vertices (in the specified linear
	 * unit).
	 * </p>
	 * <p>
	 * 6. Set geometryType to define the type of geometry to return after the geodesic sector has been generated.
	 * </p>
	 * <p>
	 * 7. Optionally set the maxPointCount to define the maximum vertices to return per geometry.
	 * </p>
	 *
	 * @param axisDirection the axis direction of the sector
	 * @param angularUnit   the angular unit to use for defining the axis direction
	 * @param center        the center of the sector
	 * @param linearUnit    the linear unit to use for defining the axis lengths
	 * @param maxPointCount the maximum number of points to use for approximating the sector
	 * @param maxSectorError     the Euclidean error value that defines the maximum separation worth considering when creating
	 *                      the sector
	 * @param geometryType  the geometry type of the geodesic sector
	 * @param sectorAngle the angle that defines the angular coverage of each sector
	 * @param semiAxis1Length the length of the semi major axis. Units for the axis are defined by the linear unit.
	 * @param semiAxis2Length the length of the semi minor axis. Units for the axis are defined by the linear unit.
	 * @param startDirection the direction of the first sector. Subsequent sectors are defined in a counterclockwise direction.
	 *                          Units for the direction are defined by the angular unit.
	 */
	public GeodesicSectorParameters(double axisDirection, AngularUnit angularUnit, Point center, LinearUnit linearUnit,
			long maxPointCount, double maxSectorError, GeometryType geometryType, double sectorAngle,
			double semiAxis1Length, double semiAxis2Length, double startDirection) {

		// Validation runs inside a static helper because the call to this(...) must be the first
		// statement, so no check can come before it in the constructor body.
		this(buildCoreParameters(axisDirection, angularUnit, center, linearUnit, maxPointCount, maxSectorError, geometryType, sectorAngle, semiAxis1Length, semiAxis2Length, startDirection));
	}

	/**
	 * Creates a GeodesicSectorParameters object with specified center, axis lengths, sector angle, and first sector direction.
	 *
	 * @param center
	 *            the center of the sector
	 * @param semiAxis1Length
	 *            the length of the semi major axis. Units for the axis are defined by the linear unit.
	 * @param semiAxis2Length
	 *            the length of the semi minor axis. Units for the axis are defined by the linear unit.
	 * @param sectorAngle
	 *            the angle that defines the angular coverage of the sector.
	 * @param startDirection
	 *            the direction of the first sector. Subsequent sectors are defined in a counterclockwise direction.
	 *            Units for the direction are defined by the angular unit.
	 */
	public GeodesicSectorParameters(Point center, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection) {

		// The helper rejects a null center. The angular and linear units keep their core defaults,
		// so sectorAngle and startDirection are read in the default angular unit and the axis
		// lengths in the default linear unit.
		this(buildCoreParametersAt(center, semiAxis1Length, semiAxis2Length, sectorAngle, startDirection));
	}

	/**
	 * Every public way of building this object ends here, so the core field is never left
	 * unassigned. The object passed in is stored, not copied.
	 */
	private GeodesicSectorParameters(CoreGeodesicSectorParameters coreGeodesicSectorParameters) {

		mCoreGeodesicSectorParameters = coreGeodesicSectorParameters;
	}

	/**
	 * Validates the parameters, creates a CoreGeodesicSectorParameters object, and returns it. This helper function is for
	 * constructors only.
	 */
	private static CoreGeodesicSectorParameters buildCoreParameters(double axisDirection, AngularUnit angularUnit,
			Point center, LinearUnit linearUnit, long maxPointCount, double maxSectorError, GeometryType geometryType,
			double sectorAngle, double semiAxis1Length, double semiAxis2Length, double startDirection) {

		// Only center and geometryType are required. A null angularUnit or linearUnit is passed to
		// the core as null.
		ArgumentChecks.requireNonNull(center, "center");
		ArgumentChecks.requireNonNull(geometryType, "geometryType");

		// maxPointCount is a long here, while setMaxPointCount takes an int. A count above
		// Integer.MAX_VALUE can only be given through this constructor.
		return new CoreGeodesicSectorParameters(axisDirection, angularUnit != null ? angularUnit.getInternal() : null,
				center.getInternal(), linearUnit != null ? linearUnit.getInternal() : null, maxPointCount,
				maxSectorError, CoreTypeConverter.toCoreGeometryType(geometryType), sectorAngle, semiAxis1Length, semiAxis2Length,
				startDirection);
	}

	/**
	 * Validates the parameters, creates a CoreGeodesicSectorParameters object with defaults, and returns it. This helper
	 * function is for the {@link #GeodesicSectorParameters(Point, double, double, double, double)} constructor only.
	 */
	private static CoreGeodesicSectorParameters buildCoreParametersAt(Point center, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection) {

		ArgumentChecks.requireNonNull(center, "center");

		return new CoreGeodesicSectorParameters(center.getInternal(), semiAxis1Length, semiAxis2Length, sectorAngle, startDirection);
	}

	/**
	 * Creates a GeodesicSectorParameters object from the internal CoreGeodesicSectorParameters object.
	 *
	 * @param coreGeodesicSectorParameters the core geodesic sector parameters
	 * @return a new GeodesicSectorParameters object, or null if coreGeodesicSectorParameters is null
	 */
	public static GeodesicSectorParameters createFromInternal(CoreGeodesicSectorParameters coreGeodesicSectorParameters) {

		// A null core object yields null rather than a wrapper, so callers must check the result.
		return (coreGeodesicSectorParameters != null) ? new GeodesicSectorParameters(coreGeodesicSectorParameters)
				: null;
	}

	/**
	 * Returns the angular unit used for the axis direction property.
	 *
	 * @return the angular unit used for the axis direction property
	 */
	public AngularUnit getAngularUnit() {

		return AngularUnit.createFromInternal(mCoreGeodesicSectorParameters.getAngularUnit());
	}

	/**
	 * Returns the axis direction of the sector. This is the angle that defines the orientation of the semi major axis. The
	 * axis direction unit can be defined with {@link #setAngularUnit(AngularUnit)}.
	 *
	 * @return the axis direction of the sector
	 */
	public double getAxisDirection() {

		return mCoreGeodesicSectorParameters.getAxisDirection();
	}

	/**
	 * Returns the center point of the sector.
	 *
	 * @return the center point of the sector
	 */
	public Point getCenter() {

		if (mCenter == null) {
			// The first call wraps the core center; later calls return the same Point instance.
			mCenter = Point.createFromInternal(mCoreGeodesicSectorParameters.getCenter());
		}
		return mCenter;
	}

	/**
	 * Returns the geometry type of the output geometry for the sector operation.
	 *
	 * @return the geometry type of the output geometry for the sector operation
	 */
	public GeometryType getGeometryType() {

		return CoreTypeConverter.toGeometryType(mCoreGeodesicSectorParameters.getGeometryType());
	}

	/**
	 * Gets the internal object.
	 *
	 * @return the geodesic sector parameters internal
	 */
	public CoreGeodesicSectorParameters getInternal() {

		return mCoreGeodesicSectorParameters;
	}

	/**
	 * Returns the linear units used for the axis length properties.
	 *
	 * @return the linear units used for the axis length properties
	 */
	public LinearUnit getLinearUnit() {

		return LinearUnit.createFromInternal(mCoreGeodesicSectorParameters.getLinearUnit());
	}

	/**
	 * Returns the maximum number of vertices to use to approximate a sector geometry.
	 *
	 * @return the maximum number of vertices to use to approximate a sector geometry
	 */
	public long getMaxPointCount() {

		return mCoreGeodesicSectorParameters.getMaxPointCount();
	}

	/**
	 * Returns the maximum segment length of the sector.
	 *
	 * @return the maximum segment length of the sector
	 */
	public double getMaxSegmentLength() {

		return mCoreGeodesicSectorParameters.getMaxSegmentLength();
	}

	/**
	 * Returns the angle that defines the angular coverage of each sector.
	 *
	 * @return the angle that defines the angular coverage of each sector
	 */
	public double getSectorAngle() {

		return mCoreGeodesicSectorParameters.getSectorAngle();
	}

	/**
	 * Gets the length of the semi major axis. Units for the axis are defined by the linear unit.
	 *
	 * @return the length of the semi major axis
	 */
	public double getSemiAxis1Length() {

		return mCoreGeodesicSectorParameters.getSemiAxis1Length();
	}

	/**
	 * Gets the length of the semi minor axis. Units for the axis are defined by the linear unit.
	 *
	 * @return the length of the semi minor axis
	 */
	public double getSemiAxis2Length() {

		return mCoreGeodesicSectorParameters.getSemiAxis2Length();
	}

	/**
	 * Returns the angle that defines the orientation of the first sector. Subsequent sectors are defined in a counterclockwise
	 * direction. The unit can be defined with {@link #setAngularUnit(AngularUnit)}.
	 *
	 * @return the angle that defines the orientation of the first sector
	 */
	public double getStartDirection() {

		return mCoreGeodesicSectorParameters.getStartDirection();
	}

	/**
	 * Sets the angular unit used for the axis direction property.
	 *
	 * @param angularUnit the angular unit used for the axis direction property
	 */
	public void setAngularUnit(AngularUnit angularUnit) {

		ArgumentChecks.requireNonNull(angularUnit, "angularUnit");
		// Unlike the full constructor, which accepts a null unit, the setter rejects null. Once a
		// unit is set, this class has no way to clear it.
		mCoreGeodesicSectorParameters.setAngularUnit(angularUnit.getInternal());
	}

	/**
	 * Sets the axis direction of the sector. This is the angle that defines the orientation of the semi major axis. The axis
	 * direction unit can be defined by setting the angular unit with {@link #setAngularUnit(AngularUnit)}.
	 *
	 * @param axisDirection the axis direction of the sector
	 */
	public void setAxisDirection(double axisDirection) {

		mCoreGeodesicSectorParameters.setAxisDirection(axisDirection);
	}

	/**
	 * Sets the center of the sector.
	 *
	 * @param center the center of the sector
	 */
	public void setCenter(Point center) {

		ArgumentChecks.requireNonNull(center, "center");
		mCoreGeodesicSectorParameters.setCenter(center.getInternal());
		// Drop the cached wrapper so the next getCenter call wraps the newly stored center instead
		// of returning the old one.
		mCenter = null;
	}

	/**
	 * Sets the geometry type of the output geometry for the sector operation.
	 *
	 * @param geometryType the geometry type of the output geometry for the sector operation
	 */
	public void setGeometryType(GeometryType geometryType) {

		ArgumentChecks.requireNonNull(geometryType, "geometryType");
		// Null is rejected, matching the full constructor. The value is stored in core form and
		// converted back on every getGeometryType call.
		mCoreGeodesicSectorParameters.setGeometryType(CoreTypeConverter.toCoreGeometryType(geometryType));
	}

	/**
	 * Sets the linear units used for the axis length properties.
	 *
	 * @param linearUnit the linear units used for the axis length properties
	 */
	public void setLinearUnit(LinearUnit linearUnit) {

		ArgumentChecks.requireNonNull(linearUnit, "linearUnit");
		// Null is rejected here as well. The axis lengths and maximum segment length are read in
		// whichever unit is stored.
		mCoreGeodesicSectorParameters.setLinearUnit(linearUnit.getInternal());
	}

	/**
	 * Sets the maximum number of vertices to use to approximate a sector geometry.
	 *
	 * @param maxPointCount the maximum number of vertices to use to approximate a sector geometry
	 */
	public void setMaxPointCount(int maxPointCount) {

		mCoreGeodesicSectorParameters.setMaxPointCount(maxPointCount);
	}

	/**
	 * Sets the maximum segment length of the sector. Units for maximum segment length are defined by the linear unit set with
	 * {@link #setLinearUnit(LinearUnit)}.
	 *
	 * @param maxSegmentLength the maximum segment length of the sector
	 */
	public void setMaxSegmentLength(double maxSegmentLength) {

		mCoreGeodesicSectorParameters.setMaxSegmentLength(maxSegmentLength);
	}

	/**
	 * Sets the angle that defines the angular coverage of each sector.
	 *
	 * @param sectorAngle the angle that defines the angular coverage of each sector
	 */
	public void setSectorAngle(double sectorAngle) {

		mCoreGeodesicSectorParameters.setSectorAngle(sectorAngle);
	}

	/**
	 * Sets the length of the semi major axis. Units for the axis are defined by the linear unit.
	 *
	 * @param semiAxis1Length the length of the semi major axis
	 */
	public void setSemiAxis1Length(double semiAxis1Length) {

		mCoreGeodesicSectorParameters.setSemiAxis1Length(semiAxis1Length);
	}

	/**
	 * Sets the length of the semi minor axis. Units for the axis are defined by the linear unit.
	 *
	 * @param semiAxis2Length the length of the semi minor axis
	 */
	public void setSemiAxis2Length(double semiAxis2Length) {

		mCoreGeodesicSectorParameters.setSemiAxis2Length(semiAxis2Length);
	}

	/**
	 * Sets the angle that defines the orientation of the first sector. Subsequent sectors are defined in a counterclockwise
	 * direction. The orientation unit can be defined by setting the angular unit with {@link #setAngularUnit(AngularUnit)}.
	 *
	 * @param startDirection the angle that defines the orientation of the first sector
	 */
	public void setStartDirection(double startDirection) {

		// The direction is read in the stored angular unit. Changing the unit afterwards changes
		// what this number means.
		mCoreGeodesicSectorParameters.setStartDirection(startDirection);
	}
}
