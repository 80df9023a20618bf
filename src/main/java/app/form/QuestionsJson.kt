/*
 * Parses a JSON array into report form questions. Each object becomes a ReportForm.Question: its
 * type is matched by apiName, its validation block becomes a set of rules chosen by the question's
 * type, and Gson reads its choices and buttons from their item lists. Absent optional fields fall
 * back to empty strings, false, zero or no set. Absent required ones (id, position, name,
 * fieldName, label) throw JSONException.
 */
package app.form

import app.gson.GsonHolder.gson
import app.mission.ExportFileType
import app.mission.model.ReportForm
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the questions of a report form from the JSON array that JsonCodec.formatQuestions writes
 * (the form's own question layout): one object per question, its checks under "validation".
 */
fun questionsFromJson(json: String): List<ReportForm.Question> {
    // A malformed string throws JSONException here; an empty array gives an empty list.
    val array = JSONArray(json)
    return (0 until array.length()).map { index -> questionFromJson(array.getJSONObject(index)) }
}

private fun questionFromJson(item: JSONObject): ReportForm.Question {
    val typeName = item.optString("type")
    // An unmatched or absent type becomes UNKNOWN instead of failing.
    val type = ReportForm.Question.QuestionType.values().find { it.apiName == typeName }
        ?: ReportForm.Question.QuestionType.UNKNOWN
    // defaultValue is null only when the key is absent; a present key keeps its string, even an
    // empty one.
    return ReportForm.Question(
        item.getString("id"),
        item.getInt("position"),
        item.getString("name"),
        item.getString("fieldName"),
        type,
        item.getString("label"),
        item.optString("description"),
        item.optBoolean("isRequired"),
        validationsFromJson(item.optJSONObject("validation"), type),
        item.optJSONObject("choices")?.let { itemsFromJson(it, ReportForm.Question.Choice::class.java) },
        item.optJSONObject("buttons")?.let { itemsFromJson(it, ReportForm.Question.ReportButton::class.java) },
        item.optString("defaultValue").takeIf { item.has("defaultValue") }
    )
}

private fun validationsFromJson(
    validation: JSONObject?,
    type: ReportForm.Question.QuestionType
): Set<ReportForm.Question.Validation> {
    if (validation == null) return emptySet()
    val result = LinkedHashSet<ReportForm.Question.Validation>()
    // Each recognised key adds at most one rule, in this fixed order, and the set keeps insertion
    // order.
    validation.optJSONObject("inputCount")?.let {
        result.add(
            ReportForm.Question.Validation.ImageValidation.ImageInputCount(
                7, it.optBoolean("isEnabled"), it.optInt("min"), it.optInt("max")
            )
        )
    }
    validation.optJSONObject("allowFileType")?.let {
        // A missing exts array reads as empty, each unknown extension maps to UNKNOWN, and
        // duplicates merge in the set.
        val exts = it.optJSONArray("exts") ?: JSONArray()
        val types = (0 until exts.length()).map { i ->
            ExportFileType.values().find { fileType -> fileType.extension == exts.getString(i) } ?: ExportFileType.UNKNOWN
        }.toSet()
        result.add(ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation(1, types))
    }
    validation.optJSONObject("validation")?.let {
        result.add(
            ReportForm.Question.Validation.NumberValidation.NumberValueRange(
                it.optBoolean("isEnabled"), it.optBoolean("isInteger")
            )
        )
    }
    validation.optJSONObject("valueRange")?.let {
        // valueRange means a date range for DATE_TIME questions and a text length range with a max
        // for any other type.
        if (type == ReportForm.Question.QuestionType.DATE_TIME) {
            result.add(ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange(it.optBoolean("isEnabled")))
        } else {
            result.add(
                ReportForm.Question.Validation.TextValidation.TextValueRange(it.optBoolean("isEnabled"), it.optInt("max"))
            )
        }
    }
    return result
}

private fun <T> itemsFromJson(container: JSONObject, type: Class<T>): Set<T> {
    val items = container.optJSONArray("items") ?: JSONArray()
    // Each item is serialised back to a string and parsed by Gson into the requested class; items
    // that are equal under that class's equals collapse into one entry of the LinkedHashSet.
    return (0 until items.length()).mapTo(LinkedHashSet()) { gson.fromJson(items.getJSONObject(it).toString(), type) }
}
