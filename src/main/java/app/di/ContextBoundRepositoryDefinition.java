/*
 * Koin definition that backs the KeyValueStore interface with a shared-preferences repository
 * built from the application's Android context.
 */
package app.di;

import app.files.SharedPreferencesRepository;
import app.mission.common.KeyValueStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The KeyValueStore on the Android context's shared preferences.
 */
public final class ContextBoundRepositoryDefinition extends Lambda<KeyValueStore> implements Function2<Scope, ParametersHolder, KeyValueStore> {
    public static final ContextBoundRepositoryDefinition INSTANCE = new ContextBoundRepositoryDefinition();

    public ContextBoundRepositoryDefinition() {
        super(2);
    }

    @Override
    public final KeyValueStore invoke(Scope $this$single, ParametersHolder it) {
        // androidContext reads the Context that was registered when Koin started. If none was
        // registered, Koin throws here and the store is not built.
        return new SharedPreferencesRepository(org.koin.android.ext.koin.ModuleExtKt.androidContext($this$single));
    }
}
