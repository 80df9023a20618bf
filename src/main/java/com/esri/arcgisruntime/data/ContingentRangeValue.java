/*
 * Wraps a native contingent range value handle and exposes the lower and upper bounds of its
 * range. Instances come either from createFromInternal, through a static wrapper cache, or from
 * wrapWithoutCache as unregistered wrappers. Unlike the coded variant, the bounds are not stored:
 * each getter reads and converts the native value again.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentRangeValue;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

import callbacks.ContingentValueCallbacks;

/**
 * The Contingent Range Value.
 */
public class ContingentRangeValue extends ContingentValue {

    private final CoreContingentRangeValue mCoreContingentRangeValue;

    private static final InternalWrapperCache.WrapperCallback<CoreContingentRangeValue, ContingentRangeValue>
            WRAPPER_CALLBACK = ContingentValueCallbacks.rangeValueCallback;

    private static final InternalWrapperCache<CoreContingentRangeValue, ContingentRangeValue> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private static ContingentRangeValue newWrapper(CoreContingentRangeValue contingentRangeValue) {
        return new ContingentRangeValue(contingentRangeValue, false);
    }

    public static ContingentRangeValue wrapWithoutCache(CoreContingentRangeValue contingentRangeValue) {
        return newWrapper(contingentRangeValue);
    }

    private ContingentRangeValue(CoreContingentRangeValue coreContingentRangeValue, boolean cacheWrapper) {
        super(coreContingentRangeValue);
        mCoreContingentRangeValue = coreContingentRangeValue;
        // The wrapper enters the shared cache only when the flag is true; newWrapper always passes
        // false.
        if (cacheWrapper) {
            WRAPPER_CACHE.addWrapper(this, coreContingentRangeValue);
        }
    }

    public static ContingentRangeValue createFromInternal(CoreContingentRangeValue ContingentRangeValue) {
        // A null handle returns null before the cache is used.
        return (ContingentRangeValue == null) ? null : WRAPPER_CACHE.getWrapper(ContingentRangeValue);
    }


    @Override
    public CoreContingentRangeValue getInternal() {
        return mCoreContingentRangeValue;
    }

    /**
     * The maximum value of the range.
     *
     * @return the maximum value
     */
    public Object getMaxValue() {
        // Converted on every call through CoreElementMapper. The result is typed Object, so
        // callers must check or cast its runtime type before comparing bounds.
        return CoreElementMapper.fromCoreElement(
                mCoreContingentRangeValue.getMaxValue()
        );
    }

    /**
     * The minimum value of the range.
     *
     * @return the minimum value
     */
    public Object getMinValue() {
        // Read and converted the same way as the maximum, with nothing kept between calls.
        return CoreElementMapper.fromCoreElement(
                mCoreContingentRangeValue.getMinValue()
        );
    }
}
