/*
 * Resolves an EvvoNoSelectModel lazily. On each call it asks the scope producer for a
 * ViewModelStoreOwner, then passes that owner, the model's Kotlin class, a null third argument,
 * getOwner and usage to k_2.o, returning whatever k_2.o gives back.
 */
package app.teamsearch;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import z.k_2;

public final class ViewModelProvider extends Lambda implements Function0 {

    public final Function0 scope;
    public final Function0 getOwner;
    public final org.koin.core.scope.Scope usage;

    public ViewModelProvider(Function0 scope, Function0 getOwner, org.koin.core.scope.Scope usage) {
        super(0);
        this.scope = scope;
        this.getOwner = getOwner;
        this.usage = usage;
    }

    /**
     * Looks up EvvoNoSelectModel for the owner that scope yields on each call. getOwner
     * and usage are passed to k_2.o unchanged.
     */
    @Override
    public final Object invoke() {
        // The producer must return a ViewModelStoreOwner; anything else fails this cast with a
        // ClassCastException.
        ViewModelStoreOwner scope = (ViewModelStoreOwner) this.scope.invoke();
        Function0 producer = this.getOwner;
        org.koin.core.scope.Scope qualifier = this.usage;
        return k_2.o(scope, Reflection.getOrCreateKotlinClass(EvvoNoSelectModel.class), null, producer, qualifier);
    }
}
