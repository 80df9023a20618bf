package app.location;

/**
 * Does nothing when invoked. PreviewContent passes it as getNewLocation.
 */
public final class NoOpCallback extends gd.j_2 implements fd.a_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object x() {
        return tc.t_2.a;
    }
}
