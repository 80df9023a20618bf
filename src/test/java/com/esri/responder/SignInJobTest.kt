package com.esri.responder

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.esri.responder.elevenone.R
import com.google.android.material.textfield.TextInputEditText
import loopback.LoopbackServer
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash, then the sign-in screen; a wrong password is refused, then signed in against the loopback portal, the mission list shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class)
class SignInJobTest {
    private val server = LoopbackServer().start()
    @get:Rule val process = AppProcess(server)

    @Test
    fun splashThenSignInAgainstTheLoopbackPortalReachesTheMissionList() {
        val activity = AppStartHarness.launch(server).get() as NavigationHostActivity
        assertEquals(Destinations.c, activity.navigator.currentScreen)
        activity.findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button).performClick()
        AppStartHarness.settle()
        assertEquals(Destinations.q, activity.navigator.currentScreen)

        // The portal URL setting is preloaded into the field.
        assertEquals(server.portalUrl, activity.findViewById<TextInputEditText>(R.id.portal_url_editText).text.toString())
        activity.findViewById<AppCompatButton>(R.id.portal_url_continue_button).performClick()
        val firstTap = System.currentTimeMillis()
        // A wrong password: the portal refuses the token, the load fails and the screen says so (Unknown).
        AppStartHarness.answerCredentials(activity, "responder1", "wrong")
        assertEquals(activity.getString(R.string.connection_error_message), AppStartHarness.until {
            activity.findViewById<TextView>(R.id.portal_url_error_textView).text.toString().takeIf { it.isNotEmpty() }
        })
        // The button takes one tap each half second of real time (DebouncedClickListener): the second tap comes later.
        AppStartHarness.until { firstTap.takeIf { System.currentTimeMillis() - it >= 500 } }
        activity.findViewById<AppCompatButton>(R.id.portal_url_continue_button).performClick()
        AppStartHarness.answerCredentials(activity, "responder1")
        AppStartHarness.until { activity.navigator.currentScreen.takeIf { it == Destinations.MISSION_LIST } }
    }
}
