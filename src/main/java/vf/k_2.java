package vf;

/** R8 holder of kotlin.text number parsing under the names the decompiled callers use. */
public final class k_2 {
    public static Double T0(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }

    public static Integer U0(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    public static Long V0(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
