/*
 * Handles a posted scan failure: only while manager.state is 1 is the scan stopped and error 3
 * reported; in any other state the task does nothing.
 */
package app.ble;

public final class ScanFailedTask implements Runnable
{
    public final ScanHandler handler;
    public final int status;

    @Override
    public final void run()
    {
        if(handler.manager.state==1)
        {
            ScanCompat.leScanner.stopScan(handler.manager.bluetoothAdapter,handler.manager.scanHandler);
            handler.manager.getListener().onError(3,null);
        }
    }

    public ScanFailedTask(ScanHandler handler,int status)
    {
        this.handler=handler;
        this.status=status;
    }
}
