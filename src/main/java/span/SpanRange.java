/*
 * Immutable value pairing a span object with start and end offsets, equal and hashed over all
 * three fields.
 */
package span;

import java.util.Objects;

public final class SpanRange {
    public final Object span;
    public final int start;
    public final int end;

    public SpanRange(Object span, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SpanRange(span=");
        sb.append(span);
        sb.append(", start=");
        sb.append(start);
        sb.append(", end=");
        sb.append(end);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        // For example a span hashing to 2 with start 3 and end 5 gives (2*31+3)*31+5 = 65*31+5 =
        // 2020; Integer.hashCode returns the int itself.
        return (((span.hashCode() * 31) + Integer.hashCode(start)) * 31) + Integer.hashCode(end);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SpanRange)) return false;
        SpanRange sr = (SpanRange) other;
        if (!Objects.equals(span, sr.span)) return false;
        if (start != sr.start) return false;
        return end == sr.end;
    }
}
