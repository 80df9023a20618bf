/*
 * Checks ServerSettings' JSON form through its serializer: missing fields take their defaults, and
 * a changed field survives a round trip.
 */
package app.settings2

import model.ActivityState
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerSettingsTest {
    @Test
    fun missingFieldsTakeTheirDefaultsAndChangedOnesRoundTrip() {
        val defaults = Json.decodeFromString(ServerSettings.ServerSettingsSerializer.INSTANCE, "{}") as ServerSettings
        assertEquals(ActivityState.INACTIVE, defaults.locationTrackState)
        assertEquals(15.0f, defaults.dynamicDistanceThresholdInMeters)
        val changed = Json.decodeFromString(ServerSettings.ServerSettingsSerializer.INSTANCE, """{"unicastReceivePort":5000}""")
        val json = Json.encodeToString(ServerSettings.ServerSettingsSerializer.INSTANCE, changed)
        // Only the field that differs from its default is written; defaults are left out.
        assertEquals("""{"unicastReceivePort":5000}""", json)
        // Decoding the written JSON gives an equal object.
        assertTrue(Json.decodeFromString(ServerSettings.ServerSettingsSerializer.INSTANCE, json) == changed)
    }
}
