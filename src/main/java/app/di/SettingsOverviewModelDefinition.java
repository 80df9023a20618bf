/*
 * Assembles a SettingsOverviewModel from five scope lookups: unqualified Pageable, DataCache and
 * KeyValueStore bindings plus two SyncListener bindings told apart by name. Caller parameters are
 * null-checked but never read, so the model depends only on what the scope provides.
 */
package app.di;

import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission.common.KeyValueStore;
import app.sync.SyncListener;
import app.settings.SettingsOverviewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class SettingsOverviewModelDefinition extends Lambda<SettingsOverviewModel> implements Function2<Scope, ParametersHolder, SettingsOverviewModel> {
    public static final SettingsOverviewModelDefinition INSTANCE;

    public SettingsOverviewModelDefinition() {
        super(2);
    }

    @Override
    public final SettingsOverviewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        // Both checks run before any lookup; a null Scope or ParametersHolder throws
        // NullPointerException from Kotlin's runtime instead of failing inside Koin.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Pageable, DataCache and KeyValueStore come from unqualified bindings. The two
        // SyncListeners are resolved "Flic2" before "TaldeRa" to match the constructor. Exchanging
        // the qualifiers would pass each listener into the other's slot.
        return new SettingsOverviewModel((Pageable)$this$viewModel.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null), (DataCache)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (KeyValueStore)$this$viewModel.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null), (SyncListener)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("Flic2"), null), (SyncListener)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), null));
    }

    static {
        // INSTANCE is created once in the static initializer; invoke keeps no fields, so every
        // resolution can go through the same object. The two SyncListener lookups also appear in
        // NorneToContainerModelDefinition with the same qualifier names.
        SettingsOverviewModelDefinition instance = new SettingsOverviewModelDefinition();
        INSTANCE = instance;
    }
}
