package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Team;

/**
 * Draws a team's avatar circle, clickable through DismissAction2 only when onClick is non-null.
 */
public final class IconButtonSlot extends gd.j_2 implements fd.p_2 {
    public final MissionActions $actions;
    public final fd.a_2<tc.t_2> $onClick;
    public final float $size;
    public final Team $this_IconButton;

    public IconButtonSlot(Team team, MissionActions actions, float size, fd.a_2<tc.t_2> onClick) {
        super(2);
        this.$this_IconButton = team;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object p0(Object composerArg, Object changedArg) {
        d1.g_2 composer = (d1.g_2) composerArg;
        o1.h_2 modifier;
        // Mask 11 drops the 4 bit. Changed 2 or 6 with composer.s() true skips drawing, while 3
        // always draws.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            Team team = this.$this_IconButton;
            MissionActions actions = this.$actions;
            float size = this.$size;
            fd.a_2<tc.t_2> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(o1.h_2.a_2.a, false, new DismissAction2(onClick), 7)) == null) {
                modifier = o1.h_2.a_2.a;
            }
            AvatarComposeViewKt.TeamAvatarCircle(team, actions, size, 0L, modifier, composer, 8, 8);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
