/*
 * View model factory that builds a model by scanning its entries for the requested class and
 * calling the matching initializer with the creation extras. A class with no match throws
 * IllegalArgumentException.
 */
package app.viewmodel;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.r0_2;

import app.text.d1_2;

public final class InitializerViewModelFactory implements r0_2.b_2 {
    public final InitializerEntry<?>[] initializers;

    public InitializerViewModelFactory(InitializerEntry<?>... initializers) {
        d1_2.h(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final <T extends o0_2> T b(Class<T> modelClass, CreationExtras extras) {
        InitializerEntry<?>[] initializerEntryArr = this.initializers;
        o0_2 viewModel = null;
        // The last entry registered for the class decides the result.
        for (InitializerEntry<?> initializerEntry : initializerEntryArr) {
            if (d1_2.b(initializerEntry.clazz, modelClass)) {
                // Every matching initializer runs, and a later match overwrites the earlier
                // result. For example, two entries for class A, where the second returns a string
                // that is not a model, leave null and make the call throw.
                Object invoke = initializerEntry.initializer.I(extras);
                if (invoke instanceof o0_2) {
                    viewModel = (o0_2) invoke;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return (T) viewModel;
    }
}
