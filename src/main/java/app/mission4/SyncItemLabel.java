/*
 * Stateless function, shared as INSTANCE, that turns a SyncItem into a one-line summary: a prefix
 * chosen by subclass, followed by the success, fail and total counts. Any other subclass throws
 * StartupException.
 */
package app.mission4;

import app.entity.data.SyncItem;
import app.startup.StartupException;

import app.text.d1_2;

public final class SyncItemLabel extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SyncItemLabel INSTANCE = new SyncItemLabel();

    public SyncItemLabel() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        SyncItem syncItem = (SyncItem) o;
        String str;
        d1_2.h(syncItem, "syncItem");
        if (syncItem instanceof SyncItem.UploadedSyncItem) {
            str = "Chats:";
        } else if (syncItem instanceof SyncItem.FailedSyncItem) {
            str = "Reports:";
        } else if (syncItem instanceof SyncItem.PendingSyncItem) {
            str = "Tasks:";
        } else {
            throw new StartupException();
        }
        // For an UploadedSyncItem with 3 successes, 1 failure and 4 in total, this gives Chats:
        // Success(3) • Fail(1) • Total(4) followed by a double quote.
        return str + " Success(" + syncItem.getSyncSuccessItems() + ") • Fail(" + syncItem.getSyncFailItems() + ") • Total(" + syncItem.getSyncItemsTotal() + ")\"";
    }
}
