package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Member;
import app.mission.model.MemberPresence;

/**
 * Draws a member's avatar circle, clickable through ConfirmAction only when onClick is non-null.
 */
public final class DateFieldSlot extends gd.j_2 implements fd.p_2 {
    public final MissionActions $actions;
    public final fd.a_2<tc.t_2> $onClick;
    public final ag.w0_2<MemberPresence> $presences;
    public final float $size;
    public final Member $this_DatePicker;

    public DateFieldSlot(Member member, ag.w0_2<MemberPresence> presences, MissionActions actions, float size,
            fd.a_2<tc.t_2> onClick) {
        super(2);
        this.$this_DatePicker = member;
        this.$presences = presences;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object p0(Object composerArg, Object changedArg) {
        d1.g_2 composer = (d1.g_2) composerArg;
        o1.h_2 modifier;
        // Drawing is skipped only when the flags masked with 11 equal 2 and composer.s() is true.
        // The mask drops the 4 bit, so 2 and 6 both give 2, while 3 gives 3 and always draws.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            Member member = this.$this_DatePicker;
            ag.w0_2<MemberPresence> presences = this.$presences;
            MissionActions actions = this.$actions;
            float size = this.$size;
            fd.a_2<tc.t_2> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(o1.h_2.a_2.a, false, new ConfirmAction(onClick), 7)) == null) {
                modifier = o1.h_2.a_2.a;
            }
            AvatarComposeViewKt.MemberAvatarCircle(member, presences, actions, size, 0L, modifier, composer, 64, 16);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
