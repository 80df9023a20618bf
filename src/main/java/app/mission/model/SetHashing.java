package app.mission.model;

import java.util.Set;

/** R8 outline of a data class's hashCode step for a set field: (hash + set's hash) * factor. */
public final class SetHashing {
    private SetHashing() {
    }

    public static int combine(Set<?> set, int hash, int factor) {
        return (hash + set.hashCode()) * factor;
    }

    public static int mixSetHash(Set<?> set, int hash, int factor) {
        return (hash + set.hashCode()) * factor;
    }
}
