package app.portal

import app.entity.data.Location2
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Task
import app.mission.model.Team
import app.mission2.FieldDescriptor
import app.mission2.MissionInfo
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.portal.PortalGroup
import java.time.Instant
import java.util.UUID

/*
 * The app.portal helpers that turn portal answers into the app's models (PortalTransformerKt to
 * Java callers).
 */

/**
 * The member of a portal user: the full name splits at its first space into first and last name
 * (a one-word name is the first name, with an empty last name).
 */
fun parseUserName(fullName: String?, userName: String): Member {
    val name = fullName?.trim().orEmpty()
    val first = name.substringBefore(' ')
    val last = name.substringAfter(' ', "").trim()
    return Member(userName, first, last, name)
}

/** A new id for an item made on this device, before the server has stored it. */
fun createLocalId(): String = UUID.randomUUID().toString()

/** A new id for an item the app creates (a message, a sketch, a map item). */
fun generateId(): String = UUID.randomUUID().toString()

/** The value of a field that a feature must carry: a missing value is an error. */
fun getRequired(attributes: Map<String, Any?>, field: FieldDescriptor): Any =
    requireNotNull(attributes[field.key]) { "Missing required field ${field.key}" }

/** The code of a task status in the task layer's status field: its place in [Task.Status]. */
fun Task.Status.toStatusOrder(): Int = ordinal

/** The id of a feature in the app: its layer's URL, a slash, and its object id. */
fun buildFeatureId(objectId: Long, layerUrl: String): String = "$layerUrl/$objectId"

/** The id of the feature with this object id in the layer at [layerUrl] (as [buildFeatureId]). */
fun Long.formatLayerId(layerUrl: String): String = buildFeatureId(this, layerUrl)

/**
 * The number after the last slash: the object id of a feature id made by [buildFeatureId], or
 * the layer index of a layer URL.
 */
fun parseLayerId(id: String): Long = id.substringAfterLast('/').toLong()

/** [parseLayerId] for callers that write it as an extension. */
@JvmName("parseLayerIdOf")
fun String.parseLayerId(): Long = parseLayerId(this)

/** A feature's date field (epoch milliseconds) as an instant. */
fun epochMillisToInstant(millis: Long): Instant = Instant.ofEpochMilli(millis)

/** The value that a feature must carry under [field], as [T]; a missing value is an error. */
@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any?>.required(field: FieldDescriptor): T = getRequired(this, field) as T

/** The value under [field] as [T], or null when the feature has none. */
@Suppress("UNCHECKED_CAST")
fun <T> Map<String, Any?>.optionalAttribute(field: FieldDescriptor): T? = this[field.key] as T?

/** The member state of a presence layer's state code (1 available, 2 away, 3 connecting). */
fun Int.toPresenceStatus(): MemberPresence.MemberState = MemberPresence.MemberState.values()[this - 1]

/** The WGS84 position of a geometry (a point as it is, any other shape by the centre of its extent). */
fun Geometry.toLocation(source: String?): Location2 {
    val point = this as? Point ?: extent.center
    val wgs84 = GeometryEngine.project(point, SpatialReferences.getWgs84()) as Point
    return Location2(wgs84.x, wgs84.y, if (wgs84.hasZ()) wgs84.z else null, source)
}

/** One page of a group's user list (community/groups/<id>/userList). */
class GroupUserList(val users: List<GroupUser>, val total: Int, val start: Int, val num: Int, val nextStart: Int) {
    class GroupUser(val username: String, val fullName: String?) {
        fun toMember(): Member = parseUserName(fullName, username)
    }
}

/** The team of a portal group of the mission, with the given members. */
fun PortalGroup.groupToTeam(missionInfo: MissionInfo, users: Set<String>): Team =
    Team(groupId, missionInfo.missionId, title, snippet, users)
