package com.esri.responder.screen.chat.chatConversation;

import app.chat.conversation.ChatAction;
import app.mission.model.Team;
import app.location2.MviViewFragment;
import tc.t_2;
import app.text.d1_2;

/**
 * Wraps the chosen Team in a TeamAction and dispatches it to the conversation view.
 */
public final class ChatConversationReactionHandler extends gd.j_2 implements fd.l_2 {
    public final ChatConversationView view;

    public ChatConversationReactionHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object I(Object obj/* Team */) {
        Team team = (Team) obj;
        d1_2.h(team, "it");
        MviViewFragment fragment = this.view;
        // Each call dispatches exactly one action and keeps nothing.
        ChatAction.TeamAction action = new ChatAction.TeamAction(team);
        fragment.dispatch(action);
        return t_2.a;
    }
}
