/*
 * Drives TaldeRaSettingsModel through its actions under Robolectric, with the configured shadows
 * in place of the native radio layer. One test checks how a typed frequency is judged against the
 * control and data channel sets kept in preferences. The other adds a first channel, unpacks the
 * frame sent to the radio, then answers it so the model keeps the channel. The event helper
 * dispatches, drains the main looper and then takes the pending one-shot event, so each check
 * reads what its own action left behind.
 */
package app.taldera.channel

import android.os.Looper
import app.command.RadioTestSupport
import app.files.SharedPreferencesRepository
import app.taldera.TaldeRaListener
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import com.taldera.android.sdk.TalderaLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class,
    ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class TaldeRaSettingsModelTest {
    private val prefs = SharedPreferencesRepository(RuntimeEnvironment.getApplication())
    private lateinit var listener: TaldeRaListener
    /**
     * RadioTestSupport gets its connection manager from this lambda, which also stores the
     * listener it builds. Because listener is lateinit, reading it before the lambda has run
     * throws.
     */
    private val radio = RadioTestSupport { TaldeRaListener(prefs).also { listener = it }.getConnectionManager() }

    /**
     * Idling the main looper lets work the model posts there finish before the event is taken from
     * the state.
     */
    private fun TaldeRaSettingsModel.event(action: ChannelAction): Any? {
        dispatch(action)
        shadowOf(Looper.getMainLooper()).idle()
        return getState().value.event.getContentIfNotHandled()
    }

    /**
     * The cast throws ClassCastException when the event is not a ShowError, so an unexpected
     * Submit fails the test here.
     */
    private fun errorOf(event: Any?) = (event as TaldeRaSettingsModel.Action.ShowError).error

    @Test
    fun frequencyIsCheckedAgainstTheChannelsOfItsKind() {
        // 150.0 is stored as a control channel and 460.0 as a data channel. The model below gets
        // its own listener on these preferences.
        prefs.putStringSet("controlChannels", setOf("150.0"))
        prefs.putStringSet("dataChannels", setOf("460.0"))
        val model = TaldeRaSettingsModel(TaldeRaListener(prefs))

        // The first flag is true for control entries. A control frequency already stored gives
        // error 3, a new one submits, and one stored only as a data channel gives 2. For data
        // entries, 480.0 submits, while 300.0, which is stored nowhere, gives error 1.
        assertEquals(3, errorOf(model.event(ChannelAction.FrequencyChanged(true, 150.0))))
        assertEquals(TaldeRaSettingsModel.Action.Submit, model.event(ChannelAction.FrequencyChanged(true, 175.0)))
        assertEquals(2, errorOf(model.event(ChannelAction.FrequencyChanged(true, 460.0))))
        assertEquals(TaldeRaSettingsModel.Action.Submit, model.event(ChannelAction.FrequencyChanged(false, 480.0)))
        assertEquals(1, errorOf(model.event(ChannelAction.FrequencyChanged(false, 300.0))))
    }

    @Test
    fun firstChannelGoesToTheRadioAsControlAndDataPairAndIsKeptOnAck() {
        val model = TaldeRaSettingsModel(listener)
        // Adds 150.0 as a control channel while no channels are stored, then lets the radio run so
        // the command is sent.
        model.dispatch(ChannelAction.AddChannel(true, 150.0))
        radio.idle()

        // The last sent payload is unstuffed before it is read. The 12 bytes from offset 4 are a
        // byte, a byte, the frequency as an int, a byte, the frequency again and a final byte (1 +
        // 1 + 4 + 1 + 4 + 1). The frequency 150.0 travels as 150_000_000, one million times the
        // typed value.
        val frame = TalderaLib.unstuff(radio.last().payload, radio.last().payload.size)
        val data = ByteBuffer.wrap(frame, 4, 12)
        assertEquals(17, data.get().toInt())
        assertEquals(2, data.get().toInt())
        assertEquals(150_000_000, data.int)
        assertEquals(0x80.toByte(), data.get())
        assertEquals(150_000_000, data.int)
        assertEquals(0, data.get().toInt())

        // Answers that command with code 0 and no data. This acknowledgement is what makes the
        // model keep the channel in both lists and save it under both preference keys.
        radio.answer(radio.last(), 0, ByteArray(0))
        assertEquals(TaldeRaSettingsModel.Action.SelectChannel, model.getState().value.event.getContentIfNotHandled())
        assertEquals(listOf(150.0), model.getState().value.controlChannels.map { it.frequency })
        assertEquals(listOf(150.0), model.getState().value.dataChannels.map { it.frequency })
        assertEquals(setOf("150.0"), prefs.getStringSet("controlChannels"))
        assertEquals(setOf("150.0"), prefs.getStringSet("dataChannels"))
    }
}
