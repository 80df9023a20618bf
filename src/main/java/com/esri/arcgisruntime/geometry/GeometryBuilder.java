package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeometryBuilder;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A GeometryBuilder can be used to create new geometries from scratch or to change existing geometries. When modifying
 * a geometry, the following steps must be followed:
 * <p/>
 * <p>1. Create a GeometryBuilder by calling {@link #create(Geometry)} and specifying the existing geometry.
 * <p>2. Call {@link #isSketchValid()} to determine if the geometry is originally valid. An invalid existing geometry
 * should not be modified.
 * <p>3. Modify the geometry by invoking methods on the builder.
 * <p>4. Call {@link #isSketchValid()} to determine if the modified geometry is valid.
 * <p>5. If the geometry is valid, call {@link #toGeometry()} if a
 * {@link com.esri.arcgisruntime.geometry.Geometry Geometry} is required. Alternatively, use one of the subclasses of
 * GeometryBuilder if a specific type of geometry is required.
 */
public abstract class GeometryBuilder {
  /**
   * The builder every method delegates to. It is final, so replaceGeometry changes its contents
   * rather than swapping the object.
   */
  public final CoreGeometryBuilder mCoreGeometryBuilder;
  /**
   * Cached extent. Every change to the built geometry must call setDirty, or getExtent keeps
   * returning the envelope computed before the change.
   */
  private Envelope mEnvelope;
  public boolean mUseNonCoreEquals;
  /**
   * Cached on the first getSpatialReference call. setDirty does not reset it.
   */
  public SpatialReference mSpatialReference;

  public GeometryBuilder(CoreGeometryBuilder coreGeometryBuilder) {
    mCoreGeometryBuilder = coreGeometryBuilder;
  }

  /**
   * Creates a GeometryBuilder using the provided geometry and store the geometry internally.
   *
   * @param geometry the geometry to store internally
   * @return a new GeometryBuilder. Always a subclass of GeometryBuilder.
   */
  public static GeometryBuilder create(Geometry geometry) {
    ArgumentChecks.requireNonNull(geometry, "geometry");
    // The converter returns the subclass that matches the core builder type, so the result can be
    // cast according to getBuilderType.
    return CoreTypeConverter.toGeometryBuilder(CoreGeometryBuilder.createFromGeometry(geometry.getInternal()));
  }

  /**
   * Creates a GeometryBuilder using a provided GeometryType and SpatialReference to internally instantiate a geometry.
   * The returned GeometryBuilder is of the type corresponding to the specified geometryType.
   *
   * @param geometryType     the GeometryType of the geometry to internally instantiate
   * @param spatialReference the SpatialReference to apply to the instantiated geometry
   * @return a new GeometryBuilder. Always a subclass of GeometryBuilder.
   */
  public static GeometryBuilder create(GeometryType geometryType, SpatialReference spatialReference) {
    ArgumentChecks.requireNonNull(geometryType, "geometryType");
    // A null spatialReference is passed to the core as null.
    return CoreTypeConverter.toGeometryBuilder(CoreGeometryBuilder.createFromGeometryType(
            CoreTypeConverter.toCoreGeometryType(geometryType),
            spatialReference == null ? null : spatialReference.getInternal()));
  }

  /**
   * Returns the type of builder. This is useful to determine the type of to convert this instance to when creating
   * geometry. For example, to create a Polygon:
   * <p/>
   * <pre><code>
   * Polygon polygon = null;
   * if (builder.getBuilderType() == GeometryBuilderType.POLYGON) {
   * PolygonBuilder polygonBuilder = (PolygonBuilder) builder;
   * polygon = polygonBuilder.toPolygon();
   * }
   * </code></pre>
   *
   * @return the type of builder
   */
  public GeometryBuilderType getBuilderType() {
    return CoreTypeConverter.toGeometryBuilderType(mCoreGeometryBuilder.getBuilderType());
  }

  /**
   * Gets the envelope representing the extent of the built geometry.
   *
   * @return the envelope representing the extent of the built geometry
   */
  public Envelope getExtent() {
    if (mEnvelope == null) {
      // Computed from the core builder on the first call after construction or setDirty.
      mEnvelope = new Envelope(getInternal().getExtent());
    }
    return mEnvelope;
  }

  public CoreGeometryBuilder getInternal() {
    return mCoreGeometryBuilder;
  }

  /**
   * Gets the spatial reference of the built geometry.
   *
   * @return the spatial reference of the built geometry
   */
  public SpatialReference getSpatialReference() {
    if (mSpatialReference == null) {
      // If createFromInternal returns null, nothing is cached and the core is asked again on the
      // next call.
      mSpatialReference = SpatialReference.createFromInternal(mCoreGeometryBuilder.getSpatialReference());
    }
    return mSpatialReference;
  }

  /**
   * Gets whether the built geometry contains curves.
   *
   * @return whether the built geometry contains curves
   */
  public boolean hasCurves() {
    return mCoreGeometryBuilder.hasCurves();
  }

  /**
   * Gets whether the built geometry has M values.
   *
   * @return whether the built geometry has M values
   */
  public boolean hasM() {
    return mCoreGeometryBuilder.hasM();
  }

  /**
   * Gets whether the built geometry has Z values.
   *
   * @return whether the built geometry has Z values
   */
  public boolean hasZ() {
    return mCoreGeometryBuilder.hasZ();
  }

  /**
   * Gets whether the built geometry is empty.
   *
   * @return true if no points have been added to this builder, false otherwise
   */
  public boolean isEmpty() {
    return mCoreGeometryBuilder.isEmpty();
  }

  /**
   * Determines whether the geometry produced by the {@link #toGeometry()} is valid.
   *
   * @return whether the geometry produced by the {@link #toGeometry()} is valid
   */
  public boolean isSketchValid() {
    return mCoreGeometryBuilder.isSketchValid();
  }

  /**
   * Replaces the current geometry in the builder. The built geometry will maintain the spatial reference of the
   * provided geometry.
   *
   * @param geometry The geometry used to replace the internal geometry in the builder. The builder will maintain the
   *                 spatial reference of this geometry.
   */
  public void replaceGeometry(Geometry geometry) {
    if (geometry == null) {
      // A null geometry throws before the cached extent is touched.
      throw new NullPointerException(String.format("Parameter %s must not be null", "geometry"));
    }

    // Clear the cached extent before replacing the geometry, because the replacement may have a
    // different extent.
    setDirty();
    mSpatialReference = null;
    mCoreGeometryBuilder.replaceGeometry(geometry.getInternal());
  }

  public void setDirty() {
    // Only the extent is reset. The cached spatial reference stays as it is.
    mEnvelope = null;
  }

  /**
   * Converts the builder into a Geometry.
   */
  public abstract Geometry toGeometry();
}
