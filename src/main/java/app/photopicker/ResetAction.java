package app.photopicker;

/**
 * Runs the wrapped action on each call. A null action fails with NullPointerException.
 */
public final class ResetAction extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> action;

    public ResetAction(fd.a_2<tc.t_2> action) {
        super(0);
        this.action = action;
    }

    @Override
    public final Object x() {
        this.action.x();
        return tc.t_2.a;
    }
}
