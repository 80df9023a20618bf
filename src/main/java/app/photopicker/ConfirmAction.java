package app.photopicker;

/**
 * Runs the wrapped action once per call. The action must be non-null, or x throws
 * NullPointerException.
 */
public final class ConfirmAction extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> action;

    public ConfirmAction(fd.a_2<tc.t_2> action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object x() {
        this.action.x();
        return tc.t_2.a;
    }
}
