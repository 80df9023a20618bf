/*
 * Wraps a core drawing-info object that has no accessors of its own, so everything is read through
 * getInternal.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreDrawingInfo;

/**
 * How a service layer is drawn: its renderer, transparency and labels.
 */
public final class DrawingInfo {

  private final CoreDrawingInfo mCoreDrawingInfo;

  private DrawingInfo(CoreDrawingInfo coreDrawingInfo) {
    mCoreDrawingInfo = coreDrawingInfo;
  }

  public static DrawingInfo createFromInternal(CoreDrawingInfo coreDrawingInfo) {
    // A null core yields null, so callers must handle a missing drawing info.
    return coreDrawingInfo != null ? new DrawingInfo(coreDrawingInfo) : null;
  }

  public CoreDrawingInfo getInternal() {
    return mCoreDrawingInfo;
  }
}
