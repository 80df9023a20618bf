package app.di;

import app.dao.LogItemDao;
import app.mission.common.DataCache;
import app.mission.common.FileStore;
import app.mission.common.KeyValueStore;
import app.mission.common.Pageable;
import app.mission.common.Repository;
import app.mission.common.Session;
import com.esri.responder.architecture.database.impl.room.AppDatabase;

/**
 * Definition lambda for databaseModule: eight single declarations, all with a null name, so only
 * the class separates them. A second declaration of any of these types would need its own name.
 */
public final class DatabaseModule extends gd.j_2 implements fd.l_2 {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    public DatabaseModule() {
        super(1);
    }

    @Override
    public final Object I(Object receiver) {
        ji.a_2 $this$module = (ji.a_2) receiver;
        y0.d1_2.h($this$module, "$this$module");
        hi.c_2 factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(AppDatabase.class), null, AppDatabaseDefinition.INSTANCE, 1), $this$module);
        // As in the other single declarations, c receives the factory only when flag a is true;
        // declareSingle has already run with the module either way.
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(Pageable.class), null, DaoDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(LogItemDao.class), null, LogItemDaoFactory.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(KeyValueStore.class), null, ContextBoundRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(Session.class), null, SessionDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(DataCache.class), null, DataCacheDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(FileStore.class), null, ExternalFilesDirDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(Repository.class), null, RepositoryProvider.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        return tc.t_2.a;
    }
}
