package app.photopicker;

/**
 * No-argument action that only forwards to the dismiss callback.
 */
public final class DismissAction extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> $dismiss;

    public DismissAction(fd.a_2<tc.t_2> function0) {
        super(0);
        this.$dismiss=function0;
    }
    @Override
    public final Object x(){this.$dismiss.x();return tc.t_2.a;}
}
