package vf;

/** R8 holder of kotlin.text string helpers under the names the decompiled callers use. */
public final class q_2 {
    public static String O1(String text, int count) {
        return kotlin.text.StringsKt.take(text, count);
    }
}
