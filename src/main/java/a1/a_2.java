package a1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

/**
 * R8 outline of a layout node's updates: stops reusing, sets its measure policy, density, layout direction and
 * view configuration, then hands back the updater for its modifier.
 */
public final class a_2 {
    public static SkippableUpdater a(Composer c1, Composer c2, MeasurePolicy policy, Function2 setPolicy, Composer c3,
            Density density, Function2 setDensity, Composer c4, LayoutDirection direction, Function2 setDirection,
            Composer c5, ViewConfiguration configuration, Function2 setConfiguration, Composer c6) {
        c1.disableReusing();
        d1.n2_2.a(c2, policy, setPolicy);
        d1.n2_2.a(c3, density, setDensity);
        d1.n2_2.a(c4, direction, setDirection);
        return androidx.activity.k_2.a(c5, configuration, setConfiguration, c6);
    }
}
