package a1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function2;

/** R8 name of androidx.compose.runtime.EffectsKt: c = LaunchedEffect(key, block). */
public final class u_2 {
    public static void c(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }
}
