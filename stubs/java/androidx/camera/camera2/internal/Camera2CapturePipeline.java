/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CapturePipeline (CameraX, a camera device library, is not
 * served here): the steps run around a still capture.
 */
package androidx.camera.camera2.internal;

public final class Camera2CapturePipeline {
    private Camera2CapturePipeline() {
    }

    /** What the steps of one capture did. */
    public static final class PipelineState {
        /** Whether auto-exposure precapture was triggered. */
        public boolean triggered;
    }

    /** Triggers auto-exposure precapture before a flash capture. */
    public static final class AePreCaptureTask {
        public final Camera2CameraControlImpl control;
        public final PipelineState result;

        public AePreCaptureTask(Camera2CameraControlImpl control, PipelineState result) {
            this.control = control;
            this.result = result;
        }
    }

    /** Turns the torch on for a flash capture. */
    public static final class TorchTask {
        public final Camera2CameraControlImpl control;

        public TorchTask(Camera2CameraControlImpl control) {
            this.control = control;
        }
    }
}
