package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.internal.jni.CoreKMLNode;

/**
 * The base of the nodes of a KML dataset.
 */
public abstract class KmlNode {

  private final CoreKMLNode mCoreKmlNode;

  protected KmlNode(CoreKMLNode coreKmlNode) {
    mCoreKmlNode = coreKmlNode;
  }

  public CoreKMLNode getInternal() {
    return mCoreKmlNode;
  }

  /**
   * Called when the core reports a refresh of this node; drops what the node keeps of the core.
   */
  public void onRefresh() {
  }
}
