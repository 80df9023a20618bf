/*
 * Builds a ResponderNetworkImpl from three scope bindings, a DataCache, a Pageable and a
 * KeyValueStore, after null-checking the Scope and ParametersHolder it is given. Caller parameters
 * are not used.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission.common.KeyValueStore;
import app.mission.common.Pageable;
import app.filedownload.ResponderNetworkImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryDefinition extends Lambda<ResponderNetworkImpl> implements Function2<Scope, ParametersHolder, ResponderNetworkImpl> {
    public static final RepositoryDefinition INSTANCE;

    public RepositoryDefinition() {
        super(2);
    }

    @Override
    public final ResponderNetworkImpl invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The three lookups are unqualified and run in constructor order, DataCache, Pageable,
        // KeyValueStore; each type is distinct, so the casts line up with the slots, and Koin
        // throws if any binding is missing.
        return new ResponderNetworkImpl((DataCache)$this$single.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (Pageable)$this$single.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (KeyValueStore)$this$single.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }

    static {
        RepositoryDefinition instance = new RepositoryDefinition();
        INSTANCE = instance;
    }
}
