/*
 * Holds an immutable geographic point: longitude and latitude are required, while altitude and
 * source may be null. The value travels two ways. Through kotlinx.serialization, Serializer writes
 * via writeSelf and reads indices into a bit mask that the mask constructor checks. Through
 * Android Parcel, writeToParcel and LocationCreator must use one shared field order. Null optional
 * elements are left out when encoding and come back as null when absent, so a round trip keeps
 * equality. The descriptor's element order, the writeSelf indices and the deserialize cases must
 * agree.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import android.os.Parcel;
import android.os.Parcelable;


import kotlinx.serialization.internal.DoubleSerializer;

import app.text.d1_2;

@Serializable
public final class Location2 implements Parcelable {

  public static final Companion Companion = new Companion();

  /**
   * CREATOR is the static field Android uses to rebuild a Location2 from a Parcel; it reads fields
   * back in writeToParcel's order.
   */
  public static final Parcelable.Creator<Location2> CREATOR = new LocationCreator();

  @SerializedName("longitude")
  private final double longitude;

  @SerializedName("latitude")
  private final double latitude;

  @SerializedName("altitude")
  private final Double altitude;

  @SerializedName("source")
  private final String source;

  // Used by the generated serializer; the mask marks which fields were read.
  public Location2(int seen, double longitude, double latitude, Double altitude, String source) {
    // Bits 1 and 2 (longitude, latitude) are required, so seen & 3 must be 3. Bits 4 and 8 decide
    // whether altitude and source keep the decoded value or become null. For example, seen = 3
    // yields null altitude and source, while seen = 5 fails because latitude was never read.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.DESCRIPTOR);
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
   * A set mask bit drops that argument: mask 4 nulls altitude, mask 8 nulls source, and mask 12
   * nulls both, whatever values were passed.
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
    // Zero means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    d1_2.h(out, "out");

    out.writeDouble(this.longitude);
    out.writeDouble(this.latitude);

    // A nullable Double cannot travel through writeDouble alone, so a 0/1 int first marks whether
    // an altitude double follows. createFromParcel reads this flag before deciding whether to read
    // the double.
    if (this.altitude == null) {
      out.writeInt(0);
    }
    else {
      out.writeInt(1);
      out.writeDouble(this.altitude);
    }
    // writeString also carries null, so source needs no presence flag.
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
    // Follows the usual 31-multiplier chain over all four fields, with a null altitude or source
    // counting as 0.
    int result = Double.hashCode(this.longitude) * 31;
    result = (Double.hashCode(this.latitude) + result) * 31;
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

  public static void writeSelf(Location2 self, CompositeEncoder output, SerialDescriptor serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    output.encodeDoubleElement(serialDesc, 0, self.longitude);
    output.encodeDoubleElement(serialDesc, 1, self.latitude);
    // Altitude and source are skipped when null unless the format asks for defaults. Decoding then
    // leaves their mask bits unset, and the mask constructor restores null.
    if (output.shouldEncodeElementDefault(serialDesc, 2) || self.altitude != null) {
      output.encodeNullableSerializableElement(serialDesc, 2, DoubleSerializer.INSTANCE, self.altitude);
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || self.source != null) {
      output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.source);
    }
  }

  public static final class Companion {
    public final KSerializer<Location2> serializer() {
      return Serializer.INSTANCE;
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
      // Four elements; the true flags mark altitude and source as optional, matching the required
      // mask 3 in the mask constructor.
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.Location", INSTANCE, 4);

      serialDesc.addElement("longitude", false);
      serialDesc.addElement("latitude", false);
      serialDesc.addElement("altitude", true);
      serialDesc.addElement("source", true);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      DoubleSerializer d = DoubleSerializer.INSTANCE;
      // The two optional elements use nullable wrappers of their serializers, keeping descriptor
      // order.
      return new KSerializer<?>[]{d, d, BuiltinSerializersKt.getNullable(d), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

        public void b() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // A value that is not a Location2 fails this cast with ClassCastException.
      Location2 instance = (Location2) value;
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
      // The result is ignored, so the index loop always runs.
      output.decodeSequentially();

      var shouldParse = true;
      var seenProps = 0;
      var longitude = 0.0;
      var latitude = 0.0;
      // These stay null unless their element appears, and they are cast to Double and String only
      // when constructing.
      Object altitude = null;
      Object source = null;

      while (shouldParse) {
        int index = output.decodeElementIndex(descriptor);
        // Index -1 ends the loop, and an index outside 0 to 3 throws UnknownFieldException.
        switch (index) {
          default:
            throw new UnknownFieldException(index);
          case 0:
            longitude = output.decodeDoubleElement(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            latitude = output.decodeDoubleElement(descriptor, 1);
            seenProps |= 2;
            break;
          case 2:
            // Null is passed as the previous value, so a repeated element replaces rather than
            // merges.
            altitude = output.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer.INSTANCE, null);
            seenProps |= 4;
            break;
          case 3:
            source = output.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            seenProps |= 8;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.endStructure(descriptor);
      // The constructor checks the required bits, so missing longitude or latitude throws here.
      return new Location2(seenProps, longitude, latitude, (Double) altitude, (String) source);
    }
  }

  public static final class LocationCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
      d1_2.h(parcel, "parcel");

      // Java evaluates arguments left to right. The reads therefore follow writeToParcel:
      // longitude, latitude, the flag, altitude only when the flag is nonzero, then source.
      return new Location2(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
        parcel.readString());
    }

    @Override
    public Object[] newArray(int size) {
      // Android uses this to size arrays of parcelled values; the elements start as null.
      return new Location2[size];
    }
  }
}
