/*
 * Composable content for a team avatar. When a call is not skipped, it builds a fresh
 * TeamAvatarSlot from the four captured values. It wraps the slot in composableLambda under a
 * fixed key and renders it inside ThemeDefaults.ThemedContent. All drawing and click wiring live
 * in TeamAvatarSlot.
 */
package app.photopicker;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.mission5.MissionActions;
import app.mission.model.Team;
import theme.ThemeDefaults;

/**
 * Wraps TeamAvatarSlot in ThemeDefaults.ThemedContent and passes team, actions, size and onClick
 * through unchanged.
 */
public final class TeamAvatarContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MissionActions $actions;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final float $size;
    /**
     * Holds the Team given to the constructor, whatever the field's name suggests. It becomes the
     * slot's first argument.
     */
    public final Team $this_IconButton;

    public TeamAvatarContent(Team team, MissionActions actions, float size, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(2);
        this.$this_IconButton = team;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when the changed flags masked with 11 equal 2 and the composer is skipping.
        // skipToGroupEnd then keeps the earlier output.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            ThemeDefaults.ThemedContent(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 392530638, true, new TeamAvatarSlot(this.$this_IconButton, this.$actions, this.$size, this.$onClick)), composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
