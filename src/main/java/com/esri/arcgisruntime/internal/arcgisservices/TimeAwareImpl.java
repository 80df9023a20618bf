/*
 * Implements a layer's time-aware properties by forwarding each one to the core's time-filterable
 * side, converting time values and extents to and from their core forms. It also manages
 * full-time-extent listeners. The callback is handed to the core through setTimeExtent only while
 * at least one listener is registered, and null is passed when the last listener is removed. Each
 * time the core invokes the callback, every current listener receives one event naming the owner.
 */
package com.esri.arcgisruntime.internal.arcgisservices;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedEvent;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.jni.Callback2;
import com.esri.arcgisruntime.internal.jni.TimeFilterable;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The {@link TimeAware} behaviour of a layer, on top of its core's {@link TimeFilterable} side. The layer
 * forwards each TimeAware call here.
 */
public class TimeAwareImpl {

  private final TimeAware mOwner;
  private final TimeFilterable mCore;
  /**
   * Copy-on-write lets the callback loop safely while listeners are added or removed. A listener
   * added twice is stored twice, so it is called twice.
   */
  private final List<FullTimeExtentChangedListener> mListeners = new CopyOnWriteArrayList<>();
  // the core holds its callback weakly, so the callback is kept here
  private final Callback2 mFullTimeExtentChangedCallback = new Callback2() {
    @Override
    public void invoke() {
      FullTimeExtentChangedEvent event = new FullTimeExtentChangedEvent(mOwner);
      for (FullTimeExtentChangedListener listener : mListeners) {
        listener.fullTimeExtentChanged(event);
      }
    }
  };

  public TimeAwareImpl(TimeAware owner, TimeFilterable core) {
    mOwner = owner;
    mCore = core;
  }

  public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    // Emptiness is checked before adding, so the callback is handed to the core only for the first
    // listener.
    if (mListeners.isEmpty()) {
      mCore.setTimeExtent(mFullTimeExtentChangedCallback);
    }
    mListeners.add(listener);
  }

  public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    boolean removed = mListeners.remove(listener);
    // Only a removal that empties the list unhooks the callback. Removing an absent listener
    // returns false and changes nothing.
    if (removed && mListeners.isEmpty()) {
      mCore.setTimeExtent(null);
    }
    return removed;
  }

  public TimeExtent getFullTimeExtent() {
    return TimeExtent.createFromInternal(mCore.getFullTimeExtent());
  }

  public TimeValue getTimeInterval() {
    return TimeValue.createFromInternal(mCore.getTimeInterval());
  }

  public TimeValue getTimeOffset() {
    return TimeValue.createFromInternal(mCore.getTimeOffset());
  }

  public void setTimeOffset(TimeValue timeOffset) {
    // A null offset is passed to the core as null rather than rejected.
    mCore.setTimeOffset(timeOffset != null ? timeOffset.getInternal() : null);
  }

  public boolean isTimeFilteringEnabled() {
    return mCore.hasTimeExtent();
  }

  public void setIsTimeFilteringEnabled(boolean enabled) {
    mCore.setIsTimeFilteringEnabled(enabled);
  }

  public boolean isTimeFilteringSupported() {
    return mCore.isTimeFilterable();
  }
}
