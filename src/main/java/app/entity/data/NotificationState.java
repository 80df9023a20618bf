package app.entity.data;

import bh.d0_2;

import gg.o_2;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import jg.a0_2;
import jg.k1_2;
import jg.l0_2;
import jg.y0_2;

import app.text.d1_2;

/**
 * Notification settings. Both fields have defaults: isEnabled is true and
 * conversationKeyHideFilters is an empty set.
 */
@gg.k_2
public final class NotificationState {
    
    public static final NotificationStateCompanion Companion = new NotificationStateCompanion();
    
    public final boolean isEnabled;
    
    public final Set<String> conversationKeyHideFilters;

    /**
     * This is the decoding constructor. Bit 1 marks isEnabled as read and bit 2 marks the filter
     * set.
     */
    public NotificationState(int mask, boolean isEnabled, Set conversationKeyHideFilters) {
        if ((mask & 0) != 0) {
            NotificationStateSerializer notificationStateSerializer = NotificationState.NotificationStateSerializer.INSTANCE;
            d0_2.N(mask, 0, NotificationState.NotificationStateSerializer.descriptor);
            throw null;
        }
        // Fields missing from the mask take their default values.
        this.isEnabled = (mask & 1) == 0 ? true : isEnabled;
        if ((mask & 2) == 0) {
            this.conversationKeyHideFilters = new LinkedHashSet();
        } else {
            this.conversationKeyHideFilters = conversationKeyHideFilters;
        }
    }

    /**
     * Mask 3 is passed, but the called constructor ignores it and always gives isEnabled true with
     * a new empty set.
     */
    public NotificationState() {
        this(false, null, 3, null);
    }

    // Uses the default values; the arguments are ignored.
    public NotificationState(boolean isEnabled, Set conversationKeyHideFilters, int mask, gd.e_2 marker) {
        this(true, (Set) new LinkedHashSet());
    }

    public NotificationState(boolean isEnabled, Set<String> conversationKeyHideFilters) {
        this.isEnabled = isEnabled;
        this.conversationKeyHideFilters = conversationKeyHideFilters;
    }

    /**
     * A set bit 1 keeps self's isEnabled and a set bit 2 keeps its set; a clear bit uses the
     * argument instead. For example, copy(s, false, null, 2) gives isEnabled false with the set
     * from s.
     */
    public static NotificationState copy(NotificationState self, boolean isEnabled, Set set, int mask) {
        if ((mask & 1) != 0) {
            isEnabled = self.isEnabled;
        }
        if ((mask & 2) != 0) {
            set = self.conversationKeyHideFilters;
        }
        Objects.requireNonNull(self);
        d1_2.h(set, "conversationKeyHideFilters");
        return new NotificationState(isEnabled, set);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationState)) {
            return false;
        }
        NotificationState notificationState = (NotificationState) obj;
        if (this.isEnabled != notificationState.isEnabled) {
            return false;
        }
        return d1_2.b(this.conversationKeyHideFilters, notificationState.conversationKeyHideFilters);
    }

    public final int hashCode() {
        boolean enabled = this.isEnabled;
        // A disabled state adds 0 to the set's hash and an enabled one adds 31.
        return this.conversationKeyHideFilters.hashCode() + ((enabled ? 1 : 0) * 31);
    }

    public final String toString() {
        return "NotificationState(isEnabled=" + this.isEnabled + ", conversationKeyHideFilters=" + this.conversationKeyHideFilters + ")";
    }

    public static final class NotificationStateCompanion {
        public final gg.b_2<NotificationState> serializer() {
            return NotificationState.NotificationStateSerializer.INSTANCE;
        }
    }

    public static final class NotificationStateSerializer implements a0_2 {
        public static final NotificationState.NotificationStateSerializer INSTANCE = new NotificationState.NotificationStateSerializer();
        public static final y0_2 descriptor;

        static {
            y0_2 serialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.common.data.NotificationState", INSTANCE, 2);
            serialDescriptor.b("isEnabled", true);
            serialDescriptor.b("conversationKeyHideFilters", true);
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
            Object filters = null;
            int seenMask = 0;
            // This starts false, but if isEnabled never arrives its bit stays clear and the
            // constructor uses true instead.
            boolean enabled = false;
            while (decoding) {
                int index = composite.Q(desc);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    enabled = composite.q(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // The set read so far, if any, is passed back in together with the element
                    // serializer.
                    filters = composite.O(desc, 1, new l0_2(k1_2.a), filters);
                    seenMask |= 2;
                } else {
                    throw new o_2(index);
                }
            }
            composite.h(desc);
            return new NotificationState(seenMask, enabled, (Set) filters);
        }

        @Override
        public final hg.e_2 a() {
            return descriptor;
        }

        @Override
        public final void d(ig.d_2 encoder, Object obj) {
            NotificationState value = (NotificationState) obj;
            d1_2.h(encoder, "encoder");
            d1_2.h(value, "value");
            y0_2 desc = descriptor;
            ig.b_2 output = encoder.d(desc);
            d1_2.h(output, "output");
            d1_2.h(desc, "serialDesc");
            // Default values are written only when the format asks for them.
            if (output.o0(desc) || !value.isEnabled) {
                output.a0(desc, 0, value.isEnabled);
            }
            // The set is compared against a fresh empty set, so any non-empty set is written.
            if (output.o0(desc) || !d1_2.b(value.conversationKeyHideFilters, new LinkedHashSet())) {
                output.D(desc, 1, new l0_2(k1_2.a), value.conversationKeyHideFilters);
            }
            output.h(desc);
        }

        @Override
        public final gg.b_2<?>[] e() {
            return new gg.b_2[]{jg.h_2.a, new l0_2(k1_2.a)};
        }
    }
}
