package app.evvono.list;

import app.mission.model.Team;

import fd.a_2;

import gd.j_2;

import tc.t_2;

/**
 * No-argument callback that passes the captured team to the adapter's onTeamClick handler.
 */
public final class RemoveTeamAction extends j_2 implements a_2 {
    public final EvvoNoAdapter adapter;
    public final Team team;

    public RemoveTeamAction(EvvoNoAdapter evvoNoAdapter, Team team) {
        super(0);
        this.adapter = evvoNoAdapter;
        this.team = team;
    }

    @Override
    public final Object x() {
        this.adapter.onTeamClick.I(this.team);
        return t_2.a;
    }
}
