package app.entity.data;

import bh.d0_2;

import gg.o_2;

import java.util.List;

import jg.a0_2;
import jg.y0_2;

import app.text.d1_2;

/**
 * Sync progress. Idle and Synchronizing are singletons without fields; SyncComplete carries the
 * synced items.
 */
@gg.k_2
public abstract class SyncState {
    
    public static final SyncStateCompanion Companion = new SyncStateCompanion();
    public static final tc.g_2<gg.b_2<Object>> serializerLazy = q7.b_2.c(2, SyncStateSerializerFactory.INSTANCE);

    @gg.k_2
    public static final class Idle extends SyncState {
        
        /**
         * This is the single shared instance, and the serializer from IdleSerializerFactory is
         * given this same object.
         */
        public static final SyncState.Idle INSTANCE = new SyncState.Idle();
        public static final tc.g_2<gg.b_2<Object>> idleSerializerLazy = q7.b_2.c(2, IdleSerializerFactory.INSTANCE);

        public final gg.b_2<SyncState.Idle> serializer() {
            return (gg.b_2) idleSerializerLazy.getValue();
        }
    }

    @gg.k_2
    public static final class SyncComplete extends SyncState {
        
        public static final SyncState.SyncComplete.SyncCompleteCompanion Companion = new SyncState.SyncComplete.SyncCompleteCompanion();
        
        @rb.c_2("syncedItems")
        private final List<SyncItem> syncedItems;

        /**
         * This is the decoding constructor. Its only field is required, so bit 1 must be set.
         */
        public SyncComplete(int mask, List syncedItems) {
            super(mask, null);
            if ((mask & 1) != 1) {
                SyncState.SyncComplete.SyncCompleteSerializer syncCompleteSerializer = SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE;
                d0_2.N(mask, 1, SyncState.SyncComplete.SyncCompleteSerializer.descriptor);
                throw null;
            }
            this.syncedItems = syncedItems;
        }

        /**
         * Keeps the caller's list as passed, without copying it; only the declared element type is
         * narrowed.
         */
        public SyncComplete(List<? extends SyncItem> syncedItems) {
            super();
            d1_2.h(syncedItems, "syncedItems");
            this.syncedItems = (List<SyncItem>) syncedItems;
        }

        public static final void writeSelf(SyncState.SyncComplete self, ig.b_2 output, hg.e_2 serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            // Each list element is written with the SyncItem serializer from the companion.
            output.D(serialDesc, 0, new jg.e_2(SyncItem.Companion.serializer(), 0), self.syncedItems);
        }

        public final List<SyncItem> getSyncedItems() {
            return this.syncedItems;
        }

        public static final class SyncCompleteCompanion {
            public final gg.b_2<SyncState.SyncComplete> serializer() {
                return SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE;
            }
        }

        public static final class SyncCompleteSerializer implements a0_2 {
            public static final SyncState.SyncComplete.SyncCompleteSerializer INSTANCE = new SyncState.SyncComplete.SyncCompleteSerializer();
            public static final y0_2 descriptor;

            static {
                y0_2 serialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.common.data.SyncState.SyncComplete", INSTANCE, 1);
                serialDescriptor.b("syncedItems", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final void b() {
            }

            @Override
            public final Object c(ig.c_2 decoder) {
                d1_2.h(decoder, "decoder");
                y0_2 desc = descriptor;
                ig.a_2 composite = decoder.d_6(desc);
                composite.h0();
                boolean decoding = true;
                Object items = null;
                int seenMask = 0;
                while (decoding) {
                    int index = composite.Q(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // The list read so far is handed back in, and the bit records that
                        // syncedItems arrived.
                        items = composite.O(desc, 0, new jg.e_2(SyncItem.Companion.serializer(), 0), items);
                        seenMask |= 1;
                    } else {
                        throw new o_2(index);
                    }
                }
                composite.h(desc);
                // If the input lacks syncedItems, seenMask stays 0 and the constructor's check
                // rejects it.
                return new SyncState.SyncComplete(seenMask, (List) items);
            }

            @Override
            public final hg.e_2 a() {
                return descriptor;
            }

            @Override
            public final void d(ig.d_2 encoder, Object obj) {
                SyncState.SyncComplete value = (SyncState.SyncComplete) obj;
                d1_2.h(encoder, "encoder");
                d1_2.h(value, "value");
                y0_2 desc = descriptor;
                ig.b_2 output = encoder.d(desc);
                writeSelf(value, output, desc);
                output.h(desc);
            }

            @Override
            public final gg.b_2<?>[] e() {
                return new gg.b_2[]{new jg.e_2(SyncItem.Companion.serializer(), 0)};
            }
        }
    }

    @gg.k_2
    public static final class Synchronizing extends SyncState {
        
        public static final SyncState.Synchronizing INSTANCE = new SyncState.Synchronizing();
        /**
         * Follows the same pattern as Idle: one shared instance, with its serializer from
         * SynchronizingSerializerFactory.
         */
        public static final tc.g_2<gg.b_2<Object>> synchronizingSerializerLazy = q7.b_2.c(2, SynchronizingSerializerFactory.INSTANCE);

        public final gg.b_2<SyncState.Synchronizing> serializer() {
            return (gg.b_2) synchronizingSerializerLazy.getValue();
        }
    }

    public SyncState() {
    }

    /**
     * Both arguments are ignored; only SyncComplete's decoding constructor calls this form.
     */
    public SyncState(int mask, e.c_2 marker) {
    }

    public static final class SyncStateCompanion {
        public final gg.b_2<SyncState> serializer() {
            return (gg.b_2) SyncState.serializerLazy.getValue();
        }
    }
}
