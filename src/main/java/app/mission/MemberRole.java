/*
 * Four roles a member can hold, one of them UNKNOWN.
 */
package app.mission;

public enum MemberRole {
    MEMBER,
    LEAD,
    OWNER,
    UNKNOWN
}
