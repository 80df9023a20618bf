package ch;

/**
 * Text checks the SDK's exceptions use.
 */
public final class ArgsFactory {

  private ArgsFactory() {
  }

  public static boolean isNullOrEmpty(String text) {
    return text == null || text.isEmpty();
  }
}
