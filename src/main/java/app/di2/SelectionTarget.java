/*
 * Action hierarchy for a selection: MemberSelection carries a Member and TeamSelection carries a
 * Team, and each constructor rejects null.
 */
package app.di2;

import app.mission.model.Member;
import app.mission.model.Team;

import mvi.Action;

import kotlin.jvm.internal.Intrinsics;

public abstract class SelectionTarget implements Action {

    public static final class MemberSelection extends SelectionTarget {
        public final Member member;

        public MemberSelection(Member member) {
            super();
            // A null member throws before the field is set, so a constructed MemberSelection
            // always holds a member.
            Intrinsics.checkNotNullParameter(member, "member");
            this.member = member;
        }
    }

    public static final class TeamSelection extends SelectionTarget {
        public final Team team;

        public TeamSelection(Team team) {
            super();
            Intrinsics.checkNotNullParameter(team, "team");
            this.team = team;
        }
    }
}
