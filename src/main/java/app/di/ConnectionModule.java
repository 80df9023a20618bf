package app.di;

import app.mission.api.MissionRepository;
import app.mission.api.ServerMediator;
import app.mission5.MissionActions;
import app.mission5.MissionDataSource;
import app.sync.SyncListener;
import observers.ResponderServiceReceiver;

/**
 * Definition lambda for connectionModule. ServerMediator, SyncListener and MissionRepository each
 * appear twice, so for those types the name string is all that separates the two declarations.
 */
public final class ConnectionModule extends gd.j_2 implements fd.l_2 {
    public static final ConnectionModule INSTANCE = new ConnectionModule();

    public ConnectionModule() {
        super(1);
    }

    @Override
    public final Object I(Object receiver) {
        ji.a_2 $this$module = (ji.a_2) receiver;
        y0.d1_2.h($this$module, "$this$module");
        hi.c_2 factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ResponderServiceReceiver.class), null, ReportServiceDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        // This ServerMediator declaration passes a null name; the one below differs from it only
        // by "NonBackground".
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ServerMediator.class), null, ServiceBindingDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        // Dropping "NonBackground" would leave two ServerMediator declarations with the same class
        // and the same null name.
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(ServerMediator.class), x.d_2.c("NonBackground"), TaskRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        // "Flic2" and "TaldeRa" are the only difference between the two SyncListener declarations,
        // so the strings must stay distinct from each other.
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(SyncListener.class), x.d_2.c("Flic2"), SketchServiceDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(SyncListener.class), x.d_2.c("TaldeRa"), DeviceServiceDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionActions.class), null, AuthServiceDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionDataSource.class), null, RepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        // The same holds for "MissionServer" and "P2PServer": both declare MissionRepository.
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionRepository.class), x.d_2.c("MissionServer"), CompositeRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(MissionRepository.class), x.d_2.c("P2PServer"), TaldeRaRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        return tc.t_2.a;
    }
}
