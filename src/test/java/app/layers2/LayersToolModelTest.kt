/*
 * Tests LayersToolModel with two recording Provider fakes, one for mission layers and one for map
 * layers. The model merges both providers' layer flows into one list with the mission layers
 * first. Each toggle, label or select action goes back to the provider that holds the layer, and a
 * known extent becomes a zoom event. Assertions read the recorded call strings and the model's
 * state.
 */
package app.layers2

import android.os.Looper
import app.layers.LabelState
import app.layers.LayerController
import app.layers.LayerItem
import com.esri.arcgisruntime.geometry.Envelope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LayersToolModelTest {
    /** A layer provider that records what it is asked to do. */
    private class Provider(vararg items: LayerItem) : LayerController {
        /**
         * Replacing this value simulates the provider publishing a new layer list.
         */
        val layers = MutableStateFlow<Collection<LayerItem>>(items.toList())
        /**
         * Each show, hide or label request is recorded in order as verb and layer id, for example
         * "hide roads".
         */
        val calls = mutableListOf<String>()
        val extents = mutableMapOf<String, Envelope>()
        override fun getLayers(): StateFlow<Collection<LayerItem>> = layers
        override fun showLayer(layerItem: LayerItem) { calls += "show ${layerItem.id}" }
        override fun hideLayer(layerItem: LayerItem) { calls += "hide ${layerItem.id}" }
        /**
         * Extents are looked up by layer id, and a missing entry gives null.
         */
        override fun getLayerExtent(layerItem: LayerItem): Envelope? = extents[layerItem.id]
        override fun hideLabels(layerItem: LayerItem) { calls += "hideLabels ${layerItem.id}" }
        override fun showLabels(layerItem: LayerItem) { calls += "showLabels ${layerItem.id}" }
    }

    /**
     * The label-enabled flag is derived from labels: anything but INACTIVE counts as enabled. For
     * example, roads with VISIBLE is enabled, and the default INACTIVE is not.
     */
    private fun layer(id: String, visible: Boolean = true, labels: Int = LabelState.INACTIVE, sub: List<LayerItem> = emptyList()) =
        LayerItem(id, "Layer $id", emptyList<Any>(), sub, visible, labels != LabelState.INACTIVE, labels, false)

    /**
     * tasks is visible and has one hidden sublayer, tasks-open. roads is visible with its labels
     * shown.
     */
    private val tasks = layer("tasks", sub = listOf(layer("tasks-open", visible = false)))
    private val mission = Provider(tasks)
    private val roads = layer("roads", labels = LabelState.VISIBLE)
    private val map = Provider(roads)

    @Test
    fun theListHoldsTheMissionLayersFirstAndFollowsBothProviders() {
        val model = LayersToolModel("m1", mission, map)
        // Only top-level ids are listed; the sublayer tasks-open is not.
        assertEquals(listOf("tasks", "roads"), model.getState().value.layers.map { it.id })
        val water = layer("water")
        map.layers.value = listOf(roads, water)
        // The merged list updates through the main looper, so water appears only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("tasks", "roads", "water"), model.getState().value.layers.map { it.id })
    }

    @Test
    fun aToggleHidesAVisibleLayerAndShowsAHiddenOneAtItsOwnProvider() {
        val model = LayersToolModel("m1", mission, map)
        model.dispatch(ItemAction.ToggleVisibility(tasks))
        model.dispatch(ItemAction.ToggleVisibility(tasks.subLayers.first()))
        model.dispatch(ItemAction.ToggleVisibility(roads))
        // This fresh item has the same id but is hidden, so the model acts on the visibility of
        // the item passed in and shows it at the map provider.
        model.dispatch(ItemAction.ToggleVisibility(layer("roads", visible = false)))
        // The sublayer's toggle goes to the mission provider, the same provider as its parent.
        assertEquals(listOf("hide tasks", "show tasks-open"), mission.calls)
        assertEquals(listOf("hide roads", "show roads"), map.calls)
    }

    @Test
    fun theLabelButtonSwitchesShownLabelsOffAndHiddenOnesOnButNotInactiveOnes() {
        val model = LayersToolModel("m1", mission, map)
        model.dispatch(ItemAction.Label(roads))
        model.dispatch(ItemAction.Label(layer("roads", labels = LabelState.HIDDEN)))
        // tasks has INACTIVE labels, so Label does nothing and the mission provider records no
        // call.
        model.dispatch(ItemAction.Label(tasks))
        assertEquals(listOf("hideLabels roads", "showLabels roads"), map.calls)
        assertEquals(emptyList<String>(), mission.calls)
    }

    @Test
    fun selectingALayerZoomsToItsExtentOnlyWhenItHasOne() {
        val model = LayersToolModel("m1", mission, map)
        model.dispatch(ItemAction.Select(roads))
        // Without a known extent, selecting a layer yields no event.
        assertNull(model.getState().value.event.getContentIfNotHandled())

        val extent = Envelope(-118.0, 33.0, -117.0, 34.0, null)
        map.extents["roads"] = extent
        model.dispatch(ItemAction.Select(roads))
        val zoom = model.getState().value.event.getContentIfNotHandled() as LayersToolModel.MapEvent.ZoomToEnvelope
        // assertSame shows that the provider's envelope is passed on as the very same object.
        assertSame(extent, zoom.envelope)
    }
}
