/*
 * Gives the public API a wrapper around a core rendering rule info object; the wrapper adds no
 * state of its own.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreRenderingRuleInfo;

/**
 * The description of a rendering rule of an image service.
 */
public final class RenderingRuleInfo {

  private final CoreRenderingRuleInfo mCoreRenderingRuleInfo;

  private RenderingRuleInfo(CoreRenderingRuleInfo coreRenderingRuleInfo) {
    mCoreRenderingRuleInfo = coreRenderingRuleInfo;
  }

  public static RenderingRuleInfo createFromInternal(CoreRenderingRuleInfo coreRenderingRuleInfo) {
    // A null argument gives null, so absent core data stays absent.
    return coreRenderingRuleInfo != null ? new RenderingRuleInfo(coreRenderingRuleInfo) : null;
  }

  public CoreRenderingRuleInfo getInternal() {
    return mCoreRenderingRuleInfo;
  }
}
