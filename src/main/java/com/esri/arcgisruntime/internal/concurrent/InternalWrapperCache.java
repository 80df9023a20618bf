package com.esri.arcgisruntime.internal.concurrent;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Maps core objects to their API wrappers, so that one core object hands out one wrapper while
 * that wrapper is alive. Keys are held weakly and compared by identity (core classes do not
 * override equals); a missing wrapper is made with the cache's {@link WrapperCallback}.
 * The callers use several names for storing (put, add, addWrapper, register, a) and for looking
 * up (get, getWrapper, getOrCreate, a); they share one map.
 *
 * @param <C> the core type
 * @param <W> the wrapper type
 */
public class InternalWrapperCache<C, W> {

  /**
   * Creates the wrapper of a core object that has none in the cache. Implementations override one
   * of the three names (the callers use each); the others forward to it.
   */
  public interface WrapperCallback<C, W> {
    default W create(C internal) {
      return createWrapper(internal);
    }

    default W createWrapper(C internal) {
      return a(internal);
    }

    default W a(C internal) {
      return wrap(internal);
    }

    default W wrap(C internal) {
      return create(internal);
    }
  }

  private final Map<C, WeakReference<W>> mWrappers = new WeakHashMap<>();
  private final WrapperCallback<C, W> mCallback;

  public InternalWrapperCache(WrapperCallback<C, W> callback) {
    mCallback = callback;
  }

  public synchronized void put(W wrapper, C internal) {
    mWrappers.put(internal, new WeakReference<>(wrapper));
  }

  /** Returns the cached wrapper of the core object, making (and caching) one when there is none. */
  public synchronized W getOrCreate(C internal) {
    if (internal == null) {
      return null;
    }
    WeakReference<W> reference = mWrappers.get(internal);
    W wrapper = reference != null ? reference.get() : null;
    if (wrapper == null) {
      wrapper = mCallback.create(internal);
      if (wrapper != null) {
        mWrappers.put(internal, new WeakReference<>(wrapper));
      }
    }
    return wrapper;
  }

  public void add(W wrapper, C internal) {
    put(wrapper, internal);
  }

  public void addWrapper(W wrapper, C internal) {
    put(wrapper, internal);
  }

  public void register(W wrapper, C internal) {
    put(wrapper, internal);
  }

  public void a(W wrapper, C internal) {
    put(wrapper, internal);
  }

  public W get(C internal) {
    return getOrCreate(internal);
  }

  public W getWrapper(C internal) {
    return getOrCreate(internal);
  }

  public W a(C internal) {
    return getOrCreate(internal);
  }
}
