package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CorePoint;
import com.esri.arcgisruntime.internal.jni.CorePointBuilder;

/** Mutable version of Point. */
public final class PointBuilder extends GeometryBuilder {
    
    /**
     * All coordinates live in the core builder. The getters read through to it and keep no copy
     * here.
     */
    private final CorePointBuilder mCorePointBuilder;
    
    /**
     * Constructs a point builder that uses the provided XY coordinates.
     */
    public PointBuilder(double x, double y) {
        // The coordinate constructors go through a Point, so its getInternal() builds the core
        // point that seeds the core builder.
        this(new Point(x, y));
    }

    /**
     * Constructs a point builder that uses the provided XYZ coordinates.
     */
    public PointBuilder(double x, double y, double z) {
        this(new Point(x, y, z));
    }

    /**
     * Constructs a point builder that uses the provided XYZM coordinates.
     */
    public PointBuilder(double x, double y, double z, double m) {
        // Uses the XYZM factory, so the seed point has both Z and M.
        this(Point.createWithM(x, y, z, m));
    }

    /**
     * Constructs a point builder that uses the provided XYZM coordinates and {@link SpatialReference}.
     */
    public PointBuilder(double x, double y, double z, double m, SpatialReference spatialReference) {
        this(Point.createWithM(x, y, z, m, spatialReference));
    }

    /**
     * Constructs a point builder that uses the provided XYZ coordinates and {@link SpatialReference}.
     */
    public PointBuilder(double x, double y, double z, SpatialReference spatialReference) {
        this(new Point(x, y, z, spatialReference));
    }

    /**
     * Constructs a point builder that uses the provided XY coordinates and {@link SpatialReference}.
     */
    public PointBuilder(double x, double y, SpatialReference spatialReference) {
        this(new Point(x, y, spatialReference));
    }

    /**
     * Constructs a point builder that uses the provided point.
     */
    public PointBuilder(Point point) {
        // A null point passes null on to the core builder.
        this(new CorePointBuilder(point != null ? point.getInternal() : null));
    }

    /**
     * Constructs an empty point builder with a {@link SpatialReference}.
     *
     * @param spatialReference may be null
     */
    public PointBuilder(SpatialReference spatialReference) {
        this(new CorePointBuilder(spatialReference != null ? spatialReference.getInternal() : null));
    }
    
    /**
     * Constructs a new PointBuilder object wrapping the given core builder.
     *
     * @param emptyCorePointBuilder the core builder to wrap
     */
    public PointBuilder(CorePointBuilder emptyCorePointBuilder) {
        // The same object goes to the superclass and is kept here with its concrete type, so the
        // setters need no cast.
        super(emptyCorePointBuilder);
        mCorePointBuilder = emptyCorePointBuilder;
    }
    
    /**
     * Wraps the given core builder, or returns null if it is null.
     */
    public static PointBuilder createFromInternal(CorePointBuilder pointBuilder) {
        // A null core builder gives null.
        return pointBuilder != null ? new PointBuilder(pointBuilder) : null;
    }

    /**
     * Builds a Point from the current state of this builder.
     */
    @Override
    public Point toGeometry() {
        // Each call makes a new Point from the current state. The builder stays usable afterwards.
        return new Point((CorePoint)mCorePointBuilder.build());
    }

    /**
     * Returns the M value.
     */
    public double getM() {
        return mCorePointBuilder.getM();
    }

    /**
     * Returns the X coordinate.
     */
    public double getX() {
        return mCorePointBuilder.getX();
    }

    /**
     * Returns the Y coordinate.
     */
    public double getY() {
        return mCorePointBuilder.getY();
    }

    /**
     * Returns the Z value.
     */
    public double getZ() {
        return mCorePointBuilder.getZ();
    }

    /**
     * Sets the M value.
     *
     * @param m the new M coordinate
     */
    public void setM(double m) {
        // Every setter marks the builder dirty before changing the core builder.
        setDirty();
        mCorePointBuilder.setM(m);
    }

    /**
     * Sets the X coordinate.
     *
     * @param x the new X coordinate
     */
    public void setX(double x) {
        setDirty();
        mCorePointBuilder.setX(x);
    }

    /**
     * Sets the X and Y coordinates.
     *
     * @param x the new X coordinate
     * @param y the new Y coordinate
     */
    public void setXY(double x, double y) {
        setDirty();
        // One call sets X and Y together.
        mCorePointBuilder.setXY(x, y);
    }

    /**
     * Sets the Y coordinate.
     *
     * @param y the new Y coordinate
     */
    public void setY(double y) {
        setDirty();
        mCorePointBuilder.setY(y);
    }

    /**
     * Sets the Z value.
     *
     * @param z the new Z coordinate
     */
    public void setZ(double z) {
        setDirty();
        mCorePointBuilder.setZ(z);
    }
}
