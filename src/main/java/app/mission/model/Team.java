/*
 * Represents a mission team, with its id, mission id, title, description and member names, as a
 * value with final fields that Android can pass between components as a Parcelable. writeToParcel
 * emits the four strings, the member count and then each member, and TeamCreator.createFromParcel
 * reads them back in exactly that order. withMembers builds a copy with a different member set,
 * and equals and hashCode both cover all five fields.
 */
package app.mission.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashSet;
import java.util.Set;

import app.text.d1_2;

/**
 * Custom parcelable implementation
 */
public final class Team implements Parcelable {
    /**
     * Android looks up a Parcelable's creator through a public static field named CREATOR, so this
     * field's name must stay as it is.
     */
    public static final Parcelable.Creator<Team> CREATOR = new TeamCreator();

    public final String teamId;
    public final String missionId;
    public final String title;
    public final String description;
    /**
     * The set passed to the constructor is stored as the field itself, so later changes by the
     * caller show through this Team.
     */
    public final Set<String> members;

    public Team(final String id, final String missionId, final String title, final String description, final Set<String> members) {
        super();

        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(title, "title");
        d1_2.h(description, "description");
        d1_2.h(members, "members");

        this.teamId = id;
        this.missionId = missionId;
        this.title = title;
        this.description = description;
        this.members = members;
    }

    @Override
    public final int hashCode() {
        // Combines the five fields with the usual 31 multiplier, matching the fields equals
        // compares; it calls hashCode on each field directly, so it relies on all five being
        // non-null.
        int result = this.teamId.hashCode();
        result = result * 31 + this.missionId.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + this.members.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        return "Team(id=" + this.teamId + ", missionId=" + this.missionId + ", title=" + this.title + ", description=" + this.description + ", members=" + this.members + ")";
    }

    /**
     * Copies the four string fields from team and substitutes newMembers; team itself is left
     * unchanged.
     */
    public static Team withMembers(final Team team, final Set<String> newMembers) {
        final String teamId = team.teamId;
        final String missionId = team.missionId;
        final String title = team.title;
        final String description = team.description;
        d1_2.h(teamId, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(title, "title");
        d1_2.h(description, "description");
        return new Team(teamId, missionId, title, description, newMembers);
    }

    public static final class TeamCreator implements Parcelable.Creator<Team> {

        @Override
        public final Team createFromParcel(final Parcel parcel) {
            d1_2.h(parcel, "parcel");

            // Reads must follow writeToParcel's order: teamId, missionId, title, description,
            // member count, then members.
            final String teamId = parcel.readString();
            final String missionId = parcel.readString();
            final String title = parcel.readString();
            final String description = parcel.readString();

            // A negative count makes the LinkedHashSet constructor throw IllegalArgumentException.
            final int memberCount = parcel.readInt();
            final Set<String> members = new LinkedHashSet<>(memberCount);

            int idx = 0;
            // Reads exactly memberCount strings, none when it is 0; duplicates collapse, so a
            // count of 3 with "a", "b", "a" yields a set of two.
            while (idx != memberCount) {
                ++idx;
                members.add(parcel.readString());
            }

            return new Team(teamId, missionId, title, description, members);
        }

        @Override
        public final Team[] newArray(final int size) {
            return new Team[size];
        }
    }

    @Override
    public final int describeContents() {
        // Returns 0, declaring no special objects such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        d1_2.h(dest, "out");

        dest.writeString(this.teamId);
        dest.writeString(this.missionId);
        dest.writeString(this.title);
        dest.writeString(this.description);

        final Set<String> members = this.members;
        // The count goes first so the reader knows how many strings follow; the set's iteration
        // order becomes the written order, which the reader's LinkedHashSet keeps.
        dest.writeInt(members.size());
        for (final String member : members) {
            dest.writeString(member);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        // The identity check returns early; instanceof then also rejects null.
        if (this == other) {
            return true;
        } else if (!(other instanceof Team)) {
            return false;
        } else {
            Team otherTeam = (Team) other;
            if (!d1_2.b(this.teamId, otherTeam.teamId)) {
                return false;
            } else if (!d1_2.b(this.missionId, otherTeam.missionId)) {
                return false;
            } else if (!d1_2.b(this.title, otherTeam.title)) {
                return false;
            } else if (!d1_2.b(this.description, otherTeam.description)) {
                return false;
            } else if (!d1_2.b(this.members, otherTeam.members)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
