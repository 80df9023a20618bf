package app.cache.ui;

import com.esri.responder.elevenone.R;

import app.mission.common.Pageable;

import core.ActivityHolder;

import app.dao.MissionHolder;

import fd.p_2;

import app.mission.model.SessionInfo;

import tc.j_2;
import tc.t_2;

import xc.d_2;

import app.text.d1_2;

import zc.e_2;
import zc.i_2;

/**
 * Every operation wraps its work in a task object and passes it to a0.a_2.s0 with xf.m0_2.b.
 */
public final class SessionInfoRepository implements Pageable {
    public final MissionHolder database;

    public SessionInfoRepository(MissionHolder db) {
        d1_2.h(db, "db");
        this.database = db;
        // Reads the stored session info once; on IllegalStateException both database files are deleted and it is read again.
        @e_2(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
        final class SessionInfoInitTask extends i_2 implements p_2 {
            public SessionInfoInitTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<t_2> a(Object obj, d_2<?> continuation) {
                return (d_2<t_2>) (d_2) new SessionInfoInitTask((d_2) continuation);
            }

            @Override
            public final Object p0(Object obj, Object obj2) {
                // Builds the task from the second argument only; the first is ignored.
                return new SessionInfoInitTask((d_2) obj2).l(t_2.a);
            }

            @Override
            public final Object l(Object obj) {
                e.c_2.F(obj);
                Object result;
                try {
                    result = SessionInfoRepository.this.database.get();
                } catch (Throwable th) {
                    result = e.c_2.q(th);
                }
                Throwable exceptionOrNull = j_2.a(result);
                if (exceptionOrNull != null) {
                    try {
                        // Only IllegalStateException leads to deletion. Other throwables are
                        // rethrown into the catch below and kept in result.
                        if (exceptionOrNull instanceof IllegalStateException) {
                            ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_database_name));
                            ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_session_info_database_name));
                            // The read is retried once after deleting the files. A second failure
                            // is caught below and kept in result, with no further retry.
                            result = SessionInfoRepository.this.database.get();
                        } else {
                            throw exceptionOrNull;
                        }
                    } catch (Throwable th2) {
                        result = e.c_2.q(th2);
                    }
                }
                e.c_2.F(result);
                return result;
            }
        }
        // The value returned here is discarded; the call exists for the read and its recovery
        // path.
        a0.a_2.s0(xf.m0_2.b, new SessionInfoInitTask(null));
    }

    @Override
    public final SessionInfo get() {
        return (SessionInfo) a0.a_2.s0(xf.m0_2.b, new SessionInfoGetTask(this, null));
    }

    @Override
    public final void clear() {
        a0.a_2.s0(xf.m0_2.b, new SessionInfoClearTask(this, null));
    }

    @Override
    public final void update(SessionInfo n) {
        @e_2(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$update$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
        final class SessionInfoUpdateTask extends i_2 implements p_2 {
            public SessionInfoUpdateTask(d_2 continuation) {
                super(2, continuation);
            }

            @Override
            public final d_2<t_2> a(Object obj, d_2<?> continuation) {
                return (d_2<t_2>) (d_2) new SessionInfoUpdateTask((d_2) continuation);
            }

            @Override
            public final Object p0(Object obj, Object obj2) {
                // The return value of l is dropped, and t_2.a is always returned.
                SessionInfoUpdateTask task = new SessionInfoUpdateTask((d_2) obj2);
                t_2 unit = t_2.a;
                task.l(unit);
                return unit;
            }

            @Override
            public final Object l(Object obj) {
                e.c_2.F(obj);
                // Replaces the stored session info, or inserts it when none is stored yet.
                t_2 unit;
                if (SessionInfoRepository.this.database.get() != null) {
                    // clear must come before insert; in the reverse order the new value would be
                    // wiped.
                    SessionInfoRepository.this.database.clear();
                    SessionInfoRepository.this.database.insert(n);
                    unit = t_2.a;
                } else {
                    unit = null;
                }
                // unit is null only when get() returned null, so insert runs exactly once on
                // either path.
                if (unit == null) {
                    SessionInfoRepository.this.database.insert(n);
                }
                return t_2.a;
            }
        }
        a0.a_2.s0(xf.m0_2.b, new SessionInfoUpdateTask(null));
    }
}
