/*
 * Posted as a Runnable to attach a ConnectionListener2 to a Peer's listener chain. owner.listeners
 * is a head node whose own value is not checked; the walk starts at head.next, compares listeners
 * by identity, and links the new node after the last one with both next and prev set.
 */
package app.ble;

public final class InsertTask implements Runnable
{
    public final Peer owner;
    public final ConnectionListener2 listener;

    // Appends the listener to the end of the owner's chain unless it is already there
    @Override
    public final void run()
    {
        ChainList<ConnectionListener2> node0=owner.listeners;
        ChainList<ConnectionListener2> node1;
        ConnectionListener2 listener;
        ChainList<ConnectionListener2> node2;

        node1=node0.next;
        listener=this.listener;

        while(node1!=null)
        {
            if(node1.value==listener)
            {
                return;
            }
            node0=node1;
            node1=node0.next;
        }
        node2=new ChainList<ConnectionListener2>(listener);
        node0.next=node2;
        node2.prev=node0;
    }

    public InsertTask(Peer owner,ConnectionListener2 listener)
    {
        this.owner=owner;
        this.listener=listener;
    }
}
