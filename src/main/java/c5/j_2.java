package c5;

/** R8 outline of four StringBuilder appends in a row, under the name the decompiled callers use. */
public final class j_2 {
    public static void a(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
