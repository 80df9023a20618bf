package app.cache.ui;

import fd.p_2;

import tc.t_2;

import xc.d_2;

import zc.e_2;
import zc.i_2;

@e_2(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$clear$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SessionInfoClearTask extends i_2 implements p_2 {
    public final SessionInfoRepository roomDatabase;

    public SessionInfoClearTask(SessionInfoRepository sessionInfoRepository, d_2 continuation) {
        super(2, continuation);
        this.roomDatabase = sessionInfoRepository;
    }

    @Override
    public final d_2<t_2> a(Object obj, d_2<?> continuation) {
        return (d_2<t_2>) (d_2) new SessionInfoClearTask(this.roomDatabase, (d_2) continuation);
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        // Builds a fresh copy through a() and runs that copy; the receiving instance itself is
        // never run.
        return ((SessionInfoClearTask) a(obj, (d_2) obj2)).l(t_2.a);
    }

    @Override
    public final Object l(Object obj) {
        e.c_2.F(obj);
        this.roomDatabase.database.clear();
        return t_2.a;
    }
}
