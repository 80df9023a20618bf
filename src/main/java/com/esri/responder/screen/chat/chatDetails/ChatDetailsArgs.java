/*
 * Builds the three positional Koin parameters for the chat details screen: mission id, member
 * usernames and team info. All three are read from the fragment's arguments on each invoke. Unlike
 * the conversation screen, there is no state fallback. Without an arguments bundle the id is null
 * and both sets are empty.
 */
package com.esri.responder.screen.chat.chatDetails;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.internal.Lambda;
import app.config.JsonCodec;
import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class ChatDetailsArgs extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ChatDetailsView view;

    public ChatDetailsArgs(ChatDetailsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Object[] parameters = new Object[3];
        Bundle arguments = view.getArguments();
        parameters[0] = arguments != null ? s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID) : null;

        Bundle memberArguments = view.getArguments();
        Object memberUsernames;
        if (memberArguments != null) {
            String json = s_2.o(memberArguments, Destinations.ArgumentKeys.MEMBER_USERNAMES);
            // Gson is given whatever s_2.o returns for the key. When Gson yields null the empty
            // set is used, so slot 1 is never null.
            memberUsernames = JsonCodec.gson.fromJson(json, new StringSetTypeToken().getType());
            if (memberUsernames == null) {
                memberUsernames = kotlin.collections.SetsKt.emptySet();
            }
        } else {
            memberUsernames = kotlin.collections.SetsKt.emptySet();
        }
        parameters[1] = memberUsernames;

        Bundle teamArguments = view.getArguments();
        Object teamInfoSet;
        if (teamArguments != null) {
            String json = s_2.o(teamArguments, Destinations.ArgumentKeys.TEAM_INFO_SET);
            // Team info is decoded with ObjectSetTypeToken and gets the same empty-set default in
            // both branches.
            teamInfoSet = JsonCodec.gson.fromJson(json, new ObjectSetTypeToken().getType());
            if (teamInfoSet == null) {
                teamInfoSet = kotlin.collections.SetsKt.emptySet();
            }
        } else {
            teamInfoSet = kotlin.collections.SetsKt.emptySet();
        }
        parameters[2] = teamInfoSet;
        return ParametersHolderKt.parametersOf(parameters);
    }
}
