/*
 * Declares load control (start, retry, cancel), queries for load status and load error, and add
 * and remove pairs for two kinds of listener, the removals returning a boolean.
 */
package com.esri.arcgisruntime.loadable;

import com.esri.arcgisruntime.ArcGISRuntimeException;

/**
 * A resource that loads its metadata asynchronously.
 */
public interface Loadable {

  LoadStatus getLoadStatus();

  ArcGISRuntimeException getLoadError();

  void cancelLoad();

  void loadAsync();

  void retryLoadAsync();

  void addDoneLoadingListener(Runnable listener);

  boolean removeDoneLoadingListener(Runnable listener);

  void addLoadStatusChangedListener(LoadStatusChangedListener listener);

  boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener);
}
