/*
 * Kotlin one-argument callback that wraps a Member in a ChatAction.MemberAction and dispatches it
 * through the conversation view.
 */
package com.esri.responder.screen.chat.chatConversation;

import app.chat.conversation.ChatAction;
import app.mission.model.Member;
import app.location2.MviViewFragment;
import app.text.d1_2;

public final class ChatConversationSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ChatConversationView view;

    public ChatConversationSelectHandler(ChatConversationView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Member */) {
        // Any argument other than a Member fails this cast with ClassCastException before anything
        // is dispatched.
        Member member = (Member) obj;
        d1_2.h(member, "it");
        MviViewFragment fragment = this.view;
        ChatAction.MemberAction action = new ChatAction.MemberAction(member);
        fragment.dispatch(action);
        return kotlin.Unit.INSTANCE;
    }
}
