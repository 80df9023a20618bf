package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMultipoint;

/**
 * Class to model multipoint geometry.
 */
public final class Multipoint extends Geometry {

    private final CoreMultipoint mCoreMultipoint;

    private ImmutablePointCollection mPointCollection;

    public Multipoint(CoreMultipoint coreMultipoint) {
        mCoreGeometry = coreMultipoint;
        mCoreMultipoint = coreMultipoint;
    }

    /** Creates Multipoint from the provided Iterable of points.
     *
     * @param points A point collection
     */
    public Multipoint(Iterable<Point> points) {
        // Passing null selects the builder constructor that takes no spatial reference.
        this(createCoreMultipoint(points, null));
    }

    /** Creates Multipoint with provided Iterable of points.
     *
     * @param points A point collection
     * @param spatialReference A spatial reference to set on the geometry.
     */
    public Multipoint(Iterable<Point> points, SpatialReference spatialReference) {
        this(createCoreMultipoint(points, spatialReference));
    }

    /** Constructs a multipoint using a spatial reference and an Iterable of Point objects.
     * @param points A point collection
     * @param spatialReference The spatial reference
     * @return The internal multipoint
     */
    private static CoreMultipoint createCoreMultipoint(Iterable<Point> points, SpatialReference spatialReference) {
        // A null Iterable is rejected, but an empty one is passed on to the builder.
        if (points == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "points"));
        }
        Multipoint mp = (spatialReference == null)
                ? (new MultipointBuilder(points)).toGeometry()
                : (new MultipointBuilder(points, spatialReference)).toGeometry();
        // If the builder produces no geometry, the core is null.
        return mp != null ? mp.getInternal() : null;
    }

    /**
     * A null core multipoint gives null rather than a wrapper.
     */
    public static Multipoint createFromInternal(CoreMultipoint coreMultipoint) {
        return coreMultipoint != null ? new Multipoint(coreMultipoint) : null;
    }

    @Override
    public CoreMultipoint getInternal() {
        return (CoreMultipoint) super.getInternal();
    }

    /** A collection of Point objects. */
    public ImmutablePointCollection getPoints() {
        // Created on first use; later calls return the same collection and its cached points.
        if (mPointCollection == null) {
            mPointCollection = new ImmutablePointCollection(mCoreMultipoint.getPoints());
        }
        return mPointCollection;
    }
}
