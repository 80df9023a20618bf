/*
 * Continuation object for MissionServer.connectToMissionServer. Its l method stores the value it
 * is resumed with in result and calls that function again, with this object as the last argument.
 */
package app.mission4;

import app.mission.model.Member;
import app.mission.model.Mission;

@zc.e_2(c = "com.esri.responder.architecture.network.missionServer.impl.MissionServer", f = "MissionServer.kt", l = {429, 437, 445, 446, 462, 470, 481, 502, 514, 532, 538, 605, 640}, m = "connectToMissionServer")
public final class ConnectToMissionServerContinuation extends zc.c_2 {
    public Object connection;
    public Object result;
    public final MissionServer server;

    public int label;
    public Object pending;
    public Object payload;
    public Mission pendingSession;
    public Member target;
    public MissionServer ownerServer;
    public Mission session;
    public int stage;

    public ConnectToMissionServerContinuation(MissionServer server, xc.d_2<? super ConnectToMissionServerContinuation> continuation) {
        super((xc.d_2) continuation);
        this.server = server;
    }

    @Override
    public final Object l(Object obj) throws Throwable {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // The other two arguments are null here, so on re-entry the function has to take what it
        // needs from this object's fields rather than from its parameters.
        return MissionServer.connectToMissionServer(this.server, null, null, this);
    }
}
