package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreImmutablePartCollection;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A collection of ImmutableParts as an ImmutablePartCollection by a multipart geometry type.
 */
public final class ImmutablePartCollection extends AbstractList<ImmutablePart> {

    private final CoreImmutablePartCollection mCoreImmutablePartCollection;
    /**
     * Parts are cached by index, so each ImmutablePart keeps its own segment and point caches
     * across calls.
     */
    private final Map<Integer, ImmutablePart> mCacheParts = new HashMap<>();

    // Cached values
	private SpatialReference mSpatialReference;


    // constructor
    public ImmutablePartCollection(
            CoreImmutablePartCollection coreImmutablePartCollection) {
        mCoreImmutablePartCollection = coreImmutablePartCollection;
    }

    public static ImmutablePartCollection createFromInternal(
            CoreImmutablePartCollection immutablePartCollection) {
        return immutablePartCollection != null ?
                new ImmutablePartCollection(immutablePartCollection) : null;
    }

    /**
     * Returns the part at the specified position in this ImmutablePartCollection.
     *
     * @param index index of the part to return
     * @return the part at the specified position in this ImmutablePartCollection
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= size())
     */
    @Override
    public ImmutablePart get(int index) {
        // The bounds check runs before the core lookup, so a bad index never reaches the core.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(
                    String.format("Parameter %s is out of bounds", "index"));
        }

        ImmutablePart result = mCacheParts.get(index);
        if(result == null) {
            result = ImmutablePart.createFromInternal(
                    mCoreImmutablePartCollection.getPart(index));
            mCacheParts.put(index, result);
        }
        return result;
    }

    /** Constructs an iterable that iterates over each point in all of the parts in the ImmutablePartCollection.
    *
    *	@return An iterable over the points of all parts.
    */
    public Iterable<Point> getPartsAsPoints() {
        return new PartPointIterable();
    }

    /**
     * Gets the spatial reference of this immutable part collection.
     *
     * @return spatial reference of this immutable part collection
     */
    public SpatialReference getSpatialReference() {
        if (mSpatialReference == null) {
            mSpatialReference = SpatialReference.createFromInternal(
                    mCoreImmutablePartCollection.getSpatialReference());
        }
        return mSpatialReference;
    }

    @Override
    public int indexOf(Object obj) {
        // The match is decided by the core, using the part's internal object. Any other type
        // throws ClassCastException, and null throws NullPointerException.
        return (int) mCoreImmutablePartCollection.indexOf(((ImmutablePart) obj).getInternal());
    }

    /**
     * True if this immutable part collection is empty.
     *
     * @return true if this immutable part collection is empty, otherwise false
     */
    @Override
    public boolean isEmpty() {
        return mCoreImmutablePartCollection.isEmpty();
    }

    /**
     * Returns the length of this immutable part collection.
     *
     * @return size the immutable part size
     */
    @Override
    public int size() {
        return (int) mCoreImmutablePartCollection.getSize();
    }

    /**
     * Each call to iterator() starts a fresh walk from the first point of the first part.
     */
    public class PartPointIterable implements Iterable<Point> {

        private PartPointIterable() {}

        @Override
        public Iterator<Point> iterator() {
            return new PartPointIterator();
        }
    }

    /**
     * mPartCount is the index of the current part and mPointCount the index of the point within
     * it.
     */
    public class PartPointIterator implements Iterator<Point> {
        private int mPartCount;
        private int mPointCount;

        private PartPointIterator() {
            mPartCount = 0;
            mPointCount = 0;
        }

        @Override
        public boolean hasNext() {
            return mPartCount < size() && mPointCount < get(mPartCount).getPointCount();
        }

        @Override
        public Point next() {
            Point next = null;
            if (hasNext()) {
                ImmutablePart part = get(mPartCount);
                next = part.getPoint(mPointCount);
                // After a part's last point, the walk moves to point 0 of the next part. Parts of
                // 3 and 2 points give (0,0), (0,1), (0,2), (1,0), (1,1).
                if (++mPointCount >= part.getPointCount()) {
                    mPointCount = 0;
                    ++mPartCount;
                }
            }
            return next;
        }

        @Override
        public void remove() {
            // The parts are immutable, so removal is always refused.
            throw new UnsupportedOperationException("Read only iterator");
        }
    }
}
