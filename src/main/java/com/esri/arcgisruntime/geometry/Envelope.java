package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreEnvelope;
import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * An area defined by minimum and maximum x,y [and z] coordinates.
 * <p>
 * The spatialReference of this geometry may be null if so constructed.
 */
public final class Envelope extends Geometry {

	/**
	 * Center wrapper, created on first getCenter call. Nothing in this class resets it.
	 */
	private Point mCenter;
	private final CoreEnvelope mCoreEnvelope;

	/**
	 * Initialize a 3D Envelope with minimum and maximum x,y, and z coordinates and a spatial reference.
	 *
	 * @param xMin             The minimum X-extent of the Envelope.
	 * @param yMin             The minimum Y-extent of the Envelope.
	 * @param zMin             The minimum Z-extent of the Envelope.
	 * @param xMax             The maximum X-extent of the Envelope.
	 * @param yMax             The maximum Y-extent of the Envelope.
	 * @param zMax             The maximum Z-extent of the Envelope.
	 * @param spatialReference The SpatialReference that the coordinates apply to.
	 */
	public Envelope(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax,
			SpatialReference spatialReference) {
		// A null spatial reference is passed to the core as null rather than rejected.
		this(new CoreEnvelope(xMin, yMin, zMin, xMax, yMax, zMax,
				(spatialReference == null) ? null : spatialReference.getInternal()));
	}

	/**
	 * Initialize a 2D Envelope with minimum and maximum x and y coordinates and a spatial reference.
	 *
	 * @param xMin             The minimum X-extent of the Envelope.
	 * @param yMin             The minimum Y-extent of the Envelope.
	 * @param xMax             The maximum X-extent of the Envelope.
	 * @param yMax             The maximum Y-extent of the Envelope.
	 * @param spatialReference The SpatialReference that the coordinates apply to.
	 */
	public Envelope(double xMin, double yMin, double xMax, double yMax, SpatialReference spatialReference) {
		this(new CoreEnvelope(xMin, yMin, xMax, yMax,
				(spatialReference == null) ? null : spatialReference.getInternal()));
	}

	/**
	 * Initialize a 2D Envelope with a center point and a width and height.
	 *
	 * @param center The Point to use as the center.
	 * @param width  The size of the Envelope's width.
	 * @param height The size of the Envelope's height.
	 * @throws IllegalArgumentException if center is null
	 */
	public Envelope(Point center, double width, double height) {
		// toCorePoint runs the null check inside the argument expression, since no statement may
		// come before this().
		this(new CoreEnvelope(toCorePoint(center), width, height));
	}

	/**
	 * Initialize a 3D Envelope with a center point, a width, height and depth.
	 *
	 * @param center The Point to use as the center.
	 * @param width  The size of the Envelope's width.
	 * @param height The size of the Envelope's height.
	 * @param depth  The size of the Envelope's depth.
	 * @throws IllegalArgumentException if center is null
	 */
	public Envelope(Point center, double width, double height, double depth) {
		this(new CoreEnvelope(toCorePoint(center), width, height, depth));
	}

	/**
	 * Initialize a 2D Envelope with two Point objects. An exception will be thrown if either Point is null.
	 *
	 * @param point1 The first Point.
	 * @param point2 The second Point.
	 * @throws IllegalArgumentException if point1 or point2 is null
	 */
	public Envelope(Point point1, Point point2) {
		// Both points are checked before the core envelope is built, so a null throws without
		// creating one.
		ArgumentChecks.checkNotNull(point1, "point1");
		ArgumentChecks.checkNotNull(point2, "point2");
		mCoreEnvelope = new CoreEnvelope(point1.getInternal(), point2.getInternal());
		// mCoreGeometry must be the same object as mCoreEnvelope. getInternal reads mCoreGeometry
		// while every getter reads mCoreEnvelope.
		mCoreGeometry = mCoreEnvelope;
	}

	/**
	 * Initializes an instance with a "shared" internal instance of a core envelope.
	 */
	public Envelope(CoreEnvelope internal) {
		// Accepts null without checking. Callers that need null in, null out use
		// createFromInternal.
		mCoreEnvelope = internal;
		mCoreGeometry = internal;
	}

	private static CorePoint toCorePoint(Point center) {
		ArgumentChecks.checkNotNull(center, "center");
		return center.getInternal();
	}

	/**
	 * Creates an envelope from an internal type. Returns an instance with a "shared" internal instance of a core
	 * envelope. No copy is made.
	 *
	 * @param internal holding the envelope data
	 * @return an envelope instance that wraps the provided envelope data, or null if the provided arg is null
	 */
	public static Envelope createFromInternal(CoreEnvelope internal) {
		return internal != null ? new Envelope(internal) : null;
	}

	/**
	 * Initialize a 2D Envelope with minimum and maximum x and y coordinates and m values.
	 *
	 * @param xMin The minimum X-extent of the Envelope.
	 * @param yMin The minimum Y-extent of the Envelope.
	 * @param xMax The maximum X-extent of the Envelope.
	 * @param yMax The maximum Y-extent of the Envelope.
	 * @param minM The minimum M value.
	 * @param maxM The maximum M value.
	 * @return The newly created Envelope.
	 */
	public static Envelope createWithM(double xMin, double yMin, double xMax, double yMax, double minM, double maxM) {
		// No spatial reference is given, so the result is built by the core without one.
		return new Envelope(CoreEnvelope.createWithM(xMin, yMin, xMax, yMax, minM, maxM));
	}

	/**
	 * Initialize an Envelope with Z and M values.
	 *
	 * @param xMin The minimum X-extent of the Envelope.
	 * @param yMin The minimum Y-extent of the Envelope.
	 * @param zMin The minimum Z-extent of the Envelope.
	 * @param minM The minimum M-value (measure) of the Envelope.
	 * @param xMax The maximum X-extent of the Envelope.
	 * @param yMax The maximum Y-extent of the Envelope.
	 * @param zMax The maximum Z-extent of the Envelope.
	 * @param maxM The maximum M-value (measure) of the Envelope.
	 * @return The newly created Envelope.
	 */
	public static Envelope createWithM(double xMin, double yMin, double zMin, double minM, double xMax, double yMax,
			double zMax, double maxM) {
		// This overload also sets Z. Note the order: minM follows zMin and maxM follows zMax,
		// unlike the Z-only constructor. An example call is (xMin, yMin, zMin, minM, xMax, yMax,
		// zMax, maxM).
		return new Envelope(CoreEnvelope.createWithZM(xMin, yMin, zMin, minM, xMax, yMax, zMax, maxM));
	}

	/**
	 * Initialize an Envelope with Z and M values and a spatial reference.
	 *
	 * @param xMin             The minimum X-extent of the Envelope.
	 * @param yMin             The minimum Y-extent of the Envelope.
	 * @param zMin             The minimum Z-extent of the Envelope.
	 * @param minM             The minimum M-value (measure) of the Envelope.
	 * @param xMax             The maximum X-extent of the Envelope.
	 * @param yMax             The maximum Y-extent of the Envelope.
	 * @param zMax             The maximum Z-extent of the Envelope.
	 * @param maxM             The maximum M-value (measure) of the Envelope.
	 * @param spatialReference The SpatialReference that the coordinates apply to.
	 * @return The newly created Envelope.
	 */
	public static Envelope createWithM(double xMin, double yMin, double zMin, double minM, double xMax, double yMax,
			double zMax, double maxM, SpatialReference spatialReference) {
		// Same argument order as the overload above, plus a spatial reference. A null spatial
		// reference is passed on as null.
		return new Envelope(CoreEnvelope.createWithZMSpatialReference(xMin, yMin, zMin, minM, xMax, yMax, zMax, maxM,
				(spatialReference == null) ? null : spatialReference.getInternal()));
	}

	/**
	 * Initialize a 2D Envelope with minimum and maximum x and y coordinates and a spatial reference and m values.
	 *
	 * @param xMin             The minimum X-extent of the Envelope.
	 * @param yMin             The minimum Y-extent of the Envelope.
	 * @param xMax             The maximum X-extent of the Envelope.
	 * @param yMax             The maximum Y-extent of the Envelope.
	 * @param minM             The minimum M-value (measure) of the Envelope.
	 * @param maxM             The maximum M-value (measure) of the Envelope.
	 * @param spatialReference The SpatialReference that the coordinates apply to.
	 * @return The newly created Envelope.
	 */
	public static Envelope createWithM(double xMin, double yMin, double xMax, double yMax, double minM, double maxM,
			SpatialReference spatialReference) {
		// Unlike the Z and M overloads, the M pair comes after all four x,y values here.
		return new Envelope(CoreEnvelope.createWithMSpatialReference(xMin, yMin, xMax, yMax, minM, maxM,
				(spatialReference == null) ? null : spatialReference.getInternal()));
	}

	/**
	 * Get the center point of the Envelope.
	 *
	 * @return The center point of the Envelope.
	 */
	public Point getCenter() {
		// Wrapped once and reused, so repeated calls return the same Point instance.
		if (mCenter == null) {
			mCenter = new Point(mCoreEnvelope.getCenter());
		}
		return mCenter;
	}

	/**
	 * Get the depth (Z-extent) of the Envelope.
	 *
	 * @return The depth of the Envelope.
	 */
	public double getDepth() {
		return mCoreEnvelope.getDepth();
	}

	/**
	 * Returns the dimension of this Envelope. Envelopes are always area geometries.
	 */
	@Override
	public GeometryDimension getDimension() {
		// Returned as a constant for every envelope, even one with zero width or height.
		return GeometryDimension.AREA;
	}

	/**
	 * Returns the kind of Geometry that this Envelope represents.
	 */
	@Override
	public GeometryType getGeometryType() {
		return GeometryType.ENVELOPE;
	}

	/**
	 * Get the height (Y-extent) of the Envelope.
	 *
	 * @return The height of the Envelope.
	 */
	public double getHeight() {
		return mCoreEnvelope.getHeight();
	}

	/**
	 * Returns the core instance that backs this Geometry.
	 */
	@Override
	public CoreEnvelope getInternal() {
		// Reads mCoreGeometry, which every constructor sets to the same object as mCoreEnvelope,
		// so the cast holds.
		return (CoreEnvelope) mCoreGeometry;
	}

	/**
	 * Get the maximum M-value of the Envelope.
	 *
	 * @return The maximum M-value of the Envelope.
	 */
	public double getMMax() {
		return mCoreEnvelope.getMMax();
	}

	/**
	 * Get the minimum M-value of the Envelope.
	 *
	 * @return The minimum M-value of the Envelope.
	 */
	public double getMMin() {
		return mCoreEnvelope.getMMin();
	}

	/**
	 * Get the width (X-extent) of the Envelope.
	 *
	 * @return The width of the Envelope.
	 */
	public double getWidth() {
		return mCoreEnvelope.getWidth();
	}

	/**
	 * Get the maximum X-value of the Envelope.
	 *
	 * @return The maximum X-value of the Envelope.
	 */
	public double getXMax() {
		return mCoreEnvelope.getXMax();
	}

	/**
	 * Get the minimum X-value of the Envelope.
	 *
	 * @return The minimum X-value of the Envelope.
	 */
	public double getXMin() {
		return mCoreEnvelope.getXMin();
	}

	/**
	 * Get the maximum Y-value of the Envelope.
	 *
	 * @return The maximum Y-value of the Envelope.
	 */
	public double getYMax() {
		return mCoreEnvelope.getYMax();
	}

	/**
	 * Get the minimum Y-value of the Envelope.
	 *
	 * @return The minimum Y-value of the Envelope.
	 */
	public double getYMin() {
		return mCoreEnvelope.getYMin();
	}

	/**
	 * Get the maximum Z-value of the Envelope.
	 *
	 * @return The maximum Z-value of the Envelope.
	 */
	public double getZMax() {
		return mCoreEnvelope.getZMax();
	}

	/**
	 * Get the minimum Z-value of the Envelope.
	 *
	 * @return The minimum Z-value of the Envelope.
	 */
	public double getZMin() {
		return mCoreEnvelope.getZMin();
	}

	/**
	 * Returns a string containing a description of the geometry.
	 *
	 * @return a string containing a description of the geometry.
	 */
	@Override
	public String toString() {
		// Prints Z and M ranges for every envelope, including 2D ones, using whatever values the
		// core reports for them.
		String geomString = String.format("Envelope: [%f, %f, %f, %f], [%f, %f], [%f, %f]", getXMin(),
				getYMin(), getXMax(), getYMax(), getZMin(), getZMax(), getMMin(), getMMax());
		return geomString;
	}
}
