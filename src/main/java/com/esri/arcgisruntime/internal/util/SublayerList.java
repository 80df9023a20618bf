package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.layers.ArcGISSublayer;

/**
 * The sublayers of a layer, backed by the core layer's sublayer vector.
 */
public class SublayerList extends ListenableCoreVectorList<ArcGISSublayer> {

  public SublayerList(CoreVector coreSublayers) {
    super(null, coreSublayers);
  }
}
