/*
 * Immutable value type for one map layer, possibly nested through subLayers, with equals, hashCode
 * and toString built over all eight fields. copy builds a changed instance from an existing one,
 * choosing each field from the source, an argument or a default according to a bitmask. The label
 * state is an int code whose text comes from DisplayFormats.getVisibilityLabel.
 */
package app.layers;

import java.util.Collection;
import java.util.Objects;

import app.callbacks.ArrayFactory;
import app.callbacks.HashHelper;

import kotlin.jvm.internal.Intrinsics;

// A layer (or group of sub-layers) with its legends and display state.
public final class LayerItem {
    public final String id;
    public final String title;
    public final Collection<LegendItem> legends;
    public final Collection<LayerItem> subLayers;
    public final boolean visible;
    public final boolean labelsActive;
    /**
     * Label state code: 1, 2 and 3 print as INACTIVE, VISIBLE and HIDDEN, and any other value
     * prints as null.
     */
    public final int labelState;
    public final boolean hasError;

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as (acc + fieldHash) * 31 and adds the last field
        // without multiplying; a boolean contributes 1 or 0. Items that are equal by equals get
        // equal hashes, since both methods use the same eight fields.
        int idHash = this.id.hashCode() * 31;
        int titleHash = HashHelper.combine(this.title, idHash, 31);
        int legendsHash = (this.legends.hashCode() + titleHash) * 31;
        int subLayersHash = (this.subLayers.hashCode() + legendsHash) * 31;
        int visibleHash = (subLayersHash + (this.visible ? 1 : 0)) * 31;
        int labelsHash = (visibleHash + (this.labelsActive ? 1 : 0)) * 31;
        int labelStateHash = (ArrayFactory.ordinal(this.labelState) + labelsHash) * 31;
        return labelStateHash + (this.hasError ? 1 : 0);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String title = this.title;
        Collection legends = this.legends;
        Collection subLayers = this.subLayers;
        boolean visible = this.visible;
        boolean labelsActive = this.labelsActive;
        int labelState = this.labelState;
        StringBuilder builder = new StringBuilder("LayerItem(id=").append(id).append(", title=").append(title).append(", legends=");
        builder.append(legends);
        builder.append(", subLayers=");
        builder.append(subLayers);
        builder.append(", isVisible=");
        builder.append(visible);
        builder.append(", labelsActive=");
        builder.append(labelsActive);
        builder.append(", labelState=");
        // Prints the label state's name rather than its number.
        builder.append(DisplayFormats.getVisibilityLabel(labelState));
        builder.append(", hasError=");
        builder.append(this.hasError);
        builder.append(")");
        return builder.toString();
    }

    public LayerItem(String id, String title, Collection legends, Collection subLayers, boolean visible, boolean labelsActive, int labelState, boolean hasError) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subLayers, "subLayers");
        Intrinsics.checkNotNullParameter(labelState, "labelState");
        this.id = id;
        this.title = title;
        this.legends = legends;
        this.subLayers = subLayers;
        this.visible = visible;
        this.labelsActive = labelsActive;
        this.labelState = labelState;
        this.hasError = hasError;
    }

    // Each set bit of mask takes that field from obj instead of the argument or default.
    public static LayerItem copy(LayerItem obj, String title, Collection subLayers, boolean visible, int labelState, int mask) {
        // id and legends have no argument here, so bits 1 and 4 must be set, or they stay null and
        // the checks below throw.
        Collection legends = null;
        String id = (mask & 1) != 0 ? obj.id : null;
        if ((mask & 2) != 0) {
            title = obj.title;
        }
        if ((mask & 4) != 0) {
            legends = obj.legends;
        }
        if ((mask & 8) != 0) {
            subLayers = obj.subLayers;
        }
        boolean newVisible = (mask & 16) != 0 ? obj.visible : visible;
        // labelsActive and hasError also have no argument, so clearing bit 32 or bit 128 resets
        // them to false.
        boolean newLabelsActive = (mask & 32) != 0 ? obj.labelsActive : false;
        if ((mask & 64) != 0) {
            labelState = obj.labelState;
        }
        boolean newHasError = (mask & 128) != 0 ? obj.hasError : false;
        Objects.requireNonNull(obj);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(legends, "legends");
        Intrinsics.checkNotNullParameter(subLayers, "subLayers");
        Intrinsics.checkNotNullParameter(labelState, "labelState");
        // Example: mask 79 (1+2+4+8+64) takes id, title, legends, subLayers and labelState from
        // obj, uses the visible argument, and sets labelsActive and hasError to false.
        return new LayerItem(id, title, legends, subLayers, newVisible, newLabelsActive, labelState, newHasError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LayerItem)) {
            return false;
        }
        LayerItem layerItem = (LayerItem) obj;
        // Items are equal only when all eight fields match; id, title and both collections are
        // compared with null-safe equals calls.
        if (!Intrinsics.areEqual(this.id, layerItem.id) || !Intrinsics.areEqual(this.title, layerItem.title) || !Intrinsics.areEqual(this.legends, layerItem.legends) || !Intrinsics.areEqual(this.subLayers, layerItem.subLayers) || this.visible != layerItem.visible || this.labelsActive != layerItem.labelsActive || this.labelState != layerItem.labelState || this.hasError != layerItem.hasError) {
            return false;
        }
        return true;
    }
}
