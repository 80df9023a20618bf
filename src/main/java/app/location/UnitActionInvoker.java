package app.location;

/**
 * Runs the wrapped action, drops its result and always returns tc.t_2.a.
 */
public final class UnitActionInvoker extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> action;

    @Override
    public final Object x() {
        action.x();
        return tc.t_2.a;
    }

    public UnitActionInvoker(fd.a_2<tc.t_2> action) {
        super(0);
        this.action = action;
    }
}
