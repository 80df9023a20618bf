package com.esri.responder.common.system.gsonSerialisers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant

/**
 * Gson TypeAdapter for serialising/deserialising Instants
 *
 * Extends JsonSerializer/JsonDeserializer from Gson
 */
class InstantTypeAdapter : JsonSerializer<Instant>, JsonDeserializer<Instant> {
    /**
     * Serialise an Instant object to a Long
     *
     * @param src - source object
     * @param typeOfSrc - reflect type of source object
     * @param context - context of JsonSerializationContext
     *
     * @return milliseconds, or JsonNull if src is null
     */
    override fun serialize(src: Instant?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Only whole milliseconds are kept: Instant.ofEpochSecond(1, 500_000) is written as 1000,
        // so a round trip drops sub-millisecond precision.
        return if (src != null) {
            // toEpochMilli throws ArithmeticException for instants whose millisecond count
            // overflows a Long.
            JsonPrimitive(src.toEpochMilli())
        } else {
            JsonNull.INSTANCE
        }
    }

    /**
     * Deserialise millisecond long to an Instant object
     *
     * @param json -JsonElement
     * @param typeOfT - reflect type of object
     * @param context - context of JsonDeserializationContext
     *
     * @return Instant object
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Instant {
        // The element must hold a number readable as a Long, read as milliseconds since the epoch;
        // 1000 becomes 1970-01-01T00:00:01Z.
        return Instant.ofEpochMilli(json.asLong)
    }
}
