/*
 * Checks that ConnectivityMonitor's connectivity flow reports a Robolectric network going away and
 * coming back. The test gives the default network internet capability and collects isConnected
 * into a channel. It then calls the single registered network callback by hand, waiting at most
 * five seconds for each next value.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.context.ActivityHolder
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ConnectivityMonitorTest {

    @Test
    fun losingAndRegainingTheNetworkIsReported() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityHolder.currentActivity = WeakReference(activity)
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // With INTERNET capability, the default network should count as connected, which the first
        // received value checks.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(network, capabilities)
        // With unlimited capacity, send never suspends the collector while the test is busy
        // elsewhere.
        val states = Channel<Boolean>(Channel.UNLIMITED)
        val job = launch { ConnectivityMonitor().connectivity.collect { states.send(it.isConnected) } }
        assertEquals(true, withTimeout(5_000) { states.receive() })
        // single fails unless exactly one callback is registered.
        val callback = shadowOf(manager).networkCallbacks.single()

        // The shadow is made to report no active network before onLost, so any recheck inside the
        // callback sees the loss too.
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
        callback.onLost(network)
        assertEquals(false, withTimeout(5_000) { states.receive() })
        callback.onAvailable(network)
        assertEquals(true, withTimeout(5_000) { states.receive() })
        // runBlocking waits for its children, so the collecting job must be cancelled for the test
        // to end.
        job.cancel()
    }
}
