/*
 * Wraps a rendering thread step as a Runnable: mode 0 runs render processing and any other mode
 * runs pause processing, on the stored thread.
 */
package com.esri.arcgisruntime.mapping.view;

/**
 * Runs one of two rendering thread tasks, selected by mode.
 */
public final class RenderingThreadRunnable implements Runnable {

  public final int mode;
  public final GeoView.RenderingThread thread;

  public RenderingThreadRunnable(GeoView.RenderingThread renderingThread, int mode)
  {
    this.mode = mode;
    this.thread = renderingThread;
  }

  @Override
  public final void run() {
    // Only 0 renders; every other value pauses.
    switch(mode)
    {
      case 0:
	GeoView.RenderingThread.processRender(thread);
	return;

      default:
	GeoView.RenderingThread.processPause(thread);
	return;

    }
  }

}
