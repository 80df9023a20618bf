/*
 * Koin definition that answers a PortalUrlRepository request with a new PortalUrlSettings, built
 * around the scope's unqualified KeyValueStore.
 */
package app.di;

import app.files.PortalUrlSettings;
import app.mission.common.KeyValueStore;
import app.mission.common.PortalUrlRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The PortalUrlRepository (portal URL settings) over the KeyValueStore.
 */
public final class PortalUrlRepositoryDefinition extends Lambda<PortalUrlRepository> implements Function2<Scope, ParametersHolder, PortalUrlRepository> {
    public static final PortalUrlRepositoryDefinition INSTANCE = new PortalUrlRepositoryDefinition();

    public PortalUrlRepositoryDefinition() {
        super(2);
    }

    @Override
    public final PortalUrlRepository invoke(Scope $this$single, ParametersHolder it) {
        // The declared result type is the interface, so callers resolving PortalUrlRepository
        // receive this PortalUrlSettings; neither argument is null-checked here, and the
        // parameters are ignored.
        return new PortalUrlSettings((KeyValueStore) $this$single.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }
}
