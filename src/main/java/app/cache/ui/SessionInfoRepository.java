/*
 * Keeps one SessionInfo record in a MissionHolder and exposes it as a Pageable: getPage reads it,
 * clear empties it, and setPage replaces or inserts it. The constructor first probes the store
 * and, if the read throws IllegalStateException, deletes the main and session-info database files
 * and reads once more. Any other failure, or a failure of that second read, is rethrown by the
 * probing task.
 */
package app.cache.ui;

import com.esri.responder.elevenone.R;

import app.mission.common.Pageable;

import app.context.ActivityHolder;

import app.dao.MissionHolder;

import kotlin.jvm.functions.Function2;

import app.mission.model.SessionInfo;

import tc.j_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import app.text.d1_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Every operation wraps its work in a task object and passes it to a0.a_2.s0 with Dispatchers.getIO().
 */
public final class SessionInfoRepository implements Pageable {
    /**
     * The single store of the session-info record; each task reads it through this field when it
     * runs, not when it is created.
     */
    public final MissionHolder database;

    public SessionInfoRepository(MissionHolder db) {
        d1_2.h(db, "db");
        this.database = db;
        // Reads the stored session info once; on IllegalStateException both database files are deleted and it is read again.
        @DebugMetadata(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
        final class SessionInfoInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public SessionInfoInitTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SessionInfoInitTask((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // A new task is built with the given continuation directly instead of through
                // create; the receiver's own state is never used.
                return new SessionInfoInitTask((Continuation) obj2).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                Object result;
                try {
                    // On success this value becomes the task's result.
                    result = SessionInfoRepository.this.database.get();
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable exceptionOrNull = j_2.a(result);
                if (exceptionOrNull != null) {
                    try {
                        // Only IllegalStateException triggers the deletion and one retry; a
                        // failure of the retry is caught below and kept as the result.
                        if (exceptionOrNull instanceof IllegalStateException) {
                            ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_database_name));
                            ActivityHolder.getApplication().getApplicationContext().deleteDatabase(ActivityHolder.getString(R.string.responder_session_info_database_name));
                            // Unlike the RoomResponderDatabase constructor, which just drops the
                            // failure, this path re-reads and returns the fresh value.
                            result = SessionInfoRepository.this.database.get();
                        } else {
                            throw exceptionOrNull;
                        }
                    } catch (Throwable th2) {
                        result = ResultKt.createFailure(th2);
                    }
                }
                // A failure other than IllegalStateException, or one from the retry, is rethrown
                // out of invokeSuspend here.
                ResultKt.throwOnFailure(result);
                return result;
            }
        }
        // The constructor ignores whatever s0 returns.
        a0.a_2.s0(Dispatchers.getIO(), new SessionInfoInitTask(null));
    }

    @Override
    public final SessionInfo getPage() {
        // A null value from s0 passes the cast and is returned as is.
        return (SessionInfo) a0.a_2.s0(Dispatchers.getIO(), new SessionInfoGetTask(this, null));
    }

    @Override
    public final void clear() {
        a0.a_2.s0(Dispatchers.getIO(), new SessionInfoClearTask(this, null));
    }

    @Override
    public final void setPage(SessionInfo n) {
        @DebugMetadata(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$update$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
        final class SessionInfoUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
            public SessionInfoUpdateTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SessionInfoUpdateTask((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // The return value of l is dropped, and Unit.INSTANCE is always returned.
                SessionInfoUpdateTask task = new SessionInfoUpdateTask((Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                // Replaces the stored session info, or inserts it when none is stored yet.
                Unit unit;
                // With a record stored, get is non-null, so the store is cleared, n is set and
                // unit stays non-null, which skips the second set; with none stored, unit is null
                // and n is set once.
                if (SessionInfoRepository.this.database.get() != null) {
                    SessionInfoRepository.this.database.clear();
                    SessionInfoRepository.this.database.set(n);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    SessionInfoRepository.this.database.set(n);
                }
                return Unit.INSTANCE;
            }
        }
        // The task captures n and this repository; setPage returns without using the task's
        // result.
        a0.a_2.s0(Dispatchers.getIO(), new SessionInfoUpdateTask(null));
    }
}
