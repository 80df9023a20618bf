/*
 * Checks FragmentScreenNavigator against a small NavGraphRules graph. Only listed routes are
 * followed, and the back stack is read from the string list saved under SCREEN_STACK. A pop-up
 * rule trims the stack, and navigating without required arguments throws. The app's nav graph XML
 * parses into a start destination, routes and pop-up rules.
 */
package app.bottomsheet

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import navigation.Destinations
import navigation.Destinations.MISSION_DETAILS
import navigation.Destinations.MISSION_LIST
import navigation.Destinations.MISSION_MAP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import com.esri.responder.elevenone.R

@RunWith(RobolectricTestRunner::class)
class FragmentScreenNavigatorTest {
    /**
     * MISSION_LIST is the start, and from it MISSION_DETAILS and MISSION_MAP are reachable with no
     * rule. Going from MISSION_DETAILS to MISSION_MAP pops back to MISSION_LIST, and with the
     * false flag that target stays on the stack, as the second test shows.
     */
    private val graph = NavGraphRules(
        MISSION_LIST,
        mapOf(
            MISSION_LIST to mapOf(MISSION_DETAILS to null, MISSION_MAP to null),
            MISSION_DETAILS to mapOf(MISSION_MAP to NavGraphRules.PopUpRule(MISSION_LIST, false)),
        ),
        emptyMap(),
        emptyList(),
    )

    private fun navigator(): FragmentScreenNavigator {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Id 42 is the container the navigator places its fragments into, so it has to be in the
        // content view.
        activity.setContentView(FrameLayout(activity).apply { id = 42 })
        // Every destination gets a plain Fragment, and the factory ignores its arguments.
        return FragmentScreenNavigator(activity.supportFragmentManager, 42, graph, null, null) { _, _ -> Fragment() }
    }

    private fun FragmentScreenNavigator.stack() = saveState().getStringArrayList("SCREEN_STACK")

    private val mission = Bundle().apply { putString("missionId", "m1") }

    @Test
    fun followsRoutesOnlyAndGoesBack() {
        val navigator = navigator()
        // Navigating to the screen already shown returns false.
        assertFalse(navigator.navigate(MISSION_LIST, null))
        assertTrue(navigator.navigate(MISSION_DETAILS, mission))
        // TASK_LIST has no route from MISSION_DETAILS, so it is refused.
        assertFalse(navigator.navigate(Destinations.TASK_LIST, null))
        // Idling runs any pending fragment transactions before the stack is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MISSION_LIST", "MISSION_DETAILS"), navigator.stack())

        assertTrue(navigator.goBack())
        // The start screen is the last one left, so there is nothing to go back to.
        assertFalse(navigator.goBack())
        assertEquals(MISSION_LIST, navigator.currentScreen)
    }

    @Test
    fun popUpRuleCutsTheStackBackToItsTarget() {
        val navigator = navigator()
        navigator.navigate(MISSION_DETAILS, mission)
        navigator.navigate(MISSION_MAP, mission)
        shadowOf(Looper.getMainLooper()).idle()
        // The pop-up rule removed MISSION_DETAILS and kept MISSION_LIST before MISSION_MAP was
        // added.
        assertEquals(listOf("MISSION_LIST", "MISSION_MAP"), navigator.stack())
    }

    @Test(expected = Exception::class)
    fun requiredArgumentsMustBeGiven() {
        // Any exception passes the test. MISSION_MAP is reached directly from the start screen
        // without its mission bundle.
        navigator().navigate(MISSION_MAP, null)
    }

    @Test
    fun appGraphIsReadWithItsStartAndPopUpRules() {
        // The lambda turns each destination name in the XML into a Destinations value.
        val rules = NavGraphRules.Companion.parseNavGraph(RuntimeEnvironment.getApplication(), R.xml.nav_graph) { Destinations.fromName(it) }
        assertEquals(Destinations.c, rules.startDestination)
        assertTrue(rules.hasRoute(MISSION_MAP, Destinations.d))
        assertEquals(NavGraphRules.PopUpRule(Destinations.c, true), rules.findRule(Destinations.c, MISSION_LIST))
    }
}
