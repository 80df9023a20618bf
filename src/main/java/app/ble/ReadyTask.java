package app.ble;

public final class ReadyTask implements Runnable
{
    public final Peer owner;

    // Marks every listener in the owner's chain as deleted and detaches them
    @Override
    public final void run()
    {
        ChainList<ConnectionListener2> start=owner.listeners;
        ChainList<ConnectionListener2> next=start.next;

        while(next!=null)
        {
            // Only the head link is cut below, so each node is flagged as deleted.
            next.deleted=true;
            next=next.next;
        }
        // The head sentinel stays, leaving an empty chain.
        start.next=null;
    }

    public ReadyTask(Peer owner)
    {
        this.owner=owner;
    }
}
