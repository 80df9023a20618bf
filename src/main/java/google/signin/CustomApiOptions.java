/*
 * Options type for r9.a_2.c_2 that overrides equals and hashCode.
 */
package google.signin;

public final class CustomApiOptions implements r9.a_2.c_2 {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
