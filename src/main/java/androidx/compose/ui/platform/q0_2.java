package androidx.compose.ui.platform;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * R8 name of androidx.compose.ui.platform.CompositionLocalsKt: e_4/c() LocalDensity,
 * k_3/d() LocalLayoutDirection, o_3/e() LocalViewConfiguration, h_4 LocalFontFamilyResolver.
 */
public final class q0_2 {
    public static final ProvidableCompositionLocal<Density> e_4 = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal<LayoutDirection> k_3 = CompositionLocalsKt.getLocalLayoutDirection();
    public static final ProvidableCompositionLocal<ViewConfiguration> o_3 = CompositionLocalsKt.getLocalViewConfiguration();
    public static final ProvidableCompositionLocal<FontFamily.Resolver> h_4 = CompositionLocalsKt.getLocalFontFamilyResolver();

    public static ProvidableCompositionLocal<Density> c() {
        return e_4;
    }

    public static ProvidableCompositionLocal<LayoutDirection> d() {
        return k_3;
    }

    public static ProvidableCompositionLocal<ViewConfiguration> e() {
        return o_3;
    }
}
