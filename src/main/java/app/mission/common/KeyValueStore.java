/*
 * Declares a string-keyed store with generic and typed put and get pairs, string-set variants, key
 * removal and a Flow observing one key's string value.
 */
package app.mission.common;

import java.util.Set;

import kotlinx.coroutines.flow.Flow;

public interface KeyValueStore {
    <T> void put(String key, T value);
    void putStringSet(String key, Set<String> value);
    Flow<String> observe(String key);
    Set<String> getStringSet(String key);
    <T> T get(String key);
    Boolean getBoolean(String key);
    String getString(String key);
    void putBoolean(String key, boolean value);
    void remove(String key);
}
