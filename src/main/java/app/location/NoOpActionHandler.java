package app.location;

import app.text.d1_2;

/**
 * Accepts any ReportFormAction and does nothing. PreviewContent passes it as performAction.
 */
public final class NoOpActionHandler extends gd.j_2 implements fd.l_2 {
    public static final NoOpActionHandler INSTANCE = new NoOpActionHandler();

    public NoOpActionHandler() {
        super(1);
    }

    @Override
    public final Object I(final Object o) {
        d1_2.h((ReportFormAction) o, "it");
        return tc.t_2.a;
    }
}
