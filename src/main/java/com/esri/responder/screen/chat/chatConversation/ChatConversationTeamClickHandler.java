/*
 * Kotlin one-argument callback that turns a Team into a ChatAction.TeamAction, dispatches it
 * through the conversation view and returns Unit.
 */
package com.esri.responder.screen.chat.chatConversation;

import app.chat.conversation.ChatAction;
import app.mission.model.Team;
import app.location2.MviViewFragment;
import app.text.d1_2;

public final class ChatConversationTeamClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChatConversationView view;

    public ChatConversationTeamClickHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Team */) {
        Team team = (Team) obj;
        d1_2.h(team, "it");
        MviViewFragment fragment = this.view;
        // A fresh TeamAction is built on every call, so repeated clicks on the same team dispatch
        // repeated actions.
        ChatAction.TeamAction action = new ChatAction.TeamAction(team);
        fragment.dispatch(action);
        return kotlin.Unit.INSTANCE;
    }
}
