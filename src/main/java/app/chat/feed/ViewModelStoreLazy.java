package app.chat.feed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import text.Checks;

import functions.Producer;

import runtime.BaseLambda;

public final class ViewModelStoreLazy extends BaseLambda implements Producer {
    public final Producer storeOwner;

    public ViewModelStoreLazy(Producer storeOwner) {
        super(0);
        this.storeOwner = storeOwner;
    }

    @Override
    public final Object invoke() {
        // The owner is asked again on each invoke, and a null store fails the check instead of
        // being returned.
        ViewModelStore store = ((ViewModelStoreOwner) this.storeOwner.invoke()).getViewModelStore();
        Checks.notNullValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
