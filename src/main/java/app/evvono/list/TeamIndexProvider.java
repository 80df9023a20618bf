/*
 * Computes a list position from the adapter's current items. It reads adapter.items afresh on
 * every call, so the result follows the list as it changes.
 */
package app.evvono.list;

import app.mission.model.Team;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class TeamIndexProvider extends Lambda implements Function0 {
    public final EvvoNoAdapter adapter;

    public TeamIndexProvider(EvvoNoAdapter evvoNoAdapter) {
        super(0);
        this.adapter = evvoNoAdapter;
    }

    // Position two after the last team in the list, or 3 when there is no team
    @Override
    public final Object invoke() {
        // Collects only the Team entries; whether any exist decides between the two branches
        // below.
        ArrayList items = this.adapter.items;
        ArrayList teams = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Team) {
                teams.add(item);
            }
        }
        int index;
        if (!teams.isEmpty()) {
            ArrayList items2 = this.adapter.items;
            ArrayList teams2 = new ArrayList<>();
            for (Object item : items2) {
                if (item instanceof Team) {
                    teams2.add(item);
                }
            }
            // indexOf finds the first item equal to the last team. For example, items [header,
            // teamA, teamB, member] put teamB at 2, giving 2 + 2 = 4.
            index = items2.indexOf(CollectionsKt.last(teams2)) + 2;
        } else {
            index = 3;
        }
        return index;
    }
}
