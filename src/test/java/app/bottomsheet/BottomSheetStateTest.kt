/*
 * Checks BottomSheetState's serializer with the default Json, which leaves out fields equal to
 * their defaults when encoding and restores them when decoding.
 */
package app.bottomsheet

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class BottomSheetStateTest {
    private val serializer = BottomSheetState.Serializer.INSTANCE

    @Test
    fun defaultsAreLeftOutAndReadBack() {
        assertEquals("{}", Json.encodeToString(serializer, BottomSheetState()))
        assertEquals(BottomSheetState(), Json.decodeFromString(serializer, "{}"))
    }

    @Test
    fun changedFieldsRoundTrip() {
        val state = BottomSheetState(3, 120, false, true, 0.4f)
        val json = Json.encodeToString(serializer, state)
        // Five values go in but only three are written, so the last two equal their defaults, and
        // decoding still gives back an equal state.
        assertEquals("""{"panelState":3,"peekHeight":120,"isHideable":false}""", json)
        assertEquals(state, Json.decodeFromString(serializer, json))
    }
}
