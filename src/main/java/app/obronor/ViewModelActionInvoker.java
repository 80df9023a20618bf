/*
 * Kotlin no-argument callback that calls the adapter's onDownloadAll handler and returns Unit, so
 * it can be stored where a Function0 is expected.
 */
package app.obronor;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ViewModelActionInvoker extends Lambda implements Function0 {
    public final MapItemAdapter viewModel;

    public ViewModelActionInvoker(MapItemAdapter viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.onDownloadAll.invoke();
        return Unit.INSTANCE;
    }
}
