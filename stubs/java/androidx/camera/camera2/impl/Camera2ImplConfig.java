/*
 * Stand-in for CameraX's androidx.camera.camera2.impl.Camera2ImplConfig (CameraX, a camera device library, is not
 * served here): camera2 capture request settings held as CameraX options.
 */
package androidx.camera.camera2.impl;

import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.impl.Config;

public final class Camera2ImplConfig implements Config {
    public final Config config;

    public Camera2ImplConfig(Config config) {
        this.config = config;
    }

    /** The option under which a capture request key's value is stored. */
    public static <T> Config.Option<T> createCaptureRequestOption(CaptureRequest.Key<T> key) {
        return new Config.Option<>("camera2.captureRequest.option." + key.getName(), key);
    }
}
