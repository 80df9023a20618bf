package c5;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/** Obfuscated name of Room's CoroutinesRoom, kept for the generated DAO code: forwards to the library. */
public final class d_2 {
    private d_2() {
    }

    public static <R> Flow<R> b(RoomDatabase db, String[] tableNames, Callable<R> callable) {
        return CoroutinesRoom.createFlow(db, false, tableNames, callable);
    }
}
