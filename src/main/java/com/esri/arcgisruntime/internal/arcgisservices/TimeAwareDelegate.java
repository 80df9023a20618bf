package com.esri.arcgisruntime.internal.arcgisservices;

import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.jni.TimeFilterable;

/**
 * {@link TimeAwareImpl} under the name that some layers use.
 */
public final class TimeAwareDelegate extends TimeAwareImpl {

  public TimeAwareDelegate(TimeAware owner, TimeFilterable core) {
    super(owner, core);
  }
}
