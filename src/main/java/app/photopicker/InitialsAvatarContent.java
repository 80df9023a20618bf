/*
 * A composable two-argument body. When a call is not skipped, it builds a fresh InitialsAvatarSlot
 * from the four captured values. It wraps the slot with ComposableLambdaKt.composableLambda under
 * a fixed key and hands it to ThemeDefaults.ThemedContent. The slot does all the drawing and click
 * handling.
 */
package app.photopicker;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import theme.ThemeDefaults;

/**
 * Wraps InitialsAvatarSlot in ThemeDefaults.ThemedContent and passes title, subtitle, padding and onClick
 * through unchanged.
 */
public final class InitialsAvatarContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final float $padding;
    public final String $subtitle;
    public final String $title;

    public InitialsAvatarContent(String title, String subtitle, float padding, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(2);
        this.$title = title;
        this.$subtitle = subtitle;
        this.$padding = padding;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Redraws unless the changed flags masked with 11 equal 2 and the composer allows
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            ThemeDefaults.ThemedContent(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 662625451, true, new InitialsAvatarSlot(this.$title, this.$subtitle, this.$padding, this.$onClick)), composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
