package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreLineSegment;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A line segment represents a two point linear path in a geometry type.
 */
public final class LineSegment extends Segment {
	// constructor
	public LineSegment(double startX, double startY, double endX, double endY) {
		super(new CoreLineSegment(startX, startY, endX, endY));
	}

    public LineSegment(double startX, double startY, double startZ, double endX, double endY, double endZ) {
        super(new CoreLineSegment(startX, startY, startZ, endX, endY, endZ));
    }

    public LineSegment(double startX, double startY, double startZ, double endX, double endY, double endZ, SpatialReference spatialReference) {
        // A null spatial reference is passed to the core as null.
        super(new CoreLineSegment(startX, startY, startZ, endX, endY, endZ, spatialReference != null ? spatialReference.getInternal() : null));
    }

    public LineSegment(double startX, double startY, double endX, double endY, SpatialReference spatialReference) {
        super(new CoreLineSegment(startX, startY, endX, endY, spatialReference != null ? spatialReference.getInternal() : null));
    }

	public LineSegment(Point startPoint, Point endPoint) {
		// Null points are passed to the core as null rather than rejected here.
		super(new CoreLineSegment(startPoint != null ? startPoint.getInternal() : null, endPoint != null ? endPoint.getInternal() : null));
	}

	public LineSegment(Point startPoint, Point endPoint, SpatialReference spatialReference) {
		super(new CoreLineSegment(startPoint != null ? startPoint.getInternal() : null, endPoint != null ? endPoint.getInternal() : null, spatialReference != null ? spatialReference.getInternal() : null));
	}

	public LineSegment(CoreLineSegment coreLineSegment) {
		super(coreLineSegment);
	}

	public static LineSegment createFromInternal(CoreLineSegment coreLineSegment) {
		return coreLineSegment != null ? new LineSegment(coreLineSegment) : null;
	}

	// class methods
	/**
	 * Returns a line segment that starts at the start point and the line is at the specified angle.
	 * <p>
	 * The angle is specified in degrees and converted to radians.
	 *
	 * @param startPoint The point where the line starts. Must not be null.
	 * @param arithmeticAngleDegrees The angle to the horizontal, in degrees.
	 * @param lineLength The length of the line (in the coordinate system of the start point).
	 * @return A LineSegment starting at startPoint, and having the given length and angle.
	 * @deprecated This method is replaced by createLineAtAngleFromPoint
	 */
	@Deprecated
	public static LineSegment createLineAtAngleFrom(Point startPoint, double arithmeticAngleDegrees, double lineLength) {
		// This throws NullPointerException directly, while createLineAtAngleFromPoint uses
		// ArgumentChecks.checkNotNull.
		if (startPoint == null)
		  throw new NullPointerException(String.format("Parameter %s must not be null", "startPoint"));

        // Only the unit differs from createLineAtAngleFromPoint: 90 degrees becomes about 1.5708
        // radians before the same core call.
        double angleRadians = Math.toRadians(arithmeticAngleDegrees);
		return LineSegment.createFromInternal(CoreLineSegment.createAtAngle(startPoint.getInternal(), angleRadians, lineLength));
	}



	/**
	 * Returns a line segment that starts at the start point and the line is at the specified angle.
	 * <p>
	 * The angle is passed on unchanged, in radians.
	 *
	 * @param startPoint The point where the line starts. Must not be null.
	 * @param arithmeticAngle The angle to the horizontal, in radians.
	 * @param lineLength The length of the line (in the coordinate system of the start point).
	 * @return A LineSegment starting at startPoint, and having the given length and angle.
	 */
	public static LineSegment createLineAtAngleFromPoint(Point startPoint, double arithmeticAngle, double lineLength) {
		ArgumentChecks.checkNotNull(startPoint, "startPoint");

		// The angle is passed on as radians; a value of 90 here means 90 radians, not a right
		// angle.
		return LineSegment.createFromInternal(
				CoreLineSegment.createAtAngle(startPoint.getInternal(), arithmeticAngle, lineLength));
	}

  /** Returns a string representation of this segment as two pairs of doubles for the start and end point.
  *
  *	@return A string that represents this segment
  */
  @Override
  public String toString() {
    // Null end points are reported in the text instead of throwing.
    String toStringResult = "Line: ";
    Point start = getStartPoint();
    Point end = getEndPoint();

    // %f prints six decimals in the default locale, so 1.5 prints as 1.500000.
    if (start != null && end != null)
      toStringResult = toStringResult + String.format("[%f, %f], [%f, %f]",
              start.getX(),
              start.getY(),
              end.getX(),
              end.getY());
    else
      toStringResult = toStringResult + "invalid (null start or end point)";

    return toStringResult;
  }


}
