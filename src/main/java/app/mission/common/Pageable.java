/*
 * Holds one current SessionInfo page that can be set, read or cleared.
 */
package app.mission.common;

import app.mission.model.SessionInfo;

public interface Pageable {
    void setPage(SessionInfo sessionInfo);
    SessionInfo getPage();
    void clear();
}
