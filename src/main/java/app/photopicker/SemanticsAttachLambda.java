/*
 * Semantics block that attaches the ConstraintLayout Measurer to a node as its design-info
 * provider through ToolingUtilsKt.setDesignInfoProvider. This lets tooling read layout information
 * from that Measurer.
 */
package app.photopicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.Measurer;
import androidx.constraintlayout.compose.ToolingUtilsKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SemanticsAttachLambda extends Lambda implements Function1 {
    /**
     * The same Measurer instance is set on every node this block is applied to.
     */
    public final Measurer measurer;

    @Override
    public final Object invoke(Object o) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        ToolingUtilsKt.setDesignInfoProvider(receiver, measurer);
        return Unit.INSTANCE;
    }

    public SemanticsAttachLambda(Measurer measurer) {
        super(1);
        this.measurer = measurer;
    }
}
