package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CorePolygon;
import com.esri.arcgisruntime.internal.jni.CorePolygonBuilder;

/** Mutable version of Polygon. */
public final class PolygonBuilder extends MultipartBuilder {
    
    /**
     * Creates a polygon builder that uses the provided part.
     */
    public PolygonBuilder(Part part) {
        this(part, null);
    }

    /**
     * Creates a polygon builder that uses the provided part.
     * spatialReference may be null.
     * @param part part that this PolygonBuilder uses
     * @param spatialReference spatial reference of the created PolygonBuilder
     */
    public PolygonBuilder(Part part, SpatialReference spatialReference) {
        // The spatial reference is resolved before the core builder exists, because the core
        // builder takes it at creation. The part is then handed to the superclass.
        super(new CorePolygonBuilder(MultipartBuilder.getNonNullSpatialRefFromSegments(part, spatialReference)), part);
    }

    /**
     * Creates a polygon builder that uses the provided part collection.
     */
    public PolygonBuilder(PartCollection partCollection) {
        this(partCollection, null);
    }

    /**
     * Creates a polygon builder that uses the provided part collection.
     *
     * @param partCollection - if present will be copied from this PartCollection
     * @param spatialReference - a SpatialReference of the created PolygonBuilder - may be null
     */
    public PolygonBuilder(PartCollection partCollection, SpatialReference spatialReference) {
        // Same order as the single-part constructor: resolve the spatial reference from the parts,
        // create the core builder, then pass the collection to the superclass.
        super(new CorePolygonBuilder(MultipartBuilder.getNonNullSpatialRefFromParts(partCollection, spatialReference)), partCollection);
    }

    /**
     * Creates a polygon builder that uses the provided point collection to construct one part.
     *
     * @param pointCollection a collection of points from which this PolygonBuilder is created
     */
    public PolygonBuilder(PointCollection pointCollection) {
        this(pointCollection, null);
    }

    /**
     * Creates a polygon builder that uses the provided point collection to construct one part.
     *
     * @param pointCollection a collection of points from which this PolygonBuilder is created
     * @param spatialReference a SpatialReference of the created PolygonBuilder - may be null
     */
    public PolygonBuilder(PointCollection pointCollection, SpatialReference spatialReference) {
        // The points form one part. The spatial reference is resolved from them when none is
        // given.
        super(new CorePolygonBuilder(MultipartBuilder.getNonNullSpatialRefFromPoints(pointCollection, spatialReference)), pointCollection);
    }

    /**
     * Creates a polygon builder that uses the provided polygon.
     */
    public PolygonBuilder(Polygon polygon) {
        // A null polygon passes null on to the core builder.
        this(new CorePolygonBuilder(polygon != null ? polygon.getInternal() : null));
    }

    /**
     * Creates an empty PolygonBuilder with an optional SpatialReference.
     *
     * @param spatialReference optional - may be null
     */
    public PolygonBuilder(SpatialReference spatialReference) {
        // Starts with no parts.
        this(new CorePolygonBuilder(spatialReference != null ? spatialReference.getInternal() : null));
    }
    
    /**
     * Constructs a new PolygonBuilder object wrapping the given core builder.
     *
     * @param corePolygonBuilder the core builder to wrap
     */
    public PolygonBuilder(CorePolygonBuilder corePolygonBuilder) {
        super(corePolygonBuilder);
    }
    
    /**
     * Wraps the given core builder, or returns null if it is null.
     */
    public static PolygonBuilder createFromInternal(CorePolygonBuilder coreMutablePolygon) {
        // A null core builder gives null.
        return (coreMutablePolygon != null) ? new PolygonBuilder(coreMutablePolygon) : null;
    }

    /**
     * Builds a Polygon from the current state of this builder.
     */
    @Override
    public Polygon toGeometry() {
        // Each call makes a new Polygon. The builder stays usable.
        return new Polygon((CorePolygon)mCoreGeometryBuilder.build());
    }

    /**
     * Builds a Polyline from the current state of this builder.
     */
    public Polyline toPolyline() {
        // Converts the builder's current state directly, without building a Polygon first.
        return new Polyline(((CorePolygonBuilder)mCoreGeometryBuilder).toPolyline());
    }
}
