/*
 * A mutable pair with public fields, compared by value through Objects.equals so null components
 * are handled. hashCode XORs the component hashes with null as 0, so (a, b) and (b, a) collide and
 * (x, x) hashes to 0; toString gives Pair{first second}.
 */
package util;

public final class Pair<F, S> {
    public F first;
    public S second;

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair pair = (Pair) o;
            return java.util.Objects.equals(pair.first, this.first) && java.util.Objects.equals(pair.second, this.second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = 0;
        int i2 = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        return i2 ^ i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Pair{");
        builder.append(this.first);
        builder.append(" ");
        builder.append(this.second);
        builder.append("}");
        return builder.toString();
    }
}
