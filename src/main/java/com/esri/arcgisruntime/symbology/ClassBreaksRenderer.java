package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreClassBreak;
import com.esri.arcgisruntime.internal.jni.CoreClassBreaksRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import callbacks.ClassBreakCallbacks;

/**
 * Declares a feature renderer that draws features with symbols based on the value of a particular numeric attribute.
 */
public final class ClassBreaksRenderer extends Renderer {

  /**
   * Wraps the same native object the base Renderer holds. Every getter and setter reads or writes
   * this core, so the core is the single source of truth.
   */
  private final CoreClassBreaksRenderer mCoreClassBreaksRenderer;
  /**
   * Cached wrappers, built lazily by their getters. A setter that stores a wrapper makes its
   * getter return that same instance.
   */
  private Symbol mBackgroundFillSymbol;
  private CoreVectorList<ClassBreak> mClassBreaks;
  private Symbol mDefaultSymbol;

  /**
   * Initialize a new ClassBreaksRenderer.
   */
  public ClassBreaksRenderer() {

    // Starts from an empty core renderer with no field name and no class breaks.
    this(new CoreClassBreaksRenderer());
  }

  /**
   * Initialize the ClassBreaksRenderer.
   *
   * @param mCoreClassBreaksRenderer Implementation details of this class wrapped as a CoreClassBreaksRenderer.
   */
  private ClassBreaksRenderer(CoreClassBreaksRenderer mCoreClassBreaksRenderer) {

    // The base class and this field get the same core instance, so base-class behaviour and this
    // class act on one native renderer.
    super(mCoreClassBreaksRenderer);
    this.mCoreClassBreaksRenderer = mCoreClassBreaksRenderer;
  }

  /**
   * Initializes the ClassBreaksRenderer, per the specified parameters, identifying the attribute to be used as the
   * classification based on the specified attribute name, and the set of class breaks to be used to classify the
   * attribute.
   *
   * @param attributeFieldName The name of field that will be used for classification.
   * @param classBreaks The set of class breaks to be used to classify the attribute.
   */
  public ClassBreaksRenderer(String attributeFieldName, Iterable<ClassBreak> classBreaks) {

    // The field name is set before the breaks are added. If classBreaks is null, the constructor
    // throws after the core renderer has been created, and no instance is returned.
    this(new CoreClassBreaksRenderer());
    setFieldName(attributeFieldName);
    addClassBreaks(classBreaks);
  }

  /**
   * Adds the specified class breaks to this ClassBreaksRenderer.
   *
   * @param classBreaks The class breaks to add to this CBR.
   */
  private void addClassBreaks(Iterable<ClassBreak> classBreaks) {

    // A null iterable throws IllegalArgumentException. An empty one adds nothing and leaves the
    // existing breaks as they are.
    if (classBreaks == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "classBreaks"));
    } else {
      // Additions go through the list from getClassBreaks, which wraps the core renderer's
      // class-break collection. That is how the breaks reach the core.
      List<ClassBreak> classBreaksList = getClassBreaks();
      for (ClassBreak cb : classBreaks) {
        // Breaks are appended in iteration order. Duplicates are not filtered out.
        classBreaksList.add(cb);
      }
    }
  }

  /**
   * Creates a new instance of the ClassBreaksRenderer using the provided CoreClassBreaksRenderer, or null if it is null.
   *
   * @param mCoreClassBreaksRenderer The CoreClassBreaksRenderer to be used for this instance.
   */
  public static ClassBreaksRenderer createFromInternal(CoreClassBreaksRenderer mCoreClassBreaksRenderer) {

    // No wrapper cache is used here. Two calls with the same core renderer give two distinct
    // wrappers, each with its own empty caches.
    return mCoreClassBreaksRenderer != null ? new ClassBreaksRenderer(mCoreClassBreaksRenderer) : null;
  }

  /**
   * Background fill symbol of this renderer.
   */
  public Symbol getBackgroundFillSymbol() {

    // If the converter yields null, nothing is cached, and the core is asked again on the next
    // call.
    if (mBackgroundFillSymbol == null) {
      mBackgroundFillSymbol = CoreTypeConverter.toSymbol(mCoreClassBreaksRenderer.getBackgroundFillSymbol());
    }
    return mBackgroundFillSymbol;
  }

  /**
   * The list of class breaks of this renderer.
   */
  public List<ClassBreak> getClassBreaks() {

    // The list is created once and reused, so every caller shares one list instance backed by the
    // core's collection.
    if (mClassBreaks == null) {
      mClassBreaks = new CoreVectorList<ClassBreak>(mCoreClassBreaksRenderer.getClassBreaks());
    }
    return mClassBreaks;
  }

  /**
   * The default label string.
   */
  public String getDefaultLabel() {

    return mCoreClassBreaksRenderer.getDefaultLabel();
  }

  /**
   * The default symbol.
   */
  public Symbol getDefaultSymbol() {

    // Lazily cached like the background symbol. A null result is not remembered.
    if (mDefaultSymbol == null) {
      mDefaultSymbol = CoreTypeConverter.toSymbol(mCoreClassBreaksRenderer.getDefaultSymbol());
    }
    return mDefaultSymbol;
  }

  /**
   * Attribute used to classify this renderer.
   */
  public String getFieldName() {

    return mCoreClassBreaksRenderer.getFieldName();
  }

  /**
   * Get the implementation details of this class. For internal use only.
   *
   * @return The internal core object for this instance.
   */
  @Override
  public CoreClassBreaksRenderer getInternal() {

    return mCoreClassBreaksRenderer;
  }

  /**
   * Minimum value used to display symbols.
   */
  public double getMinValue() {

    return mCoreClassBreaksRenderer.getMinValue();
  }

  /**
   * Field name used for normalization.
   */
  public String getNormalizationField() {

    return mCoreClassBreaksRenderer.getNormalizationField();
  }

  /**
   * Used to normalize if Normalization.ByPercentageOfTotal.
   */
  public double getNormalizationTotal() {

    return mCoreClassBreaksRenderer.getNormalizationTotal();
  }

  /**
   * Normalization used to classify this renderer.
   */
  public NormalizationType getNormalizationType() {

    return CoreTypeConverter.toNormalizationType(mCoreClassBreaksRenderer.getNormalizationType());
  }

  /**
   * Method used to choose class breaks.
   */
  public RendererClassificationMethod getRendererClassificationMethod() {

    return CoreTypeConverter.toRendererClassificationMethod(mCoreClassBreaksRenderer.getClassificationMethod());
  }

  /**
   * Returns the ArcGIS Symbol that is appropriate for the specified feature using the logic defined in this renderer.
   *
   * @param feature The Feature to be symbolized.
   *
   * @return The symbol for the feature.
   */
  @Override
  public Symbol getSymbol(Feature feature) {

    // Checked here so a null feature fails before getInternal is dereferenced.
    ArgumentChecks.checkNotNull(feature, "feature");
    return CoreTypeConverter.toSymbol(mCoreClassBreaksRenderer.getSymbolForFeature(feature.getInternal()));
  }

  /**
   * Returns the ArcGIS Symbol that is appropriate for the graphic using the logic defined in this renderer.
   *
   * @param graphic The graphic to be symbolized.
   */
  @Override
  public Symbol getSymbol(Graphic graphic) {

    // Checked here so a null graphic fails before getInternal is dereferenced.
    ArgumentChecks.checkNotNull(graphic, "graphic");
    return CoreTypeConverter.toSymbol(mCoreClassBreaksRenderer.getSymbolForGraphic(graphic.getInternal()));
  }

  /**
   * Sets the renderer's background fill symbol.
   *
   * @param backgroundFillSymbol the backgroundFillSymbol value.
   */
  public void setBackgroundFillSymbol(Symbol backgroundFillSymbol) {

    // Null is rejected here, unlike setDefaultSymbol, which accepts null.
    ArgumentChecks.checkNotNull(backgroundFillSymbol, "backgroundFillSymbol");
    // The core is updated before the cache. If the core call throws, the cached wrapper keeps its
    // old value.
    mCoreClassBreaksRenderer.setBackgroundFillSymbol(backgroundFillSymbol.getInternal());
    mBackgroundFillSymbol = backgroundFillSymbol;

  }

  /**
   * Sets the default label string.
   *
   * @param defaultLabel A default label string.
   */
  public void setDefaultLabel(String defaultLabel) {

    mCoreClassBreaksRenderer.setDefaultLabel(defaultLabel);
  }

  /**
   * Sets the default symbol.
   *
   * @param defaultSymbol A default symbol.
   */
  public void setDefaultSymbol(Symbol defaultSymbol) {

    // Null is allowed. It clears both the cached wrapper and the core's default symbol.
    this.mDefaultSymbol = defaultSymbol;
    mCoreClassBreaksRenderer.setDefaultSymbol(defaultSymbol == null ? null : defaultSymbol.getInternal());
  }

  /**
   * Sets the name of the field that will be used for classification.
   *
   * @param fieldName The name of the field that will be used for classification.
   */
  public void setFieldName(String fieldName) {

    // Passed straight through with no argument check. Nothing is cached for this value, so there
    // is nothing to invalidate.
    mCoreClassBreaksRenderer.setFieldName(fieldName);
  }

  /**
   * Minimum value used to display symbols.
   *
   * @param minValue A minimum value used to display symbols.
   */
  public void setMinValue(double minValue) {

    mCoreClassBreaksRenderer.setMinValue(minValue);
  }

  /**
   * Sets the field used for normalization.
   *
   * @param normalizationField Normalization field.
   */
  public void setNormalizationField(String normalizationField) {

    mCoreClassBreaksRenderer.setNormalizationField(normalizationField);
  }

  /**
   * Sets the total that will be used to normalize if the normalization type is ByPercentOfTotal.
   *
   * @param normalizationTotal Normalized total.
   */
  public void setNormalizationTotal(double normalizationTotal) {

    mCoreClassBreaksRenderer.setNormalizationTotal(normalizationTotal);
  }

  /**
   * Sets the normalization type.
   *
   * @param normalizationType Normalization type.
   */
  public void setNormalizationType(NormalizationType normalizationType) {

    // The Java enum is converted to the core's enum before it is stored.
    mCoreClassBreaksRenderer.setNormalizationType(CoreTypeConverter.toCoreNormalizationType(normalizationType));
  }

  /**
   * Defines a normalization type used to modify the field used with the renderer.
   */
  public static enum NormalizationType {
    /**
     * Field will be normalized by a second field's values.
     */
    BY_FIELD,

    /**
     * Field will be normalized by the field's log value.
     */
    BY_LOG,

    /**
     * Field will be normalized by a percent of the total.
     */
    BY_PERCENT_OF_TOTAL,

    /**
     * No normalization will occur.
     */
    NONE

  }

  /**
   * The methods used to determine class breaks.
   */
  public static enum RendererClassificationMethod {

    /**
     * The defined interval method.
     */
    DEFINED_INTERVAL,

    /**
     * The equal interval method.
     */
    EQUAL_INTERVAL,

    /**
     * The geometrical interval method.
     */
    GEOMETRICAL_INTERVAL,

    /**
     * The natural breaks method.
     */
    NATURAL_BREAKS,

    /**
     * The quantile method.
     */
    QUANTILE,

    /**
     * The standard deviation method.
     */
    STANDARD_DEVIATION,

    /**
     * Manual configuration.
     */
    MANUAL
  }

  /**
   * Represents a single class break element in the class breaks renderer.
   */
  public static final class ClassBreak implements JsonSerializable {

    /**
     * The callback builds a wrapper when the cache has none for a given core class break.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreClassBreak, ClassBreak> WRAPPER_CALLBACK = ClassBreakCallbacks.CLASS_BREAK_WRAPPER;
    /**
     * Maps each core class break to its wrapper, so createFromInternal returns the same wrapper
     * for the same core object.
     */
    private static final InternalWrapperCache<CoreClassBreak, ClassBreak> WRAPPER_CACHE = new
        InternalWrapperCache<>(WRAPPER_CALLBACK);

    private final CoreClassBreak mCoreClassBreak;

    /**
     * Lazily built wrapper caches. The constructors and setSymbol fill mSymbol directly, so
     * getSymbol returns the instance passed in.
     */
    private Symbol mSymbol;
    private List<Symbol> mAlternateSymbols;
    private Map<String, Object> mUnknownJson;
    private Map<String, Object> mUnsupportedJson;

    /**
     * Instantiates a new ClassBreak for a ClassBreaksRenderer.
     */
    public ClassBreak() {
      // Public constructors always register the new wrapper in the cache.
      this(new CoreClassBreak(), true);
    }

    /**
     * Instantiates a new ClassBreak for a ClassBreaksRenderer.
     *
     * @param coreClassBreak Implementation details of this class exported to CoreClassBreak.
     * @param useCache Whether to add this wrapper to the wrapper cache.
     */
    private ClassBreak(CoreClassBreak coreClassBreak, boolean useCache) {
      mCoreClassBreak = coreClassBreak;
      // Only cached wrappers can be found again by createFromInternal. Wrappers built with
      // useCache false are never registered.
      if (useCache) {
        WRAPPER_CACHE.put(this, mCoreClassBreak);
      }
    }

    /**
     * Initializes a new ClassBreak according to the parameters identified.
     *
     * @param label The label.
     * @param description The additional descriptive information about this ClassBreak.
     * @param minValue The minimum value for this ClassBreak.
     * @param maxValue The maximum value for this ClassBreak.
     * @param symbol The symbol to be used to draw this ClassBreak.
     */
    public ClassBreak(String label, String description, double minValue, double maxValue, Symbol symbol) {
      // A null symbol is passed to the core as null.
      this(new CoreClassBreak(label, description, minValue, maxValue,
          symbol != null ? symbol.getInternal() : null), true);

      // Cached so getSymbol returns the caller's own instance, not a fresh conversion.
      mSymbol = symbol;
    }

    /**
     * Initializes a new ClassBreak according to the parameters identified.
     *
     * @param label The label.
     * @param description The additional descriptive information about this ClassBreak.
     * @param minValue The minimum value for this ClassBreak.
     * @param maxValue The maximum value for this ClassBreak.
     * @param symbol The symbol to be used to draw this ClassBreak.
     * @param alternateSymbols A list of alternate symbols for this symbol.
     */
    public ClassBreak(String label, String description, double minValue, double maxValue, Symbol symbol,
                      Iterable<Symbol> alternateSymbols) {
      // The core object is built in a static helper because the this(...) call must come first,
      // leaving no room for statements before it.
      this(createCoreClassBreak(label, description, minValue, maxValue, symbol, alternateSymbols), true);

      mSymbol = symbol;
    }

    /**
     * A null symbol or a null alternate-symbol iterable is passed to the core as null. Alternate
     * symbols are converted to a core collection in iteration order.
     */
    private static CoreClassBreak createCoreClassBreak(String label, String description, double minValue, double
        maxValue, Symbol symbol, Iterable<Symbol> alternateSymbols) {
      CoreClassBreak ccb;
      ccb = new CoreClassBreak(label, description, minValue, maxValue,
          symbol == null ? null : symbol.getInternal(),
          alternateSymbols == null ? null : CoreElementMapper.toCoreCollection(alternateSymbols, Symbol.class));
      return ccb;
    }

    /**
     * Wraps the internal, without adding anything to the wrapper cache.
     *
     * @param coreClassBreak The internal to wrap.
     * @return A new ClassBreak object.
     */
    private static ClassBreak wrapWithoutCache(CoreClassBreak coreClassBreak) {
      // A later createFromInternal on the same core object may still create a different, cached
      // wrapper.
      return new ClassBreak(coreClassBreak, false);
    }

    /**
     * Used to wrap without adding to the wrapper cache.
     *
     * @param coreClassBreak A CoreClassBreak instance
     * @return a newly wrapped ClassBreak instance
     */
    public static ClassBreak wrapInternal(CoreClassBreak coreClassBreak) {
      // Public entry point for wrapping without registering in the cache.
      return wrapWithoutCache(coreClassBreak);
    }

    /**
     * Gets a ClassBreak wrapper from a CoreClassBreak, or null if the internal is null.
     *
     * @param coreClassBreak A CoreClassBreak instance.
     * @return the ClassBreak instance, or null.
     */
    public static ClassBreak createFromInternal(CoreClassBreak coreClassBreak) {

      // Null in gives null out. Otherwise the cache returns the existing wrapper or creates and
      // registers one.
      return coreClassBreak != null ? WRAPPER_CACHE.getOrCreate(coreClassBreak) : null;
    }

    /**
     * Initializes a ClassBreak from a JSON representation.
     *
     * @param json The JSON representation of a class break.
     * @return A new ClassBreak initialized from the JSON represented.
     */
    public static ClassBreak fromJson(String json) {

      // The JSON string is checked before it reaches the core parser.
      ArgumentChecks.checkNotEmpty(json, "json");
      // The parsed core class break goes through the wrapper cache.
      return createFromInternal(CoreClassBreak.fromJson(json));
    }

    /**
     * A list of alternate symbols for this symbol.
     *
     * @return The list of alternate symbols for this symbol.
     */
    public List<Symbol> getAlternateSymbols() {

      if (mAlternateSymbols == null) {

        // Built once and backed by the core's alternate-symbol collection. Every caller gets the
        // same list.
        mAlternateSymbols = new CoreVectorList<Symbol>(mCoreClassBreak.getAlternateSymbols());
      }
      return mAlternateSymbols;
    }

    /**
     * A description for this class break.
     *
     * @return A description for this class break.
     */
    public String getDescription() {

      return mCoreClassBreak.getDescription();
    }

    /**
     * Gets the implementation details for this ClassBreak. For internal use only.
     *
     * @return The implementation details for this ClassBreak.
     */
    public CoreClassBreak getInternal() {

      return mCoreClassBreak;
    }

    /**
     * The label for this class break.
     *
     * @return A label for this class break.
     */
    public String getLabel() {

      return mCoreClassBreak.getLabel();
    }

    /**
     * The maximum value for this class break. Used as a threshold.
     *
     * @return The maximum value for this class break.
     */
    public double getMaxValue() {

      return mCoreClassBreak.getMaxValue();
    }

    /**
     * The minimum value for this class break. Used as a threshold.
     *
     * @return The minimum value for this class break.
     */
    public double getMinValue() {

      return mCoreClassBreak.getMinValue();
    }

    /**
     * The symbol used to represent this ClassBreak.
     *
     * @return The symbol used to represent this ClassBreak.
     */
    public Symbol getSymbol() {

      if (mSymbol == null) {
        // A null conversion result is not cached, so the core is asked again on the next call.
        mSymbol = CoreTypeConverter.toSymbol(mCoreClassBreak.getSymbol());
      }
      return mSymbol;
    }

    /**
     * Json values found during load operations.
     *
     * @return Json values found during load operations.
     */
    @Override
    public Map<String, Object> getUnknownJson() {

      if (mUnknownJson == null) {
        // Callers get an unmodifiable view. The same view object is returned on every later call.
        mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<String, Object>(mCoreClassBreak.getUnknownJson()));
      }
      return mUnknownJson;
    }

    /**
     * Json values that are not supported during load operations.
     *
     * @return Json values that are not supported during load operations
     */
    @Override
    public Map<String, Object> getUnsupportedJson() {

      if (mUnsupportedJson == null) {
        // Read-only and cached the same way as getUnknownJson.
        mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<String, Object>(mCoreClassBreak.getUnsupportedJson()));
      }
      return mUnsupportedJson;
    }

    /**
     * A description for this class break.
     *
     * @param description The description for this class break.
     */
    public void setDescription(String description) {

      mCoreClassBreak.setDescription(description);
    }

    /**
     * The label for this class break.
     *
     * @param label The label for this class break.
     */
    public void setLabel(String label) {

      mCoreClassBreak.setLabel(label);
    }

    /**
     * The maximum value for this class break. Used as a threshold.
     *
     * @param maxValue The maximum value for this class break.
     */
    public void setMaxValue(double maxValue) {

      mCoreClassBreak.setMaxValue(maxValue);
    }

    /**
     * The minimum value for this class break. Used as a threshold.
     *
     * @param minValue The minimum value for this class break. Used as a threshold.
     */
    public void setMinValue(double minValue) {

      mCoreClassBreak.setMinValue(minValue);
    }

    /**
     * The symbol for this ClassBreak.
     *
     * @param symbol The symbol for this ClassBreak.
     */
    public void setSymbol(Symbol symbol) {

      // Null clears the symbol in the core and in the cache. The core is updated first.
      mCoreClassBreak.setSymbol(symbol != null ? symbol.getInternal() : null);
      mSymbol = symbol;
    }

    /**
     * Returns the JSON document for this ClassBreak.
     *
     * @return The JSON document for this ClassBreak.
     */
    @Override
    public String toJson() {

      return mCoreClassBreak.toJson();
    }
  }
}
