package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.Multipart2;

/**
 * An immutable {@link Multipart} that represents one or more paths. This is not a closed area.
 *
 * Polyline objects are immutable. Create Polylines directly using the provided
 * constructors, or through {@link PolylineBuilder}. Retrieve a
 * mutable {@link PolylineBuilder} from an existing {@link Polyline} by calling
 * {@link PolylineBuilder#PolylineBuilder(Polyline)}. Return your new or modified
 * {@code Polyline} object using {@link PolylineBuilder#toGeometry()}.
 */
public final class Polyline extends Multipart {

  /**
   * Creates a polyline from a single part. Polyline will have {@code null}
   * {@link SpatialReference}.
   *
   * @param part the Part to be used for the Polyline
   */
  public Polyline(Part part) {
    // Passes a null spatial reference. The builder may still take one from the part.
    this(part, null);
  }

  /**
   * Creates a polyline from a single part with a provided {@link SpatialReference}.
   * Parameters may be null.
   *
   * @param part the Part to be used for the Polyline
   * @param spatialReference the SpatialReference of the Polyline
   */
  public Polyline(Part part, SpatialReference spatialReference) {
    // Built through a PolylineBuilder so part copying and spatial reference resolution match the
    // builder's constructors.
    super(new PolylineBuilder(part, spatialReference));
  }

  /**
   * Creates a polyline from multiple parts. Parts copied from
   * part collection. Polyline will use the {@link SpatialReference} from the
   * segments, or null if everything lacks an SR.
   *
   * @param partCollection the PartCollection to be used for the Polyline
   */
  public Polyline(PartCollection partCollection) {
    this(partCollection, null);
  }

  /**
   * Creates a polyline from multiple parts with a provided {@link SpatialReference}.
   * Parts are copied from part collection. Parameters may be null.
   *
   * @param partCollection the PartCollection to be used for the Polyline
   * @param spatialReference the SpatialReference of the Polyline
   */
  public Polyline(PartCollection partCollection, SpatialReference spatialReference) {
    // Parts are copied into the builder. The collection passed in is not kept.
    super(new PolylineBuilder(partCollection, spatialReference));
  }

  /**
   * Creates a polyline from a single part constructed with the provided point
   * collection. Polyline will have {@code null} {@link SpatialReference}.
   *
   * @param pointCollection the PointCollection to be used for the Polyline
   */
  public Polyline(PointCollection pointCollection) {
    this(pointCollection, null);
  }

  /**
   * Creates a polyline from a single part constructed with the provided point
   * collection. Polyline will have the provided spatialReference. Parameters may be null.
   *
   * @param pointCollection the PointCollection to be used for the Polyline
   * @param spatialReference the SpatialReference of the Polyline
   */
  public Polyline(PointCollection pointCollection, SpatialReference spatialReference) {
    // The whole point collection becomes a single path.
    super(new PolylineBuilder(pointCollection, spatialReference));
  }

  /**
   * Creates a polyline from an internal Multipart instance.
   *
   * @param multipart the Multipart instance used for the Polyline
   */
  public Polyline(Multipart2 multipart) {
    // The given Multipart2 is wrapped as is.
    super(multipart);
  }

  /**
   * Wraps the given core polyline, or returns null if it is null.
   */
  public static Polyline createFromInternal(Multipart2 multipart) {
    // A null Multipart2 gives null.
    return (multipart != null) ? new Polyline(multipart) : null;
  }

  @Override
  public Multipart2 getInternal() {
    // Narrows the superclass result to Multipart2.
    return (Multipart2) super.getInternal();
  }
}
