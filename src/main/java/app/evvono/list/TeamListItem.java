/*
 * Defines the action values for the team list, each a TeamListItem subclass that implements
 * Action. There are two stateless singletons and seven carriers, each holding a filter string, a
 * member or a team in one public final field. Because they are final nested classes of an abstract
 * base, each kind can be told apart by type with instanceof.
 */
package app.evvono.list;

import mvi.Action;
import app.mission.model.Member;
import app.mission.model.Team;

public abstract class TeamListItem implements Action {

    public static final class EmptyItem extends TeamListItem {
        /**
         * Shared single instance; the class has no state, so one object serves every use.
         */
        public static final EmptyItem INSTANCE = new EmptyItem();
    }

    public static final class FilterChanged extends TeamListItem {
        /**
         * Stored exactly as given, with no trimming or null check.
         */
        public final String filterText;

        public FilterChanged(String nameFilterInput) {
            this.filterText = nameFilterInput;
        }
    }

    public static final class HeaderItem extends TeamListItem {
        public static final HeaderItem INSTANCE = new HeaderItem();
    }

    public static final class MemberEdited extends TeamListItem {
        public final Member member;

        public MemberEdited(Member member) {
            this.member = member;
        }
    }

    public static final class MemberOpened extends TeamListItem {
        public final Member member;

        public MemberOpened(Member member) {
            this.member = member;
        }
    }

    public static final class MemberRemoved extends TeamListItem {
        public final Member member;

        public MemberRemoved(Member member) {
            this.member = member;
        }
    }

    public static final class TeamDeleted extends TeamListItem {
        public final Team team;

        public TeamDeleted(Team team) {
            this.team = team;
        }
    }

    public static final class TeamEdited extends TeamListItem {
        public final Team team;

        public TeamEdited(Team team) {
            this.team = team;
        }
    }

    public static final class TeamOpened extends TeamListItem {
        public final Team team;

        public TeamOpened(Team team) {
            this.team = team;
        }
    }
}
