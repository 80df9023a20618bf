/*
 * Drives TaldeRaListener through a simulated radio link: RadioTestSupport records the commands the
 * listener sends and lets the test answer each, while Robolectric shadows replace the native SDK
 * classes. connectWithFirmware raises the link and answers the first two commands with a firmware
 * version the test picks. The tests then check which command follows, whether the listener ends up
 * listening, what address preferences hold, and what message events it emits.
 */
package app.taldera

import app.command.GetMessageTask
import app.command.RadioTestSupport
import app.device.connection.ConnectionState
import app.device.connection.DeviceManager
import app.device.connection.DeviceType
import app.files.SharedPreferencesRepository
import app.platform.AppContextHolder
import app.sync.SyncListener
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class TaldeRaListenerTest {
    private val prefs = SharedPreferencesRepository(RuntimeEnvironment.getApplication())
    private lateinit var listener: TaldeRaListener
    /**
     * The factory keeps the listener it builds in listener for the tests to use.
     */
    private val radio = RadioTestSupport { TaldeRaListener(prefs).also { listener = it }.getConnectionManager() }

    /** The radio's link comes up: the listener sets the GID, then reads the status the radio answers with. */
    private fun connectWithFirmware(major: Int, minor: Int, statusCode: Int = 0) {
        AppContextHolder.deviceType = DeviceType.PRO
        radio.manager.deviceAddress = "00:11:22:33:44:55"
        // The listener hears the CONNECTED notice only once registered here.
        radio.manager.connectionStateListeners.add(listener.connectionListener)
        DeviceManager.notifyState(radio.manager, ConnectionState.CONNECTED, null)
        radio.idle()
        // The first command after connecting is code 5; an empty success answer moves setup on to
        // code 4.
        assertEquals(5, radio.last().commandCode)
        radio.answer(radio.last(), 0, ByteArray(0))
        assertEquals(4, radio.last().commandCode)
        // The firmware major and minor sit in bytes 7 and 8 of the answer, followed by the serial
        // text and five zero bytes.
        val status = byteArrayOf(0, 0, 0, 80, 0, 0, 0, major.toByte(), minor.toByte(), 0, 0, 0, 0) +
            "RADIO0000001".toByteArray() + ByteArray(5)
        // statusCode lets a test make this read fail.
        radio.answer(radio.last(), statusCode, status)
    }

    @Test
    fun setupEndsListeningAndAnOffGridTrackFromTheRadioComesThrough() = runBlocking {
        val received = Collections.synchronizedList(mutableListOf<SyncListener.Marker>())
        val collector = launch(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { listener.observeFailures().collect { received.add(it) } }
        connectWithFirmware(1, 2)
        // With firmware 1.2, setup goes on to command 3, whose success turns listening on.
        assertEquals(3, radio.last().commandCode)
        radio.answer(radio.last(), 0, ByteArray(0))
        assertTrue(listener.listening)
        // The connected address is kept in preferences.
        assertEquals("00:11:22:33:44:55", prefs.get<String>("taldera_address"))

        val track = """["m1","alice",1700000000000,0,34.05,-117.19,"gps",1.5,90.0,5.0,8.0,77]""".toByteArray()
        radio.post(GetMessageTask(radio.center))
        // The JSON array sits between 19 leading zero bytes and four trailing bytes in the answer.
        radio.answer(radio.last(), 0, ByteArray(19) + track + byteArrayOf(0x22, 0, 0, 0))
        withTimeout(5000) { while (received.isEmpty()) delay(10) }
        collector.cancel()

        val location = (received[0] as TaldeRaListener.MessageEvent.ReceivedMessage).message
        assertEquals("m1", location.missionId)
        assertEquals("alice", location.memberUsername)
        // Fields are taken by position: mission, user, timestamp in milliseconds, then latitude
        // and longitude at positions 4 and 5, battery last.
        assertEquals(1700000000000L, location.timestamp.toEpochMilli())
        assertEquals(34.05, location.location.latitude, 0.0)
        assertEquals(-117.19, location.location.longitude, 0.0)
        assertEquals(77, location.batteryPercentage)
    }

    @Test
    fun firmwareBelowTheMinimumStopsSetupWithTheUpdateError() = runBlocking {
        connectWithFirmware(0, 9)
        val state = withTimeout(5000) {
            var status = listener._syncStatus.value
            while (status !is TaldeRaListener.DeviceState.ErrorState) { delay(10); status = listener._syncStatus.value }
            status
        }
        // Firmware 0.9 ends in an ErrorState carrying UnknownLinkError.
        assertTrue(state.error is TaldeRaListener.LinkError.UnknownLinkError)
        // No command follows the status read.
        assertEquals(4, radio.last().commandCode)
        assertFalse(listener.listening)
    }

    @Test
    fun aStatusReadThatFailsCancelsSetup() {
        prefs.put("taldera_address", "00:11:22:33:44:55")
        connectWithFirmware(1, 2, statusCode = 255)
        assertEquals(4, radio.last().commandCode)
        // A failed status read also clears the stored address.
        assertEquals(null, prefs.get<String>("taldera_address"))
    }
}
