package com.esri.arcgisruntime.internal.concurrent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask that runs done listeners once it completes, is cancelled or fails; a listener
 * added after that runs at once on the caller's thread.
 */
public class CallableListenableFuture<V> extends FutureTask<V> implements ListenableFuture<V> {

  private final List<Runnable> mDoneListeners = new CopyOnWriteArrayList<>();
  private boolean mDone;

  public CallableListenableFuture(Callable<V> callable) {
    super(callable);
  }

  @Override
  public void addDoneListener(Runnable listener) {
    synchronized (mDoneListeners) {
      if (!mDone) {
        mDoneListeners.add(listener);
        return;
      }
    }
    listener.run();
  }

  @Override
  public boolean removeDoneListener(Runnable listener) {
    return mDoneListeners.remove(listener);
  }

  @Override
  protected void done() {
    synchronized (mDoneListeners) {
      mDone = true;
    }
    for (Runnable listener : mDoneListeners) {
      listener.run();
    }
    mDoneListeners.clear();
  }
}
