/*
 * Wraps a core route result: the directions language is read from the core on each call, while the
 * route list is converted once and kept.
 */
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRouteResult;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * The routes that solving a route task gives.
 */
public final class RouteResult {

  private final CoreRouteResult mCoreRouteResult;
  private List<Route> mRoutes;

  private RouteResult(CoreRouteResult coreRouteResult) {
    mCoreRouteResult = coreRouteResult;
  }

  public static RouteResult createFromInternal(CoreRouteResult coreRouteResult) {
    return coreRouteResult != null ? new RouteResult(coreRouteResult) : null;
  }

  public String getDirectionsLanguage() {
    return mCoreRouteResult.getDirectionsLanguage();
  }

  /**
   * The first call converts the core routes and caches the list, so later calls return the same
   * list object; a null conversion result is tried again on the next call.
   */
  public List<Route> getRoutes() {
    if (mRoutes == null) {
      mRoutes = ResultListConverter.toList(mCoreRouteResult.getRoutes());
    }
    return mRoutes;
  }

  public CoreRouteResult getInternal() {
    return mCoreRouteResult;
  }
}
