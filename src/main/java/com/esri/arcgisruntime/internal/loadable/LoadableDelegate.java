package com.esri.arcgisruntime.internal.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCallback2;
import com.esri.arcgisruntime.internal.jni.LoadStatus2;
import com.esri.arcgisruntime.internal.jni.LoadStatusCallback;
import com.esri.arcgisruntime.internal.jni.LoadableItem;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The {@link Loadable} behaviour of an API class over its core loadable: load, retry and cancel go
 * to the core; the core's status changes become LoadStatusChangedEvents of the API object, and
 * when a load ends (loaded or failed) the internal done callbacks run, then the done-loading
 * listeners. A done-loading listener added after the load ended runs at once. The core's request
 * callbacks go to the given listener.
 */
public class LoadableDelegate {

  private final Loadable mLoadable;
  private final LoadableItem mCoreLoadable;
  private final List<Runnable> mDoneLoadingListeners = new CopyOnWriteArrayList<>();
  private final List<LoadStatusChangedListener> mLoadStatusChangedListeners = new CopyOnWriteArrayList<>();
  private volatile Runnable mInternalDoneLoadingListener;
  private volatile Runnable mDoneLoadingCallback;

  public LoadableDelegate(Loadable loadable, LoadableItem coreLoadable, RequestRequiredListener requestRequiredListener) {
    mLoadable = loadable;
    mCoreLoadable = coreLoadable;
    mCoreLoadable.addLoadStatusListener(new LoadStatusCallback() {
      @Override
      public void onLoadStatusChanged(LoadStatus2 loadStatus) {
        dispatchLoadStatusChanged(CoreTypeConverter.toLoadStatus(loadStatus));
      }
    });
    mCoreLoadable.addLoadErrorListener(new ErrorCallback2() {
      @Override
      public void onError(CoreError error) {
        dispatchDoneLoading();
      }
    });
    if (requestRequiredListener != null) {
      mCoreLoadable.setRequestRequiredListener(requestRequiredListener);
    }
  }

  private void dispatchLoadStatusChanged(LoadStatus loadStatus) {
    LoadStatusChangedEvent event = new LoadStatusChangedEvent(mLoadable, loadStatus);
    for (LoadStatusChangedListener listener : mLoadStatusChangedListeners) {
      listener.loadStatusChanged(event);
    }
  }

  private void dispatchDoneLoading() {
    Runnable internal = mInternalDoneLoadingListener;
    if (internal != null) {
      internal.run();
    }
    Runnable callback = mDoneLoadingCallback;
    if (callback != null) {
      callback.run();
    }
    for (Runnable listener : mDoneLoadingListeners) {
      listener.run();
    }
  }

  private boolean isDone() {
    LoadStatus status = getLoadStatus();
    return status == LoadStatus.LOADED || status == LoadStatus.FAILED_TO_LOAD;
  }

  public LoadStatus getLoadStatus() {
    return CoreTypeConverter.toLoadStatus(mCoreLoadable.getLoadStatus());
  }

  public ArcGISRuntimeException getLoadError() {
    return ArcGISRuntimeException.createFromInternal(mCoreLoadable.getLoadError());
  }

  public void loadAsync() {
    mCoreLoadable.load();
  }

  public void retryLoadAsync() {
    mCoreLoadable.retryLoad();
  }

  public void cancelLoad() {
    mCoreLoadable.cancelLoad();
  }

  public void addDoneLoadingListener(Runnable listener) {
    mDoneLoadingListeners.add(listener);
    if (isDone() && mDoneLoadingListeners.remove(listener)) {
      listener.run();
    }
  }

  public boolean removeDoneLoadingListener(Runnable listener) {
    return mDoneLoadingListeners.remove(listener);
  }

  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadStatusChangedListeners.add(listener);
  }

  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadStatusChangedListeners.remove(listener);
  }

  /** Runs before the done callback and the public listeners whenever a load ends; null removes it. */
  public void setInternalDoneLoadingListener(Runnable listener) {
    mInternalDoneLoadingListener = listener;
  }

  /** {@link #setInternalDoneLoadingListener(Runnable)} under the name FeatureTable uses. */
  public void addInternalDoneLoadingListener(Runnable listener) {
    setInternalDoneLoadingListener(listener);
  }

  /** Runs after the internal listener and before the public listeners whenever a load ends. */
  public void setDoneLoadingCallback(Runnable callback) {
    mDoneLoadingCallback = callback;
  }

  /** Runs the task once, when the load ends (at once when it has ended already). */
  public void runAfterLoad(final Runnable task) {
    Runnable once = new Runnable() {
      @Override
      public void run() {
        if (mDoneLoadingListeners.remove(this)) {
          task.run();
        }
      }
    };
    mDoneLoadingListeners.add(once);
    if (isDone()) {
      once.run();
    }
  }
}
