package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.arcgisservices.RenderingRuleInfo;
import com.esri.arcgisruntime.internal.jni.CoreRenderingRule;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A rule that defines how to render an image service layer.
 */
public final class RenderingRule {

  private RenderingRuleInfo mRenderingRuleInfo;
  private final CoreRenderingRule mCoreRenderingRule;

  private static CoreRenderingRule createCoreRuleFromInfo(RenderingRuleInfo renderingRuleInfo) {

    ArgumentChecks.checkNotNull(renderingRuleInfo, "renderingRuleInfo");
    return new CoreRenderingRule(renderingRuleInfo.getInternal());
  }

  private static CoreRenderingRule createCoreRuleFromJson(String renderingRuleJson) {

    ArgumentChecks.checkNotEmpty(renderingRuleJson, "renderingRuleJson");
    return new CoreRenderingRule(renderingRuleJson);
  }

  /**
   * Constructor.
   *
   * @param renderingRuleInfo the rendering rule info defining this rule
   */
  public RenderingRule(RenderingRuleInfo renderingRuleInfo) {
    // Keeps the caller's info so that getRenderingRuleInfo returns this same instance instead of a
    // new wrapper.
    this(createCoreRuleFromInfo(renderingRuleInfo));
    mRenderingRuleInfo = renderingRuleInfo;
  }

  /**
   * Constructor.
   *
   * @param coreRenderingRule the internal Core rendering rule
   */
  private RenderingRule(CoreRenderingRule coreRenderingRule) {
    // Private so that a core rule enters only through the checked factories or through
    // createFromInternal.
    mCoreRenderingRule = coreRenderingRule;
  }

  /**
   * Constructor.
   *
   * @param renderingRuleJson the JSON representation of the rendering rule
   */
  public RenderingRule(String renderingRuleJson) {
    this(createCoreRuleFromJson(renderingRuleJson));
  }

  /**
   * Returns the internal Core version of this object.
   *
   * @return the internal Core version of this object.
   */
  public CoreRenderingRule getInternal() {

    return mCoreRenderingRule;
  }

  /**
   * Returns the {@link RenderingRuleInfo} object used to define this custom rendering rule.
   *
   * @return the {@link RenderingRuleInfo} object used to define this custom rendering rule
   */
  public RenderingRuleInfo getRenderingRuleInfo() {

    // Rules built from JSON or from a core rule start without info. It is fetched from core once
    // and cached, unless core returns null.
    if (mRenderingRuleInfo == null) {

      mRenderingRuleInfo = RenderingRuleInfo.createFromInternal(mCoreRenderingRule.getRenderingRuleInfo());
    }
    return mRenderingRuleInfo;
  }

  /**
   * Returns the JSON representation of the rendering rule.
   *
   * @return the JSON representation of the rendering rule
   */
  public String getRenderingRuleJson() {

    // Not cached: read from core on every call.
    return mCoreRenderingRule.getRenderingRuleJSON();
  }

  /**
   * Converts the specified {@link CoreRenderingRule} into a {@link RenderingRule}.
   *
   * @param coreRenderingRule the internal Core rendering rule
   * @return the rendering rule, or null if coreRenderingRule is null
   */
  public static RenderingRule createFromInternal(CoreRenderingRule coreRenderingRule) {

    // Null maps to null so that core results can be passed through unchanged.
    return coreRenderingRule != null ? new RenderingRule(coreRenderingRule) : null;
  }
}
