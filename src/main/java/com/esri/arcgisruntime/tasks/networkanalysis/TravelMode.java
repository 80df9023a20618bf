/*
 * Wraps a core travel mode, either a new one from the public constructor or an existing one from
 * createFromInternal; the name is read and written straight on the core object.
 */
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreTravelMode;

/**
 * The attributes that model how a route travels (driving, walking, trucking...).
 */
public final class TravelMode {

  private final CoreTravelMode mCoreTravelMode;

  /**
   * Each call creates a fresh core travel mode, so two instances made this way share no state.
   */
  public TravelMode() {
    this(new CoreTravelMode());
  }

  private TravelMode(CoreTravelMode coreTravelMode) {
    mCoreTravelMode = coreTravelMode;
  }

  public static TravelMode createFromInternal(CoreTravelMode coreTravelMode) {
    return coreTravelMode != null ? new TravelMode(coreTravelMode) : null;
  }

  public String getName() {
    return mCoreTravelMode.getName();
  }

  public void setName(String name) {
    mCoreTravelMode.setName(name);
  }

  public CoreTravelMode getInternal() {
    return mCoreTravelMode;
  }
}
