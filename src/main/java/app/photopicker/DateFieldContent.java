package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Member;
import app.mission.model.MemberPresence;
import theme.ThemeDefaults;

/**
 * Wraps DateFieldSlot in ThemeDefaults.ThemedContent and passes member, presences, actions, size
 * and onClick through unchanged.
 */
public final class DateFieldContent extends gd.j_2 implements fd.p_2 {
    public final MissionActions $actions;
    public final fd.a_2<tc.t_2> $onClick;
    public final ag.w0_2<MemberPresence> $presences;
    public final float $size;
    public final Member $this_DatePicker;

    public DateFieldContent(Member member, ag.w0_2<MemberPresence> presences, MissionActions actions, float size,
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
        // Same skip rule as the slot: changed 2 or 6 with composer.s() true draws nothing.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            ThemeDefaults.ThemedContent(false, (fd.p_2) lg.n_2.r(composer, 363334302, new DateFieldSlot(this.$this_DatePicker, this.$presences, this.$actions, this.$size, this.$onClick)), composer, 48, 1);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
