package app.entity.data;

import bh.d0_2;

import gg.o_2;

import app.files.InstantSerializer;
import app.mission.DiagnosticType;
import app.ui.boxlayout.ListHashing;

import java.time.Instant;
import java.util.List;

import jg.a0_2;
import jg.k1_2;
import jg.w_2;
import jg.y0_2;

import uc.v_2;

import app.text.d1_2;

/**
 * When decoding, id, logType, subtypes and description must always be present. Only time may be
 * omitted.
 */
@gg.k_2
public final class LogItem {
  public static final Companion Companion = new Companion();

  @rb.c_2("id")
  private final String id;

  @rb.c_2("time")
  private final Instant time;

  @rb.c_2("logType")
  private final DiagnosticType logType;

  @rb.c_2("subtypes")
  private final List<String> subtypes;

  @rb.c_2("description")
  private final String description;

  // Used by the generated serializer; a missing time defaults to now.
  public LogItem(int seen, String id, @gg.k_2(with = InstantSerializer.class) Instant time,
      DiagnosticType logType, List subtypes, String description) {
    // 0x1d is bits 1, 4, 8 and 16: id, logType, subtypes and description. Bit 2 (time) is left
    // out, so a missing time is allowed.
    if (29 != (seen & 0x1d)) {
      d0_2.N(seen, 29, Serializer.DESCRIPTOR);
      throw null;
    }
    this.id = id;
    if ((seen & 2) == 0) {
      // The default is taken at construction. Two decodes of the same input without a time can
      // therefore yield different times and unequal items.
      this.time = Instant.now();
    } else {
      this.time = time;
    }
    this.logType = logType;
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

  public LogItem(String id, String description) {
    // Builds a CRASH entry stamped with the current time.
    this(id, Instant.now(), DiagnosticType.CRASH, v_2.a, description);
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
    // id, time and logType are dereferenced here, so they must be non-null. Only description may
    // be null. Each step computes (field hash + running) * 31, with time going through HashUtil.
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

  public static void writeSelf(LogItem self, ig.b_2 output, hg.e_2 serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    output.K(serialDesc, 0, self.id);
    // time is left out only when o0 is false and time equals the instant read at this call. A
    // decoder then substitutes its own current time.
    if (output.o0(serialDesc) || !d1_2.b(self.time, Instant.now())) {
      output.D(serialDesc, 1, InstantSerializer.INSTANCE, self.time);
    }
    // The enum serializer name and value list must stay identical to the ones built in e() and
    // c().
    output.D(serialDesc, 2, new w_2<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()), self.logType);
    jg.e_2 subtypesSerializer = new jg.e_2(k1_2.a, 0);
    output.D(serialDesc, 3, subtypesSerializer, self.subtypes);
    // description is nullable, but its element is always written, never skipped.
    output.p0(serialDesc, 4, k1_2.a, self.description);
  }

  public static final class Companion {
    public final gg.b_2<LogItem> serializer() {
      return LogItem.Serializer.INSTANCE;
    }
  }

  public static final class Serializer implements a0_2 {

    public static final Serializer INSTANCE;
    public static final y0_2 DESCRIPTOR;

    static {
      INSTANCE = new Serializer();
      y0_2 serialDesc = new y0_2("com.esri.responder.architecture.database.entity.common.data.LogItem", INSTANCE, 5);

      serialDesc.b("id", false);
      serialDesc.b("time", true);
      serialDesc.b("logType", false);
      serialDesc.b("subtypes", false);
      serialDesc.b("description", false);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public gg.b_2<?>[] e() {
      k1_2 stringSerializer = k1_2.a;
      // Entry order must match the descriptor: id, time, logType, subtypes, description.
      return new gg.b_2[]{
        stringSerializer,
        InstantSerializer.INSTANCE,
        new w_2<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()),
        new jg.e_2(stringSerializer, 0),
        d0_2.v(stringSerializer)
      };
    }

    @Override
    public void b() {
    }

    @Override
    public hg.e_2 a() {
      return DESCRIPTOR;
    }

    @Override
    public void d(ig.d_2 encoder, Object value) {
      LogItem instance = (LogItem) value;
      d1_2.h(encoder, "encoder");
      d1_2.h(instance, "value");

      y0_2 eDesc = DESCRIPTOR;
      ig.b_2 output = encoder.d(eDesc);
      writeSelf(instance, output, eDesc);
      output.h(eDesc);
    }

    @Override
    public Object c(ig.c_2 decoder) {
      d1_2.h(decoder, "decoder");

      var descriptor = DESCRIPTOR;
      var output = decoder.d_6(descriptor);
      output.h0();

      var shouldParse = true;
      var seenProps = 0;
      String id = null;
      Object time = null;
      Object logType = null;
      Object subtypes = null;
      Object description = null;

      while (shouldParse) {
        int index = output.Q(descriptor);
        switch (index) {
          default:
            throw new o_2(index);
          case 0:
            // Each case sets bit 1 << index, the layout the mask constructor checks.
            id = output.G(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            time = output.O(descriptor, 1, InstantSerializer.INSTANCE, time);
            seenProps |= 2;
            break;
          case 2:
            logType = output.O(descriptor, 2, new w_2<>("com.esri.responder.architecture.database.entity.common.enums.LogType", DiagnosticType.values()), logType);
            seenProps |= 4;
            break;
          case 3:
            subtypes = output.O(descriptor, 3, new jg.e_2(k1_2.a, 0), subtypes);
            seenProps |= 8;
            break;
          case 4:
            description = output.U(descriptor, 4, k1_2.a);
            seenProps |= 16;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.h(descriptor);
      // Missing required fields are rejected by the mask check in the constructor, not here.
      return new LogItem(seenProps, id, (Instant) time, (DiagnosticType) logType, (List) subtypes, (String) description);
    }
  }
}
