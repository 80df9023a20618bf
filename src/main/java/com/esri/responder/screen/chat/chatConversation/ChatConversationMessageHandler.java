/*
 * Kotlin one-argument callback that wraps a received Message in a MessageReceivedAction. It
 * dispatches that action through the conversation view, which is used as an MviViewFragment.
 */
package com.esri.responder.screen.chat.chatConversation;

import app.chat.conversation.ChatAction;
import app.mission.model.Message;
import app.location2.MviViewFragment;
import app.text.d1_2;

public final class ChatConversationMessageHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChatConversationView view;

    public ChatConversationMessageHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Message */) {
        Message message = (Message) obj;
        d1_2.h(message, "it");
        // The view is held as its MviViewFragment supertype only to call dispatch. One new action
        // is created per message.
        MviViewFragment fragment = this.view;
        ChatAction.MessageReceivedAction action = new ChatAction.MessageReceivedAction(message);
        fragment.dispatch(action);
        return kotlin.Unit.INSTANCE;
    }
}
