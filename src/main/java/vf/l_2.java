package vf;

/** R8 holder of kotlin.text string helpers under the names the decompiled callers use. */
public final class l_2 {
    public static boolean Y0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String c1(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
