/*
 * Zero-argument callback that holds one adapter and one team. Each invoke passes that team to the
 * adapter's onTeamMapClick handler and returns Unit.
 */
package app.evvono.list;

import app.mission.model.Team;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ArchiveTeamAction extends Lambda implements Function0 {
    public final EvvoNoAdapter adapter;
    public final Team team;

    public ArchiveTeamAction(EvvoNoAdapter evvoNoAdapter, Team team) {
        super(0);
        this.adapter = evvoNoAdapter;
        this.team = team;
    }

    @Override
    public final Object invoke() {
        this.adapter.onTeamMapClick.invoke(this.team);
        return Unit.INSTANCE;
    }
}
