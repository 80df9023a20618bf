/*
 * Defines the actions the task details screen sends. Edit carries an EditInfo of pending changes,
 * Back is a single shared instance, and Report wraps a report. EditInfo holds an optional new
 * status, notes text and attachment set, any of which may be null. Its kotlinx.serialization
 * serializer writes and reads those three fields by name and treats each as optional. Its copy
 * method uses a bit mask to build a changed EditInfo from an existing one, so the screen's
 * handlers can replace one field and keep the others.
 */
package app.screen.taskdetails;

import mvi.Action;

import app.entity.data.Attachment;

import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import app.mission.model.Task;

import app.text.d1_2;

public abstract class TaskDetailsIntent implements Action {

    @kotlinx.serialization.Serializable
    public static final class EditInfo {
        /**
         * Serializer for EditInfo. INSTANCE is the object returned by
         * EditInfo.Companion.serializer().
         */
        public static final class EditInfoSerializer implements GeneratedSerializer {
            public static final EditInfoSerializer INSTANCE = new EditInfoSerializer();

            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // The descriptor lists three elements in index order: 0 status, 1 notes, 2
                // attachments. The true flag marks each one optional, so input may omit any of
                // them. These indexes must match the cases in deserialize and the element numbers
                // in serialize and childSerializers.
                PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor(
                        "com.esri.responder.screen.task.taskDetails.TaskDetailsIntent.EditInfo",
                        INSTANCE,
                        3
                );
                generated.addElement("status", true);
                generated.addElement("notes", true);
                generated.addElement("attachments", true);
                descriptor = generated;
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                // Returns one nullable serializer per element, in descriptor order: status as a
                // Task.Status enum, notes as a string, and attachments as a LinkedHashSet of
                // Attachment, which keeps insertion order.
                return new KSerializer[]{
                    BuiltinSerializersKt.getNullable(new EnumSerializer<>(
                            "com.esri.responder.architecture.database.entity.mission.Task.Status",
                            Task.Status.values()
                    )),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer<>(Attachment.Serializer.INSTANCE))
                };
            }

            /**
             * Reads elements in whatever order the input supplies them. As status, notes or
             * attachments is seen, it sets bit 1, 2 or 4 in mask. An element seen twice keeps its
             * last value, and an index outside 0 to 2 throws UnknownFieldException.
             */
            @Override
            public final Object deserialize(Decoder decoder) {
                d1_2.h(decoder, "decoder");
                PluginGeneratedSerialDescriptor serialDesc = descriptor;
                int mask = 0;
                int index = 1;
                Object status = null;
                Object notes = null;
                Object attachments = null;
                CompositeDecoder input = decoder.beginStructure(serialDesc);
                input.decodeSequentially();
                // index serves only as the loop flag and drops to 0 when decodeElementIndex
                // returns -1.
                while (index != 0) {
                    int i = input.decodeElementIndex(serialDesc);
                    switch (i) {
                        case -1:
                            index = 0;
                            break;

                        case 0:
                            status = input.decodeNullableSerializableElement(serialDesc, 0, new EnumSerializer<>(
                                            "com.esri.responder.architecture.database.entity.mission.Task.Status",
                                            Task.Status.values())
                            , null);
                            mask |= 1;
                            break;

                        case 1:
                            notes = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                            mask |= 2;
                            break;

                        case 2:
                            attachments = input.decodeNullableSerializableElement(serialDesc, 2, new LinkedHashSetSerializer<>(Attachment.Serializer.INSTANCE), null);
                            mask |= 4;
                            break;

                        default:
                            throw new UnknownFieldException(i);
                    }
                }
                // The mask is passed to the field-tracking constructor, which leaves unseen fields
                // null. For example, input holding only notes gives mask 2 and an EditInfo whose
                // status and attachments are null.
                input.endStructure(serialDesc);
                return new EditInfo(mask, (Task.Status) status, (String) notes, (Set) attachments);
            }

            /**
             * Writes each field only when it is non-null or the format asks for default values to
             * be encoded, so a null field is left out of the output instead of being written as
             * null.
             */
            @Override
            public final void serialize(Encoder encoder, Object object) {
                EditInfo value = (EditInfo) object;
                d1_2.h(encoder, "encoder");
                d1_2.h(value, "value");
                PluginGeneratedSerialDescriptor serialDesc = descriptor;
                CompositeEncoder output = encoder.beginStructure(serialDesc);
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                if (output.shouldEncodeElementDefault(serialDesc, 0) || value.status != null) {
                    output.encodeNullableSerializableElement(serialDesc, 0,
                            new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Status",
                            Task.Status.values()), value.status);
                }
                if (output.shouldEncodeElementDefault(serialDesc, 1) || value.notes != null) {
                    output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, value.notes);
                }
                if (output.shouldEncodeElementDefault(serialDesc, 2) || value.attachments != null) {
                    output.encodeNullableSerializableElement(serialDesc, 2, new LinkedHashSetSerializer<>(Attachment.Serializer.INSTANCE), value.attachments);
                }
                output.endStructure(serialDesc);
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }
        }

        /**
         * Companion gives access to the EditInfo serializer.
         */
        public static final Companion Companion = new Companion();

        public final Set<Attachment> attachments;

        public final String notes;

        public final Task.Status status;

        // Used by the serializer: each bit of seen marks a field that was read.
        public EditInfo(int seen, Task.Status status, String notes, Set attachments) {
            if ((seen & 0) != 0) {
                PluginExceptionsKt.throwMissingFieldException(seen, 0, EditInfoSerializer.descriptor);
                throw null;
            }
            // For example, with seen 5, status and attachments take the given values and notes
            // stays null, even if a notes value was passed.
            if ((seen & 1) == 0) {
                this.status = null;
            } else {
                this.status = status;
            }
            if ((seen & 2) == 0) {
                this.notes = null;
            } else {
                this.notes = notes;
            }
            if ((seen & 4) == 0) {
                this.attachments = null;
            } else {
                this.attachments = attachments;
            }
        }

        /**
         * Builds an EditInfo with every field null, through the marker constructor below.
         */
        public EditInfo() {
            this(null, null, null, 7, null);
        }

        public EditInfo(Task.Status status, String notes, Set<Attachment> attachments) {
            this.status = status;
            this.notes = notes;
            this.attachments = attachments;
        }

        public static final class Companion {
            public final KSerializer<EditInfo> serializer() {
                return EditInfoSerializer.INSTANCE;
            }
        }

        /**
         * Ignores all of its arguments and sets every field to null.
         */
        public EditInfo(Task.Status status, String notes, Set attachments, int i, SerializationConstructorMarker marker) {
            this.status = null;
            this.notes = null;
            this.attachments = null;
        }

        // Each set bit of mask keeps the matching field of info instead of the given value.
        public static EditInfo copy(EditInfo info, Task.Status status, String notes, Set attachments, int mask) {
            // For example, mask 5 keeps status and attachments from info and takes the new notes.
            // Mask 6 keeps notes and attachments and takes the new status. Mask 7 returns an
            // EditInfo equal to info.
            Task.Status newStatus = (mask & 1) != 0 ? info.status : status;
            String newNotes = (mask & 2) != 0 ? info.notes : notes;
            Set newAttachments = (mask & 4) != 0 ? info.attachments : attachments;
            // A null info throws NullPointerException: here when mask is 0, and earlier, when one
            // of its fields is read, for any other mask.
            Objects.requireNonNull(info);
            return new EditInfo(newStatus, newNotes, newAttachments);
        }

        /**
         * Two EditInfo values are equal when all three fields match. status is compared by
         * reference, which is enough for enum constants, and notes and attachments go through
         * d1_2.b.
         */
        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if ((object instanceof EditInfo) == false) {
                return false;
            }
            EditInfo it = (EditInfo) object;
            if (this.status != it.status) {
                return false;
            }
            if (d1_2.b(this.notes, it.notes) == false) {
                return false;
            }
            if (d1_2.b(this.attachments, it.attachments) == false) {
                return false;
            }
            return true;
        }

        /**
         * Combines the three field hashes with multiplier 31, counting null as 0. For example, an
         * EditInfo with all fields null hashes to 0.
         */
        @Override
        public final int hashCode() {
            int value = status == null ? 0 : status.hashCode();
            value = 31 * value + (notes == null ? 0 : notes.hashCode());
            return 31 * value + (attachments == null ? 0 : attachments.hashCode());
        }

        @Override
        public final String toString() {
            return "EditInfo(status=" + status + ", notes=" + notes + ", attachments=" + attachments + ")";
        }
    }

    /**
     * Carries one set of pending edits, stored as given.
     */
    public static final class Edit extends TaskDetailsIntent {
        public final EditInfo info;

        public Edit(EditInfo info) {
            this.info = info;
        }
    }

    public static final class Back extends TaskDetailsIntent {
        /**
         * Back carries no data, so one shared instance serves every use.
         */
        public static final Back INSTANCE = new Back();
    }

    public static final class Report extends TaskDetailsIntent {
        public final app.mission.model.Report report;

        public Report(app.mission.model.Report report) {
            d1_2.h(report, "report");
            this.report = report;
        }
    }
}
