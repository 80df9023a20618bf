/*
 * Builds the three Koin parameters for the team search screen from the fragment's arguments, in a
 * fixed order: mission id, team info set, member user name set. The arguments Bundle is fetched
 * again for each value. A missing Bundle gives a null mission id and an empty set for each
 * collection. The two collections arrive as JSON strings and are decoded with the shared Gson into
 * the Type supplied by TeamInfoSetType or MemberUserNamesType.
 */
package app.teamsearch;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import com.google.gson.Gson;

import app.config.JsonCodec;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

import navigation.Destinations;

public final class TeamMemberArgsProvider extends Lambda implements Function0 {

    public final TeamSearchFragment fragment;

    public TeamMemberArgsProvider(TeamSearchFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = this.fragment.getArguments();
        Object[] args = new Object[3];

        args[0] = bundle != null ? s_2.o(bundle, Destinations.ArgumentKeys.MISSION_ID) : null;
        Bundle bundle2 = this.fragment.getArguments();
        String teamInfoJson = bundle2 != null ? s_2.m(bundle2, Destinations.ArgumentKeys.TEAM_INFO_SET) : null;
        Object teamInfoSet = null;
        if (teamInfoJson != null) {
            JsonCodec jsonCodec = JsonCodec.INSTANCE;
            Gson gson = JsonCodec.gson;
            TeamInfoSetType teamInfoSetType = new TeamInfoSetType();
            // Malformed JSON makes fromJson throw, and nothing in this method catches it.
            teamInfoSet = gson.fromJson(teamInfoJson, teamInfoSetType.getType());
        }
        // A null result from decoding also falls back to the empty set, so args[1] is never null;
        // the same holds for args[2] below.
        if (teamInfoSet == null) {
            teamInfoSet = SetsKt.emptySet();
        }
        args[1] = teamInfoSet;
        Bundle bundle3 = this.fragment.getArguments();
        String memberUserNamesJson = bundle3 != null ? s_2.m(bundle3, Destinations.ArgumentKeys.MEMBER_USERNAMES) : null;
        Object memberUserNames = null;
        if (memberUserNamesJson != null) {
            JsonCodec jsonCodec = JsonCodec.INSTANCE;
            Gson gson2 = JsonCodec.gson;
            MemberUserNamesType memberUserNamesType = new MemberUserNamesType();
            memberUserNames = gson2.fromJson(memberUserNamesJson, memberUserNamesType.getType());
        }
        if (memberUserNames == null) {
            memberUserNames = SetsKt.emptySet();
        }
        args[2] = memberUserNames;
        // parametersOf keeps the array order, so index 0 is the mission id, 1 the team info set
        // and 2 the user-name set.
        return ParametersHolderKt.parametersOf(args);
    }
}
