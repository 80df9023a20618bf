package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPointSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A 2D symbol drawn with one or more symbol layers.
 */
public final class MultilayerPointSymbol extends MultilayerSymbol {

  /**
   * Cache misses are built through createFromInternalUncached, which passes useCache false, so
   * building a wrapper never calls register.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreMultilayerPointSymbol, MultilayerPointSymbol> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreMultilayerPointSymbol, MultilayerPointSymbol>() {
    @Override
    public MultilayerPointSymbol create(CoreMultilayerPointSymbol core) {
      return MultilayerPointSymbol.createFromInternalUncached(core);
    }
  };
  /**
   * Maps core symbols to wrappers. Instances from the public constructors are registered, and
   * createFromInternal looks them up.
   */
  private static final InternalWrapperCache<CoreMultilayerPointSymbol, MultilayerPointSymbol> WRAPPER_CACHE = new InternalWrapperCache<>(
      WRAPPER_CALLBACK);

  /**
   * Static so the null check runs before super(...). The layers are mapped to core elements
   * through SymbolLayer.class.
   */
  private static CoreMultilayerPointSymbol createCoreSymbol(Iterable<SymbolLayer> symbolLayers) {
    ArgumentChecks.requireNonNull(symbolLayers, "symbolLayers");
    return new CoreMultilayerPointSymbol(CoreElementMapper.map(symbolLayers, SymbolLayer.class));
  }

  private static CoreMultilayerPointSymbol createCoreSymbolWithProperties(Iterable<SymbolLayer> symbolLayers,
      SymbolReferenceProperties referenceProperties) {
    ArgumentChecks.requireNonNull(symbolLayers, "symbolLayers");
    // Null properties are passed on as a null core argument.
    return new CoreMultilayerPointSymbol(CoreElementMapper.map(symbolLayers, SymbolLayer.class),
        referenceProperties == null ? null : referenceProperties.getInternal());

  }

  private static MultilayerPointSymbol wrapCoreSymbol(CoreMultilayerPointSymbol coreMultilayerPointSymbol) {
    // The false flag keeps wrappers built for the cache from registering themselves a second time.
    return new MultilayerPointSymbol(coreMultilayerPointSymbol, false);
  }

  private final CoreMultilayerPointSymbol mCoreMultilayerPointSymbol;

  /**
   * Constructs a MultilayerPointSymbol with a list of symbol layer objects.
   *
   * @param symbolLayers graphic layer symbols.
   * @throws NullPointerException if symbolLayers is null.
   */
  public MultilayerPointSymbol(Iterable<SymbolLayer> symbolLayers) {
    // Passes true so this instance is registered. A later createFromInternal for the same core
    // object can then go through the cache instead of a fresh wrapper.
    this(createCoreSymbol(symbolLayers), true);
  }

  /**
   * Constructs a Multilayer Point Symbol with a list of symbol layer objects and explicit symbol reference
   * properties.
   *
   * @param symbolLayers the list of symbol layers to be included in this symbol
   * @param properties the properties, may be null
   * @throws NullPointerException if symbolLayers is null.
   */
  public MultilayerPointSymbol(Iterable<SymbolLayer> symbolLayers, SymbolReferenceProperties properties) {
    this(createCoreSymbolWithProperties(symbolLayers, properties), true);
  }

  /**
   * Constructs a MultilayerPointSymbol object. Controls whether or not the new instance is registered in the
   * wrapper cache.
   *
   * @param coreMultilayerPointSymbol internal multilayer point symbol
   * @param useCache whether to register the instance in the cache.
   */
  private MultilayerPointSymbol(CoreMultilayerPointSymbol coreMultilayerPointSymbol, boolean useCache) {
    super(coreMultilayerPointSymbol);
    mCoreMultilayerPointSymbol = coreMultilayerPointSymbol;
    // Only the public constructors pass true; createFromInternalUncached passes false.
    if (useCache) {
      WRAPPER_CACHE.register(this, coreMultilayerPointSymbol);
    }
  }

  /**
   * Creates a new instance of MultilayerPointSymbol using the internal Object.
   * The new instance is not registered in the wrapper cache.
   *
   * @param coreMultilayerPointSymbol internal multilayer point symbol from which to create a new instance.
   * @return created multilayer point symbol.
   */
  public static MultilayerPointSymbol createFromInternalUncached(CoreMultilayerPointSymbol coreMultilayerPointSymbol) {
    return wrapCoreSymbol(coreMultilayerPointSymbol);
  }

  /**
   * Creates a new instance of MultilayerPointSymbol using the internal Object.
   *
   * @param coreMultilayerPointSymbol internal multilayer point symbol from which to create a new instance.
   * @return created multilayer point symbol, or null if the internal object is null.
   */
  public static MultilayerPointSymbol createFromInternal(CoreMultilayerPointSymbol coreMultilayerPointSymbol) {
    if (coreMultilayerPointSymbol != null) {
      // Null in gives null out. Otherwise the cache supplies the wrapper, calling WRAPPER_CALLBACK
      // to build one when needed.
      return WRAPPER_CACHE.get(coreMultilayerPointSymbol);
    } else {
      return null;
    }
  }

  /**
   * Gets the angle in which the multi layer point symbol is rotated.
   *
   * @return symbol rotation angle.
   */
  public float getAngle() {
    return mCoreMultilayerPointSymbol.getAngle();
  }

  /**
   * Gets the angle alignment of the symbol.
   *
   * @return angle alignment of the symbol.
   */
  public MarkerSymbol.AngleAlignment getAngleAlignment() {
    return CoreTypeConverter.toAngleAlignment(mCoreMultilayerPointSymbol.getAngleAlignment());
  }

  @Override
  public CoreMultilayerPointSymbol getInternal() {
    return mCoreMultilayerPointSymbol;
  }

  /**
   * Gets the size of the multi layer point symbol.
   *
   * @return symbol size.
   */
  public float getSize() {
    return mCoreMultilayerPointSymbol.getSize();
  }

  /**
   * Sets the angle in which the multi layer point symbol is rotated.
   *
   * @param angle symbol rotation angle.
   */
  public void setAngle(float angle) {
    // The angle is passed to the core unchecked; NaN and infinities are accepted here.
    mCoreMultilayerPointSymbol.setAngle(angle);
  }

  /**
   * Sets the angle alignment of the symbol.
   *
   * @param angleAlignment angle alignment of the symbol.
   * @throws NullPointerException if angleAlignment is null.
   */
  public void setAngleAlignment(MarkerSymbol.AngleAlignment angleAlignment) {
    ArgumentChecks.requireNonNull(angleAlignment, "angleAlignment");
    mCoreMultilayerPointSymbol.setAngleAlignment(CoreTypeConverter.toCoreAngleAlignment(angleAlignment));
  }

  /**
   * Sets the size of the multi layer point symbol.
   *
   * @param size symbol size.
   */
  public void setSize(float size) {
    // Only NaN and infinities are rejected, so zero and negative sizes reach the core.
    ArgumentChecks.requireFinite(size, "size");
    mCoreMultilayerPointSymbol.setSize(size);
  }
}
