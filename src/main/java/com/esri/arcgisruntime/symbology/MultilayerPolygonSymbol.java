package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolygonSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

import callbacks.WrapperCallbacks;

/**
 * A symbol for polygon graphics composed of one or more symbol layers.
 */
public final class MultilayerPolygonSymbol extends MultilayerSymbol {

    /**
     * Set in the static block below. Java runs that block when the class is initialised, before
     * any constructor, so WRAPPER_CACHE is never null in the constructor.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol> WRAPPER_CALLBACK;
    private static final InternalWrapperCache<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol> WRAPPER_CACHE;
    private final CoreMultilayerPolygonSymbol mCoreMultilayerPolygonSymbol;

	/**
	 * Initialize the internal core and set the wrapper cache.
	 *
	 * @param core       the CoreMultilayerPolygonSymbol
	 * @param cacheToSet set to true if the wrapper cache should be updated
	 */
    private MultilayerPolygonSymbol(CoreMultilayerPolygonSymbol core, boolean cacheToSet) {
        super(core);
        mCoreMultilayerPolygonSymbol = core;
        // The public constructors pass true so the new wrapper is put into the cache under its
        // core. createWrapper passes false.
        if (cacheToSet) {
            // Put this wrapper into the InternalWrapperCache.
            WRAPPER_CACHE.put(this, core);
        }
    }

	/**
	 * Constructs a MultilayerPolygonSymbol from the given symbol layers.
	 *
	 * @param symbolLayers the symbol layers to use in this MultilayerPolygonSymbol
	 */
    public MultilayerPolygonSymbol(Iterable<SymbolLayer> symbolLayers) {
        // createCoreSymbol runs before the wrapper exists, so a null symbolLayers fails before
        // anything is cached.
        this(createCoreSymbol(symbolLayers), true);
    }

	/**
	 * Constructs a MultilayerPolygonSymbol from the given symbol layers and
	 * symbol reference properties.
	 *
	 * @param symbolLayers        the symbol layers to use in the multilayer symbol
	 * @param referenceProperties the reference properties of the symbol, may be null
	 */
    public MultilayerPolygonSymbol(Iterable<SymbolLayer> symbolLayers, SymbolReferenceProperties referenceProperties) {
        // A null referenceProperties gives the core a null reference, not a default.
        this(createCoreSymbolWithProperties(symbolLayers, referenceProperties), true);
    }

    static {
        // The cache is built from the callback, so the callback must be assigned first.
        WRAPPER_CALLBACK = WrapperCallbacks.wrapperCallback;
        WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);
    }

    /**
	 * Create a CoreMultilayerPolygonSymbol from an iterable object of symbol layers.
     * @param symbolLayers the list of symbol layers
     * @return the core object from the symbol layer list
     */
    private static CoreMultilayerPolygonSymbol createCoreSymbol(Iterable<SymbolLayer> symbolLayers) {
        ArgumentChecks.checkNotNull(symbolLayers, "symbolLayers");
        return new CoreMultilayerPolygonSymbol(CoreElementMapper.toCoreList(symbolLayers, SymbolLayer.class));
    }

	/**
	 * Create a CoreMultilayerPolygonSymbol from an iterable object of symbol layers and a
	 * symbol reference property.
	 *
	 * @param symbolLayers the list of symbol layers
	 * @param referenceProperties the reference properties of the symbol, may be null
	 * @return the core object from the symbol layer list
	 */
	private static CoreMultilayerPolygonSymbol createCoreSymbolWithProperties(Iterable<SymbolLayer> symbolLayers, SymbolReferenceProperties referenceProperties) {
		ArgumentChecks.checkNotNull(symbolLayers, "symbolLayers");
		return new CoreMultilayerPolygonSymbol(CoreElementMapper.toCoreList(symbolLayers, SymbolLayer.class),
				(referenceProperties == null) ? null : referenceProperties.getInternal());
	}

	/**
	 * Create a MultilayerPolygonSymbol wrapper from the internal core object.
     * @param core the CoreMultilayerPolygonSymbol
     * @return the wrapper object
     */
    private static MultilayerPolygonSymbol createWrapper(CoreMultilayerPolygonSymbol core) {
        // This wrapper is not put into the cache.
        return new MultilayerPolygonSymbol(core, false);
    }

	/**
	 * Creates a wrapper from a core object without registering it in the wrapper cache.
	 *
	 * @param core CoreMultilayerPolygonSymbol
	 * @return MultilayerPolygonSymbol
	 */
	public static MultilayerPolygonSymbol wrapInternal(CoreMultilayerPolygonSymbol core) {
		// Each call builds a new wrapper, so two calls with the same core give two different
		// objects.
		return createWrapper(core);
	}

	/**
	 * Returns the wrapper object for the given core object from the wrapper
	 * cache, or null if the core object is null.
	 *
	 * @param core MultilayerPolygonSymbol core object
	 * @return MultilayerPolygonSymbol Java wrapper object
	 */
	public static MultilayerPolygonSymbol createFromInternal(CoreMultilayerPolygonSymbol core) {
        // A null core returns null without reaching the cache.
        if (core != null) {
            return WRAPPER_CACHE.get(core);
        }
        return null;
    }

    @Override
    public CoreMultilayerPolygonSymbol getInternal() {
        // Returns the same core object given to super, typed as the polygon core.
        return mCoreMultilayerPolygonSymbol;
    }
}
