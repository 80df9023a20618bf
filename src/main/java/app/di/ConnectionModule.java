/*
 * Declares root-scope Koin singletons for the receiver, mediator, listener, mission and repository
 * types imported above. invoke builds one BeanDefinition per type and name and passes it with the
 * target module to SingleDeclaration.declareSingle. The returned factory is queued for eager
 * creation only when the module's createdAtStart flag is set. Where one type is declared twice,
 * the name qualifier keeps the two entries apart.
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

import app.mission.api.MissionRepository;
import app.mission.api.ServerMediator;
import app.mission5.MissionActions;
import app.mission5.MissionDataSource;
import app.sync.SyncListener;
import observers.ResponderServiceReceiver;

public final class ConnectionModule extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Holds no state, so the one shared instance can be run against any Module, and each run adds
     * the same declarations to that module.
     */
    public static final ConnectionModule INSTANCE = new ConnectionModule();

    public ConnectionModule() {
        // 1 is the arity Lambda records, matching the single Module argument of invoke.
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // BeanDefinition takes, in order, the scope qualifier, the key class, the name (null
        // here), the definition that builds the instance, the kind, and extra types to bind. With
        // the empty list, only a lookup of ResponderServiceReceiver itself reaches this entry.
        SingleInstanceFactory<?> factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResponderServiceReceiver.class), null, ResponderServiceReceiverDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // AppModules builds this module with createdAtStart off, so there this branch is skipped
        // and the singleton is created on first lookup rather than at start.
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // The only unnamed ServerMediator here: a lookup with no name gets what
        // ServiceBindingDefinition builds.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServerMediator.class), null, ServiceBindingDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Same key class but named "NonBackground", so it is a second, separate singleton, reached
        // only by lookups that pass that name.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ServerMediator.class), QualifierKt.named("NonBackground"), AggregateServerDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // "Flic2" and "TaldeRa" are the only difference between the two SyncListener declarations,
        // so the strings must stay distinct from each other.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("Flic2"), SketchServiceDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Neither SyncListener entry is unnamed, so a lookup of SyncListener must pass one of the
        // two names to find either.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), DeviceServiceDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // MissionActions is built by ThumbnailRepositoryDefinition; the pairing comes from this
        // call, not from matching names.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionActions.class), null, ThumbnailRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, RepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Both MissionRepository singletons are named, "MissionServer" here and "P2PServer" below.
        // This module therefore has no unnamed MissionRepository, and each name keeps its own
        // instance.
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionRepository.class), QualifierKt.named("MissionServer"), MissionServerDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MissionRepository.class), QualifierKt.named("P2PServer"), TaldeRaRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Function1 must return Unit; the declarations made above are the whole effect.
        return Unit.INSTANCE;
    }
}
