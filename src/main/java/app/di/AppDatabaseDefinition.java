/*
 * Koin definition function whose each invoke builds a fresh Room database from the scope's Android
 * context, reading the file name from string resources. The scope is not null-checked and caller
 * parameters go unused.
 */
package app.di;

import androidx.room.Room;
import com.esri.responder.architecture.database.impl.room.AppDatabase;
import com.esri.responder.elevenone.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Opens the app's Room database in the Android context, under the name R.string.responder_database_name.
 */
public final class AppDatabaseDefinition extends Lambda<AppDatabase> implements Function2<Scope, ParametersHolder, AppDatabase> {
    public static final AppDatabaseDefinition INSTANCE = new AppDatabaseDefinition();

    public AppDatabaseDefinition() {
        super(2);
    }

    @Override
    public final AppDatabase invoke(Scope $this$single, ParametersHolder it) {
        // The Android context is looked up twice: once for the builder and once to read the name
        // string.
        return Room.databaseBuilder(org.koin.android.ext.koin.ModuleExtKt.androidContext($this$single), AppDatabase.class, org.koin.android.ext.koin.ModuleExtKt.androidContext($this$single).getString(R.string.responder_database_name)).build();
    }
}
