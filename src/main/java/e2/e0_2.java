package e2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import kotlin.jvm.functions.Function2;

/** R8 name of androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt: a = pointerInput(key, block). */
public final class e0_2 {
    public static Modifier a(Modifier modifier, Object key, Function2 block) {
        return SuspendingPointerInputFilterKt.pointerInput(modifier, key, block);
    }
}
