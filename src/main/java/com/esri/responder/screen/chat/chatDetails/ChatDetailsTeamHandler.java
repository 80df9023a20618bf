package com.esri.responder.screen.chat.chatDetails;

import app.di2.SelectionTarget;
import fd.l_2;
import gd.j_2;
import app.mission.model.Member;
import app.location2.MviViewFragment;
import tc.t_2;
import app.text.d1_2;

/**
 * Despite the class name, this takes a Member and dispatches a MemberSelection to the details
 * view.
 */
public final class ChatDetailsTeamHandler extends j_2 implements l_2 {
    public final ChatDetailsView view;

    public ChatDetailsTeamHandler(ChatDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object I(Object obj/* Member */) {
        Member member = (Member) obj;
        d1_2.h(member, "it");
        MviViewFragment fragment = this.view;
        SelectionTarget.MemberSelection selection = new SelectionTarget.MemberSelection(member);
        fragment.dispatch(selection);
        return t_2.a;
    }
}
