package com.esri.responder.screen.settings

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.command.Command
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView
import com.esri.responder.screen.settings.SettingsTaps.openSettings
import com.esri.responder.screen.settings.SettingsTaps.tap
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import com.taldera.android.sdk.TalderaLib
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The radio connected from settings, its channels screen opened by the row's settings
 * link; a control and a data channel are added (a frequency outside the band is refused on the
 * form), each list the radio receives, and one is removed again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class RadioChannelsJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)
    private var radio: RadioInRange? = null

    @After
    fun stop() {
        radio?.release()
    }

    /** The frequencies (MHz, control or not) of a SET FREQUENCIES frame the radio received. */
    private fun frequencies(command: Command): List<Pair<Double, Boolean>> {
        val frame = TalderaLib.unstuff(command.payload, command.payload.size)
        return (0 until frame[5].toInt()).map { i ->
            val at = 6 + 5 * i
            val hz = (0 until 4).fold(0L) { value, b -> value shl 8 or (frame[at + b].toLong() and 255) }
            hz / 1e6 to (frame[at + 4].toInt() and 128 != 0)
        }
    }

    @Test
    fun channelsAreAddedRefusedOutOfBandSubmittedAndRemoved() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val radio = RadioInRange(activity).also { radio = it }
        radio.connect()
        radio.until { radio.listener.listening.takeIf { it } }
        tap(activity.getString(R.string.settings), activity.window.decorView, last = true)
        radio.until { activity.navigator.currentScreen.takeIf { it == Destinations.p } }
        val view = activity.window.decorView
        val freq = view.findViewById<EditText>(R.id.settings_add_channel_freq_editText)
        fun addChannel(list: Int, frequency: String) {
            val rows = view.findViewById<RecyclerView>(list)
            rows.children.first { it.findViewById<View>(R.id.add_channel_button).isShown }.findViewById<View>(R.id.add_channel_button).performClick()
            AppStartHarness.settle()
            // Typed from its decimal point: the form waits until the text is a number.
            freq.setText(".")
            AppStartHarness.settle()
            freq.setText(frequency)
            AppStartHarness.settle()
        }

        // A control channel: sent with its data counterpart, both listed.
        addChannel(R.id.settings_taldera_control_channels_recyclerView, "150.0")
        view.findViewById<View>(R.id.settings_add_channel_add_button).performClick()
        radio.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.channel_added_success_message) } }
        assertEquals(listOf(150.0 to true, 150.0 to false), frequencies(radio.sent.last { it.title == "SET FREQUENCIES" }))
        // The form closed: the toolbar's title is the radio settings' again.
        assertEquals(activity.getString(R.string.taldera_settings), activity.supportFragmentManager.fragments
            .filterIsInstance<TaldeRaSettingsView>().single().requireView().findViewById<Toolbar>(R.id.dialog_toolbar).title)

        // A data channel: out of band refused on the form, then one in the band.
        val sentBefore = radio.sent.size
        addChannel(R.id.settings_taldera_data_channels_recyclerView, "300.0")
        val add = view.findViewById<View>(R.id.settings_add_channel_add_button)
        // Refused on the open form: the message under the field, and Add disabled until the frequency is valid.
        val error = view.findViewById<TextView>(R.id.settings_add_channel_error_textView)
        radio.until { error.takeIf { it.isShown && it.text == activity.getString(R.string.frequency_invalid) } }
        assertFalse(add.isEnabled)
        assertEquals(sentBefore, radio.sent.size)
        freq.setText("160.0")
        radio.until { add.takeIf { it.isEnabled } }
        add.performClick()
        radio.until { radio.sent.last().takeIf { it.title == "SET FREQUENCIES" && frequencies(it).size == 3 } }
        assertEquals(listOf(150.0 to true, 150.0 to false, 160.0 to false), frequencies(radio.sent.last()))
        radio.until { radio.listener.sharedPrefs.getStringSet("dataChannels")?.takeIf { it == setOf("150.0", "160.0") } }

        // Remove one: confirmed, the radio gets the list without it.
        val dataRows = view.findViewById<RecyclerView>(R.id.settings_taldera_data_channels_recyclerView)
        radio.until { dataRows.children.firstOrNull { it.findViewById<TextView>(R.id.add_channel_textView).text == "160.0" } }
            .findViewById<View>(R.id.remove_channel_button).performClick()
        AppStartHarness.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        radio.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.channel_removed_success_message) } }
        assertEquals(listOf(150.0 to true, 150.0 to false), frequencies(radio.sent.last { it.title == "SET FREQUENCIES" }))
        assertEquals(setOf("150.0"), radio.listener.sharedPrefs.getStringSet("dataChannels"))
    }
}
