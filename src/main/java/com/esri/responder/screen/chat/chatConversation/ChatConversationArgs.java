/*
 * Builds the Koin parameters for the chat conversation screen as four positional values: mission
 * id, conversation key, member usernames and team info. Each set comes first from the
 * ParticipantsInfo captured at construction. Otherwise it comes from JSON in the fragment's
 * arguments, which are read again on each invoke. Neither set slot is ever null.
 */
package com.esri.responder.screen.chat.chatConversation;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import app.chat.conversation.ChatConversationModel;
import app.config.JsonCodec;
import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class ChatConversationArgs extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ChatConversationView view;
    /**
     * May be null. When it is null, or one of its getters gives null, that set is taken from the
     * arguments instead.
     */
    public final ChatConversationModel.ParticipantsInfo state;

    public ChatConversationArgs(ChatConversationView view, ChatConversationModel.ParticipantsInfo state) {
        super(0);
        this.view = view;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Koin hands these values out by position, so reordering the slots changes which value
        // each consumer receives.
        Object[] parameters = new Object[4];
        parameters[0] = s_2.o(view.getArguments(), Destinations.ArgumentKeys.MISSION_ID);
        Bundle arguments = view.getArguments();
        Object teamInfo = null;
        // Unlike slot 0, this slot is guarded: with no arguments bundle, the conversation key is
        // null.
        parameters[1] = arguments != null ? s_2.m(arguments, Destinations.ArgumentKeys.CONVERSATION_KEY) : null;

        // Prefer the participants from the state, fall back to the JSON in the arguments
        ChatConversationModel.ParticipantsInfo state = this.state;
        Object memberUsernames;
        if (state == null || (memberUsernames = state.getMessageUserNames()) == null) {
            Bundle bundle = view.getArguments();
            String json;
            if (bundle != null && (json = s_2.m(bundle, Destinations.ArgumentKeys.MEMBER_USERNAMES)) != null) {
                // Example: with state null and a stored JSON of ["a","b"], Gson yields a set
                // holding "a" and "b".
                memberUsernames = JsonCodec.gson.fromJson(json, new StringSetTypeToken().getType());
            } else {
                memberUsernames = null;
            }
            // A missing bundle, a null from s_2.m, or JSON that Gson turns into null all end here
            // as the empty set.
            if (memberUsernames == null) {
                memberUsernames = kotlin.collections.SetsKt.emptySet();
            }
        }
        parameters[2] = memberUsernames;

        ChatConversationModel.ParticipantsInfo info = this.state;
        Object teamInfoSet;
        if (info == null || (teamInfoSet = info.getMessageTeamInfo()) == null) {
            Bundle bundle = view.getArguments();
            if (bundle != null) {
                String json = s_2.m(bundle, Destinations.ArgumentKeys.TEAM_INFO_SET);
                if (json != null) {
                    teamInfo = JsonCodec.gson.fromJson(json, new AttachmentSetTypeToken().getType());
                }
            }
            // Same fallback as the usernames: teamInfo stays null unless Gson produced a value,
            // and null becomes the empty set.
            if (teamInfo == null) {
                teamInfoSet = kotlin.collections.SetsKt.emptySet();
            } else {
                teamInfoSet = teamInfo;
            }
        }
        parameters[3] = teamInfoSet;
        return ParametersHolderKt.parametersOf(parameters);
    }
}
