/*
 * Stateless factory that produces a separate MutableState set to false, using structural equality,
 * whenever it is invoked.
 */
package app.settings;

import androidx.compose.runtime.SnapshotStateKt;

public final class MutedFlagFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Shared singleton; invoke reads nothing from the instance.
     */
    public static final MutedFlagFlowProvider INSTANCE = new MutedFlagFlowProvider();

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public MutedFlagFlowProvider() {
        super(0);
    }
}
