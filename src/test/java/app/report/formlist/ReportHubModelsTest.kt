/*
 * Exercises report screen models over the cached mission data of MissionFixtures: the mission and
 * sensor form lists, the tab model that decides whether sensor reports show, and the all-reports
 * list. Each test inserts missions, forms, members or reports into the fixture cache, builds a
 * model on it and reads getState().value, waiting through the fixture where the state fills in
 * later. close() releases the fixture after each test.
 */
package app.report.formlist

import app.gardavo.viewmodel.ReportTabsModel
import app.entity.data.Location2
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.Report
import app.mission.model.ReportForm
import app.reportlist.ReportListModel
import app.selrinia.SelriNiaFormListModel
import app.sync.SyncListener
import app.tasklist.MissionFixtures
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportHubModelsTest {
    private val mission = MissionFixtures()

    @After
    fun close() = mission.close()

    /**
     * A form for mission m1 whose type and active flag vary; its title is "Form " plus the id.
     */
    private fun form(id: String, type: ReportForm.ReportType, active: Boolean) = ReportForm(id, "m1", "Form $id", "",
        emptyList(), ReportForm.Settings(ReportForm.Message(), ReportForm.Message()), type, "Send", true, active)

    @Test
    fun missionAndSensorTabsListTheirOwnActiveForms() {
        mission.cache.missions.insert(Mission("m1", "bob", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, emptySet(), emptySet()))
        // The four forms cover each mix of type and active flag, so each list should keep exactly
        // one.
        mission.cache.reportForms.insertAll(listOf(form("a", ReportForm.ReportType.MISSION, true),
            form("b", ReportForm.ReportType.MISSION, false), form("s", ReportForm.ReportType.SENSOR, true),
            form("t", ReportForm.ReportType.SENSOR, false)))

        val missionForms = ReportFormListModel("m1", mission.cache, mission.network)
        val sensorForms = SelriNiaFormListModel("m1", mission.cache, mission.network)
        // takeIf yields null until the list holds exactly one form.
        assertEquals(listOf("a"), mission.awaitValue { missionForms.getState().value.reportForms.takeIf { it.size == 1 } }.map { it.id })
        assertEquals(listOf("s"), mission.awaitValue { sensorForms.getState().value.reportForms.takeIf { it.size == 1 } }.map { it.id })
        // The sensor list also takes the mission title from the cached mission.
        assertEquals("Flood", sensorForms.getState().value.missionTitle)

        missionForms.dispatch(ReportEvent.ReportSubmitted(form("a", ReportForm.ReportType.MISSION, true)))
        mission.idle()
        // getContentIfNotHandled hands the one-shot event out once.
        val selected = missionForms.getState().value.event.getContentIfNotHandled() as ReportFormListModel.ReportFormAction.ReportFormSelected
        assertEquals("a", selected.reportForm.id)
    }

    @Test
    fun sensorTabShowsOnlyForAnActiveSensorFormWhileTheButtonsAreIdle() {
        val status = MutableStateFlow<SyncListener.SyncStatus>(object : SyncListener.SyncStatus.Loaded {})
        // Only observeStatus is answered; any other call on this fake returns null.
        val buttons = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SyncListener::class.java)) { _, method, _ ->
            if (method.name == "observeStatus") status else null
        } as SyncListener
        mission.cache.reportForms.insert(form("s", ReportForm.ReportType.SENSOR, true))
        val tabs = ReportTabsModel("m1", mission.cache, buttons)
        mission.idle()
        // While the status is Loaded the tab stays hidden, though an active sensor form exists.
        assertFalse(tabs.getState().value.showSensorReports)

        status.value = object : SyncListener.SyncStatus.Idle {}
        // Switching the same flow to Idle must turn the tab on.
        mission.awaitValue { tabs.getState().value.showSensorReports.takeIf { it } }
    }

    @Test
    fun allReportsTabNamesEachReportsFormAndAuthor() {
        mission.cache.missions.insert(Mission("m1", "bob", "Flood", "", "", Instant.EPOCH, Instant.EPOCH, setOf("ann"), emptySet()))
        mission.cache.members.insert(Member("ann", "A", "N", "Ann N"))
        mission.cache.reportForms.insert(form("f1", ReportForm.ReportType.MISSION, true))
        mission.cache.reports.insertAll(listOf(
            Report("r1", "m1", "f1", null, emptyList(), Instant.parse("2045-01-01T00:00:00Z"), "ann", Instant.EPOCH, "ann",
                Instant.EPOCH, Location2(1.0, 2.0, null, null), setOf("a1", "a2"), true, null),
            Report("r2", "m1", "gone", null, emptyList(), Instant.parse("2045-01-01T00:00:00Z"), "zed", Instant.EPOCH, "zed",
                Instant.EPOCH, Location2(1.0, 2.0, null, null), emptySet(), true, null)))

        // The list is read straight after construction, without waiting.
        val items = ReportListModel("m1", mission.cache, mission.network).getState().value.reportListItems.associateBy { it.report.id }
        assertEquals("Form f1", items.getValue("r1").reportFormName)
        assertEquals("Ann N", items.getValue("r1").submittedByName)
        // The count is the size of the attachment id set, two here.
        assertEquals(2, items.getValue("r1").numberOfAttachments)
        // r2 names a form and an author missing from the cache: the form name is null and the
        // author falls back to the raw user id.
        assertEquals(null, items.getValue("r2").reportFormName)
        assertEquals("zed", items.getValue("r2").submittedByName)
    }
}
