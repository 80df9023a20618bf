/*
 * Holds one task-report change as read from JSON: a layer URL, a raw operation string and a
 * feature made of an attribute map and a geometry. getReportType reaches through the feature into
 * its attributes and reads the REPORT_TYPE entry with PortalTransformerKt.getRequired, casting it
 * to String.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import com.esri.arcgisruntime.geometry.Geometry;
import app.geo.TaskReportField;
import app.portal.PortalTransformerKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public final class ReportData {
  @SerializedName("layerUrl")
  @Expose
  private final String layerUrl;
  @SerializedName("operation")
  @Expose
  private final String operation;
  @SerializedName("feature")
  @Expose
  private final ReportFeature feature;

  public final ReportFeature getFeature() {
    return this.feature;
  }

  /**
   * Needs a non-null feature, because it reads the attributes through it. A report type value that
   * is not a String throws ClassCastException on the cast.
   */
  public final String getReportType() {
    return (String) PortalTransformerKt.getRequired(this.feature.getAttributes(), TaskReportField.REPORT_TYPE);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ReportData)) {
      return false;
    }
    ReportData o = (ReportData) other;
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
    // A null feature hashes as 0, matching equals.
    return (((this.layerUrl.hashCode() * 31) + this.operation.hashCode()) * 31) + (this.feature == null ? 0 : this.feature.hashCode());
  }

  @Override
  public String toString() {
    return "ReportData(layerUrl=" + this.layerUrl + ", rawOperation=" + this.operation + ", feature=" + this.feature + ")";
  }

  /**
   * Kotlin parameter checks reject a null layerUrl or rawOperation before any field is assigned.
   * feature is taken as given.
   */
  public ReportData(String layerUrl, String rawOperation, ReportFeature feature) {
    Intrinsics.checkNotNullParameter(layerUrl, "layerUrl");
    Intrinsics.checkNotNullParameter(rawOperation, "rawOperation");
    this.layerUrl = layerUrl;
    this.operation = rawOperation;
    this.feature = feature;
  }

  /**
   * Attribute values are untyped, so each reader casts the value it takes out, as getReportType
   * does.
   */
  public static final class ReportFeature {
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
      if (!(other instanceof ReportFeature)) {
        return false;
      }
      ReportFeature o = (ReportFeature) other;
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
      return (this.attributes.hashCode() * 31) + this.geometry.hashCode();
    }

    @Override
    public String toString() {
      // Prints under the label FeatureData, which the other feature classes in this package also
      // use.
      return "FeatureData(attributes=" + this.attributes + ", geometry=" + this.geometry + ")";
    }

    /**
     * Keeps the caller's map object through an unchecked cast instead of copying it, so this
     * feature and the caller share the same map.
     */
    public ReportFeature(Map<String, ? extends Object> map, Geometry geometry) {
      this.attributes = (Map<String, Object>) map;
      this.geometry = geometry;
    }
  }
}
