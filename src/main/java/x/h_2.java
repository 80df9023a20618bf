package x;

/** R8 outline that concatenates three strings (no library counterpart). */
public final class h_2 {
    private h_2() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
