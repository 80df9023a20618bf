package app.mission3

import android.os.Looper
import app.entity.data.DataServerInfo
import app.entity.data.MapType
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.mission5.MissionDataSource.MissionException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/** Waits on the main looper (where the models publish) until [done] holds. */
fun settle(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 20_000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < until) { "timed out" }
        Thread.sleep(10)
    }
}

@RunWith(RobolectricTestRunner::class)
class MissionListModelTest {
    private val stores = MissionStores()
    private val network = FakeNetwork()
    private val maps = MemoryMaps()
    private val flood = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())

    @After
    fun close() = stores.database.close()

    private fun model(): MissionListModel {
        stores.cache.missions.insert(flood)
        stores.session.page = SessionInfo("ann", Member("ann", "A", "N", "A N"), "http://127.0.0.1", "{}", DataServerInfo(), null, emptySet())
        return MissionListModel(stores.cache, network.source, stores.session, maps)
    }

    private fun MissionListModel.next(action: MissionEvent): MissionListModel.Action? {
        dispatch(action)
        var event: MissionListModel.Action? = null
        settle { event = state.value.event.getContentIfNotHandled(); event != null }
        return event
    }

    @Test
    fun theMapOpensOnlyForAReachableMissionWithAMapToShow() {
        val model = model()
        settle { model.state.value.missions.isNotEmpty() }

        // An offline area whose file is gone cannot be shown.
        maps.records["m1"] = MapType.Offline("m1", "area", "/nowhere/area.mmpk", "Area")
        assertTrue(model.next(MissionEvent.MissionOpened(flood)) is MissionListModel.Action.ShowError)

        // Offline with no map chosen: the connected-only dialog, without a map type.
        maps.records.clear()
        network.reachable.value = false
        val noMap = model.next(MissionEvent.MissionOpened(flood)) as MissionListModel.Action.ShowError
        assertNull(noMap.error)

        // A mission the server refuses is inaccessible.
        network.reachable.value = true
        network.answers["loadMission"] = MissionException.ForbiddenException.INSTANCE
        assertTrue(model.next(MissionEvent.MissionOpened(flood)) is MissionListModel.Action.SelectMission)
        assertNull(stores.session.page.currentMissionId)

        // Reachable with an online map: the map opens and the mission becomes the current one.
        network.answers["loadMission"] = flood
        maps.records["m1"] = MapType.Online("m1", "web", "Web map")
        assertTrue(model.next(MissionEvent.MissionOpened(flood)) is MissionListModel.Action.OpenMap)
        assertEquals("m1", stores.session.page.currentMissionId)
        // The mission, stored afresh, is followed by its members' load (their names on the mission).
        assertEquals(listOf("loadMission", "loadMembers"), network.calls.takeLast(2))

        assertTrue(model.next(MissionEvent.MissionClosed(flood)) is MissionListModel.Action.OpenDetails)
    }
}
