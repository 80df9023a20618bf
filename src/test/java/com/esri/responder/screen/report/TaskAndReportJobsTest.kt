package com.esri.responder.screen.report

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.location.Location
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di.KoinHolder
import app.entity.data.Location2
import app.mission.ConnectionState
import app.mission.api.MissionRepository
import app.mission.common.DataCache
import app.mission.model.Report
import app.mission.model.Task
import app.portal.parseLayerId
import app.portal2.PortalNetworkMediator
import app.reportlist.ReportListFragment
import app.tasklist.TaskListAdapter
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Instant
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import location.ShadowLocationServices
import kotlinx.serialization.serializer
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCorePortalItem
import runtimecore.ShadowCoreFeatureTable
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreServiceFeatureTable

/**
 * Tasks and reports from the app's start: signed in on the loopback portal, mission1's map
 * from the mission list, its panel tabs tapped. Mission1 has a report form with each kind of question and a
 * sensor form (portal Form items shared with the mission's group); manager1's tasks and report reach
 * the app over the push link. The service that holds the link is run as Android would (ServiceDriver), the
 * radio library's natives by their stand-ins; the mission's feature services answer from the replacement's store.
 * The device's location comes from the fused location provider's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, instrumentedPackages = ["com.google.android.gms.location"],
    shadows = [ShadowLocationServices::class, ShadowCorePortalItem::class, ShadowCoreItem::class, ShadowCoreServiceFeatureTable::class,
    ShadowCoreFeatureTable::class, ShadowCoreServiceFeatureTable.QueryParameters::class, ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class, ShadowNativeProperties::class,
    ShadowNativeDeviceAlerts::class, ShadowCoreGeometries.Point::class, ShadowCoreGeometries.Geometry::class, ShadowCoreGeometries.GeometryEngine::class])
class TaskAndReportJobsTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","description":"What was hit",
            "type":"user","settings":{"completeContent":{"completeMessage":"Sent"},"errorContent":{"errorMessage":"Not sent"}},"submitButtonText":"Send","supportsAttachments":true,"questions":[
            ${question(0, "esriQuestionTypeText", "What happened", true)},
            ${question(1, "esriQuestionTypeNumber", "People hurt")},
            ${question(2, "esriQuestionTypeDateTime", "When")},
            ${question(3, "esriQuestionTypeSingleChoice", "Damage",
                choices = """[{"label":"Minor","position":0,"value":"minor"},{"label":"Major","position":1,"value":"major"}]""")}]}"""))
        addReportForm("mission1", LoopbackStore.parse("""{"id":"sensor1","title":"Water level","type":"sensor","settings":{"completeContent":{"completeMessage":"Sent"},"errorContent":{"errorMessage":"Not sent"}},"questions":[]}"""))
    }).start()
    @get:Rule val process = AppProcess(server)
    private val now = Instant.now()

    private fun question(position: Int, type: String, label: String, required: Boolean = false, choices: String? = null) =
        """{"id":"q$position","position":$position,"name":"q$position","fieldName":"field$position","type":"$type",
        "label":"$label","isRequired":$required${choices?.let { ""","choices":{"items":$it}""" } ?: ""}}"""

    /** Polls as AppStartHarness.until does, and runs the service that the app starts. */
    private fun <T> drive(result: () -> T?): T = process.drive(result)

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : Fragment> NavigationHostActivity.shown(): F? =
        supportFragmentManager.all().filterIsInstance<F>().firstOrNull { it.isResumed }

    private fun db() = KoinHolder.koinApplication!!.koin.get<DataCache>()

    /** Signed in, mission1's map from the mission list's row, its push link open. */
    private fun openMap(): Pair<NavigationHostActivity, NorneToContainerView> {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        val list = AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
        val map = drive { activity.shown<NorneToContainerView>() }
        // The link is live once the member's presence has come over it (after the app's subscribe frame).
        drive { server.store.features("mission1", "presence").firstOrNull() }
        return activity to map
    }

    /** manager1's task for [assignee], as its client sends it over the link. */
    private fun task(id: String, title: String, edited: Instant, objectId: Long? = null, assignee: String = "responder1") = JsonObject().apply {
        add("attributes", LoopbackStore.parse("""{${objectId?.let { "\"objectid\":$it," } ?: ""}"id":"$id","missionId":"mission1","assigneeUserName":"$assignee",
                "reportFormId":"form1","reportId":null,"description":"$title now","notes":null,"status":"ASSIGNED","priority":"HIGH",
                "title":"$title","dueDate":null,"staleTime":${now.plusSeconds(86_400).toEpochMilli()},"creatorUsername":"manager1",
                "createdDate":${edited.toEpochMilli()},"lastEditedUserName":"manager1","lastEditedDate":${edited.toEpochMilli()},
                "location":{"longitude":10.7,"latitude":59.9}}"""))
    }

    /** manager1 assigns a task to responder1 (pushed over the link). */
    private fun assignTask(id: String, title: String, edited: Instant, objectId: Long? = null) =
        server.publish("mission1", "task", task(id, title, edited, objectId), operation = if (objectId == null) "add" else "update")

    @Test // 25
    fun taskListSortsOpensATaskOnTheMapAndMarksOne() {
        // Assigned while the app was closed: stored at the server before sign-in, never pushed. Another member's is not listed.
        val stored = server.store.storeFeature("mission1", "task", "add", task("task1", "Clear the road", now.minusSeconds(600)), "manager1")
        server.store.storeFeature("mission1", "task", "add", task("task3", "Fix the pump", now.minusSeconds(600), assignee = "manager1"), "manager1")
        val task1 = "${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/${stored.getAsJsonObject("attributes").get("objectid").asLong}"
        val (activity, map) = openMap()
        // A task assigned now comes over the link, stored under its feature's id before the list first opens.
        val task2 = "${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/" +
            assignTask("task2", "Check the bridge", Instant.now()).getAsJsonObject("attributes").get("objectid").asLong
        drive { db().tasks.get(task2) }
        activity.findViewById<View>(R.id.taskListView).performClick()
        assertEquals(Destinations.TASK_LIST, drive { map.currentScreen.takeIf { it == Destinations.TASK_LIST } })
        // The list loads both from the mission's task layer (the other one only from there), each listed once; both rows
        // laid out (a row is tapped below; the list has none between an update and its next layout).
        val list = drive { activity.findViewById<RecyclerView>(R.id.task_list_recyclerView)?.takeIf { (it.adapter as TaskListAdapter).tasks
            .any { task -> task.taskId == task1 } && it.findViewHolderForAdapterPosition(1) != null } }
        // Sorted: the latest edit first; both unread.
        assertEquals(listOf("Check the bridge", "Clear the road"), (list.adapter as TaskListAdapter).tasks.map { it.title })
        assertTrue(db().tasks.getList("mission1").all { it.isUnread })
        // Open one on the map (its focus is not read: the map's task layer is the mission's feature service, not served here).
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.task_list_item_zoom_to_layer_button).performClick()
        AppStartHarness.settle()
        // Mark one: read, and its details open.
        drive { list.findViewHolderForAdapterPosition(1) }.itemView.findViewById<View>(R.id.task_list_item_information_layout).performClick()
        drive { db().tasks.get(task1)?.takeIf { !it.isUnread } }
        assertTrue(db().tasks.get(task2)!!.isUnread)
        drive { map.currentScreen.takeIf { it == Destinations.TASK_VIEW } }
    }

    @Test // 26
    fun taskDetailsSetTheStatusAndNotesAndAPhotoAndTheUpdateReachesTheReplacement() {
        val (activity, map) = openMap()
        // The task is named by its feature on the mission's task layer, as the tasks loaded from that layer are.
        val objectId = server.store.storeFeature("mission1", "task", "add", JsonObject(), "manager1").getAsJsonObject("attributes").get("objectid").asLong
        val taskId = "${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/$objectId"
        assignTask(taskId, "Clear the road", now.minusSeconds(600), objectId)
        activity.findViewById<View>(R.id.taskListView).performClick()
        val list = drive { activity.findViewById<RecyclerView>(R.id.task_list_recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.task_list_item_information_layout).performClick()
        drive { activity.findViewById<View>(R.id.task_details_edit_status_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        // The status picker offers the other statuses; in progress is picked.
        val picker = drive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val rows = picker.findViewById<ViewGroup>(R.id.task_status_select_linearLayout)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.task_status_compoundDrawableTextView).text == activity.getString(R.string.task_status_in_progress)
        }.performClick()
        activity.findViewById<EditText>(R.id.task_details_notes_editText).setText("Half the road is clear")
        // A photo from the camera.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.image_attachments_add_photo_imageView).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick((0 until popup.menu.size()).map { popup.menu.getItem(it) }
            .first { it.title == activity.getString(R.string.take_photo) })
        val camera = drive { generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        activity.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        drive { activity.findViewById<RecyclerView>(R.id.image_attachments_recyclerView).takeIf { it.adapter?.itemCount == 1 } }
        drive { activity.findViewById<View>(R.id.task_details_update_task_button).takeIf { it.isEnabled } }.performClick()
        val sent = drive { server.store.features("mission1", "task").map { it.getAsJsonObject("attributes") }
            .firstOrNull { it.get("status")?.asString == "IN_PROGRESS" } }
        assertEquals("Half the road is clear", sent.get("notes").asString)
        assertEquals("responder1", sent.get("last_edited_user").asString)
        drive { db().tasks.get(taskId)?.takeIf { it.status == Task.Status.IN_PROGRESS && it.isStoredOnServer } }
        // The edit updated the task's one feature, which a load from the task layer still reads.
        assertEquals(listOf(objectId), server.store.features("mission1", "task").map { it.getAsJsonObject("attributes").get("objectid").asLong })
        val loaded = CompletableFuture.supplyAsync { runBlocking { PortalNetworkMediator.getTasks("mission1") } }
        assertEquals(Task.Status.IN_PROGRESS, drive { loaded.getNow(null) }.single { it.taskId == taskId }.status)
        // The photo was uploaded to the task's feature through the file transfer before the task was sent.
        assertEquals(listOf<Byte>(1, 2, 3), drive { server.store.attachments[objectId]?.singleOrNull() }.data.toList())
    }

    @Test // 27
    fun reportHubListsTheMissionFormsAndAllReports() {
        fun report(id: String, answer: String) = JsonObject().apply { add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(Report::class.java),
            Report(id, "mission1", "form1", null, listOf(Report.Answer.TextAnswer("field0", answer)), now.plusSeconds(3_600), "manager1", now,
                "manager1", now, Location2(10.7, 59.9, null, null), emptySet(), true, null)))) }
        // Each report goes stale in an hour. Filed while the app was closed: stored at the server before sign-in, never pushed.
        server.store.storeFeature("mission1", "report", "add", report("report0", "Bridge cracked"), "manager1")
        val (activity, map) = openMap()
        // A report filed now comes over the link before the list first opens.
        server.publish("mission1", "report", report("report1", "Roof gone"))
        drive { db().reports.getList("mission1").singleOrNull() }
        activity.findViewById<View>(R.id.reportTabsView).performClick()
        drive { map.currentScreen.takeIf { it == Destinations.REPORT_TABS } }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_viewpager_tabLayout)
        assertEquals(activity.getString(R.string.create_mission_reports_title), tabs.getTabAt(0)!!.text)
        fun rows(fragment: () -> Fragment?, id: Int, count: Int) =
            drive { fragment()?.view?.findViewById<RecyclerView>(id)?.takeIf { it.adapter?.itemCount == count } }
        val forms = rows({ activity.supportFragmentManager.all().firstOrNull { it.javaClass.simpleName == "FormListFragment" && it.isResumed } },
            R.id.report_form_list_recyclerView, 1)
        assertEquals("Damage report", forms.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.report_form_mission_item_title_textView).text.toString())
        fun tab(title: Int) = drive { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == activity.getString(title) } }.select()
        tab(R.string.all_reports_list_title)
        // Both loaded from the form's layer (the first only from there), each listed once.
        fun answers() = db().reports.getList("mission1").map { (it.answers.first() as Report.Answer.TextAnswer).answer }.sorted()
        drive { answers().takeIf { "Bridge cracked" in it } }
        assertEquals(listOf("Bridge cracked", "Roof gone"), answers())
        val reports = rows({ activity.shown<ReportListFragment>() }, R.id.report_list_recyclerView, 2)
        assertEquals(listOf("Damage report", "Damage report"), (0..1).map { reports.findViewHolderForAdapterPosition(it)!!.itemView
            .findViewById<TextView>(R.id.report_item_content_title).text.toString() })
    }

    /** The views of every window (the activity's, dialogs', popups'). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** The Compose nodes of every window shown, in their order on screen. */
    private fun nodes() = windows().flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    private fun SemanticsNode.texts(): List<String> = all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The innermost clickable node that shows [label]. */
    private fun button(label: String) = drive { nodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && label in it.texts() } }

    private fun SemanticsNode.tap() {
        config[SemanticsActions.OnClick].action!!.invoke()
        AppStartHarness.settle()
    }

    /** The text field under the question [label]. */
    private fun answer(label: String, text: String) {
        val field = drive { nodes().dropWhile { label !in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppStartHarness.settle()
    }

    /** A debounced control takes a tap 500 ms (real time) after the last. */
    private fun pause() {
        val start = System.currentTimeMillis()
        drive { start.takeIf { System.currentTimeMillis() - it >= 500 } }
    }

    private fun fix(latitude: Double, longitude: Double) {
        ShadowLocationServices.deliver(Location("fused").apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        AppStartHarness.settle()
    }

    /** The location sheet's device location. */
    private fun deviceLocation() {
        pause()
        drive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.location_selector_device_location_layout) }.performClick()
        AppStartHarness.settle()
    }

    /** Closes the message dialog showing [message] (as its back key does). */
    private fun closeMessage(activity: NavigationHostActivity, message: Int) {
        drive { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing &&
            it.findViewById<TextView>(android.R.id.message)?.text == activity.getString(message) } }.cancel()
        AppStartHarness.settle()
    }

    private lateinit var task1: String
    private lateinit var task2: String

    /** A task assigned now, named by its feature on the task layer (as the tasks loaded from that layer are), so a load lists it once. */
    private fun assignStoredTask(title: String, edited: Instant): String {
        val objectId = server.store.storeFeature("mission1", "task", "add", JsonObject(), "manager1").getAsJsonObject("attributes").get("objectid").asLong
        return "${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/$objectId".also { assignTask(it, title, edited, objectId) }
    }

    /** The map with two tasks assigned and a device fix; the mission's forms come with the report hub's list. */
    private fun mapWithTwoTasksAndForms(): Pair<NavigationHostActivity, NorneToContainerView> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (activity, map) = openMap()
        task1 = assignStoredTask("Clear the road", now.minusSeconds(600))
        task2 = assignStoredTask("Check the bridge", now.minusSeconds(60))
        fix(59.91, 10.75)
        activity.findViewById<View>(R.id.reportTabsView).performClick()
        drive { db().reportForms.get("form1") }
        return activity to map
    }

    /**
     * Taps the task's edit-report button once its report form has loaded (its title shows): the row shows from the
     * layout's start, and a tap before the form has loaded does nothing (TaskDetailsIntent.Back without a form).
     */
    private fun editReport(activity: NavigationHostActivity) {
        drive { activity.findViewById<TextView>(R.id.task_details_report_title_textView)?.takeIf { it.isShown && it.text.isNotEmpty() } }
        activity.findViewById<View>(R.id.task_details_edit_report_imageView).performClick()
    }

    /** The task [title]'s details from the task list, and its report form opened with the device's location. */
    private fun reportOfTask(activity: NavigationHostActivity, map: NorneToContainerView, title: String) {
        activity.findViewById<View>(R.id.taskListView).performClick()
        val list = drive { activity.findViewById<RecyclerView>(R.id.task_list_recyclerView)?.takeIf { it.adapter?.itemCount == 2 } }
        val row = (list.adapter as TaskListAdapter).tasks.indexOfFirst { it.title == title }
        drive { list.findViewHolderForAdapterPosition(row) }.itemView.findViewById<View>(R.id.task_list_item_information_layout).performClick()
        drive { map.currentScreen.takeIf { it == Destinations.TASK_VIEW } }
        pause()
        editReport(activity)
        deviceLocation()
        drive { map.currentScreen.takeIf { it == Destinations.REPORT_FORM } }
    }

    @Test // 28
    fun aReportIsFilledInSavedAsADraftAndSubmittedOnlineAndOffline() {
        val (activity, map) = mapWithTwoTasksAndForms()
        reportOfTask(activity, map, "Clear the road")

        // The required answer is empty: the form is not sent.
        assertTrue(SemanticsProperties.Disabled in button(activity.getString(R.string.submit)).config)
        answer("What happened *", "Roof gone")
        answer("People hurt", "3")
        button("Major").tap()
        button("-").tap()
        button(activity.getString(android.R.string.ok)).tap()
        pause()
        button(activity.getString(android.R.string.ok)).tap()
        // The location set again, from the device's next fix.
        fix(59.95, 10.8)
        drive { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }.tap()
        deviceLocation()
        button(activity.getString(R.string.save_draft)).tap()
        closeMessage(activity, R.string.report_draft_success_message)
        val draft = drive { db().reports.getList("mission1").firstOrNull { it.draft != null } }
        assertEquals(listOf("Roof gone", "3.0", "major"), draft.draft!!.answers.take(3).map {
            (it as? Report.Answer.TextAnswer)?.answer ?: (it as? Report.Answer.NumberAnswer)?.answer?.toDouble()?.toString()
                ?: (it as Report.Answer.SingleChoiceAnswer).answer })
        assertTrue(draft.draft!!.answers.any { it is Report.Answer.DateTimeAnswer })
        assertEquals(59.95, draft.location.latitude, 1e-9)
        assertEquals(task1, draft.linkedTaskId)

        // The draft opens again from the task and is submitted online: it reaches the replacement, and the task links it.
        drive { map.currentScreen.takeIf { it == Destinations.TASK_VIEW } }
        pause()
        editReport(activity)
        drive { map.currentScreen.takeIf { it == Destinations.REPORT_FORM } }
        // The location set again while editing: the sent report takes it.
        fix(59.97, 10.9)
        drive { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") } }.tap()
        deviceLocation()
        button(activity.getString(R.string.submit)).tap()
        closeMessage(activity, R.string.report_submission_success_message)
        val sent = drive { server.store.features("mission1", "report").map { it.getAsJsonObject("attributes") }
            .firstOrNull { it.get("id")?.asString == draft.id } }
        assertTrue(sent.toString().contains("Roof gone"))
        assertTrue(sent.get("draft") == null || sent.get("draft").isJsonNull)
        // The report is stored under the name of the feature the server stored (its layer URL and object id).
        val submitted = drive { db().reports.getList("mission1").firstOrNull { it.linkedTaskId == task1 && it.isStoredOnServer } }
        assertEquals(sent.get("objectid").asLong, parseLayerId(submitted.id))
        assertEquals(59.97, submitted.location.latitude, 1e-9)
        drive { server.store.features("mission1", "task").map { it.getAsJsonObject("attributes") }
            .firstOrNull { it.get("reportId")?.takeIf { id -> !id.isJsonNull }?.asString == submitted.id } }

        // Offline: the second task's report is stored, and sent once the mission server is back.
        server.store.missionServerRunning = false
        server.dropLinks()
        val link = KoinHolder.koinApplication!!.koin.get<MissionRepository>(named("MissionServer"))
        drive { link.connectionState.value.takeIf { it == ConnectionState.DISCONNECTED } }
        reportOfTask(activity, map, "Check the bridge")
        answer("What happened *", "Bridge cracked")
        // A photo from the camera (the picker's "Add", then its camera option). The picker's menu is a Compose popup that
        // polls its place each frame: frames wait for the clock while it shows.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        ShadowChoreographer.setPaused(true)
        button(activity.getString(R.string.eaf_add)).tap()
        drive { nodes().filter { activity.getString(R.string.eaf_add) in it.texts() }.takeIf { it.size > 1 } }
        button(activity.getString(R.string.eaf_add)).tap()
        ShadowChoreographer.setPaused(false)
        val camera = drive { generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        activity.contentResolver.openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(4, 5)) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        pause()
        button(activity.getString(R.string.submit)).tap()
        closeMessage(activity, R.string.report_offline_submission_success_message)
        val stored = drive { db().reports.getList("mission1").firstOrNull { it.linkedTaskId == task2 } }
        assertFalse(stored.isStoredOnServer)
        assertEquals(1, stored.attachments.size)
        assertNull(server.store.features("mission1", "report").firstOrNull { it.getAsJsonObject("attributes").get("id").asString == stored.id })
        server.store.missionServerRunning = true
        val feature = drive { server.store.features("mission1", "report").firstOrNull { it.getAsJsonObject("attributes").get("id").asString == stored.id } }
        drive { db().reports.getList("mission1").firstOrNull { it.linkedTaskId == task2 && it.isStoredOnServer } }
        // The photo was uploaded to the report's feature once the report was sent.
        val objectId = feature.getAsJsonObject("attributes").get("objectid").asLong
        assertEquals(listOf<Byte>(4, 5), drive { server.store.attachments[objectId]?.singleOrNull() }.data.toList())
    }

    @Test // 26
    fun aTaskIsCompletedWithItsReportAndBothReachTheReplacement() {
        val (activity, map) = mapWithTwoTasksAndForms()
        // Offline: the report is kept, and the task completed with it (sendTaskReport) is kept too.
        server.store.missionServerRunning = false
        server.dropLinks()
        val link = KoinHolder.koinApplication!!.koin.get<MissionRepository>(named("MissionServer"))
        drive { link.connectionState.value.takeIf { it == ConnectionState.DISCONNECTED } }
        reportOfTask(activity, map, "Clear the road")
        answer("What happened *", "Roof gone")
        pause()
        button(activity.getString(R.string.submit)).tap()
        closeMessage(activity, R.string.report_offline_submission_success_message)
        // Back in the details, the report done: completed is offered, picked and updated.
        drive { map.currentScreen.takeIf { it == Destinations.TASK_VIEW } }
        drive { activity.findViewById<View>(R.id.task_details_edit_status_button)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val rows = drive { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<ViewGroup>(R.id.task_status_select_linearLayout) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first {
            it.findViewById<TextView>(R.id.task_status_compoundDrawableTextView).text == activity.getString(R.string.task_status_completed)
        }.performClick()
        drive { activity.findViewById<View>(R.id.task_details_update_task_button).takeIf { it.isEnabled } }.performClick()
        drive { db().tasks.get(task1)?.takeIf { it.status == Task.Status.COMPLETED } }
        // Once the server is back, both reach it, and the task links the report by the name the server gave it.
        server.store.missionServerRunning = true
        val report = drive { server.store.features("mission1", "report").map { it.getAsJsonObject("attributes") }
            .firstOrNull { it.get("linkedTaskId")?.asString == task1 } }
        val task = drive { server.store.features("mission1", "task").map { it.getAsJsonObject("attributes") }
            .firstOrNull { it.get("id")?.asString == task1 && it.get("status")?.asString == "COMPLETED" } }
        assertTrue(report.toString().contains("Roof gone"))
        assertEquals(report.get("objectid").asLong, parseLayerId(task.get("reportId").asString))
    }
}
