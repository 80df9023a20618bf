package app.evvono.list;

import app.mission.model.Team;

import fd.a_2;

import gd.j_2;

import tc.t_2;

/**
 * No-argument callback that passes the captured team to the adapter's onTeamMapClick handler.
 */
public final class ArchiveTeamAction extends j_2 implements a_2 {
    public final EvvoNoAdapter adapter;
    public final Team team;

    public ArchiveTeamAction(EvvoNoAdapter evvoNoAdapter, Team team) {
        super(0);
        this.adapter = evvoNoAdapter;
        this.team = team;
    }

    @Override
    public final Object x() {
        this.adapter.onTeamMapClick.I(this.team);
        return t_2.a;
    }
}
