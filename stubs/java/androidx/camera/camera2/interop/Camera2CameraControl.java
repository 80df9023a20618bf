/*
 * Stand-in for CameraX's androidx.camera.camera2.interop.Camera2CameraControl (CameraX, a camera device library, is not
 * served here): camera2 capture request options added to the camera's requests.
 */
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.Executor;

public final class Camera2CameraControl {
    /** The camera's executor; options are applied on it. */
    public final Executor executor;

    public Camera2CameraControl(Executor executor) {
        this.executor = executor;
    }

    /** Run on the camera's executor once options were added: settles the completer (kind: the caller's step). */
    public static final class CompleterTask implements Runnable {
        private final CallbackToFutureAdapter.Completer<Void> completer;

        public CompleterTask(Camera2CameraControl control, CallbackToFutureAdapter.Completer<Void> completer, int kind) {
            this.completer = completer;
        }

        @Override
        public void run() {
            completer.set(null);
        }
    }
}
