/*
 * Composable content for a member avatar. When a call is not skipped, it renders
 * ThemeDefaults.ThemedContent around a composableLambda, built under a fixed key, that holds a
 * fresh MemberAvatarSlot. The slot carries the same five captured values. Nothing is transformed
 * here; drawing and click handling happen in MemberAvatarSlot.
 */
package app.photopicker;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.mission5.MissionActions;
import app.mission.model.Member;
import app.mission.model.MemberPresence;
import theme.ThemeDefaults;

/**
 * Wraps MemberAvatarSlot in ThemeDefaults.ThemedContent and passes member, presences, actions, size
 * and onClick through unchanged.
 */
public final class MemberAvatarContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MissionActions $actions;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final kotlinx.coroutines.flow.StateFlow<MemberPresence> $presences;
    public final float $size;
    /**
     * Holds the Member given to the constructor, whatever the field's name suggests. It becomes
     * the slot's first argument.
     */
    public final Member $this_DatePicker;

    public MemberAvatarContent(Member member, kotlinx.coroutines.flow.StateFlow<MemberPresence> presences, MissionActions actions, float size,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        super(2);
        this.$this_DatePicker = member;
        this.$presences = presences;
        this.$actions = actions;
        this.$size = size;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when the changed flags masked with 11 equal 2 and the composer is skipping.
        // skipToGroupEnd then keeps the prior output.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            ThemeDefaults.ThemedContent(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambda(composer, 363334302, true, new MemberAvatarSlot(this.$this_DatePicker, this.$presences, this.$actions, this.$size, this.$onClick)), composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
