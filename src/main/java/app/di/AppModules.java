package app.di;

public final class AppModules {
    public static final ji.a_2 databaseModule;
    public static final ji.a_2 connectionModule;
    public static final ji.a_2 repositoryModule;
    public static final ji.a_2 sharedModule;

    // Each module is created with createdAtStart off and then filled by its definition lambda.
    static {
        // Each field is assigned only after its lambda returns, so a lambda that read a field of
        // this class assigned later would see null.
        ji.a_2 repository = new ji.a_2(false);
        RepositoryModule.INSTANCE.I(repository);
        repositoryModule = repository;
        ji.a_2 shared = new ji.a_2(false);
        SharedModule.INSTANCE.I(shared);
        sharedModule = shared;
        ji.a_2 database = new ji.a_2(false);
        DatabaseModule.INSTANCE.I(database);
        databaseModule = database;
        ji.a_2 connection = new ji.a_2(false);
        ConnectionModule.INSTANCE.I(connection);
        connectionModule = connection;
    }
}
