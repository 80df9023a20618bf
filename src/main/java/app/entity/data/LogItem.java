/*
 * Holds one immutable diagnostic log entry: an id, a timestamp, a DiagnosticType, a list of
 * subtype strings and an optional description text. kotlinx.serialization reads and writes it
 * through Serializer. serialize opens a structure and calls writeSelf, while deserialize collects
 * elements by index into a bit mask. That mask goes to the mask constructor, which requires every
 * element except time. Time uses InstantSerializer, logType an EnumSerializer over
 * DiagnosticType.values() under a fixed serial name, and subtypes an ArrayListSerializer of
 * strings. The descriptor's element order, the writeSelf indices, childSerializers and the
 * deserialize switch must agree.
 */
package app.entity.data;

import kotlinx.serialization.encoding.CompositeDecoder;

import com.google.gson.annotations.SerializedName;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


import app.files.InstantSerializer;
import app.mission.DiagnosticType;
import app.ui.boxlayout.ListHashing;

import java.time.Instant;
import java.util.List;



import app.text.d1_2;

@Serializable
public final class LogItem {
  public static final Companion Companion = new Companion();

  @SerializedName("id")
  private final String id;

  @SerializedName("time")
  private final Instant time;

  @SerializedName("logType")
  private final DiagnosticType logType;

  @SerializedName("subtypes")
  private final List<String> subtypes;

  @SerializedName("description")
  private final String description;

  // Used by the generated serializer; a missing time defaults to now.
  public LogItem(int seen, String id, @Serializable(with = InstantSerializer.class) Instant time,
      DiagnosticType logType, List subtypes, String description) {
    // 29 is binary 11101, so bits 1, 4, 8 and 16 (id, logType, subtypes, description) are required
    // and bit 2 (time) is not. For example, seen = 29 passes and time becomes the current instant.
    // seen = 27 fails because 27 & 29 is 25: logType's bit 4 is missing.
    if (29 != (seen & 0x1d)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 29, Serializer.DESCRIPTOR);
      throw null;
    }
    this.id = id;
    if ((seen & 2) == 0) {
      this.time = Instant.now();
    } else {
      this.time = time;
    }
    this.logType = logType;
    // The list is stored as received, with no copy and no check of its element type.
    this.subtypes = subtypes;
    this.description = description;
  }

  public LogItem(final String id,
      final Instant time,
      final DiagnosticType logType,
      final List<String> subtypes,
      final String description) {

    this.id = id;
    this.time = time;
    this.logType = logType;
    this.subtypes = subtypes;
    this.description = description;
  }

  /**
   * Shortcut for a crash entry stamped with the current time and an empty, immutable subtype list.
   */
  public LogItem(String id, String description) {
    this(id, Instant.now(), DiagnosticType.CRASH, java.util.Collections.emptyList(), description);
  }

  public final String getId() {
    return this.id;
  }

  public final Instant getTime() {
    return this.time;
  }

  public final DiagnosticType getLogType() {
    return this.logType;
  }

  public final List<String> getSubtypes() {
    return this.subtypes;
  }

  public final String getDescription() {
    return this.description;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof LogItem == false) {
      return false;
    }

    LogItem that = (LogItem) other;
    if (d1_2.b(this.id, that.id) == false) {
      return false;
    }
    if (!d1_2.b(this.time, that.time)) {
      return false;
    }
    // logType is an enum, so reference comparison decides equality.
    if (this.logType != that.logType) {
      return false;
    }
    if (d1_2.b(this.subtypes, that.subtypes) == false) {
      return false;
    }
    if (d1_2.b(this.description, that.description) == false) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The chain runs id * 31, then (time hash + result) * 31 through HashUtil, then (logType hash
    // + result) * 31, then subtypes through ListHashing.mixListHash. The description is added
    // last, with null counting as 0. Enum hash codes are identity-based, so the result can differ
    // between processes.
    int result = this.id.hashCode() * 31;
    result = HashUtil.mixInstantHash(this.time, result, 31);
    result = (this.logType.hashCode() + result) * 31;
    result = ListHashing.mixListHash(this.subtypes, result, 31);
    return result + (this.description == null ? 0 : this.description.hashCode());
  }

  @Override
  public String toString() {
    return "LogItem(" +
      "id=" + this.id + ", " +
      "time=" + this.time + ", " +
      "logType=" + this.logType + ", " +
      "subtypes=" + this.subtypes + ", " +
      "description=" + this.description +
      ")";
  }

  public static void writeSelf(LogItem self, CompositeEncoder output, SerialDescriptor serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    output.encodeStringElement(serialDesc, 0, self.id);
    // Time is written when the format encodes defaults or when it differs from Instant.now() at
    // this moment. Otherwise it is left out and decoding will fill in the decode-time instant.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || !d1_2.b(self.time, Instant.now())) {
      output.encodeSerializableElement(serialDesc, 1, InstantSerializer.INSTANCE, self.time);
    }
    // A fresh EnumSerializer is built on every call from a fixed serial name and
    // DiagnosticType.values(). It must match the one in childSerializers and deserialize.
    output.encodeSerializableElement(serialDesc, 2, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()), self.logType);
    ArrayListSerializer subtypesSerializer = new ArrayListSerializer(StringSerializer.INSTANCE);
    output.encodeSerializableElement(serialDesc, 3, subtypesSerializer, self.subtypes);
    // The description is always written, even when null, because decoding requires its bit 16.
    output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.description);
  }

  public static final class Companion {
    public final KSerializer<LogItem> serializer() {
      return LogItem.Serializer.INSTANCE;
    }
  }

  public static final class Serializer implements GeneratedSerializer {
      @Override
      public KSerializer<?>[] typeParametersSerializers() {
          return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
      }


    public static final Serializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
      INSTANCE = new Serializer();
      // Five elements, of which only time is flagged optional, matching the required mask 29.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.LogItem", INSTANCE, 5);

      serialDesc.addElement("id", false);
      serialDesc.addElement("time", true);
      serialDesc.addElement("logType", false);
      serialDesc.addElement("subtypes", false);
      serialDesc.addElement("description", false);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // One serializer per element in descriptor order; only the description is wrapped as
      // nullable.
      return new KSerializer[]{
        stringSerializer,
        InstantSerializer.INSTANCE,
        new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()),
        new ArrayListSerializer(stringSerializer),
        BuiltinSerializersKt.getNullable(stringSerializer)
      };
    }

        public void b() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      LogItem instance = (LogItem) value;
      d1_2.h(encoder, "encoder");
      d1_2.h(instance, "value");

      PluginGeneratedSerialDescriptor eDesc = DESCRIPTOR;
      CompositeEncoder output = encoder.beginStructure(eDesc);
      writeSelf(instance, output, eDesc);
      output.endStructure(eDesc);
    }

    @Override
    public Object deserialize(Decoder decoder) {
      d1_2.h(decoder, "decoder");

      var descriptor = DESCRIPTOR;
      CompositeDecoder output = decoder.beginStructure(descriptor);
      output.decodeSequentially();

      var shouldParse = true;
      var seenProps = 0;
      // These stay null unless their element appears; the mask check in the constructor rejects
      // absent required ones.
      String id = null;
      Object time = null;
      Object logType = null;
      Object subtypes = null;
      Object description = null;

      while (shouldParse) {
        int index = output.decodeElementIndex(descriptor);
        // Index -1 ends the loop, and an index outside 0 to 4 throws UnknownFieldException.
        switch (index) {
          default:
            throw new UnknownFieldException(index);
          case 0:
            id = output.decodeStringElement(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            // The previous value is passed along, so a repeated element is decoded with the
            // earlier result as its starting point.
            time = output.decodeSerializableElement(descriptor, 1, InstantSerializer.INSTANCE, time);
            seenProps |= 2;
            break;
          case 2:
            logType = output.decodeSerializableElement(descriptor, 2, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()), logType);
            seenProps |= 4;
            break;
          case 3:
            subtypes = output.decodeSerializableElement(descriptor, 3, new ArrayListSerializer(StringSerializer.INSTANCE), subtypes);
            seenProps |= 8;
            break;
          case 4:
            // Null is passed as the previous value, so a repeated description simply replaces the
            // earlier one.
            description = output.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
            seenProps |= 16;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.endStructure(descriptor);
      // Raw casts hand the decoded objects to the mask constructor, which supplies the current
      // time when bit 2 is unset.
      return new LogItem(seenProps, id, (Instant) time, (DiagnosticType) logType, (List) subtypes, (String) description);
    }
  }
}
