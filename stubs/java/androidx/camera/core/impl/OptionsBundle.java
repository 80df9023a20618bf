/*
 * Stand-in for CameraX's androidx.camera.core.impl.OptionsBundle (CameraX, a camera device library, is not
 * served here): an unmodifiable copy of a set of options.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle implements Config {
    final Map<Option<?>, Object> options;

    OptionsBundle(Map<Option<?>, Object> options) {
        this.options = options;
    }

    /** A copy of the options of the given config. */
    public static OptionsBundle from(Config config) {
        return new OptionsBundle(new LinkedHashMap<>(((OptionsBundle) config).options));
    }
}
