package com.esri.responder.screen.chat.chatDetails;

import app.di2.SelectionTarget;
import fd.l_2;
import gd.j_2;
import app.mission.model.Team;
import app.location2.MviViewFragment;
import tc.t_2;
import app.text.d1_2;

/**
 * Despite the class name, this takes a Team and dispatches a TeamSelection to the details view.
 */
public final class ChatDetailsMemberHandler extends j_2 implements l_2 {
    public final ChatDetailsView view;

    public ChatDetailsMemberHandler(ChatDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object I(Object obj/* Team */) {
        Team team = (Team) obj;
        d1_2.h(team, "it");
        MviViewFragment fragment = this.view;
        SelectionTarget.TeamSelection selection = new SelectionTarget.TeamSelection(team);
        fragment.dispatch(selection);
        return t_2.a;
    }
}
