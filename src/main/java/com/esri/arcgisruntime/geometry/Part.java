package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.geometry.GeometryEquality;
import com.esri.arcgisruntime.internal.jni.CoreMutablePart;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * A mutable implementation of an Immutable Part. A Part is an ordered list of segments, each joined end to end with
 * the next. The points of the Part can also be accessed and edited directly.
 *
 * @see Segment
 */
public final class Part extends AbstractList<Segment> {

  /**
   * Filled lazily by getSpatialReference(). None of the constructors set it.
   */
  private SpatialReference mSpatialReference;

  private final CoreMutablePart mCoreMutablePart;
  /**
   * A live view over the same core part, so point edits and segment edits stay in step.
   */
  private final PointListView mPointCollectionImpl;

  /**
   * Creates a new {@code Part} from an {@link ImmutablePointCollection}.
   *
   * @param points immutable points for the part
   */
  public Part(ImmutablePointCollection points) {
    this(points, null);
  }

  /**
   * Creates a new {@code Part} from an {@link ImmutablePointCollection} and a {@link SpatialReference}.
   *
   * @param points           immutable points for the part
   * @param spatialReference the spatial reference of the part
   */
  public Part(ImmutablePointCollection points, SpatialReference spatialReference) {
    // An explicit reference wins. Otherwise the first point's reference is used, or null for an
    // empty collection.
    this(referenceFromPoints(points, spatialReference));
    if (points != null) {
      for (Point p : points) {
        // Points are appended in iteration order. Consecutive points form the segments of the
        // part.
        mCoreMutablePart.addPoint(p.getInternal());
      }
    }
  }

  /**
   * Creates a new {@code Part} from a {@link PointCollection}.
   *
   * @param points ordered list of points used to form the part
   */
  public Part(PointCollection points) {
    this(points, null);
  }

  /**
   * Creates a new {@code Part} from a {@link PointCollection} and a {@link SpatialReference}
   *
   * @param points           ordered list of points used to form the part
   * @param spatialReference the spatial reference of the part
   */
  public Part(PointCollection points, SpatialReference spatialReference) {
    // An explicit reference wins. Otherwise the first point's reference is used, or null for an
    // empty collection.
    this(referenceFromPoints(points, spatialReference));
    if (points != null) {
      for (Point p : points) {
        mCoreMutablePart.addPoint(p.getInternal());
      }
    }
  }

  /**
   * Creates a new {@code Part} with a {@link SpatialReference}.
   *
   * @param spatialReference the spatial reference of the part
   */
  public Part(SpatialReference spatialReference) {
    this(new CoreMutablePart(spatialReference != null ? spatialReference.getInternal() : null));
  }

  /**
   * Every public constructor ends here, so mCoreMutablePart and the point view are always set.
   */
  private Part(CoreMutablePart coreMutablePart) {
    mCoreMutablePart = coreMutablePart;
    mPointCollectionImpl = new PointListView();
  }

  /**
   * Creates a new {@code Part} from {@link Segment}s.
   *
   * @param segments ordered list of segments used to form the part
   */
  public Part(Iterable<Segment> segments) {
    this(segments, null);
  }

  /**
   * Creates a new {@code Part} from {@link Segment}s and a {@link SpatialReference}.
   *
   * @param segments         ordered list of segments used to form the part
   * @param spatialReference the spatial reference of the part
   */
  public Part(Iterable<Segment> segments, SpatialReference spatialReference) {
    // An explicit reference wins. Otherwise the first segment's reference is used.
    this(referenceFromSegments(segments, spatialReference));
    if (segments != null) {
      for (Segment seg : segments) {
        mCoreMutablePart.addSegment(seg.getInternal());
      }
    }
  }

  private static SpatialReference referenceFromPoints(Iterable<Point> points, SpatialReference spatialReference) {
    SpatialReference sr = spatialReference;
    if ((sr == null) && (points != null)) {
      Iterator<Point> iter = points.iterator();
      if ((iter != null) && iter.hasNext()) {
        sr = iter.next().getSpatialReference();
      }
    }
    return sr;
  }

  /**
   * Static accessor so the inner PointListView can reach the core part of its enclosing Part.
   */
  public static CoreMutablePart internalOf(Part part) {
    return part.mCoreMutablePart;
  }

  private static SpatialReference referenceFromSegments(Iterable<Segment> segments, SpatialReference spatialReference) {
    SpatialReference sr = spatialReference;
    if ((sr == null) && (segments != null)) {
      Iterator<Segment> iter = segments.iterator();
      if (iter != null && iter.hasNext()) {
        sr = iter.next().getSpatialReference();
      }
    }
    return sr;
  }

  /**
   * Creates a new {@code Part} wrapping the specified internal handle.
   *
   * @param coreMutablePart the handle to wrap
   * @return a new {@code Part}, or {@code null} if {@code coreMutablePart} is {@code null}
   */
  public static Part createFromInternal(CoreMutablePart coreMutablePart) {
    return coreMutablePart != null ? new Part(coreMutablePart) : null;
  }

  /**
   * Returns an internal handle of this instance which can be used to do calls on the C++ API directly.
   *
   * @return the internal handle
   */
  public CoreMutablePart getInternal() {
    return mCoreMutablePart;
  }

  @Override
  public void add(int index, Segment element) {
    if (element == null)
      throw new NullPointerException(String.format("Parameter %s must not be null", "segment"));
    // The upper bound is size(), not size() - 1, so index == size() appends.
    ArgumentChecks.checkRange(index, "index", 0.0, size());
    mCoreMutablePart.insertSegment(index, element.getInternal());
  }

  @Override
  public boolean add(Segment segment) {
    if (segment == null)
      throw new NullPointerException(String.format("Parameter %s must not be null", "segment"));
    mCoreMutablePart.addSegment(segment.getInternal());
    return true;
  }

  /**
   * Adds all points within iterable, pointsToAdd, to this Part, adding each point in the order which it is returned
   * from its Iterator, starting at index.
   *
   * @param index       the zero-based insertion point of the points within this Part
   * @param pointsToAdd the collection of points to add to this part
   */
  public void addAllPoints(int index, Collection<? extends Point> pointsToAdd) {
    mPointCollectionImpl.addAll(index, pointsToAdd);
  }

  /**
   * Adds the point in this Part, adding the point to the end of this Part, after the final segment. Points in the Part
   * are retrieved by the highest available index.
   *
   * @param x x for the point
   * @param y y for the point
   */
  public void addPoint(double x, double y) {
    mCoreMutablePart.addPointXY(x, y);
  }

  /**
   * Adds the point in this Part, adding the point to the end of this Part, after the final segment. Points in the Part
   * are retrieved by the highest available index.
   *
   * @param x x for the point
   * @param y y for the point
   * @param z z for the point
   */
  public void addPoint(double x, double y, double z) {
    mCoreMutablePart.addPointXYZ(x, y, z);
  }

  /**
   * Inserts the point in this Part at index.
   *
   * @param index the zero-based index for the insertion
   * @param x     x for the point
   * @param y     y for the point
   */
  public void addPoint(int index, double x, double y) {
    mCoreMutablePart.insertPointXY(index, x, y);
  }

  /**
   * Inserts the point in this Part at index.
   *
   * @param index the zero-based index for the insertion
   * @param x     x for the point
   * @param y     y for the point
   * @param z     z for the point
   */
  public void addPoint(int index, double x, double y, double z) {
    mCoreMutablePart.insertPointXYZ(index, x, y, z);
  }

  /**
   * Adds the point in this Part, adding the point at index.
   *
   * @param index the zero-based insertion point of the point within this Part
   * @param point the vertex to add to this Part
   */
  public void addPoint(int index, Point point) {
    mPointCollectionImpl.add(index, point);
  }

  /**
   * Adds the point in this Part, adding the point to the end of this Part, after the final segment. Points in the Part
   * are retrieved by the highest available index.
   *
   * @param point the vertex to add to this position
   */
  public void addPoint(Point point) {
    mPointCollectionImpl.add(point);
  }

  /**
   * Adds all points within iterable, pointsToAdd, to the end of this Part.
   *
   * @param pointsToAdd the collection of points to add to this part
   */
  public void addPoints(Collection<? extends Point> pointsToAdd) {
    mPointCollectionImpl.addAll(pointsToAdd);
  }

  @Override
  public void clear() {
    // Clears the whole core part, so all points go along with all segments.
    mCoreMutablePart.removeAll();
  }

  /**
   * Returns whether the current Part currently contains the given Segment.
   *
   * @param o Segment to be checked for inclusion
   * @return true if the Segment is found within the Part
   */
  @Override
  public boolean contains(Object o) {
    // A null argument only matches null elements. Any argument that is not a Segment gives false.
    Iterator<Segment> iter = iterator();
    if (o == null) {
      while (iter.hasNext()) {
        if (iter.next() == null) {
          return true;
        }
      }
    } else if (o instanceof Segment) {
      Segment seg = (Segment)o;
      while (iter.hasNext()) {
        // Segments are compared with GeometryEquality.matches, not Object.equals.
        if (GeometryEquality.matches(seg, iter.next())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Gets a {@code Segment} from the current {@code Part} at the specified index.
   *
   * @param index the zero based index
   * @return the Segment at the specified index
   */
  @Override
  public Segment get(int index) {
    // On an empty part the upper bound is -1, so every index is rejected.
    ArgumentChecks.checkRange(index, "index", 0.0, size() - 1);
    return CoreTypeConverter.toSegment(mCoreMutablePart.getSegment(index));
  }

  /**
   * Returns the last point of this Part.
   *
   * @return the {@code Part}'s end point
   */
  public Point getEndPoint() {
    return Point.createFromInternal(mCoreMutablePart.getEndPoint());
  }

  /**
   * Returns the index of the segment's end point within the Part given the segment's index within this Part.
   *
   * @param index the index of the segment; the value must be between 0 and (segmentCount - 1), inclusive
   * @return the index of the segment's last point within the Part
   */
  public int getEndPointIndexFromSegmentIndex(int index) {
    // Range is 0 to segmentCount - 1. For 3 points there are 2 segments, so valid indices are 0
    // and 1.
    ArgumentChecks.checkRange(index, "segmentIndex", 0.0, size() - 1);
    return (int)mCoreMutablePart.getEndPointIndexFromSegmentIndex((int)index);
  }

  /**
   * Returns a specific point within the Part. The point index is a sequential representation of each point within the
   * Part, from 0 to (points-1). For example, index = 0 is the first point in the Part,index = points - 1 is the last
   * point in the Part.
   *
   * @param index the sequential point index within the part
   * @return the point at the specified index
   */
  public Point getPoint(int index) {
    return mPointCollectionImpl.get(index);
  }

  /**
   * Returns the number of points within the Part.
   *
   * @return the number of points within the part
   */
  public int getPointCount() {
    return (int)mCoreMutablePart.getPointCount();
  }

  /**
   * Returns a lightweight iterable list of points within this part.
   *
   * @return an iterable over the points within this part
   */
  public Iterable<Point> getPoints() {
    return mPointCollectionImpl;
  }

  /**
   * Returns the index of the segment whose end point is the point at the given index within the Part.
   *
   * @param index the index of the point; the value must be between 0 and (pointCount -1), inclusive
   * @return the index of the segment whose end point is the point provided
   */
  public int getSegmentIndexFromEndPointIndex(int index) {
    // This takes a point index, so the bound is the point count, not the segment count.
    ArgumentChecks.checkRange(index, "endPointIndex", 0.0, getPointCount() - 1);
    return (int)mCoreMutablePart.getSegmentIndexFromEndPointIndex((int)index);
  }

  /**
   * Returns the index of the segment that is started by the point in the part.
   *
   * @param index the index of the point; the value must be between 0 and (pointCount -1), inclusive
   * @return the index of the segment that starts with the Point at index
   */
  public int getSegmentIndexFromStartPointIndex(int index) {
    ArgumentChecks.checkRange(index, "startPointIndex", 0.0, getPointCount() - 1);
    return (int)mCoreMutablePart.getSegmentIndexFromStartPointIndex((int)index);
  }

  /**
   * Returns the {@code SpatialReference} of the Part.
   *
   * @return the Part's spatialReference, or null if it has not been set
   */
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      // Read from the core once and then cached. A non-null value is never re-read.
      mSpatialReference = SpatialReference.createFromInternal(mCoreMutablePart.getSpatialReference());
    }
    return mSpatialReference;
  }

  /**
   * Gets the first point in this Part. It is also the start point of the first segment.
   *
   * @return the {@code Part}'s start point
   */
  public Point getStartPoint() {
    return Point.createFromInternal(mCoreMutablePart.getStartPoint());
  }

  /**
   * Returns the index of the starting point for the segment within the Part.
   *
   * @param segmentIndex the index of the segment; the value must be between 0 and (segmentCount -1), inclusive
   * @return the index of the segment's first point within the Part
   */
  public int getStartPointIndexFromSegmentIndex(int segmentIndex) {
    ArgumentChecks.checkRange(segmentIndex, "segmentIndex", 0.0, size() - 1);
    return (int)mCoreMutablePart.getStartPointIndexFromSegmentIndex((int)segmentIndex);
  }

  /**
   * Returns true if this {@code Part}'s contains at least one curved segment.
   *
   * @return true if part contains at least one curved segment
   */
  public boolean hasCurves() {
    return mCoreMutablePart.hasCurves();
  }

  @Override
  public int indexOf(Object object) {
    ListIterator<Segment> li = listIterator();
    if (object == null) {
      while (li.hasNext()) {
        if (li.next() == null) {
          // previousIndex() after next() gives the index of the element just returned.
          return li.previousIndex();
        }
      }
    } else {
      while (li.hasNext()) {
        if (GeometryEquality.matches((Segment)object, li.next())) {
          return li.previousIndex();
        }
      }
    }
    return -1;
  }

  @Override
  public boolean isEmpty() {
    return mCoreMutablePart.isEmpty();
  }

  @Override
  public Segment remove(int index) {
    // Read before removal so the caller gets the segment as it was. This also range-checks the
    // index.
    Segment segment = get(index);
    mCoreMutablePart.removeSegment(index);
    return segment;
  }

  /**
   * Removes the first element from this part that is equal to {@code object}. If there is no such object, this
   * method does nothing.
   *
   * @param object the object to remove
   * @return true if an occurrence was found and removed
   */
  @Override
  public boolean remove(Object object) {
    Iterator<Segment> iter = iterator();
    if (object == null) {
      while (iter.hasNext()) {
        if (iter.next() == null) {
          // Removes through the list iterator, which calls remove(int) and so reaches the core
          // part.
          iter.remove();
          return true;
        }
      }
    } else {
      while (iter.hasNext()) {
        if (GeometryEquality.matches((Segment)object, iter.next())) {
          iter.remove();
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Removes all elements in this part that are equal to any element in {@code collection}.
   *
   * @param collection the collection of objects to remove
   * @return true if any elements were removed
   */
  @Override
  public boolean removeAll(Collection<?> collection) {
    Iterator<Segment> iter = iterator();
    boolean modified = false;
    while (iter.hasNext()) {
      Segment segment = iter.next();
      if (GeometryEquality.matches(collection, segment)) {
        // The AbstractList iterator moves its cursor back after remove(), so the next element is
        // not skipped.
        iter.remove();
        modified = true;
      }
    }
    return modified;
  }

  /**
   * Removes the Point specified by index from this Part.
   *
   * @param index the zero-based index of the Point to delete
   * @return the Point specified by index
   */
  public Point removePoint(int index) {
    return mPointCollectionImpl.remove(index);
  }

  /**
   * Removes all elements in this part that are not in {@code collection}.
   *
   * @param collection the collection of objects to retain
   * @return true if any elements were removed
   */
  @Override
  public boolean retainAll(Collection<?> collection) {
    Iterator<Segment> iter = iterator();
    boolean modified = false;
    while (iter.hasNext()) {
      Segment segment = iter.next();
      // Keeps only segments that match an element of the collection. All others are removed.
      if (!GeometryEquality.matches(collection, segment)) {
        iter.remove();
        modified = true;
      }
    }
    return modified;
  }

  @Override
  public Segment set(int index, Segment element) {
    if (element == null)
      throw new NullPointerException(String.format("Parameter %s must not be null", "segment"));

    // Checked before get() so the range error names the index. The old segment is read before it
    // is replaced.
    ArgumentChecks.checkRange(index, "index", 0.0, size() - 1);
    Segment segment = get(index);
    mCoreMutablePart.setSegment(index, element.getInternal());
    return segment;
  }

  /**
   * Sets a specific point within the Part.
   *
   * @param index the zero-based index within the part
   * @param point the new point for the position indicated
   */
  public void setPoint(int index, Point point) {
    // Rejects null here, before the view's own null check, with an error that names the parameter.
    ArgumentChecks.checkNotNull(point, "point");
    mPointCollectionImpl.set(index, point);
  }

  @Override
  public int size() {
    // The core count is narrowed to int. List methods index segments, not points.
    return (int)mCoreMutablePart.getSegmentCount();
  }


  /**
   * Provides a lightweight view of the mutable points of the part.
   *
   * @see AbstractList
   */
  public final class PointListView extends AbstractList<Point> {

    /**
     * Each view is bound to its enclosing Part. Every read goes to the core part, so it never
     * holds stale data.
     */
    private PointListView() {
    }

    /**
     * Returns the point at the specified position in this part.
     *
     * @param index index of the point to return
     * @return the point at the specified position in this part
     */
    @Override
    public Point get(int index) {
      ArgumentChecks.checkRange(index, "index", 0.0, size() - 1);
      // Creates a new Point wrapper on each call. It is not the same object that was added.
      return Point.createFromInternal(internalOf(Part.this).getPoint(index));
    }

    /**
     * Inserts the specified point at the specified position in this part.
     *
     * @param index   the index at which to insert the specified point
     * @param element point to insert
     * @throws NullPointerException if element is null
     */
    @Override
    public void add(int index, Point element) {
      if (element == null)
        throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
      // index == size() is allowed and appends after the last point.
      ArgumentChecks.checkRange(index, "index", 0.0, size());
      internalOf(Part.this).insertPoint(index, element.getInternal());
    }

    /**
     * Appends the specified point to the end of this part.
     *
     * @param point point to add
     * @return {@code true} (as specified by {@link Collection#add})
     * @throws NullPointerException if point is null
     */
    @Override
    public boolean add(Point point) {
      if (point == null)
        throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
      internalOf(Part.this).addPoint(point.getInternal());
      return true;
    }

    /**
     * Removes the point at the specified position in this part.
     *
     * @param index the index of the point to remove
     * @return the removed point
     */
    @Override
    public Point remove(int index) {
      // Read first so the removed point can be returned. This also range-checks the index.
      Point point = get(index);
      internalOf(Part.this).removePoint(index);
      return point;
    }

    /**
     * Replaces the point at the specified position in this part with the specified point.
     *
     * @param index   index of the point to replace
     * @param element point to be stored at the specified position
     * @return the previous point at the specified position
     * @throws NullPointerException if point is null
     */
    @Override
    public Point set(int index, Point element) {
      if (element == null)
        throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
      ArgumentChecks.checkRange(index, "index", 0.0, size() - 1);
      Point point = get(index);
      internalOf(Part.this).setPoint(index, element.getInternal());
      return point;
    }

    @Override
    public void clear() {
      // Clears the whole core part, so the part loses its segments as well.
      internalOf(Part.this).removeAll();
    }

    @Override
    public boolean contains(Object object) {
      Iterator<Point> iter = iterator();
      if (object == null) {
        while (iter.hasNext()) {
          if (iter.next() == null) {
            return true;
          }
        }
      } else if (object instanceof Point) {
        Point point2 = (Point)object;
        while (iter.hasNext()) {
          // Points are compared with GeometryEquality.matches, not Object.equals.
          if (GeometryEquality.matches(point2, iter.next())) {
            return true;
          }
        }
      }
      return false;
    }

    @Override
    public int size() {
      return (int)internalOf(Part.this).getPointCount();
    }
  }
}
