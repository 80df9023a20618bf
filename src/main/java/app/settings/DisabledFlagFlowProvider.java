/*
 * Stateless factory that returns a new MutableState holding false, compared with structural
 * equality, on every call.
 */
package app.settings;

import androidx.compose.runtime.SnapshotStateKt;

public final class DisabledFlagFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * One shared instance is enough because invoke reads no fields.
     */
    public static final DisabledFlagFlowProvider INSTANCE = new DisabledFlagFlowProvider();

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    public DisabledFlagFlowProvider() {
        super(0);
    }
}
