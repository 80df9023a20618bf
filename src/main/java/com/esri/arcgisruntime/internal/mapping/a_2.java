package com.esri.arcgisruntime.internal.mapping;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.mapping.ArcGISMap;

/**
 * Holds one basemap changed listener of a map and hands it events on the main thread.
 */
public abstract class a_2 {

  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  private final ArcGISMap.BasemapChangedListener mListener;

  protected a_2(ArcGISMap.BasemapChangedListener listener) {
    mListener = listener;
  }

  /**
   * The listener held.
   */
  public ArcGISMap.BasemapChangedListener a() {
    return mListener;
  }

  /**
   * Hands the event to the listener, at once on the main thread, else posted there.
   */
  public void a(final ArcGISMap.BasemapChangedEvent event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      b(event);
    } else {
      MAIN_HANDLER.post(() -> b(event));
    }
  }

  protected abstract void b(ArcGISMap.BasemapChangedEvent event);
}
