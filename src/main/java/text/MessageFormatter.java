package text;

/**
 * The same message builder as util.MessageFormatter, under the second name that some enums of
 * the map runtime's JNI layer import. Forwards to it.
 */
public final class MessageFormatter {

  private MessageFormatter() {
  }

  public static String format(Object... parts) {
    return util.MessageFormatter.format(parts);
  }
}
