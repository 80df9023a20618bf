/*
 * Checks Location.toLocationUpdate. It copies the fix's coordinates, provider name and time into a
 * LocationTrack, adds the member's call sign, and adds battery level and state taken from the
 * battery broadcast. The activity in ActivityHolder is set fresh before each test.
 */
package app.attachments

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import app.context.ActivityHolder
import app.mission.model.LocationTrack
import java.lang.ref.WeakReference
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationUtilsTest {
    private lateinit var activity: Activity

    /**
     * One fix shared by both tests. Its time in epoch milliseconds is the timestamp used when no
     * time is passed.
     */
    private val fix = Location("gps").apply {
        latitude = 52.5
        longitude = 13.4
        time = 1_700_000_000_000L
    }

    @Before
    fun holdActivity() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
    }

    @Test
    fun locationUpdateCarriesTheFixAndTheBatteryAsAPercentage() {
        // The broadcast is sticky, so it stays readable after sending. Level 45 of scale 50 gives
        // 45 × 100 / 50 = 90.
        activity.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 45)
            .putExtra(BatteryManager.EXTRA_SCALE, 50)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING))

        val track = fix.toLocationUpdate("ann", "m1", null, "Alpha", LocationTrack.UserActivity.WALKING)

        assertEquals(90, track.batteryPercentage)
        // BATTERY_STATUS_NOT_CHARGING maps to UNPLUGGED.
        assertEquals(LocationTrack.BatteryState.UNPLUGGED, track.batteryState)
        // Without a given time the fix's own time is used.
        assertEquals(Instant.ofEpochMilli(1_700_000_000_000L), track.timestamp)
        assertEquals(13.4, track.location.longitude, 0.0)
        assertEquals(52.5, track.location.latitude, 0.0)
        // The source is the Location's provider name.
        assertEquals("gps", track.location.source)
        assertEquals("Alpha", track.memberCallSign)
    }

    @Test
    fun withoutABatteryBroadcastTheLevelAndStateAreUnknown() {
        // An explicit time, here EPOCH, takes the place of the fix's own time.
        val track = fix.toLocationUpdate("ann", "m1", Instant.EPOCH, null, null)

        // With no battery broadcast sent, the percentage falls back to -1.
        assertEquals(-1, track.batteryPercentage)
        assertEquals(LocationTrack.BatteryState.UNKNOWN, track.batteryState)
        assertEquals(Instant.EPOCH, track.timestamp)
    }
}
