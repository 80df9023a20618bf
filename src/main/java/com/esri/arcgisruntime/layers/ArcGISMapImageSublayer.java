package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageSublayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.SyncingCoreVectorList;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.List;

/**
 * The ArcGISMapImageSublayer object represents a sublayer of an ArcGISMapImageLayer. It also contains the
 * attributes of the layer, such as definition expression, renderer, label definitions etc.
 */
public final class ArcGISMapImageSublayer extends ArcGISSublayer {

  /**
   * Used only by WRAPPER_CACHE for core sublayers without a Java wrapper; such wrappers are not
   * registered by the constructor.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreArcGISMapImageSublayer, ArcGISMapImageSublayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreArcGISMapImageSublayer, ArcGISMapImageSublayer>() {
    @Override
    public ArcGISMapImageSublayer create(CoreArcGISMapImageSublayer value) {
      return new ArcGISMapImageSublayer(value, false);
    }
  };
  private static final InternalWrapperCache<CoreArcGISMapImageSublayer, ArcGISMapImageSublayer> WRAPPER_CACHE = new InternalWrapperCache<>(
      WRAPPER_CALLBACK);
  private final CoreArcGISMapImageSublayer mCoreArcGISMapImageSublayer;
  /**
   * Null until getLabelDefinitions is first called; labelDefinitionsOf exposes it in that state
   * too.
   */
  private CoreVectorList<LabelDefinition> mLabelDefinitions;
  /**
   * Set by the two-argument constructor or by getSource on first access.
   */
  private SublayerSource mSublayerSource = null;
  private ServiceFeatureTable mServiceFeatureTable;

  /**
   * Returns the label definitions list of the sublayer. It is null until {@link #getLabelDefinitions()} was called.
   *
   * @param sublayer the current ArcGISMapImageSublayer instance
   * @return CoreVectorList of label definitions for the sublayer.
   */
  public static CoreVectorList labelDefinitionsOf(ArcGISMapImageSublayer sublayer) {
    // Returns null if getLabelDefinitions has not yet been called on this sublayer.
    return sublayer.mLabelDefinitions;
  }

  /**
   * Returns the underlying CoreArcGISMapImageSublayer object for a specified ArcGISMapImageSublayer instance.
   *
   * @param sublayer the current ArcGISMapImageSublayer instance
   * @return underlying CoreArcGISMapImageSublayer object for a specified ArcGISMapImageSublayer
   */
  public static CoreArcGISMapImageSublayer coreSublayerOf(ArcGISMapImageSublayer sublayer) {
    return sublayer.mCoreArcGISMapImageSublayer;
  }

  /**
   * Creates an ArcGISMapImageSublayer object with the supplied CoreArcGISMapImageSublayer object.
   *
   * @param coreObject the CoreArcGISMapImageSublayer to be wrapped by this object
   * @param addToCache indicates whether this object should be registered with the WRAPPER_CACHE
   */
  private ArcGISMapImageSublayer(CoreArcGISMapImageSublayer coreObject, boolean addToCache) {
    // Must run first; the core field is then set from the same object.
    super(coreObject);
    mCoreArcGISMapImageSublayer = coreObject;

    if (addToCache) {
      WRAPPER_CACHE.register(this, coreObject);
    }
  }

  /**
   * Creates an ArcGISMapImageSublayer object using the supplied sublayer id.
   *
   * @param id the id of the sublayer
   * @throws IllegalArgumentException if {@code id} is not a valid id
   */
  public ArcGISMapImageSublayer(int id) {
    // A negative id fails in createCoreSublayer, before super() runs.
    this(createCoreSublayer(id), true);
  }

  /**
   * Creates an ArcGISMapImageSublayer object using the supplied values for sublayer id and sublayer source.
   *
   * @param id             the id of the sublayer
   * @param sublayerSource the source of the sublayer
   * @throws IllegalArgumentException if {@code id} is not a valid id
   * @throws IllegalArgumentException if {@code sublayerSource} is {@code null}
   */
  public ArcGISMapImageSublayer(int id, SublayerSource sublayerSource) {
    this(createCoreSublayer(id, sublayerSource), true);
    // Set after this(...) because no statement may come before it. Keeping the caller's source
    // lets getSource return it without conversion.
    mSublayerSource = sublayerSource;
  }

  /**
   * Returns a CoreArcGISMapImageSublayer object using the supplied id.
   *
   * @param id the id of the sublayer
   * @return a CoreArcGISMapImageSublayer object
   * @throws IllegalArgumentException if {@code id} is not a valid id
   */
  private static CoreArcGISMapImageSublayer createCoreSublayer(int id) {
    // Zero is a valid id; only negative values are rejected.
    ArgumentChecks.checkNotNegative(id, "id");

    return new CoreArcGISMapImageSublayer(id);
  }

  /**
   * Returns a CoreArcGISMapImageSublayer object using the supplied values for id and sublayer source.
   *
   * @param id             the id of the sublayer
   * @param sublayerSource the source of the sublayer
   * @return a CoreArcGISMapImageSublayer object
   * @throws IllegalArgumentException if {@code id} is not a valid id
   * @throws IllegalArgumentException if {@code sublayerSource} is {@code null}
   */
  private static CoreArcGISMapImageSublayer createCoreSublayer(int id, SublayerSource sublayerSource) {
    ArgumentChecks.checkNotNegative(id, "id");
    ArgumentChecks.checkNotNull(sublayerSource, "sublayerSource");

    // The id check runs before the null check, so a negative id is reported even when the source
    // is also null.
    return new CoreArcGISMapImageSublayer(id, sublayerSource.getInternal());
  }

  /**
   * Creates a new ArcGISMapImageSublayer object using a CoreArcGISMapImageSublayer instance.
   *
   * @param coreArcGISMapImageSublayer the coreArcGISMapImageSublayer to be wrapped by this object
   * @return an ArcGISMapImageSublayer, or null if {@code coreArcGISMapImageSublayer} is null
   */
  public static ArcGISMapImageSublayer createFromInternal(
      CoreArcGISMapImageSublayer coreArcGISMapImageSublayer) {
    return coreArcGISMapImageSublayer != null ? WRAPPER_CACHE.getOrCreate(coreArcGISMapImageSublayer) : null;
  }

  /**
   * Creates a copy of the ArcGISMapImageSublayer object.
   *
   * @return a copy of the ArcGISMapImageSublayer object.
   */
  @Override
  public ArcGISMapImageSublayer copy() {
    // The clone gets a new wrapper through the cache.
    ArcGISMapImageSublayer copy = createFromInternal(
        (CoreArcGISMapImageSublayer) mCoreArcGISMapImageSublayer.clone());
    // Copies the base-class state onto the clone as well as the core state.
    super.copyTo(copy);
    return copy;
  }

  /**
   * Returns the underlying CoreArcGISMapImageSublayer for this instance.
   *
   * @return the CoreArcGISMapImageSublayer for this instance
   */
  @Override
  public CoreArcGISMapImageSublayer getInternal() {
    return mCoreArcGISMapImageSublayer;
  }

  /**
   * Returns the label definitions for this sublayer. Changes to the returned list are written back to the
   * underlying sublayer.
   *
   * @return label definitions for this sublayer
   */
  public List<LabelDefinition> getLabelDefinitions() {
    // The tracking list is built once. Every later call returns the same list, so changes made
    // through any returned reference reach the core sublayer.
    if (mLabelDefinitions == null) {
      // Wraps the core label definitions. onListChanged fires after a change to the list.
      mLabelDefinitions = new SyncingCoreVectorList<LabelDefinition>(
          mCoreArcGISMapImageSublayer.getLabelDefinitions()) {
        @Override
        public void onListChanged() {
          // After any change, the whole current core vector is written back to the core sublayer,
          // not just the changed entry.
          coreSublayerOf(ArcGISMapImageSublayer.this).setLabelDefinitions(labelDefinitionsOf(ArcGISMapImageSublayer.this).getCoreVector());
        }
      };
    }
    return mLabelDefinitions;
  }

  /**
   * Returns the SublayerSource for the ArcGISMapImageSublayer.
   *
   * @return the SublayerSource for the ArcGISMapImageSublayer
   */
  public SublayerSource getSource() {
    // Converted from the core source on first access when no source was given at construction,
    // then cached.
    if (mSublayerSource == null) {
      mSublayerSource = CoreTypeConverter.toSublayerSource(mCoreArcGISMapImageSublayer.getSource());
    }

    return mSublayerSource;
  }

  /**
   * Returns the ServiceFeatureTable for the ArcGISMapImageSublayer.
   *
   * @return the ServiceFeatureTable for the ArcGISMapImageSublayer
   */
  public ServiceFeatureTable getTable() {
    // Converted on first access and cached. A null result is retried on the next call.
    if (mServiceFeatureTable == null) {
      mServiceFeatureTable =
          ServiceFeatureTable.createFromInternal(mCoreArcGISMapImageSublayer.getTable());
    }
    return mServiceFeatureTable;

  }

  /**
   * Sets a definition expression for the ArcGISMapImageSublayer. Only features that match the expression
   * will appear in the ArcGISMapImageSublayer.
   *
   * @param definitionExpression definition expression string to filter the features to display
   */
  public void setDefinitionExpression(String definitionExpression) {
    // No null check here; the value goes straight to the core sublayer.
    mCoreArcGISMapImageSublayer.setDefinitionExpression(definitionExpression);
  }

  /**
   * Sets whether to turn on labels for this sublayer.
   *
   * @param labelsEnabled boolean value to turn the labels on/off for this sublayer
   */
  public void setLabelsEnabled(boolean labelsEnabled) {
    mCoreArcGISMapImageSublayer.setLabelsEnabled(labelsEnabled);
  }

  /**
   * Sets the maximum scale at which this sublayer can be displayed.
   *
   * @param maxScale the maximum scale to display ArcGISMapImageSublayer within the map
   */
  public void setMaxScale(double maxScale) {
    mCoreArcGISMapImageSublayer.setMaxScale(maxScale);
  }

  /**
   * Sets the minimum scale at which this sublayer can be displayed.
   *
   * @param minScale the minimum scale to display ArcGISMapImageSublayer within the map
   */
  public void setMinScale(double minScale) {
    mCoreArcGISMapImageSublayer.setMinScale(minScale);
  }

  /**
   * Sets the name assigned specifically to this sublayer.
   *
   * @param name the name assigned specifically to this sublayer
   */
  public void setName(String name) {
    mCoreArcGISMapImageSublayer.setName(name);
  }

  /**
   * Sets the opacity of this sublayer.
   *
   * @param opacity The opacity of ArcGISMapImageSublayer; expects value between 0.0 (transparent) and 1.0 (opaque)
   * @throws IllegalArgumentException if {@code opacity} is less than 0.0 or larger than 1.0
   */
  public void setOpacity(float opacity) {
    // Bounds are inclusive per the contract, so 0.0 and 1.0 are accepted. The float is widened to
    // double for the check.
    ArgumentChecks.checkInRange(opacity, "opacity", 0.0, 1.0);
    mCoreArcGISMapImageSublayer.setOpacity(opacity);
  }

  /**
   * Sets the current renderer on ArcGISMapImageSublayer.
   *
   * @param renderer Renderer for ArcGISMapImageSublayer
   * @throws IllegalArgumentException if {@code renderer} is {@code null}
   */
  @Override
  public void setRenderer(Renderer renderer) {
    ArgumentChecks.checkNotNull(renderer, "renderer");
    // The base class records the renderer before the core sublayer is updated, so both hold the
    // same renderer.
    super.setRenderer(renderer);
    mCoreArcGISMapImageSublayer.setRenderer(renderer.getInternal());
  }

  /**
   * Sets whether symbols of this sublayer scale with the map.
   *
   * @param scaleSymbols a boolean indicating whether to enable scale symbols for this sublayer
   */
  public void setScaleSymbols(boolean scaleSymbols) {
    mCoreArcGISMapImageSublayer.setScaleSymbols(scaleSymbols);
  }

}
