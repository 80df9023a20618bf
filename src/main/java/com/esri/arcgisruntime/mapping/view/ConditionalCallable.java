/*
 * Defers one of two calls until call() runs: mode 0 builds an image frame from a bitmap and a
 * polygon, and any other mode fetches a portal group's content using search parameters.
 */
package com.esri.arcgisruntime.mapping.view;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalGroupContentSearchParameters;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Runs one of two tasks, selected by mode, and returns its result.
 */
public final class ConditionalCallable implements Callable {

  public final int mode;

  /**
   * Cast in call() to the types that mode selects, so a mismatch throws ClassCastException only
   * when call runs.
   */
  public final Object first;
  public final Object second;

  public ConditionalCallable(Object first, Object second, int mode)
  {
    this.mode = mode;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object call() throws IOException
  {
    switch(mode)
    {
    case 0:
      return ImageFrame.createFromBitmap((BitmapDrawable) first, (Polygon) second);
    default:
      return PortalGroup.fetchGroupContent((PortalGroup) first, (PortalGroupContentSearchParameters) second);
    }
  }
}
