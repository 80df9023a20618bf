package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

/**
 * R8 outline of a layout's start: opens the replaceable group of [key] and reads the current
 * density.
 */
public final class y_2 {
    private y_2() {
    }

    public static Density a(Composer composer, int key) {
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }
}
