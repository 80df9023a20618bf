/*
 * Continuation object for TalderaP2PServer.monitorPresenceStaleTimes. Its l method stores the
 * resumed value in result and calls monitorPresenceStaleTimes again with the server and this
 * object.
 */
package app.mission4;

@zc.e_2(c = "com.esri.responder.architecture.network.missionServer.impl.TalderaP2PServer", f = "TalderaP2PServer.kt", l = {225}, m = "monitorPresenceStaleTimes")
public final class MonitorPresenceContinuation extends zc.c_2 {
    public Object result;
    // The server this continuation was created for; serverRef is a separate, mutable slot.
    public final TalderaP2PServer server;
    public TalderaP2PServer serverRef;
    public int label;

    public MonitorPresenceContinuation(TalderaP2PServer server, xc.d_2<? super MonitorPresenceContinuation> continuation) {
        super((xc.d_2) continuation);
        this.server = server;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        return TalderaP2PServer.monitorPresenceStaleTimes(this.server, this);
    }
}
