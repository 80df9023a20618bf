/*
 * Declares two unnamed root-scope Koin singletons, one DarkModeController and one LogSink. Each is
 * passed with the module to SingleDeclaration.declareSingle and queued for eager creation only
 * when createdAtStart is set.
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

import app.analytics.troubleshoot.LogSink;
import app.theme.DarkModeController;

/**
 * Stateless Function1 over Module; AppModules runs INSTANCE against the module it stores as
 * sharedModule.
 */
public final class SharedModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final SharedModule INSTANCE = new SharedModule();

    public SharedModule() {
        super(1);
    }

    @Override
    public final Unit invoke(Module $this$module) {
        // As a singleton, every lookup of DarkModeController in the container gets the same
        // object, so all holders share whatever state it keeps.
        SingleInstanceFactory<?> factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DarkModeController.class), null, DarkModeControllerDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        factory = SingleDeclaration.declareSingle(new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LogSink.class), null, LogSinkDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // Unit carries no value; the two declarations are the effect.
        return Unit.INSTANCE;
    }
}
