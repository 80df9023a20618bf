package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CorePolylineBuilder;
import com.esri.arcgisruntime.internal.jni.Multipart2;

/** Mutable version of Polyline. */
public final class PolylineBuilder extends MultipartBuilder {
    
    /**
     * Creates a polyline builder that uses the provided part.
     */
    public PolylineBuilder(Part part) {
        this(part, null);
    }

    /**
     * Creates a polyline builder that uses the provided part.
     *
     * @param part                 may be null
     * @param spatialReference may be null
     *
     */
    public PolylineBuilder(Part part, SpatialReference spatialReference) {
        // The spatial reference is resolved before the core builder exists, because the core
        // builder takes it at creation. The part is then handed to the superclass.
        super(new CorePolylineBuilder(MultipartBuilder.getNonNullSpatialRefFromSegments(part, spatialReference)), part);
    }

    /**
     * Creates a polyline builder that uses the provided partCollection.
     */
    public PolylineBuilder(PartCollection partCollection) {
        this(partCollection, null);
    }

    /**
     * Creates a polyline builder that uses the provided partCollection.
     *
     * @param partCollection if present, will be copied from the given PartCollection
     * @param spatialReference a SpatialReference of the created PolylineBuilder - may be null
     */
    public PolylineBuilder(PartCollection partCollection, SpatialReference spatialReference) {
        // Same order as the single-part constructor: resolve from the parts, create the core
        // builder, then pass the collection to the superclass.
        super(new CorePolylineBuilder(MultipartBuilder.getNonNullSpatialRefFromParts(partCollection, spatialReference)), partCollection);
    }

    /**
     * Creates a polyline builder that uses the provided pointCollection.
     *
     * @param pointCollection a collection of points from which this PolylineBuilder is created
     */
    public PolylineBuilder(PointCollection pointCollection) {
        this(pointCollection, null);
    }

    /**
     * Creates a polyline builder that uses the provided pointCollection.
     *
     * @param pointCollection if present, will be copied from the given PointCollection
     * @param spatialReference a SpatialReference of the created PolylineBuilder - may be null
     */
    public PolylineBuilder(PointCollection pointCollection, SpatialReference spatialReference) {
        // The points form one path. The spatial reference is resolved from them when none is
        // given.
        super(new CorePolylineBuilder(MultipartBuilder.getNonNullSpatialRefFromPoints(pointCollection, spatialReference)), pointCollection);
    }

    /**
     * Creates a polyline builder that uses the provided Polyline.
     */
    public PolylineBuilder(Polyline polyline) {
        // A null polyline passes null on to the core builder.
        this(new CorePolylineBuilder(polyline != null ? polyline.getInternal() : null));
    }

    /**
     * Creates an empty PolylineBuilder with an optional SpatialReference.
     *
     * @param spatialReference optional - may be null
     */
    public PolylineBuilder(SpatialReference spatialReference) {
        this(new CorePolylineBuilder(spatialReference != null ? spatialReference.getInternal() : null));
    }
    
    /**
     * Wraps the given core builder. All other constructors end here.
     */
    public PolylineBuilder(CorePolylineBuilder corePolylineBuilder) {
        super(corePolylineBuilder);
    }
    
    /**
     * Wraps the given core builder, or returns null if it is null.
     */
    public static PolylineBuilder createFromInternal(CorePolylineBuilder corePolylineBuilder) {
        // A null core builder gives null.
        return (corePolylineBuilder != null) ? new PolylineBuilder(corePolylineBuilder) : null;
    }

    /**
     * Builds a Polyline from the current state of this builder.
     */
    @Override
    public Polyline toGeometry() {
        // Each call makes a new Polyline from the built Multipart2. The builder stays usable.
        return new Polyline((Multipart2)mCoreGeometryBuilder.build());
    }
}
