package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.internal.jni.CoreArcadeExpression;

/**
 * Wraps the runtime's CoreArcadeExpression.
 */
public final class ArcadeExpression {

  private final CoreArcadeExpression mCore;

  private ArcadeExpression(CoreArcadeExpression core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static ArcadeExpression createFromInternal(CoreArcadeExpression core) {
    return core != null ? new ArcadeExpression(core) : null;
  }

  public CoreArcadeExpression getInternal() {
    return mCore;
  }
}
