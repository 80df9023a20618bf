package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMutablePartCollection;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mutable implementation of an Immutable PartCollection. Parts represent the interior structures of complex
 * geometries. A single geometry, like Polygon, can contain multiple structures, called Parts. Each part is itself an
 * ordered list of segment(s).
 *
 * @see Part
 * @see Segment
 */
public final class PartCollection extends AbstractList<Part> {

  private SpatialReference mSpatialReference;

  private final CoreMutablePartCollection mCoreMutablePartCollection;

  /**
   * Holds Part wrappers by index so get() returns the same object each time. Entries are null
   * until first requested. The list can be shorter than size() and is padded before it is indexed.
   */
  private final List<Part> mPartCache;

  /**
   * Constructs a new PartCollection from an ImmutablePart.  This is a convenience constructor which creates a
   * PartCollection with only one Part.
   *
   * @param part the immutable multi-segment part
   */
  public PartCollection(ImmutablePart part) {
    // The single part is wrapped as a new Part built from its segments.
    this(new Part(part), null);
  }

  /**
   * Constructs a new PartCollection from an ImmutablePart and a SpatialReference.  This is a convenience
   * constructor which creates a PartCollection with only one Part.
   *
   * @param part             the immutable multi-segment part
   * @param spatialReference the spatial reference of the PartCollection
   */
  public PartCollection(ImmutablePart part, SpatialReference spatialReference) {
    this(new Part(part), spatialReference);
  }

  /**
   * Constructs a new PartCollection from an {@link ImmutablePartCollection}.
   *
   * @param parts the immutable part collection
   */
  public PartCollection(ImmutablePartCollection parts) {
    this(parts, null);
  }

  /**
   * Constructs a new PartCollection from an {@link ImmutablePartCollection} and a {@link SpatialReference}.
   *
   * @param parts            the immutable part collection
   * @param spatialReference the spatial reference of the part collection
   */
  public PartCollection(ImmutablePartCollection parts, SpatialReference spatialReference) {
    // With an explicit reference that reference is used. Otherwise it is taken from the first
    // segment of the first part.
    this(referenceFromParts(parts, spatialReference));

    if (parts != null) {
      for (ImmutablePart pt : parts) {
        // Each immutable part becomes a new Part and is appended through add(Part), so the cache
        // stays aligned.
        add(new Part(pt));
      }
    }
  }

  /**
   * Constructs a new PartCollection from an {@link ImmutablePointCollection}.
   *
   * @param pointCollection the immutable point collection to construct the part from
   */
  public PartCollection(ImmutablePointCollection pointCollection) {
    this(new PointCollection(pointCollection), null);
  }

  /**
   * Constructs a new PartCollection from an {@link ImmutablePointCollection} and a {@link SpatialReference}.
   *
   * @param pointCollection  the immutable point collection to construct the part from
   * @param spatialReference the spatial reference of the part collection
   */
  public PartCollection(ImmutablePointCollection pointCollection, SpatialReference spatialReference) {
    this(new PointCollection(pointCollection), spatialReference);
  }

  /**
   * Constructs a new PartCollection from a {@link Part}.  This is a convenience constructor which creates a
   * PartCollection with only one Part.
   *
   * @param part the Part to constructed the part collection from
   */
  public PartCollection(Part part) {
    this(part, null);
  }

  /**
   * Constructs a new PartCollection from a {@link Part} and a {@link SpatialReference}.  This is a convenience
   * constructor which creates a PartCollection with only one Part.
   *
   * @param part             a part to be used for the modifiable part collection
   * @param spatialReference the spatialReference of the collection
   */
  public PartCollection(Part part, SpatialReference spatialReference) {
    this(referenceFromSegments(part, spatialReference));
    // The same Part object is cached, so get(0) returns it.
    add(part);
  }

  /**
   * Constructs a new PartCollection from a {@link PartCollection}
   *
   * @param partCollection part collection to constructed
   */
  public PartCollection(PartCollection partCollection) {
    this(partCollection, null);
  }

  /**
   * Constructs a new PartCollection from a {@link PartCollection}
   *
   * @param partCollection   part collection to use to build a new collection
   * @param spatialReference the spatialReference of the collection
   */
  public PartCollection(PartCollection partCollection, SpatialReference spatialReference) {
    this(spatialReference);
    // addAll calls add(Part) for each element. The spatial reference is not derived from the
    // source.
    addAll(partCollection);
  }

  /**
   * Constructs a new PartCollection from a {@link PointCollection}.  This is a convenience constructor which creates
   * a PartCollection with only one Part.
   *
   * @param pointCollection the PointCollection used to constructed the PartCollection
   */
  public PartCollection(PointCollection pointCollection) {
    this(pointCollection, null);
  }

  /**
   * Constructs a new PartCollection from a {@link PointCollection} with a specified {@link SpatialReference}.  This
   * is a convenience constructor which creates a PartCollection with only one Part.
   *
   * @param pointCollection  the PointCollection used to constructed the PartCollection
   * @param spatialReference the SpatialReference of the PartCollection
   */
  public PartCollection(PointCollection pointCollection, SpatialReference spatialReference) {
    this(new Part(pointCollection), spatialReference);
  }

  /**
   * Constructs a new PartCollection from a {@link SpatialReference}.
   *
   * @param spatialReference the spatialReference of the collection
   */
  public PartCollection(SpatialReference spatialReference) {
    this(new CoreMutablePartCollection(
      spatialReference != null ? spatialReference.getInternal() : null));
    mSpatialReference = spatialReference;
  }

  /**
   * Constructs a new PartCollection from an internal {@code CoreMutablePartCollection}.
   *
   * @param internal the internal mutable part collection object
   */
  public PartCollection(CoreMutablePartCollection internal) {
    mCoreMutablePartCollection = internal;
    // The cache starts as one null slot per existing core part. For example, wrapping a core with
    // 3 parts gives [null, null, null].
    mPartCache = new ArrayList<>(size());
    padPartCache();
  }

  private static SpatialReference referenceFromParts(Iterable<ImmutablePart> parts, SpatialReference spatialReference) {
    if (parts != null) {
      Iterator<ImmutablePart> partsIterator = parts.iterator();
      // For an empty collection the given reference is returned, which may be null.
      if (partsIterator.hasNext()) {
        return referenceFromSegments(partsIterator.next(), spatialReference);
      }
    }
    return spatialReference;
  }

  private void padPartCache() {
    for (int i = 0; i < size(); i++) {
      mPartCache.add(null);
    }
  }

  private static SpatialReference referenceFromSegments(Iterable<Segment> segments, SpatialReference spatialReference) {
    SpatialReference sr = spatialReference;
    if ((sr == null) && (segments != null)) {
      Iterator<Segment> iter = segments.iterator();
      if ((iter != null) && iter.hasNext()) {
        sr = iter.next().getSpatialReference();
      }
    }
    return sr;
  }

  /**
   * Creates a new {@code PartCollection} wrapping the specified internal handle.
   *
   * @param coreMutablePartCollection the handle to wrap
   * @return a new {@code PartCollection}, or {@code null} if {@code coreMutablePartCollection} is {@code null}
   */
  public static PartCollection createFromInternal(CoreMutablePartCollection coreMutablePartCollection) {
    return (coreMutablePartCollection == null) ? null : new PartCollection(coreMutablePartCollection);
  }

  @Override
  public void add(int index, Part element) {
    if (element == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "part"));
    }
    if (index < 0 || index > size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }

    int cacheIndex = mPartCache.size();
    int partsSize = size();
    // Pads the cache to the core count so the cache index matches the core index before inserting.
    if (cacheIndex < partsSize) {
      for (int i = cacheIndex; i < partsSize; i++) {
        mPartCache.add(null);
      }
    }
    // The cache is updated first, then the core, so both hold the new part at the same index.
    mPartCache.add(index, element);

    mCoreMutablePartCollection.insertPart(index, element.getInternal());
  }

  /**
   * Inserts a new part made from the specified points at the specified position in this partCollection
   *
   * @param partIndex       the index at which to insert the new part
   * @param pointsInNewPart points of the new part
   * @throws NullPointerException      if pointsInNewPart is null
   * @throws IndexOutOfBoundsException if index is out of range (index < 0 || index > size())
   */
  public void add(int partIndex, PointCollection pointsInNewPart) {
    if (pointsInNewPart == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "pointCollection"));
    }
    // Checked here so a bad index fails before a Part is built from the points.
    if (partIndex < 0 || partIndex > size()) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }

    Part segment = new Part(pointsInNewPart);
    add(partIndex, segment);
  }

  /**
   * Appends the specified part to the end of this partCollection.
   *
   * @param part part to add
   * @return {@code true} (as specified by {@link java.util.Collection#add})
   * @throws NullPointerException if part is null
   */
  @Override
  public boolean add(Part part) {
    boolean added = false;
    if (part == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "part"));
    }

    int cacheIndex = mPartCache.size();
    int partsSize = size();
    // Pads missing slots so the new part lands at the same index in the cache as in the core.
    if (cacheIndex < partsSize) {
      for (int i = cacheIndex; i < partsSize; i++) {
        mPartCache.add(null);
      }
    }
    mPartCache.add(part);

    long index = mCoreMutablePartCollection.addPart(part.getInternal());

    // The core returns the new index, or -1 if nothing was added. Only a non-negative index counts
    // as added.
    if (index > -1) {
      added = true;
    }
    return added;
  }

  /**
   * Appends a new part made from the specified points to the end of this partCollection.
   *
   * @param pointsInNewPart point collection to add
   * @return {@code true} (as specified by {@link java.util.Collection#add})
   * @throws NullPointerException if pointsInNewPart is null
   */
  public boolean add(PointCollection pointsInNewPart) {
    if (pointsInNewPart == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "pointCollection"));
    }

    Part segment = new Part(pointsInNewPart);
    return add(segment);
  }

  /**
   * Reset the part cache. This will force the partCollection to re-read all the parts within it from the
   * internally-implemented structure.
   */
  public void resetPartCache() {
    // Drops all wrappers. Later get() calls create new Part objects, so Parts handed out earlier
    // are no longer the ones returned.
    mPartCache.clear();
    padPartCache();
  }

  @Override
  public void clear() {
    // The cache is emptied together with the core. get() pads it again as parts are added.
    mPartCache.clear();
    mCoreMutablePartCollection.removeAll();
  }

  @Override
  public Part get(int index) {
    int partsSize = size();
    if (index < 0 || index >= partsSize) {
      throw new IndexOutOfBoundsException(String.format("Parameter %s is out of bounds", "index"));
    }

    int cacheIndex = mPartCache.size();
    // Padding makes mPartCache.get(index) valid even when the cache lags behind the core.
    if (cacheIndex < partsSize) {
      for (int i = cacheIndex; i < partsSize; i++) {
        mPartCache.add(null);
      }
    }
    Part cachePart = mPartCache.get(index);

    if (cachePart == null) {
      // Wrapped once and memoized. Later calls return this same Part.
      cachePart = Part.createFromInternal(mCoreMutablePartCollection.getPart(index));
      mPartCache.set(index, cachePart);
    }

    return cachePart;
  }

  /**
   * Returns an internal handle of this instance which can be used to do calls on the C++ API directly.
   *
   * @return the internal handle
   */
  public CoreMutablePartCollection getInternal() {
    return mCoreMutablePartCollection;
  }

  /**
   * Provides an iterable over the individual points within the part collection, part by part.
   *
   * @return the point iterable
   */
  public Iterable<Point> getPartsAsPoints() {
    return new PointIterable();
  }

  /**
   * Returns the spatialReference of the PartCollection.
   *
   * @return the spatialReference.
   */
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(mCoreMutablePartCollection.getSpatialReference());
    }
    return mSpatialReference;
  }

  @Override
  public int indexOf(Object object) {
    // Looks the part up in the core by its internal handle. The argument must be a Part.
    return (int)mCoreMutablePartCollection.indexOf(((Part)object).getInternal());
  }

  @Override
  public boolean isEmpty() {
    return mCoreMutablePartCollection.isEmpty();
  }

  @Override
  public Part remove(int index) {
    // get() range-checks the index and pads the cache, so the cache removal below is in range.
    // Later cache entries shift in step with the core.
    Part part = get(index);
    mPartCache.remove(index);
    mCoreMutablePartCollection.removePart(index);
    return part;
  }

  @Override
  public Part set(int index, Part element) {
    if (element == null) {
      throw new NullPointerException(String.format("Parameter %s must not be null", "part"));
    }

    // Range-checks the index and pads the cache before the slot is overwritten. The replaced
    // wrapper is returned.
    Part part = get(index);
    mPartCache.set(index, element);

    mCoreMutablePartCollection.setPart(index, element.getInternal());
    return part;
  }

  @Override
  public int size() {
    return (int)mCoreMutablePartCollection.getSize();
  }

  /**
   * Each call to iterator() starts a new walk from the first point of the first part.
   */
  public class PointIterable implements Iterable<Point> {

    private PointIterable() {
    }

    @Override
    public Iterator<Point> iterator() {
      return new PointIterator();
    }
  }

  public class PointIterator implements Iterator<Point> {

    private int mPartCount = 0;
    private int mPointCount = 0;

    private PointIterator() {
    }

    @Override
    public boolean hasNext() {
      // Iteration stops at the first part with no points, and later parts are not reached.
      return ((mPartCount < size()) && (mPointCount < get(mPartCount).getPointCount()));
    }

    @Override
    public Point next() {
      // Once exhausted, next() returns null rather than throwing.
      Point nextPnt = null;
      if (hasNext()) {
        Part poly = get(mPartCount);
        nextPnt = poly.getPoint(mPointCount);

        mPointCount++;
        // After the last point of a part, the walk moves to point 0 of the next part. For parts of
        // 2 and 3 points it yields (0,0), (0,1), (1,0), (1,1), (1,2).
        if (mPointCount >= poly.getPointCount()) {
          mPointCount = 0;
          mPartCount++;
        }
      }
      return nextPnt;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException("Read only iterator");
    }
  }
}
