package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMutablePointCollection;

import java.util.AbstractList;
import java.util.Iterator;

/**
 * A mutable class representing a list of {@link Point}s.
 *
 * To access {@code Point} objects in the collection, call
 * {@link #get(int)} on a {@code PointCollection}.
 *
 * {@code PointCollection} implements the {@link java.util.List} interface, which has many additional methods.
 */
public final class PointCollection extends AbstractList<Point> {

  /**
   * The points live only in the core collection. get() returns a new Point wrapper on every call.
   */
  private final CoreMutablePointCollection mCoreMutablePointCollection;
  /**
   * Filled lazily from the core by getSpatialReference(). Once non-null it is never read from the
   * core again.
   */
  private SpatialReference mSpatialReference;

  /**
   * Creates a PointCollection from all points in a Part. Parameters may be null.
   * @param part a Part from which to create the PointCollection
   */
  public PointCollection(Part part) {
    // A null part becomes a null iterable, giving an empty collection with a null spatial
    // reference.
    this((part != null) ? part.getPoints() : null);
  }

  /**
   * Creates a PointCollection from all points in a Part. The
   * result has the {@link SpatialReference} provided.  Parameters may be null.
   * @param part a Part from which to create the PointCollection
   * @param spatialReference the {@link SpatialReference} for the constructed PointCollection
   */
  public PointCollection(Part part, SpatialReference spatialReference) {
    this((part != null) ? part.getPoints() : null, spatialReference);
  }

  /**
   * Creates an empty PointCollection with an optional {@link SpatialReference}.
   *
   * @param spatialReference may be null
   */
  public PointCollection(SpatialReference spatialReference) {
    this(new CoreMutablePointCollection((spatialReference != null) ? spatialReference.getInternal() : null));
  }

  /**
   * Constructs a new PointCollection object wrapping the given core collection.
   *
   * @param coreMutablePointCollection the core collection to wrap
   */
  private PointCollection(CoreMutablePointCollection coreMutablePointCollection) {
    // Reached only through the other constructors and createFromInternal.
    mCoreMutablePointCollection = coreMutablePointCollection;
  }

  /**
   * Creates a PointCollection populated with an iterable of {@link Point}s.
   *
   * @param points an iterable of points
   */
  public PointCollection(Iterable<Point> points) {
    this(points, null);
  }

  /**
   * Creates a PointCollection populated with an iterable of {@link Point}s.
   *
   * @param points an iterable of points
   * @param spatialReference a SpatialReference which this PointCollection will have, may be null
   */
  public PointCollection(Iterable<Point> points, SpatialReference spatialReference) {
    // The spatial reference is resolved first because the core collection takes it at creation.
    // The points are copied afterwards.
    this(resolveSpatialReference(points, spatialReference));
    if (points != null) {
      // Existing collections are copied core to core. Any other iterable is added point by point,
      // so a null element throws NullPointerException.
      if (points instanceof PointCollection) {
        mCoreMutablePointCollection.addPoints(((PointCollection) points).getInternal());
      } else if (points instanceof ImmutablePointCollection) {
        mCoreMutablePointCollection.addPointsFromImmutable(((ImmutablePointCollection) points).getInternal());
      } else {
        for (Point point : points) {
          this.add(point);
        }
      }
    }
  }

  /**
   * Returns spatialReference, or the SpatialReference of the first point, if spatialReference is null.
   *
   * @param points an iterable of points
   * @param spatialReference a SpatialReference which this PointCollection will have, may be null
   */
  public static SpatialReference resolveSpatialReference(Iterable<Point> points, SpatialReference spatialReference) {
    // An explicit spatial reference wins. Otherwise the first point's spatial reference is used,
    // which may itself be null. Later points are not checked. An empty iterable gives null.
    if (spatialReference == null && points != null) {
      Iterator<Point> iterator = points.iterator();
      if (iterator != null && iterator.hasNext()) {
        spatialReference = iterator.next().getSpatialReference();
      }
    }
    return spatialReference;
  }

  /**
   * Wraps the given core collection, or returns null if it is null.
   */
  public static PointCollection createFromInternal(CoreMutablePointCollection coreMutablePointCollection) {
    return (coreMutablePointCollection != null) ? new PointCollection(coreMutablePointCollection) : null;
  }

  /**
   * Inserts a point into the collection at a specified index, based on x and y
   * coordinates.
   *
   * @param index the index at which the Point will be inserted
   * @param x     x coordinate of the Point
   * @param y     y coordinate of the Point
   */
  public void add(int index, double x, double y) {
    // index == size() is allowed and appends. The upper bound is inclusive here, unlike in get().
    if (index < 0 || index > this.size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }
    // Only a 2D point is inserted, with no spatial reference of its own.
    mCoreMutablePointCollection.insertPointXY(index, x, y);
  }

  /**
   * Inserts a point into the collection at a specified index, based on x, y, and
   * z coordinates.
   *
   * @param index the index at which the Point will be inserted
   * @param x     x coordinate of the Point
   * @param y     y coordinate of the Point
   * @param z     z coordinate of the Point
   */
  public void add(int index, double x, double y, double z) {
    if (index < 0 || index > this.size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }
    mCoreMutablePointCollection.insertPointXYZ(index, x, y, z);
  }

  /**
   * Inserts a point into the collection at a specified index.
   *
   * @param index the index at which the Point will be inserted
   * @param point Point to insert
   */
  @Override
  public void add(int index, Point point) {
    if (point == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
    }
    // The null check comes before the bounds check, so a null point throws NullPointerException
    // even at a bad index.
    if (index < 0 || index > this.size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }
    mCoreMutablePointCollection.insertPoint(index, point.getInternal());
  }

  /**
   * Adds a new point defined by x and y coordinates to the end of this PointCollection.
   *
   * Returns true on success, false on failure.
   *
   * @param x the X coordinate of the new Point.
   * @param y the Y coordinate of the new Point.
   */
  public boolean add(double x, double y) {
    // A core result of 0 or more counts as success.
    return mCoreMutablePointCollection.addPointXY(x, y) > -1;
  }

  /**
   * Adds a new point defined by x, y, and z coordinates to the end of this PointCollection.
   *
   * Returns true on success, false on failure.
   *
   * @param x the X coordinate of the new Point.
   * @param y the Y coordinate of the new Point.
   * @param z the Z coordinate of the new Point.
   */
  public boolean add(double x, double y, double z) {
    return mCoreMutablePointCollection.addPointXYZ(x, y, z) > -1;
  }

  /**
   * Adds a point to the end of the PointCollection.
   *
   * @param point the Point to insert
   */
  @Override
  public boolean add(Point point) {
    if (point == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
    }
    // Same success rule as add(x, y): a result of 0 or more.
    return mCoreMutablePointCollection.addPoint(point.getInternal()) > -1;
  }

  /**
   * Removes every point in the collection.
   */
  @Override
  public void clear() {
    mCoreMutablePointCollection.removeAll();
  }

  /**
   * Provides immutable access to the Point at the specified index or slot of
   * the PointCollection.
   *
   * @param index specifies which point to return
   */
  @Override
  public Point get(int index) {
    // The upper bound is exclusive: index == size() throws.
    if (index < 0 || index >= this.size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }
    // Returns a new immutable wrapper, so changing it cannot alter the collection.
    return Point.createFromInternal(mCoreMutablePointCollection.getPoint(index));
  }

  /**
   * Returns the wrapped core collection.
   */
  public CoreMutablePointCollection getInternal() {
    return mCoreMutablePointCollection;
  }

  /**
   * Returns the SpatialReference for this PointCollection.
   */
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(mCoreMutablePointCollection.getSpatialReference());
    }
    return mSpatialReference;
  }

  /**
   * Returns the zero-based index of the specified point.
   *
   * @param object specifies which point for which to return the index
   */
  @Override
  public int indexOf(Object object) {
    if (object == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "object"));
    }
    // A null argument throws rather than returning -1. A non-Point argument throws
    // ClassCastException. The core's long index is narrowed to int.
    return (int) mCoreMutablePointCollection.indexOf(((Point) object).getInternal());
  }

  /**
   * Returns true when this PointCollection is empty, false otherwise.
   */
  @Override
  public boolean isEmpty() {
    return mCoreMutablePointCollection.isEmpty();
  }

  /**
   * Removes the point at the given index.
   *
   * @param index the index at which Point will be removed
   */
  @Override
  public Point remove(int index) {
    // Fetching first checks the index and captures the point before the core removes it.
    Point point = get(index);
    mCoreMutablePointCollection.removePoint(index);
    return point;
  }

  /**
   * Replaces the Point at the specified index with a new Point constructed from
   * the supplied x and y coordinates, and returns the previous Point at the
   * specified index.
   *
   * @param index replaces the point at this index
   * @param x     x coordinate
   * @param y     y coordinate
   */
  public Point set(int index, double x, double y) {
    return set(index, new Point(x, y));
  }

  /**
   * Replaces the Point at the specified index with new Point and returns the
   * previous Point at the specified index.
   *
   * @param index replaces the point at this index
   * @param point replacement Point
   */
  @Override
  public Point set(int index, Point point) {
    if (point == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
    }
    // get() checks the index and captures the old point before it is overwritten.
    Point previousPoint = get(index);
    mCoreMutablePointCollection.setPoint(index, point.getInternal());
    return previousPoint;
  }

  /**
   * Returns the number of points in this collection.
   */
  @Override
  public int size() {
    // The core's long size is narrowed to int.
    return (int) mCoreMutablePointCollection.getSize();
  }
}
