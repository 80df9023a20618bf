package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreDashGeometricEffect;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * Simple dash effect. This renders a line effect.
 */
public final class DashGeometricEffect extends GeometricEffect {

  /**
   * Same core instance as the base GeometricEffect holds.
   */
  private final CoreDashGeometricEffect mCoreDashGeometricEffect;
  private List<Double> mDashTemplate;

  /**
   * Initializes this SimpleDash effect.
   */
  public DashGeometricEffect() {

    this(new CoreDashGeometricEffect());
  }

  /**
   * Initializes this SimpleDash effect.
   *
   * @param mCoreDashGeometricEffect Implementation details of this class wrapped as a CoreDashGeometricEffect
   */
  private DashGeometricEffect(CoreDashGeometricEffect mCoreDashGeometricEffect) {

    super(mCoreDashGeometricEffect);
    this.mCoreDashGeometricEffect = mCoreDashGeometricEffect;
  }

  /**
   * Initializes this SimpleDash effect with a user-defined dash sequence.
   *
   * @param dashTemplate The re-usable dash sequence by which to draw the line.
   */
  public DashGeometricEffect(Iterable<Double> dashTemplate) {

    this(createCoreDashEffect(dashTemplate));
  }

  private static CoreDashGeometricEffect createCoreDashEffect(Iterable<Double> dashTemplate) {

    // A null template does not throw. It gives the same default effect as the no-argument
    // constructor.
    if (dashTemplate == null) {
      return new CoreDashGeometricEffect();
    } else {
      // Values are copied into a core list in iteration order. For example, 5.0, 2.0 becomes a
      // two-entry template.
      return new CoreDashGeometricEffect(CoreElementMapper.toCoreList(dashTemplate, Double.class));
    }
  }

  /**
   * Returns a DashGeometricEffect wrapping the parameter, or null if the parameter is null.
   *
   * @param mCoreDashGeometricEffect Wrapped as a CoreDashGeometricEffect.
   * @return A DashGeometricEffect.
   */
  public static DashGeometricEffect createFromInternal(CoreDashGeometricEffect mCoreDashGeometricEffect) {

    // Creates a new wrapper on every call. The template list cache starts empty.
    return mCoreDashGeometricEffect != null ? new DashGeometricEffect(mCoreDashGeometricEffect) : null;
  }

  /**
   * The re-usable dash sequence by which to draw the line.
   */
  public List<Double> getDashTemplate() {

    if (mDashTemplate == null) {

      // Created once and shared by all callers, backed by the core's template collection.
      mDashTemplate = new CoreVectorList<Double>(mCoreDashGeometricEffect.getDashTemplate());
    }
    return mDashTemplate;
  }
}
