package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.jni.CoreRenderer;
import com.esri.arcgisruntime.internal.jni.CoreRendererSceneProperties;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.Collections;
import java.util.Map;

/**
 * A renderer defines the symbology applied to features or graphics, based on their attributes or geometry.
 * <p>
 * The Renderer class is not instantiated. Use an appropriate concrete renderer class such as the
 * {@link SimpleRenderer}.
 */
public abstract class Renderer implements JsonSerializable {

  /**
   * All renderer state lives in the core renderer. The fields below are only lazily built wrappers
   * around it.
   */
  private final CoreRenderer mCoreRenderer;

  // Lazily created read-only views of the JSON recorded by the core renderer
  private Map<String, Object> mUnsupportedJson;
  private Map<String, Object> mUnknownJson;

  /**
   * Constructs the renderer.
   *
   * @param internal the native CoreRenderer
   */
  public Renderer(CoreRenderer internal) {
    // No null check is made here. A null core renderer fails on the first delegating call.
    mCoreRenderer = internal;
  }

  /**
   * Creates the respective implementation of the renderer from the JSON string.
   *
   * @param json the JSON used to generate this object
   * @return the new instance of Renderer
   */
  public static Renderer fromJson(String json) {
    // Null or empty JSON is rejected before reaching the core parser.
    ArgumentChecks.checkNotEmpty(json, "json");
    // The concrete Renderer subclass returned depends on how the converter maps the parsed core
    // renderer.
    return CoreTypeConverter.fromCore(CoreRenderer.fromJSON(json));
  }

  /**
   * For Internal use only.
   *
   * @return the internal CoreRenderer
   */
  public CoreRenderer getInternal() {
    return mCoreRenderer;
  }

  /**
   * Returns an expression representing the rotation value to be applied to symbols.
   *
   * @return an expression for the rotation value
   */
  public String getRotationExpression() {
    return mCoreRenderer.getRotationExpression();
  }

  /**
   * Returns the rotation type of this renderer.
   *
   * @return the {@link RotationType} of this renderer
   */
  public RotationType getRotationType() {
    return CoreTypeConverter.fromCore(mCoreRenderer.getRotationType());
  }

  /**
   * A cached wrapper around the core scene properties. It stays null while the core returns none.
   */
  private SceneProperties mSceneProperties;

  /**
   * Gets additional scene properties.
   *
   * @return additional scene properties or <code>null</code> if none are set
   */
  public SceneProperties getSceneProperties() {
    // When the core has no scene properties, createFromInternal returns null, so nothing is cached
    // and each call asks the core again. Once non-null, the same wrapper is always returned.
    if (mSceneProperties == null) {
      mSceneProperties = SceneProperties.createFromInternal(mCoreRenderer.getSceneProperties());
    }
    return mSceneProperties;
  }

  /**
   * Returns the symbol used for the specified feature.
   *
   * @param feature is the feature to get the symbol for
   * @return the renderer's symbol for the feature
   */
  public abstract Symbol getSymbol(Feature feature);

  /**
   * Returns the symbol used for the specified feature.
   *
   * @param feature is the feature to get the symbol for
   * @param usePropertyValueMapping indicates whether to consider property value mapping when evaluating visual
   * variable values
   * @return the renderer's symbol for the feature
   * @throws IllegalArgumentException if {@code feature} is null
   */
  public Symbol getSymbol(Feature feature, boolean usePropertyValueMapping) {
    // The feature is checked before getInternal is called on it, so a null throws
    // IllegalArgumentException rather than NullPointerException.
    ArgumentChecks.checkNotNull(feature, "feature");

    // Attribute overrides and the property value mapping flag are evaluated by the core. This
    // class only converts the resulting core symbol.
    return CoreTypeConverter.fromCore(mCoreRenderer.getSymbolForFeatureWithAttributeOverrides(
        feature.getInternal(), usePropertyValueMapping));
  }

  /**
   * Returns the symbol used for the specified graphic.
   *
   * @param graphic is the graphic to get the symbol for
   * @return the renderer's symbol for the graphic
   */
  public abstract Symbol getSymbol(Graphic graphic);

  /**
   * Returns the symbol used for the specified graphic.
   *
   * @param graphic is the graphic to get the symbol for
   * @param usePropertyValueMapping indicates whether to consider property value mapping when evaluating visual
   * variable values
   * @return the renderer's symbol for the graphic
   * @throws IllegalArgumentException if {@code graphic} is null
   */
  public Symbol getSymbol(Graphic graphic, boolean usePropertyValueMapping) {
    // The graphic is checked before getInternal is called on it, so a null throws
    // IllegalArgumentException rather than NullPointerException.
    ArgumentChecks.checkNotNull(graphic, "graphic");

    return CoreTypeConverter.fromCore(mCoreRenderer.getSymbolForGraphicWithAttributeOverrides(
        graphic.getInternal(), usePropertyValueMapping));
  }

  /**
   * Gets the unknown JSON recorded when creating this object from JSON. The map is created on the first request.
   *
   * @return an unmodifiable map of the unknown JSON properties
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    // The map is wrapped once and cached, so later calls return the same unmodifiable view.
    // Callers cannot change it.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreRenderer.getUnknownJSON()));
    }
    return mUnknownJson;
  }

  /**
   * Gets the unsupported JSON recorded when creating this object from JSON. The map is created on the first request.
   *
   * @return an unmodifiable map of the unsupported JSON properties
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    // Built and cached the same way as the unknown JSON map.
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreRenderer.getUnsupportedJSON()));
    }
    return mUnsupportedJson;
  }

  /**
   * Sets an expression representing the rotation value to be applied to symbols.
   *
   * @param rotationExpression the expression for the rotation value to use
   * @see #getRotationExpression()
   */
  public void setRotationExpression(String rotationExpression) {
    mCoreRenderer.setRotationExpression(rotationExpression);
  }

  /**
   * Sets the rotation type of this renderer.
   *
   * @param rotationType the new type of rotation.
   * @see #getRotationType()
   * @throws IllegalArgumentException if {@code rotationType} is null
   */
  public void setRotationType(RotationType rotationType) {
    // A null rotation type is rejected before conversion and before the core is touched.
    if (rotationType == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "rotationType"));
    }
    mCoreRenderer.setRotationType(CoreTypeConverter.toCore(rotationType));
  }

  /**
   * Returns a String that contains the JSON representation of this renderer.
   *
   * @return a JSON representation generated from the Renderer object
   * @see #fromJson(String)
   */
  @Override
  public String toJson() {
    return mCoreRenderer.toJSON();
  }

  /**
   * Additional scene properties of a renderer.
   * <p>
   * The heading, pitch and roll expressions define the orientation of features in a scene, and the extrusion
   * expression and mode define how features are extruded.
   * </p>
   */
  public static final class SceneProperties {

    /**
     * Every property is read from and written to this core object. Nothing is cached on the Java
     * side.
     */
    private final CoreRendererSceneProperties mCoreRendererSceneProperties;

    private SceneProperties(CoreRendererSceneProperties internal) {
      mCoreRendererSceneProperties = internal;
    }

    /**
     * Enumeration of extrusion mode options.
     */
    public enum ExtrusionMode {
      /**
       * Extrude by an absolute height.
       */
      ABSOLUTE_HEIGHT,
      /**
       * Extrude relative to the base height.
       */
      BASE_HEIGHT,
      /**
       * Extrude relative to the maximum height.
       */
      MAXIMUM,
      /**
       * Extrude relative to the minimum height.
       */
      MINIMUM,
      /**
       * No extrusion.
       */
      NONE
    }

    /**
     * Create SceneProperties from CoreRendererSceneProperties
     *
     * @param internal native core scene properties
     * @return SceneProperties instance, or null if {@code internal} is null
     */
    public static SceneProperties createFromInternal(CoreRendererSceneProperties internal) {
      // Returning null for a null core object is what lets getSceneProperties report that none are
      // set.
      return (internal != null) ? new SceneProperties(internal) : null;
    }

    /**
     * Gets the expression used for extrusion.
     *
     * @return extrusion expression for the renderer
     */
    public String getExtrusionExpression() {
      return mCoreRendererSceneProperties.getExtrusionExpression();
    }

    /**
     * Gets the extrusion mode.
     *
     * @return extrusion mode for the renderer
     */
    public SceneProperties.ExtrusionMode getExtrusionMode() {
      return CoreTypeConverter.fromCore(mCoreRendererSceneProperties.getExtrusionMode());
    }

    /**
     * Gets the expression that defines the heading of features in a scene.
     *
     * @return heading expression for the renderer
     */
    public String getHeadingExpression() {
      return mCoreRendererSceneProperties.getHeadingExpression();
    }

    /**
     * Returns the CoreRendererSceneProperties.
     *
     * @return core scene properties
     */
    public CoreRendererSceneProperties getInternal() {
      return mCoreRendererSceneProperties;
    }

    /**
     * Gets the expression that defines the pitch of features in a scene.
     *
     * @return pitch expression for the renderer
     */
    public String getPitchExpression() {
      return mCoreRendererSceneProperties.getPitchExpression();
    }

    /**
     * Gets the expression that defines the roll of features in a scene.
     *
     * @return roll expression for the renderer
     */
    public String getRollExpression() {
      return mCoreRendererSceneProperties.getRollExpression();
    }

    /**
     * Sets the expression used for extrusion.
     *
     * @param extrusionExpression expression to be set to the renderer
     */
    public void setExtrusionExpression(String extrusionExpression) {
      mCoreRendererSceneProperties.setExtrusionExpression(extrusionExpression);
    }

    /**
     * Sets the extrusion mode.
     *
     * @param extrusionMode extrusion mode to be set to the renderer
     * @throws IllegalArgumentException if {@code extrusionMode} is null
     */
    public void setExtrusionMode(SceneProperties.ExtrusionMode extrusionMode) {
      // A null mode is rejected before conversion, so the core mode is never changed by a bad
      // argument.
      ArgumentChecks.checkNotNull(extrusionMode, "extrusionMode");
      mCoreRendererSceneProperties.setExtrusionMode(CoreTypeConverter.toCore(extrusionMode));
    }

    /**
     * Sets the expression that defines the heading of features in a scene.
     *
     * @param headingExpression expression to be set to the renderer
     */
    public void setHeadingExpression(String headingExpression) {
      mCoreRendererSceneProperties.setHeadingExpression(headingExpression);
    }

    /**
     * Sets the expression that defines the pitch of features in a scene.
     *
     * @param pitchExpression expression to be set to the renderer
     */
    public void setPitchExpression(String pitchExpression) {
      mCoreRendererSceneProperties.setPitchExpression(pitchExpression);
    }

    /**
     * Sets the expression that defines the roll of features in a scene.
     *
     * @param rollExpression expression to be set to the renderer
     */
    public void setRollExpression(String rollExpression) {
      mCoreRendererSceneProperties.setRollExpression(rollExpression);
    }
  }
}
