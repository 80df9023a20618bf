/*
 * Gson-serialisable payload of a layer URL, an operation string and an optional FeatureData.
 * FeatureData pairs an attribute map with an Esri Geometry. Both classes are value types whose
 * equals, hashCode and toString cover every field. As a result, two TaskData objects are equal
 * only when their nested features are also equal.
 */
package app.event;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import java.util.Map;


import app.callbacks.HashHelper;
import com.esri.arcgisruntime.geometry.Geometry;
import kotlin.jvm.internal.Intrinsics;

public final class TaskData {

    @Expose
    @SerializedName("layerUrl")
    private final String layerUrl;

    @Expose
    @SerializedName("operation")
    private final String operation;

    @Expose
    @SerializedName("feature")
    private final FeatureData feature;

    /**
     * Value holder for one feature; equality requires both the attribute map and the geometry to
     * be equal.
     */
    public static final class FeatureData {

        @Expose
        @SerializedName("attributes")
        private final Map<String, Object> attributes;

        @Expose
        @SerializedName("geometry")
        private final Geometry geometry;

        public final Map<String, Object> getAttributes() {
            return this.attributes;
        }

        public final Geometry getGeometry() {
            return this.geometry;
        }

        public FeatureData(Map<String, ? extends Object> map, Geometry geometry2) {
            // Unchecked cast of the incoming map to Map<String, Object>; the reference is stored
            // exactly as passed in.
            this.attributes = (Map<String, Object>) map;
            this.geometry = geometry2;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureData)) {
                return false;
            }
            var a = (FeatureData) o;
            if (!Intrinsics.areEqual(this.attributes, a.attributes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.geometry, a.geometry)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Geometry hash plus 31 times the attribute hash, mirroring the two fields that equals
            // compares.
            return this.geometry.hashCode() + (this.attributes.hashCode() * 31);
        }

        @Override
        public final String toString() {
            var a = new StringBuilder("FeatureData(attributes=");
            a.append(this.attributes);
            a.append(", geometry=");
            a.append(this.geometry);
            a.append(")");
            return a.toString();
        }
    }

    public final FeatureData getFeature() {
        return this.feature;
    }

    /**
     * Only layerUrl and operation are checked for null; a null feature is accepted and hashes
     * as zero.
     */
    public TaskData(String str, String str2, FeatureData featureData) {
        Intrinsics.checkNotNullParameter(str, "layerUrl");
        Intrinsics.checkNotNullParameter(str2, "rawOperation");
        this.layerUrl = str;
        this.operation = str2;
        this.feature = featureData;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskData)) {
            return false;
        }
        var a = (TaskData) o;
        // Fields are compared in declaration order using null-safe equality. Two tasks that both
        // have null features are therefore equal when their URL and operation match.
        if (!Intrinsics.areEqual(this.layerUrl, a.layerUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.operation, a.operation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feature, a.feature)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The combine helper receives the operation and the layer URL hash already multiplied by
        // 31. Its result is the base to which the feature term below is added.
        int a = HashHelper.combine(this.operation, this.layerUrl.hashCode() * 31, 31);
        // The feature hash is added last; a null feature contributes zero.
        return (this.feature == null ? 0 : this.feature.hashCode()) + a;
    }

    @Override
    public final String toString() {
        var a = new StringBuilder("TaskData(layerUrl=");
        a.append(this.layerUrl);
        // Printed under the label rawOperation, the same name that the constructor's null check
        // reports.
        a.append(", rawOperation=");
        a.append(this.operation);
        a.append(", feature=");
        a.append(this.feature);
        a.append(")");
        return a.toString();
    }
}
