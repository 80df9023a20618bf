/*
 * Checks that ScreenStatusMonitor registers one receiver while subscribed, maps screen-off and
 * screen-on broadcasts onto its screenStateFlow, and unregisters on unsubscribe.
 */
package app.tracking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.context.ActivityHolder
import app.screen.ScreenState
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenStatusMonitorTest {

    @Test
    fun screenStateFollowsTheBroadcastsWhileSubscribed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
        val monitor = ScreenStatusMonitor()
        // Subscribing twice still leaves a single registration of the monitor's receiver.
        monitor.subscribe()
        monitor.subscribe()
        assertEquals(1, shadowOf(activity.application).registeredReceivers.count { it.broadcastReceiver === monitor.receiver })

        // Robolectric delivers broadcasts through the main looper, so the looper is idled before
        // waiting on the flow. The wait ends at the first SCREEN_OFF or fails after five seconds.
        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { withTimeout(5_000) { monitor.screenStateFlow.first { it == ScreenState.SCREEN_OFF } } }
        activity.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { withTimeout(5_000) { monitor.screenStateFlow.first { it == ScreenState.SCREEN_ON } } }

        // One unsubscribe removes the registration left by both subscribe calls.
        monitor.unsubscribe()
        assertFalse(shadowOf(activity.application).registeredReceivers.any { it.broadcastReceiver === monitor.receiver })
    }
}
