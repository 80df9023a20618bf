package com.esri.arcgisruntime.internal.jni;

/**
 * Offset and interval use CoreTimeValue, while the extent setter takes a TimeRange.
 */
public interface TimeFilterable {
    void setTimeOffset(CoreTimeValue timeOffset);

    void setTimeExtent(TimeRange timeExtent);

    boolean isTimeFilterable();

    boolean hasTimeExtent();

    CoreTimeExtent getFullTimeExtent();

    CoreTimeValue getTimeInterval();

    CoreTimeValue getTimeOffset();

    void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled);
}
