package a1;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** R8 name of androidx.compose.material.ColorsKt: a_6 is LocalColors. */
public final class r_2 {
    public static final ProvidableCompositionLocal<Colors> a_6 = ColorsKt.getLocalColors();
}
