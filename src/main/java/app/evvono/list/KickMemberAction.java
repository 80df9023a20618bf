/*
 * Zero-argument callback that captures an adapter and a member. Each invoke forwards that member
 * to the adapter's onMemberClick handler, then returns Unit, as a Kotlin Function0 must.
 */
package app.evvono.list;

import app.mission.model.Member;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class KickMemberAction extends Lambda implements Function0 {
    public final EvvoNoAdapter adapter;
    public final Member member;

    public KickMemberAction(EvvoNoAdapter evvoNoAdapter, Member member) {
        super(0);
        this.adapter = evvoNoAdapter;
        this.member = member;
    }

    @Override
    public final Object invoke() {
        this.adapter.onMemberClick.invoke(this.member);
        return Unit.INSTANCE;
    }
}
