/*
 * Defines four action types for the team search screen: lists of teams and members, a search term,
 * a single team, and a single member. Each is a holder whose fields are set once in its
 * constructor. TeamSelectedHandler and MemberSelectedHandler create TeamAction and MemberAction,
 * and ActionResultHandler acts only on TeamMemberListAction.
 */
package app.teamsearch;

import app.mission.model.Member;
import app.mission.model.Team;

import mvi.Action;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.text.d1_2;

public abstract class SearchAction implements Action {

    public static final class TeamMemberListAction extends SearchAction {

        public final List<Team> teams;
        public final List<Member> members;

        /**
         * Both lists are stored by reference as given, so later changes the caller makes to them
         * show through in this action.
         */
        public TeamMemberListAction(List<Team> teams, List<Member> members) {
            this.teams = teams;
            this.members = members;
        }

        /**
         * Both lists start empty.
         */
        public TeamMemberListAction() {
            this(CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
    }

    public static final class SearchTermAction extends SearchAction {

        public final String searchTerm;

        public SearchTermAction(String searchTerm) {
            d1_2.h(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
        }
    }

    public static final class TeamAction extends SearchAction {

        public final Team team;

        public TeamAction(Team team) {
            d1_2.h(team, "team");
            this.team = team;
        }
    }

    public static final class MemberAction extends SearchAction {

        public final Member member;

        public MemberAction(Member member) {
            d1_2.h(member, "member");
            this.member = member;
        }
    }
}
