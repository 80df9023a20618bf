package com.esri.responder

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.Task
import app.portal.parseLayerId
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.gson.JsonObject
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCorePortalItem
import runtimecore.ShadowCoreServiceFeatureTable

/**
 * Signed in with mission1's map open and the app in the background, two messages (a blank third posts nothing), a task and a report that
 * other members send one after another through the loopback mission server each post a notification; its intent (the deep links of
 * ordinals 21, 26 and 34) opens the conversation, the report, in the map's panel, and selects the task on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCorePortalItem::class, ShadowCoreItem::class, ShadowCoreServiceFeatureTable::class,
    ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class, ShadowCoreGeometries.Point::class,
    ShadowCoreGeometries.Geometry::class, ShadowCoreGeometries.MutablePointCollection::class, ShadowCoreGeometries.Envelope::class,
    ShadowCoreGeometries.GeometryEngine::class, ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class, ShadowNativeProperties::class,
    ShadowNativeDeviceAlerts::class])
class DeepLinkJobTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","type":"user","settings":{"completeContent":
            {"completeMessage":"Sent"},"errorContent":{"errorMessage":"Not sent"}},"questions":[{"id":"q0",
            "position":0,"name":"q0","fieldName":"field0","type":"esriQuestionTypeText","label":"What happened","isRequired":true}]}"""))
    }).start()
    @get:Rule val process = AppProcess(server)
    private val at = Instant.now()

    /** [item] goes out over the link as [type], as another member sends it; the stored feature's object id comes back. */
    private fun <T : Any> send(type: String, item: T): Long = server.publish("mission1", type, JsonObject().apply {
        add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(item.javaClass), item)))
    }).getAsJsonObject("attributes").get("objectid").asLong

    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** The notification whose title or text is [text]. */
    private fun notification(text: String): Notification = process.drive { notifications.firstOrNull { n ->
        listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.extras.getCharSequence(it)?.toString() == text }
    } }

    /** Opens [notification] as a tap does; the mission map comes back with its panel showing [screen]. */
    private fun open(controller: ActivityController<*>, notification: Notification, screen: Destinations): NorneToContainerView {
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        return process.drive {
            (controller.get() as NavigationHostActivity).supportFragmentManager.all().filterIsInstance<NorneToContainerView>()
                .firstOrNull { it.isResumed && it.navigator?.currentScreen == screen }
        }
    }

    private fun NorneToContainerView.argument(key: String) = childFragmentManager.all().firstNotNullOfOrNull { it.arguments?.getString(key) }

    @Test
    fun aMessageATaskAndAReportFromTheServerPostNotificationsThatOpenThem() {
        val controller = AppStartHarness.signIn(server)
        val activity = controller.get() as NavigationHostActivity
        AppStartHarness.openMap(activity)
        process.drive { server.store.features("mission1", "presence").firstOrNull() }
        // The report hub loads the mission's forms (a report of a known form is announced).
        process.drive { activity.findViewById<View>(R.id.reportTabsView) }.performClick()
        process.drive { activity.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }

        fun message(id: String, sender: String, text: String) = Message(id, "mission1", id, MissionRole.RESPONDER, Message.MessageType.CHAT, sender,
            setOf("responder1"), emptySet(), at, text, "$sender,responder1", null, null, null, null, null, at.plusSeconds(3600), sender, at,
            sender, at, Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        // The app goes to the background (Home), and the items come one after another.
        controller.pause().stop()
        send("chat", message("m1", "manager1", "need water"))
        send("chat", message("m2", "viewer1", "need food"))
        send("chat", message("m3", "manager1", " "))
        val taskObjectId = send("task", Task("t1", "mission1", "responder1", null, null, "", null, Task.Status.ASSIGNED, Task.Priority.MEDIUM,
            "Fetch water", at.plusSeconds(86_400), at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, true))
        val reportObjectId = send("report", Report("r1", "mission1", "form1", null, listOf(Report.Answer.TextAnswer("field0", "Roof gone")),
            at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, null))
        val (chat, task, report) = listOf("need water", "Fetch water", "Damage report").map { notification(it) }
        notification("need food")
        controller.restart().resume()

        assertEquals("manager1,responder1", open(controller, chat, Destinations.CONVERSATION).argument("conversationKey"))
        // Each is named by its feature (its layer's URL and object id). The task's link opens the mission map (no panel screen) with the task alone selected among its items.
        val taskMap = open(controller, task, Destinations.MISSION_MAP)
        assertEquals("mission1", taskMap.arguments?.getString("missionId"))
        process.drive { taskMap.getRefreshViewModel().locationTracker?.mapLayers?.map { it.getVisibleLayerIds().toSet() }
            ?.takeIf { it.take(3) == listOf(emptySet(), emptySet(), setOf("${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/$taskObjectId")) && it.drop(3).all { ids -> ids.isEmpty() } } }
        assertEquals(reportObjectId, parseLayerId(open(controller, report, Destinations.REPORT_FORM).argument("reportId")!!))
        assertEquals(listOf("need water"), notifications.filter { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Mission Manager" }
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
    }
}
