/*
 * Checks SettingsOverviewModel's stored choices and its one-shot screen events, with fakes for
 * everything but shared preferences. The session fake always returns one fixed SessionInfo, both
 * device listeners emit nothing, and the cache proxy answers every call with null. await pumps the
 * main looper until the state matches. Tests then read the state, the stored preference strings,
 * or a second model built over the same preferences.
 */
package app.settings

import android.os.Looper
import app.files.SharedPreferencesRepository
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.entity.data.DataServerInfo
import app.mission.model.SessionInfo
import app.sync.SyncListener
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import model.BroadcastPolicy
import model.ShortcutType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsOverviewModelTest {
    private val prefs = SharedPreferencesRepository(RuntimeEnvironment.getApplication())
    /**
     * setPage and clear do nothing, so getPage keeps returning the same session.
     */
    private val session = object : Pageable {
        override fun setPage(sessionInfo: SessionInfo?) {}
        override fun getPage() = SessionInfo("ann", null, "http://127.0.0.1/portal", "{}", DataServerInfo(), null, emptySet())
        override fun clear() {}
    }
    private val noDevice = object : SyncListener {
        override fun cancel() {}
        override fun observeFailures() = emptyFlow<SyncListener.Marker>()
        override fun observeSnapshots() = emptyFlow<SyncListener.SyncItem>()
        override fun observeStatus() = emptyFlow<SyncListener.SyncStatus>()
        override fun refresh() {}
    }
    /**
     * Every DataCache method on this proxy returns null.
     */
    private val noCache = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataCache::class.java)) { _, _, _ -> null } as DataCache

    /**
     * The same empty listener fills both device slots.
     */
    private fun model() = SettingsOverviewModel(session, noCache, prefs, noDevice, noDevice)

    private fun SettingsOverviewModel.await(what: String, done: (SettingsOverviewModel.ViewState) -> Boolean) {
        // At most 300 rounds of idling and 10 ms sleeps, about three seconds, then fails with the
        // given text.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(getState().value)) return
            Thread.sleep(10)
        }
        fail(what)
    }

    @Test
    fun trackingModeIntervalAndDarkModeAreKeptForTheNextVisit() {
        val first = model()
        // Before any choice is stored the model shows STATIC reporting and always-on background
        // broadcast.
        assertEquals(ShortcutType.STATIC, first.getState().value.locationReportingType)
        assertEquals(BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS, first.getState().value.locationTrackOption)

        first.dispatch(SettingsAction.ReportingAction(ShortcutType.DYNAMIC))
        first.dispatch(SettingsAction.TrackAction(BroadcastPolicy.BROADCAST_WHEN_USING_APP))
        first.dispatch(SettingsAction.EnabledAction(true))
        // All three choices must show before the stored values are read.
        first.await("the choices shown") {
            it.locationReportingType == ShortcutType.DYNAMIC && it.locationTrackOption == BroadcastPolicy.BROADCAST_WHEN_USING_APP && it.darkModeActive
        }

        // Stored as the mission link (BackgroundAggregateServer) reads them.
        assertEquals("dynamic", prefs.getString("settings_location_track_option"))
        // The test expects these exact strings under these keys.
        assertEquals("300", prefs.getString("settings_background_messages"))
        // A new model over the same preferences must start from the stored choices.
        val next = model().getState().value
        assertEquals(ShortcutType.DYNAMIC, next.locationReportingType)
        assertEquals(BroadcastPolicy.BROADCAST_WHEN_USING_APP, next.locationTrackOption)
        assertTrue(next.darkModeActive)
    }

    @Test
    fun eachDeviceAndSessionButtonHandsItsEventToTheScreen() {
        val model = model()
        val cases = listOf(
            SettingsAction.ClearAction.instance to SettingsOverviewModel.SettingsEvent.DismissError,
            SettingsAction.ReadAction.instance to SettingsOverviewModel.SettingsEvent.ConnectSensor,
            SettingsAction.PairAction.instance to SettingsOverviewModel.SettingsEvent.PairTaldeRa,
            SettingsAction.ResetAction.instance to SettingsOverviewModel.SettingsEvent.UnpairTaldeRa,
            SettingsAction.StartAction.instance to SettingsOverviewModel.SettingsEvent.DisconnectTaldeRa,
            SettingsAction.StopAction.instance to SettingsOverviewModel.SettingsEvent.RetryTaldeRa,
        )
        // Each action is dispatched alone and its event consumed before the next, so every event
        // is matched to its own action.
        for ((action, event) in cases) {
            model.dispatch(action)
            var seen: Any? = null
            // The event can be taken only once, so it is kept in seen as it is taken.
            model.await("the event of $action") { state -> state.event.getContentIfNotHandled()?.also { seen = it } != null }
            assertEquals(event, seen)
        }
    }
}
