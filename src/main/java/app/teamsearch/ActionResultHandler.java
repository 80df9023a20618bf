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

import json.JsonCodec;

import fd.l_2;

import gd.j_2;

import uc.p_2;
import uc.t_2;

import app.text.d1_2;

import navigation.Destinations;

public final class ActionResultHandler extends j_2 implements l_2 {

    public final TeamSearchFragment fragment;

    public ActionResultHandler(TeamSearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Only TeamMemberListAction has an effect. Every other action returns without touching the
     * fragment.
     */
    @Override
    public final Object I(Object p1) {
        SearchAction action = (SearchAction) p1;
        d1_2.h(action, "action");
        if (action instanceof SearchAction.TeamMemberListAction) {
            FragmentManager fragmentManager = fragment.x();
            // The result key is the name of Destinations.F. A listener must register under the
            // same string to receive it.
            String key = Destinations.F.name();
            Bundle bundle = new Bundle();
            JsonCodec jsonCodec = JsonCodec.INSTANCE;
            Gson gson = JsonCodec.gson;
            Iterable<Team> iterable = ((SearchAction.TeamMemberListAction) action).teams;
            ArrayList arrayList = new ArrayList<>(p_2.V(iterable, 10));
            for (Team team : iterable) {
                arrayList.add(s_2.z(team));
            }
            // Teams go into the bundle as a single JSON string under "teamInfoSet", each one
            // mapped through s_2.z first.
            bundle.putString("teamInfoSet", gson.toJson(t_2.W0(arrayList)));
            JsonCodec jsonCodec2 = JsonCodec.INSTANCE;
            Gson gson2 = JsonCodec.gson;
            Iterable<Member> iterable2 = ((SearchAction.TeamMemberListAction) action).members;
            ArrayList<String> arrayList2 = new ArrayList<>(p_2.V(iterable2, 10));
            // Only the members' user names go into the result, not full Member objects.
            Iterator<Member> it = iterable2.iterator();
            while (it.hasNext()) {
                arrayList2.add(((Member) it.next()).getUserName());
            }
            bundle.putString("memberUserNames", gson2.toJson(t_2.W0(arrayList2)));
            // This follows FragmentManager.setFragmentResult. A listener that is at least STARTED
            // gets the bundle now. Otherwise the bundle is kept in mResults and replaces any
            // earlier result under this key.
            FragmentManager.LifecycleAwareResultListener resultListener = fragmentManager.mResultListeners.get(key);
            if (resultListener != null) {
                Lifecycle.State state = Lifecycle.State.STARTED;
                if (resultListener.mLifecycle.getCurrentState().isAtLeast(state)) {
                    resultListener.onFragmentResult(key, bundle);
                } else {
                    fragmentManager.mResults.put(key, bundle);
                }
            } else {
                fragmentManager.mResults.put(key, bundle);
            }
            // Level 2 is Log.VERBOSE.
            if (FragmentManager.isLoggingEnabled(2)) {
                Log.v("FragmentManager", "Setting fragment result with key " + key + " and result " + bundle);
            }
            // Runs only after the bundle has been delivered or stored, so the result is in place
            // before this call.
            fragment.x0();
        }
        return tc.t_2.a;
    }
}
