/*
 * Checks BasemapSelectModel. It loads the basemap list from a Repository when it is built and
 * marks as selected the entry whose map state matches the one in use. Dispatching a TypeState
 * moves the selection and hands the chosen state once through showBaseMap, and Empty selects the
 * built-in default entry. A failed load shows the error with an empty list. The Basemaps fake
 * implements only getBasemaps; every other repository call throws.
 */
package app.basemap

import android.app.Activity
import app.context.ActivityHolder
import app.entity.data.EncodedPayload
import app.entity.data.MapType
import app.mission.MapState
import app.mission.common.Repository
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BasemapSelectModelTest {
    /** The map repository's basemap list: [basemaps], or a failure when null. */
    private class Basemaps(private val basemaps: Collection<EncodedPayload>?) : Repository {
        /**
         * A null list makes the load throw IOException, which drives the model's error path.
         */
        override suspend fun getBasemaps(): Collection<EncodedPayload> = basemaps ?: throw IOException("portal unreachable")
        override fun getFileList(key: String?): Collection<MapType.Online> = throw UnsupportedOperationException()
        override fun observeOnlineMaps(key: String?): Flow<Collection<MapType.Online>> = throw UnsupportedOperationException()
        override fun getRecord(key: String?): MapType = throw UnsupportedOperationException()
        override fun getRecordFlow(key: String?): Flow<MapType> = throw UnsupportedOperationException()
        override fun setRecord(key: String?, value: MapType?) = throw UnsupportedOperationException()
    }

    // The selection compares the map states themselves, so the basemaps behind them play no part.
    private val imagery = EncodedPayload("Imagery", MapState.Loaded(null), null)
    private val streets = EncodedPayload("Streets", MapState.Loaded(null), null)

    @Before
    fun activity() {
        ActivityHolder.currentActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
    }

    /**
     * Puts the default entry ahead of the loaded ones and returns the names of those marked
     * selected. A one-element result means exactly one entry is selected.
     */
    private fun BasemapSelectModel.ViewState.selected() =
        (listOf(default) + basemaps).filter { it.isSelected }.map { it.item.encoded }

    @Test
    fun theBasemapInUseStartsSelectedAndAChoiceMovesTheSelectionAndAsksForIt() {
        val model = BasemapSelectModel(streets.state, Basemaps(listOf(imagery, streets)))
        val loaded = model.getState().value
        // The list has already loaded when the constructor returns, so neither the loading nor the
        // error flag is set.
        assertFalse(loaded.showLoading || loaded.showErrorLoading)
        assertEquals(listOf("Streets"), loaded.selected())

        model.dispatch(ItemType.TypeState(imagery.state))
        val chosen = model.getState().value
        assertEquals(listOf("Imagery"), chosen.selected())
        // getContentIfNotHandled hands out the chosen state, the very same instance that was
        // dispatched.
        assertSame(imagery.state, chosen.showBaseMap.getContentIfNotHandled())

        model.dispatch(ItemType.TypeState(MapState.Empty.instance))
        // Empty selects the default entry, whose name is "Default basemap".
        assertEquals(listOf("Default basemap"), model.getState().value.selected())
    }

    @Test
    fun aListThatFailsToLoadShowsTheErrorWithOnlyTheDefault() {
        val model = BasemapSelectModel(MapState.Empty.instance, Basemaps(null))
        val state = model.getState().value
        assertTrue(state.showErrorLoading)
        assertFalse(state.showLoading)
        assertTrue(state.basemaps.isEmpty())
        // Even after a failure, the default entry stays and is selected.
        assertEquals(listOf("Default basemap"), state.selected())
    }
}
