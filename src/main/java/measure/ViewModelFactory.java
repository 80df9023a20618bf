/*
 * Lazily supplies the MeasureViewModel. When invoked, it gets a ViewModelStoreOwner from the owner
 * function and passes it, the MeasureViewModel class and the stored Koin scope to k_2.o, returning
 * that result.
 */
package measure;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final Function0 owner;
    public final Scope qualifier;

    public ViewModelFactory(Function0 owner, Scope qualifier) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on each invoke rather than at construction, and a result that is
        // not a ViewModelStoreOwner fails this cast.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.invoke();
        Scope params = this.qualifier;
        return k_2.o(storeOwner, Reflection.getOrCreateKotlinClass(MeasureViewModel.class), null, null, params);
    }
}
