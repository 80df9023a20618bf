/*
 * Stand-in for CameraX's androidx.camera.core.impl.MutableOptionsBundle (CameraX, a camera device library, is not
 * served here): a set of options that can be added to.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /** Stores the value under the option, replacing an earlier one. */
    public <T> void insertOption(Option<T> option, T value) {
        options.put(option, value);
    }
}
