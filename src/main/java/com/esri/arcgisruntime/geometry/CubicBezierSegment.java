package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreCubicBezierSegment;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A CubicBezierSegment is defined by a starting point, an ending point, and two control points.
 */
public class CubicBezierSegment extends Segment {

	/**
	 * Control points are wrapped from the core segment on first use and cached. Null means not yet
	 * read.
	 */
	private Point mControlPoint1;
	private Point mControlPoint2;
	private final CoreCubicBezierSegment mCoreCubicBezierSegment;

	/**
	 * Never throws on missing end points and prints a fixed text instead. The control points are
	 * appended only when both are non-null.
	 */
	@Override
	public String toString() {

		String geomString;
		Point start = getStartPoint();
		Point end = getEndPoint();
		if ((start != null) && (end != null)) {
			geomString = String.format("CubicBezier: [%f, %f], [%f, %f]", start.getX(), start.getY(),
					end.getX(), end.getY());
			// Append control points if non-null.
			Point controlPt1 = getControlPoint1();
			Point controlPt2 = getControlPoint2();
			if ((controlPt1 != null) && (controlPt2 != null)) {
				geomString += String.format(" {[%f, %f], [%f, %f]}", controlPt1.getX(), controlPt1.getY(),
						controlPt2.getX(), controlPt2.getY());
			}
		} else {
			geomString = "CubicBezier: invalid (null start or end point)";
		}
		return geomString;

	}

	/**
	 * Initializes the CubicBezierSegment with its startPoint, controlPoint1, controlPoint2, and endPoint, in the
	 * given spatial reference, which may be null.
	 *
	 * @param startPoint       The starting point of the CubicBezierSegment.
	 * @param controlPoint1    The first control point of the CubicBezierSegment.
	 * @param controlPoint2    The second control point of the CubicBezierSegment.
	 * @param endPoint         The ending point of the CubicBezierSegment.
	 * @param spatialReference The spatial reference for the startPoint, controlPoint1, controlPoint2, and endPoint
	 *                         parameters.
	 */
	public CubicBezierSegment(Point startPoint, Point controlPoint1, Point controlPoint2, Point endPoint,
			SpatialReference spatialReference) {
		// Arguments are checked in a static helper because the delegated constructor call must
		// come first.
		this(createCoreSegment(startPoint, controlPoint1, controlPoint2, endPoint, spatialReference));
	}

	/**
	 * Initializes an instance with a "shared" internal instance of CoreCubicBezierSegment.
	 */
	private CubicBezierSegment(CoreCubicBezierSegment coreSegment) {
		super(coreSegment);
		mCoreCubicBezierSegment = coreSegment;
	}

	/**
	 * Creates a core instance for a cubic Bezier segment. Checks arguments.
	 *
	 * @param startPoint       from which the curve is drawn
	 * @param controlPoint1    the first control point
	 * @param controlPoint2    the second control point
	 * @param endPoint         to which the curve is drawn
	 * @param spatialReference the spatial reference of the points
	 * @return the core segment instance
	 */
	private static CoreCubicBezierSegment createCoreSegment(Point startPoint, Point controlPoint1, Point controlPoint2,
			Point endPoint, SpatialReference spatialReference) {
		// All four points are required and are checked before any core object is made. Only the
		// spatial reference may be null.
		ArgumentChecks.checkNotNull(startPoint, "startPoint");
		ArgumentChecks.checkNotNull(controlPoint1, "controlPoint1");
		ArgumentChecks.checkNotNull(controlPoint2, "controlPoint2");
		ArgumentChecks.checkNotNull(endPoint, "endPoint");
		return new CoreCubicBezierSegment(startPoint.getInternal(), controlPoint1.getInternal(),
				controlPoint2.getInternal(), endPoint.getInternal(), spatialReference == null ? null : spatialReference.getInternal());
	}

	/**
	 * Wraps a core class with an instance of this class. If the provided internal value is null, then null is returned.
	 */
	public static CubicBezierSegment createFromInternal(CoreCubicBezierSegment internal) {
		// A null core segment gives null, never a wrapper around nothing.
		return (internal == null) ? null : new CubicBezierSegment(internal);
	}

	/**
	 * Get the first control point of the CubicBezierSegment.
	 *
	 * @return the first control point of the CubicBezierSegment
	 */
	public Point getControlPoint1() {
		// Nothing in this class clears the cache, so the first point read is returned for the life
		// of this object.
		if (mControlPoint1 == null) {
			mControlPoint1 = Point.createFromInternal(mCoreCubicBezierSegment.getControlPoint1());
		}
		return mControlPoint1;
	}

	/**
	 * Get the second control point of the CubicBezierSegment.
	 *
	 * @return the second control point of the CubicBezierSegment
	 */
	public Point getControlPoint2() {
		if (mControlPoint2 == null) {
			mControlPoint2 = Point.createFromInternal(mCoreCubicBezierSegment.getControlPoint2());
		}
		return mControlPoint2;
	}

	/**
	 * Returns the core instance backing this geometry segment.
	 */
	@Override
	public CoreCubicBezierSegment getInternal() {
		return mCoreCubicBezierSegment;
	}
}
