package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreImmutablePointCollection;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

/**
 * A collection of ImmutablePoints as an ImmutablePointCollection by a multipoint geometry type.
 */
public final class ImmutablePointCollection extends AbstractList<Point> {

    private final CoreImmutablePointCollection mCoreImmutablePointCollection;
    /**
     * Point wrappers are cached by index, so repeated get(i) returns the same Point object.
     */
    private final Map<Integer, Point> mCachePoints = new HashMap<>();

    // Cached values
    private SpatialReference mSpatialReference;


    // constructor
    public ImmutablePointCollection(
            CoreImmutablePointCollection coreImmutablePointCollection) {
        mCoreImmutablePointCollection = coreImmutablePointCollection;
    }

    /**
     * A null core collection gives null rather than a wrapper.
     */
    public static ImmutablePointCollection createFromInternal(
            CoreImmutablePointCollection immutablePointCollection) {
        return immutablePointCollection != null ?
                new ImmutablePointCollection(immutablePointCollection) : null;
    }

    /**
     * getter for the internal
     */
    public CoreImmutablePointCollection getInternal() {
        return mCoreImmutablePointCollection;
    }

    /**
     * Returns the point at the specified position in this ImmutablePointCollection.
     *
     * @param index index of the point to return
     * @return the point at the specified position in this ImmutablePointCollection
     * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index >= size())
     */
    @Override
    public Point get(int index) {
        // The valid range is [0, size()); the check runs before the core is asked.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(
                    String.format("Parameter %s is out of bounds", "index"));
        }

        Point result = mCachePoints.get(index);
        if(result == null) {
            result = Point.createFromInternal(mCoreImmutablePointCollection.getPoint(index));
            mCachePoints.put(index, result);
        }
        return result;
    }

    /**
     * Gets the spatial reference of this immutable point collection.
     *
     * @return spatial reference of this immutable point collection
     */
    public SpatialReference getSpatialReference() {
        if (mSpatialReference == null) {
            mSpatialReference = SpatialReference.createFromInternal(
                    mCoreImmutablePointCollection.getSpatialReference());
        }
        return mSpatialReference;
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
        // The match is decided by the core, using the point's internal object. Any other type
        // throws ClassCastException, and null throws NullPointerException.
        return (int) mCoreImmutablePointCollection.indexOf(((Point) obj).getInternal());
    }

    /**
     * True if this immutable point collection is empty.
     *
     * @return true if this immutable point collection is empty, otherwise false
     */
    @Override
    public boolean isEmpty() {
        return mCoreImmutablePointCollection.isEmpty();
    }

    /**
     * Returns the length of this immutable point collection.
     *
     * @return size the immutable point size
     */
    @Override
    public int size() {
        // The core's long size is narrowed to int.
        return (int) mCoreImmutablePointCollection.getSize();
    }
}
