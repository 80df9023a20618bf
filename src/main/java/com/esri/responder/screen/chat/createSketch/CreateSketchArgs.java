package com.esri.responder.screen.chat.createSketch;

import androidx.compose.ui.platform.s_2;

import com.google.gson.Gson;

import gd.j_2;
import json.JsonCodec;
import navigation.Destinations;
import uc.x_2;

/**
 * Builds five positional parameters for the sketch screen straight from the arguments.
 */
public final class CreateSketchArgs extends j_2 implements fd.a_2 {
    public final CreateSketchView view;

    public CreateSketchArgs(CreateSketchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object x() {
        Object[] parameters = new Object[5];
        parameters[0] = s_2.o(view.getArguments(), Destinations.Argument.MISSION_ID);
        // Boolean.parseBoolean gives true only for "true" in any case: "TRUE" gives true; "yes" or
        // null gives false.
        parameters[1] = Boolean.parseBoolean(s_2.o(view.getArguments(), Destinations.Argument.SKETCH_POINT_MODE));
        parameters[2] = s_2.o(view.getArguments(), Destinations.Argument.CONVERSATION_KEY);
        String memberUsernames = s_2.o(view.getArguments(), Destinations.Argument.MEMBER_USERNAMES);
        Gson gson = JsonCodec.mGson;
        Object members = gson.fromJson(memberUsernames, new SetOfStringTypeToken().getType());
        // JSON that parses to null becomes x_2.a, and so does team info below.
        parameters[3] = members == null ? x_2.a : members;
        Object teamInfo = gson.fromJson(s_2.o(view.getArguments(), Destinations.Argument.TEAM_INFO_SET), new SketchSetTypeToken().getType());
        parameters[4] = teamInfo == null ? x_2.a : teamInfo;
        return ch.c_2.q(parameters);
    }
}
