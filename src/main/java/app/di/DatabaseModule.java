/*
 * Declares root-scope Koin singletons for AppDatabase, a DAO and the cache, store and repository
 * types imported above. None of them is named, so each is looked up by its class alone. Each
 * BeanDefinition goes with the module to SingleDeclaration.declareSingle, and the returned factory
 * is queued for eager creation only if the module's createdAtStart flag is set.
 */
package app.di;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;

import app.dao.LogItemDao;
import app.mission.common.DataCache;
import app.mission.common.FileStore;
import app.mission.common.KeyValueStore;
import app.mission.common.Pageable;
import app.mission.common.Repository;
import app.mission.common.PortalUrlRepository;
import com.esri.responder.architecture.database.impl.room.AppDatabase;

public final class DatabaseModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    public DatabaseModule() {
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // With createdAtStart off, declaration order here does not set creation order; each
        // singleton is built the first time it is looked up.
        SingleInstanceFactory<?> factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AppDatabase.class), null, AppDatabaseDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Pageable is served by SessionInfoRepositoryDefinition; trace the pairing by the class
        // literal in this call.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Pageable.class), null, SessionInfoRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Unlike the other entries, the definition here comes from a getter,
        // LogItemDaoFactoryKt.getLogItemDaoFactory(), which is called each time invoke runs. The
        // value it returns is what builds the LogItemDao.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LogItemDao.class), null, LogItemDaoFactoryKt.getLogItemDaoFactory(), Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // The key is (KeyValueStore, no name, root scope). Another unnamed KeyValueStore
        // declaration in a loaded module would share this key, and the same holds for each type in
        // this module.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, ContextBoundRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortalUrlRepository.class), null, PortalUrlRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DataCache.class), null, DataCacheDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // FileStore is built by ExternalFilesDirDefinition, one instance for the container's life.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(FileStore.class), null, ExternalFilesDirDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // The empty secondary list means only a lookup of Repository itself reaches this entry,
        // even if RepositoryProvider's result also implements other types declared above.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Repository.class), null, RepositoryProvider.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Function1 needs a Unit result; registering is the only effect.
        return Unit.INSTANCE;
    }
}
