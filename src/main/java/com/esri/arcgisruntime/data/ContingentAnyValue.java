/*
 * Wraps a native contingent "any" value handle as a ContingentValue, passing it to the superclass
 * and keeping a typed reference for getInternal. Wrappers come from two routes: createFromInternal
 * goes through a static cache built on a callback defined elsewhere, while wrapWithoutCache builds
 * a new instance each call that is never registered with that cache.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.ContingentValueHandle;

import callbacks.WrapperCallbacks;

/**
 * The Contingent Any Value.
 */
public class ContingentAnyValue extends ContingentValue {

    private final ContingentValueHandle mCoreContingentAnyValue;

    private static final InternalWrapperCache.WrapperCallback<ContingentValueHandle, ContingentAnyValue> WRAPPER_CALLBACK = WrapperCallbacks.anyValueCallback;

    private static final InternalWrapperCache<ContingentValueHandle, ContingentAnyValue> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private static ContingentAnyValue newWrapper(ContingentValueHandle contingentAnyValue) {
        return new ContingentAnyValue(contingentAnyValue, false);
    }

    public static ContingentAnyValue wrapWithoutCache(ContingentValueHandle contingentAnyValue) {
        return newWrapper(contingentAnyValue);
    }

    private ContingentAnyValue(ContingentValueHandle coreContingentAnyValue, boolean cacheWrapper) {
        super(coreContingentAnyValue);
        mCoreContingentAnyValue = coreContingentAnyValue;
        // Only a true flag registers this wrapper with the shared cache under its handle;
        // newWrapper always passes false, so its instances stay out of the cache.
        if (cacheWrapper) {
            WRAPPER_CACHE.addWrapper(this, coreContingentAnyValue);
        }
    }

    public static ContingentAnyValue createFromInternal(ContingentValueHandle ContingentAnyValue) {
        // A null handle yields null without consulting the cache.
        return (ContingentAnyValue == null) ? null : WRAPPER_CACHE.getWrapper(ContingentAnyValue);
    }

    @Override
    public ContingentValueHandle getInternal() {
        return mCoreContingentAnyValue;
    }
}
