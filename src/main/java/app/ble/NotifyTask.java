/*
 * Posted Runnable that reports one Peer to the manager's listener through onPeerFound when it
 * runs.
 */
package app.ble;

public final class NotifyTask implements Runnable
{
    public final BleManager owner;
    public final Peer device;

    @Override
    public final void run()
    {
        owner.getListener().onPeerFound(device);
    }

    public NotifyTask(BleManager owner,Peer device)
    {
        this.owner=owner;
        this.device=device;
    }
}
