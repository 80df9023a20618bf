/*
 * Wraps a core identify result for one graphics overlay and converts its overlay, graphics, popups
 * and error to API types. Nothing is cached: each getter builds new wrappers from the core object
 * on every call. A null core object gives a null result rather than a wrapper.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreIdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.mapping.popup.Popup;

import java.util.Collections;
import java.util.List;

/**
 * What an identify found in one graphics overlay: its graphics and their popups.
 */
public final class IdentifyGraphicsOverlayResult {

  private final CoreIdentifyGraphicsOverlayResult mCoreIdentifyGraphicsOverlayResult;

  private IdentifyGraphicsOverlayResult(CoreIdentifyGraphicsOverlayResult coreIdentifyGraphicsOverlayResult) {
    mCoreIdentifyGraphicsOverlayResult = coreIdentifyGraphicsOverlayResult;
  }

  public static IdentifyGraphicsOverlayResult createFromInternal(
      CoreIdentifyGraphicsOverlayResult coreIdentifyGraphicsOverlayResult) {
    return coreIdentifyGraphicsOverlayResult != null
        ? new IdentifyGraphicsOverlayResult(coreIdentifyGraphicsOverlayResult) : null;
  }

  public GraphicsOverlay getGraphicsOverlay() {
    return GraphicsOverlay.createFromInternal(mCoreIdentifyGraphicsOverlayResult.getGraphicsOverlay());
  }

  public List<Graphic> getGraphics() {
    // Each call wraps the core vector in a new CoreVectorList; the unmodifiable wrapper makes add,
    // remove and set throw UnsupportedOperationException.
    return Collections.unmodifiableList(new CoreVectorList<Graphic>(mCoreIdentifyGraphicsOverlayResult.getGraphics()));
  }

  public List<Popup> getPopups() {
    // Built the same way as getGraphics, so the popups list is read-only too and is rebuilt on
    // each call.
    return Collections.unmodifiableList(new CoreVectorList<Popup>(mCoreIdentifyGraphicsOverlayResult.getPopups()));
  }

  public ArcGISRuntimeException getError() {
    // The core error is read twice; when it is null the result is null, otherwise a new exception
    // wrapper is made on each call.
    return mCoreIdentifyGraphicsOverlayResult.getError() != null
        ? ArcGISRuntimeException.createFromInternal(mCoreIdentifyGraphicsOverlayResult.getError()) : null;
  }
}
