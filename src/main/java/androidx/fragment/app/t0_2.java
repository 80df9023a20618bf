package androidx.fragment.app;

/**
 * String building that PortalInfo uses for its custom URL.
 */
public final class t0_2 {

  private t0_2() {
  }

  /** The builder's text followed by the string and the character. */
  public static String d(StringBuilder builder, String text, char last) {
    return builder.append(text).append(last).toString();
  }
}
