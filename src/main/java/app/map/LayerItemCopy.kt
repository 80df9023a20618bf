@file:JvmName("LayerItemCopy")

package app.map

import app.layers.LayerItem

/** The Kotlin callers' copy of LayerItem: the named fields replaced, the others kept. */
fun LayerItem.copy(
    title: String = this.title,
    subLayers: Collection<LayerItem> = this.subLayers,
    visible: Boolean = this.visible,
    labelState: Int = this.labelState,
): LayerItem = LayerItem.copy(this, title, subLayers, visible, labelState, 1 or 4 or 32 or 128)
