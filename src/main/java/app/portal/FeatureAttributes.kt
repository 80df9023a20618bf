package app.portal

import com.esri.arcgisruntime.data.Field
import java.time.Instant
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * The attributes that [fields] name (matched ignoring case, under the field's own name), each value
 * in the form its field holds: an Instant is a calendar in a date field and a number takes the
 * field's number type. Attributes that no field names are left out.
 */
fun Map<String, Any?>.convertAttributes(fields: List<Field>): Map<String, Any?> {
    val byName = fields.associateBy { it.name.lowercase() }
    return entries.mapNotNull { (key, value) ->
        val field = byName[key.lowercase()] ?: return@mapNotNull null
        field.name to convertValue(value, field.fieldType)
    }.toMap()
}

private fun convertValue(value: Any?, type: Field.Type): Any? = when {
    value is Instant && type == Field.Type.DATE ->
        GregorianCalendar(TimeZone.getTimeZone("UTC")).apply { timeInMillis = value.toEpochMilli() }
    value is Number && type == Field.Type.SHORT -> value.toShort()
    value is Number && type == Field.Type.INTEGER -> value.toInt()
    value is Number && type == Field.Type.FLOAT -> value.toFloat()
    value is Number && type == Field.Type.DOUBLE -> value.toDouble()
    else -> value
}
