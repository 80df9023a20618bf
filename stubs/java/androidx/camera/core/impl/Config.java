/*
 * Stand-in for CameraX's androidx.camera.core.impl.Config (CameraX, a camera device library, is not
 * served here): a set of options, each under its option key.
 */
package androidx.camera.core.impl;

public interface Config {
    /** An option key, told apart by its id. */
    final class Option<T> {
        public final String id;
        public final Object token;

        public Option(String id, Object token) {
            this.id = id;
            this.token = token;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Option && ((Option<?>) other).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
