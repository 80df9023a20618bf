/*
 * Handles one scan result through the manager's post queue. A result whose address matches a known
 * peer is reported once through onPeerFound. Otherwise the scan is stopped and a new Peer is
 * created, given a listener and connected. The code moves manager.state from 1 to 2, and the
 * listener moves it to 3 once connected; each step arms a 31000 ms timeout whose expiry releases
 * the peer and reports an error.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

public final class DeviceConnector implements Runnable
{
    public final ScanHandler handler;
    public final ScanCompat.ScanResultData result;

    @Override
    public final void run()
    {
        // State is set to 2 below, so results still queued after the first connect attempt return
        // here and cannot start a second one.
        if(handler.manager.state!=1)
        {
            return;
        }

        String MAC=result.device.getAddress();

        for(Peer peer:handler.manager.peers)
        {
            if(MAC.equals(peer.address))
            {
                // The callback is gated on add returning true, so repeated results for the same
                // known address do not notify again.
                if(handler.manager.seenAddresses.add(MAC))
                {
                    handler.manager.getListener().onPeerFound(peer);
                }
                return;
            }
        }

        // Byte 4 of the entry keyed 783 is read below, so the entry must hold at least five bytes;
        // a missing or shorter entry skips the flag check.
        byte[] mangufacturerData=result.manufacturerData.get(783);
        Peer dev;
        // A set flag bit means the device holds a connection; give up unless that connection is ours
        if(!(mangufacturerData==null||mangufacturerData.length<5))
        {
            byte flag=mangufacturerData[4];

            if((flag&2)!=0)
            {
                BluetoothDevice device=handler.manager.bluetoothAdapter.getRemoteDevice(MAC);

                // 2 is BluetoothProfile.STATE_CONNECTED; any other GATT state for the flagged
                // device ends handling with error 5 after stopping the scan.
                if(handler.manager.bluetoothManager.getConnectionState(device,BluetoothProfile.GATT)!=2)
                {
                    ScanCompat.leScanner.stopScan(handler.manager.bluetoothAdapter,handler.manager.scanHandler);
                    handler.manager.log(null,"already connected to other device",null);
                    handler.manager.getListener().onError(5,null);

                    return;
                }
            }
        }

        ScanCompat.leScanner.stopScan(handler.manager.bluetoothAdapter,handler.manager.scanHandler);

        // The scan timeout is cancelled and cleared before the connect timeout is armed, so it
        // cannot fire during the connection attempt.
        handler.manager.scheduler.cancel(handler.manager.scanTimeout);
        handler.manager.scanTimeout=null;
        dev=handler.manager.connecting=new Peer(handler.manager,MAC);
        handler.manager.connecting.fromScan=true;

        ConnectionListener2 listener=new ConnectionListener2()
        {
            @Override
            public final void onError(Peer peer,int errType,int msg)
            {
                handler.manager.log(peer.address,"onFailure",handler.manager.state+" "+errType+" "+msg);
                // Failures are acted on only after onConnected has set state 3; before that this
                // listener just logs them.
                if(handler.manager.state==3)
                {
                    BleManager.release(handler.manager,peer);
                    handler.manager.getListener().onError(errType,null);
                }
            }

            @Override
            public final void onConnected(Peer peer)
            {
                // Only a connect seen in state 2 counts: it swaps the connect timeout for a verify
                // timeout of the same 31000 ms, sets state 3 and reports onReady.
                if(handler.manager.state==2)
                {
                    handler.manager.scheduler.cancel(handler.manager.connectTimeout);
                    handler.manager.connectTimeout=null;
                    handler.manager.verifyTimeout=new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            handler.manager.verifyTimeout=null;

                            BleManager.release(handler.manager,peer);
                            handler.manager.log(null,"scan verify timeout",null);
                            handler.manager.getListener().onError(7,null);
                        }
                    };
                    handler.manager.scheduler.schedule(handler.manager.verifyTimeout,31000L);
                    handler.manager.state=3;
                    handler.manager.getListener().onReady();
                }
            }
        };

        dev.manager.post(new InsertTask(dev,listener));

        BleManager.connect(handler.manager,handler.manager.connecting);
        handler.manager.state=2;
        handler.manager.connectTimeout=new Runnable()
        {
            @Override
            public final void run()
            {
                handler.manager.connectTimeout=null;

                // Releases whatever manager.connecting holds when the timer fires, not necessarily
                // the local dev.
                BleManager.release(handler.manager,handler.manager.connecting);
                handler.manager.log(null,"scan connect time out",null);
                handler.manager.getListener().onError(6,null);
            }
        };
        handler.manager.scheduler.schedule(handler.manager.connectTimeout,31000L);
        // Reports the address of the device being connected.
        handler.manager.getListener().onMessage(MAC);
    }

    public DeviceConnector(ScanHandler handler,ScanCompat.ScanResultData result)
    {
        this.handler=handler;
        this.result=result;
    }
}
