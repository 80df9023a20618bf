/*
 * A coroutine body that RoomResponderDatabase.clear launches on its IO scope to empty every table
 * of that object's Room database. It keeps only a reference to its owner and reaches the
 * AppDatabase through the owner's database field each time it runs.
 */
package app.cache.ui;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.esri.responder.architecture.database.impl.room.ResponderRoomDatabaseImpl$clear$1", f = "ResponderRoomDatabaseImpl.kt", l = {}, m = "invokeSuspend")
public final class DatabaseClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Owner whose database field is cleared; create passes this same reference to every copy it
    // makes.
    public final RoomResponderDatabase roomDatabase;

    public DatabaseClearTask(RoomResponderDatabase roomResponderDatabase, Continuation continuation) {
        super(2, continuation);
        this.roomDatabase = roomResponderDatabase;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each copy is bound to the new continuation but shares the owner, so every run clears the
        // same database.
        return (Continuation<Unit>) (Continuation) new DatabaseClearTask(this.roomDatabase, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DatabaseClearTask) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // When started through invoke the value passed in is Unit; a failure result is rethrown
        // here before any table is touched.
        ResultKt.throwOnFailure(obj);
        // Room's clearAllTables deletes all rows in every table and refuses to run on the main
        // thread, which is why clear launches this on the IO scope.
        this.roomDatabase.database.clearAllTables();
        return Unit.INSTANCE;
    }
}
