package e;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** R8-merged holder: I = ComposablesKt.invalidApplier, S = painterResource. */
public final class d_2 {
    public static void I() {
        ComposablesKt.invalidApplier();
    }

    public static Painter S(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter S(int id, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
