/*
 * Returns the ViewModelStore of whichever owner ownerProducer yields at call time.
 */
package app.report.formlist;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;


public final class ReportViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ReportViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        // Fails here, quoting the expression text, when the owner returns a null store, rather
        // than passing null on.
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
