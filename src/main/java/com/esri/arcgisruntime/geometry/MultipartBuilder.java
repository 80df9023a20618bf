package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMultipartBuilder;
import com.esri.arcgisruntime.internal.jni.CoreMutablePart;
import com.esri.arcgisruntime.internal.jni.CoreSpatialReference;

import java.util.Iterator;

/**
 * MultipartBuilder is an abstract class which used to create parts for a multipart geometry.
 */
public abstract class MultipartBuilder extends GeometryBuilder {

    private final CoreMultipartBuilder mCoreMultipartBuilder;
    private final PartCollection mPartCollection ;

    /** Constructs a MultipartBuilder using the input CoreMultipartBuilder.
     *
     * @param internal The internal implementation
     */
    public MultipartBuilder(CoreMultipartBuilder internal) {
        super(internal);
        mCoreMultipartBuilder = internal;
        // Wraps the core builder's parts; Part-level edits go through this collection.
        mPartCollection = new PartCollection(mCoreMultipartBuilder.getParts());
    }


    /** Constructs a MultipartBuilder using the input part.
     *
     * @param internal The internal implementation
     * @param parts The part to add
     */
    public MultipartBuilder(CoreMultipartBuilder internal, Part parts) {
        // this(internal) runs first, so mPartCollection exists before addPart uses it.
        this(internal);
        addPart(parts);
    }

    /** Constructs a MultipartBuilder using the input part collection.
     *
     * @param internal The internal implementation
     * @param parts The parts to add
     */
    public MultipartBuilder(CoreMultipartBuilder internal, PartCollection parts) {
        this(internal);
        addParts(parts);
    }

    /** Constructs a MultipartBuilder using the input points.
     *
     * @param internal The internal implementation
     * @param points The points to add
     */
    public MultipartBuilder(CoreMultipartBuilder internal, PointCollection points) {
        this(internal);
        addPoints(points);
    }

    /** gets an spatial reference from the part collection.
     *
     * @param parts the part collection.
     * @param partsSr Spatial reference of the parts.
     * @return the non null spatial ref from the parts.
     */
    public static CoreSpatialReference getNonNullSpatialRefFromParts(PartCollection parts, SpatialReference partsSr){
        // A null or empty collection gives null; only the first part is consulted.
        if ((parts == null) || parts.isEmpty()) {
            return null;
        }
        Part part = parts.get(0);
        return getNonNullSpatialRefFromSegments(part, partsSr);
    }

    /** gets an spatial reference from the points collection.
     *
     * @param points the points collection.
     * @param pointsSr Spatial reference of the points.
     * @return the non null spatial ref from the points.
     */
    public static CoreSpatialReference getNonNullSpatialRefFromPoints(Iterable<Point> points, SpatialReference pointsSr){
        // An explicit reference wins; otherwise the first point's is used. With no points the
        // result is null.
        SpatialReference result = pointsSr;
        if ((result == null) && (points != null)) {
            Iterator<Point> iterator = points.iterator();
            if (iterator != null && iterator.hasNext()) {
                result = iterator.next().getSpatialReference();
            }
        }
        return result != null ? result.getInternal() : null;
    }

    /** gets an spatial reference from the segments collection.
     *
     * @param segment the segment to get the spatial reference.
     * @param segmentsSr spatial reference of the segments.
     * @return the non null spatial ref of the segments.
     */
    public static CoreSpatialReference getNonNullSpatialRefFromSegments(
            Iterable<Segment> segment, SpatialReference segmentsSr){
        // An explicit reference wins; otherwise the first segment's is used. With no segments the
        // result is null.
        SpatialReference result = segmentsSr;
        if ((result == null) && (segment != null)) {
            Iterator<Segment> iterator = segment.iterator();
            if (iterator != null && iterator.hasNext()) {
                result = iterator.next().getSpatialReference();
            }
        }
        return  result != null ? result.getInternal() : null;
    }

    /** Adds a new, empty part to the parts in the Multipart builder. If a spatial reference has been set for this builder,
     * it is applied to the new part.
     */
    public void addPart() {
        // The builder is marked dirty before the parts change.
        setDirty();
        SpatialReference sr = getSpatialReference();
        // Goes to the core parts directly, not through mPartCollection.
        mCoreMultipartBuilder.getParts().addPart(
                new CoreMutablePart(sr != null ? sr.getInternal() : null));
    }


    /** Adds a part to the parts in the builder.
     *
     * @param part The part to add to the Multipart
     */
    public void addPart(Part part) {
        if(part == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "part"));
        }
        setDirty();
        getParts().add(part);
    }

    /** Adds the points in the PointCollection to the parts in the builder.
     *
     * @param points The points to add to the Multipart
     */
    public void addPart(PointCollection points) {
        if(points == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "points"));
        }
        addPart(new Part(points));
    }

    /** Adds the Part objects in the PartCollection to the parts in the builder.
     *
     * @param parts The parts to add to the Multipart
     */
    public void addParts(PartCollection parts) {

        if(parts == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "parts"));
        }
        setDirty();
        // Each part is added in turn, in the order of the given collection.
        PartCollection currParts = getParts();
        Iterator<Part> iterator = parts.iterator();
        while(iterator.hasNext()) {
            currParts.add(iterator.next());
        }
    }

    /** Adds a point.
     *
     * @param x The X coordinate of the new point
     * @param y The Y coordinate of the new point
     */
    public void addPoint(double x, double y) {
        setDirty();
        mCoreMultipartBuilder.addPointXY(x, y);
    }

    /** Adds a point with z value.
     *
     * @param x The X coordinate of the new point
     * @param y The Y coordinate of the new point
     * @param z The Z coordinate of the new point
     */
    public void addPoint(double x, double y,  double z){
        setDirty();
        mCoreMultipartBuilder.addPointXYZ(x, y, z);
    }

    /** Adds a single point to the points in the builder.
     *
     * @param point The point to add to the Multipart
     */
    public void addPoint(Point point) {
        if(point == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "point"));
        }
        setDirty();
        mCoreMultipartBuilder.addPoint(point.getInternal());
    }

    /** Adds a point to the specified part.
     *
     * @param partIndex The index of the part to add the point; must be in the range [0, number of parts)
     * @param point The point to add
     */
    public void addPointToPart(int partIndex, Point point) {
        setDirty();
        Part part = getParts().get(partIndex);
        part.addPoint(point);
    }

    /** Adds each point in the PointCollection to the points in the builder.
     *
     * @param points The points to add to the Multipart
     */
    public void addPoints(Iterable<Point> points) {
        if(points == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "points"));
        }
        setDirty();
        for (Point point : points) {
            // Each element is dereferenced, so a null point in the iterable throws
            // NullPointerException.
            mCoreMultipartBuilder.addPoint(point.getInternal());
        }
    }

    /** Adds each point in the PointCollection to the specified part.
     *
     * @param partIndex The index of the part to add the points; must be in the range [0, number of parts)
     * @param points The points to add
     */
    public void addPointsToPart(int partIndex, Iterable<Point> points) {
        if(points == null) {
            throw new NullPointerException(String.format("Parameter %s must not be null", "points"));
        }
        // The part is fetched before setDirty, so a bad index fails before the builder is marked
        // dirty.
        Part part = getParts().get(partIndex);
        setDirty();
        for (Point point : points) {
            part.addPoint(point);
        }

    }

    /** Gets the In-Memory list of parts in the Multipart geometry
     *
     * @return a list of parts within a multipart
     */
    public PartCollection getParts() {
        return mPartCollection;
    }

    @Override
    public void replaceGeometry(Geometry geometry) {
        super.replaceGeometry(geometry);
        // Drops the cached part wrappers so later lookups reflect the replaced geometry.
        mPartCollection.resetPartCache();
    }
}
