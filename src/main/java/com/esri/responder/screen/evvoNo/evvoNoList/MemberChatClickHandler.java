/*
 * Click callback for a member that forwards the member to the list view as a
 * TeamListItem.MemberRemoved event.
 */
package com.esri.responder.screen.evvoNo.evvoNoList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.evvono.list.TeamListItem;

import app.mission.model.Member;

import app.location2.MviViewFragment;

public final class MemberChatClickHandler extends Lambda<Unit> implements Function1<Member, Unit> {
    public final EvvoNoListView view;

    public MemberChatClickHandler(EvvoNoListView evvoNoListView) {
        super(1);
        this.view = evvoNoListView;
    }

    @Override
    public final Unit invoke(Member member) {
        // invoke only adapts handle to the Function1 contract by returning Unit.
        handle(member);
        return Unit.INSTANCE;
    }

    public final void handle(Member member) {
        // The assignment shows EvvoNoListView is an MviViewFragment, so the event goes through
        // that type's dispatch.
        MviViewFragment mviView = this.view;
        mviView.dispatch(new TeamListItem.MemberRemoved(member));
    }
}
