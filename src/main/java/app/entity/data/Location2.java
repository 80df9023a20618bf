package app.entity.data;

import android.os.Parcel;
import android.os.Parcelable;

import bh.d0_2;

import gg.o_2;

import jg.a0_2;
import jg.k1_2;
import jg.t_2;
import jg.y0_2;

import app.text.d1_2;

/**
 * Encoded through Serializer and parcelled through LocationCreator. Both paths keep longitude and
 * latitude required and altitude and source nullable.
 */
@gg.k_2
public final class Location2 implements Parcelable {

  public static final Companion Companion = new Companion();

  public static final Parcelable.Creator<Location2> CREATOR = new LocationCreator();

  @rb.c_2("longitude")
  private final double longitude;

  @rb.c_2("latitude")
  private final double latitude;

  @rb.c_2("altitude")
  private final Double altitude;

  @rb.c_2("source")
  private final String source;

  // Used by the generated serializer; the mask marks which fields were read.
  public Location2(int seen, double longitude, double latitude, Double altitude, String source) {
    // Only longitude (bit 1) and latitude (bit 2) are required. Altitude (bit 4) and source (bit
    // 8) become null when their bit is clear, whatever value was passed.
    if (3 != (seen & 3)) {
      d0_2.N(seen, 3, Serializer.DESCRIPTOR);
      throw null;
    }
    this.longitude = longitude;
    this.latitude = latitude;
    if ((seen & 4) == 0) {
      this.altitude = null;
    } else {
      this.altitude = altitude;
    }
    if ((seen & 8) == 0) {
      this.source = null;
    } else {
      this.source = source;
    }
  }

  public Location2(final double longitude,
                   final double latitude,
                   final Double altitude,
                   final String source) {
    this.longitude = longitude;
    this.latitude = latitude;
    this.altitude = altitude;
    this.source = source;
  }

  /**
   * Here a set bit means use the default, which is the opposite sense of the seen mask. For
   * example, mask 12 gives null altitude and source even when values are passed.
   */
  public Location2(double longitude, double latitude, Double altitude, String source, int mask) {
    this(longitude, latitude, (mask & 4) != 0 ? null : altitude, (mask & 8) != 0 ? null : source);
  }

  public double getLongitude() {
    return this.longitude;
  }

  public double getLatitude() {
    return this.latitude;
  }

  public Double getAltitude() {
    return this.altitude;
  }

  public String getSource() {
    return this.source;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    d1_2.h(out, "out");

    // Write order must match createFromParcel: longitude, latitude, then a 0/1 altitude flag, then
    // the altitude only when the flag is 1, then source.
    out.writeDouble(this.longitude);
    out.writeDouble(this.latitude);

    if (this.altitude == null) {
      out.writeInt(0);
    }
    else {
      out.writeInt(1);
      out.writeDouble(this.altitude);
    }
    // writeString accepts null and readString returns it as null, so a missing source round-trips.
    out.writeString(this.source);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof Location2 == false) {
      return false;
    }

    Location2 that = (Location2) other;
    if (d1_2.b(this.longitude, that.longitude) == false) {
      return false;
    }
    if (d1_2.b(this.latitude, that.latitude) == false) {
      return false;
    }
    if (d1_2.b(this.altitude, that.altitude) == false) {
      return false;
    }
    if (d1_2.b(this.source, that.source) == false) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = Double.hashCode(this.longitude) * 31;
    result = (Double.hashCode(this.latitude) + result) * 31;
    // A null altitude or source contributes 0 to the hash.
    result = (result + (this.altitude == null ? 0 : this.altitude.hashCode())) * 31;
    return result + (this.source == null ? 0 : this.source.hashCode());
  }

  @Override
  public String toString() {
    return "Location(" +
      "longitude=" + this.longitude + ", " +
      "latitude=" + this.latitude + ", " +
      "altitude=" + this.altitude + ", " +
      "source=" + this.source +
      ")";
  }

  public static void writeSelf(Location2 self, ig.b_2 output, hg.e_2 serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    output.r0(serialDesc, 0, self.longitude);
    output.r0(serialDesc, 1, self.latitude);
    // Optional elements are written only when non-null or when o0 returns true. A skipped element
    // decodes back to null through the seen mask.
    if (output.o0(serialDesc) || self.altitude != null) {
      output.p0(serialDesc, 2, t_2.a, self.altitude);
    }
    if (output.o0(serialDesc) || self.source != null) {
      output.p0(serialDesc, 3, k1_2.a, self.source);
    }
  }

  public static final class Companion {
    public final gg.b_2<Location2> serializer() {
      return Serializer.INSTANCE;
    }
  }

  public static final class Serializer implements a0_2 {

    public static final Serializer INSTANCE;
    public static final y0_2 DESCRIPTOR;

    static {
      INSTANCE = new Serializer();
      y0_2 serialDesc = new y0_2("com.esri.responder.architecture.database.entity.common.data.Location", INSTANCE, 4);

      serialDesc.b("longitude", false);
      serialDesc.b("latitude", false);
      // The true flag marks the two elements the seen-mask constructor treats as optional.
      serialDesc.b("altitude", true);
      serialDesc.b("source", true);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public gg.b_2<?>[] e() {
      t_2 d = t_2.a;
      // Entries follow descriptor order. The two wrapped entries are the nullable altitude and
      // source.
      return new gg.b_2<?>[]{d, d, d0_2.v(d), d0_2.v(k1_2.a)};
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
      Location2 instance = (Location2) value;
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
      var longitude = 0.0;
      var latitude = 0.0;
      Object altitude = null;
      Object source = null;

      while (shouldParse) {
        int index = output.Q(descriptor);
        switch (index) {
          default:
            throw new o_2(index);
          case 0:
            longitude = output.A(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            latitude = output.A(descriptor, 1);
            seenProps |= 2;
            break;
          case 2:
            altitude = output.U(descriptor, 2, t_2.a);
            seenProps |= 4;
            break;
          case 3:
            source = output.U(descriptor, 3, k1_2.a);
            seenProps |= 8;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.h(descriptor);
      return new Location2(seenProps, longitude, latitude, (Double) altitude, (String) source);
    }
  }

  public static final class LocationCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
      d1_2.h(parcel, "parcel");

      // Java evaluates arguments left to right, so the reads happen in the order writeToParcel
      // wrote them. The altitude double is read only when the flag is nonzero.
      return new Location2(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
        parcel.readString());
    }

    @Override
    public Object[] newArray(int size) {
      return new Location2[size];
    }
  }
}
