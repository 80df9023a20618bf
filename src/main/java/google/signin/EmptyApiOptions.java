/*
 * Options for r9.a_2.c_2 that carry no values and are shared through one instance.
 */
package google.signin;

import java.util.Arrays;
import java.util.Objects;

import t9.m_2;

public final class EmptyApiOptions implements r9.a_2.c_2 {
    /**
     * Shared instance, so callers need not allocate new empty options.
     */
    public static final EmptyApiOptions INSTANCE = new EmptyApiOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyApiOptions)) {
            return false;
        }
        EmptyApiOptions emptyApiOptions = (EmptyApiOptions) obj;
        Objects.requireNonNull(emptyApiOptions);
        // Each comparison passes two nulls to m_2.a, so the result is the same for any two
        // instances.
        return m_2.a(null, null) && m_2.a(null, null) && m_2.a(null, null) && m_2.a(null, null) && m_2.a(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        // The array is fixed, so every instance has the same hash, which agrees with equals.
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
