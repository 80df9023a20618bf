/*
 * A coroutine body that SessionInfoRepository.getPage hands to a0.a_2.s0 on the IO dispatcher to
 * read the stored session info. invokeSuspend returns whatever the repository's MissionHolder get
 * returns, and getPage casts the value s0 gives back to SessionInfo.
 */
package app.cache.ui;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.esri.responder.architecture.database.impl.room.SessionInfoRepositoryImpl$getSessionInfo$1", f = "SessionInfoRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SessionInfoGetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionInfoRepository roomDatabase;

    public SessionInfoGetTask(SessionInfoRepository sessionInfoRepository, Continuation continuation) {
        super(2, continuation);
        this.roomDatabase = sessionInfoRepository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the repository reference and is bound to the new continuation.
        return (Continuation<Unit>) (Continuation) new SessionInfoGetTask(this.roomDatabase, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy through create() and runs that copy; the receiving instance itself is
        // never run.
        return ((SessionInfoGetTask) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before the store is read.
        ResultKt.throwOnFailure(obj);
        // The value is returned unchanged and may be null when nothing is stored; setPage relies
        // on the same null check to choose between replacing and inserting.
        return this.roomDatabase.database.get();
    }
}
