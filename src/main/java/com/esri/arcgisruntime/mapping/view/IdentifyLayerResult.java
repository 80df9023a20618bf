/*
 * Wraps a core identify result for one layer and converts its layer content, geo elements, popups,
 * sublayer results and error to API types on each call. Sublayer results are themselves
 * IdentifyLayerResult objects, so the results form a tree. A null core object gives a null result
 * rather than a wrapper.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreIdentifyLayerResult;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.layers.LayerContent;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.mapping.popup.Popup;

import java.util.Collections;
import java.util.List;

/**
 * What an identify found in one layer: its geo elements, its popups and the results of its
 * sublayers.
 */
public final class IdentifyLayerResult {

  private final CoreIdentifyLayerResult mCoreIdentifyLayerResult;

  private IdentifyLayerResult(CoreIdentifyLayerResult coreIdentifyLayerResult) {
    mCoreIdentifyLayerResult = coreIdentifyLayerResult;
  }

  public static IdentifyLayerResult createFromInternal(CoreIdentifyLayerResult coreIdentifyLayerResult) {
    return coreIdentifyLayerResult != null ? new IdentifyLayerResult(coreIdentifyLayerResult) : null;
  }

  public LayerContent getLayerContent() {
    return com.esri.arcgisruntime.internal.util.CoreTypeConverter.toLayerContent(mCoreIdentifyLayerResult.getLayerContent());
  }

  public List<GeoElement> getElements() {
    // Each call wraps the core vector in a new CoreVectorList; the unmodifiable wrapper makes add,
    // remove and set throw UnsupportedOperationException.
    return Collections.unmodifiableList(new CoreVectorList<GeoElement>(mCoreIdentifyLayerResult.getGeoElements()));
  }

  public List<Popup> getPopups() {
    return Collections.unmodifiableList(new CoreVectorList<Popup>(mCoreIdentifyLayerResult.getPopups()));
  }

  public List<IdentifyLayerResult> getSublayerResults() {
    // Each entry is another IdentifyLayerResult with its own sublayer results, so a caller walks
    // the tree recursively; the list is read-only like the others.
    return Collections.unmodifiableList(new CoreVectorList<IdentifyLayerResult>(mCoreIdentifyLayerResult.getSublayerResults()));
  }

  public ArcGISRuntimeException getError() {
    // The core error is read twice; when it is null the result is null, otherwise a new exception
    // wrapper is made on each call.
    return mCoreIdentifyLayerResult.getError() != null
        ? ArcGISRuntimeException.createFromInternal(mCoreIdentifyLayerResult.getError()) : null;
  }
}
