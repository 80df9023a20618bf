/*
 * Keeps a core evaluation result behind a public type that can only be built through
 * createFromInternal.
 */
package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.internal.jni.CoreArcadeEvaluationResult;

/**
 * Wraps the runtime's CoreArcadeEvaluationResult.
 */
public final class ArcadeEvaluationResult {

  private final CoreArcadeEvaluationResult mCore;

  private ArcadeEvaluationResult(CoreArcadeEvaluationResult core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static ArcadeEvaluationResult createFromInternal(CoreArcadeEvaluationResult core) {
    return core != null ? new ArcadeEvaluationResult(core) : null;
  }

  public CoreArcadeEvaluationResult getInternal() {
    // Returns the wrapped core result unchanged, because the wrapper holds no state of its own.
    return mCore;
  }
}
