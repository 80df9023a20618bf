package app.chat.conversation;

import app.mission.model.Team;

import app.text.d1_2;

/**
 * Keys a team by its teamId field.
 */
public final class TeamIdSelector extends gd.j_2 implements fd.l_2 {
    public static final TeamIdSelector INSTANCE = new TeamIdSelector();

    @Override
    public final Object I(Object o) {
        Team team = (Team) o;
        d1_2.h(team, "it");
        return team.teamId;
    }

    public TeamIdSelector() {
        super(1);
    }
}
