/*
 * Wraps one core direction maneuver; createFromInternal turns a null core maneuver into null, and
 * getInternal hands back the wrapped object for calls into the core.
 */
package com.esri.arcgisruntime.tasks.networkanalysis;

import com.esri.arcgisruntime.internal.jni.CoreDirectionManeuver;

/**
 * One step of the driving directions of a route.
 */
public final class DirectionManeuver {

  private final CoreDirectionManeuver mCoreDirectionManeuver;

  private DirectionManeuver(CoreDirectionManeuver coreDirectionManeuver) {
    mCoreDirectionManeuver = coreDirectionManeuver;
  }

  public static DirectionManeuver createFromInternal(CoreDirectionManeuver coreDirectionManeuver) {
    return coreDirectionManeuver != null ? new DirectionManeuver(coreDirectionManeuver) : null;
  }

  public CoreDirectionManeuver getInternal() {
    return mCoreDirectionManeuver;
  }
}
