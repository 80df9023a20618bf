package com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.internal.jni.CoreReroutingParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteTask;

/**
 * How a route tracker finds a new route when the tracked location leaves the route: the route task
 * and the parameters to solve with.
 */
public final class ReroutingParameters {

  private final CoreReroutingParameters mCoreReroutingParameters;

  public ReroutingParameters(RouteTask routeTask, RouteParameters routeParameters) {
    ArgumentChecks.checkNotNull(routeTask, "routeTask");
    ArgumentChecks.checkNotNull(routeParameters, "routeParameters");
    mCoreReroutingParameters = new CoreReroutingParameters(routeTask.getInternal(), routeParameters.getInternal());
  }

  public CoreReroutingParameters getInternal() {
    return mCoreReroutingParameters;
  }
}
