package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreDisplayFilter;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * Wraps a CoreDisplayFilter. Name, where clause and id are read from and written to the core, so
 * this wrapper keeps no copies of them.
 */
public class DisplayFilter {

    /**
     * Declared above WRAPPER_CACHE on purpose. Static fields initialize in source order, and the
     * cache is constructed with this callback.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreDisplayFilter, DisplayFilter>
        WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreDisplayFilter, DisplayFilter>() {
      @Override
      public DisplayFilter create(CoreDisplayFilter core) {
        return DisplayFilter.wrapUncachedFilter(core);
      }
    };
    private static final InternalWrapperCache<CoreDisplayFilter, DisplayFilter>
        WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);
    private final CoreDisplayFilter mCoreDisplayFilter;

    /**
     * Constructs the display filter.
     *
     * @param coreDisplayFilter wrapped core implementation
     * @param isNewCore indication if the instance should be cached
     */
    public DisplayFilter(CoreDisplayFilter coreDisplayFilter, boolean isNewCore) {
        mCoreDisplayFilter = coreDisplayFilter;
        // Pass true only for a wrapper around a newly created core. wrapUncachedFilter, the
        // callback WRAPPER_CACHE was built with, passes false.
        if (isNewCore) {
            WRAPPER_CACHE.a(this, coreDisplayFilter);
        }
    }

    /**
     * Constructs the display filter with a specified name and where clause.
     *
     * @param name Display filter name
     * @param whereClause Display filter where clause
     */
    public DisplayFilter(String name, String whereClause) {
        this(createCoreFilter(name, whereClause), true);
    }

    /**
     * Gets the core of a DisplayFilter built from the provided name and where clause.
     *
     * @param name Display filter name.
     * @param whereClause Display filter where clause.
     */
    private static CoreDisplayFilter createCoreFilter(String name, String whereClause) {
        ArgumentChecks.a(name, "name");
        ArgumentChecks.a(whereClause, "whereClause");
        return new CoreDisplayFilter(name, whereClause);
    }

    /**
     * Wraps a DisplayFilter instance without using the wrapper cache.
     *
     * <p>Used by the internal framework to wrap a DisplayFilter instance that was just
     * created in native code.</p>
     *
     * @param coreDisplayFilter instance to wrap
     * @return a new DisplayFilter wrapping coreDisplayFilter
     */
    private static DisplayFilter wrapUncachedFilter(CoreDisplayFilter coreDisplayFilter) {
        return new DisplayFilter(coreDisplayFilter, false);
    }

    /**
     * Retrieves an DisplayFilter from the WRAPPER_CACHE or creates a new instance of it
     * based on the WRAPPER_CALLBACK set to the WRAPPER_CACHE.
     *
     * @param coreDisplayFilter The CoreDisplayFilter to pick up to create or retrieve the DisplayFilter.
     * @return an implementation of DisplayFilter created from coreDisplayFilter and cached in WRAPPER_CACHE,
     * or null.
     */
    public static DisplayFilter createFromInternal(CoreDisplayFilter coreDisplayFilter) {
      // A null core yields null rather than a wrapper.
      return coreDisplayFilter == null ? null : WRAPPER_CACHE.a(coreDisplayFilter);
    }

    public String getFilterId() {
      // Read from the core on every call, with no value held in the wrapper.
      return mCoreDisplayFilter.b();
    }


    /**
     * @exclude
     */
    public CoreDisplayFilter getInternal() {
      return mCoreDisplayFilter;
    }

    /**
     * Gets the display filter name.
     *
     * @return the filter name
     */
    public String getName() {
        return mCoreDisplayFilter.e();
    }

    /**
     * Gets the display filter where clause.
     *
     * @return the where clause
     */
    public String getWhereClause() {
        return mCoreDisplayFilter.g();
    }

    /**
     * Sets the display filter name.
     *
     * @param name name filter name
     */
    public void setName(String name) {
        ArgumentChecks.b(name, "name");
        mCoreDisplayFilter.a(name);
    }

    /**
     * Sets the display filter where clause.
     *
     * @param whereClause the where clause
     */
    public void setWhereClause(String whereClause) {
        ArgumentChecks.a(whereClause, "whereClause");
        mCoreDisplayFilter.b(whereClause);
    }
}
