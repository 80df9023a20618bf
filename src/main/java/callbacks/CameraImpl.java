package callbacks;

/* A library-internal type that R8 merged into androidx.activity.g_2's runnable: only the members g_2 reads.
 * The served library (or the CameraX stand-in) runs its own; nothing in the app creates one. */
public class CameraImpl {
    /** The camera's state; g_2 reopens in state 6 and opens on availability in state 2. */
    public int state;

    public void open(boolean fromScheduledReopen) {
    }

    public void forceOpen(boolean fromScheduledReopen) {
    }

    public static class StateCallback {
        public CameraImpl this$0;

        public boolean shouldForceOpen() {
            return false;
        }

        public static class ScheduledReopen {
            public StateCallback this$1;
            public boolean cancelled;
        }
    }

    public static class Availability {
        public CameraImpl this$0;
    }
}
