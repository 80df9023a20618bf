package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The source of the message (for example, whether a message was created on the client or the server).
 */
public enum JobMessageSource {

    /** The client generated the message. */
    CLIENT(0),

    /** The server generated the message. */
    SERVICE(1);

  /**
   * Final, and set once per constant by the constructor.
   */
  private final int mValue;

  /**
   * Only 0 (CLIENT) and 1 (SERVICE) match. Any other code throws UnsupportedOperationException
   * rather than returning null.
   */
  public static JobMessageSource fromValue(int a_value) {
    JobMessageSource match = null;
    JobMessageSource[] entries = JobMessageSource.values();
    for (JobMessageSource entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreJobMessageSource.values()"));
    }
    return match;
  }

  JobMessageSource(int a_value) {
    this.mValue = a_value;
  }
}
