package g6;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * R8 outline of a layout node's updates (as a1.a_2 with the node's companion handed in): stops
 * reusing, sets its measure policy, density, layout direction and view configuration, then hands
 * back the updater for its modifier.
 */
public final class x_2 {
    private x_2() {
    }

    public static SkippableUpdater a(Composer c1, Composer c2, ComposeUiNode.Companion node, Composer c3, MeasurePolicy policy,
            Composer c4, Density density, Composer c5, LayoutDirection direction, Composer c6,
            ViewConfiguration configuration, Composer c7, Composer c8) {
        c1.disableReusing();
        d1.n2_2.a(c2, policy, node.getSetMeasurePolicy());
        d1.n2_2.a(c3, density, node.getSetDensity());
        d1.n2_2.a(c4, direction, node.getSetLayoutDirection());
        return androidx.activity.k_2.a(c6, configuration, node.getSetViewConfiguration(), c8);
    }
}
