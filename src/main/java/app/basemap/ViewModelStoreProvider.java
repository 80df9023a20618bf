/*
 * Zero-argument function that invokes the stored owner provider and returns that owner's
 * ViewModelStore, after d1_2.g receives it under the label "ownerProducer().viewModelStore".
 */
package app.basemap;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 ownerProvider;

    public ViewModelStoreProvider(kotlin.jvm.functions.Function0 function0) {
        super(0);
        this.ownerProvider = function0;
    }

    @Override
    public final Object invoke() {
        // The provider is called on every invoke, so each call reads the store of whatever owner
        // it returns at that moment.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        d1_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
