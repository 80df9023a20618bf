/*
 * Wraps a native contingent coded value handle and adds access to the CodedValue it carries. There
 * are two routes to an instance: createFromInternal looks the handle up through a static wrapper
 * cache, and wrapWithoutCache builds an uncached instance. The coded value is converted on first
 * request and then held in a field for later calls.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreContingentCodedValue;

import callbacks.ContingentValueCallbacks;

/**
 * The Contingent Coded Value.
 */
public class ContingentCodedValue extends ContingentValue {

    private final CoreContingentCodedValue mCoreContingentCodedValue;

    private static final InternalWrapperCache.WrapperCallback<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CALLBACK
            = ContingentValueCallbacks.codedValueCallback;

    private static final InternalWrapperCache<CoreContingentCodedValue, ContingentCodedValue> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    /**
     * The coded value.
     **/
    private CodedValue mCodedValue;

    private static ContingentCodedValue newWrapper(CoreContingentCodedValue contingentCodedValue) {
        return new ContingentCodedValue(contingentCodedValue, false);
    }

    public static ContingentCodedValue wrapWithoutCache(CoreContingentCodedValue contingentCodedValue) {
        return newWrapper(contingentCodedValue);
    }

    private ContingentCodedValue(CoreContingentCodedValue coreContingentCodedValue, boolean cacheWrapper) {
        super(coreContingentCodedValue);
        mCoreContingentCodedValue = coreContingentCodedValue;
        // Only a true flag adds this wrapper to the shared cache under its handle; newWrapper
        // always passes false, so its wrappers are not registered.
        if (cacheWrapper) {
            WRAPPER_CACHE.addWrapper(this, coreContingentCodedValue);
        }
    }


    public static ContingentCodedValue createFromInternal(CoreContingentCodedValue ContingentCodedValue) {
        // A null handle returns null and skips the cache lookup.
        return (ContingentCodedValue == null) ? null : WRAPPER_CACHE.getWrapper(ContingentCodedValue);
    }

    @Override
    public CoreContingentCodedValue getInternal() {
        return mCoreContingentCodedValue;
    }

    /**
     * Gets the coded value.
     *
     * @return the coded value
     */
    public CodedValue getCodedValue() {
        // A stored CodedValue is returned as is. If the conversion gave null, the field stays
        // null, so each later call asks the native object again.
        if (mCodedValue != null) {
            return mCodedValue;
        }

        mCodedValue = CodedValue.createFromInternal(
                mCoreContingentCodedValue.getCodedValue()
        );

        return mCodedValue;
    }
}
