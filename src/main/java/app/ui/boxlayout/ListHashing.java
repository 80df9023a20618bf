package app.ui.boxlayout;

import java.util.List;

/** R8 outline of a data class's hashCode step for a list field: (hash + list's hash) * factor. */
public final class ListHashing {
    private ListHashing() {
    }

    public static int combine(List<?> list, int hash, int factor) {
        return (hash + list.hashCode()) * factor;
    }

    public static int mixListHash(List<?> list, int hash, int factor) {
        return (hash + list.hashCode()) * factor;
    }
}
