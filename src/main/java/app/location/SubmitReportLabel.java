/*
 * Title content for the report screen: shows the submit_report string resource through
 * CommonViewKt.TopBarTitle, passing MainCoordinatorStarter.INSTANCE with it. ReportFormPreviews
 * wraps it as submitButton, which ReportFormContent hands to n2_2.a.
 */
package app.location;

import androidx.compose.ui.res.StringResources_androidKt;
import app.photopicker.CommonViewKt;

import com.esri.responder.elevenone.R;

public final class SubmitReportLabel extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SubmitReportLabel INSTANCE = new SubmitReportLabel();

    public SubmitReportLabel() {
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        // Skipped when the change bits show no change and the composer is skipping; otherwise the
        // title is rebuilt.
        if ((((Number) o2).intValue() & 0xB) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            CommonViewKt.TopBarTitle(StringResources_androidKt.stringResource(R.string.submit_report, composer, 0), null, true, false, MainCoordinatorStarter.INSTANCE, composer, 24960, 10);
        }
        return kotlin.Unit.INSTANCE;
    }
}
