package app.cache.ui;

import fd.p_2;

import tc.t_2;

import xc.d_2;

import zc.e_2;
import zc.i_2;

@e_2(c = "com.esri.responder.architecture.database.impl.room.ResponderRoomDatabaseImpl$clear$1", f = "ResponderRoomDatabaseImpl.kt", l = {}, m = "invokeSuspend")
public final class DatabaseClearTask extends i_2 implements p_2 {
    public final RoomResponderDatabase roomDatabase;

    public DatabaseClearTask(RoomResponderDatabase roomResponderDatabase, d_2 continuation) {
        super(2, continuation);
        this.roomDatabase = roomResponderDatabase;
    }

    @Override
    public final d_2<t_2> a(Object obj, d_2<?> continuation) {
        // Returns a fresh copy bound to the same database owner and the new continuation, so each
        // run starts from a new instance.
        return (d_2<t_2>) (d_2) new DatabaseClearTask(this.roomDatabase, (d_2) continuation);
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        return ((DatabaseClearTask) a(obj, (d_2) obj2)).l(t_2.a);
    }

    @Override
    public final Object l(Object obj) {
        e.c_2.F(obj);
        this.roomDatabase.database.clearAllTables();
        return t_2.a;
    }
}
