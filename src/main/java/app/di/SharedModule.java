package app.di;

import app.analytics.troubleshoot.LogSink;
import app.theme.DarkModeController;

/**
 * Definition lambda for sharedModule. Both declarations pass a null name, so only the declared
 * class tells them apart.
 */
public final class SharedModule extends gd.j_2 implements fd.l_2 {
    public static final SharedModule INSTANCE = new SharedModule();

    public SharedModule() {
        super(1);
    }

    @Override
    public final Object I(Object receiver) {
        ji.a_2 $this$module = (ji.a_2) receiver;
        y0.d1_2.h($this$module, "$this$module");
        hi.c_2 factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(DarkModeController.class), null, ItemSameCheck.INSTANCE, 1), $this$module);
        // The factory goes into c only while flag a is true; declareSingle has already been called
        // with the module either way.
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        factory = ReportListAdapter.declareSingle(new fi.a_2<>(mi.a_2.f, gd.x_2.a(LogSink.class), null, ItemContentCheck.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        return tc.t_2.a;
    }
}
