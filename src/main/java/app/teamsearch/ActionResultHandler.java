/*
 * Reacts to actions coming from TeamSearchFragment, but only a TeamMemberListAction does any work;
 * every action, handled or not, returns Unit. For that action it turns each Team into a TeamInfo
 * of id, title and members and collects each member's user name. It writes both as JSON sets into
 * one Bundle, hands the bundle to the parent fragment manager as a result, and then closes the
 * fragment.
 */
package app.teamsearch;

import android.os.Bundle;
import android.util.Log;

import androidx.compose.ui.platform.s_2;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.mission.model.Member;
import app.mission.model.Team;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import app.config.JsonCodec;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import app.text.d1_2;

import navigation.Destinations;

public final class ActionResultHandler extends Lambda implements Function1 {

    /**
     * The fragment whose parent manager receives the result and which is dismissed afterwards.
     */
    public final TeamSearchFragment fragment;

    public ActionResultHandler(TeamSearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        SearchAction action = (SearchAction) p1;
        d1_2.h(action, "action");
        if (action instanceof SearchAction.TeamMemberListAction) {
            FragmentManager fragmentManager = fragment.getParentFragmentManager();
            // The result key is the conversation screen's name; its listener registers under it.
            String key = Destinations.CONVERSATION.name();
            Bundle bundle = new Bundle();
            JsonCodec jsonCodec = JsonCodec.INSTANCE;
            Gson gson = JsonCodec.gson;
            Iterable<Team> iterable = ((SearchAction.TeamMemberListAction) action).teams;
            ArrayList arrayList = new ArrayList<>();
            for (Team team : iterable) {
                arrayList.add(new app.mission.model.TeamInfo(team.teamId, team.title, team.members));
            }
            // toSet drops duplicates by TeamInfo equality, and Gson writes the set as a JSON array
            // under the key teamInfoSet.
            bundle.putString("teamInfoSet", gson.toJson(CollectionsKt.toSet(arrayList)));
            JsonCodec jsonCodec2 = JsonCodec.INSTANCE;
            Gson gson2 = JsonCodec.gson;
            Iterable<Member> iterable2 = ((SearchAction.TeamMemberListAction) action).members;
            ArrayList<String> arrayList2 = new ArrayList<>();
            Iterator<Member> it = iterable2.iterator();
            while (it.hasNext()) {
                arrayList2.add(((Member) it.next()).getUserName());
            }
            // Repeated user names collapse to one entry, e.g. members named u1, u2, u1 give
            // ["u1","u2"].
            bundle.putString("memberUserNames", gson2.toJson(CollectionsKt.toSet(arrayList2)));
            // A listener that is at least STARTED gets the bundle now. Otherwise it is kept and
            // replaces any earlier result under this key.
            fragmentManager.setFragmentResult(key, bundle);
            // Dismissal comes after the result is set, so the bundle is handed over before the
            // fragment goes away.
            fragment.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
