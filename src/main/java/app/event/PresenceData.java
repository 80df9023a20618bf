/*
 * Carries one presence change as read from JSON: a layer URL, a raw operation string and a feature
 * holding only an attribute map. PresenceFeature reads typed values out of that map on demand
 * through PortalTransformerKt.getRequired with ConnectionField keys, casting each value to the
 * type it expects. Nothing is parsed or cached at construction, so a wrong value surfaces only
 * when its getter is called.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import app.geo.ConnectionField;
import app.mission.MissionRole;
import app.portal.PortalTransformerKt;
import kotlin.jvm.internal.Intrinsics;
import java.time.Instant;
import java.util.Map;

public final class PresenceData {
  @SerializedName("layerUrl")
  @Expose
  private final String layerUrl;
  @SerializedName("operation")
  @Expose
  private final String operation;
  @SerializedName("feature")
  @Expose
  private final PresenceFeature feature;

  public final PresenceFeature getFeature() {
    return this.feature;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PresenceData)) {
      return false;
    }
    PresenceData o = (PresenceData) other;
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
    // feature may be null here, as in equals.
    return (((this.layerUrl.hashCode() * 31) + this.operation.hashCode()) * 31) + (this.feature == null ? 0 : this.feature.hashCode());
  }

  @Override
  public String toString() {
    return "PresenceData(layerUrl=" + this.layerUrl + ", rawOperation=" + this.operation + ", feature=" + this.feature + ")";
  }

  /**
   * Construction throws if layerUrl or rawOperation is null, before any field is assigned.
   */
  public PresenceData(String layerUrl, String rawOperation, PresenceFeature feature) {
    Intrinsics.checkNotNullParameter(layerUrl, "layerUrl");
    Intrinsics.checkNotNullParameter(rawOperation, "rawOperation");
    this.layerUrl = layerUrl;
    this.operation = rawOperation;
    this.feature = feature;
  }

  public static final class PresenceFeature {
    @SerializedName("attributes")
    @Expose
    private final Map<String, Object> attributes;

    public final Instant getTimestamp() {
      // The timestamp attribute must be a Number of epoch milliseconds; for example, 1500 becomes
      // an Instant 1.5 seconds after the epoch. A value that is not a Number throws
      // ClassCastException on the cast.
      Instant ofEpochMilli = Instant.ofEpochMilli(((Number) PortalTransformerKt.getRequired(this.attributes, ConnectionField.TIMESTAMP)).longValue());
      Intrinsics.checkNotNullExpressionValue(ofEpochMilli, "ofEpochMilli(attributes.\u2026enceAttribute.TIMESTAMP))");
      return ofEpochMilli;
    }

    public final String getConnectionId() {
      return (String) PortalTransformerKt.getRequired(this.attributes, ConnectionField.CONNECTION_ID);
    }

    public final String getUsername() {
      return (String) PortalTransformerKt.getRequired(this.attributes, ConnectionField.USERNAME);
    }

    public final int getStatus() {
      // Reads the status as a Number and truncates it with intValue, so a stored 2.0 counts as 2.
      // Codes 0, 1 and 2 map to 3, 1 and 2, and any other code, such as 5 or -1, maps to 4.
      int status = ((Number) PortalTransformerKt.getRequired(this.attributes, ConnectionField.STATUS)).intValue();
      switch (status) {
        case 0: {
          return 3;
        }
        case 1: {
          return 1;
        }
        case 2: {
          return 2;
        }
        default: {
          return 4;
        }
      }
    }

    public final MissionRole getAppId() {
      String appIdKey = (String) PortalTransformerKt.getRequired(this.attributes, ConnectionField.APP_ID);
      // Throws if the app id value is null, before the role search starts. Otherwise it returns
      // the first MissionRole in enum order whose key equals the value, or UNKNOWN when none
      // matches.
      Intrinsics.checkNotNullParameter(appIdKey, "appId");
      MissionRole[] roles = MissionRole.values();
      int length = roles.length;
      int i = 0;
      MissionRole match = null;
      while (true) {
        if (i >= length) {
          break;
        }
        MissionRole role = roles[i];
        if (Intrinsics.areEqual(role.key, appIdKey)) {
          match = role;
          break;
        }
        i++;
      }
      return match == null ? MissionRole.UNKNOWN : match;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof PresenceFeature)) {
        return false;
      }
      PresenceFeature o = (PresenceFeature) other;
      if (!Intrinsics.areEqual(this.attributes, o.attributes)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Accepts null attributes, as equals does.
      return this.attributes == null ? 0 : this.attributes.hashCode();
    }

    @Override
    public String toString() {
      return "FeatureData(attributes=" + this.attributes + ")";
    }

    /**
     * Stores the caller's map itself through an unchecked cast; no copy is made.
     */
    public PresenceFeature(Map<String, ? extends Object> map) {
      this.attributes = (Map<String, Object>) map;
    }
  }
}
