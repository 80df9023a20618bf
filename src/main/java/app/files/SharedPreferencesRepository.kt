/*
 * Implements the key-value store over a private SharedPreferences file. Typed reads first look up
 * the raw stored value to choose the matching getter, and writes go through an editor that is
 * applied asynchronously. A listener registered at construction feeds changed keys into a shared
 * flow. observe wraps that flow so that a collector only sees emissions for one key.
 */
package app.files

import android.content.Context
import android.content.SharedPreferences
import app.mission.common.KeyValueStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SharedPreferencesRepository(context: Context) : KeyValueStore {

    /**
     * Created with no replay and no buffer, so keys emitted while nobody is collecting are lost,
     * and emit suspends until the current collectors take the value.
     */
    @JvmField val changes = MutableSharedFlow<String>()

    /**
     * Listener that bridges SharedPreferences changes to the observe flow
     */
    private val listener = PreferenceListener(this)

    private val prefs =
        context.getSharedPreferences("responder_shared_preferences", Context.MODE_PRIVATE).also {
            it.registerOnSharedPreferenceChangeListener(listener)
        }

    /**
     * @note this does not observe for changes inside the sharedPreferences
     */
    override fun <T> get(key: String): T? {
        // A missing key returns null here, before any typed getter runs.
        val value: Any? = prefs.all[key]

        // The raw value's class selects the getter, so the defaults are never used. Stored string
        // sets fall into the else branch and throw; read them through getStringSet.
        val retValue: Any? = when (value ?: return null) {
            is String -> prefs.getString(key, null)
            is Boolean -> prefs.getBoolean(key, false)
            is Float -> prefs.getFloat(key, 0f)
            is Int -> prefs.getInt(key, 0)
            is Long -> prefs.getLong(key, 0L)
            else -> throw IllegalArgumentException("Type not supported in SharedPreferences")
        }

        // T is erased, so this cast never fails here; a wrong T shows up as a ClassCastException
        // where the caller uses the result.
        return retValue as? T
    }

    /** @return the stored flag, or null when the key was never written */
    override fun getBoolean(key: String): Boolean? = get(key)

    override fun putBoolean(key: String, value: Boolean) = put(key, value)

    override fun getString(key: String): String? = get(key)

    override fun getStringSet(key: String): Set<String>? {
        return prefs.getStringSet(key, null)
    }


    override fun remove(key: String) {
        // apply persists in the background; the in-memory value changes immediately.
        prefs.edit().remove(key).apply()
    }

    override fun <T> put(key: String, t: T) {
        val edit = prefs.edit()
        // Null, Double and set values all reach the else branch and throw before anything is
        // written.
        when (t) {
            is String -> edit.putString(key, t)
            is Boolean -> edit.putBoolean(key, t)
            is Float -> edit.putFloat(key, t)
            is Int -> edit.putInt(key, t)
            is Long -> edit.putLong(key, t)
            else -> throw IllegalArgumentException("Type not supported in SharedPreferences")
        }
        edit.apply()
    }

    override fun putStringSet(key: String, value: Set<String>) {
        val edit = prefs.edit()
        edit.putStringSet(key, value)
        edit.apply()
    }

    /**
     * @return A flow of keys that have changed in the underlying [SharedPreferences]
     * @param key [String] the key to filter the changes for
     */
    override fun observe(key: String): Flow<String> = KeyChangeFlow(changes, key)

    /**
     * Everything but collect is delegated to the shared source; collect is overridden to insert
     * the key filter.
     */
    private class KeyChangeFlow(val source: Flow<String>, private val key: String) :
        Flow<String> by source {

        override suspend fun collect(collector: FlowCollector<String>) {
            return source.collect(KeyFilterCollector(collector, key))
        }

        private class KeyFilterCollector<T>(
            private val downstream: FlowCollector<T>,
            private val key: String
        ) :
            FlowCollector<String> {

            override suspend fun emit(value: String) {
                // Keys other than the observed one are dropped silently, so a collector sees only
                // its own key's changes.
                if (value != key) return

                downstream.emit(value as T)
            }
        }
    }
}
