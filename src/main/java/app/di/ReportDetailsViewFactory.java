/*
 * Koin factory that creates a fresh ReportDetailsView fragment on each call and hands it the
 * caller's Bundle as its arguments.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.report.reportDetails.ReportDetailsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for a report's details (REPORT_DETAILS): a new ReportDetailsView per call, with the
 * Bundle passed as parameter 0 as its arguments.
 */
public final class ReportDetailsViewFactory extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final ReportDetailsViewFactory INSTANCE = new ReportDetailsViewFactory();

    public ReportDetailsViewFactory() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        // Index 0 of the parameters must hold a Bundle; it is resolved with Bundle.class and cast,
        // so the caller passes the fragment arguments when requesting the fragment.
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new ReportDetailsView());
        // setArguments runs on the fragment before it is returned and added anywhere, as Android
        // requires arguments to be set before a fragment is attached.
        fragment.setArguments(arguments);
        return fragment;
    }
}
