/*
 * Turns domain values into strings for storage and back: enums go by their constant name,
 * timestamps by epoch milliseconds, and structured objects by JSON. It uses three JSON libraries:
 * Gson through GsonHolder.gson, kotlinx.serialization through JsonHolder.json, and org.json for
 * building the question list by hand. Most methods come in parse/format pairs that use the same
 * library for one type, so a value is read back the way it was written. Nullable methods turn null
 * input into null output. The only field is a serializer built once and shared by both directions
 * of the answers pair.
 */
package app.cache.ui

import app.entity.data.Attachment
import app.entity.data.ColorRGBA
import app.entity.data.DataServerInfo
import app.entity.data.Location2
import app.form.questionsFromJson
import app.gson.GsonHolder.gson
import app.mission.ExportFileType
import app.mission.MissionRole
import app.mission.model.LocationTrack
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.SessionInfo
import app.mission.model.TeamInfo
import app.mission.model.Task
import app.mission2.Channel
import app.mission2.MissionConfig
import app.serialization.JsonHolder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import java.time.Instant

class JsonCodec {
    /**
     * valueOf matches the exact constant name and throws IllegalArgumentException for any other
     * text. The same applies to each name-based parse method below.
     */
    fun parsePriority(value: String): Task.Priority = Task.Priority.valueOf(value)

    fun priorityName(priority: Task.Priority): String = priority.name

    /**
     * Null stays null. Any other text is handed to questionsFromJson for parsing.
     */
    fun parseQuestions(json: String?): List<ReportForm.Question>? =
        json?.let { questionsFromJson(it) }

    /**
     * Builds one JSON object per question into an array, in list order, and returns the array's
     * text. Keys that are written get the value each field holds on the question.
     */
    fun formatQuestions(questions: List<ReportForm.Question>): String = JSONArray().apply {
        questions.forEach { question ->
            JSONObject().apply {
                // org.json's put with a null value removes the key, so a null field such as
                // defaultValue leaves its key out of the object.
                put("id", question.id)
                put("position", question.position)
                put("name", question.name)
                put("fieldName", question.fieldName)
                // The type is written as its apiName, not its enum name.
                put("type", question.type.apiName)
                put("label", question.label)
                put("description", question.description)
                put("isRequired", question.isRequired)
                put("defaultValue", question.defaultValue)
                // Every question gets a "validation" object, even an empty one when there are no
                // validations. In the also blocks, put goes to the nearest apply receiver, which
                // is this object. Because put replaces an earlier value under the same key, two
                // validations that both write "valueRange" leave only the one that comes later in
                // the list.
                JSONObject().apply {
                    question.validations.forEach { validation ->
                        when (validation) {
                            is ReportForm.Question.Validation.ImageValidation.ImageInputCount -> {
                                JSONObject().apply {
                                    put("isEnabled", validation.isEnabled)
                                    put("max", validation.max)
                                    put("min", validation.min)
                                }.also { put("inputCount", it) }
                            }

                            is ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation -> {
                                JSONObject().apply {
                                    // Writes only each file type's extension string, so the array
                                    // is a flat list of extensions.
                                    put("exts", JSONArray().apply {
                                        validation.types.forEach { file ->
                                            put(file.extension)
                                        }
                                    })
                                }.also { put("allowFileType", it) }
                            }

                            // Multiple choice input counts are not written out
                            is ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount -> {}
                            is ReportForm.Question.Validation.NumberValidation.NumberValueRange -> {
                                JSONObject().apply {
                                    put("isEnabled", validation.isEnabled)
                                    // This nested object is stored under "validation" inside the
                                    // outer validation object. It is not the question-level key.
                                    put("isInteger", validation.isInteger)
                                }.also { put("validation", it) }
                            }

                            is ReportForm.Question.Validation.TextValidation.TextValueRange -> {
                                JSONObject().apply {
                                    put("isEnabled", validation.isEnabled)
                                    put("max", validation.max)
                                }.also { put("valueRange", it) }
                            }

                            is ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange -> {
                                JSONObject().apply {
                                    put("isEnabled", validation.isEnabled)
                                }.also { put("valueRange", it) }
                            }
                        }
                    }
                }.also { put("validation", it) }
                // Choices and buttons are written only when not null. Each item goes through Gson
                // and is then parsed into a JSONObject, so it nests as an object and not as a
                // quoted string.
                question.choices?.let { choices ->
                    put("choices", JSONObject().apply {
                        put("items", JSONArray().apply {
                            choices.forEach { choice ->
                                put(JSONObject(gson.toJson(choice)))
                            }
                        })
                    })
                }
                question.buttons?.let { buttons ->
                    put("buttons", JSONObject().apply {
                        put("items", JSONArray().apply {
                            buttons.forEach { button ->
                                put(JSONObject(gson.toJson(button)))
                            }
                        })
                    })
                }
            }.also { put(it) }
        }
    }.toString()

    fun parseMessageType(value: String): Message.MessageType = Message.MessageType.valueOf(value)

    fun messageTypeName(messageType: Message.MessageType): String = messageType.name

    fun parseMemberType(value: String): MissionRole = MissionRole.valueOf(value)

    fun memberTypeName(memberType: MissionRole): String = memberType.name

    fun parseJobStatus(value: String): Task.Status = Task.Status.valueOf(value)

    fun statusName(status: Task.Status): String = status.name

    fun parseInputType(value: String): MemberPresence.MemberState = MemberPresence.MemberState.valueOf(value)

    fun inputTypeName(value: MemberPresence.MemberState): String = value.name

    fun parseInputKind(value: String): MemberPresence.MemberConnectionType =
        MemberPresence.MemberConnectionType.valueOf(value)

    fun inputKindName(value: MemberPresence.MemberConnectionType): String = value.name

    fun parseValidationKind(value: String): MemberPresence.MemberType = MemberPresence.MemberType.valueOf(value)

    fun validationKindName(value: MemberPresence.MemberType): String = value.name

    /**
     * Goes by extension, not by enum name. The first constant whose extension matches wins, and
     * text that matches none gives UNKNOWN, so this never throws for unknown input.
     */
    fun parseFileType(value: String): ExportFileType = ExportFileType.values().find {
        it.extension == value
    } ?: ExportFileType.UNKNOWN

    fun fileExtension(fileType: ExportFileType): String = fileType.extension

    /**
     * Built once per JsonCodec and used by both parseAnswers and formatAnswers. The cast only
     * narrows the companion serializer's declared type, so it compiles.
     */
    @Suppress("UNCHECKED_CAST")
    private val answersSerializer = ListSerializer(Report.Answer.Companion.serializer() as KSerializer<Report.Answer>)

    fun parseAnswers(value: String): List<Report.Answer> {
        return JsonHolder.json.decodeFromString(answersSerializer, value)
    }

    fun formatAnswers(answers: List<Report.Answer>): String =
        JsonHolder.json.encodeToString(answersSerializer, answers)

    /**
     * Null in gives null out, and not the text "null".
     */
    fun formatTask(task: Report.Draft?): String? {
        return task?.let {
            JsonHolder.json.encodeToString(Report.Draft.Companion.serializer(), it)
        }
    }

    /**
     * The nullable serializer means the JSON literal null decodes to null instead of failing.
     */
    fun parseTask(s: String?): Report.Draft? {
        return s?.let {
            JsonHolder.json.decodeFromString(Report.Draft.Companion.serializer().nullable, it)
        }
    }

    /**
     * The explicit type argument picks the Attachment.Source serializer, whatever subtype source
     * is at runtime.
     */
    fun formatSource(source: Attachment.Source): String {
        return JsonHolder.json.encodeToString<Attachment.Source>(source)
    }

    fun parseSource(value: String): Attachment.Source {
        return JsonHolder.json.decodeFromString<Attachment.Source>(value)
    }

    /**
     * Unlike the other nullable formatters, a null value is not passed through. Gson writes it as
     * the text "null", and parseSettings reads that back as null.
     */
    fun formatSettings(settings: ReportForm.Settings?): String {
        return gson.toJson(settings)
    }

    fun parseMessageLevel(s: String?): Message.GeomessageType? {
        return s?.let {
            Message.GeomessageType.valueOf(s)
        }
    }

    fun messageLevelName(level: Message.GeomessageType?): String? {
        return level?.name
    }

    /**
     * toEpochMilli throws ArithmeticException for instants too far from the epoch to fit in a Long
     * of milliseconds.
     */
    fun toEpochMillis(instant: Instant?): Long? {
        return instant?.toEpochMilli()
    }

    /**
     * Example: 1500 gives the instant 1.5 seconds after the epoch. Null gives null.
     */
    fun fromEpochMillis(l: Long?): Instant? {
        if (l != null) {
            return Instant.ofEpochMilli(l)
        }
        return null
    }

    /**
     * Plain class lookups work for Location2 and LocationTrack because neither type has type
     * arguments.
     */
    fun parseEntry(s: String?): Location2? {
        return s?.let { gson.fromJson<Location2>(s, Location2::class.java) }
    }

    fun formatEntry(entry: Location2?): String? {
        return entry?.let { gson.toJson(entry) }
    }

    fun parseCommand(s: String?): LocationTrack? {
        return s?.let { gson.fromJson<LocationTrack>(s, LocationTrack::class.java) }
    }

    fun formatCommand(command: LocationTrack?): String? {
        return command?.let { gson.toJson(command) }
    }

    /**
     * There is no null check here, because Gson's fromJson returns null when given a null string.
     */
    fun parseSettings(value: String?): ReportForm.Settings? {
        return gson.fromJson<ReportForm.Settings>(
            value,
            SettingsTypeToken().type
        )
    }

    /**
     * The set type comes from the private token subclass, because Set<Channel> loses its element
     * type to erasure at runtime.
     */
    fun parseChannels(value: String): Set<Channel> {
        return gson.fromJson(value, ChannelSetTypeToken().type)
    }

    fun parseMissionConfig(value: String): MissionConfig {
        return gson.fromJson(value, MissionConfig::class.java)
    }

    fun formatMissionConfig(value: MissionConfig): String {
        return gson.toJson(value)
    }

    fun formatMember(member: Member): String {
        return gson.toJson(member)
    }

    /**
     * ColorRGBA is read through a token subclass, but formatConfig writes it through plain toJson.
     */
    fun parseConfig(s: String?): ColorRGBA? {
        return s?.let { gson.fromJson<ColorRGBA>(s, ConfigTypeToken().type) }
    }

    fun formatValue(value: DataServerInfo) : String {
        return gson.toJson(value)
    }

    fun formatConfig(config: ColorRGBA?): String? {
        return config?.let { gson.toJson(config) }
    }

    fun formatChannels(value: Set<Channel>): String {
        return gson.toJson(value)
    }

    /**
     * Sets of logins use kotlinx.serialization in both directions.
     */
    fun formatProviderSet(set: Set<SessionInfo.MissionLogin>?): String? {
        return set?.let { JsonHolder.json.encodeToString<Set<SessionInfo.MissionLogin>>(it) }
    }

    fun parseProviderSet(s: String?): Set<SessionInfo.MissionLogin>? {
        return s?.let {
            JsonHolder.json.decodeFromString<Set<SessionInfo.MissionLogin>?>(it)
        }
    }

    /**
     * Gson picks a concrete Set implementation for the result, so callers should rely only on the
     * Set interface.
     */
    fun parseStringSet(s: String?): Set<String>? {
        return s?.let { gson.fromJson(s, StringSetTypeToken().type) }
    }

    fun formatStringSet(set: Set<String>?): String? {
        return set?.let {
            gson.toJson(set)
        }
    }

    /**
     * Reads through the same TeamInfo set token that formatSchemaSet's output is meant for.
     */
    fun parseTeamInfoSet(s: String?): Set<TeamInfo>? {
        return s?.let {
            gson.fromJson(s, SchemaSetTypeToken().type)
        }
    }

    fun formatSchemaSet(set: Set<TeamInfo>?): String? {
        return set?.let {
            gson.toJson(set)
        }
    }

    /**
     * Each private subclass fixes its type argument in the class declaration. That way, reading
     * the token's type at runtime gives the full generic type that Gson needs.
     */
    private class ConfigTypeToken : TypeToken<ColorRGBA>()

    private class SettingsTypeToken : TypeToken<ReportForm.Settings>()

    private class ChannelSetTypeToken : TypeToken<Set<Channel>>()

    private class StringSetTypeToken : TypeToken<Set<String>>()

    private class SchemaSetTypeToken : TypeToken<Set<TeamInfo>>()
}
