package app.photopicker;

import androidx.activity.ComponentActivity;

public final class BackPressAction extends gd.j_2 implements fd.a_2 {
    public final f.e_2 activity;

    public BackPressAction(f.e_2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object x() {
        ComponentActivity activity = this.activity;
        // A null activity is skipped. Otherwise each call triggers onBackPressed exactly once.
        if (activity != null) {
            activity.onBackPressed();
        }
        return tc.t_2.a;
    }
}
