package com.esri.arcgisruntime.internal.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared pool that runs the SDK's background work (requests, conversions, callable futures).
 * Its threads are daemons, so they never keep the process alive.
 */
public final class BackgroundExecutor {

  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
    private final AtomicInteger mCount = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "arcgis-background-" + mCount.incrementAndGet());
      thread.setDaemon(true);
      return thread;
    }
  });

  private BackgroundExecutor() {
  }

  public static ExecutorService getInstance() {
    return EXECUTOR;
  }

  public static ExecutorService getExecutor() {
    return EXECUTOR;
  }
}
