/*
 * Continuation object for MissionServer.fetchMissedMessages. On resume, l records the value in
 * result and calls fetchMissedMessages again with this object, passing null for the other
 * argument.
 */
package app.mission4;

import app.mission.model.Mission;

import java.time.Instant;

@zc.e_2(c = "com.esri.responder.architecture.network.missionServer.impl.MissionServer", f = "MissionServer.kt", l = {1780}, m = "fetchMissedMessages")
public final class FetchMissedMessagesContinuation extends zc.c_2 {
    public int label;
    public final MissionServer server;
    public Mission session;
    public Instant start;
    public Instant end;
    public Object result;

    public FetchMissedMessagesContinuation(MissionServer server, xc.d_2<? super FetchMissedMessagesContinuation> continuation) {
        super((xc.d_2) continuation);
        this.server = server;
    }

    @Override
    public final Object l(Object obj) throws Throwable {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return MissionServer.fetchMissedMessages(this.server, null, this);
    }
}
