package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.geometry.GeometryEquality;
import com.esri.arcgisruntime.internal.jni.CoreImmutablePart;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

/**
 * A part of an ImmutablePartCollection in the geometry type. When accessing the points
 * present in a part, pay heed to {@link #hasCurves}.
 */
public final class ImmutablePart extends AbstractList<Segment> {

    private final CoreImmutablePart mCoreImmutablePart;
    /**
     * Segment wrappers are cached by index, so repeated get(i) returns the same object and asks
     * the core part only once per index.
     */
    private final Map<Integer, Segment> mSegmentsCache = new HashMap<>();
    /**
     * Point wrappers are cached by index in the same way; only PointList.get fills this map.
     */
    private final Map<Integer, Point> mPointsCache = new HashMap<>();
    /**
     * This is the one point view behind getPoint, getPointCount and getPoints; it reads through to
     * the core part on every call.
     */
    private final PointList mPointCollectionImpl;

    // Cached values
    private Point mStartPoint;
    private Point mEndPoint;
    private SpatialReference mSpatialReference;


    // constructor
    public ImmutablePart(CoreImmutablePart immutablePart) {
        mCoreImmutablePart = immutablePart;
        mPointCollectionImpl = new PointList();
    }

    /**
     * A null core part gives null rather than a wrapper, so core results can be passed straight
     * through.
     */
    public static ImmutablePart createFromInternal(CoreImmutablePart immutablePart) {
        return immutablePart != null ? new ImmutablePart(immutablePart) : null;
    }

    // getter for the internal
    public CoreImmutablePart getInternal() {
        return mCoreImmutablePart;
    }

    /**
     * Returns true if this immutable part contains the specified element.
     *
     * @param obj element whose presence in this list is to be tested
     * @return true if this list contains the specified element
     */
    @Override
    public boolean contains(Object obj) {
        // A null argument matches only a null element, and anything that is not a Segment is never
        // contained. Segments are compared with GeometryEquality.isEqual, not equals.
        final Iterator iterator = iterator();
        if (obj == null) {
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    return true;
                }
            }
        } else if (obj instanceof Segment) {
            while (iterator.hasNext()) {
                if (GeometryEquality.isEqual((Segment) obj, (Segment) iterator.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the segment at the specified position in this part of this ImmutablePartCollection.
     *
     * @param index index of the segment to return
     * @return the segment at the specified position in this ImmutablePartCollection
     */
    @Override
    public Segment get(int index) {
        // The valid range is [0, size() - 1]. For an empty part the upper bound is -1, so every
        // index is rejected.
        ArgumentChecks.checkInRange(index, "index", 0.0, size() - 1);

        Segment result = mSegmentsCache.get(index);
        if (result == null) {
            result = CoreTypeConverter.toSegment(mCoreImmutablePart.getSegment(index));
            mSegmentsCache.put(index, result);
        }
        return result;
    }


    /** Returns the endpoint of the last segment in the Part.
     *
     *	@return The endpoint of the last segment in the Part.
     */
    public Point getEndPoint() {
        // The last point index comes from the point count, not the segment count; with 4 points it
        // reads index 3. An empty part gives null and caches nothing. This object is separate from
        // the one getPoint caches.
        if (mEndPoint == null && !isEmpty()) {
            Point point = Point.createFromInternal(
                    mCoreImmutablePart.getPoint(mPointCollectionImpl.size() - 1));
            mEndPoint = point;
        }
        return mEndPoint;
    }

    /** Gets the end point index that corresponds to the specified segment index.
     *
     *	@param segmentIndex The segment index. Must be in the range [0, number of segments).
     *	@return The end point index that corresponds to the specified segment index. This point index can now be used to access
     *		this end point via this part's GetPoint method.
     */
    public int getEndPointIndexFromSegmentIndex(int segmentIndex) {
        // The check uses the segment count, not the point count.
        ArgumentChecks.checkInRange(segmentIndex, "segmentIndex", 0.0, size() - 1);
        return (int) mCoreImmutablePart.getEndPointIndexFromSegmentIndex(segmentIndex);
    }

    /** Returns the point at the specified position in this Part.
     *
     *	@param pointIndex The zero-based index of the point to be returned. Must be in the range [0, the number of points).
     *	@return The point at the specified position in this Part.
     */
    public Point getPoint(int pointIndex) {
        return mPointCollectionImpl.get(pointIndex);
    }

    /** The number of points in the Part.
     *	@return The number of points in the Part.
     */
    public int getPointCount() {
        return mPointCollectionImpl.size();
    }

    /** Gets the collection of control points in this Part.
     *
     *	@return An iterable over the control points in this part.
     */
    public Iterable<Point> getPoints() {
        return mPointCollectionImpl;
    }

    /** Gets the segment index of the segment that has its end point on the point corresponding to the specified end point index.
     *
     *	@param pointIndex The end point index. Must be in the range [0, number of points).
     *	@return The segment index of the segment that has its end point on the given end point.
     */
    public int getSegmentIndexFromEndPointIndex(int pointIndex) {
        // The check uses the point count, not the segment count.
        ArgumentChecks.checkInRange(pointIndex, "endPointIndex", 0.0, getPointCount() - 1);
        return (int) mCoreImmutablePart.getSegmentIndexFromEndPointIndex(pointIndex);
    }

    /** Gets the segment index of the segment that has its start point on the point corresponding to the specified start point index.
     *
     *	@param pointIndex The start point index. Must be in the range [0, the number of points).
     *	@return The segment index of the segment that has its start point on the given start point.
     */
    public int getSegmentIndexFromStartPointIndex(int pointIndex) {
        ArgumentChecks.checkInRange(pointIndex, "startPointIndex", 0.0, getPointCount() - 1);
        return (int) mCoreImmutablePart.getSegmentIndexFromStartPointIndex(pointIndex);
    }

    /**
     * Gets the spatial reference of this immutable part.
     *
     * @return spatial reference of this immutable part
     */
    public SpatialReference getSpatialReference() {
        // Fetched from the core on first use and kept afterwards.
        if (mSpatialReference == null) {
            mSpatialReference = SpatialReference.createFromInternal(
                    mCoreImmutablePart.getSpatialReference());
        }
        return mSpatialReference;
    }

    /** Gets the startpoint of the first segment in the Part
     *
     *	@return The startpoint of the first segment in the Part
     */
    public Point getStartPoint() {
        // Reads point 0 straight from the core, apart from the mPointsCache entries.
        if (mStartPoint == null && !isEmpty()) {
            mStartPoint = Point.createFromInternal(mCoreImmutablePart.getPoint(0L));
        }
        return mStartPoint;
    }

    /** Gets the startpoint index that corresponds to the specified segment index.
     *
     *	@param segmentIndex The segment index. Must be in the range [0, number of segments).
     *	@return The startpoint index that corresponds to the specified segment index. This point index can now be used to access
     *	this startpoint via this part's GetPoint method.
     */
    public int getStartPointIndexFromSegmentIndex(int segmentIndex) {
        ArgumentChecks.checkInRange(segmentIndex, "segmentIndex", 0.0, size() - 1);
        return (int) mCoreImmutablePart.getStartPointIndexFromSegmentIndex(segmentIndex);
    }

    /**
     * True if {@link #get} returns Bezier segments or EllipticArc segments.
     *
     * @return true if the immutable part has curves
     */
    public boolean hasCurves() {
        return mCoreImmutablePart.hasCurves();
    }

    /**
     * Returns the index in this list of the first occurrence of the specified element,
     * or -1 if there is no such element.
     *
     * @param obj the object to search for
     * @return index the first occurrence of the specified object, or -1
     */
    @Override
    public int indexOf(Object obj) {
        // previousIndex() after next() gives the index of the element just returned. A non-null
        // argument is cast to Segment, so any other type throws ClassCastException instead of
        // giving -1.
        final ListIterator iter = listIterator();
        if (obj == null) {
            while (iter.hasNext()) {
                if (iter.next() == null) {
                    return iter.previousIndex();
                }
            }
        } else {
            while (iter.hasNext()) {
                if (GeometryEquality.isEqual((Segment) obj, (Segment) iter.next())) {
                    return iter.previousIndex();
                }
            }
        }
        return -1;
    }

    /**
     * True if this immutable part is empty.
     *
     * @return true if this immutable part is empty, otherwise false
     */
    @Override
    public boolean isEmpty() {
        return mCoreImmutablePart.isEmpty();
    }

    /**
     * Returns the length of this immutable part.
     *
     * @return size the immutable part size
     */
    @Override
    public int size() {
        // The list's elements are segments, so its size is the segment count; the core's long
        // count is narrowed to int.
        return (int) mCoreImmutablePart.getSegmentCount();
    }


    /**
     * A list view of the control points. As an inner class it shares the outer part's core object
     * and point cache.
     */
    public class PointList extends AbstractList<Point> {

        private PointList() {}

        @Override
        public Point get(int index) {
            // The valid range is [0, number of points - 1].
            ArgumentChecks.checkInRange(index, "index", 0.0, size() - 1);

            Point point = mPointsCache.get(index);
            if (point == null) {
                point = Point.createFromInternal(mCoreImmutablePart.getPoint(index));
                mPointsCache.put(index, point);
            }
            return point;
        }

        @Override
        public int size() {
            return (int) mCoreImmutablePart.getPointCount();
        }
    }
}
