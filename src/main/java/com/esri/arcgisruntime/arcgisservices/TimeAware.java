package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

/**
 * Something whose content has a time extent and can be filtered by time.
 */
public interface TimeAware {

  void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener);

  boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener);

  TimeExtent getFullTimeExtent();

  TimeValue getTimeInterval();

  TimeValue getTimeOffset();

  void setTimeOffset(TimeValue timeOffset);

  boolean isTimeFilteringEnabled();

  void setIsTimeFilteringEnabled(boolean enabled);

  boolean isTimeFilteringSupported();
}
