/*
 * Checks that presses of a paired BLE button reach SketchService's failure stream as typed press
 * markers. Each test leaves one Peer in the shared BleManager's peer list, lets
 * SketchService.refresh build a FlicButtonSync per peer, starts collecting observeFailures, and
 * waits until that sync's eventFlow has a collector. Only then does it call the button's listeners
 * directly.
 */
package app.selrera

import android.os.Looper
import app.ble.BleManager
import app.ble.ConnectionListener2
import app.ble.Peer
import app.sync.SyncListener
import java.util.Collections
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ButtonPressTest {

    @Test
    fun pressesOfThePairedButtonReachTheSketchServiceAsSingleDoubleAndLong() = runBlocking {
        val manager = BleManager.getInstance()
        val button = Peer(manager, "80:E4:DA:70:00:02")
        // getInstance returns one shared manager, so its peer list is replaced under its own lock
        // to hold only this button.
        synchronized(manager.peers) { manager.peers.clear(); manager.peers.add(button) }
        val service = SketchService()
        service.refresh()
        // Runs whatever refresh posted to the main looper before the sync is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val sync = service.buttonSyncs[button]!!
        val received = Collections.synchronizedList(mutableListOf<SyncListener.Marker>())
        // UNDISPATCHED runs the collector on this thread up to its first suspension, so collecting
        // has begun when launch returns.
        val collector = launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { service.observeFailures().collect { received.add(it) } }
        // Presses sent before eventFlow has a subscriber could be lost, so the test waits for one.
        withTimeout(5000) { while (sync.eventFlow.subscriptionCount.value == 0) delay(10) }

        // The button library tells the button's listeners of each press; a press still waiting
        // for a double click tells nothing.
        val listeners: List<ConnectionListener2> = button.listeners.toList()
        suspend fun press(waiting: Boolean, single: Boolean, double: Boolean, hold: Boolean, expected: Int) {
            listeners.forEach { it.onParamsC(button, waiting, false, 0L, single, double, hold) }
            // Waits until the collected count reaches expected; with 0 this returns at once, so
            // only the final list of three shows the waiting press produced nothing.
            withTimeout(5000) { while (received.size < expected) delay(10) }
        }
        press(waiting = true, single = true, double = false, hold = false, expected = 0)
        press(waiting = false, single = true, double = false, hold = false, expected = 1)
        press(waiting = false, single = false, double = true, hold = false, expected = 2)
        press(waiting = false, single = false, double = false, hold = true, expected = 3)
        // Gives any stray late marker time to arrive before the list is checked.
        delay(100)
        collector.cancel()

        assertEquals(
            listOf(FlicButtonSync.ButtonPress.SinglePress::class, FlicButtonSync.ButtonPress.DoublePress::class, FlicButtonSync.ButtonPress.LongPress::class),
            received.map { it::class }
        )
        // The marker carries the peer that was pressed.
        assertEquals(button, (received[0] as FlicButtonSync.ButtonPress).button)
    }

    @Test
    fun aPressAfterASecondRefreshReachesTheSketchServiceOnce() = runBlocking {
        val manager = BleManager.getInstance()
        val button = Peer(manager, "80:E4:DA:70:00:03")
        synchronized(manager.peers) { manager.peers.clear(); manager.peers.add(button) }
        val service = SketchService()
        service.refresh()
        // A second refresh must not add a second path for the same button.
        service.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        val sync = service.buttonSyncs[button]!!
        val received = Collections.synchronizedList(mutableListOf<SyncListener.Marker>())
        val collector = launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { service.observeFailures().collect { received.add(it) } }
        withTimeout(5000) { while (sync.eventFlow.subscriptionCount.value == 0) delay(10) }
        button.listeners.toList().forEach { it.onParamsC(button, false, false, 0L, true, false, false) }
        withTimeout(5000) { while (received.isEmpty()) delay(10) }
        // Waits past the first marker so a duplicate would show in the count.
        delay(300)
        collector.cancel()
        assertEquals(1, received.size)
    }
}
