package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreSubtypeSublayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.List;

import callbacks.SublayerCallbacks;

/**
 * Subtype sublayer within a subtype feature layer.
 */
public final class SubtypeSublayer extends ArcGISSublayer {

  private final CoreSubtypeSublayer mCoreSubtypeSublayer;
  /**
   * Same pattern as SubtypeFeatureLayer, with its own cache keyed by CoreSubtypeSublayer.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CALLBACK
      = SublayerCallbacks.INSTANCE;

  private static final InternalWrapperCache<CoreSubtypeSublayer, SubtypeSublayer> WRAPPER_CACHE
      = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private List<LabelDefinition> mLabelDefinitions;
  private FeatureSubtype mSubtype;

  /**
   * Creates new subtype sublayer instance.
   *
   * @param coreSubtypeSublayer The sublayer to be used
   * @param applyNativeCallback If true, registers the sublayer implementation in the internal wrapper cache
   */
  private SubtypeSublayer(CoreSubtypeSublayer coreSubtypeSublayer, boolean applyNativeCallback) {
    // When applyNativeCallback is true, this wrapper is registered against coreSubtypeSublayer at
    // construction.
    super(coreSubtypeSublayer);
    mCoreSubtypeSublayer = coreSubtypeSublayer;
    if (applyNativeCallback) {
      WRAPPER_CACHE.a(this, coreSubtypeSublayer);
    }
  }

  /**
   * Creates new sublayer using a CoreSubtypeSublayer that is not registered in WRAPPER_CACHE.
   */
  private static SubtypeSublayer newUncachedSublayer(CoreSubtypeSublayer coreSubtypeSublayer) {
    return new SubtypeSublayer(coreSubtypeSublayer, false);
  }

  /**
   * Wraps the internal sublayer CoreSubtypeSublayer without registering it in the wrapper cache.
   *
   * @param obj CoreSubtypeSublayer to wrap
   * @return wrapped  subtype sublayer
   */
  public static SubtypeSublayer wrap(CoreSubtypeSublayer obj) {
    // Always a new, unregistered wrapper, so repeated calls on one core sublayer give distinct
    // objects.
    return newUncachedSublayer(obj);
  }

  /**
   * Creates a subtype sublayer from its internal sublayer.
   *
   * @param coreSubtypeSublayer The internal sublayer to wrap
   * @return subtype sublayer reflecting internal sublayer state
   */
  public static SubtypeSublayer createFromInternal(CoreSubtypeSublayer coreSubtypeSublayer) {
    return coreSubtypeSublayer != null ? WRAPPER_CACHE.a(coreSubtypeSublayer) : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ArcGISSublayer copy() {
    // The core sublayer is cloned first and the clone wrapped. super.copyTo then runs on that new
    // wrapper, so it needs out to exist.
    SubtypeSublayer out = createFromInternal((CoreSubtypeSublayer) mCoreSubtypeSublayer.clone());
    super.copyTo(out);
    return out;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CoreSubtypeSublayer getInternal() {
    return mCoreSubtypeSublayer;
  }

  /**
   * Gets the label definitions used to draw labels for the sublayer.
   *
   * @return label definitions used to draw labels for the sublayer.
   */
  public List<LabelDefinition> getLabelDefinitions() {
    if (mLabelDefinitions == null) {
      // Fetched from the core once. Later calls return the same list.
      mLabelDefinitions = new CoreVectorList<>(mCoreSubtypeSublayer.C());
    }
    return mLabelDefinitions;
  }

  /**
   * Gets this sublayer's subtype.
   *
   * @return this sublayer's subtype
   */
  public FeatureSubtype getSubtype() {
    if (mSubtype == null) {
      // Cached after the first call. Later calls reuse the stored subtype.
      mSubtype = FeatureSubtype.createFromInternal(mCoreSubtypeSublayer.D());
    }
    return mSubtype;
  }

  /**
   * Sets whether labels should be shown for this subtype.
   *
   * @param labelsEnabled true if we should show labels for this subtype.
   */
  public void setLabelsEnabled(boolean labelsEnabled) {
    mCoreSubtypeSublayer.d(labelsEnabled);
  }

  /**
   * Sets the maxScale of the sublayer.
   *
   * @param maxScale the maximum scale of the sublayer
   */
  public void setMaxScale(double maxScale) {
    // Unlike opacity, neither scale is passed with bounds before reaching the core.
    mCoreSubtypeSublayer.a(maxScale);
  }

  /**
   * Sets the minScale of the sublayer.
   *
   * @param minScale the minimum scale of the sublayer
   */
  public void setMinScale(double minScale) {
    mCoreSubtypeSublayer.b(minScale);
  }

  /**
   * Sets the opacity transparency value for this sublayer.
   *
   * @param opacity ranges between 0.0 (100% transparent) and 1.0 (opaque).
   */
  public void setOpacity(float opacity) {
    // The value goes to f_2.b with bounds 0.0 and 1.0, matching the documented range, before the
    // core sees it.
    ArgumentChecks.checkInRange(opacity, "opacity", 0.0, 1.0);
    mCoreSubtypeSublayer.a(opacity);
  }

  /**
   * Sets the sublayer's renderer.
   *
   * @param renderer the renderer to use, may be null.
   * @see Renderer
   */
  @Override
  public void setRenderer(Renderer renderer) {
    super.setRenderer(renderer);
    // Both the base class and the core sublayer get the renderer, base class first. A null
    // renderer is forwarded as null.
    mCoreSubtypeSublayer.setRenderer(renderer != null ? renderer.getInternal() : null);
  }
}
