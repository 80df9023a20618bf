package androidx.activity.result;

/** R8 outline that starts a StringBuilder with a string (no library counterpart; not part of the library's API). */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
