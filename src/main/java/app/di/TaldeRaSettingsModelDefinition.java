package app.di;

import app.sync.SyncListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.taldera.channel.TaldeRaSettingsModel;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * Definition for TaldeRaSettingsModel. It uses only the "TaldeRa" SyncListener.
 */
public final class TaldeRaSettingsModelDefinition extends Lambda<TaldeRaSettingsModel> implements Function2<Scope, ParametersHolder, TaldeRaSettingsModel> {
    public static final TaldeRaSettingsModelDefinition INSTANCE;

    public TaldeRaSettingsModelDefinition() {
        super(2);
    }

    @Override
    public final TaldeRaSettingsModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The "TaldeRa" qualifier is required. Leaving it out would ask for an unqualified
        // SyncListener instead of this named binding.
        return new TaldeRaSettingsModel((SyncListener)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), null));
    }

    static {
        TaldeRaSettingsModelDefinition instance = new TaldeRaSettingsModelDefinition();
        INSTANCE = instance;
    }
}
