/*
 * Exercises ObroNorModel against in-memory stores, a fake network and a fake file transfer. One
 * test walks mission m1 through four steps: getting a default online map, opening a downloaded
 * area, starting a download only when online, and removing the area in use. Each dispatch is
 * followed by settle, which waits on the model's state, so each assertion sees the result of the
 * step before it.
 */
package app.obronor

import app.entity.data.MapType
import app.map.request.MapRequest
import app.mission.model.Mission
import app.mission.model.OfflineMapArea
import app.mission3.FakeNetwork
import app.mission3.FakeTransfer
import app.mission3.MemoryMaps
import app.mission3.MissionStores
import app.mission3.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ObroNorModelTest {
    private val stores = MissionStores()
    private val network = FakeNetwork()
    private val files = FakeTransfer()
    /**
     * Mission m1 has two online maps, and web1 is listed first.
     */
    private val maps = MemoryMaps(mapOf("m1" to listOf(MapType.Online("m1", "web1", "Web 1"), MapType.Online("m1", "web2", "Web 2"))))

    @After
    fun close() = stores.database.close()

    /**
     * Each area belongs to mission m1 and map web1, and its id is passed twice.
     */
    private fun area(id: String) = OfflineMapArea(id, "m1", "web1", id, "", "", Instant.EPOCH, Instant.EPOCH, 1000)
    /**
     * single fails the test if no item, or more than one item, is selected.
     */
    private fun ObroNorModel.selected() = getState().value.mapItems.single { it.selected }

    @Test
    fun chosenMapAreasAreDownloadedOpenedAndRemoved() {
        stores.cache.missions.insert(Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        // These two areas plus the two online maps make the four map items awaited below.
        stores.cache.offlineObroNor.insertAll(listOf(area("north"), area("south")))
        // Only north gets a file state, and this path is what its opened map must carry.
        files.state("north").value = MapRequest.FileRequest("/maps/north.mmpk")
        val model = ObroNorModel("m1", stores.cache, network.source, maps, files.transfer)

        // The mission's areas are fetched on opening; with nothing chosen yet, the first online
        // map becomes the mission's map.
        settle { model.getState().value.mapItems.size == 4 && "loadObroNor" in network.calls }
        assertEquals("web1", (model.selected() as ObroNorModel.ViewState.MapItem.OnlineMapItem).onlineMapType.mapId)
        assertEquals("web1", (maps.records["m1"] as MapType.Online).mapId)

        // Opening a downloaded area chooses it and asks the screen to show the map.
        model.dispatch(MapAreaAction.MapAreaUpdated(area("north")))
        settle { model.selected() is ObroNorModel.ViewState.MapItem.OfflineMapItem }
        // The mission's recorded map switches to the offline one, with the area's file path.
        assertEquals("/maps/north.mmpk", (maps.records["m1"] as MapType.Offline).mapFilePath)
        assertEquals("north", model.getState().value.viewOfflineMapAreaTransientAction?.getContentIfNotHandled()?.id)

        // The download button starts an area's download, but not offline.
        network.syncing.value = false
        settle { model.getState().value.isOfflineMode }
        // This add is made while offline, so it must start nothing.
        model.dispatch(MapAreaAction.MapAreaAdded(area("south")))
        network.syncing.value = true
        settle { !model.getState().value.isOfflineMode }
        model.dispatch(MapAreaAction.MapAreaAdded(area("south")))
        settle { files.started.isNotEmpty() }
        // There is one entry because the offline add started no download.
        assertEquals(listOf("south"), files.started)

        // Removing the area in use deletes it and falls back to the first online map.
        model.dispatch(MapAreaAction.MapAreaRemoved(area("north")))
        settle { model.selected() is ObroNorModel.ViewState.MapItem.OnlineMapItem }
        // Only the removed area's file is deleted.
        assertEquals(listOf("north"), files.deleted)
        assertTrue(maps.records["m1"] is MapType.Online)
    }
}
