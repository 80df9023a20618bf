/*
 * Holds a single SessionInfo that callers can set, read and clear.
 */
package app.dao;

import app.mission.model.SessionInfo;

public interface MissionHolder {

    public void set(SessionInfo item);

    public void clear();

    public SessionInfo get();
}
