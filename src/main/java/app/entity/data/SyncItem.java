package app.entity.data;

/**
 * Progress counts for one sync, in three variants that differ only by class. Counts are stored as
 * given, with no range or sum check. No equals is defined, so two items with the same counts are
 * still unequal objects.
 */
@gg.k_2
public abstract class SyncItem {
    
    public static final SyncItemCompanion Companion = new SyncItemCompanion();
    public static final tc.g_2<gg.b_2<Object>> serializerLazy = q7.b_2.c(2, SyncItemSerializerFactory.INSTANCE);
    
    @rb.c_2("syncSuccessItems")
    private final int syncSuccessItems;
    
    @rb.c_2("syncFailItems")
    private final int syncFailItems;
    
    @rb.c_2("syncItemsTotal")
    private final int syncItemsTotal;

    public static final class FailedSyncItem extends SyncItem {
        public FailedSyncItem(int syncSuccessItems, int syncFailItems, int syncItemsTotal) {
            super(syncSuccessItems, syncFailItems, syncItemsTotal);
        }
    }

    public static final class PendingSyncItem extends SyncItem {
        public PendingSyncItem(int syncSuccessItems, int syncFailItems, int syncItemsTotal) {
            super(syncSuccessItems, syncFailItems, syncItemsTotal);
        }
    }

    public static final class UploadedSyncItem extends SyncItem {
        public UploadedSyncItem(int syncSuccessItems, int syncFailItems, int syncItemsTotal) {
            super(syncSuccessItems, syncFailItems, syncItemsTotal);
        }
    }

    public SyncItem(int syncSuccessItems, int syncFailItems, int syncItemsTotal) {
        this.syncSuccessItems = syncSuccessItems;
        this.syncFailItems = syncFailItems;
        this.syncItemsTotal = syncItemsTotal;
    }

    public final int getSyncFailItems() {
        return this.syncFailItems;
    }

    public final int getSyncItemsTotal() {
        return this.syncItemsTotal;
    }

    public final int getSyncSuccessItems() {
        return this.syncSuccessItems;
    }

    public static final class SyncItemCompanion {
        public final gg.b_2<SyncItem> serializer() {
            return (gg.b_2) SyncItem.serializerLazy.getValue();
        }
    }
}
