package e;

/** R8 outline that concatenates two strings (no library counterpart). */
public final class b_2 {
    private b_2() {
    }

    public static String a(String first, Object second) {
        return first + second;
    }
}
