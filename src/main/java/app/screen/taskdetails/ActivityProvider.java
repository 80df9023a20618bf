package app.screen.taskdetails;

public final class ActivityProvider extends gd.j_2 implements fd.a_2 {
    public final androidx.fragment.app.o_2 activity;

    public ActivityProvider(androidx.fragment.app.o_2 fragmentActivity) {
        super(0);
        this.activity = fragmentActivity;
    }

    /**
     * Every call returns the same activity given at construction.
     */
    @Override
    public final Object x() {
        return this.activity;
    }
}
