package app.portal;

import com.esri.arcgisruntime.geometry.Geometry;

import app.mission2.FieldDescriptor;

import java.util.Map;
import java.util.Set;

import app.text.d1_2;

/**
 * A [set] of attributes which define a feature's source and ID
 *
 * @property sourceId the ID of the source the feature came from.
 * @property featureIdField the descriptor of the query field which will deliver the
 * feature ID. Note that this does NOT contain the ID's value.
 * @property featureIdValue the value of the feature ID
 * @property attributes a map containing the arbitrary attributes attached to the feature.
 * @property geometry the feature's geometry
 * @property attachmentPaths the paths of the feature's attachments
 */
public final class FeatureProperties {
    public final String sourceId;
    public final FieldDescriptor featureIdField;
    public final String featureIdValue;
    public final Map<String, Object> attributes;
    public final Geometry geometry;
    public final Set<String> attachmentPaths;

    public FeatureProperties(final String sourceId,
        final FieldDescriptor featureIdField,
        final String featureIdValue,
        final Map<String, ? extends Object> attributes,
        final Geometry geometry,
        final Set<String> attachmentPaths) {

        d1_2.h(sourceId, "sourceId");
        d1_2.h(featureIdField, "featureIdField");
        d1_2.h(featureIdValue, "featureIdValue");

        this.sourceId = sourceId;
        this.featureIdField = featureIdField;
        this.featureIdValue = featureIdValue;
        this.attributes = (Map<String, Object>) attributes;
        this.geometry = geometry;
        this.attachmentPaths = attachmentPaths;
    }

    public String toString() {
        String sourceId = this.sourceId;
        FieldDescriptor featureIdField = this.featureIdField;
        String featureIdValue = this.featureIdValue;
        Map attributes = this.attributes;
        Geometry geometry = this.geometry;
        Set attachmentPaths = this.attachmentPaths;
        StringBuilder builder = new StringBuilder();
        builder.append("FeatureProperties(sourceId=");
        builder.append(sourceId);
        builder.append(", featureIdField=");
        builder.append(featureIdField);
        builder.append(", featureIdValue=");
        builder.append(featureIdValue);
        builder.append(", attributes=");
        builder.append(attributes);
        builder.append(", geometry=");
        builder.append(geometry);
        builder.append(", attachmentPaths=");
        builder.append(attachmentPaths);
        builder.append(")");
        return builder.toString();
    }

    public int hashCode() {
        int sourceIdHash = this.sourceId.hashCode();
        int result = sourceIdHash * 31 + this.featureIdField.hashCode();
        result = result * 31 + this.featureIdValue.hashCode();
        result = result * 31 + this.attributes.hashCode();
        result = result * 31 + this.geometry.hashCode();
        return result * 31 + this.attachmentPaths.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FeatureProperties)) {
            return false;
        } else {
            FeatureProperties that = (FeatureProperties)other;
            if (!d1_2.b(this.sourceId, that.sourceId)) {
                return false;
            } else if (!d1_2.b(this.featureIdField, that.featureIdField)) {
                return false;
            } else if (!d1_2.b(this.featureIdValue, that.featureIdValue)) {
                return false;
            } else if (!d1_2.b(this.attributes, that.attributes)) {
                return false;
            } else if (!d1_2.b(this.geometry, that.geometry)) {
                return false;
            } else {
                return d1_2.b(this.attachmentPaths, that.attachmentPaths);
            }
        }
    }
}
