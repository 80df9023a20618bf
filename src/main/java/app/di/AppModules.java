/*
 * Holds the app's four Koin modules in static fields, each built once during class initialization
 * by running one definition lambda against a new Module.
 */
package app.di;

import org.koin.core.module.Module;

public final class AppModules {
    public static final Module databaseModule;
    public static final Module connectionModule;
    public static final Module repositoryModule;
    public static final Module sharedModule;

    // Each module is created with createdAtStart off and then filled by its definition lambda.
    static {
        // A field is set only after its lambda has filled the module, so code that reads it after
        // class initialization gets the filled module.
        Module repository = new Module(false);
        RepositoryModule.INSTANCE.invoke(repository);
        repositoryModule = repository;
        Module shared = new Module(false);
        SharedModule.INSTANCE.invoke(shared);
        sharedModule = shared;
        Module database = new Module(false);
        DatabaseModule.INSTANCE.invoke(database);
        databaseModule = database;
        Module connection = new Module(false);
        ConnectionModule.INSTANCE.invoke(connection);
        connectionModule = connection;
    }
}
