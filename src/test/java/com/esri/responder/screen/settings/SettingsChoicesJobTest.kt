package com.esri.responder.screen.settings

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.context.ActivityHolder
import app.mission.common.KeyValueStore
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.settings.SettingsTaps.composeRoots
import com.esri.responder.screen.settings.SettingsTaps.openSettings
import com.esri.responder.screen.settings.SettingsTaps.shownTexts
import com.esri.responder.screen.settings.SettingsTaps.switchNode
import com.esri.responder.screen.settings.SettingsTaps.tap
import com.esri.responder.screen.settings.SettingsTaps.texts
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * In settings, the location tracking mode is switched from static to dynamic (the dialog
 * shows the mission server's and the radio's intervals of each) and kept as the mission link reads
 * it, a background messages mode is chosen and kept, dark mode is turned on, and sign out returns to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class SettingsChoicesJobTest {
    private val server = LoopbackServer().start()

    @get:Rule val process = AppProcess(server)

    @Test
    fun trackingModeAndDarkModeAreKeptAndSignOutReturnsToSignIn() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.openSettings()
        val store = GlobalContext.get().get<KeyValueStore>()
        val root = activity.window.decorView

        // Tracking mode: the dialog shows the mission server's and the radio's values of the rate chosen.
        tap(activity.getString(R.string.location_settings), root)
        AppStartHarness.until { shownTexts().takeIf {
            activity.getString(R.string.settings_static_mission_server) in it && activity.getString(R.string.static_peer_to_peer) in it } }
        tap(activity.getString(R.string.dynamic_rate))
        AppStartHarness.until { shownTexts().takeIf {
            activity.getString(R.string.dynamic_mission_server_interval) in it && activity.getString(R.string.dynamic_peer_to_peer_interval) in it } }
        tap(activity.getString(R.string.ok_string))
        AppStartHarness.until { store.get<String>("settings_location_track_option")?.takeIf { it == "dynamic" } }

        // Background messages: the row opens the dialog of modes, and the mode chosen is kept.
        tap(activity.getString(R.string.background_messages), root)
        tap(activity.getString(R.string.broadcast_when_using_app))
        tap(activity.getString(R.string.ok_string))
        AppStartHarness.until { store.get<String>("settings_background_messages")?.takeIf { it == "300" } }

        val darkRow = AppStartHarness.until {
            composeRoots(root).firstNotNullOfOrNull { compose ->
                fun row(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { row(it) }
                    ?: node.takeIf { activity.getString(R.string.dark_mode) in texts(it) && switchNode(it) != null }
                row(compose.semanticsOwner.unmergedRootSemanticsNode)
            }
        }
        switchNode(darkRow)!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.until { store.get<Boolean>("settings_dark_mode_key")?.takeIf { it } }
        // The activity in front (recreated for the night mode) shows settings in the dark.
        val dark = AppStartHarness.until { (ActivityHolder.getActivity() as? NavigationHostActivity)?.takeIf {
            it.delegate.localNightMode == AppCompatDelegate.MODE_NIGHT_YES && it.navigator.currentScreen == Destinations.d } }

        tap(activity.getString(R.string.sign_out), dark.window.decorView)
        tap(activity.getString(R.string.ok_string))
        // Back at the start: the splash with its sign-in button.
        AppStartHarness.until { dark.navigator.currentScreen.takeIf { it == Destinations.c } }
        AppStartHarness.until { dark.findViewById<View>(R.id.splash_screen_enterprise_login_button)?.takeIf { it.isShown } }
    }
}
