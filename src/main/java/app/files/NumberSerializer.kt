/*
 * Turns a Number into a JSON text with a "type" tag and its value as a decimal string, and hands
 * that text to the encoder as one string primitive. Decoding parses the text and uses the tag to
 * pick the parse function, so the boxed type survives the round trip: an Int 5 becomes
 * {"type":"Int","value":"5"} and comes back as an Int. Only Long, Int, Short, Byte, Double and
 * Float are handled; any other Number subclass throws when serialized, and any other tag throws
 * when decoded.
 */
package app.files

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.json.JSONObject

/**
 * Serializes a [Number] as a JSON string that holds its type name and its value as text.
 */
object NumberSerializer : KSerializer<Number> {
    /**
     * Declared as a STRING primitive because the encoder receives a single string, not a
     * structured object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "Number",
        PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: Number) {
        val json = JSONObject()
        val type: String
        val numericValue: String

        when (value) {
            is Long -> {
                type = "Long"
                numericValue = value.toString()
            }

            is Int -> {
                type = "Int"
                numericValue = value.toString()
            }

            is Short -> {
                type = "Short"
                numericValue = value.toString()
            }

            is Byte -> {
                type = "Byte"
                numericValue = value.toString()
            }

            is Double -> {
                type = "Double"
                numericValue = value.toString()
            }

            is Float -> {
                type = "Float"
                numericValue = value.toString()
            }

            else -> {
                // Reached for Number subclasses such as BigDecimal or AtomicInteger.
                throw RuntimeException("Unknown or unsupported numeric type")
            }
        }

        json.put("type", type)
        json.put("value", numericValue)

        val jsonString = json.toString()
        encoder.encodeString(jsonString)
    }

    override fun deserialize(decoder: Decoder): Number {
        // The input must be text written by serialize; the JSONObject constructor throws
        // JSONException on malformed text.
        val json = JSONObject(decoder.decodeString())
        // JSONObject.get throws JSONException when the key is absent. A "value" that is not a
        // string fails the cast, and one out of range for its tag fails parsing, e.g. "300" tagged
        // "Byte" throws NumberFormatException.
        val type = json.get("type")
        val numberType: Number = when (type) {
            "Long" -> (json.get("value") as String).toLong()
            "Int" -> (json.get("value") as String).toInt()
            "Short" -> (json.get("value") as String).toShort()
            "Byte" -> (json.get("value") as String).toByte()
            "Double" -> (json.get("value") as String).toDouble()
            "Float" -> (json.get("value") as String).toFloat()
            else -> throw RuntimeException("Unknown or unsupported numeric type")
        }

        return numberType
    }
}
