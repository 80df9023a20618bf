/*
 * One-argument function that maps a Team to its teamId field. The stateless shared INSTANCE can be
 * reused wherever one is needed. An argument that is not a Team fails the cast.
 */
package app.chat.conversation;

import app.mission.model.Team;

import app.text.d1_2;

public final class TeamIdSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final TeamIdSelector INSTANCE = new TeamIdSelector();

    @Override
    public final Object invoke(Object o) {
        Team team = (Team) o;
        d1_2.h(team, "it");
        return team.teamId;
    }

    public TeamIdSelector() {
        super(1);
    }
}
