/*
 * Stand-in for CameraX's androidx.camera.camera2.internal.ProcessingCaptureSession (CameraX, a camera device library, is not
 * served here): a capture session run by a session processor: its state, surfaces and pending requests.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.SessionProcessor;
import java.util.List;

public final class ProcessingCaptureSession {
    /** The capture session the processor runs on. */
    public CaptureSession processor;
    /** One of {@link ProcessorState}'s values. */
    public int state = ProcessorState.UNINITIALIZED;
    public SessionConfig config;
    public Camera2RequestProcessor binding;
    public SessionProcessor session;
    /** Settings given before the session was configured. */
    public SessionConfig pendingSettings;
    /** A request given before the session was configured. */
    public CaptureConfig pendingRequest;

    public void applySettings(SessionConfig settings) {
        config = settings;
    }

    /** With no camera device a request is never captured: each is cancelled. */
    public void issueRequests(List<CaptureConfig> requests) {
        for (CaptureConfig request : requests) {
            for (CameraCaptureCallback callback : request.callbacks) {
                callback.onCaptureCancelled();
            }
        }
    }

    public static final class ProcessorState {
        public static final int UNINITIALIZED = 0;
        public static final int SESSION_INITIALIZED = 2;
        public static final int ON_CAPTURE_SESSION_STARTED = 3;
        public static final int ON_CAPTURE_SESSION_ENDED = 4;
        public static final int CLOSED = 5;

        private ProcessorState() {
        }

        public static String name(int state) {
            switch (state) {
                case UNINITIALIZED: return "UNINITIALIZED";
                case SESSION_INITIALIZED: return "SESSION_INITIALIZED";
                case ON_CAPTURE_SESSION_STARTED: return "ON_CAPTURE_SESSION_STARTED";
                case ON_CAPTURE_SESSION_ENDED: return "ON_CAPTURE_SESSION_ENDED";
                case CLOSED: return "CLOSED";
                default: return String.valueOf(state);
            }
        }
    }
}
