package ch;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * R8-merged holder of Koin's parameter helper under the name the screens' argument providers
 * call: q is parametersOf.
 */
public final class c_2 {
    private c_2() {
    }

    public static ParametersHolder q(Object... parameters) {
        return ParametersHolderKt.parametersOf(parameters);
    }
}
