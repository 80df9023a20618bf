/*
 * Kotlin one-argument callback for the chat details screen that dispatches a
 * SelectionTarget.TeamSelection. It mirrors the member handler, but for teams.
 */
package com.esri.responder.screen.chat.chatDetails;

import app.di2.SelectionTarget;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.mission.model.Team;
import app.location2.MviViewFragment;
import app.text.d1_2;

/**
 * This takes a Team and dispatches a TeamSelection to the details view.
 */
public final class ChatDetailsTeamClickHandler extends Lambda implements Function1 {
    public final ChatDetailsView view;

    public ChatDetailsTeamClickHandler(ChatDetailsView view) {
        super(1);
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj/* Team */) {
        // The cast rejects non-Team arguments with ClassCastException. Each call dispatches one
        // new selection and returns Unit.
        Team team = (Team) obj;
        d1_2.h(team, "it");
        MviViewFragment fragment = this.view;
        SelectionTarget.TeamSelection selection = new SelectionTarget.TeamSelection(team);
        fragment.dispatch(selection);
        return kotlin.Unit.INSTANCE;
    }
}
