/*
 * Supplies the stored fragment on every invocation, returning the same instance each time and
 * creating nothing.
 */
package app.report.formlist;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;


public final class ReportFragmentProvider extends Lambda implements Function0 {
    public final Fragment owner;

    public ReportFragmentProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
