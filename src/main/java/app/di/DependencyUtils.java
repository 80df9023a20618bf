/*
 * Two static helpers. One reads a typed Koin parameter by position. The other opens a replaceable
 * group and reads LocalDensity from the composer.
 */
package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DependencyUtils {

    /**
     * The scope and the holder, each with its label, go through y0.d1_2.h before the read.
     * elementAt throws when index is not below the number of values the holder has.
     */
    public static Object resolveDependency(Scope factory, String paramName, ParametersHolder holder, String holderName, Class type, int index) {
        y0.d1_2.h(factory, paramName);

        y0.d1_2.h(holder, holderName);

        return holder.elementAt(index, Reflection.getOrCreateKotlinClass(type));
    }

    public static Object readLocal(Composer composer, int key) {
        // The group started here is still open on return.
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }
}
