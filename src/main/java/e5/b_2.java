package e5;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Obfuscated name of Room's CursorUtil, kept for the generated DAO code: forwards to the library. */
public final class b_2 {
    private b_2() {
    }

    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
