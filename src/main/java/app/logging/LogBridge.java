/*
 * Sink that forwards each message to Logger.log under the default tag.
 */
package app.logging;

import platform.Logger;

public final class LogBridge implements HttpLogging.Sink {
  @Override public void log(String message) {
    Logger.log(Logger.defaultTag, message, 0, null, 6, null);
  }
}
