/*
 * Checks LocationTrackTool's throttling of location fixes under dynamic settings, using a
 * collector on another thread and the shared location flow. The tool is started, then fixes are
 * emitted with pauses around the 300 ms lower bound. Tracks are counted until the tool is stopped,
 * and the last track's mission, member and call sign are checked.
 */
package app.mission.api

import android.app.Activity
import android.location.Location
import app.config.JsonCodec
import app.context.ActivityHolder
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.Mission
import app.settings2.ServerSettings
import java.lang.ref.WeakReference
import java.time.Instant
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.ActivityState
import model.BroadcastPolicy
import model.ShortcutType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationTrackToolTest {

    /**
     * Longitude stays 0, so the distance between fixes depends on latitude alone: 0.00001 degrees
     * is about 1 m, under the 15 m threshold.
     */
    private fun fix(latitude: Double) = Location("fused").apply { this.latitude = latitude; longitude = 0.0 }

    @Test
    fun dynamicTracksWaitForTheLowerBoundAndTheDistanceThreshold() = runBlocking {
        ActivityHolder.currentActivity = WeakReference(Robolectric.buildActivity(Activity::class.java).setup().get())
        val mission = Mission("m1", "ann", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet())
        val tool = LocationTrackTool(mission, Member("ann", "A", "N", "A N"), "Alpha")
        // Dynamic: at least 300 ms apart, 15 m moved or 60 s passed.
        tool.updateSettings(ServerSettings(ActivityState.ACTIVE, BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS, ShortcutType.DYNAMIC,
            5000, 300, 60000, 15f, 3000, 3000, 30000, "239.2.3.1", 6969, 4242, "0.0.0.0"))
        // Synchronized because the collector adds from a Dispatchers.Default thread while the test
        // thread reads the list at the end.
        val tracks = Collections.synchronizedList(mutableListOf<LocationTrack>())
        val collector = launch(Dispatchers.Default) { tool.stateChannelView.collect { tracks.add(it) } }
        tool.applyState(tool.monitorState.copy(isRunning = true))
        val fixes = JsonCodec.typeAdapters.locationFlow
        // Waits until the tool has subscribed; a fix emitted before that would reach no collector
        // and the counts would be off.
        withTimeout(5000) { while (fixes.subscriptionCount.value == 0) delay(10) }

        fixes.emit(fix(0.0))        // the first fix goes out
        fixes.emit(fix(0.001))      // 111 m away, but sooner than the lower bound
        // 400 ms is past the 300 ms lower bound, so the next two fixes are judged by distance
        // only.
        delay(400)
        fixes.emit(fix(0.00001))    // after the lower bound, but 1 m from the last track
        fixes.emit(fix(0.001))      // 111 m from the last track
        // Gives the last accepted track time to reach the collector before the tool stops and the
        // collector is cancelled.
        delay(200)
        tool.applyState(tool.monitorState.copy(isRunning = false))
        collector.cancel()

        // Fix 1 goes out, fix 2 is too soon, fix 3 is 1 m from 0.0 and fix 4 is 111 m from it:
        // latitudes 0.0 and 0.001.
        assertEquals(listOf(0.0, 0.001), tracks.map { it.location.latitude })
        // The track carries the mission id and member username from the constructor's mission and
        // member, and the call sign "Alpha".
        assertEquals(listOf("m1", "ann", "Alpha"), tracks[1].let { listOf(it.missionId, it.memberUsername, it.memberCallSign) })
    }
}
