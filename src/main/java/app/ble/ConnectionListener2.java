/*
 * Callback base class for connection events, each receiving the Peer it concerns; every method is
 * an empty no-op, so a subclass overrides only the events it needs, as the anonymous listener in
 * DeviceConnector does with onError and onConnected.
 */
package app.ble;

public class ConnectionListener2
{
    public void onStart(Peer owner){}
    public void onSignal(Peer owner,SignalScore bleSignal){}
    public void onParamsA(Peer owner,boolean enable,boolean fast,long interval,boolean flagA,boolean flagB){}
    public void onParamsB(Peer owner,boolean encry,boolean power,long remainTime,boolean markO,boolean unmarkO){}
    public void onParamsC(Peer owner,boolean mark,boolean markO,long value,boolean autoconnect,boolean connect,boolean selfconnect){}
    public void onSchedule(Peer owner,boolean offsync,boolean insist,long startoffset,boolean unit,boolean base){}
    public void onConnected(Peer owner){}
    public void onDisconnected(Peer owner){}
    public void onError(Peer owner,int errType,int errCode){}
    public void onStatus(Peer owner,int curMAC){}
    public void onMessage(Peer owner,String msg){}
    public void onTimeout(Peer owner,long timestamp){}
    public void onRelease(Peer owner){}
}
