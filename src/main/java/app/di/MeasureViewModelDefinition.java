/*
 * A Koin viewModel definition that hands the scope and the parameter holder, with their labels, to
 * y0.d1_2.h. It then constructs a MeasureViewModel with no arguments, a new one on each call.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import measure.MeasureViewModel;

public final class MeasureViewModelDefinition extends Lambda implements Function2 {
    public static final MeasureViewModelDefinition INSTANCE = new MeasureViewModelDefinition();

    public MeasureViewModelDefinition() {
        // Arity 2 matches Function2's invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        y0.d1_2.h(paramsFactory, "$this$viewModel");
        y0.d1_2.h(paramsHolder, "it");
        return new MeasureViewModel();
    }
}
