/*
 * Factory for Modifier.composed that adds nothing. It opens a replaceable group with a fixed key,
 * closes it at once and returns the receiver unchanged, so applying it leaves the modifier chain
 * as it was.
 */
package app.photopicker;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;

public final class ComposedModifierPassthrough extends Lambda implements Function3 {
    /**
     * Shared instance. The lambda captures no state, so one object serves every call.
     */
    public static final ComposedModifierPassthrough INSTANCE = new ComposedModifierPassthrough();

    public ComposedModifierPassthrough() {
        super(3);
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        Modifier modifier = (Modifier) o;
        Composer composer = (Composer) o2;
        ((Number) o3).intValue();
        Intrinsics.checkNotNullParameter(modifier, "$this$composed");
        // The empty group still has to be started and ended as a pair to keep the composer's group
        // structure balanced.
        composer.startReplaceableGroup(2114642128);
        composer.endReplaceableGroup();
        return modifier;
    }
}
