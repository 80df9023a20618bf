package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.mission.common.Repository;
import app.basemap.BasemapSelectModel;
import app.mission.MapState;

/**
 * Builds a BasemapSelectModel from the caller's MapState (the empty state without one) and the receiver's Repository.
 */
public final class BasemapSelectModelDefinition extends Lambda implements Function2 {
    public static final BasemapSelectModelDefinition INSTANCE = new BasemapSelectModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // The basemap screen hands in the loaded map's basemap state (BasemapSelectSelectedNameProvider),
        // null while no map is loaded: then the empty state.
        MapState mapState = (MapState) ((ParametersHolder) parameters).getOrNull(Reflection.getOrCreateKotlinClass(MapState.class));
        return new BasemapSelectModel(mapState != null ? mapState : MapState.Empty.instance, (Repository) paramsFactory.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }

    public BasemapSelectModelDefinition() {
        super(2);
    }
}
