package app.photopicker;

public final class OptionalAction extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> $action;

    public OptionalAction(fd.a_2<tc.t_2> action) {
        super(0);
        this.$action = action;
    }

    @Override
    public final Object x() {
        fd.a_2<tc.t_2> action = this.$action;
        // Unlike the other action wrappers, a null action is allowed and simply skipped.
        if (action != null) {
            action.x();
        }
        return tc.t_2.a;
    }
}
