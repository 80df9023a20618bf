package com.esri.responder

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.di.KoinHolder
import app.entity.data.Location2
import app.mission.MissionRole
import app.mission.api.ServerMediator
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.Task
import app.mission4.ServiceDriver
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.google.gson.JsonObject
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.time.Duration
import java.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import loopback.LoopbackServer
import loopback.LoopbackStore
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCorePortalItem
import runtimecore.ShadowCoreServiceFeatureTable

/**
 * Job 37: signed in with mission1's map open, a message, a task and a report that manager1 sends
 * through the loopback mission server each post a notification; its intent (the deep links of
 * ordinals 21, 26 and 34) opens the conversation, the task, the report, in the map's panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCorePortalItem::class, ShadowCoreItem::class, ShadowCoreServiceFeatureTable::class,
    ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowNativeInterface::class, ShadowNativeCommands::class, ShadowNativeMessages::class, ShadowNativeProperties::class,
    ShadowNativeDeviceAlerts::class])
class DeepLinkJobTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","type":"user","questions":[{"id":"q0",
            "position":0,"name":"q0","fieldName":"field0","type":"esriQuestionTypeText","label":"What happened","isRequired":true}]}"""))
    }).start()
    private val driver = ServiceDriver(RuntimeEnvironment.getApplication()) { "links ${server.openLinks}" }
    private val at = Instant.now()

    @After
    fun stop() {
        // The app's link is ended first, so that it doesn't reconnect to the server while it stops.
        KoinHolder.koinApplication?.koin?.get<ServerMediator>(named("NonBackground"))?.clearMission()
        driver.service?.destroy()
        server.shutdown()
        stopKoin()
    }

    /** Polls as AppStartHarness.until does, and runs the service that the app starts. */
    private fun <T> drive(result: () -> T?): T = driver.drive(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        result()
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** manager1 sends [item] as [type] over the link; the notification whose title or text is [text] comes back. */
    private fun <T : Any> send(type: String, item: T, text: String): Notification {
        server.publish("mission1", type, JsonObject().apply {
            add("attributes", LoopbackStore.parse(Json.encodeToString(serializer(item.javaClass), item)))
        })
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        return drive { notifications.allNotifications.firstOrNull { n ->
            listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any { n.extras.getCharSequence(it)?.toString() == text }
        } }
    }

    /** Opens [notification] as a tap does; the mission map comes back with its panel showing [screen]. */
    private fun open(controller: ActivityController<*>, notification: Notification, screen: Destinations): NorneToContainerView {
        controller.newIntent(shadowOf(notification.contentIntent).savedIntent)
        return drive {
            (controller.get() as NavigationHostActivity).supportFragmentManager.all().filterIsInstance<NorneToContainerView>()
                .firstOrNull { it.isResumed && it.navigator?.currentScreen == screen }
        }
    }

    private fun NorneToContainerView.argument(key: String) = childFragmentManager.all().firstNotNullOfOrNull { it.arguments?.getString(key) }

    @Test
    fun aMessageATaskAndAReportFromTheServerPostNotificationsThatOpenThem() {
        val controller = AppStartHarness.signIn(server)
        val activity = controller.get() as NavigationHostActivity
        AppStartHarness.until { activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView)?.findViewHolderForAdapterPosition(0) }
            .itemView.findViewById<View>(R.id.mission_list_item_map_button).performClick()
        drive { server.store.features("mission1", "presence").firstOrNull() }
        // The report hub loads the mission's forms (a report of a known form is announced).
        drive { activity.findViewById<View>(R.id.reportTabsView) }.performClick()
        drive { activity.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)?.takeIf { it.adapter?.itemCount == 1 } }

        val message = Message("m1", "mission1", "m1", MissionRole.RESPONDER, Message.MessageType.CHAT, "manager1", setOf("responder1"),
            emptySet(), at, "need water", "manager1,responder1", null, null, null, null, null, at.plusSeconds(3600), "manager1", at,
            "manager1", at, Location2(0.0, 0.0, null, null), emptySet(), false, false, false)
        val chat = send("chat", message, "need water")
        val task = send("task", Task("t1", "mission1", "responder1", null, null, "", null, Task.Status.ASSIGNED, Task.Priority.MEDIUM,
            "Fetch water", null, at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, true),
            "Fetch water")
        val report = send("report", Report("r1", "mission1", "form1", null, listOf(Report.Answer.TextAnswer("field0", "Roof gone")),
            at.plusSeconds(86_400), "manager1", at, "manager1", at, Location2(10.7, 59.9, null, null), emptySet(), true, null), "Damage report")

        assertEquals("manager1,responder1", open(controller, chat, Destinations.CONVERSATION).argument("conversationKey"))
        // The task's link opens the mission map to focus the task (no panel screen; the focus is not read: the map's task
        // layer is the mission's feature service, not served here).
        assertEquals("mission1", open(controller, task, Destinations.MISSION_MAP).arguments?.getString("missionId"))
        assertEquals("r1", open(controller, report, Destinations.REPORT_FORM).argument("reportId"))
    }
}
