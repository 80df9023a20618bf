/*
 * Continuation object for AggregateServer.sendLocationTrack. Its l method keeps the resumed value
 * in result and calls sendLocationTrack again with this object.
 */
package app.mission4;

import app.mission.model.LocationTrack;

@zc.e_2(c = "com.esri.responder.architecture.network.missionServer.impl.AggregateServer", f = "AggregateServer.kt", l = {156, 163}, m = "sendLocationTrack")
public final class SendLocationTrackContinuation extends zc.c_2 {
    public final AggregateServer aggregateServer;
    public int label;
    public LocationTrack track;
    public Object result;

    public SendLocationTrackContinuation(AggregateServer aggregateServer, xc.d_2<? super SendLocationTrackContinuation> continuation) {
        super((xc.d_2) continuation);
        this.aggregateServer = aggregateServer;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Marks the call as resumed.
        this.label |= Integer.MIN_VALUE;
        // The track argument is passed as null, so any track the function needs on re-entry must
        // come from this object.
        return AggregateServer.sendLocationTrack(this.aggregateServer, null, this);
    }
}
