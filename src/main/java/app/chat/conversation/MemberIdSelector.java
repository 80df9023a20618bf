/*
 * One-argument function that maps a Member to its user name through getUserName. A stateless
 * shared INSTANCE is provided. An argument that is not a Member fails the cast.
 */
package app.chat.conversation;

import app.mission.model.Member;

import app.text.d1_2;

public final class MemberIdSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final MemberIdSelector INSTANCE = new MemberIdSelector();


    public MemberIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Member member = (Member) o;
        d1_2.h(member, "it");
        return member.getUserName();
    }
}
