package com.esri.arcgisruntime.internal.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

/**
 * A FutureTask that runs done listeners once it completes, is cancelled or fails; a listener
 * added after that runs at once on the caller's thread. A listener added on the main thread runs
 * there, posted after the work at hand, as the screens' listeners touch their views.
 */
public class CallableListenableFuture<V> extends FutureTask<V> implements ListenableFuture<V> {

  private final List<Runnable> mDoneListeners = new CopyOnWriteArrayList<>();
  private final Set<Runnable> mMainListeners = ConcurrentHashMap.newKeySet();
  private boolean mDone;

  public CallableListenableFuture(Callable<V> callable) {
    super(callable);
  }

  @Override
  public void addDoneListener(Runnable listener) {
    boolean main = ThreadUtils.isMainThread();
    synchronized (mDoneListeners) {
      if (!mDone) {
        mDoneListeners.add(listener);
        if (main) mMainListeners.add(listener);
        return;
      }
    }
    if (main) new Handler(Looper.getMainLooper()).post(listener); else listener.run();
  }

  @Override
  public boolean removeDoneListener(Runnable listener) {
    mMainListeners.remove(listener);
    return mDoneListeners.remove(listener);
  }

  @Override
  protected void done() {
    synchronized (mDoneListeners) {
      mDone = true;
    }
    for (Runnable listener : mDoneListeners) {
      if (mMainListeners.contains(listener)) new Handler(Looper.getMainLooper()).post(listener); else listener.run();
    }
    mDoneListeners.clear();
  }
}
