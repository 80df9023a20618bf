/*
 * Wraps a native contingent null value handle as a ContingentValue, passing it to the superclass
 * and keeping a typed reference returned by getInternal. createFromInternal obtains instances
 * through a static cache set up with an externally defined callback, while wrapWithoutCache always
 * creates a fresh wrapper that the cache does not know about.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.ContingentValueAlias;

import callbacks.WrapperCallbacks;

/**
 * The Contingent Null Value.
 */
public class ContingentNullValue extends ContingentValue {

    private final ContingentValueAlias mCoreContingentNullValue;

    private static final InternalWrapperCache.WrapperCallback<ContingentValueAlias, ContingentNullValue> WRAPPER_CALLBACK = WrapperCallbacks.nullValueCallback;

    private static final InternalWrapperCache<ContingentValueAlias, ContingentNullValue> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private static ContingentNullValue newWrapper(ContingentValueAlias contingentNullValue) {
        return new ContingentNullValue(contingentNullValue, false);
    }

    public static ContingentNullValue wrapWithoutCache(ContingentValueAlias contingentNullValue) {
        return newWrapper(contingentNullValue);
    }

    private ContingentNullValue(ContingentValueAlias coreContingentNullValue, boolean cacheWrapper) {
        super(coreContingentNullValue);
        mCoreContingentNullValue = coreContingentNullValue;
        // Registration in the shared cache happens only for a true flag; the only caller shown,
        // newWrapper, passes false.
        if (cacheWrapper) {
            WRAPPER_CACHE.addWrapper(this, coreContingentNullValue);
        }
    }

    public static ContingentNullValue createFromInternal(ContingentValueAlias ContingentNullValue) {
        // Null in gives null out, with no cache access.
        return (ContingentNullValue == null) ? null : WRAPPER_CACHE.getWrapper(ContingentNullValue);
    }

    @Override
    public ContingentValueAlias getInternal() {
        return mCoreContingentNullValue;
    }

}
