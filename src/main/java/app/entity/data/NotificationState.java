/*
 * Holds whether notifications are enabled and a set of conversation keys to hide, and converts it
 * to and from kotlinx.serialization formats with both fields optional. Decoding records each
 * element it reads in a bit mask, and the masked constructor fills any unread field with its
 * default: enabled, and an empty LinkedHashSet. Encoding skips a field equal to that default
 * unless the format asks for defaults, so a round trip restores the same state. copy builds a
 * changed instance, with a mask choosing which fields to keep.
 */
package app.entity.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;


import app.text.d1_2;

@Serializable
public final class NotificationState {
    
    public static final NotificationStateCompanion Companion = new NotificationStateCompanion();
    
    /**
     * Defaults to true when absent from decoded input or when the no-argument constructor is used.
     */
    public final boolean isEnabled;
    
    /**
     * Held by reference: the two-argument constructor and copy store the set they receive, so
     * later changes to that set show up in equals, hashCode and toString.
     */
    public final Set<String> conversationKeyHideFilters;

    /**
     * Bit 1 marks isEnabled as read and bit 2 the filter set. A mask of 1 keeps the decoded flag
     * and gives a fresh empty set; a mask of 0 gives enabled with an empty set.
     */
    public NotificationState(int mask, boolean isEnabled, Set conversationKeyHideFilters) {
        if ((mask & 0) != 0) {
            NotificationStateSerializer notificationStateSerializer = NotificationState.NotificationStateSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, NotificationState.NotificationStateSerializer.descriptor);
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
     * Goes through the defaulting constructor, giving an enabled state with a new empty
     * LinkedHashSet.
     */
    public NotificationState() {
        this(false, null, 3, null);
    }

    // Uses the default values; the arguments are ignored.
    public NotificationState(boolean isEnabled, Set conversationKeyHideFilters, int mask, DefaultConstructorMarker marker) {
        this(true, (Set) new LinkedHashSet());
    }

    /**
     * Stores both values as given, with no checks.
     */
    public NotificationState(boolean isEnabled, Set<String> conversationKeyHideFilters) {
        this.isEnabled = isEnabled;
        this.conversationKeyHideFilters = conversationKeyHideFilters;
    }

    /**
     * A set bit keeps the field from self and a clear bit takes the argument: bit 1 for isEnabled,
     * bit 2 for the set. For example, copy(s, false, null, 2) returns a disabled state that shares
     * s's set; with mask 0 the set argument itself goes to d1_2.h.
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
        // Adds 31 times 1 or 0 for the flag to the set's hash; an enabled state with an empty set
        // hashes to 31, since an empty Set hashes to 0.
        return this.conversationKeyHideFilters.hashCode() + ((enabled ? 1 : 0) * 31);
    }

    public final String toString() {
        return "NotificationState(isEnabled=" + this.isEnabled + ", conversationKeyHideFilters=" + this.conversationKeyHideFilters + ")";
    }

    public static final class NotificationStateCompanion {
        public final KSerializer<NotificationState> serializer() {
            return NotificationState.NotificationStateSerializer.INSTANCE;
        }
    }

    public static final class NotificationStateSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        public static final NotificationState.NotificationStateSerializer INSTANCE = new NotificationState.NotificationStateSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.NotificationState", INSTANCE, 2);
            // Marking both elements optional lets input omit either one; the masked constructor
            // then supplies the default.
            serialDescriptor.addElement("isEnabled", true);
            serialDescriptor.addElement("conversationKeyHideFilters", true);
            descriptor = serialDescriptor;
        }

                public final void b() {
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            d1_2.h(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            boolean decoding = true;
            Object filters = null;
            int seenMask = 0;
            // Starts as false but is used only when bit 1 is set, so an absent flag still becomes
            // true.
            boolean enabled = false;
            while (decoding) {
                int index = composite.decodeElementIndex(desc);
                if (index == -1) {
                    decoding = false;
                } else if (index == 0) {
                    enabled = composite.decodeBooleanElement(desc, 0);
                    seenMask |= 1;
                } else if (index == 1) {
                    // Decodes the keys into a LinkedHashSet of strings, which keeps the order in
                    // which they appear in the input.
                    filters = composite.decodeSerializableElement(desc, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), filters);
                    seenMask |= 2;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            return new NotificationState(seenMask, enabled, (Set) filters);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            NotificationState value = (NotificationState) obj;
            d1_2.h(encoder, "encoder");
            d1_2.h(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            d1_2.h(output, "output");
            d1_2.h(desc, "serialDesc");
            // Default values are written only when the format asks for them.
            if (output.shouldEncodeElementDefault(desc, 0) || !value.isEnabled) {
                // The flag is written when it is false, the only value that differs from its
                // default of true.
                output.encodeBooleanElement(desc, 0, value.isEnabled);
            }
            // The set is written when it differs from a fresh empty LinkedHashSet, the value
            // decoding substitutes when the element is missing.
            if (output.shouldEncodeElementDefault(desc, 1) || !d1_2.b(value.conversationKeyHideFilters, new LinkedHashSet())) {
                output.encodeSerializableElement(desc, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), value.conversationKeyHideFilters);
            }
            output.endStructure(desc);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Element serializers in descriptor order: a boolean for index 0 and a LinkedHashSet
            // of strings for index 1.
            return new KSerializer[]{BooleanSerializer.INSTANCE, new LinkedHashSetSerializer(StringSerializer.INSTANCE)};
        }
    }
}
