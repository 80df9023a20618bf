/*
 * Keeps a collection of string keys, added and removed singly, plus a token.
 */
package app.mission.common;

import java.util.Collection;

public interface PortalUrlRepository {
    void addKey(String key);
    Collection<String> getKeys();
    String getToken();
    void removeKey(String key);
}
