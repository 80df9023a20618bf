/*
 * Parses the mission map navigation graph resource into NavGraphRules and checks its start
 * destination, one allowed route and one pop-up rule. Destination names in the XML are mapped
 * through Destinations.fromName.
 */
package norneto

import app.bottomsheet.NavGraphRules
import com.esri.responder.elevenone.R
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MissionMapNavGraphTest {
    @Test
    fun thePanelStartsOnTheBareMapAndATabOpenedFromAPanelScreenPopsBackToIt() {
        // The lambda maps each name in the graph to a Destinations value.
        val rules = NavGraphRules.Companion.parseNavGraph(RuntimeEnvironment.getApplication(), R.xml.mission_map_nav_graph) { Destinations.fromName(it) }
        assertEquals(Destinations.MISSION_MAP, rules.startDestination)
        assertTrue(rules.hasRoute(Destinations.TASK_VIEW, Destinations.MAP_SELECTION))
        // Opening the report tabs from the task view must pop back to the mission map with the
        // rule's flag false.
        assertEquals(NavGraphRules.PopUpRule(Destinations.MISSION_MAP, false), rules.findRule(Destinations.TASK_VIEW, Destinations.REPORT_TABS))
    }
}
