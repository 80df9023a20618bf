package app.evvono.list;

import app.mission.model.Member;

import fd.a_2;

import gd.j_2;

import tc.t_2;

/**
 * No-argument callback that passes the captured member to the adapter's onMemberClick handler.
 */
public final class KickMemberAction extends j_2 implements a_2 {
    public final EvvoNoAdapter adapter;
    public final Member member;

    public KickMemberAction(EvvoNoAdapter evvoNoAdapter, Member member) {
        super(0);
        this.adapter = evvoNoAdapter;
        this.member = member;
    }

    @Override
    public final Object x() {
        this.adapter.onMemberClick.I(this.member);
        return t_2.a;
    }
}
