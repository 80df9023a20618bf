package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreRouteTaskInfo;

/**
 * What a route task supports: its travel modes, cost attributes and defaults.
 */
public final class RouteTaskInfo {

  private final CoreRouteTaskInfo mCoreRouteTaskInfo;

  private RouteTaskInfo(CoreRouteTaskInfo coreRouteTaskInfo) {
    mCoreRouteTaskInfo = coreRouteTaskInfo;
  }

  public static RouteTaskInfo createFromInternal(CoreRouteTaskInfo coreRouteTaskInfo) {
    return coreRouteTaskInfo != null ? new RouteTaskInfo(coreRouteTaskInfo) : null;
  }

  public CoreRouteTaskInfo getInternal() {
    return mCoreRouteTaskInfo;
  }
}
