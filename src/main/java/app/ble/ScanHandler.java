/*
 * Scan callback that logs each result's raw bytes, then posts a DeviceConnector so the result is
 * handled through the manager's post queue.
 */
package app.ble;

public final class ScanHandler extends ScanCompat.ScanListener
{
    public final BleManager manager;

    @Override
    public final void onResult(ScanCompat.ScanResultData result)
    {
        manager.logBytes(result.device.toString(),"sr",result.rawBytes);

        manager.post(new DeviceConnector(this,result));
    }

    public ScanHandler(BleManager manager)
    {
        this.manager=manager;
    }
}
