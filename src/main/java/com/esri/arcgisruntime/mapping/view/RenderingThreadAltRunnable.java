/*
 * Wraps a rendering thread step as a Runnable: mode 0 runs resume processing and any other mode
 * runs dispose processing, each on the stored thread.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Runs one of two rendering thread tasks, selected by mode.
 */
public final class RenderingThreadAltRunnable implements Runnable {

  public final GeoView.RenderingThread thread;

  public final int mode;

  public RenderingThreadAltRunnable(GeoView.RenderingThread renderingThread, int mode)
  {
    this.mode = mode;
    this.thread = renderingThread;

  }

  @Override
  public final void run() {

    // Any nonzero mode, including negative values, disposes.
    switch(mode)
    {
      case 0:
	GeoView.RenderingThread.processResume(thread);
	return;

      default:
	GeoView.RenderingThread.processDispose(thread);
	return;

    }
  }
}
