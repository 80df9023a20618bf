package com.esri.responder.screen.map.mapDependant

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.TextView
import com.esri.responder.NavigationHostActivity
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import androidx.recyclerview.widget.RecyclerView
import app.di.KoinHolder
import app.entity.data.Location2
import app.map.ArcGISMapWrapper
import app.mission.common.DataCache
import app.mission.model.LocationTrack
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Report
import app.mission.MissionRole
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.map.norneTo.MissionMapJobTest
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
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import runtimecore.ShadowCoreBasemap
import runtimecore.ShadowCoreFeatureLayers
import runtimecore.ShadowCoreGeometries
import runtimecore.ShadowCoreGroupLayer
import runtimecore.ShadowCoreIdentify
import runtimecore.ShadowCoreItem
import runtimecore.ShadowCoreLayer
import runtimecore.ShadowCoreOfflineMapTask
import runtimecore.ShadowCorePortalItem
import runtimecore.ShadowCoreServiceFeatureTable

/**
 * From the app's start (a tap on a feature of the mission map's web map layer shows its details and
 * fetches its attachment from the feature service): mission1's map; manager1's location (its presence), sketch, task and report (pushed
 * over the link) lie on one spot, and a tap there lists all four; choosing one opens its screen (the report's details show its
 * answers and its graphic alone is selected on the map). The native core's stand-in places one screen pixel at 0.00001 degree from 0°, 0°
 * and identifies the graphics near a tap (README), so all lie at 0.001° E, 0.002° S: pixel (100, 200).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowCoreGroupLayer::class, ShadowCoreLayer::class, ShadowCoreBasemap::class,
    ShadowCorePortalItem::class, ShadowCoreItem::class, ShadowCoreOfflineMapTask.Portal::class,
    ShadowCoreServiceFeatureTable::class, ShadowCoreFeatureLayers.WebMap::class, ShadowCoreGeometries.Point::class, ShadowCoreGeometries.Geometry::class,
    ShadowCoreGeometries.MutablePointCollection::class, ShadowCoreGeometries.Envelope::class, ShadowCoreGeometries.GeometryEngine::class,
    ShadowCoreIdentify.Task::class, ShadowCoreIdentify.Element::class,
    ShadowCoreIdentify.Result::class, ShadowCoreIdentify.Vector::class, ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MapSelectionJobsTest {
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        addReportForm("mission1", LoopbackStore.parse("""{"id":"form1","title":"Damage report","type":"user","settings":{"completeContent":
            {"completeMessage":"Sent"},"errorContent":{"errorMessage":"Not sent"}},"questions":[{"id":"q0","position":0,
            "name":"q0","fieldName":"field0","type":"esriQuestionTypeText","label":"What happened","isRequired":false}]}"""))
    }).start()
    @get:Rule val process = AppProcess(server)
    private val now = Instant.now()
    private val spot = Location2(0.001, -0.002, null, null)

    private fun <T> drive(result: () -> T?): T = process.drive(result)
    /** The pushed report's id (its feature's). */
    private lateinit var report: String

    private fun push(type: String, attributes: String) =
        server.publish("mission1", type, JsonObject().apply { add("attributes", LoopbackStore.parse(attributes)) })

    /**
     * Stores the feature that [attributes] gives at the server, then pushes it named by that feature on its layer [layer], as the map's
     * load of the layer names it, so that the load and the push draw one item (the made-up ids of the pushes alone were drawn twice).
     */
    private fun pushStored(type: String, layer: Int, attributes: (String) -> String): String {
        val objectId = server.store.storeFeature("mission1", type, "add", JsonObject().apply { add("attributes", LoopbackStore.parse(attributes(""))) },
            "manager1").getAsJsonObject("attributes").get("objectid")
        val id = "${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/$layer/$objectId"
        server.publish("mission1", type, JsonObject().apply {
            add("attributes", LoopbackStore.parse(attributes(id)).asJsonObject.apply { add("objectid", objectId) }) }, operation = "update")
        return id
    }

    private inline fun <reified T : Any> json(value: T) = Json.encodeToString(serializer(T::class.java), value)

    private fun rowTitles(rows: RecyclerView) = (0 until rows.adapter!!.itemCount).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView
        ?.findViewById<TextView>(R.id.mission_item_details_title_textView)?.text?.toString() }

    /** Signed in, mission1's map opened from the mission list and its report forms loaded (the map's report hub). */
    private fun openMap(): Pair<NavigationHostActivity, NorneToContainerView> {
        val map = MissionMapJobTest.openMissionMap(server)
        val activity = map.requireActivity() as NavigationHostActivity
        activity.findViewById<View>(R.id.reportTabsView).performClick()
        drive { KoinHolder.koinApplication!!.koin.get<DataCache>().reportForms.getList("mission1").firstOrNull() }
        return activity to map
    }

    /**
     * Pushes manager1's presence, a sketch, a task and a report at one spot over the link, taps the spot until the selection lists all four,
     * and opens the row titled [chosen] (its screen [opens]).
     */
    private fun tapTheSpot(activity: NavigationHostActivity, map: NorneToContainerView, chosen: String, opens: Destinations): List<String> {
        val model = map.getRefreshViewModel()
        val mapView = drive { model.locationController?.mapView?.takeIf { model.refreshMonitor.loadState.value == ArcGISMapWrapper.LoadState.LOADED } }
        drive { server.store.features("mission1", "presence").firstOrNull() }
        val day = now.plusSeconds(86_400)
        push("presence", json(MemberPresence("p1", "manager1", MemberPresence.MemberType.MANAGER, MemberPresence.MemberState.AVAILABLE,
            MemberPresence.MemberConnectionType.SERVER, now, LocationTrack("t1", "mission1", "manager1", null, now, day, spot, null, null, null,
            null, null, 90, null), true)))
        val sketch = """{"featureCollection":{"layers":[{"layerDefinition":{"drawingInfo":{"renderer":{"symbol":{"color":[255,0,0,255]}}}},
            "featureSet":{"geometryType":"esriGeometryPoint","features":[{"geometry":{"x":0.001,"y":-0.002}}]}}]}}"""
        val message = pushStored("chat", 4) { id -> json(Message(id, "mission1", "m1", MissionRole.RESPONDER, Message.MessageType.GEOMESSAGE,
            "manager1", setOf("responder1"), emptySet(), now, null, "manager1,responder1", "Roadblock", null, sketch, null, null, day, "manager1", now, "manager1", now,
            spot, emptySet(), false, false, false)) }
        val task = pushStored("task", 5) { id -> """{"id":"$id","missionId":"mission1","assigneeUserName":"responder1","reportFormId":"form1","reportId":null,
            "description":"Clear it","notes":null,"status":"ASSIGNED","priority":"HIGH","title":"Clear the road","dueDate":${day.toEpochMilli()},
            "staleTime":${day.toEpochMilli()},"creatorUsername":"manager1","createdDate":${now.toEpochMilli()},"lastEditedUserName":"manager1",
            "lastEditedDate":${now.toEpochMilli()},"location":{"longitude":0.001,"latitude":-0.002}}""" }
        report = pushStored("report", 7) { id -> json(Report(id, "mission1", "form1", null, listOf(Report.Answer.TextAnswer("field0", "Roof gone")),
            day, "manager1", now, "manager1", now, spot, emptySet(), true, null)) }

        // Tapped once all four are drawn, as a user taps what the map shows: a selection of fewer focuses them on the map, and the map
        // draws no items that come together with a focus. Tapped (clear of the map's attribution banner, along its top edge) until listed.
        drive { model.locationTracker!!.mapLayers.zip(listOf("manager1", message, task, report))
            .takeIf { drawn -> drawn.size == 4 && drawn.all { (layer, id) -> layer.isLayerVisible(id) } } }
        val rows = drive {
            if (map.currentScreen != Destinations.MAP_SELECTION) {
                val time = SystemClock.uptimeMillis()
                mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
                mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 200f, 0))
                AppStartHarness.settle(5)
            }
            activity.findViewById<RecyclerView>(R.id.multi_item_details_recyclerView)?.takeIf {
                map.currentScreen == Destinations.MAP_SELECTION && it.adapter?.itemCount == 4 && rowTitles(it).size == 4 }
        }
        val titles = rowTitles(rows)
        rows.findViewHolderForAdapterPosition(titles.indexOf(chosen))!!.itemView.performClick()
        drive { map.currentScreen.takeIf { it == opens } }
        return titles
    }

    @Test // 17
    fun aTapOnAMemberAMessageATaskAndAReportListsAllFourAndOpensTheChosenOne() {
        val (activity, map) = openMap()
        val titles = tapTheSpot(activity, map, "Mission Manager", Destinations.MEMBER_DETAILS)
        assertEquals(setOf("Mission Manager", activity.getString(R.string.sketch), "Clear the road", "Damage report"), titles.toSet())
    }

    /** The texts (and field texts) of the Compose nodes under [view]. */
    private fun composeTexts(view: View): List<String> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
            .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)) }
            .map { it.text }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test // 29
    fun aReportChosenInTheSelectionShowsItsAnswersAndIsFocusedOnTheMap() {
        val (activity, map) = openMap()
        tapTheSpot(activity, map, "Damage report", Destinations.REPORT_DETAILS)
        drive { composeTexts(activity.window.decorView).takeIf { "Roof gone" in it && "What happened" in it } }
        // The other item layers' selections are cleared: locations, sketches, tasks, then its form's.
        drive { map.getRefreshViewModel().locationTracker!!.mapLayers.map { it.getVisibleLayerIds().toSet() }
            .takeIf { it == listOf(emptySet(), emptySet(), emptySet(), setOf(report)) } }
    }

    @Test // 16
    fun aTappedFeatureOfTheWebMapShowsItsAttributesAndFetchesItsAttachment() {
        // mission1's web map holds its events layer; one event lies at the spot, with a photo.
        val photo = byteArrayOf(1, 2, 3, 4, 5)
        val event = server.store.storeFeature("mission1", "event", "add", LoopbackStore.parse("""{"attributes":{"title":"Fallen tree"},
            "geometry":{"x":0.001,"y":-0.002,"spatialReference":{"wkid":4326}}}"""), "manager1")
        server.store.addAttachment(event.getAsJsonObject("attributes").get("objectid").asLong, "tree.jpg", "image/jpeg", photo)
        val mapItem = server.store.items.getValue("mission1map")
        server.store.addItem(LoopbackStore.Item(mapItem.id, mapItem.title, mapItem.type, mapItem.owner, mapItem.typeKeywords, mapItem.tags,
            mapItem.groups, """{"operationalLayers":[{"id":"events","title":"Events","layerType":"ArcGISFeatureLayer",
            "url":"${server.portalUrl}/server/rest/services/Hosted/mission1/FeatureServer/6"}],"version":"2.0"}"""))
        val map = MissionMapJobTest.openMissionMap(server)
        val activity = map.requireActivity() as NavigationHostActivity
        val model = map.getRefreshViewModel()
        val mapView = drive { model.locationController?.mapView?.takeIf { model.refreshMonitor.loadState.value == ArcGISMapWrapper.LoadState.LOADED } }

        // One tap (each identify finds the feature anew, and a second one would add it to the selection again).
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 200f, 0))
        val attributes = drive {
            AppStartHarness.settle(5)
            activity.findViewById<RecyclerView>(R.id.map_element_details_content_attributes_recyclerView)
                ?.takeIf { map.currentScreen == Destinations.IDENTIFY_RESULT_DETAILS && (it.adapter?.itemCount ?: 0) > 0 }
        }
        val shown = drive { (0 until attributes.adapter!!.itemCount).mapNotNull { row -> attributes.findViewHolderForAdapterPosition(row)?.itemView?.let {
            it.findViewById<TextView>(R.id.map_element_attribute_label_textView).text.toString() to
                it.findViewById<TextView>(R.id.map_element_attribute_value_textView).text.toString() } }.toMap().takeIf { it.isNotEmpty() } }
        assertEquals("Fallen tree", shown["title"])
        assertEquals("Events", activity.findViewById<TextView>(R.id.map_element_details_header_title).text.toString())

        // Its attachment is listed; tapped, its data is fetched, saved and offered to an app to open.
        val attachment = drive { activity.findViewById<RecyclerView>(R.id.map_element_details_content_attachments_recyclerView)
            ?.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals("tree.jpg", attachment.findViewById<TextView>(R.id.map_element_attachment_title_textView).text.toString())
        attachment.performClick()
        val chooser = drive { generateSequence { shadowOf(activity.application).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(photo.toList(), activity.contentResolver.openInputStream(view.data as Uri)!!.use { it.readBytes() }.toList())
    }
}
