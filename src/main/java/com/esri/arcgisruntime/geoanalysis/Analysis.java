/*
 * Base of the analysis wrappers. It holds the core analysis given by a subclass and sends
 * visibility reads and writes straight to it, keeping no visibility state of its own.
 */
package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.internal.jni.CoreAnalysis;

/**
 * The base of the analyses shown in a scene view.
 */
public abstract class Analysis {

  private final CoreAnalysis mCoreAnalysis;

  protected Analysis(CoreAnalysis coreAnalysis) {
    mCoreAnalysis = coreAnalysis;
  }

  public CoreAnalysis getInternal() {
    return mCoreAnalysis;
  }

  public boolean isVisible() {
    return mCoreAnalysis.isVisible();
  }

  public void setVisible(boolean visible) {
    mCoreAnalysis.setVisible(visible);
  }
}
