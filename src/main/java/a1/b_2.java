package a1;

import androidx.compose.runtime.Composer;

/** R8 outline: opens three replaceable groups in turn (a column's content groups, then a row's). */
public final class b_2 {
    public static void a(Composer composer, int key1, int key2, int key3) {
        composer.startReplaceableGroup(key1);
        composer.startReplaceableGroup(key2);
        composer.startReplaceableGroup(key3);
    }
}
