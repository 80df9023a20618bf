package util;

/**
 * Builds a message from its parts, as the enum look-ups of the map runtime's JNI layer call it:
 * format("Value ", value, " not found in X.values()").
 */
public final class MessageFormatter {

  private MessageFormatter() {
  }

  public static String format(Object... parts) {
    StringBuilder message = new StringBuilder();
    for (Object part : parts) {
      message.append(part);
    }
    return message.toString();
  }
}
