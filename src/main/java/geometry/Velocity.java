/*
 * Holds a 2-D velocity in pixels per second as two floats packed into one long, and its static
 * helpers work on the raw long so callers can compute without creating objects. getX and getY read
 * the float bits back out; plus, minus and copy$default rebuild the long through BitmapUtils.pack.
 */
package geometry;

import graphics.BitmapUtils;
import support.Builders;

public final class Velocity {

    public static final Companion Companion = new Companion();
    public static final long ZERO = BitmapUtils.pack(0.0F, 0.0F);
    public final long packedValue;

    @Override
    public boolean equals(Object obj) {
        // Equality compares the packed bits, so 0.0 and -0.0 differ while two NaNs with the same
        // bits are equal.
        return obj instanceof Velocity && this.packedValue == ((Velocity) obj).packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public String toString() {
        StringBuilder builder = Builders.startingWith('(');
        builder.append(getX(this.packedValue));
        builder.append(", ");
        builder.append(getY(this.packedValue));
        builder.append(") px/sec");
        return builder.toString();
    }

    public Velocity(long v) {
        this.packedValue = v;
    }

    /**
     * Bit 1 of mask keeps x from value and bit 2 keeps y, ignoring the matching argument; mask 1
     * with y 3 yields (x of value, 3), and mask 3 returns the value's own components.
     */
    public static long copy$default(long value, float x, float y, int mask) {
        if ((mask & 1) != 0) {
            x = getX(value);
        }
        if ((mask & 2) != 0) {
            y = getY(value);
        }
        return BitmapUtils.pack(x, y);
    }

    // The x component is stored in the high 32 bits.
    public static final float getX(long value) {
        return Float.intBitsToFloat((int) (value >> 32));
    }

    // The y component is stored in the low 32 bits.
    public static final float getY(long value) {
        return Float.intBitsToFloat((int) (value & 0xffffffffL));
    }

    public static final long minus(long value, long other) {
        return BitmapUtils.pack(getX(value) - getX(other), getY(value) - getY(other));
    }

    public static final long plus(long value, long other) {
        return BitmapUtils.pack(getX(value) + getX(other), getY(value) + getY(other));
    }


    public static final class Companion {

    }
}
