package app.location;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

public final class MainCoordinatorStarter extends gd.j_2 implements fd.a_2 {

    /**
     * The class holds no fields, so this single shared instance serves every caller.
     */
    public static final MainCoordinatorStarter INSTANCE = new MainCoordinatorStarter();

    @Override
    public final Object x() {
        MainCoordinator.instance.isDestinationCurrent();
        return tc.t_2.a;
    }

    public MainCoordinatorStarter() {
        // The 0 matches x(), which takes no arguments.
        super(0);
    }
}
