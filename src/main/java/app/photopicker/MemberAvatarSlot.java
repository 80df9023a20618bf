/*
 * The composable body that draws AvatarComposeViewKt.MemberAvatarCircle for the captured member.
 * It passes along the presences flow, the actions, the size and a modifier. The modifier comes
 * from p0.r_2.d with a ConfirmAction around onClick, or is Modifier.Companion when onClick is null
 * or that call yields null. All five fields are copied to locals first.
 */
package app.photopicker;

import app.mission5.MissionActions;
import app.mission.model.Member;
import app.mission.model.MemberPresence;

public final class MemberAvatarSlot extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MissionActions $actions;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onClick;
    public final kotlinx.coroutines.flow.StateFlow<MemberPresence> $presences;
    public final float $size;
    /**
     * The Member passed as the constructor's first argument; it goes to MemberAvatarCircle
     * unchanged.
     */
    public final Member $this_DatePicker;

    public MemberAvatarSlot(Member member, kotlinx.coroutines.flow.StateFlow<MemberPresence> presences, MissionActions actions, float size,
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
        androidx.compose.ui.Modifier modifier;
        // Draws unless the changed flags masked with 11 equal 2 while the composer is skipping.
        // Otherwise skipToGroupEnd reuses the last output.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            Member member = this.$this_DatePicker;
            kotlinx.coroutines.flow.StateFlow<MemberPresence> presences = this.$presences;
            MissionActions actions = this.$actions;
            float size = this.$size;
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(androidx.compose.ui.Modifier.Companion, false, new ConfirmAction(onClick), 7)) == null) {
                modifier = androidx.compose.ui.Modifier.Companion;
            }
            // Passes the StateFlow itself rather than its current value. 0L fills the fifth
            // parameter, and 64 and 16 are the trailing int arguments.
            AvatarComposeViewKt.MemberAvatarCircle(member, presences, actions, size, 0L, modifier, composer, 64, 16);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
