/*
 * Pairs a view model class with the initializer the factory calls for it. This constructor always
 * installs j0_2$d.b, through an unchecked cast.
 */
package app.viewmodel;

import androidx.lifecycle.j0_2$d;
import androidx.lifecycle.o0_2;

import kotlin.jvm.functions.Function1;

public final class InitializerEntry<T extends o0_2> {
    public final Class<T> clazz;
    public final l_2<CreationExtras, T> initializer;

    public InitializerEntry(Class clazz) {
        j0_2$d defaultInitializer = j0_2$d.b;
        this.clazz = clazz;
        this.initializer = (l_2<CreationExtras, T>) (l_2) defaultInitializer;
    }
}
