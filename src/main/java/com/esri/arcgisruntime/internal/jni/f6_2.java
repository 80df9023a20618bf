package com.esri.arcgisruntime.internal.jni;

/**
 * A native loadable as some peers declare it under this obfuscated name: a done-loading callback,
 * a load status callback, a request-required listener, cancel, load (e), retry (f), the last load
 * error and the load status. Absent from the first commit; written from its implementers.
 */
public interface f6_2 extends LoadableItem {

  void a(ErrorCallback2 callback);

  void a(LoadStatusCallback callback);

  void a(RequestRequiredListener callback);

  void cancelLoad();

  void e();

  void f();

  CoreError getLoadError();

  LoadStatus2 getLoadStatus();

  @Override
  default void addLoadErrorListener(ErrorCallback2 callback) {
    a(callback);
  }

  @Override
  default void addLoadStatusListener(LoadStatusCallback callback) {
    a(callback);
  }

  @Override
  default void setRequestRequiredListener(RequestRequiredListener listener) {
    a(listener);
  }

  @Override
  default void load() {
    e();
  }

  @Override
  default void retryLoad() {
    f();
  }
}
