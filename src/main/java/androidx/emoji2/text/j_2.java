package androidx.emoji2.text;

/* A library-internal type that R8 merged into androidx.activity.g_2's runnable: only the members g_2 reads.
 * The served library (or the CameraX stand-in) runs its own; nothing in the app creates one. */
public final class j_2 {
    public static class b_2 {
        public void c() {
        }
    }
}
