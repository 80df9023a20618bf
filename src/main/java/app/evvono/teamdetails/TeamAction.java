/*
 * Defines the action values for team details, all implementing the mvi Action interface: a changed
 * name filter text, a member selected, deselected or removed, a team selected or deselected, and
 * two clears that carry no data. Each payload subclass keeps one final field set once in its
 * constructor. None of the classes overrides equals, so two actions holding the same member or
 * team are still unequal objects.
 */
package app.evvono.teamdetails;

import mvi.Action;

import app.mission.model.Member;
import app.mission.model.Team;

import app.text.d1_2;

public abstract class TeamAction implements Action {
    public static final class NameFilterChanged extends TeamAction {
        public final String nameFilterInput;

        public NameFilterChanged(String nameFilterInput) {
            d1_2.h(nameFilterInput, "nameFilterInput");
            this.nameFilterInput = nameFilterInput;
        }
    }

    public static final class MemberSelected extends TeamAction {
        public final Member member;

        public MemberSelected(Member member) {
            d1_2.h(member, "member");
            this.member = member;
        }

    }

    public static final class MemberDeselected extends TeamAction {
        public final Member member;

        public MemberDeselected(Member member) {
            d1_2.h(member, "member");
            this.member = member;
        }

    }

    public static final class MemberRemoved extends TeamAction {
        public final Member member;

        public MemberRemoved(Member member) {
            d1_2.h(member, "member");
            this.member = member;
        }

    }

    public static final class TeamSelected extends TeamAction {
        public final Team team;

        public TeamSelected(Team team) {
            d1_2.h(team, "team");
            this.team = team;
        }

    }

    public static final class TeamDeselected extends TeamAction {
        public final Team team;

        public TeamDeselected(Team team) {
            d1_2.h(team, "team");
            this.team = team;
        }

    }

    /**
     * ClearFilters and ClearAction each expose one shared INSTANCE; with no equals override, a
     * comparison against INSTANCE matches only that object, not other instances made with new.
     */
    public static final class ClearFilters extends TeamAction {
        public static final ClearFilters INSTANCE = new ClearFilters();
    }

    public static final class ClearAction extends TeamAction {
        public static final ClearAction INSTANCE = new ClearAction();
    }
}
