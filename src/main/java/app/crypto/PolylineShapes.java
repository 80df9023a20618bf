/*
 * Geometry helpers that try to snap a hand-drawn polyline to a cleaner shape: a straight segment,
 * a circle around its extent, or a four-sided outline. The fitters work from the sketch's first
 * part. The circle and outline fitters turn both the candidate and the sketch into polygons and
 * accept the candidate only when their symmetric difference is a small fraction of the sketch's
 * area. The straight-line fitter instead checks each point's distance from the candidate segment.
 * Rejection returns null. Supporting methods read first-part points, test closure, generalize, and
 * build polylines or polygons from point lists.
 */
package app.crypto;

import android.util.Log;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.ImmutablePart;
import com.esri.arcgisruntime.geometry.ImmutablePartCollection;
import com.esri.arcgisruntime.geometry.Multipart;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.PolygonBuilder;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.PolylineBuilder;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;


import kotlin.collections.CollectionsKt;

import app.text.d1_2;

public final class PolylineShapes {
	public static final PolylineShapes INSTANCE = new PolylineShapes();

	/**
	 * multiplyRow reads these tables so that the coefficients for output component r sit at
	 * indexes r, r + 3 and r + 6.
	 */
	public static final float[] RGB_TO_XYZ = new float[]{0.80405736f, 0.026893456f, 0.04586542f, 0.3188387f, 0.9319606f, 0.26299807f, -0.11419419f, 0.05105356f, 0.83999807f};
	public static final float[] XYZ_TO_RGB = new float[]{1.2485008f, -0.032856926f, -0.057883114f, -0.48331892f, 1.1044513f, -0.3194066f, 0.19910365f, -0.07159331f, 1.202023f};

	// Dot product of (x, y, z) with the matrix entries at row, row + 3 and row + 6.
	public static final float multiplyRow(int row, float x, float y, float z, float[] matrix) {
		return x * matrix[row] + y * matrix[row + 3] + z * matrix[row + 6];
	}

	// Maps the enum constants in declaration order to 3, 1 and 2.
	public static final int toCode(Enum<?> value) {
		// An ordinal of 3 or more throws NoWhenBranchMatchedException.
		switch (value.ordinal()) {
			case 0:
				return 3;
			case 1:
				return 1;
			case 2:
				return 2;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
	}

	// Replaces a closed sketch with a circle around its extent when both outlines are close enough.
	public final Polyline fitCircle(Polyline $this$fitCircle) {
		d1_2.h($this$fitCircle, "polyline");
		// Open sketches are rejected before any circle is built.
		if (!isClosedLoop((Polyline) $this$fitCircle)) {
			return null;
		}

		List points = (List) (new ArrayList());
		Envelope extent = $this$fitCircle.getExtent();
		double le = extent.getXMax() - extent.getXMin();
		// The radius averages half the width and half the height. For example, an extent 10 wide
		// and 6 tall gives (10 + 6) / 4 = 4.
		double radius = (le + (extent.getYMax() - extent.getYMin())) / (double) 4.0F;
		Point center = extent.getCenter();
		SpatialReference spatialReference = $this$fitCircle.getSpatialReference();
		int i = 0;

		for (int count = 360; i < count; ++i) {
			// Angle i converts i degrees to radians, so the loop lays 360 points one degree apart,
			// counterclockwise from the positive x direction.
			double x = (double) i * (double) 2.0F * Math.PI / (double) 360;
			points.add(new Point(center.getX() + radius * Math.cos(x), center.getY() + radius * Math.sin(x), spatialReference));
		}

		// Repeating the first point closes the ring, giving 361 points.
		points.add((points.get(0)));
		Polygon polygon = toPolygon((Iterable) points);
		// The comparison polygon is built only from the sketch's first part.
		Polygon part = toPolygon(getFirstPartPoints($this$fitCircle));
		double polygonArea = GeometryEngine.area(part);
		Geometry symmetricDiff = GeometryEngine.symmetricDifference(polygon, part);
		// A symmetric difference that is not a Polygon makes the fit fail.
		Polygon symmetricDiffPolygon = symmetricDiff instanceof Polygon ? (Polygon) symmetricDiff : null;
		if (symmetricDiffPolygon == null) {
			return null;
		} else {
			double area = GeometryEngine.area(symmetricDiffPolygon);
			// For example, a sketch area of 100 and a difference area of 12 give 0.12, which is
			// below 0.15, so the circle is returned as a polyline. A difference of 20 gives null.
			return (Math.abs(area / polygonArea) < 0.15) ? this.toPolyline((Iterable) points) : null;
		}
	}

	// Returns the segment between the first and last point when no point strays too far from it.
	public final Polyline toStraightLine(Polyline $this$toStraightLine) {
		d1_2.h($this$toStraightLine, "polyline");
		Iterable<Point> pointList = getFirstPartPoints($this$toStraightLine);
		// Null when the polyline has no parts.
		if (pointList != null) {
			List<Point> points = new ArrayList<>(CollectionsKt.toList(pointList));
			PolylineBuilder builder = new PolylineBuilder($this$toStraightLine.getSpatialReference());
			// The candidate segment joins the first and last points of the first part.
			builder.addPoint(points.get(0));
			builder.addPoint(points.get(points.size() - 1));
			Polyline polyline = builder.toGeometry();
			double len = GeometryEngine.length(polyline);

			for (Point point : points) {
				double distance = GeometryEngine.distanceBetween(point, polyline);
				// For example, a segment of length 100 allows points up to 15 away; a single point
				// at 16 rejects the line.
				if (distance > 0.15 * len) {
					return null;
				}
			}

			return polyline;
		} else {
			return null;
		}
	}

	// Rebuilds a closed five-corner outline as a rectangle; null when the shapes differ too much.
	public static Polyline fitArrow(Polyline $this$fitArrow) {
		d1_2.h($this$fitArrow, "polyline");
		if (!INSTANCE.isClosedLoop((Polyline) $this$fitArrow)) {
			return null;
		}

		// Generalizing with a tolerance of 5% of the length strips minor wiggles. The size check
		// then accepts only exactly five remaining points, which are read as corners 0 to 4.
		Polyline generalized = INSTANCE.generalizePolyline((Polyline) $this$fitArrow, 0.05);
		Iterable<Point> pointList = INSTANCE.getFirstPartPoints(generalized);
		if (pointList != null && CollectionsKt.toList(pointList).size() == 5) {
			List<? extends Point> points = new ArrayList<>(CollectionsKt.toList(pointList));
			ArrayList fittedPoints = new ArrayList();
			fittedPoints.add(points.get(0));
			// Direction of the side from corner 0 to corner 1.
			double sidesAngle1 = Math.atan2(
				points.get(1).getY() - points.get(0).getY(),
				points.get(1).getX() - points.get(0).getX()
			);
			// The opposite side is taken from corner 3 to corner 2, so both directions point the
			// same way.
			double sidesAngle2 = Math.atan2(
				points.get(2).getY() - points.get(3).getY(),
				points.get(2).getX() - points.get(3).getX()
			);
			// Averaging through summed sines and cosines avoids the wrap at ±π. For example, sides
			// at 179° and -179° average to 180°, not 0°.
			double sidesAngle = Math.atan2(
				Math.sin(sidesAngle1) + Math.sin(sidesAngle2),
				Math.cos(sidesAngle1) + Math.cos(sidesAngle2)
			);
			double point1AndPoint2Dist = GeometryEngine.distanceBetween(points.get(1), points.get(2));
			double point2AndPoint3Dist = GeometryEngine.distanceBetween(points.get(3), points.get(4));
			// The width averages sides 1–2 and 3–4, while the length below averages sides 0–1 and
			// 2–3.
			double width = (point1AndPoint2Dist + point2AndPoint3Dist) / (double) 2.0F;
			double point0AndPoin1tDist = GeometryEngine.distanceBetween(points.get(0), points.get(1));
			double point2AndPoint3AndDist = GeometryEngine.distanceBetween(points.get(2), points.get(3));
			double length = (point0AndPoin1tDist + point2AndPoint3AndDist) / (double) 2.0F;
			SpatialReference spatialReference = $this$fitArrow.getSpatialReference();
			// The second corner is the start point moved by the averaged length along the averaged
			// direction.
			fittedPoints.add(
				new Point(
					points.get(0).getX() + length * Math.cos(sidesAngle),
					points.get(0).getY() + length * Math.sin(sidesAngle),
					spatialReference
				)
			);
			Point midPoint = points.get(2);
			Point arrowStart = (Point) fittedPoints.get(0);
			Point arrowEnd = (Point) fittedPoints.get(1);
			d1_2.h(arrowStart, "start");
			d1_2.h(arrowEnd, "end");
			double dx1 = arrowEnd.getX() - arrowStart.getX();
			double dy1 = arrowEnd.getY() - arrowStart.getY();
			double dx2 = midPoint.getX() - arrowStart.getX();
			double dy2 = midPoint.getY() - arrowStart.getY();
			// Cross product of the fitted first side with the vector from the start to original
			// corner 2. A positive value means that corner lies counterclockwise of the side. For
			// example, start (0,0), end (10,0) and corner (10,5) give 10·5 − 0·10 = 50 > 0.
			boolean isOnRight = dx1 * dy2 - dy1 * dx2 > (double) 0.0F;
			Point point3;
			// A positive result places the third corner at +90° from the side direction, turning
			// toward the original corner; otherwise it is placed at −90°.
			if (isOnRight) {
				point3 = new Point(
					((Point) fittedPoints.get(1)).getX() + width * Math.cos(sidesAngle + (Math.PI / 2D)),
					((Point) fittedPoints.get(1)).getY() + width * Math.sin(sidesAngle + (Math.PI / 2D)),
					spatialReference
				);
			} else {
				point3 = new Point(
					((Point) fittedPoints.get(1)).getX() + width * Math.cos(sidesAngle - (Math.PI / 2D)),
					((Point) fittedPoints.get(1)).getY() + width * Math.sin(sidesAngle - (Math.PI / 2D)),
					spatialReference
				);
			}

			fittedPoints.add(point3);
			// The fourth corner walks back by the length in the opposite direction, parallel to
			// the first side.
			fittedPoints.add(
				new Point(
					((Point) fittedPoints.get(2)).getX() + length * Math.cos(sidesAngle + Math.PI),
					((Point) fittedPoints.get(2)).getY() + length * Math.sin(sidesAngle + Math.PI),
					spatialReference
				)
			);
			// Closing with the original start point gives a five-point ring.
			fittedPoints.add(points.get(0));
			Polygon fittedPolygon = INSTANCE.toPolygon(fittedPoints);
			Polygon userPolygon = INSTANCE.toPolygon(INSTANCE.getFirstPartPoints($this$fitArrow));
			double userPolygonArea = GeometryEngine.area(userPolygon);
			Geometry symmetricDiff = GeometryEngine.symmetricDifference(fittedPolygon, userPolygon);
			Polygon symmetricDiffPolygon = symmetricDiff instanceof Polygon ? (Polygon) symmetricDiff : null;
			// For example, a sketch area of 200 and a difference of 50 give 0.25, which is under
			// the looser 0.3 limit, so the rectangle is returned.
			return symmetricDiffPolygon != null
			&& Math.abs(GeometryEngine.area(symmetricDiffPolygon) / userPolygonArea) < 0.3
				? INSTANCE.toPolyline(fittedPoints)
				: null;
		} else {
			return null;
		}
	}

	public final Polyline generalizePolyline(Polyline $this$generalizePolyline, double chunk) {
		try {
			// The tolerance scales with length: a 200-long line with chunk 0.05 is generalized
			// with a tolerance of 10. The true argument asks the engine to drop degenerate parts.
			Geometry geometry = GeometryEngine.generalize($this$generalizePolyline, GeometryEngine.length($this$generalizePolyline) * chunk, true);
			return geometry instanceof Polyline ? (Polyline) geometry : null;
		} catch (Throwable e) {
			Log.e("d", "generalize: ", e);
			return null;
		}
	}

	public final Iterable<Point> getFirstPartPoints(Multipart $this$getFirstPartPoints) {
		ImmutablePart firstPart;
		if ($this$getFirstPartPoints != null) {
			ImmutablePartCollection parts = $this$getFirstPartPoints.getParts();
			if (parts != null) {
				// This equals a size of at least 1. An empty part collection is logged and yields
				// null.
				if (parts.size() - 1 >= 0) {
					firstPart = parts.get(0);
				} else {
					Log.e("d", "getPart: invalid index: 0 (part count = " + parts.size() + ")");
					firstPart = null;
				}
			} else {
				firstPart = null;
			}
		} else {
			firstPart = null;
		}
		return firstPart != null ? firstPart.getPoints() : null;
	}

	// A line counts as closed when its end points are closer than a tenth of its length.
	public final boolean isClosedLoop(Polyline $this$isClosedLoop) {
		d1_2.h($this$isClosedLoop, "polyline");
		ImmutablePartCollection parts = $this$isClosedLoop.getParts();
		if (parts.isEmpty()) {
			return false;
		} else {
			ImmutablePart part = parts.get(0);
			// A part with fewer than four points never counts as closed.
			if (part.getPointCount() < 4) {
				return false;
			} else {
				double length = GeometryEngine.length($this$isClosedLoop);
				double distanceBetween = GeometryEngine.distanceBetween(part.getPoint(0), part.getPoint(part.getPointCount() - 1));
				// For example, a length of 100 with end points 8 apart gives 0.08, so the line is
				// closed; end points 12 apart leave it open.
				return distanceBetween / length < 0.1;
			}
		}
	}

	public final Polyline toPolyline(Iterable<Point> $this$toPolyline) {
		Point firstPoint = (Point) CollectionsKt.first($this$toPolyline);
		if (firstPoint == null) {
			return null;
		} else {
			// The builder takes the spatial reference of the first point.
			PolylineBuilder polylineBuilder = new PolylineBuilder(firstPoint.getSpatialReference());

			for (Point point : $this$toPolyline) {
				polylineBuilder.addPoint(point);
			}

			return polylineBuilder.toGeometry();
		}
	}

	public final Polygon toPolygon(Iterable<Point> $this$toPolygon) {
		// Null input, such as a null result from getFirstPartPoints, passes through as null.
		if ($this$toPolygon == null) {
			return null;
		} else {
			Point firstPoint = (Point) CollectionsKt.first($this$toPolygon);
			if (firstPoint == null) {
				return null;
			} else {
				PolygonBuilder polygonBuilder = new PolygonBuilder(firstPoint.getSpatialReference());

				for (Point point : $this$toPolygon) {
					polygonBuilder.addPoint(point);
				}

				return polygonBuilder.toGeometry();
			}
		}
	}

	public final Envelope expandEnvelope(Envelope $this$expand) {
		Point center = $this$expand.getCenter();
		d1_2.g(center, "envelope.center");
		double x = center.getX();
		double y = center.getY();
		// Multiplying by 2 and dividing by 2 leaves the full width as the offset from the center.
		// The result is therefore twice as wide and tall around the same center: a 10 by 4
		// envelope centred at (0, 0) gets corners (10, 4) and (-10, -4).
		double halfWidth = $this$expand.getWidth() * (double) 2.0F / (double) 2.0F;
		double halfHeight = $this$expand.getHeight() * (double) 2.0F / (double) 2.0F;
		return new Envelope(
			new Point(x + halfWidth, y + halfHeight, center.getSpatialReference()),
			new Point(x - halfWidth, y - halfHeight, center.getSpatialReference())
		);
	}

}
