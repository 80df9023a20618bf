/*
 * Models a sync result as success, failure and total counts held in the base class, carried by
 * three subclasses (FailedSyncItem, PendingSyncItem, UploadedSyncItem) that add nothing but their
 * type. The companion's serializer comes from a lazy polymorphic serializer built by
 * SyncItemSerializerFactory; the @SerializedName annotations give Gson field names.
 */
package app.entity.data;

import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public abstract class SyncItem {
    
    public static final SyncItemCompanion Companion = new SyncItemCompanion();
    /**
     * With PUBLICATION mode, concurrent first reads may each run the factory, but all readers end
     * up with the first value that was published.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SyncItemSerializerFactory.INSTANCE);
    
    @SerializedName("syncSuccessItems")
    private final int syncSuccessItems;
    
    @SerializedName("syncFailItems")
    private final int syncFailItems;
    
    @SerializedName("syncItemsTotal")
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

    /**
     * Stores the counts as given; nothing here requires success plus failure to equal the total,
     * or any count to be non-negative.
     */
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
        public final KSerializer<SyncItem> serializer() {
            return (KSerializer) SyncItem.serializerLazy.getValue();
        }
    }
}
