package app.entity.data;

import bh.d0_2;

import app.mission.ExportFileType;

import gg.o_2;

import jg.a0_2;
import jg.k1_2;
import jg.p0_2;
import jg.w_2;
import jg.y0_2;

import p0.x1_2;

import app.callbacks.r1_2;

import uc.t_2;

import vf.p_2;

import app.text.c1_2;
import app.text.d1_2;

/**
 * Stored attachment with six required fields. The Source says whether it belongs to a message,
 * task or report, or is a local file.
 */
@gg.k_2
public final class Attachment {

    public static final Companion Companion = new Companion();

    /**
     * Each subtype must also be listed in equals, toString, Companion.buildItemId,
     * Companion.extractSourcePrefix and SourceSerializerProvider. Otherwise the chains there throw
     * i5.c_2 or return false for it.
     */
    @gg.k_2
    public abstract static class Source {
        public static final Companion Companion = new Companion();
        // Serializer covering every Source subtype, built on first use
        public static final tc.g_2<gg.b_2<Object>> cachedSerializer = q7.b_2.c(2, SourceSerializerProvider.INSTANCE);

        @gg.k_2
        public static final class Local extends Source {
            public static final Local.Companion Companion = new Local.Companion();

            public Local(int seen, String filePath) {
                // Bit 0 of seen marks filePath as decoded. If d0_2.N returns, throw null raises a
                // NullPointerException, so this constructor never completes with the field
                // missing.
                if (1 != (seen & 1)) {
                    d0_2.N(seen, 1, Serializer.descriptor);
                    throw null;
                }
                super(seen, null);
                this.filePath = filePath;
            }

            public Local(String filePath) {
                this.filePath = filePath;
            }

            @rb.c_2("filePath")
            private final String filePath;

            public final String getFilePath() {
                return filePath;
            }

            /**
             * The base part is written first and adds nothing. filePath then goes to element index
             * 0, the position the descriptor gives it.
             */
            public static final void writeLocal(Local local,
                                                ig.b_2 output,
                                                hg.e_2 serialDesc) {
                d1_2.h(local, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");

                Source.write(local, output, serialDesc);
                output.K(serialDesc, 0, local.filePath);
            }

            public static final class Serializer implements a0_2 {

                public static final Serializer INSTANCE;
                public static final y0_2 descriptor;

                static { INSTANCE = new Serializer();
                    // The 1 is the element count and agrees with the single b(...) call below. The
                    // order of the b(...) calls fixes the element indices.
                    y0_2 pluginGeneratedSerialDescriptor =
                            new y0_2("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Local",
                                    INSTANCE, 1);
                    pluginGeneratedSerialDescriptor.b("filePath", false);
                    descriptor = pluginGeneratedSerialDescriptor; }

                @Override
                public final gg.b_2<?>[] e() {
                    // Element serializers in index order. filePath uses k1_2.a, the same
                    // serializer every String field in this file uses.
                    gg.b_2[] arrayOfKSerializer = new gg.b_2[1];
                    arrayOfKSerializer[0] = k1_2.a;
                    return arrayOfKSerializer;
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void b() {}

                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(pluginGeneratedSerialDescriptor);
                    compositeDecoder.h0();
                    boolean reading = true;
                    int seen = 0;
                    String str = null;
                    // Reads elements until Q returns -1. Index 0 fills filePath; any other index
                    // throws o_2. Whether filePath arrived is checked by the constructor, not
                    // here.
                    while (reading) {
                        int index = compositeDecoder.Q(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index == 0) {
                                str = compositeDecoder.G(pluginGeneratedSerialDescriptor, 0);
                                // Same effect as seen |= 1.
                                index = seen | 0x1;
                                seen = index;
                                continue;
                            }
                            throw new o_2(index);
                        }
                        reading = false;
                    }
                    compositeDecoder.h(pluginGeneratedSerialDescriptor);
                    return new Attachment.Source.Local(seen, str);
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    Attachment.Source.Local local = (Attachment.Source.Local) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(local, "value");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.b_2 compositeEncoder = encoder.d(pluginGeneratedSerialDescriptor);
                    Attachment.Source.Local.writeLocal(local, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.h(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final gg.b_2<Attachment.Source.Local> serializer() {
                    return Local.Serializer.INSTANCE;
                }
            }
        }

        @gg.k_2
        public static final class Task extends Source {
            public static final Task.Companion Companion = new Task.Companion();

            public Task(int seen, String taskId) {
                // Same contract as Local: bit 0 marks taskId, and a missing bit stops the
                // constructor.
                if (1 != (seen & 1)) {
                    d0_2.N(seen, 1, Serializer.descriptor);
                    throw null;
                }
                super(seen, null);
                this.taskId = taskId;
            }

            public Task(String taskId) {
                d1_2.h(taskId, "taskId");
                super();
                this.taskId = taskId;
            }

            @rb.c_2("taskId")
            private final String taskId;

            /**
             * taskId goes to index 0, matching the descriptor and the decoder's case 0.
             */
            public static final void writeTask(Attachment.Source.Task task, ig.b_2 output, hg.e_2 serialDesc) {
                d1_2.h(task, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(task, output, serialDesc);
                output.K(serialDesc, 0, task.getTaskId());
            }

            public static final class Serializer implements a0_2 {

                public static final Task.Serializer INSTANCE;
                public static final y0_2 descriptor;

                static {
                    INSTANCE = new Task.Serializer();
                    y0_2 pluginGeneratedSerialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Task", INSTANCE, 1);
                    pluginGeneratedSerialDescriptor.b("taskId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final gg.b_2<?>[] e() {
                    gg.b_2[] arrayOfKSerializer = new gg.b_2[1];
                    arrayOfKSerializer[0] = k1_2.a;
                    return arrayOfKSerializer;
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void b() {
                }

                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(pluginGeneratedSerialDescriptor);
                    compositeDecoder.h0();
                    boolean reading = true;
                    int seen = 0;
                    String taskId = null;

                    // Same loop as Local's: -1 ends it, 0 reads taskId, and any other index throws
                    // o_2.
                    while (reading) {
                        int index = compositeDecoder.Q(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index != 0) {
                                throw new o_2(index);
                            }

                            taskId = compositeDecoder.G(pluginGeneratedSerialDescriptor, 0);
                            seen |= 1;
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.h(pluginGeneratedSerialDescriptor);
                    return new Attachment.Source.Task(seen, taskId);
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    Attachment.Source.Task task = (Attachment.Source.Task) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(task, "value");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.b_2 compositeEncoder = encoder.d(pluginGeneratedSerialDescriptor);
                    Attachment.Source.Task.writeTask(task, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.h(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final gg.b_2<Attachment.Source.Task> serializer() {
                    return Task.Serializer.INSTANCE;
                }
            }

            public final String getTaskId() {
                return taskId;
            }
        }


        public Source() {
        }

        /**
         * The subtypes' deserialization constructors call this with a null marker, after they have
         * already checked seen.
         */
        public Source(int seen, e.c_2 serializationConstructorMarker) {
        }

        @Override
        public final boolean equals(Object other) {
            // Equal only when both are the same subtype with equal ids; a Report also needs equal
            // reportFormId. A Message and a Task with the same id string are never equal. A
            // subtype not listed here equals no object.
            return (this instanceof Source.Message && other instanceof Source.Message &&
                    d1_2.b(((Message) this).getMessageId(), ((Attachment.Source.Message) other).getMessageId()))
                    || (this instanceof Source.Task && other instanceof Source.Task && d1_2.b(((Task) this).getTaskId(), ((Attachment.Source.Task) other).getTaskId()))
                    || (this instanceof Source.Report && other instanceof Source.Report && d1_2.b(((Report) this).getReportId(), ((Attachment.Source.Report) other).getReportId()) && d1_2.b(((Attachment.Source.Report) this).getReportFormId(), ((Attachment.Source.Report) other).getReportFormId()))
                    || (this instanceof Source.Local && other instanceof Source.Local && d1_2.b(((Local) this).getFilePath(), ((Attachment.Source.Local) other).getFilePath()));
        }

        @Override
        public final int hashCode() {
            // Only the runtime class is used. Equal sources always share a class, so this agrees
            // with equals, but every source of one subtype gets the same hash.
            return getClass().hashCode();
        }

        @Override
        public final String toString() {
            // A Report prints only reportId, so two Reports that differ only in reportFormId print
            // alike even though equals tells them apart.
            String text;
            if (this instanceof Source.Message) {
                text = "Message(messageId:" + ((Message) this).getMessageId() + ")";
            } else if (this instanceof Source.Task) {
                text = "Task(taskId:" + ((Task) this).getTaskId() + ")";
            } else if (this instanceof Source.Report) {
                text = "Report(reportId:" + ((Report) this).getReportId() + ")";
            } else {
                if (!(this instanceof Source.Local)) {
                    throw new i5.c_2();
                }

                text = x.h_2.a("Local(filePath:", ((Local) this).getFilePath(), ")");
            }

            return text;
        }

        /**
         * The base has no fields of its own, so nothing is written. Each subtype calls this before
         * writing its own elements.
         */
        public static final void write(Attachment.Source source, ig.b_2 output, hg.e_2 serialDesc) {
            d1_2.h(source, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
        }

        @gg.k_2
        public static final class Message extends Source {
            public static final Message.Companion Companion = new Message.Companion();

            public Message(int seen, String messageId) {
                // Same contract as Local: bit 0 marks messageId.
                if (1 != (seen & 1)) {
                    d0_2.N(seen, 1, Serializer.descriptor);
                    throw null;
                }
                super(seen, null);
                this.messageId = messageId;
            }

            public Message(String messageId) {
                d1_2.h(messageId, "messageId");
                super();
                this.messageId = messageId;
            }

            @rb.c_2("messageId")
            private final String messageId;

            public final String getMessageId() {
                return this.messageId;
            }

            /**
             * messageId goes to index 0, matching the descriptor and the decoder's case 0.
             */
            public static final void writeMessage(Attachment.Source.Message message, ig.b_2 output, hg.e_2 serialDesc) {
                d1_2.h(message, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(message, output, serialDesc);
                output.K(serialDesc, 0, message.messageId);
            }

            public static final class Serializer implements a0_2 {

                public static final Message.Serializer INSTANCE;
                public static final y0_2 descriptor;

                static {
                    INSTANCE = new Message.Serializer();
                    y0_2 pluginGeneratedSerialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Message", INSTANCE, 1);
                    pluginGeneratedSerialDescriptor.b("messageId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final gg.b_2<?>[] e() {
                    gg.b_2[] arrayOfKSerializer = new gg.b_2[1];
                    arrayOfKSerializer[0] = k1_2.a;
                    return arrayOfKSerializer;
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void b() {
                }

                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(pluginGeneratedSerialDescriptor);
                    compositeDecoder.h0();
                    boolean reading = true;
                    int seen = 0;
                    String messageId = null;

                    while (reading) {
                        int index = compositeDecoder.Q(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            if (index != 0) {
                                throw new o_2(index);
                            }

                            messageId = compositeDecoder.G(pluginGeneratedSerialDescriptor, 0);
                            seen |= 1;
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.h(pluginGeneratedSerialDescriptor);
                    return new Message(seen, messageId);
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    Attachment.Source.Message message = (Attachment.Source.Message) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(message, "value");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.b_2 compositeEncoder = encoder.d(pluginGeneratedSerialDescriptor);
                    Message.writeMessage(message, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.h(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final gg.b_2<Message> serializer() {
                    return Message.Serializer.INSTANCE;
                }
            }
        }

        @gg.k_2
        public static final class Report extends Source {
            public static final Report.Companion Companion = new Report.Companion();

            public Report(int seen, String reportId, String reportFormId) {
                // Both bits 0 and 1 are required (mask 3), for reportId and reportFormId. Example:
                // only reportId decoded gives seen = 1, and 1 & 3 = 1, not 3, so construction
                // fails.
                if (3 != (seen & 3)) {
                    d0_2.N(seen, 3, Serializer.descriptor);
                    throw null;
                }
                super(seen, null);
                this.reportId = reportId;
                this.reportFormId = reportFormId;
            }

            public Report(String reportId, String reportFormId) {
                d1_2.h(reportId, "reportId");
                d1_2.h(reportFormId, "reportFormId");
                super();
                this.reportId = reportId;
                this.reportFormId = reportFormId;
            }
            @rb.c_2("reportId")
            private final String reportId;
            @rb.c_2("reportFormId")
            private final String reportFormId;

            public final String getReportId() {
                return reportId;
            }

            public final String getReportFormId() {
                return reportFormId;
            }
            /**
             * reportId goes to index 0 and reportFormId to index 1. These must match the b(...)
             * order in the descriptor and the decoder's cases.
             */
            public static final void writeReport(Report report, ig.b_2 output, hg.e_2 serialDesc) {
                d1_2.h(report, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Source.write(report, output, serialDesc);
                output.K(serialDesc, 0, report.reportId);
                output.K(serialDesc, 1, report.reportFormId);
            }

            public static final class Serializer implements a0_2 {

                public static final Report.Serializer INSTANCE;
                public static final y0_2 descriptor;

                static {
                    INSTANCE = new Report.Serializer();
                    // Two elements. The b(...) order sets reportId to index 0 and reportFormId to
                    // index 1.
                    y0_2 pluginGeneratedSerialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.common.data.Attachment.Source.Report", INSTANCE, 2);
                    pluginGeneratedSerialDescriptor.b("reportId", false);
                    pluginGeneratedSerialDescriptor.b("reportFormId", false);
                    descriptor = pluginGeneratedSerialDescriptor;
                }

                @Override
                public final gg.b_2<?>[] e() {
                    // One string serializer serves both elements, in index order.
                    gg.b_2 stringSerializer = k1_2.a;
                    return new gg.b_2[]{stringSerializer, stringSerializer};
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void b() {
                }

                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(pluginGeneratedSerialDescriptor);
                    compositeDecoder.h0();
                    boolean reading = true;
                    int seen = 0;
                    String reportId = null;
                    String reportFormId = null;

                    while (reading) {
                        int index = compositeDecoder.Q(pluginGeneratedSerialDescriptor);
                        if (index != -1) {
                            // Elements are accepted in any order and each case sets its own bit. A
                            // repeated index overwrites the earlier value without error.
                            switch (index) {
                                case 0:
                                    reportId = compositeDecoder.G(pluginGeneratedSerialDescriptor, 0);
                                    seen |= 1;
                                    break;
                                case 1:
                                    reportFormId = compositeDecoder.G(pluginGeneratedSerialDescriptor, 1);
                                    seen |= 2;
                                    break;
                                default:
                                    throw new o_2(index);
                            }
                        } else {
                            reading = false;
                        }
                    }

                    compositeDecoder.h(pluginGeneratedSerialDescriptor);
                    return new Attachment.Source.Report(seen, reportId, reportFormId);
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    Attachment.Source.Report report = (Attachment.Source.Report) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(report, "value");
                    y0_2 pluginGeneratedSerialDescriptor = descriptor;
                    ig.b_2 compositeEncoder = encoder.d(pluginGeneratedSerialDescriptor);
                    Report.writeReport(report, compositeEncoder, pluginGeneratedSerialDescriptor);
                    compositeEncoder.h(pluginGeneratedSerialDescriptor);
                }
            }

            public static final class Companion {
                public final gg.b_2<Report> serializer() {
                    return Report.Serializer.INSTANCE;
                }
            }
        }

        public static final class Companion {
            public final gg.b_2<Source> serializer() {
                // Unchecked cast. Whatever cachedSerializer yields must handle Source and all its
                // subtypes, as SourceSerializerProvider's serializer does.
                return (gg.b_2<Source>) (gg.b_2) cachedSerializer.getValue();
            }
        }

    }

    public static final class Companion {
        /**
         * Prefixes itemId with the source's id and "_". Example: messageId "m7" and itemId "42"
         * give "m7_42". A Report uses only reportId, so two reports with the same reportId and
         * different form ids give the same item id. A Local source adds no prefix.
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
                    throw new i5.c_2();
                }

                result = itemId;
            }
            return result;
        }

        /**
         * Works on the "_" that buildItemId inserts, and the three non-Local branches run the same
         * expression. buildItemId added nothing to a Local id, so that id is returned whole.
         */
        public final String extractSourcePrefix(Attachment it) {
            d1_2.h(it, "<this>");
            String  prefix;
            if (it.getSource() instanceof Source.Message) {
                prefix = (String) t_2.v0(p_2.A1(it.getId(), new String[]{"_"}, false, 6));
            } else if (it.getSource() instanceof Source.Task) {
                prefix = (String) t_2.v0(p_2.A1(it.getId(), new String[]{"_"}, false, 6));

            } else if (it.getSource() instanceof Source.Report) {
                prefix = (String) t_2.v0(p_2.A1(it.getId(), new String[]{"_"}, false, 6));

            } else {
                if (!(it.getSource() instanceof Source.Local)) {
                    throw new i5.c_2();
                }
                prefix =  it.getId();

            }
            return  prefix;
        }

        public final gg.b_2<Attachment> serializer() {
            return Serializer.INSTANCE;
        }

    }


    @rb.c_2("id")
    private final String id;
    @rb.c_2("missionId")
    private final String missionId;
    @rb.c_2("title")
    private final String title;
    @rb.c_2("fileType")
    private final ExportFileType fileType;
    @rb.c_2("fileSizeInBytes")
    private final long fileSizeInBytes;
    @rb.c_2("source")
    private final Source source;


    public Attachment(int seen,
                      String id,
                      String missionId,
                      String title,
                      ExportFileType fileType,
                      long fileSizeInBytes,
                      Source source){
    // All six fields are required; fail when any of them was not decoded
    if (63 != (seen & 63)) {
        // Reached, for example, when source was absent: seen = 31 (bits 0 to 4), and 31 & 63 = 31,
        // not 63. If N returns, throw null ends the constructor with a NullPointerException.
        d0_2.N(seen, 63, Serializer.descriptor);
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

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true; otherwise every field is compared. fileType is compared
        // by reference, which is exact for enum constants.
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
        return c1_2.a("Attachment(id=", id, ", missionId=", missionId, ", title=").append(title).append(", fileType=").append(fileType)
                .append(", fileSizeInBytes=").append(fileSizeInBytes).append(", source=").append(source).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Uses every field that equals compares, in the same order.
        int result = id.hashCode() * 31;
        result = r1_2.a(missionId, result, 31);
        result = r1_2.a(title, result, 31);
        result = (fileType.hashCode() + result) * 31;
        result = x1_2.b(fileSizeInBytes, result, 31);
        return source.hashCode() + result;
    }


    /**
     * Element indices 0 to 5 follow the b(...) order in the descriptor and the decoder's cases.
     * Reordering one of these without the others assigns values to the wrong fields.
     */
    public static final void writeSelf( Attachment self, ig.b_2 output, hg.e_2 serialDesc) {
        d1_2.h(self, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");

        output.K(serialDesc, 0,  self.id);
        output.K(serialDesc, 1,  self.missionId);
        output.K(serialDesc, 2,  self.title);
        // The enum serializer is named "...enums.FileType", not after ExportFileType itself. The
        // same name appears in e() and in the decoder, and all three must stay identical. A new
        // instance is built on each write.
        output.D(serialDesc, 3, new w_2<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()),
                self.fileType);
        // Written as a long at index 4, matching p0_2.a in e() and f0 in the decoder.
        output.d0(serialDesc, 4, self.fileSizeInBytes);
        output.D(serialDesc, 5, Source.Companion.serializer(), self.source);
    }




    public static final class Serializer implements a0_2 {
        public static final Serializer INSTANCE;
        public static final y0_2 descriptor;

        static { INSTANCE = new Serializer();
            // Six elements. The b(...) order fixes indices 0 to 5 for id, missionId, title,
            // fileType, fileSizeInBytes and source.
            y0_2 pluginGeneratedSerialDescriptor =
                    new y0_2("com.esri.responder.architecture.database.entity.common.data.Attachment",
                            INSTANCE, 6);
            pluginGeneratedSerialDescriptor.b("id", false);
            pluginGeneratedSerialDescriptor.b("missionId", false);
            pluginGeneratedSerialDescriptor.b("title", false);
            pluginGeneratedSerialDescriptor.b("fileType", false);
            pluginGeneratedSerialDescriptor.b("fileSizeInBytes", false);
            pluginGeneratedSerialDescriptor.b("source", false);
            descriptor = pluginGeneratedSerialDescriptor; }

        @Override
        public final gg.b_2<?>[] e() {
            // Index order: three strings, the FileType enum, the long, then the Source serializer.
            k1_2 stringSerializer = k1_2.a;
            return new gg.b_2[] { stringSerializer, stringSerializer, stringSerializer, new w_2<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()),
                    p0_2.a, Attachment.Source.Companion.serializer()
            };
        }

        @Override
        public final hg.e_2 a() {
            return descriptor;
        }

        @Override
        public final void b() {}

        @Override
        public final Object c(ig.c_2 decoder) {
            d1_2.h(decoder, "decoder");
            y0_2 pluginGeneratedSerialDescriptor = descriptor;
            ig.a_2 compositeDecoder = decoder.d_6(pluginGeneratedSerialDescriptor);
            compositeDecoder.h0();
            boolean reading = true;
            int seen = 0;
            // fileType and source are held as Object and passed back to O as the previous value.
            // They are cast only when the Attachment is built.
            Object fileType = null;
            String id = null;
            String missionId = null;
            String title = null;
            // If index 4 never arrives, this 0L is never stored: bit 4 of seen stays clear and the
            // constructor rejects the result.
            long fileSizeInBytes = 0L;
            Object source = null;
            while (reading) {
                int index = compositeDecoder.Q(pluginGeneratedSerialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.G(pluginGeneratedSerialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        missionId = compositeDecoder.G(pluginGeneratedSerialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        title = compositeDecoder.G(pluginGeneratedSerialDescriptor, 2);
                        seen |= 4;
                        break;
                    case 3:
                        fileType = compositeDecoder.O(pluginGeneratedSerialDescriptor, 3, new w_2<>("com.esri.responder.architecture.database.entity.common.enums.FileType", ExportFileType.values()), fileType);
                        seen |= 8;
                        break;
                    // '\004' and '\005' are the char constants 4 and 5, so these cases match
                    // indices 4 and 5 like the others.
                    case '\004':
                        fileSizeInBytes = compositeDecoder.f0(pluginGeneratedSerialDescriptor, 4);
                        seen |= 16;
                        break;
                    case '\005':
                        source = compositeDecoder.O(pluginGeneratedSerialDescriptor, 5, Attachment.Source.Companion.serializer(), source);
                        seen |= 32;
                        break;
                    default:
                        throw new o_2(index);
                }
            }

            compositeDecoder.h(pluginGeneratedSerialDescriptor);
            return new Attachment(seen, id, missionId, title, (ExportFileType) fileType, fileSizeInBytes, (Attachment.Source) source);
        }

        @Override
        public final void d(ig.d_2 encoder, Object value) {
            Attachment attachment = (Attachment) value;
            d1_2.h(encoder, "encoder");
            d1_2.h(attachment, "value");
            y0_2 pluginGeneratedSerialDescriptor = descriptor;
            ig.b_2 compositeEncoder = encoder.d(pluginGeneratedSerialDescriptor);
            writeSelf(attachment, compositeEncoder, pluginGeneratedSerialDescriptor);
            compositeEncoder.h(pluginGeneratedSerialDescriptor);
        }
    }
}
