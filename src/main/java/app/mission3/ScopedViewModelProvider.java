/*
 * Zero-argument function object. On each invocation it calls the owner supplier, casts the result
 * to ViewModelStoreOwner, and passes that owner, the MissionListModel class and the stored Koin
 * scope to k_2.o, returning whatever that call gives back.
 */
package app.mission3;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import z.k_2;

public final class ScopedViewModelProvider extends Lambda<Object> implements Function0<Object> {
    public final Scope scope;
    public final Function0 storeOwnerProvider;

    public ScopedViewModelProvider(Function0 function0, Scope paramsFactory) {
        super(0);
        this.storeOwnerProvider = function0;
        this.scope = paramsFactory;
    }

    @Override
    public final Object invoke() {
        return k_2.o((ViewModelStoreOwner) this.storeOwnerProvider.invoke(), Reflection.getOrCreateKotlinClass(MissionListModel.class), null, null, this.scope);
    }
}
