/*
 * Holds an immutable RGBA color as four int channels. It can pack the color into one ARGB int and
 * convert it to and from kotlinx.serialization formats. Serializer.serialize opens a structure on
 * DESCRIPTOR and lets writeSelf emit the channels as elements 0 to 3. deserialize reads element
 * indices in any order and sets one bit per channel read. It passes that mask to the mask-checking
 * constructor, which rejects a record lacking any channel. The descriptor's element order, the
 * indices in writeSelf and the switch cases in deserialize must stay in step.
 */
package app.entity.data;

import kotlinx.serialization.encoding.CompositeDecoder;

import com.google.gson.annotations.SerializedName;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;


import hashing.HashCombiner;

import kotlinx.serialization.internal.IntSerializer;

import app.text.d1_2;

@Serializable
public final class ColorRGBA {

  /**
   * Companion.serializer() hands out the single Serializer.INSTANCE, so every caller shares one
   * serializer and one descriptor.
   */
  public static final Companion Companion = new Companion();

  @SerializedName("red")
  private final int red;

  @SerializedName("green")
  private final int green;

  @SerializedName("blue")
  private final int blue;

  @SerializedName("alpha")
  private final int alpha;

  // Used by the generated serializer; the mask marks which fields were read.
  public ColorRGBA(int seen, int red, int green, int blue, int alpha) {
    // Bits 1, 2, 4 and 8 stand for red, green, blue and alpha, and all four are required, so the
    // low four bits must equal 15. For example, seen = 7 (alpha never read) fails and reports 7
    // against the required 15.
    if (15 != (seen & 0xf)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.DESCRIPTOR);
      // If throwMissingFieldException returns, throw null still stops construction with a NullPointerException.
      throw null;
    }
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  /**
   * Stores the channels as given, with no range check.
   */
  public ColorRGBA(final int red,
      final int green,
      final int blue,
      final int alpha) {

    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public int pack() {
    // Gives ARGB order with alpha in the top byte. For example, red 255, green 128, blue 0, alpha
    // 255 gives 0xFFFF8000, a negative int. Channels are not masked, so each should stay within 0
    // to 255: red = 256 would set bit 24, the lowest bit of the alpha byte.
    return (this.red << 16) | (this.green << 8) | this.blue | (this.alpha << 24);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof ColorRGBA == false) {
      return false;
    }

    ColorRGBA that = (ColorRGBA) other;
    if (this.red != that.red) {
      return false;
    }
    if (this.green != that.green) {
      return false;
    }
    if (this.blue != that.blue) {
      return false;
    }
    if (this.alpha != that.alpha) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Integer.hashCode of an int is the int itself, so the chain starts at red * 31. Green and
    // blue are folded in through HashCombiner.mixIntHash with factor 31, and alpha is added last
    // without a multiply.
    int result = Integer.hashCode(this.red) * 31;
    result = HashCombiner.mixIntHash(this.green, result, 31);
    result = HashCombiner.mixIntHash(this.blue, result, 31);
    return Integer.hashCode(this.alpha) + result;
  }

  @Override
  public String toString() {
    return "ColorRGBA(" +
        "red=" + this.red + ", " +
        "green=" + this.green + ", " +
        "blue=" + this.blue + ", " +
        "alpha=" + this.alpha +
        ")";
  }

  public static void writeSelf(ColorRGBA self, CompositeEncoder output, SerialDescriptor serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    // Element indices 0 to 3 must match the addElement order in the static block and the cases in
    // deserialize.
    output.encodeIntElement(serialDesc, 0, self.red);
    output.encodeIntElement(serialDesc, 1, self.green);
    output.encodeIntElement(serialDesc, 2, self.blue);
    output.encodeIntElement(serialDesc, 3, self.alpha);
  }

  public static final class Companion {
    public final KSerializer<ColorRGBA> serializer() {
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
      // INSTANCE is created first because the descriptor takes the serializer as its owner. The 4
      // is the element count, and each false flag marks an element as required.
      INSTANCE = new Serializer();
      PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.ColorRGBA", INSTANCE, 4);

      serialDesc.addElement("red", false);
      serialDesc.addElement("green", false);
      serialDesc.addElement("blue", false);
      serialDesc.addElement("alpha", false);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      IntSerializer d = IntSerializer.INSTANCE;
      // Holds one IntSerializer per element, in descriptor order.
      return new KSerializer[]{d, d, d, d};
    }

        public void b() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      // A value that is not a ColorRGBA fails this cast with ClassCastException before anything is
      // written.
      ColorRGBA instance = (ColorRGBA) value;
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
      // The result is not used, so decoding always goes through the index loop below.
      output.decodeSequentially();

      var shouldParse = true;
      // Collects one bit per channel read; the channel locals stay 0 when absent, but the
      // constructor rejects an incomplete mask before they are used.
      var seenProps = 0;
      var red = 0;
      var green = 0;
      var blue = 0;
      var alpha = 0;

      // Fields may arrive in any order. Index -1 ends the loop, and any index outside 0 to 3
      // throws UnknownFieldException.
      while (shouldParse) {
        int index = output.decodeElementIndex(descriptor);
        switch (index) {
          default:
            throw new UnknownFieldException(index);
          case 0:
            red = output.decodeIntElement(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            green = output.decodeIntElement(descriptor, 1);
            seenProps |= 2;
            break;
          case 2:
            blue = output.decodeIntElement(descriptor, 2);
            seenProps |= 4;
            break;
          case 3:
            alpha = output.decodeIntElement(descriptor, 3);
            seenProps |= 8;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.endStructure(descriptor);
      // Here the mask is checked, so a record lacking a channel throws instead of producing a
      // color.
      return new ColorRGBA(seenProps, red, green, blue, alpha);
    }
  }
}
