package app.entity.data;

import bh.d0_2;

import gg.o_2;

import hashing.HashCombiner;

import jg.a0_2;
import jg.h0_2;
import jg.y0_2;

import app.text.d1_2;

@gg.k_2
public final class ColorRGBA {

  public static final Companion Companion = new Companion();

  @rb.c_2("red")
  private final int red;

  @rb.c_2("green")
  private final int green;

  @rb.c_2("blue")
  private final int blue;

  @rb.c_2("alpha")
  private final int alpha;

  // Used by the generated serializer; the mask marks which fields were read.
  public ColorRGBA(int seen, int red, int green, int blue, int alpha) {
    // Bits 1, 2, 4 and 8 mark red, green, blue and alpha. All four are required, so the low four
    // bits of seen must equal 15. Higher bits are ignored.
    if (15 != (seen & 0xf)) {
      d0_2.N(seen, 15, Serializer.DESCRIPTOR);
      // If d0_2.N returns, throw null still stops construction with a NullPointerException.
      throw null;
    }
    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  public ColorRGBA(final int red,
      final int green,
      final int blue,
      final int alpha) {

    this.red = red;
    this.green = green;
    this.blue = blue;
    this.alpha = alpha;
  }

  /**
   * Packs as 0xAARRGGBB. For example, red 255, green 128, blue 0 and alpha 255 give 0xFFFF8000,
   * which is negative as an int. Components are not masked, so each must stay within 0 to 255 or
   * it overlaps its neighbour.
   */
  public int pack() {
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

  public static void writeSelf(ColorRGBA self, ig.b_2 output, hg.e_2 serialDesc) {
    d1_2.h(self, "self");
    d1_2.h(output, "output");
    d1_2.h(serialDesc, "serialDesc");

    // Element indices 0 to 3 follow the order the fields are registered in the descriptor and the
    // case labels in c.
    output.Y(serialDesc, 0, self.red);
    output.Y(serialDesc, 1, self.green);
    output.Y(serialDesc, 2, self.blue);
    output.Y(serialDesc, 3, self.alpha);
  }

  public static final class Companion {
    public final gg.b_2<ColorRGBA> serializer() {
      return Serializer.INSTANCE;
    }
  }

  public static final class Serializer implements a0_2 {

    public static final Serializer INSTANCE;
    public static final y0_2 DESCRIPTOR;

    static {
      INSTANCE = new Serializer();
      y0_2 serialDesc = new y0_2("com.esri.responder.architecture.database.entity.common.data.ColorRGBA", INSTANCE, 4);

      serialDesc.b("red", false);
      serialDesc.b("green", false);
      serialDesc.b("blue", false);
      serialDesc.b("alpha", false);

      DESCRIPTOR = serialDesc;
    }

    @Override
    public gg.b_2<?>[] e() {
      h0_2 d = h0_2.a;
      return new gg.b_2[]{d, d, d, d};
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
      ColorRGBA instance = (ColorRGBA) value;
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
      var red = 0;
      var green = 0;
      var blue = 0;
      var alpha = 0;

      // Fields may arrive in any order. Index -1 ends the loop, and any index outside 0 to 3
      // throws o_2.
      while (shouldParse) {
        int index = output.Q(descriptor);
        switch (index) {
          default:
            throw new o_2(index);
          case 0:
            red = output.k0(descriptor, 0);
            seenProps |= 1;
            break;
          case 1:
            green = output.k0(descriptor, 1);
            seenProps |= 2;
            break;
          case 2:
            blue = output.k0(descriptor, 2);
            seenProps |= 4;
            break;
          case 3:
            alpha = output.k0(descriptor, 3);
            seenProps |= 8;
            break;
          case -1:
            shouldParse = false;
        }
      }

      output.h(descriptor);
      // A field missing from the input leaves its bit clear, so the mask constructor rejects it.
      return new ColorRGBA(seenProps, red, green, blue, alpha);
    }
  }
}
