package args;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * R8 holder of Koin's parametersOf: the screens hand their arguments to their view model's
 * definition through it.
 */
public final class ArgsFactory {
    private ArgsFactory() {
    }

    public static ParametersHolder of(Object[] values) {
        return ParametersHolderKt.parametersOf(values);
    }

    public static ParametersHolder argsOf(Object[] values) {
        return ParametersHolderKt.parametersOf(values);
    }
}
