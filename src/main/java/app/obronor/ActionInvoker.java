/*
 * Kotlin no-argument callback that passes the stored map item to the adapter's onRemoveArea
 * handler and returns Unit.
 */
package app.obronor;

import app.obronor.ObroNorModel.ViewState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionInvoker extends Lambda implements Function0 {
    public final MapItemAdapter viewModel;
    public final ViewState.MapItem action;

    public ActionInvoker(MapItemAdapter viewModel, ViewState.MapItem mapItem) {
        super(0);
        this.viewModel = viewModel;
        this.action = mapItem;
    }

    @Override
    public final Object invoke() {
        // The handler is read from the adapter when invoked, not at construction, and receives the
        // whole item rather than its area.
        this.viewModel.onRemoveArea.invoke(this.action);
        return Unit.INSTANCE;
    }
}
