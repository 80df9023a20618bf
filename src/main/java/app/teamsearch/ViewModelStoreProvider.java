/*
 * Each call invokes the stored producer, casts its result to ViewModelStoreOwner and returns that
 * owner's ViewModelStore, after passing the store to d1_2.g along with a label naming the
 * expression.
 */
package app.teamsearch;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.d1_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {

    public final Function0 scope;

    public ViewModelStoreProvider(Function0 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        ViewModelStore owner = ((ViewModelStoreOwner) scope.invoke()).getViewModelStore();
        d1_2.g(owner, "ownerProducer().viewModelStore");
        return owner;
    }
}
