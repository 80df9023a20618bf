package com.esri.arcgisruntime.internal.jni;

/**
 * A resource (e.g. a `Layer`, `LocatorTask`, etc) that the
 * application must explicitly load before it can be used.
 */
public interface LoadableItem extends Loadable2 {
    /**
     * Adds a listener that will be notified when the object has finished attempting to load, either successfully or unsuccessfully.
     * @param loadErrorCallback the callback for load error
     */
    void addLoadErrorListener(ErrorCallback2 loadErrorCallback);

    /**
     * Add a listener to be used when the load status changes.  You will need to run {@code load()} before the load status will change.
     * @param loadStatusCallback the callback for load status
     */
    void addLoadStatusListener(LoadStatusCallback loadStatusCallback);

    /**
     * Cancels the current load request.
     * <p>
     * If this method is called before {@code load()} has completed
     * the item's {@code loadStatus()} will revert back to {@code NOTLOADED}.
     */
    void cancelLoad();

    /**
     * Starts a load attempt. Listeners added through addLoadStatusListener and
     * addLoadErrorListener learn its outcome, and retryLoad is the way to repeat it after an
     * error.
     */
    void load();

    /**
     * Retry a load request that returned with a Error status.
     * <p>
     * Calling this method when the Item status is {@code LOADED}
     * has no effect.
     */
    void retryLoad();

    /**
     * Get the latest loading error of this loadable.
     * @return the error the latest load operation returned
     */
    CoreError getLoadError();

    /**
     * Get the status of the loadable.
     * @return the result of the load request
     */
    LoadStatus2 getLoadStatus();


    default void addRequestRequiredListener(RequestRequiredListener listener) {
        setRequestRequiredListener(listener);
    }
}
