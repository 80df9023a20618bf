package com.esri.arcgisruntime.internal.jni;

/**
 * Offset and interval use CoreTimeValue, while the extent setter takes the Callback2 that is told when
 * the full time extent changes.
 */
public interface TimeFilterable {
    void setTimeOffset(CoreTimeValue timeOffset);

    void setTimeExtent(Callback2 timeExtent);

    boolean isTimeFilterable();

    boolean hasTimeExtent();

    CoreTimeExtent getFullTimeExtent();

    CoreTimeValue getTimeInterval();

    CoreTimeValue getTimeOffset();

    void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled);
}
