/*
 * Checks SharedPreferencesRepository on the Robolectric application context. It covers typed put
 * and get round trips, the per-key change flow from observe, and the nullable typed getters. It
 * also checks that PortalUrlSettings keeps its set of URLs in the same store.
 */
package app.files

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesRepositoryTest {
    private val store = SharedPreferencesRepository(RuntimeEnvironment.getApplication())

    @Test
    fun aWrittenValueIsReadBackAndItsKeyReachesOnlyItsObservers() = runBlocking {
        // UNDISPATCHED subscribes the collector at once. Otherwise runBlocking's single thread
        // would start it only at the first suspension, after the puts below, and the change could
        // be missed.
        val observed = async(start = CoroutineStart.UNDISPATCHED) { store.observe("portal").first() }
        store.put("other", 3)
        store.put("portal", "https://example.org")
        // Preference change callbacks arrive on the main looper, so it must be drained before the
        // awaited key can reach the flow.
        shadowOf(Looper.getMainLooper()).idle()
        // The flow yields the changed key, not its value. The earlier put of "other" does not end
        // first(), so "portal" is the first item seen.
        assertEquals("portal", withTimeout(5000) { observed.await() })
        assertEquals("https://example.org", store.get<String>("portal"))
        assertEquals(3, store.get<Int>("other"))
    }

    @Test
    fun aFlagOrTextIsNullUntilWritten() {
        // Keys never written read as null, not as false or an empty string.
        assertEquals(null, store.getBoolean("settings_dark_mode_key"))
        assertEquals(null, store.getString("settings_background_messages_key"))
        store.putBoolean("settings_dark_mode_key", true)
        assertEquals(true, store.getBoolean("settings_dark_mode_key"))
    }

    @Test
    fun recentPortalUrlsAreStoredAddedAndRemoved() {
        val settings = PortalUrlSettings(store)
        settings.addKey("https://a.example.org")
        settings.addKey("https://b.example.org")
        settings.removeKey("https://a.example.org")
        // A second PortalUrlSettings on the same store sees only b, so the adds and the removal
        // were written through to the store, not held in the first instance.
        assertEquals(setOf("https://b.example.org"), PortalUrlSettings(store).keys.toSet())
    }
}
