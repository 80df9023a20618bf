package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CorePolygon;

/**
 * An immutable {@link Multipart} representing one or more areas and paths.
 *
 * Polygon objects are immutable. Create Polygons directly using the provided
 * constructors, or through {@link PolygonBuilder}. Retrieve a
 * mutable {@link PolygonBuilder} from an existing {@link Polygon} by calling
 * {@link PolygonBuilder#PolygonBuilder(Polygon)}. Return your new or modified
 * {@code Polygon} object using {@link PolygonBuilder#toGeometry()}.
 *
 */
public final class Polygon extends Multipart {

  /**
   * Creates a polygon from a single part. Polygon will have {@code null}
   * {@link SpatialReference}.
   *
   * @param part the Part to be used for the Polygon
   */
  public Polygon(Part part) {
    // Passes a null spatial reference. The builder may still take one from the part.
    this(part, null);
  }

  /**
   * Creates a polygon from a single part with a provided {@link SpatialReference}.
   * Parameters may be null.
   *
   * @param part the Part to be used for the polygon
   * @param spatialReference the SpatialReference of the Polygon
   */
  public Polygon(Part part, SpatialReference spatialReference) {
    // Built through a PolygonBuilder so part copying and spatial reference resolution match the
    // builder's constructors.
    super(new PolygonBuilder(part, spatialReference));
  }

  /**
   * Creates a polygon from multiple parts. Parts copied from
   * part collection. Polygon will use the {@link SpatialReference} from the
   * segments, or null if the segments don't contain an SR.
   *
   * @param partCollection the PartCollection to be used for the Polygon
   */
  public Polygon(PartCollection partCollection) {
    this(partCollection, null);
  }

  /**
   * Creates a polygon from multiple parts with a provided {@link SpatialReference}.
   * Parts are copied from part collection. Parameters may be null.
   *
   * @param partCollection the PartCollection to be used for the polygon
   * @param spatialReference the SpatialReference of the Polygon
   */
  public Polygon(PartCollection partCollection, SpatialReference spatialReference) {
    // Parts are copied into the builder. The collection passed in is not kept.
    super(new PolygonBuilder(partCollection, spatialReference));
  }

  /**
   * Creates a polygon from a single part constructed with the provided point
   * collection. Polygon will have {@code null} {@link SpatialReference}.
   *
   * @param pointCollection the PointCollection to be used for the Polygon
   */
  public Polygon(PointCollection pointCollection) {
    this(pointCollection, null);
  }

  /**
   * Creates a polygon from a single part constructed with the provided point
   * collection. Polygon will have the provided spatialReference. Parameters may be null.
   *
   * @param pointCollection the PointCollection to be used for the polygon
   * @param spatialReference the SpatialReference of the Polygon
   */
  public Polygon(PointCollection pointCollection, SpatialReference spatialReference) {
    // The whole point collection becomes a single part.
    super(new PolygonBuilder(pointCollection, spatialReference));
  }

  /**
   * Creates a polygon from an internal CorePolygon instance.
   *
   * @param corePolygon the CorePolygon instance used for the Polygon
   */
  public Polygon(CorePolygon corePolygon) {
    // The given core polygon is wrapped as is.
    super(corePolygon);
  }

  /**
   * Wraps the given core polygon, or returns null if it is null.
   */
  public static Polygon createFromInternal(CorePolygon corePolygon) {
    // A null core polygon gives null.
    return (corePolygon != null) ? new Polygon(corePolygon) : null;
  }

  @Override
  public CorePolygon getInternal() {
    // Narrows the superclass result to the polygon core type.
    return (CorePolygon) super.getInternal();
  }

  /**
   * Converts this polygon to a polyline.
   *
   * @return a new Polyline object corresponding to the outlines of this Polygon
   */
  public Polyline toPolyline() {
    // Yields null if the core conversion returns null.
    return Polyline.createFromInternal(((CorePolygon) mCoreMultipart).toPolyline());
  }
}
