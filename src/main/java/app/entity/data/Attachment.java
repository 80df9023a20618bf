/*
 * Describes an attachment by six required values (id, mission id, title, export file type, size in
 * bytes and a Source) and lets kotlinx.serialization read and write it. Source has four variants,
 * Local, Message, Report and Task, each with its own Serializer singleton and descriptor. The
 * Attachment serializer writes Source through a sealed serializer that SourceSerializerProvider
 * builds lazily, so the variant is recorded along with its fields. Decoding accepts elements in
 * any order, marks each one in a bit mask, and passes the mask to a constructor that fails unless
 * every required bit is set. Companion also turns an item id into a stored id prefixed by the
 * source's id, and back.
 */
package app.entity.data;

import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import app.mission.ExportFileType;


import kotlinx.serialization.internal.LongSerializer;

import p0.x1_2;

import app.callbacks.r1_2;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.text.c1_2;
import app.text.d1_2;

@Serializable
public final class Attachment {

    public static final Companion Companion = new Companion();
    /**
     * Static entry to Companion.buildItemId; e.g. item id "photo.jpg" with a Task whose taskId is
     * "t1" gives "t1_photo.jpg".
     */
    public static String resolveAttachmentName(String itemId, Source source) { return Companion.buildItemId(itemId, source); }
    /**
     * Static entry to Companion.extractSourcePrefix. Going by its code, it yields the part of the
     * id after the last "_", or the whole id for a Local source, not the source id the stored id
     * starts with.
     */
    public static String getAttachmentName(Attachment attachment) { return Companion.extractSourcePrefix(attachment); }

    /**
     * Base for the four kinds of source. It holds no fields itself, so equality, hashing and text
     * all branch on the concrete subtype.
     */
    @Serializable
    public abstract static class Source {
        public static final Companion Companion = new Companion();
        // Serializer covering every Source subtype, built on first use
        public static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SourceSerializerProvider.INSTANCE);

        /**
         * Source identified only by a file path; buildItemId leaves item ids with this source
         * unprefixed.
         */
        @Serializable
        public static final class Local extends Source {
            public static final Local.Companion Companion = new Local.Companion();

            /**
             * Called from Serializer.deserialize with the mask it built; the superclass
             * constructor ignores both of its arguments.
             */
            public Local(int seen, String filePath) {
                super(seen, null);
                // Bit 0 of seen marks filePath as decoded. If throwMissingFieldException returns, throw null raises a
                // NullPointerException, so this constructor never completes with the field
                // missing.
                if (1 != (seen & 1)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
                    throw null;
                }
                this.filePath = filePath;
            }

            /**
             * Constructor for code that builds a Local directly; no mask check applies on this
             * path.
             */
            public Local(String filePath) {
                this.filePath = filePath;
            }

            @SerializedName("filePath")
            private final String filePath;

            public final String getFilePath() {
                return filePath;
            }

            /**
             * Writes the base Source part first, which emits nothing, and then filePath as element
             * 0, the index the descriptor gives it and the one deserialize reads back.
             */
            public static final void writeLocal(Local local,
                                                CompositeEncoder output,
                                                SerialDescriptor serialDesc) {
                d1_2.h(local, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");

                Source.write(local, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, local.filePath);
            }

            /**
             * Singleton serializer for Local; its descriptor lists one required element, filePath.
             */
            public static final class Serializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }


                public static final Serializer INSTANCE;
                public static final PluginGeneratedSerialDescriptor descriptor;

                static { INSTANCE = new Serializer();
                    // The sealed Source serializer tells the variants apart by this serial name,
                    // so changing it stops stored data from being read back as Local.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                            new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Local",
                                    INSTANCE, 1);
                    // false marks filePath as not optional, which is why its bit in the mask is
                    // required by the constructor.
                    pluginGeneratedSerialDescriptor.addElement("filePath", false);
                    descriptor = pluginGeneratedSerialDescriptor; }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    // Element serializers in index order. filePath uses StringSerializer.INSTANCE, the same
                    // serializer every String field in this file uses.
                    KSerializer[] arrayOfKSerializer = new KSerializer[1];
                    arrayOfKSerializer[0] = StringSerializer.INSTANCE;
                    return arrayOfKSerializer;
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public final void b() {}

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    // beginStructure opens the object; the endStructure after the loop must pair
                    // with it on the same descriptor.
                    CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
                    compositeDecoder.decodeSequentially();
                    boolean reading = true;
                    int seen = 0;
                    String str = null;
                    // Reads elements until Q returns -1. Index 0 fills filePath; any other index
                    // throws UnknownFieldException. Whether filePath arrived is checked by the constructor, not
                    // here.
                    while (reading) {
                        // decodeElementIndex gives the position of the next element in the
                        // descriptor, or -1 (CompositeDecoder.DECODE_DONE) once the object ends.
                        int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index == 0) {
                                str = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                                // Sets bit 0. index only holds a scratch copy of the new mask
                                // here, and continue goes straight on to read the next element
                                // index.
                                index = seen | 0x1;
                                seen = index;
                                continue;
                            }
                            throw new UnknownFieldException(index);
                        }
                        reading = false;
                    }
                    compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
                    // With nothing decoded, seen is still 0, so this constructor raises the
                    // missing-field error for filePath.
                    return new Attachment.Source.Local(seen, str);
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    // The cast throws ClassCastException when value is not a Local.
                    Attachment.Source.Local local = (Attachment.Source.Local) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(local, "value");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
                    Attachment.Source.Local.writeLocal(local, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final KSerializer<Attachment.Source.Local> serializer() {
                    return Local.Serializer.INSTANCE;
                }
            }
        }

        /**
         * Source tied to a task id; buildItemId puts that id and "_" in front of item ids.
         */
        @Serializable
        public static final class Task extends Source {
            public static final Task.Companion Companion = new Task.Companion();

            /**
             * Decoder-path constructor. Bit 0 stands for taskId and, as with Local, a missing bit
             * ends in the missing-field exception.
             */
            public Task(int seen, String taskId) {
                super(seen, null);
                if (1 != (seen & 1)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
                    throw null;
                }
                this.taskId = taskId;
            }

            public Task(String taskId) {
                super();
                d1_2.h(taskId, "taskId");
                this.taskId = taskId;
            }

            @SerializedName("taskId")
            private final String taskId;

            /**
             * Same layout as writeLocal: the empty base part, then taskId at element 0, read
             * through getTaskId rather than the field.
             */
            public static final void writeTask(Attachment.Source.Task task, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(task, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(task, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, task.getTaskId());
            }

            public static final class Serializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }


                public static final Task.Serializer INSTANCE;
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    INSTANCE = new Task.Serializer();
                    // The sealed Source serializer tells the variants apart by this serial name,
                    // so it has to stay stable for stored data.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Task", INSTANCE, 1);
                    pluginGeneratedSerialDescriptor.addElement("taskId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    KSerializer[] arrayOfKSerializer = new KSerializer[1];
                    arrayOfKSerializer[0] = StringSerializer.INSTANCE;
                    return arrayOfKSerializer;
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public final void b() {
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
                    compositeDecoder.decodeSequentially();
                    boolean reading = true;
                    int seen = 0;
                    String taskId = null;

                    // Same loop as Local's: -1 ends it, 0 reads taskId, and any other index throws
                    // UnknownFieldException.
                    while (reading) {
                        int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index != 0) {
                                throw new UnknownFieldException(index);
                            }

                            // If element 0 arrives twice, the later value overwrites the earlier
                            // one and the bit just stays set.
                            taskId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                            seen |= 1;
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
                    return new Attachment.Source.Task(seen, taskId);
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    // The cast throws ClassCastException when value is not a Task.
                    Attachment.Source.Task task = (Attachment.Source.Task) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(task, "value");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
                    Attachment.Source.Task.writeTask(task, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final KSerializer<Attachment.Source.Task> serializer() {
                    return Task.Serializer.INSTANCE;
                }
            }

            public final String getTaskId() {
                return taskId;
            }
        }


        /**
         * Used by the direct constructors of the four variants.
         */
        public Source() {
        }

        /**
         * Decoder-path constructor; Source has no fields, so seen and the marker are both ignored.
         */
        public Source(int seen, SerializationConstructorMarker serializationConstructorMarker) {
        }

        /**
         * True only when both objects are the same variant and their ids match. A Report needs
         * both reportId and reportFormId to match, and objects of different variants are never
         * equal even when the id strings are the same.
         */
        @Override
        public final boolean equals(Object other) {
            return (this instanceof Source.Message && other instanceof Source.Message &&
                    d1_2.b(((Message) this).getMessageId(), ((Attachment.Source.Message) other).getMessageId()))
                    || (this instanceof Source.Task && other instanceof Source.Task && d1_2.b(((Task) this).getTaskId(), ((Attachment.Source.Task) other).getTaskId()))
                    || (this instanceof Source.Report && other instanceof Source.Report && d1_2.b(((Report) this).getReportId(), ((Attachment.Source.Report) other).getReportId()) && d1_2.b(((Attachment.Source.Report) this).getReportFormId(), ((Attachment.Source.Report) other).getReportFormId()))
                    || (this instanceof Source.Local && other instanceof Source.Local && d1_2.b(((Local) this).getFilePath(), ((Attachment.Source.Local) other).getFilePath()));
        }

        @Override
        public final int hashCode() {
            // Hashes by class alone, so every Task shares one hash. This stays consistent with
            // equals because equal sources are always the same final subclass.
            return getClass().hashCode();
        }

        @Override
        public final String toString() {
            // Report text shows only reportId, so two Reports that differ only in reportFormId
            // print alike. Any subclass other than the four variants ends in
            // NoWhenBranchMatchedException.
            String text;
            if (this instanceof Source.Message) {
                text = "Message(messageId:" + ((Message) this).getMessageId() + ")";
            } else if (this instanceof Source.Task) {
                text = "Task(taskId:" + ((Task) this).getTaskId() + ")";
            } else if (this instanceof Source.Report) {
                text = "Report(reportId:" + ((Report) this).getReportId() + ")";
            } else {
                if (!(this instanceof Source.Local)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                text = x.h_2.a("Local(filePath:", ((Local) this).getFilePath(), ")");
            }

            return text;
        }

        /**
         * Base part of every variant writer. Source has no elements, so this writes nothing; each
         * subtype writer calls it before writing its own fields.
         */
        public static final void write(Attachment.Source source, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(source, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
        }

        /**
         * Source tied to a message id; buildItemId puts that id and "_" in front of item ids.
         */
        @Serializable
        public static final class Message extends Source {
            public static final Message.Companion Companion = new Message.Companion();

            /**
             * Decoder-path constructor; bit 0 stands for messageId and must be set.
             */
            public Message(int seen, String messageId) {
                super(seen, null);
                if (1 != (seen & 1)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, Serializer.descriptor);
                    throw null;
                }
                this.messageId = messageId;
            }

            public Message(String messageId) {
                super();
                d1_2.h(messageId, "messageId");
                this.messageId = messageId;
            }

            @SerializedName("messageId")
            private final String messageId;

            public final String getMessageId() {
                return this.messageId;
            }

            /**
             * Writes messageId at element 0 after the empty base part, the index deserialize reads
             * it from.
             */
            public static final void writeMessage(Attachment.Source.Message message, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(message, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(message, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, message.messageId);
            }

            public static final class Serializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }


                public static final Message.Serializer INSTANCE;
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    INSTANCE = new Message.Serializer();
                    // Serial name the sealed Source serializer uses to pick Message when decoding.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Message", INSTANCE, 1);
                    pluginGeneratedSerialDescriptor.addElement("messageId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    KSerializer[] arrayOfKSerializer = new KSerializer[1];
                    arrayOfKSerializer[0] = StringSerializer.INSTANCE;
                    return arrayOfKSerializer;
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public final void b() {
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
                    compositeDecoder.decodeSequentially();
                    boolean reading = true;
                    int seen = 0;
                    String messageId = null;

                    while (reading) {
                        int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index != 0) {
                                throw new UnknownFieldException(index);
                            }

                            // A repeated element 0 overwrites messageId, and the bit simply stays
                            // set.
                            messageId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                            seen |= 1;
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
                    return new Message(seen, messageId);
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    Attachment.Source.Message message = (Attachment.Source.Message) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(message, "value");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
                    Message.writeMessage(message, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final KSerializer<Message> serializer() {
                    return Message.Serializer.INSTANCE;
                }
            }
        }

        /**
         * Source tied to a report, holding both the report id and the report form id; only
         * reportId takes part in buildItemId.
         */
        @Serializable
        public static final class Report extends Source {
            public static final Report.Companion Companion = new Report.Companion();

            /**
             * Mask 3 requires bits 0 and 1. E.g. input that has only reportId gives seen 1, and 1
             * & 3 is 1, not 3, so decoding fails and reports reportFormId as missing.
             */
            public Report(int seen, String reportId, String reportFormId) {
                super(seen, null);
                if (3 != (seen & 3)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
                    throw null;
                }
                this.reportId = reportId;
                this.reportFormId = reportFormId;
            }

            public Report(String reportId, String reportFormId) {
                super();
                d1_2.h(reportId, "reportId");
                d1_2.h(reportFormId, "reportFormId");
                this.reportId = reportId;
                this.reportFormId = reportFormId;
            }
            @SerializedName("reportId")
            private final String reportId;
            @SerializedName("reportFormId")
            private final String reportFormId;

            public final String getReportId() {
                return reportId;
            }

            public final String getReportFormId() {
                return reportFormId;
            }
            /**
             * Writes reportId at element 0 and reportFormId at element 1. This order must match
             * the descriptor and the decoder switch.
             */
            public static final void writeReport(Report report, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(report, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(report, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, report.reportId);
                output.encodeStringElement(serialDesc, 1, report.reportFormId);
            }

            public static final class Serializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }


                public static final Report.Serializer INSTANCE;
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    INSTANCE = new Report.Serializer();
                    // The element count 2 has to equal the number of addElement calls that follow.
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Report", INSTANCE, 2);
                    pluginGeneratedSerialDescriptor.addElement("reportId", false);
                    pluginGeneratedSerialDescriptor.addElement("reportFormId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    // One shared StringSerializer serves both elements, in descriptor order.
                    KSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public final void b() {
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
                    compositeDecoder.decodeSequentially();
                    boolean reading = true;
                    int seen = 0;
                    String reportId = null;
                    String reportFormId = null;

                    while (reading) {
                        int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            switch (index) {
                                case 0:
                                    reportId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                                    seen |= 1;
                                    break;
                                case 1:
                                    reportFormId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                                    // Bit 1 (value 2) stands for reportFormId at index 1.
                                    seen |= 2;
                                    break;
                                default:
                                    throw new UnknownFieldException(index);
                            }
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
                    return new Attachment.Source.Report(seen, reportId, reportFormId);
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    // The cast throws ClassCastException when value is not a Report.
                    Attachment.Source.Report report = (Attachment.Source.Report) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(report, "value");
                    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
                    CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
                    Report.writeReport(report, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final KSerializer<Report> serializer() {
                    return Report.Serializer.INSTANCE;
                }
            }
        }

        public static final class Companion {
            public final KSerializer<Source> serializer() {
                // On the first call, getValue builds the serializer through
                // SourceSerializerProvider. Under PUBLICATION mode, concurrent first callers may
                // each run it, but all of them get the one value stored first. The double cast
                // goes through the raw KSerializer type because the lazy holds
                // KSerializer<Object>.
                return (KSerializer<Source>) (KSerializer) cachedSerializer.getValue();
            }
        }

    }

    public static final class Companion {
        /**
         * Puts the source's id and "_" in front of itemId. For a Report only reportId is used, and
         * for a Local source itemId comes back unchanged. E.g. Message "m7" with item "photo.jpg"
         * gives "m7_photo.jpg".
         */
        public final String buildItemId(String itemId, Attachment.Source source) {
            d1_2.h(itemId, "itemId");
            d1_2.h(source, "source");
            String result;
            if (source instanceof Source.Message) {
                result = ((Source.Message) source).getMessageId() + "_" + itemId;
            } else if (source instanceof Source.Task) {
                result =  ((Source.Task) source).getTaskId()+ "_" + itemId;

            } else if (source instanceof Source.Report) {
                result = ((Source.Report) source).getReportId() + "_" + itemId;
            } else {
                if (!(source instanceof Source.Local)) {
                    // Reached only for a Source subclass other than the four variants.
                    throw new kotlin.NoWhenBranchMatchedException();
                }

                result = itemId;
            }
            return result;
        }

        /**
         * Undoes buildItemId: the name after the "_" that it inserts (the three non-Local branches run
         * the same expression). buildItemId added nothing to a Local id, so that id is returned whole.
         */
        public final String extractSourcePrefix(Attachment it) {
            d1_2.h(it, "<this>");
            String  prefix;
            if (it.getSource() instanceof Source.Message) {
                // Splits the whole id on every "_" and keeps the last piece: "m7_photo.jpg" gives
                // "photo.jpg", and an id with no "_" splits into one piece and comes back
                // unchanged.
                prefix = (String) CollectionsKt.last(StringsKt.split(it.getId(), new String[]{"_"}, false, 0));
            } else if (it.getSource() instanceof Source.Task) {
                prefix = (String) CollectionsKt.last(StringsKt.split(it.getId(), new String[]{"_"}, false, 0));

            } else if (it.getSource() instanceof Source.Report) {
                prefix = (String) CollectionsKt.last(StringsKt.split(it.getId(), new String[]{"_"}, false, 0));

            } else {
                if (!(it.getSource() instanceof Source.Local)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                prefix =  it.getId();

            }
            return  prefix;
        }

        /**
         * Returns the Serializer singleton for Attachment.
         */
        public final KSerializer<Attachment> serializer() {
            return Serializer.INSTANCE;
        }

    }


    @SerializedName("id")
    private final String id;
    @SerializedName("missionId")
    private final String missionId;
    @SerializedName("title")
    private final String title;
    /**
     * kotlinx encodes this through an EnumSerializer over ExportFileType.values(), at element 3.
     */
    @SerializedName("fileType")
    private final ExportFileType fileType;
    /**
     * Size in bytes, kept as a long and encoded as element 4.
     */
    @SerializedName("fileSizeInBytes")
    private final long fileSizeInBytes;
    /**
     * kotlinx encodes this through the sealed Source serializer, at element 5.
     */
    @SerializedName("source")
    private final Source source;


    /**
     * Decoder-path constructor. Bit n of seen stands for element n of the descriptor, so 63 means
     * bits 0 to 5. E.g. input without source gives seen 31, and 31 & 63 is 31, not 63, so
     * construction fails.
     */
    public Attachment(int seen,
                      String id,
                      String missionId,
                      String title,
                      ExportFileType fileType,
                      long fileSizeInBytes,
                      Source source){
    // All six fields are required; fail when any of them was not decoded
    if (63 != (seen & 63)) {
        PluginExceptionsKt.throwMissingFieldException(seen, 63, Serializer.descriptor);
        throw null;
    }
        this.id = id;
        this.missionId = missionId;
        this.title = title;
        this.fileType = fileType;
        this.fileSizeInBytes = fileSizeInBytes;
        this.source = source;
    }

    public Attachment(String id,
                      String missionId,
                      String title,
                      ExportFileType fileType,
                      long fileSizeInBytes,
                      Source source) {
        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(title, "title");
        d1_2.h(source, "source");
        this.id = id;
        this.missionId = missionId;
        this.title = title;
        this.fileType = fileType;
        this.fileSizeInBytes = fileSizeInBytes;
        this.source = source;
    }


    public final String getId() {
        return id;
    }

    public final String getMissionId() {
        return missionId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ExportFileType getFileType() {
        return fileType;
    }

    public final long getFileSizeInBytes() {
        return fileSizeInBytes;
    }

    public final Source getSource() {
        return source;
    }

    /**
     * The same reference returns true at once. Otherwise the fields are compared in declaration
     * order, stopping at the first difference: fileType with ==, the size by value, and the other
     * four through d1_2.b.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Attachment)) {
                return false;
            }

            if (!d1_2.b(id, ((Attachment) other).id)) {
                return false;
            }
            if (!d1_2.b(missionId, ((Attachment) other).missionId)) {
                return false;
            }

            if (!d1_2.b(title, ((Attachment) other).title)) {
                return false;
            }

            if (fileType != ((Attachment) other).fileType) {
                return false;
            }

            if (fileSizeInBytes != ((Attachment) other).fileSizeInBytes) {
                return false;
            }
            if (!d1_2.b(source, ((Attachment) other).source)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final String toString() {
        // The text lists all six fields in declaration order, with source appended last.
        return c1_2.a("Attachment(id=", id, ", missionId=", missionId, ", title=").append(title).append(", fileType=").append(fileType)
                .append(", fileSizeInBytes=").append(fileSizeInBytes).append(", source=").append(source).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between fields in declaration order. source is added last without a
        // further multiply, and its hash depends only on its variant class.
        int result = id.hashCode() * 31;
        result = r1_2.a(missionId, result, 31);
        result = r1_2.a(title, result, 31);
        result = (fileType.hashCode() + result) * 31;
        result = x1_2.b(fileSizeInBytes, result, 31);
        return source.hashCode() + result;
    }


    /**
     * Writes the six elements at indexes 0 to 5, the same indexes the descriptor lists and
     * deserialize switches on; changing one side alone breaks reading what the other side wrote.
     */
    public static final void writeSelf( Attachment self, CompositeEncoder output, SerialDescriptor serialDesc) {
        d1_2.h(self, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");

        output.encodeStringElement(serialDesc, 0,  self.id);
        output.encodeStringElement(serialDesc, 1,  self.missionId);
        output.encodeStringElement(serialDesc, 2,  self.title);
        // A new EnumSerializer over ExportFileType.values() is built on each call; the decoder
        // builds one with the same serial name and constants, so both agree on the encoding.
        output.encodeSerializableElement(serialDesc, 3, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()),
                self.fileType);
        // Written as a long at index 4, matching LongSerializer.INSTANCE in e() and f0 in the decoder.
        output.encodeLongElement(serialDesc, 4, self.fileSizeInBytes);
        // The sealed Source serializer records the variant's serial name along with its fields, so
        // deserialize can pick the right subtype.
        output.encodeSerializableElement(serialDesc, 5, Source.Companion.serializer(), self.source);
    }




    /**
     * Singleton serializer for Attachment; its descriptor has six required elements.
     */
    public static final class Serializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static { INSTANCE = new Serializer();
            // The element count 6 has to equal the addElement calls below. Each false marks an
            // element as required, which gives the 63 mask the constructor checks.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Attachment",
                            INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("id", false);
            pluginGeneratedSerialDescriptor.addElement("missionId", false);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("fileType", false);
            pluginGeneratedSerialDescriptor.addElement("fileSizeInBytes", false);
            pluginGeneratedSerialDescriptor.addElement("source", false);
            descriptor = pluginGeneratedSerialDescriptor; }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element serializers in descriptor order: three strings, the enum, the long size and
            // the sealed Source serializer.
            return new KSerializer[] { stringSerializer, stringSerializer, stringSerializer, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()),
                    LongSerializer.INSTANCE, Attachment.Source.Companion.serializer()
            };
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

                public final void b() {}

        @Override
        public final Object deserialize(Decoder decoder) {
            d1_2.h(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            compositeDecoder.decodeSequentially();
            boolean reading = true;
            int seen = 0;
            // fileType and source start as null and are passed back as the previous value on each
            // decode. fileSizeInBytes starts at 0, and that 0 never reaches an Attachment because
            // the constructor rejects any mask without bit 4.
            Object fileType = null;
            String id = null;
            String missionId = null;
            String title = null;
            long fileSizeInBytes = 0L;
            Object source = null;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        missionId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        title = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        fileType = compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 3, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()), fileType);
                        seen |= 8;
                        break;
                    // '\004' and '\005' are char constants equal to 4 and 5, so these cases match
                    // those element indexes.
                    case '\004':
                        fileSizeInBytes = compositeDecoder.decodeLongElement(pluginGeneratedSerialDescriptor, 4);
                        seen |= 16;
                        break;
                    case '\005':
                        source = compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 5, Attachment.Source.Companion.serializer(), source);
                        seen |= 32;
                        break;
                    default:
                        // Any index outside -1 to 5 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }

            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // Each cast holds because the value came from that element's serializer. Otherwise it
            // is still null, and the mask check in the constructor rejects that case.
            return new Attachment(seen, id, missionId, title, (ExportFileType) fileType, fileSizeInBytes, (Attachment.Source) source);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast throws ClassCastException when value is not an Attachment.
            Attachment attachment = (Attachment) value;
            d1_2.h(encoder, "encoder");
            d1_2.h(attachment, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            writeSelf(attachment, compositeEncoder, pluginGeneratedSerialDescriptor);
            compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
        }
    }
}
