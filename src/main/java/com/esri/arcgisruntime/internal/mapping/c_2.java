package com.esri.arcgisruntime.internal.mapping;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.mapping.ArcGISScene;

/**
 * Holds one basemap changed listener of a scene and hands it events on the main thread.
 */
public abstract class c_2 {

  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  private final ArcGISScene.BasemapChangedListener mListener;

  protected c_2(ArcGISScene.BasemapChangedListener listener) {
    mListener = listener;
  }

  /**
   * The listener held.
   */
  public ArcGISScene.BasemapChangedListener a() {
    return mListener;
  }

  /**
   * Hands the event to the listener, at once on the main thread, else posted there.
   */
  public void a(final ArcGISScene.BasemapChangedEvent event) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      b(event);
    } else {
      MAIN_HANDLER.post(() -> b(event));
    }
  }

  protected abstract void b(ArcGISScene.BasemapChangedEvent event);
}
