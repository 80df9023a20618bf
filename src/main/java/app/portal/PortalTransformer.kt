package app.portal

import app.cache.ui.JsonCodec
import app.entity.data.Attachment
import app.entity.data.Location2
import app.form.questionsFromJson
import app.geo.LocationField
import app.geo.TaskField
import app.geo.TaskReportField
import app.mission.ExportFileType
import app.mission.MemberRole
import app.mission.MissionRole
import app.mission.model.LocationTrack
import app.mission.model.Material
import app.mission.model.MemberDetails
import app.mission.model.Mission
import app.mission.model.OfflineMapArea
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Task
import app.mission.model.Team
import app.mission2.FieldDescriptor
import app.mission2.MissionInfo
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.portal.PortalGroup
import com.esri.arcgisruntime.portal.PortalItem
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedMapArea
import org.json.JSONObject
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

/** The file type of a file name, by its extension (UNKNOWN when no type has it). */
private fun fileTypeOf(name: String): ExportFileType =
    ExportFileType.values().firstOrNull { it.extension.equals(name.substringAfterLast('.', ""), true) }
        ?: ExportFileType.UNKNOWN

/** The app's attachment of a feature's attachment on the server, for the item of [source]. */
fun com.esri.arcgisruntime.data.Attachment.toAttachment(missionId: String, source: Attachment.Source): Attachment =
    Attachment(Attachment.resolveAttachmentName(id.toString(), source), missionId, name, fileTypeOf(name), size, source)

/** The group of a mission item, named by its "missionGroup:<group id>" type keyword. */
fun PortalItem.getMissionGroup(): String? =
    typeKeywords.firstOrNull { it.startsWith("missionGroup:") }?.removePrefix("missionGroup:")

/** The item's date [name] ("created" or "modified": epoch milliseconds in the item's JSON). */
private fun PortalItem.dateOf(name: String): Instant = Instant.ofEpochMilli(JSONObject(toJson()).optLong(name))

/**
 * The mission of a mission item, with the item's dates; members and teams come with the mission's
 * group and item data.
 */
fun PortalItem.toMapItem(): Mission =
    Mission(itemId, owner, title, description.orEmpty(), snippet.orEmpty(), dateOf("created"), dateOf("modified"), emptySet(), emptySet())

/**
 * A mission material of a portal item shared with the mission group: typed by its item type where a
 * file type is named so ("PDF", "Form", "QuickCapture Project"), else by its title's extension.
 */
fun PortalItem.portalItemToMissionItem(missionId: String): Material =
    Material(itemId, missionId, title, description.orEmpty(), dateOf("created"), dateOf("modified"),
        ExportFileType.values().firstOrNull { it.extension.equals(typeName, true) } ?: fileTypeOf(title), size)

/** The offline map area of a preplanned area of the mission's map, of [size] bytes. */
fun PreplannedMapArea.toPreplannedArea(missionId: String, mapId: String, size: Long): OfflineMapArea = portalItem.let {
    OfflineMapArea(it.itemId, missionId, mapId, it.title, it.snippet.orEmpty(), it.description.orEmpty(), it.dateOf("created"), it.dateOf("modified"), size)
}

/**
 * The details of a mission member from the portal's users search (the first user of "users"):
 * e-mail, the "mission:qualification:" tags, the description as the bio.
 */
fun parseMemberFromJson(json: String, username: String, phone: String?, callSign: String?, role: MemberRole): MemberDetails {
    val user = JSONObject(json).optJSONArray("users")?.optJSONObject(0)?.takeIf { it.optString("username") == username }
    val tags = user?.optJSONArray("tags")
    val qualifications = (0 until (tags?.length() ?: 0)).map { tags!!.getString(it) }
        .filter { it.startsWith("mission:qualification:") }
        .map { it.removePrefix("mission:qualification:") }
        .toSet()
    return MemberDetails(user?.optString("email")?.ifEmpty { null }, callSign, phone, user?.optString("description")?.ifEmpty { null }, qualifications, role)
}

/** The feature that stores a location track on the mission's track layer. */
fun LocationTrack.toFeature(): FeatureProperties = FeatureProperties(
    id, LocationField.ID, id.substringAfterLast('/'),
    mapOf(
        LocationField.APP_ID.key to memberType.key,
        LocationField.CALL_SIGN.key to memberCallSign,
        LocationField.LOCATION_TIMESTAMP.key to timestamp.toEpochMilli(),
        LocationField.SPEED.key to speed,
        LocationField.COURSE.key to course,
        LocationField.ACTIVITY.key to userActivity.ordinal,
        LocationField.HORIZONTAL_ACCURACY.key to horizontalAccuracy,
        LocationField.VERTICAL_ACCURACY.key to verticalAccuracy,
        LocationField.BATTERY_PERCENTAGE.key to batteryPercentage.toDouble(),
        LocationField.BATTERY_STATE.key to batteryState.ordinal,
        LocationField.LOCATION_SOURCE.key to location.source,
        LocationField.ALTITUDE.key to location.altitude,
    ),
    Point(location.longitude, location.latitude, SpatialReferences.getWgs84()),
    emptySet()
)

/** The location track of a feature of the mission's track layer, as stored on the server. */
fun Feature.toTrack(missionInfo: MissionInfo): LocationTrack {
    val attributes = attributes
    val timestamp = Instant.ofEpochMilli(attributes.required<Number>(LocationField.LOCATION_TIMESTAMP).toLong())
    val appId = attributes.optionalAttribute<String>(LocationField.APP_ID)
    return LocationTrack(
        buildFeatureId(attributes.required<Number>(LocationField.ID).toLong(), missionInfo.getLayerInfo(6).serviceUrl),
        missionInfo.missionId,
        attributes.required(LocationField.CREATED_USER),
        MissionRole.values().firstOrNull { it.key == appId } ?: MissionRole.UNKNOWN,
        attributes.optionalAttribute(LocationField.CALL_SIGN),
        timestamp,
        timestamp,
        geometry.toLocation(attributes.optionalAttribute(LocationField.LOCATION_SOURCE)).let {
            Location2(it.longitude, it.latitude, it.altitude ?: attributes.optionalAttribute<Number>(LocationField.ALTITUDE)?.toDouble(), it.source)
        },
        attributes.optionalAttribute<Number>(LocationField.SPEED)?.toDouble(),
        attributes.optionalAttribute<Number>(LocationField.COURSE)?.toDouble(),
        LocationTrack.UserActivity.values().getOrElse(attributes.optionalAttribute<Number>(LocationField.ACTIVITY)?.toInt() ?: 0) { LocationTrack.UserActivity.UNKNOWN },
        attributes.optionalAttribute<Number>(LocationField.HORIZONTAL_ACCURACY)?.toDouble(),
        attributes.optionalAttribute<Number>(LocationField.VERTICAL_ACCURACY)?.toDouble(),
        attributes.optionalAttribute<Number>(LocationField.BATTERY_PERCENTAGE)?.toInt() ?: 0,
        LocationTrack.BatteryState.values().getOrElse(attributes.optionalAttribute<Number>(LocationField.BATTERY_STATE)?.toInt() ?: 0) { LocationTrack.BatteryState.UNKNOWN },
        true
    )
}

private fun Map<String, Any?>.instantOf(field: FieldDescriptor): Instant? =
    optionalAttribute<Number>(field)?.let { Instant.ofEpochMilli(it.toLong()) }

/** The task of a feature of the mission's task layer, with the ids of its attachments. */
fun Feature.toTask(missionInfo: MissionInfo, attachments: Set<com.esri.arcgisruntime.data.Attachment>): Task {
    val attributes = attributes
    return Task(
        buildFeatureId(attributes.required<Number>(TaskField.ID).toLong(), missionInfo.getLayerInfo(3).serviceUrl),
        missionInfo.missionId,
        attributes.optionalAttribute(TaskField.ASSIGNED_TO),
        attributes.optionalAttribute(TaskField.REPORT_FORM_ID),
        attributes.optionalAttribute(TaskField.REPORT_URL),
        attributes.optionalAttribute(TaskField.DESCRIPTION),
        attributes.optionalAttribute(TaskField.NOTES),
        Task.Status.values().getOrElse(attributes.required<Number>(TaskField.STATUS).toInt()) { Task.Status.UNSUPPORTED },
        Task.Priority.values().getOrElse(attributes.optionalAttribute<Number>(TaskField.PRIORITY)?.toInt() ?: -1) { Task.Priority.NONE },
        attributes.optionalAttribute<String>(TaskField.NAME).orEmpty(),
        attributes.instantOf(TaskField.DUE_DATE),
        attributes.instantOf(TaskField.STALE_TIME),
        attributes.required(TaskField.CREATED_USER),
        attributes.instantOf(TaskField.CREATED_DATE),
        attributes.optionalAttribute(TaskField.LAST_EDITED_USER),
        attributes.instantOf(TaskField.LAST_EDITED_DATE),
        geometry?.toLocation(null),
        attachments.map { it.id.toString() }.toSet()
    )
}

/** The answer to [question] that a report feature holds in the question's field. */
private fun answerOf(question: ReportForm.Question, value: Any?): Report.Answer {
    val field = question.fieldName
    return when (question.type) {
        ReportForm.Question.QuestionType.NUMBER -> Report.Answer.NumberAnswer(field, value as Number?)
        ReportForm.Question.QuestionType.DATE_TIME -> Report.Answer.DateTimeAnswer(field, (value as Number?)?.let { Instant.ofEpochMilli(it.toLong()) })
        ReportForm.Question.QuestionType.BUTTON_CHOICE -> Report.Answer.ButtonAnswer(field, value?.toString())
        ReportForm.Question.QuestionType.SINGLE_CHOICE -> Report.Answer.SingleChoiceAnswer(field, value?.toString())
        ReportForm.Question.QuestionType.DROP_DOWN -> Report.Answer.DropDownAnswer(field, value?.toString())
        ReportForm.Question.QuestionType.MULTIPLE_CHOICE -> Report.Answer.MultipleChoiceAnswer(field, value?.toString()?.split(",")?.toSet())
        ReportForm.Question.QuestionType.SINGLE_LINE_TEXT, ReportForm.Question.QuestionType.MULTI_LINE_TEXT -> Report.Answer.TextAnswer(field, value?.toString())
        else -> Report.Answer.UnknownAnswer(field, value?.toString())
    }
}

/** The report of a feature of [form]'s layer: one answer a question answered (an unanswered field is null), and its attachments' ids. */
fun Feature.toReport(form: ReportForm, missionInfo: MissionInfo, attachments: Set<com.esri.arcgisruntime.data.Attachment>): Report {
    val attributes = attributes
    return Report(
        buildFeatureId(attributes.required<Number>(TaskReportField.ID).toLong(), missionInfo.findLayerInfo(form.id)?.serviceUrl.orEmpty()),
        missionInfo.missionId,
        form.id,
        attributes.optionalAttribute<Any>(TaskReportField.TASK_ID)?.toString(),
        form.questions.mapNotNull { question -> attributes[question.fieldName]?.let { answerOf(question, it) } },
        attributes.instantOf(TaskReportField.STALE_TIME),
        attributes.required(TaskReportField.CREATED_USER),
        attributes.instantOf(TaskReportField.CREATED_DATE),
        attributes.optionalAttribute(TaskReportField.LAST_EDITED_USER),
        attributes.instantOf(TaskReportField.LAST_EDITED_DATE),
        geometry?.toLocation(null),
        attachments.map { it.id.toString() }.toSet(),
        true,
        null
    )
}

/**
 * A report form from its item data: a JSON object with id, title, description, type ("user" or
 * "sensor"), submitButtonText, supportsAttachments, the settings (a sensor form's sensorInfo and
 * triggers) and the questions as questionsFromJson reads them.
 */
fun parseReportForm(json: String, missionId: String): ReportForm {
    val form = JSONObject(json)
    return ReportForm(
        form.getString("id"), missionId, form.optString("title"), form.optString("description"),
        questionsFromJson(form.optJSONArray("questions")?.toString() ?: "[]"), JsonCodec().parseSettings(form.optJSONObject("settings")?.toString()),
        if (form.optString("type") == "sensor") ReportForm.ReportType.SENSOR else ReportForm.ReportType.MISSION,
        form.optString("submitButtonText"), form.optBoolean("supportsAttachments"), form.optBoolean("isActive", true)
    )
}

/** The form as this mission offers it: active only while the mission has a report layer for it. */
fun MissionInfo.resolveReportForm(form: ReportForm): ReportForm = ReportForm(
    form.id, form.missionId, form.title, form.description, form.questions, form.settings, form.type,
    form.submitButtonText, form.supportsAttachments, form.isActive && findLayerInfo(form.id) != null
)

/** The feature of [task] on the mission's task layer, as toTask reads it back. */
fun taskToFeature(task: Task): FeatureProperties = FeatureProperties(
    task.taskId, TaskField.ID, task.taskId.substringAfterLast('/'),
    mapOf(
        TaskField.MISSION_ID.key to task.missionId,
        TaskField.ASSIGNED_TO.key to task.assigneeUserName,
        TaskField.REPORT_FORM_ID.key to task.reportFormId,
        TaskField.REPORT_URL.key to task.reportId,
        TaskField.DESCRIPTION.key to task.description,
        TaskField.NOTES.key to task.notes,
        TaskField.STATUS.key to task.status.ordinal,
        TaskField.PRIORITY.key to task.priority.ordinal,
        TaskField.NAME.key to task.title,
        TaskField.DUE_DATE.key to task.dueDate?.toEpochMilli(),
        TaskField.STALE_TIME.key to task.staleTime?.toEpochMilli(),
        TaskField.CREATED_USER.key to task.creatorUsername,
        TaskField.CREATED_DATE.key to task.createdDate?.toEpochMilli(),
        TaskField.LAST_EDITED_USER.key to task.lastEditedUserName,
        TaskField.LAST_EDITED_DATE.key to task.lastEditedDate?.toEpochMilli(),
    ),
    task.location?.let { Point(it.longitude, it.latitude, SpatialReferences.getWgs84()) },
    emptySet()
)

/** The feature of [report] on [reportForm]'s layer, as toReport reads it back: one attribute an answer. */
fun reportToFeature(report: Report, reportForm: ReportForm): FeatureProperties = FeatureProperties(
    report.id, TaskReportField.ID, report.id.substringAfterLast('/'),
    mapOf(
        TaskReportField.MISSION_ID.key to reportForm.missionId,
        TaskReportField.TASK_ID.key to report.linkedTaskId,
        TaskReportField.STALE_TIME.key to report.staleTime?.toEpochMilli(),
        TaskReportField.CREATED_USER.key to report.creatorUsername,
        TaskReportField.CREATED_DATE.key to report.createdDate?.toEpochMilli(),
        TaskReportField.LAST_EDITED_USER.key to report.lastEditedUser,
        TaskReportField.LAST_EDITED_DATE.key to report.lastEditedDate?.toEpochMilli(),
    ) + report.answers.associate { answer ->
        answer.id to when (answer) {
            is Report.Answer.NumberAnswer -> answer.answer
            is Report.Answer.DateTimeAnswer -> answer.answer?.toEpochMilli()
            is Report.Answer.MultipleChoiceAnswer -> answer.answer?.joinToString(",")
            is Report.Answer.ButtonAnswer -> answer.answer
            is Report.Answer.SingleChoiceAnswer -> answer.answer
            is Report.Answer.DropDownAnswer -> answer.answer
            is Report.Answer.TextAnswer -> answer.answer
            is Report.Answer.UnknownAnswer -> answer.answer
            else -> null
        }
    },
    report.location?.let { Point(it.longitude, it.latitude, SpatialReferences.getWgs84()) },
    emptySet()
)

/** The location as a map point in [spatialReference]: its longitude and latitude as x and y. */
fun Location2.toPoint(spatialReference: SpatialReference?): Point = Point(longitude, latitude, spatialReference)
