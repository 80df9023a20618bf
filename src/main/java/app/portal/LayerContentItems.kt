package app.portal

import app.layers.LabelState
import app.layers.LayerItem
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.layers.LayerContent
import com.esri.arcgisruntime.loadable.LoadStatus

// The map's layer contents as the layer list shows them (the map wrapper and the feature item views).

/** This content or the first one below it, depth first, named [title]. */
fun LayerContent.findSubLayer(title: String): LayerContent? =
    if (name == title) this else subLayerContents.firstNotNullOfOrNull { it.findSubLayer(title) }

/** Turns the labels of this content's feature layers, and of those below it, on or off. */
fun LayerContent.applyLabels(showLabels: Boolean) {
    if (this is FeatureLayer) isLabelsEnabled = showLabels
    subLayerContents.forEach { it.applyLabels(showLabels) }
}

/**
 * The layer list's item for this content and those below it: a layer by its id, other contents by
 * their name. Contents with labels start [showLabels] (visible) or hidden; a layer that failed to
 * load is marked as an error.
 */
fun LayerContent.toLayerItem(showLabels: Boolean): LayerItem {
    val labelsActive = this is FeatureLayer && labelDefinitions.isNotEmpty()
    val labelState = when {
        !labelsActive -> LabelState.INACTIVE
        showLabels -> LabelState.VISIBLE
        else -> LabelState.HIDDEN
    }
    return LayerItem(
        (this as? Layer)?.id ?: name, name, emptyList<Any>(),
        subLayerContents.map { it.toLayerItem(showLabels) },
        isVisible, labelsActive, labelState,
        (this as? Layer)?.loadStatus == LoadStatus.FAILED_TO_LOAD,
    )
}
