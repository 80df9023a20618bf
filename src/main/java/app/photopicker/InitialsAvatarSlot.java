/*
 * The composable body that draws AvatarComposeViewKt.InitialsAvatar from the captured title,
 * subtitle and padding. The modifier comes from p0.r_2.d with a CancelAction around onClick. If
 * onClick is null or that call returns null, the bare Modifier.Companion is used instead. The
 * fields are read into locals before use.
 */
package app.photopicker;

public final class InitialsAvatarSlot extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final float $padding;
    public final String $subtitle;
    public final String $title;

    public InitialsAvatarSlot(String title, String subtitle, float padding, kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(2);
        this.$title = title;
        this.$subtitle = subtitle;
        this.$padding = padding;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        androidx.compose.ui.Modifier modifier;
        // Draws unless the changed flags masked with 11 equal 2 and the composer is skipping.
        // Otherwise skipToGroupEnd leaves the earlier result in place.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            String title = this.$title;
            String subtitle = this.$subtitle;
            float padding = this.$padding;
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(androidx.compose.ui.Modifier.Companion, false, new CancelAction(onClick), 7)) == null) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            // null and 0L fill the third and fifth parameters. The trailing 0 and 20 are passed as
            // the call's int arguments.
            AvatarComposeViewKt.InitialsAvatar(title, subtitle, null, padding, 0L, modifier, composer, 0, 20);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
