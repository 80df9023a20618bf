/*
 * Holds one location-track change as read from JSON: the layer URL, the raw operation string and
 * an optional feature made of an attribute map and a geometry. Both classes are value holders with
 * final fields, compared field by field. The outer class exposes only the feature through a
 * getter.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import com.esri.arcgisruntime.geometry.Geometry;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class LocationTrackData {
  @SerializedName("layerUrl")
  @Expose
  private final String layerUrl;
  @SerializedName("operation")
  @Expose
  private final String operation;
  @SerializedName("feature")
  @Expose
  private final LocationFeature feature;

  public final LocationFeature getFeature() {
    return this.feature;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof LocationTrackData)) {
      return false;
    }
    LocationTrackData o = (LocationTrackData) other;
    if (!Intrinsics.areEqual(this.layerUrl, o.layerUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.operation, o.operation)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.feature, o.feature)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // layerUrl and operation are non-null from construction; feature may be null.
    return (((this.layerUrl.hashCode() * 31) + this.operation.hashCode()) * 31) + (this.feature == null ? 0 : this.feature.hashCode());
  }

  @Override
  public String toString() {
    return "LocationTrackData(layerUrl=" + this.layerUrl + ", rawOperation=" + this.operation + ", feature=" + this.feature + ")";
  }

  /**
   * Kotlin's parameter checks reject a null layerUrl or rawOperation and throw before any field is
   * assigned. feature is stored as given, null included.
   */
  public LocationTrackData(String layerUrl, String rawOperation, LocationFeature feature) {
    Intrinsics.checkNotNullParameter(layerUrl, "layerUrl");
    Intrinsics.checkNotNullParameter(rawOperation, "rawOperation");
    this.layerUrl = layerUrl;
    this.operation = rawOperation;
    this.feature = feature;
  }

  /**
   * Attributes are keyed by field name with untyped values, so each reader must cast the values it
   * takes out.
   */
  public static final class LocationFeature {
    @SerializedName("attributes")
    @Expose
    private final Map<String, Object> attributes;
    @SerializedName("geometry")
    @Expose
    private final Geometry geometry;

    public final Map<String, Object> getAttributes() {
      return this.attributes;
    }

    public final Geometry getGeometry() {
      return this.geometry;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof LocationFeature)) {
        return false;
      }
      LocationFeature o = (LocationFeature) other;
      if (!Intrinsics.areEqual(this.attributes, o.attributes)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.geometry, o.geometry)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Needs attributes non-null, although equals accepts null there; geometry may be null.
      return (this.attributes.hashCode() * 31) + (this.geometry == null ? 0 : this.geometry.hashCode());
    }

    @Override
    public String toString() {
      // Prints under the label FeatureData, which PresenceFeature and ReportFeature also use, so a
      // log line does not show which kind of feature it came from.
      return "FeatureData(attributes=" + this.attributes + ", geometry=" + this.geometry + ")";
    }

    /**
     * The wildcard map is cast to Map<String, Object> without copying. The stored map is the
     * caller's own object, so later changes by the caller show through here.
     */
    public LocationFeature(Map<String, ? extends Object> map, Geometry geometry) {
      this.attributes = (Map<String, Object>) map;
      this.geometry = geometry;
    }
  }
}
