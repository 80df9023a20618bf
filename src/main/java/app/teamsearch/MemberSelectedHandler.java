/*
 * Turns a picked Member into a SearchAction.MemberAction and passes it to dispatch on the
 * TeamSearchFragment held in viewModel, which is typed here as MviBottomSheetDialog. It returns
 * Unit so that it fits a Kotlin one-argument callback.
 */
package app.teamsearch;

import app.location2.MviBottomSheetDialog;

import app.text.d1_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.mission.model.Member;

public final class MemberSelectedHandler extends Lambda implements Function1 {

    public final TeamSearchFragment viewModel;

    public MemberSelectedHandler(TeamSearchFragment viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        Member member = (Member) p1;
        d1_2.h(member, "it");
        MviBottomSheetDialog viewModel = this.viewModel;
        SearchAction.MemberAction action = new SearchAction.MemberAction(member);
        int classInit = TeamSearchFragment.CLASS_INIT_TRIGGER;
        viewModel.dispatch(action);
        return Unit.INSTANCE;
    }
}
