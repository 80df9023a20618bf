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
 * Job 37: signed in with mission1's map open, a message, a task and a report that manager1 sends
 * through the loopback mission server each post a notification; its intent (the deep links of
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

    /** manager1 sends [item] as [type] over the link; the notification whose title or text is [text] comes back, with the stored feature's object id. */
    private fun <T : Any> send(type: String, item: T, text: String): Pair<Notification, Long> {
        val stored = server.publish("mission1", type, JsonObject().apply {
            add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(item.javaClass), item)))
        })
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        return process.drive { notifications.allNotifications.firstOrNull { n ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.extras.getCharSequence(it)?.toString() == text }
        } } to stored.getAsJsonObject("attributes").get("objectid").asLong
    }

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

        val message = Message("m1", "mission1", "m1", MissionRole.RESPONDER, Message.MessageType.CHAT, "manager1", setOf("responder1"),
            emptySet(), at, "need water", "manager1,responder1", null, null, null, null, null, at.plusSeconds(3600), "manager1", at,
            "manager1", at, Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        val (chat) = send("chat", message, "need water")
        val (task, taskObjectId) = send("task", Task("t1", "mission1", "responder1", null, null, "", null, Task.Status.ASSIGNED, Task.Priority.MEDIUM,
            "Fetch water", at.plusSeconds(86_400), at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, true),
            "Fetch water")
        val (report, reportObjectId) = send("report", Report("r1", "mission1", "form1", null, listOf(Report.Answer.TextAnswer("field0", "Roof gone")),
            at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, null), "Damage report")

        assertEquals("manager1,responder1", open(controller, chat, Destinations.CONVERSATION).argument("conversationKey"))
        // Each is named by its feature (its layer's URL and object id). The task's link opens the mission map (no panel screen) with the task alone selected among its items.
        val taskMap = open(controller, task, Destinations.MISSION_MAP)
        assertEquals("mission1", taskMap.arguments?.getString("missionId"))
        process.drive { taskMap.getRefreshViewModel().locationTracker?.mapLayers?.map { it.getVisibleLayerIds().toSet() }
            ?.takeIf { it.take(3) == listOf(emptySet(), emptySet(), setOf("${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/5/$taskObjectId")) && it.drop(3).all { ids -> ids.isEmpty() } } }
        assertEquals(reportObjectId, parseLayerId(open(controller, report, Destinations.REPORT_FORM).argument("reportId")!!))
    }
}
