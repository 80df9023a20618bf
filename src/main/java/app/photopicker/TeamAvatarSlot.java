/*
 * The composable body that draws AvatarComposeViewKt.TeamAvatarCircle for the captured team, with
 * the actions, the size and a modifier. The modifier comes from p0.r_2.d with a DismissAction2
 * around onClick. If onClick is null or that call returns null, it falls back to
 * Modifier.Companion. The fields are copied to locals first.
 */
package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Team;

public final class TeamAvatarSlot extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MissionActions $actions;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final float $size;
    /**
     * The Team passed as the constructor's first argument; it reaches TeamAvatarCircle unchanged.
     */
    public final Team $this_IconButton;

    public TeamAvatarSlot(Team team, MissionActions actions, float size, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(2);
        this.$this_IconButton = team;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.ui.Modifier modifier;
        // Draws unless the changed flags masked with 11 equal 2 while the composer is skipping.
        // Otherwise skipToGroupEnd keeps what was drawn before.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            Team team = this.$this_IconButton;
            MissionActions actions = this.$actions;
            float size = this.$size;
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(androidx.compose.ui.Modifier.Companion, false, new DismissAction2(onClick), 7)) == null) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            // 0L fills the fourth parameter, and 8 and 8 are the trailing int arguments.
            AvatarComposeViewKt.TeamAvatarCircle(team, actions, size, 0L, modifier, composer, 8, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
