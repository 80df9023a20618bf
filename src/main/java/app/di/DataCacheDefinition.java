/*
 * Koin definition that exposes the app database through the DataCache interface by wrapping it in
 * a RoomResponderDatabase.
 */
package app.di;

import app.cache.ui.RoomResponderDatabase;
import app.mission.common.DataCache;
import com.esri.responder.architecture.database.impl.room.AppDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The DataCache over the app's Room database.
 */
public final class DataCacheDefinition extends Lambda<DataCache> implements Function2<Scope, ParametersHolder, DataCache> {
    public static final DataCacheDefinition INSTANCE = new DataCacheDefinition();

    public DataCacheDefinition() {
        super(2);
    }

    @Override
    public final DataCache invoke(Scope $this$single, ParametersHolder it) {
        // The AppDatabase is looked up unqualified in the same scope at construction time. If it
        // is not declared, Koin throws and no DataCache is created.
        return new RoomResponderDatabase((AppDatabase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null));
    }
}
