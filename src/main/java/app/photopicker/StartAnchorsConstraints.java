/*
 * Constraint block for constrainAs that links an element's start to the parent's start and its top
 * and bottom to the parent's top and bottom, with zero margins. This places the element at the
 * start edge, centred vertically. It is the counterpart of EndAnchorsConstraints, and
 * AnimatedOpenCloseContent uses it to place its label.
 */
package app.photopicker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.constraintlayout.compose.ConstrainScope;
import h3.HorizontalAnchorable;
import h3.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StartAnchorsConstraints extends Lambda implements Function1 {
    /**
     * Single shared instance, since the block captures no state.
     */
    public static final StartAnchorsConstraints INSTANCE = new StartAnchorsConstraints();

    @Override
    public final Object invoke(Object o) {
        ConstrainScope scope = (ConstrainScope) o;
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        VerticalAnchorable.DefaultImpls.linkTo$default(scope.getStart(), scope.getParent().getStart(), 0.0F, 0.0F, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo$default(scope.getTop(), scope.getParent().getTop(), 0.0F, 0.0F, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo$default(scope.getBottom(), scope.getParent().getBottom(), 0.0F, 0.0F, 6, null);
        return Unit.INSTANCE;
    }

    public StartAnchorsConstraints() {
        super(1);
    }
}
