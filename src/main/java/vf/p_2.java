package vf;

import java.util.List;

/** R8 holder of kotlin.text string helpers under the names the decompiled callers use. */
public final class p_2 {
    public static CharSequence L1(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** split(delimiters, ignoreCase, limit 0); the mask argument is R8's default-arguments mask. */
    public static List<String> A1(CharSequence text, String[] delimiters, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.split(text, delimiters, ignoreCase, 0);
    }
}
