package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.internal.jni.CoreKMLNetworkLink;

/**
 * A KML network link node, which loads its content from a URL.
 */
public final class KmlNetworkLink extends KmlNode {

  private KmlNetworkLink(CoreKMLNetworkLink coreKmlNetworkLink) {
    super(coreKmlNetworkLink);
  }

  /**
   * Wraps a core network link; null gives null.
   */
  public static KmlNetworkLink createFromInternal(CoreKMLNetworkLink coreKmlNetworkLink) {
    return coreKmlNetworkLink != null ? new KmlNetworkLink(coreKmlNetworkLink) : null;
  }

  @Override
  public CoreKMLNetworkLink getInternal() {
    return (CoreKMLNetworkLink) super.getInternal();
  }
}
