package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Team;
import theme.ThemeDefaults;

/**
 * Wraps IconButtonSlot in ThemeDefaults.ThemedContent and passes team, actions, size and onClick
 * through unchanged.
 */
public final class IconButtonContent extends gd.j_2 implements fd.p_2 {
    public final MissionActions $actions;
    public final fd.a_2<tc.t_2> $onClick;
    public final float $size;
    public final Team $this_IconButton;

    public IconButtonContent(Team team, MissionActions actions, float size, fd.a_2<tc.t_2> onClick) {
        super(2);
        this.$this_IconButton = team;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object p0(Object composerArg, Object changedArg) {
        d1.g_2 composer = (d1.g_2) composerArg;
        // Skips only when changed masked with 11 is 2 and composer.s() is true.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            ThemeDefaults.ThemedContent(false, (fd.p_2) lg.n_2.r(composer, 392530638, new IconButtonSlot(this.$this_IconButton, this.$actions, this.$size, this.$onClick)), composer, 48, 1);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
