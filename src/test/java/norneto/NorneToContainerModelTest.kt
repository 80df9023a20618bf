/*
 * Runs NorneToContainerModel against an in-memory Room cache, a session with no page and two
 * hand-driven device links: a smart button and a radio. Each test pushes statuses, snapshots or
 * mission rows in, then polls the model's state flow until the expected view state shows. It
 * checks that button statuses arrive as one-shot events and that the radio's connection and
 * battery reach the state. It also checks that a changed mission becomes a single map update.
 */
package norneto

import androidx.room.Room
import app.cache.ui.RoomResponderDatabase
import app.mission.common.Pageable
import app.mission.model.Mission
import app.mission.model.SessionInfo
import app.sync.SyncListener
import app.taldera.TaldeRaListener
import com.esri.responder.architecture.database.impl.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class NorneToContainerModelTest {
    /**
     * Main-thread queries are allowed because the test and the looper-driven collectors run on the
     * main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cache = RoomResponderDatabase(db)

    /** A device link whose statuses and snapshots the test sends. */
    private class DeviceLink : SyncListener {
        // With a replay of one, a value sent before the model subscribes is still delivered.
        // tryEmit never fails for lack of a subscriber.
        val status = MutableSharedFlow<SyncListener.SyncStatus>(replay = 1)
        val snapshots = MutableSharedFlow<SyncListener.SyncItem>(replay = 1)
        // Cancel and refresh do nothing, and no failures are ever sent.
        override fun cancel() {}
        override fun refresh() {}
        override fun observeFailures(): Flow<SyncListener.Marker> = emptyFlow()
        override fun observeSnapshots(): Flow<SyncListener.SyncItem> = snapshots
        override fun observeStatus(): Flow<SyncListener.SyncStatus> = status
    }

    /**
     * No page is ever stored, so the model sees no session.
     */
    private object NoSession : Pageable {
        override fun setPage(sessionInfo: SessionInfo?) {}
        override fun getPage(): SessionInfo? = null
        override fun clear() {}
    }

    private val button = DeviceLink()
    private val radio = DeviceLink()
    /**
     * The mission id "m1" ties the model to the mission rows inserted in the tests.
     */
    private val model = NorneToContainerModel("m1", cache, NoSession, button, radio)

    /**
     * Closes the in-memory database after each test.
     */
    @After
    fun close() = db.close()

    /** The state once [ready] holds; the model's collectors run on the main looper. */
    private fun state(ready: (NorneToContainerModel.ViewState) -> Boolean = { true }): NorneToContainerModel.ViewState {
        // Up to 200 rounds of idling and a 10 ms sleep give collectors on other threads time to
        // post. If the state never gets ready, the last state is returned and the caller's
        // assertion fails.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (ready(model.state.value)) return model.state.value
            Thread.sleep(10)
        }
        return model.state.value
    }

    @Test
    fun eachSmartButtonStatusReachesTheViewOnce() {
        // An anonymous Loaded status, so identity can be checked below.
        val disconnected = object : SyncListener.SyncStatus.Loaded {}
        button.status.tryEmit(disconnected)
        // Waits for a Pending event, which holds the status the button just sent.
        val event = state { it.event.status == mvi.Event.Status.Pending }.event
        assertSame(disconnected, event.getContentIfNotHandled())
        // A second read returns null: the event is handed out only once.
        assertNull(event.getContentIfNotHandled())
    }

    @Test
    fun theRadioCountsAsConnectedOnlyWhileConnectedAndReportsItsBattery() {
        radio.status.tryEmit(TaldeRaListener.DeviceState.Connected())
        radio.snapshots.tryEmit(TaldeRaListener.DeviceInfo("r1", 18, null))
        // Both connected status and snapshot must arrive before the battery level is read.
        assertEquals(18, state { it.isTalderaConnected && it.batteryLevel != null }.batteryLevel)
        radio.status.tryEmit(TaldeRaListener.DeviceState.Disconnected())
        // Waits for the disconnect and then asserts the flag is false.
        assertFalse(state { !it.isTalderaConnected }.isTalderaConnected)
    }

    @Test
    fun aMissionChangedWhileTheMapIsOpenIsOneMapUpdate() {
        val opened = Mission("m1", "owner", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet())
        // Inserted with the model's mission id so the model picks it up.
        cache.missions.insert(opened)
        // Long enough for the opened mission to reach the model.
        state { false }
        // Kept to detect by identity when a new map update replaces it.
        val before = model.state.value.mapUpdate
        // The first load of the mission is not a map update.
        assertNull(before.updatedMap())
        // Differs from the opened mission only in its second timestamp.
        val changed = Mission("m1", "owner", "Flood", "", "", Instant.EPOCH, Instant.ofEpochSecond(60), emptySet(), emptySet())
        cache.missions.update(changed)
        // The reference check waits for a new map update object, not an equal one.
        val update = state { it.mapUpdate !== before }.mapUpdate
        assertEquals(changed, update.updatedMap())
        // The update hands out the changed mission once; a second read is null.
        assertNull(update.updatedMap())
    }
}
