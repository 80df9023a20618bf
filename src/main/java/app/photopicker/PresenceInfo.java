/*
 * Immutable pair of a member's connection type and state, usable as a value key: equals compares
 * both fields with ==, so two instances are equal only when both references match.
 */
package app.photopicker;

import app.mission.model.MemberPresence;

public final class PresenceInfo {
    public final MemberPresence.MemberConnectionType connectionType;
    public final MemberPresence.MemberState memberState;

    public PresenceInfo(MemberPresence.MemberConnectionType connectionType,MemberPresence.MemberState memberState) {
        this.connectionType=connectionType;
        this.memberState=memberState;
    }
    @Override
    public final boolean equals(Object other) {if(this==other) {return true;} else if(!(other instanceof PresenceInfo)) {return false;} else {if(this.connectionType!=((PresenceInfo)other).connectionType) {return false;} else {return this.memberState==((PresenceInfo)other).memberState;}}}
    @Override
    public final int hashCode() {return this.memberState.hashCode()+this.connectionType.hashCode()*31;}
    @Override
    public final String toString() {return "PresenceInfo(connectionType="+this.connectionType+", memberState="+this.memberState+")";}
}
