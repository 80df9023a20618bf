/*
 * Stand-in for CameraX's androidx.camera.core.impl.CaptureConfig (CameraX, a camera device library, is not
 * served here): one capture request: its template, options and callbacks.
 */
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    public final int template;
    public final boolean useRepeatingSurface;
    public final List<Config> options;
    public final List<CameraCaptureCallback> callbacks;

    CaptureConfig(Builder builder) {
        template = builder.template;
        useRepeatingSurface = builder.enabled;
        options = new ArrayList<>(builder.options);
        callbacks = new ArrayList<>(builder.callbacks);
    }

    public static final class Builder {
        /** The capture template (CameraDevice.TEMPLATE_*). */
        public int template;
        /** Whether the request also goes to the repeating request's surfaces. */
        public boolean enabled;
        private final List<Config> options = new ArrayList<>();
        private final List<CameraCaptureCallback> callbacks = new ArrayList<>();

        public void addImplementationOptions(Config config) {
            options.add(config);
        }

        public void addCallback(CameraCaptureCallback callback) {
            callbacks.add(callback);
        }

        public CaptureConfig build() {
            return new CaptureConfig(this);
        }
    }
}
