package com.esri.responder.screen.chat.chatDetails;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import gd.j_2;
import json.JsonCodec;
import navigation.Destinations;
import uc.x_2;

/**
 * Builds three positional parameters for the details screen: mission id, member usernames and team
 * info. Nothing comes from view state.
 */
public final class ChatDetailsArgs extends j_2 implements fd.a_2 {
    public final ChatDetailsView view;

    public ChatDetailsArgs(ChatDetailsView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object x() {
        Object[] parameters = new Object[3];
        Bundle arguments = view.getArguments();
        parameters[0] = arguments != null ? s_2.o(arguments, Destinations.Argument.MISSION_ID) : null;

        Bundle memberArguments = view.getArguments();
        Object memberUsernames;
        // A missing bundle and JSON that parses to null both fall back to x_2.a.
        if (memberArguments != null) {
            String json = s_2.o(memberArguments, Destinations.Argument.MEMBER_USERNAMES);
            memberUsernames = JsonCodec.mGson.fromJson(json, new StringSetTypeToken().getType());
            if (memberUsernames == null) {
                memberUsernames = x_2.a;
            }
        } else {
            memberUsernames = x_2.a;
        }
        parameters[1] = memberUsernames;

        Bundle teamArguments = view.getArguments();
        Object teamInfoSet;
        // Team info follows the same fallback rule as member usernames.
        if (teamArguments != null) {
            String json = s_2.o(teamArguments, Destinations.Argument.TEAM_INFO_SET);
            teamInfoSet = JsonCodec.mGson.fromJson(json, new ObjectSetTypeToken().getType());
            if (teamInfoSet == null) {
                teamInfoSet = x_2.a;
            }
        } else {
            teamInfoSet = x_2.a;
        }
        parameters[2] = teamInfoSet;
        return ch.c_2.q(parameters);
    }
}
