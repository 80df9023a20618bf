package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreScaleRangeDisplayFilter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A display filter with a name, a where clause and a scale range.
 */
public class ScaleRangeDisplayFilter extends DisplayFilter {

  /**
   * The method reference goes through wrapInternal and then wrapFilter, which build wrappers with
   * registerWrapper set to false.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>
      WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>() {
    @Override
    public ScaleRangeDisplayFilter create(CoreScaleRangeDisplayFilter core) {
      return ScaleRangeDisplayFilter.wrapInternal(core);
    }
  };

  private static final InternalWrapperCache<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreScaleRangeDisplayFilter mCoreScaleRangeDisplayFilter;

  /**
   * Initializes a new instance of {@link ScaleRangeDisplayFilter} using an internal {@code Core} scale range display
   * filter.
   *
   * @param coreScaleRangeDisplayFilter the internal {@code Core} scale range display filter
   * @param registerWrapper {@code true} if the scale range display filter should be registered with the wrapper
   * cache for further {@link #createFromInternal(CoreScaleRangeDisplayFilter)} requests
   */
  private ScaleRangeDisplayFilter(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter, boolean registerWrapper) {

    super(coreScaleRangeDisplayFilter, false);
    mCoreScaleRangeDisplayFilter = coreScaleRangeDisplayFilter;

    // Only the public constructor passes true. Wrappers built for the cache are not registered a
    // second time.
    if (registerWrapper) {
      WRAPPER_CACHE.register(this, mCoreScaleRangeDisplayFilter);
    }
  }

  /**
   * Constructs a scale range display filter using a name, a SQL where clause and minimum and maximum scales.
   *
   * @param name the name of the filter
   * @param whereClause a SQL WHERE clause denoting a subset of features to be displayed
   * @param minScale the minimum scale
   * @param maxScale the maximum scale
   */
  public ScaleRangeDisplayFilter(String name, String whereClause, double minScale, double maxScale) {

    // The new wrapper is registered so that createFromInternal on its core filter returns this
    // object instead of building a second wrapper.
    this(createCoreFilter(name, whereClause, minScale, maxScale), true);
  }

  /**
   * Validates parameters and creates an internal {@code Core} scale range display filter.
   *
   * @param name the name of the filter
   * @param whereClause a SQL WHERE clause denoting a subset of features to be displayed
   * @param minScale the minimum scale
   * @param maxScale the maximum scale
   * @return the internal {@code Core} scale range display filter
   */
  private static CoreScaleRangeDisplayFilter createCoreFilter(String name, String whereClause, double minScale,
      double maxScale) {
    // Only the name and where clause are checked. minScale and maxScale are passed through as
    // given, with no ordering between them enforced here.
    ArgumentChecks.checkString(name, "name");
    ArgumentChecks.checkString(whereClause, "whereClause");
    return new CoreScaleRangeDisplayFilter(name, whereClause, minScale, maxScale);
  }

  /**
   * Wraps a given internal {@code Core} scale range display filter.
   *
   * @param coreScaleRangeDisplayFilter the internal {@code Core} scale range display filter
   * @return the wrapped instance of {@link ScaleRangeDisplayFilter}
   */
  private static ScaleRangeDisplayFilter wrapFilter(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
    return new ScaleRangeDisplayFilter(coreScaleRangeDisplayFilter, false);
  }

  /**
   * Wraps an internal scale range display filter. Used by the wrapper callback.
   *
   * @param coreScaleRangeDisplayFilter the core scale range display filter
   * @return wrapped core scale range display filter.
   */
  public static ScaleRangeDisplayFilter wrapInternal(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {
    // Builds a new unregistered wrapper on every call. The shared wrapper for a core filter comes
    // from createFromInternal.
    return wrapFilter(coreScaleRangeDisplayFilter);
  }

  /**
   * Gets the {@link ScaleRangeDisplayFilter} wrapping an internal {@code Core} scale range display filter.
   *
   * @param coreScaleRangeDisplayFilter the internal {@code Core} scale range display filter
   * @return a wrapper instance of {@link ScaleRangeDisplayFilter}, or {@code null} if
   * {@code coreScaleRangeDisplayFilter} is {@code null}
   */
  public static ScaleRangeDisplayFilter createFromInternal(CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter) {

    // A null core filter gives null. Otherwise the cached wrapper is returned, or one is built
    // through wrapInternal.
    return coreScaleRangeDisplayFilter == null ? null : WRAPPER_CACHE.get(coreScaleRangeDisplayFilter);
  }

  /**
   * Gets the internal {@code Core} scale range display filter.
   *
   * @return the internal {@code Core} scale range display filter
   */
  @Override
  public CoreScaleRangeDisplayFilter getInternal() {
    return mCoreScaleRangeDisplayFilter;
  }

  /**
   * Gets the maximum scale of the filter.
   *
   * @return the maximum scale
   */
  public double getMaxScale() {
    return mCoreScaleRangeDisplayFilter.getMaxScale();
  }

  /**
   * Gets the minimum scale of the filter.
   *
   * @return the minimum scale
   */
  public double getMinScale() {
    return mCoreScaleRangeDisplayFilter.getMinScale();
  }

  /**
   * Sets the minimum scale of the filter.
   *
   * @param value the minimum scale
   */
  public void setMinScale(double value) {
    // Only the core filter is updated. No check against the current maximum is made here.
    mCoreScaleRangeDisplayFilter.setMinScale(value);
  }

  /**
   * Sets the maximum scale of the filter.
   *
   * @param value the maximum scale
   */
  public void setMaxScale(double value) {
    // Only the core filter is updated. No check against the current minimum is made here.
    mCoreScaleRangeDisplayFilter.setMaxScale(value);
  }

}
