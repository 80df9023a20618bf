/*
 * Adapts a one-argument function to the view model: each Action passed to invoke is null-checked,
 * dispatched to the handler's view model, and Unit is returned.
 */
package app.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import mvi.Action;
import mvi.MviViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardActionLambda extends Lambda implements Function1 {
    public final ActionMapper handler;

    public ForwardActionLambda(ActionMapper actionMapper) {
        super(1);
        this.handler = actionMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        Action action = (Action) obj;
        // A null action throws here, with the parameter named it, before anything is dispatched.
        Intrinsics.checkNotNullParameter(action, "it");
        this.handler.getViewModel().dispatch(action);
        return Unit.INSTANCE;
    }
}
