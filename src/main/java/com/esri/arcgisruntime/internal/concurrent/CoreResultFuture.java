package com.esri.arcgisruntime.internal.concurrent;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.ReadyCallback;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future over a task of the native core: it completes when the core reports the task done,
 * converts the core result with {@link #convertResult(CoreElement)} and runs its done listeners
 * (those added with addDoneCallback first, as internal ones).
 */
public abstract class CoreResultFuture<V> implements ListenableFuture<V> {

  private final CoreTask mCoreTask;
  private final CountDownLatch mDone = new CountDownLatch(1);
  private final List<Runnable> mDoneCallbacks = new CopyOnWriteArrayList<>();
  private final List<Runnable> mDoneListeners = new CopyOnWriteArrayList<>();
  private volatile boolean mCompleted;
  private volatile boolean mCancelled;
  private V mResult;
  private Throwable mError;

  public CoreResultFuture(CoreTask coreTask) {
    mCoreTask = coreTask;
    mCoreTask.setTaskCompletedCallback(new ReadyCallback() {
      @Override
      public void onReady() {
        complete();
      }
    });
    if (mCoreTask.isDone()) {
      complete();
    }
  }

  /**
   * Converts the core task's result into this future's value. Subclasses override this or one of its other
   * names, convertElement and convert.
   */
  public V convertResult(CoreElement coreElement) {
    return convertElement(coreElement);
  }

  public V convertElement(CoreElement coreElement) {
    return convert(coreElement);
  }

  public V convert(CoreElement coreElement) {
    throw new UnsupportedOperationException("No conversion of the core result");
  }

  private void complete() {
    synchronized (this) {
      if (mCompleted) {
        return;
      }
      if (mCoreTask.isCanceled()) {
        mCancelled = true;
      } else {
        CoreError coreError = mCoreTask.getError();
        if (coreError != null) {
          mError = ArcGISRuntimeException.createFromInternal(coreError);
        } else {
          try {
            mResult = convertResult(mCoreTask.getResult());
          } catch (RuntimeException e) {
            mError = e;
          }
        }
      }
      mCompleted = true;
    }
    mDone.countDown();
    for (Runnable callback : mDoneCallbacks) {
      callback.run();
    }
    for (Runnable listener : mDoneListeners) {
      listener.run();
    }
  }

  /** Adds an internal listener, run before the public done listeners. */
  public void addDoneCallback(Runnable callback) {
    synchronized (this) {
      if (!mCompleted) {
        mDoneCallbacks.add(callback);
        return;
      }
    }
    callback.run();
  }

  public void addCompletionListener(Runnable callback) {
    addDoneCallback(callback);
  }

  @Override
  public void addDoneListener(Runnable listener) {
    synchronized (this) {
      if (!mCompleted) {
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
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (mCompleted) {
      return false;
    }
    boolean cancelled = mCoreTask.cancel();
    if (cancelled) {
      complete();
    }
    return cancelled;
  }

  @Override
  public boolean isCancelled() {
    return mCancelled;
  }

  @Override
  public boolean isDone() {
    return mCompleted;
  }

  @Override
  public V get() throws InterruptedException, ExecutionException {
    mDone.await();
    return result();
  }

  @Override
  public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    if (!mDone.await(timeout, unit)) {
      throw new TimeoutException();
    }
    return result();
  }

  private V result() throws ExecutionException {
    if (mCancelled) {
      throw new CancellationException();
    }
    if (mError != null) {
      throw new ExecutionException(mError);
    }
    return mResult;
  }
}
