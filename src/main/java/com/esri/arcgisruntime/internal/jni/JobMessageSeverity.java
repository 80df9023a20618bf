package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The severity level of the message.
 */
public enum JobMessageSeverity {

  /**
   * An invalid message item.
   */
  UNKNOWN(-1),

  /**
   * Any message concerning the normal course of a job.
   */
  INFO(0),

  /**
   * A less-than-fatal message to a user, for example, "unable to find and label 35 percent of the input feature
   * class."
   */
  WARNING(1),

  /**
   * Error messages are produced when a tool cannot complete.
   */
  ERROR(2);

  /**
   * Code, not ordinal: INFO has code 0 but ordinal 1.
   */
  private final int mValue;

  /**
   * UNKNOWN is matched as code -1, so only codes outside -1 to 2 throw; fromValue(2) is ERROR.
   */
  public static JobMessageSeverity fromValue(int a_value) {
    JobMessageSeverity match = null;
    JobMessageSeverity[] entries = JobMessageSeverity.values();
    for (JobMessageSeverity entry : entries) {
      if (a_value == entry.mValue) {
        match = entry;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException(MessageFormatter.format("Value ", a_value, " not found in CoreJobMessageSeverity.values()"));
    }
    return match;
  }

  JobMessageSeverity(int a_value) {
    this.mValue = a_value;
  }
}
