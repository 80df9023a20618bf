package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreUniqueValue;
import com.esri.arcgisruntime.internal.jni.CoreUniqueValueRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A renderer that represents features with symbols based on their unique characteristics.
 */
public final class UniqueValueRenderer extends Renderer {

  /**
   * Cached wrappers, filled on first access. The setters keep mDefaultSymbol in step, so a getter
   * returns the object last passed in rather than a new conversion.
   */
  private final CoreUniqueValueRenderer mCoreUniqueValueRenderer;
  private Symbol mDefaultSymbol;
  private CoreVectorList<String> mFieldNames;
  private CoreVectorList<UniqueValue> mUniqueValues;

  /**
   * Renderer instances created with the no-arg constructor are not immediately usable. Subsequent method calls
   * to {@code getDefaultSymbol}, {@code getSymbol}, {@code setDefaultSymbol}, etc. are not well defined until the
   * other setters are configured, and in this way complete the definition of the renderer.
   */
  public UniqueValueRenderer() {
    this(new CoreUniqueValueRenderer());
  }

  private UniqueValueRenderer(CoreUniqueValueRenderer coreUniqueValueRenderer) {

    super(coreUniqueValueRenderer);
    mCoreUniqueValueRenderer = coreUniqueValueRenderer;
  }

  /**
   * Creates a new unique value renderer for the given active field names, collection of unique value objects, default
   * label that will be used when a feature value does not match any unique value object, and default symbol that will
   * be used when a feature value does not match any UniqueValue objects.
   *
   * @param activeFieldNames field names of the columns on the attribute table used to build the renderer
   * @param uniqueValues     the unique value objects
   * @param defaultLabel     the default label
   * @param defaultSymbol    the default symbol
   */
  public UniqueValueRenderer(Iterable<String> activeFieldNames,
      Iterable<UniqueValue> uniqueValues,
      String defaultLabel, Symbol defaultSymbol) {

    // The core renderer is built in a static helper because the delegating this(...) call must be
    // the first statement, so no filling can happen before it.
    this(buildInternalRenderer(activeFieldNames, uniqueValues, defaultLabel, defaultSymbol));
  }

  /**
   * Creates a new unique value renderer for the given active field names, collection of unique value objects, default
   * label that will be used when a feature value does not match any unique value object, and default symbol that will
   * be used when a feature value does not match any UniqueValue objects.
   */
  private static CoreUniqueValueRenderer buildInternalRenderer(Iterable<String> activeFieldNames,
      Iterable<UniqueValue> uniqueValues, String defaultLabel, Symbol defaultSymbol) {

    final CoreUniqueValueRenderer internalRenderer = new CoreUniqueValueRenderer();

    // Adds made through this list go into the new core renderer's field-name vector. A null
    // iterable leaves that vector empty.
    final ListenableCoreVectorList<String> fieldNameList = new ListenableCoreVectorList<>(null,
        internalRenderer.getFieldNames());
    if (activeFieldNames != null) {
      for (String fieldName : activeFieldNames) {
        fieldNameList.add(fieldName);
      }
    }

    // Same as the field names: each value goes into the core renderer's own vector, and a null
    // iterable leaves it empty.
    final ListenableCoreVectorList<UniqueValue> uniqueValueList = new ListenableCoreVectorList<>(null,
        internalRenderer.getUniqueValues());
    if (uniqueValues != null) {
      for (UniqueValue uniqueValue : uniqueValues) {
        uniqueValueList.add(uniqueValue);
      }
    }

    internalRenderer.setDefaultLabel(defaultLabel);
    // A null default symbol is passed to the core renderer as null, so no default is set.
    internalRenderer.setDefaultSymbol(defaultSymbol != null ? defaultSymbol.getInternal() : null);
    return internalRenderer;
  }

  /**
   * Creates an instance of this class from the given internal representation.  Can be null.
   */
  public static UniqueValueRenderer createFromInternal(CoreUniqueValueRenderer coreUniqueValueRenderer) {

    // A null handle gives null, never a wrapper around nothing.
    if (coreUniqueValueRenderer != null) {
      return new UniqueValueRenderer(coreUniqueValueRenderer);
    }

    return null;
  }

  /**
   * Gets the default label that will be used when a feature value does not match any UniqueValue objects.
   *
   * @return the default label
   */
  public String getDefaultLabel() {
    return mCoreUniqueValueRenderer.getDefaultLabel();
  }

  /**
   * Gets the default symbol that will be used when a feature value does not match any UniqueValue objects.
   *
   * @return the default symbol
   */
  public Symbol getDefaultSymbol() {
    // Converted once and kept. If the conversion yields null, it is tried again on the next call.
    if (mDefaultSymbol == null) {
      mDefaultSymbol = CoreTypeConverter.toSymbol(mCoreUniqueValueRenderer.getDefaultSymbol());
    }

    return mDefaultSymbol;
  }

  /**
   * Get a list of field names, which are the columns on the attribute table used to build the renderer.
   *
   * @return field names, which are the columns on the attribute table used to build the renderer
   */
  public List<String> getFieldNames() {
    // Built once over the renderer's internal field-name vector. Every call returns this same list
    // instance.
    if (mFieldNames == null) {
      mFieldNames = new CoreVectorList<>(mCoreUniqueValueRenderer.getFieldNames());
    }

    return mFieldNames;
  }

  @Override
  public Symbol getSymbol(Feature feature) {
    // Checked before calling getInternal on the argument. The result is not cached because it
    // depends on the given feature.
    ArgumentChecks.checkNotNull(feature, "feature");
    return CoreTypeConverter
        .toSymbol(mCoreUniqueValueRenderer.getSymbolForFeature(feature.getInternal()));
  }

  @Override
  public Symbol getSymbol(Graphic graphic) {
    // Same as the feature overload: checked before getInternal, and not cached.
    ArgumentChecks.checkNotNull(graphic, "graphic");
    return CoreTypeConverter
        .toSymbol(mCoreUniqueValueRenderer.getSymbolForGraphic(graphic.getInternal()));
  }

  /**
   * Gets a list of unique value objects used to build the renderer.
   */
  public List<UniqueValue> getUniqueValues() {
    // Built once over the internal unique-value vector. Every call returns the same list instance.
    if (mUniqueValues == null) {
      mUniqueValues = new CoreVectorList<>(mCoreUniqueValueRenderer.getUniqueValues());
    }

    return mUniqueValues;
  }

  /**
   * Sets a label that is applied to the symbol used for all features with values that do not match any of the values
   * specified in {@link UniqueValueRenderer#getUniqueValues}.
   *
   * @param defaultLabel the default label
   */
  public void setDefaultLabel(String defaultLabel) {
    mCoreUniqueValueRenderer.setDefaultLabel(defaultLabel);
  }

  /**
   * Sets a symbol which is applied to all features with values that do not match any of the values specified in
   * {@link UniqueValueRenderer#getUniqueValues}.
   *
   * @param defaultSymbol the default symbol
   */
  public void setDefaultSymbol(Symbol defaultSymbol) {
    // The core value is set first, then the cache is replaced. This way getDefaultSymbol returns
    // this exact object, or null.
    mCoreUniqueValueRenderer.setDefaultSymbol(defaultSymbol == null ? null : defaultSymbol.getInternal());
    mDefaultSymbol = defaultSymbol;
  }

  /**
   * Defines a value and its symbol for a unique value renderer. The symbol for the observed unique value can be set
   * using the  {@link Symbol} property. Alternate symbols in a stack can be set using the {@code AlternateSymbols}
   * property.
   */
  public static final class UniqueValue implements JsonSerializable {

    /**
     * Maps each core value to its one public wrapper. The callback makes wrappers for core values
     * that have none yet.
     */
    private static final WrapperCache.WrapperCallback<CoreUniqueValue, UniqueValue> WRAPPER_CALLBACK =
        new WrapperCache.WrapperCallback<CoreUniqueValue, UniqueValue>() {
          @Override
          public UniqueValue create(CoreUniqueValue core) {
            return UniqueValue.newWrapper(core);
          }
        };
    private static final WrapperCache<CoreUniqueValue, UniqueValue> WRAPPER_CACHE =
        new WrapperCache<>(WRAPPER_CALLBACK);

    private final CoreUniqueValue mCoreUniqueValue;
    private List<Symbol> mAlternateSymbols;
    private Symbol mSymbol;
    private Map<String, Object> mUnknownJson;
    private Map<String, Object> mUnsupportedJson;
    private CoreVectorList<Object> mValues;

    /**
     * Unique value instances created with the no-arg constructor are not immediately usable. Subsequent method calls
     * to {@code getDescription}, {@code getLabel}, {@code getValues}, etc. are not well defined until the setters for
     * each property are invoked, and in this way complete the definition of the renderer.
     */
    public UniqueValue() {
      this(new CoreUniqueValue(), true);
    }

    /**
     * Only the public constructors pass true and register themselves. Then createFromInternal on
     * their core value returns that same instance. Wrappers made by the cache callback pass false.
     */
    private UniqueValue(CoreUniqueValue coreUniqueValue, boolean cache) {

      mCoreUniqueValue = coreUniqueValue;
      if (cache) {
        WRAPPER_CACHE.register(this, mCoreUniqueValue);
      }
    }

    /**
     * Creates a new unique value renderer UniqueValue object using the provided description, label, symbol and list
     * of comparable values.
     *
     * @param description description to be used in legends
     * @param label       label to be used in legends
     * @param symbol      symbol used when showing a feature that matches one of the unique values
     * @param values      array of values that represent this item in your renderer
     */
    public UniqueValue(String description, String label, Symbol symbol, Iterable<Object> values) {

      // Null values become an empty list and a null symbol becomes null, so the core value never
      // receives a null collection.
      this(new CoreUniqueValue(description, label, (symbol == null ? null : symbol.getInternal()),
              CoreElementMapper.toCoreElements((values == null ? new ArrayList<Object>(0) : values), Object.class)),
          true);

      // Cached so getSymbol returns the caller's object without converting back from the core.
      mSymbol = symbol;
    }

    /**
     * Creates a new unique value renderer UniqueValue object using the provided description, label, symbol, list
     * of comparable values and alternate symbols.
     *
     * @param description      description to be used in legends
     * @param label            label to be used in legends
     * @param symbol           symbol used when showing a feature that matches one of the unique values
     * @param values           array of values that represent this item in your renderer
     * @param alternateSymbols the alternative symbols when showing a feature that matches one of the unique values
     */
    public UniqueValue(String description, String label, Symbol symbol, Iterable<Object> values,
        Iterable<Symbol> alternateSymbols) {

      this(buildCoreUniqueValue(description, label, symbol, values, alternateSymbols), true);
      mSymbol = symbol;
    }

    private static CoreUniqueValue buildCoreUniqueValue(String description, String label, Symbol symbol,
        Iterable<Object> values, Iterable<Symbol> alternateSymbol) {

      // Values are passed through as given. Only a null alternate-symbol iterable is turned into
      // null.
      return new CoreUniqueValue(description, label,
          (symbol == null ? null : symbol.getInternal()),
          CoreElementMapper.toCoreElements(values, Object.class), (alternateSymbol == null ? null
              : CoreElementMapper.toCoreSymbols(alternateSymbol, Symbol.class)));
    }

    /* This method is used as a callback when creating a new wrapper. */
    private static UniqueValue newWrapper(CoreUniqueValue coreUniqueValue) {

      return new UniqueValue(coreUniqueValue, false);
    }

    /**
     * Obtains a public wrapper for an internal unique value instance.
     */
    public static UniqueValue wrapInternal(CoreUniqueValue coreUniqueValue) {

      // Always builds a new, unregistered wrapper without consulting WRAPPER_CACHE. Two calls give
      // two instances. Use createFromInternal to reuse an existing wrapper.
      return newWrapper(coreUniqueValue);
    }

    /**
     * Creates an instance of this class from the given internal representation.  Can be null.
     */
    public static UniqueValue createFromInternal(CoreUniqueValue internalUv) {

      // Null gives null. Otherwise a core value already wrapped returns that wrapper.
      return (internalUv != null ? WRAPPER_CACHE.get(internalUv) : null);
    }

    /**
     * Constructs a UniqueValue object from a JSON string.
     *
     * @param json A json string representation of a UniqueValue object.
     *
     * @return A UniqueValue object.
     */
    public static UniqueValue fromJson(String json) {

      // A null or empty string is rejected before parsing. A parse that yields null gives null.
      ArgumentChecks.checkNotEmpty(json, "json");
      return createFromInternal(CoreUniqueValue.fromJson(json));
    }

    /**
     * Gets a list of alternate symbols used when showing a feature that matches one of the unique values.
     *
     * @return the alternate symbols used when showing a feature that matches one of the unique values.
     */
    public List<Symbol> getAlternateSymbols() {

      // Built once over the internal alternate-symbol vector. No setter replaces it.
      if (mAlternateSymbols == null) {
        mAlternateSymbols = new CoreVectorList<>(mCoreUniqueValue.getAlternateSymbols());
      }

      return mAlternateSymbols;
    }

    /**
     * Gets a description to be used in legends.
     *
     * @return the description
     */
    public String getDescription() {
      return mCoreUniqueValue.getDescription();
    }

    /**
     * Gets the internal representation of this object.
     */
    public CoreUniqueValue getInternal() {
      return mCoreUniqueValue;
    }

    /**
     * Gets a label to be used in legends.
     *
     * @return the label
     */
    public String getLabel() {
      return mCoreUniqueValue.getLabel();
    }

    /**
     * Gets a symbol used when showing a feature that matches one of the unique values.
     *
     * @return the symbol
     */
    public Symbol getSymbol() {
      // Converted once. setSymbol keeps this cache in step.
      if (mSymbol == null) {
        mSymbol = CoreTypeConverter.toSymbol(mCoreUniqueValue.getSymbol());
      }

      return mSymbol;
    }

    @Override
    public Map<String, Object> getUnknownJson() {
      if (mUnknownJson == null) {
        // Wrapped once and made read-only. Callers cannot add or remove entries through this map.
        mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreUniqueValue.getUnknownJSON()));
      }

      return mUnknownJson;
    }

    @Override
    public Map<String, Object> getUnsupportedJson() {
      if (mUnsupportedJson == null) {
        // Same as getUnknownJson: wrapped once and read-only.
        mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreUniqueValue.getUnsupportedJSON()));
      }

      return mUnsupportedJson;
    }

    /**
     * Gets a list of values that represent this item in the UniqueValueRenderer.
     *
     * @return Values that represent this item in the UniqueValueRenderer.
     */
    public List<Object> getValues() {
      // Built once over the internal values vector, and the same instance is returned later.
      if (mValues == null) {
        mValues = new CoreVectorList<>(mCoreUniqueValue.getValues());
      }

      return mValues;
    }

    /**
     * Sets a description to be used in legends.
     *
     * @param description the description
     */
    public void setDescription(String description) {
      mCoreUniqueValue.setDescription(description);
    }

    /**
     * Sets a label to be used in legends.
     *
     * @param label the label
     */
    public void setLabel(String label) {
      mCoreUniqueValue.setLabel(label);
    }

    /**
     * Sets a symbol used when showing a feature that matches one of the unique values.
     *
     * @param symbol the symbol
     */
    public void setSymbol(Symbol symbol) {

      // The core value is set first, then the cache. A null symbol clears both.
      mCoreUniqueValue.setSymbol((symbol == null ? null : symbol.getInternal()));
      mSymbol = symbol;
    }

    @Override
    public String toJson() {
      return mCoreUniqueValue.toJSON();
    }

  }

}
