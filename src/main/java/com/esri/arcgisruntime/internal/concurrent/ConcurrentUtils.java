package com.esri.arcgisruntime.internal.concurrent;

/**
 * Memory visibility between the background thread that fills a value and the threads that read it.
 */
public final class ConcurrentUtils {

  private static final Object LOCK = new Object();

  private ConcurrentUtils() {
  }

  /**
   * Publishes the writes made so far by this thread to the threads that call flush afterwards.
   */
  public static void flush() {
    synchronized (LOCK) {
      LOCK.notifyAll();
    }
  }
}
