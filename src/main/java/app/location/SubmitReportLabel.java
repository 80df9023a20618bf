package app.location;

import app.photopicker.CommonViewKt;

import com.esri.responder.elevenone.R;

/**
 * Shows the submit-report string through TopBarTitle, passing MainCoordinatorStarter along. It
 * skips when nothing changed.
 */
public final class SubmitReportLabel extends gd.j_2 implements fd.p_2 {
    public static final SubmitReportLabel INSTANCE = new SubmitReportLabel();

    public SubmitReportLabel() {
        super(2);
    }

    @Override
    public final Object p0(final Object o, final Object o2) {
        final d1.g_2 composer = (d1.g_2) o;
        if ((((Number) o2).intValue() & 0xB) == 0x2 && composer.s()) {
            composer.x();
        }
        else {
            CommonViewKt.TopBarTitle(m5.x_2.B(R.string.submit_report, composer), null, true, false, MainCoordinatorStarter.INSTANCE, composer, 24960, 10);
        }
        return tc.t_2.a;
    }
}
