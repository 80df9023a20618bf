/*
 * Kotlin one-argument callback. Unlike the conversation handlers, it dispatches a SelectionTarget
 * rather than a ChatAction, through the details view as an MviViewFragment.
 */
package com.esri.responder.screen.chat.chatDetails;

import app.di2.SelectionTarget;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.mission.model.Member;
import app.location2.MviViewFragment;
import app.text.d1_2;

/**
 * This takes a Member and dispatches a MemberSelection to the details
 * view.
 */
public final class ChatDetailsMemberClickHandler extends Lambda implements Function1 {
    public final ChatDetailsView view;

    public ChatDetailsMemberClickHandler(ChatDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Member */) {
        // A non-Member argument fails this cast with ClassCastException. On success the call
        // returns Unit, as Function1 requires.
        Member member = (Member) obj;
        d1_2.h(member, "it");
        MviViewFragment fragment = this.view;
        SelectionTarget.MemberSelection selection = new SelectionTarget.MemberSelection(member);
        fragment.dispatch(selection);
        return kotlin.Unit.INSTANCE;
    }
}
