/*
 * Constraint block for constrainAs. It links an element's top and bottom to the parent's top and
 * bottom and its end to the parent's end, all with zero margins. The element therefore sits at the
 * end edge, centred vertically. AnimatedOpenCloseContent uses it to place its icon.
 */
package app.photopicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainScope;
import h3.HorizontalAnchorable;
import h3.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EndAnchorsConstraints extends Lambda implements Function1 {
    /**
     * Stateless singleton shared by every caller, since the block captures nothing.
     */
    public static final EndAnchorsConstraints INSTANCE = new EndAnchorsConstraints();

    @Override
    public final Object invoke(Object o) {
        ConstrainScope scope = (ConstrainScope) o;
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        HorizontalAnchorable.DefaultImpls.linkTo$default(scope.getTop(), scope.getParent().getTop(), 0.0F, 0.0F, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo$default(scope.getBottom(), scope.getParent().getBottom(), 0.0F, 0.0F, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo$default(scope.getEnd(), scope.getParent().getEnd(), 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }

    public EndAnchorsConstraints() {
        super(1);
    }
}
