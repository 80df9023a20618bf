package com.esri.responder.screen.evvoNo.evvoNoList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.evvono.list.TeamListItem;

import app.mission.model.Member;

import app.location2.MviViewFragment;

/**
 * Click callback for a member. It passes the member to the view as a
 * TeamListItem.MemberEdited event; invoke only wraps handle to return Unit.
 */
public final class MemberClickHandler extends Lambda<Unit> implements Function1<Member, Unit> {
    public final EvvoNoListView view;

    public MemberClickHandler(EvvoNoListView evvoNoListView) {
        super(1);
        this.view = evvoNoListView;
    }

    @Override
    public final Unit invoke(Member member) {
        handle(member);
        return Unit.INSTANCE;
    }

    public final void handle(Member member) {
        MviViewFragment mviView = this.view;
        mviView.dispatch(new TeamListItem.MemberEdited(member));
    }
}
