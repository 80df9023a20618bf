/*
 * Stand-in for CameraX's androidx.camera.core.impl.utils.executor.CameraXExecutors (CameraX, a camera device library, is not
 * served here): the executors CameraX runs its work on.
 */
package androidx.camera.core.impl.utils.executor;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }
}
