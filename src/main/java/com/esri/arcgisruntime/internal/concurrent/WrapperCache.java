package com.esri.arcgisruntime.internal.concurrent;

/**
 * The same cache as {@link InternalWrapperCache}, under the name some callers use.
 */
public class WrapperCache<C, W> extends InternalWrapperCache<C, W> {

  /** The wrapper factory of this cache (see {@link InternalWrapperCache.WrapperCallback}). */
  public interface WrapperCallback<C, W> extends InternalWrapperCache.WrapperCallback<C, W> {
  }

  public WrapperCache(WrapperCallback<C, W> callback) {
    super(callback);
  }
}
