package app.report.formlist;

import androidx.fragment.app.o_2;

import functions.Function0;
import runtime.Lambda;

/**
 * Always returns the same owner it was built with.
 */
public final class ReportFragmentProvider extends Lambda implements Function0 {
    public final o_2 owner;

    public ReportFragmentProvider(o_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return this.owner;
    }
}
