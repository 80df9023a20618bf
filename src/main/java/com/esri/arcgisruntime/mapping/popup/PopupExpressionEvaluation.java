/*
 * Thin holder for a core popup expression evaluation, made only through createFromInternal, which
 * turns a null core into a null wrapper instead of an empty holder.
 */
package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupExpressionEvaluation;

/**
 * Wraps the runtime's CorePopupExpressionEvaluation.
 */
public final class PopupExpressionEvaluation {

  /**
   * Never null, because the private constructor is reached only after that null check.
   */
  private final CorePopupExpressionEvaluation mCore;

  private PopupExpressionEvaluation(CorePopupExpressionEvaluation core) {
    mCore = core;
  }

  /**
   * Wraps a core object; null gives null.
   */
  public static PopupExpressionEvaluation createFromInternal(CorePopupExpressionEvaluation core) {
    return core != null ? new PopupExpressionEvaluation(core) : null;
  }

  public CorePopupExpressionEvaluation getInternal() {
    return mCore;
  }
}
