/*
 * Mission roles, each paired with a string held in key.
 */
package app.mission;

public enum MissionRole {
    RESPONDER("arcgisMissionResponder"),
    MANAGER("arcgisMissionManager"),
    UNKNOWN("");

    public final String key;

    MissionRole(String key) {
        this.key = key;
    }
}
