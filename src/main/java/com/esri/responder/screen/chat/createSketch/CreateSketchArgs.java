/*
 * Builds five positional Koin parameters for the sketch creation screen from the fragment's
 * arguments: mission id, conversation key, member usernames, team info and point mode. The slots
 * are filled out of order. parametersOf keeps each value at its index, not in the order it was
 * assigned.
 */
package com.esri.responder.screen.chat.createSketch;

import androidx.compose.ui.platform.s_2;

import com.google.gson.Gson;

import app.config.JsonCodec;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import navigation.Destinations;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class CreateSketchArgs extends Lambda<ParametersHolder> implements Function0<ParametersHolder> {
    public final CreateSketchView view;

    public CreateSketchArgs(CreateSketchView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final ParametersHolder invoke() {
        Object[] parameters = new Object[5];
        parameters[0] = s_2.o(view.getArguments(), Destinations.ArgumentKeys.MISSION_ID);
        // Boolean.parseBoolean gives true only for "true" in any letter case. Null or any other
        // text gives false.
        parameters[4] = Boolean.parseBoolean(s_2.o(view.getArguments(), Destinations.ArgumentKeys.SKETCH_POINT_MODE));
        parameters[1] = s_2.o(view.getArguments(), Destinations.ArgumentKeys.CONVERSATION_KEY);
        String memberUsernames = s_2.o(view.getArguments(), Destinations.ArgumentKeys.MEMBER_USERNAMES);
        Gson gson = JsonCodec.gson;
        // Usernames are decoded as a set of strings and team info with SketchSetTypeToken, both
        // through the shared Gson instance.
        Object members = gson.fromJson(memberUsernames, new SetOfStringTypeToken().getType());
        // JSON that parses to null becomes the empty set, and so does team info below.
        parameters[2] = members == null ? EmptySet.INSTANCE : members;
        Object teamInfo = gson.fromJson(s_2.o(view.getArguments(), Destinations.ArgumentKeys.TEAM_INFO_SET), new SketchSetTypeToken().getType());
        parameters[3] = teamInfo == null ? EmptySet.INSTANCE : teamInfo;
        return ParametersHolderKt.parametersOf(parameters);
    }
}
