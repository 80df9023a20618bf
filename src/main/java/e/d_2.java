/*
 * Static Java entry points into Compose functions, so Java code can call them with an explicit
 * Composer.
 */
package e;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * R8-merged holder: I = ComposablesKt.invalidApplier, S = painterResource, D =
 * rememberNestedScrollInteropConnection() (the host view defaults to LocalView; e.c_2.D hands on).
 */
public final class d_2 {
    public static void I() {
        ComposablesKt.invalidApplier();
    }

    /**
     * Passes the caller's changed bits straight through.
     */
    public static Painter S(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    /**
     * Overload for callers that have no changed bits; it passes 0.
     */
    public static Painter S(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }

    public static NestedScrollConnection D(Composer composer) {
        // The null host view together with the trailing default mask 1 makes the first parameter
        // take its default. The 0 means no changed bits.
        return NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, composer, 0, 1);
    }
}
