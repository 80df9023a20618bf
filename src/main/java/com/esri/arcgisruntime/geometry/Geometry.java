package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreGeometry;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Geometry is the base class representing a set of attributes that describe a geographic feature, including the geometry
 * as a Point, Polyline, Polygon or MultiPoint.
 * <p/>
 * You can import Geometry as JSON using {@link #fromJson(String)}. Note that this Geometry is eventually an instance of
 * a subclass of Geometry. This can be cast to the runtime type if necessary. You can export Geometry
 * as JSON using {@link #toJson}.
 */
public abstract class Geometry implements JsonSerializable {
  /**
   * Public so subclasses can set it. The methods below treat a null core geometry as an empty
   * geometry of unknown type rather than failing.
   */
  public CoreGeometry mCoreGeometry;
  private Envelope mEnvelope;
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;
  /**
   * hashCode reads this field directly when there is no core geometry, so its value decides the
   * hash in that case.
   */
  public SpatialReference mSpatialReference;

  /**
   * Creates a geometry from JSON.
   *
   * @param json the JSON to import
   * @return a new geometry. Always a subclass of Geometry.
   */
  public static Geometry fromJson(String json) {
    // The converter picks the Geometry subclass that matches the parsed core type, so the result
    // can be cast to that type.
    ArgumentChecks.requireNonEmptyString(json, "json");
    CoreGeometry coreGeometry = CoreGeometry.fromJson(json);
    return CoreTypeConverter.toGeometry(coreGeometry);
  }

  /**
   * Creates a geometry from JSON with a spatial reference.
   *
   * @param json             the JSON to import
   * @param spatialReference the spatial reference that the imported geometry should contain.
   * @return a new geometry. Always a subclass of Geometry.
   */
  public static Geometry fromJson(String json, SpatialReference spatialReference) {
    ArgumentChecks.requireNonEmptyString(json, "json");

    // A null spatialReference is passed to the core as null.
    CoreGeometry coreGeometry = CoreGeometry.fromJsonWithSpatialReference(json,
            spatialReference != null ? spatialReference.getInternal() : null);
    return CoreTypeConverter.toGeometry(coreGeometry);
  }

  /**
   * Compares the provided geometry with the current geometry using the given tolerance.
   *
   * @param other  the geometry to compare against
   * @param epsilon the tolerance
   * @return true if the provided geometry is equal to the current
   */
  public boolean equals(Geometry other, double epsilon) {
    // A null other is never equal. This is an overload, not an override, so hash-based collections
    // use equals(Object) and never apply the tolerance.
    if (other != null) {
      return mCoreGeometry != null ? mCoreGeometry.equalsWithTolerance(other.mCoreGeometry, epsilon) :
              other.mCoreGeometry == null;
    } else {
      return false;
    }
  }

  /**
   * Determines if the current geometry is equal to the specified geometry.
   *
   * @param other the other geometry
   * @return true if other is equal to the current geometry
   */
  @Override public boolean equals(Object other) {
    if (other instanceof Geometry) {
      // Non-Geometry arguments and null return false; otherwise the core geometries decide.
      Geometry otherGeometry = (Geometry) other;
      if (mCoreGeometry == null) {
        return otherGeometry.mCoreGeometry == null && (mSpatialReference == null ?
                otherGeometry.mSpatialReference == null : mSpatialReference.equals(otherGeometry.mSpatialReference));
      }
      return mCoreGeometry.isEqualTo(otherGeometry.mCoreGeometry);
    }
    return false;
  }

  /**
   * Gets the geometry dimension of the current geometry.
   *
   * @return the geometry dimension
   */
  public GeometryDimension getDimension() {
    CoreGeometry coreGeometry = getInternal();
    // With no core geometry the dimension is UNKNOWN.
    return coreGeometry != null ?
            CoreTypeConverter.toGeometryDimension(coreGeometry.getDimension()) :
            GeometryDimension.UNKNOWN;
  }

  /**
   * Gets the extent of the Geometry.
   *
   * @return the extent
   */
  public Envelope getExtent() {
    if (mEnvelope == null) {
      // The return value is discarded; the call only matters where a subclass override of
      // getInternal() sets mCoreGeometry as a side effect.
      getInternal();
      if (mCoreGeometry != null) {
        // Computed once; nothing in this class clears the cached envelope afterwards.
        mEnvelope = new Envelope(mCoreGeometry.getExtent());
      }
    }
    return mEnvelope;
  }

  /**
   * Gets the geometry type of the current geometry.
   *
   * @return the geometry type
   */
  public GeometryType getGeometryType() {
    CoreGeometry coreGeometry = getInternal();
    return coreGeometry != null ?
            CoreTypeConverter.toGeometryType(coreGeometry.getGeometryType()) :
            GeometryType.UNKNOWN;
  }

  public CoreGeometry getInternal() {
    return mCoreGeometry;
  }

  /**
   * Gets the spatial reference associated with the current geometry.
   *
   * @return the geometry's spatial reference
   */
  public SpatialReference getSpatialReference() {
    // The result is cached only once a core geometry exists. Before that the field is returned as
    // it stands, which may be null.
    if (mSpatialReference == null && mCoreGeometry != null) {
      mSpatialReference = SpatialReference.createFromInternal(mCoreGeometry.getSpatialReference());
    }
    return mSpatialReference;
  }

  /**
   * Returns the unknown JSON fields in the Geometry in a map.
   *
   * @return the unknown JSON fields in the Geometry in a map.
   */
  @Override public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // An empty read-only map created on the first call. Any attempt to put entries into it
      // throws UnsupportedOperationException.
      mUnknownJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnknownJson;
  }

  /**
   * Returns the unsupported JSON fields in the Geometry in a map.
   *
   * @return the unsupported JSON fields in the Geometry in a map.
   */
  @Override public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnsupportedJson;
  }

  /**
   * Checks if the geometry has curve/circular curve segments.
   *
   * @return a boolean indicating if the Geometry has curve/circular curve segments
   */
  public boolean hasCurves() {
    CoreGeometry coreGeometry = getInternal();
    return coreGeometry != null ? coreGeometry.hasCurves() : false;
  }

  /**
   * Indicates whether the geometry has M values.
   *
   * @return true if the geometry has M values, otherwise false.
   */
  public boolean hasM() {
    CoreGeometry coreGeometry = getInternal();
    return coreGeometry != null ? coreGeometry.hasM() : false;
  }

  /**
   * Indicates whether the geometry has Z values.
   *
   * @return true if the geometry has Z values, otherwise false.
   */
  public boolean hasZ() {
    CoreGeometry coreGeometry = getInternal();
    return coreGeometry != null ? coreGeometry.hasZ() : false;
  }

  /**
   * Gets a hash code of the Geometry using the hash code from the underlying object.
   */
  @Override public int hashCode() {
    int result;
    if (mCoreGeometry == null) {
      // With no core geometry the hash depends only on the spatial reference, or is 0 when there
      // is none.
      result = mSpatialReference != null ? mSpatialReference.hashCode() : 0;
    } else {
      // The long core hash is cast to int, keeping only its low 32 bits.
      result = (int) mCoreGeometry.getHash();
    }
    return result;
  }

  /**
   * Indicates whether the geometry is empty. An empty geometry contains no coordinates.
   *
   * @return true if the geometry has no coordinates, false otherwise.
   */
  public boolean isEmpty() {
    CoreGeometry coreGeometry = getInternal();
    // With no core geometry the geometry counts as empty.
    return coreGeometry != null ? coreGeometry.isEmpty() : true;
  }

  /**
   * Returns the geometry as JSON.
   *
   * @return the geometry as JSON
   */
  @Override public String toJson() {
    CoreGeometry coreGeometry = getInternal();
    // With no core geometry the JSON is the empty object "{}".
    return coreGeometry != null ? coreGeometry.toJson() : "{}";
  }
}
