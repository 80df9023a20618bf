/*
 * Converts the route tracker's rerouting strategy to the core enum by pairing constants that share
 * a name, through CoreTypeConverter.byName.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.ReroutingStrategy;
import com.esri.arcgisruntime.navigation.RouteTracker;

/**
 * The core's rerouting strategy for the route tracker's.
 */
public final class ReroutingStrategyConverter {

  private ReroutingStrategyConverter() {
  }

  public static ReroutingStrategy toCoreReroutingStrategy(RouteTracker.ReroutingStrategy strategy) {
    return CoreTypeConverter.byName(strategy, ReroutingStrategy.class);
  }
}
