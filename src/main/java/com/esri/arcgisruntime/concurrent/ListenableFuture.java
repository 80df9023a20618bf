package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

/**
 * A Future to which listeners can be added; each runs once the computation is done (at once when
 * it already is).
 */
public interface ListenableFuture<V> extends Future<V> {

  void addDoneListener(Runnable listener);

  boolean removeDoneListener(Runnable listener);
}
