package e5;

import androidx.room.util.StringUtil;

/** Obfuscated name of Room's StringUtil, kept for the generated DAO code: forwards to the library. */
public final class d_2 {
    private d_2() {
    }

    public static void d(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
