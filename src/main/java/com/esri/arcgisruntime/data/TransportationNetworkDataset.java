/*
 * Wraps a core transportation network dataset. createFromInternal maps null to null, and getName
 * reads the name from the core object.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreTransportationNetworkDataset;

/**
 * A transportation network stored in a local geodatabase or mobile map package.
 */
public final class TransportationNetworkDataset {

  private final CoreTransportationNetworkDataset mCoreDataset;

  private TransportationNetworkDataset(CoreTransportationNetworkDataset coreDataset) {
    mCoreDataset = coreDataset;
  }

  public static TransportationNetworkDataset createFromInternal(CoreTransportationNetworkDataset coreDataset) {
    return coreDataset != null ? new TransportationNetworkDataset(coreDataset) : null;
  }

  public String getName() {
    // Read from the core object on every call; nothing is cached here.
    return mCoreDataset.getName();
  }

  public CoreTransportationNetworkDataset getInternal() {
    return mCoreDataset;
  }
}
