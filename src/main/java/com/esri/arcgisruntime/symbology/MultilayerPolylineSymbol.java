package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreMultilayerPolylineSymbol;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;

import callbacks.PolylineCallbacks;

/**
 * A symbol for polyline graphics composed of one or more symbol layers.
 */
public final class MultilayerPolylineSymbol extends MultilayerSymbol {

    /**
     * Set in the static block below. Java runs that block when the class is initialised, before
     * any constructor, so WRAPPER_CACHE is never null in the constructor.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol> WRAPPER_CALLBACK;
    private static final InternalWrapperCache<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol> WRAPPER_CACHE;
    private final CoreMultilayerPolylineSymbol mCoreMultilayerPolylineSymbol;

	/**
	 * Initialize the internal core and set the wrapper cache.
	 *
	 * @param core       the CoreMultilayerPolylineSymbol
	 * @param cacheToSet set to true if the wrapper cache should be updated
	 */
    private MultilayerPolylineSymbol(CoreMultilayerPolylineSymbol core, boolean cacheToSet) {
        super(core);
        mCoreMultilayerPolylineSymbol = core;
        // The public constructors pass true so the new wrapper is put into the cache under its
        // core. createWrapper passes false.
        if (cacheToSet) {
            // Put this wrapper into the InternalWrapperCache.
            WRAPPER_CACHE.put(this, core);
        }
    }

	/**
	 * Constructs a MultilayerPolylineSymbol from the given symbol layers.
	 *
	 * @param symbolLayers the symbol layers to use in this MultilayerPolylineSymbol
	 */
    public MultilayerPolylineSymbol(Iterable<SymbolLayer> symbolLayers) {
        // createCoreSymbol runs before the wrapper exists, so a null symbolLayers fails before
        // anything is cached.
        this(createCoreSymbol(symbolLayers), true);
    }

	/**
	 * Constructs a MultilayerPolylineSymbol from the given symbol layers and
	 * symbol reference properties.
	 *
	 * @param symbolLayers        the symbol layers to use in the multilayer symbol
	 * @param referenceProperties the reference properties of the symbol, may be null
	 */
    public MultilayerPolylineSymbol(Iterable<SymbolLayer> symbolLayers, SymbolReferenceProperties referenceProperties) {
        // A null referenceProperties gives the core a null reference, not a default.
        this(createCoreSymbolWithProperties(symbolLayers, referenceProperties), true);
    }

	static {
        // The cache is built from the callback, so the callback must be assigned first.
        WRAPPER_CALLBACK = PolylineCallbacks.wrapperCallback;
        WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);
    }

	/**
	 * Create a CoreMultilayerPolylineSymbol from an iterable object of symbol layers.
     * @param symbolLayers the list of symbol layers
     * @return the core object from the symbol layer list
     */
    private static CoreMultilayerPolylineSymbol createCoreSymbol(Iterable<SymbolLayer> symbolLayers) {
        ArgumentChecks.checkNotNull(symbolLayers, "symbolLayers");
        return new CoreMultilayerPolylineSymbol(CoreElementMapper.toCoreList(symbolLayers, SymbolLayer.class));
    }

	/**
	 * Create a CoreMultilayerPolylineSymbol from an iterable object of symbol layers and a
	 * symbol reference property.
	 *
	 * @param symbolLayers the list of symbol layers
	 * @param referenceProperties the reference properties of the symbol, may be null
	 * @return the core object from the symbol layer list
	 */
	private static CoreMultilayerPolylineSymbol createCoreSymbolWithProperties(Iterable<SymbolLayer> symbolLayers, SymbolReferenceProperties referenceProperties) {
		ArgumentChecks.checkNotNull(symbolLayers, "symbolLayers");
		return new CoreMultilayerPolylineSymbol(CoreElementMapper.toCoreList(symbolLayers, SymbolLayer.class),
				(referenceProperties == null) ? null : referenceProperties.getInternal());
	}

	/**
	 * Create a MultilayerPolylineSymbol from the internal core object.
     * @param core the CoreMultilayerPolylineSymbol
     * @return the wrapper object
     */
    private static MultilayerPolylineSymbol createWrapper(CoreMultilayerPolylineSymbol core) {
        // This wrapper is not put into the cache.
        return new MultilayerPolylineSymbol(core, false);
    }

	/**
	 * Creates a wrapper from a core object without registering it in the wrapper cache.
	 *
	 * @param core CoreMultilayerPolylineSymbol
	 * @return MultilayerPolylineSymbol
	 */
	public static MultilayerPolylineSymbol wrapInternal(CoreMultilayerPolylineSymbol core) {
		// Each call builds a new wrapper, so two calls with the same core give two different
		// objects.
		return createWrapper(core);
	}

	/**
	 * Returns the wrapper object for the given core object from the wrapper
	 * cache, or null if the core object is null.
	 *
	 * @param core MultilayerPolylineSymbol core object
	 * @return MultilayerPolylineSymbol Java wrapper object
	 */
	public static MultilayerPolylineSymbol createFromInternal(CoreMultilayerPolylineSymbol core) {
        // A null core returns null without reaching the cache.
        if (core != null) {
            return WRAPPER_CACHE.get(core);
        }
        return null;
    }

    @Override
    public CoreMultilayerPolylineSymbol getInternal() {
        return mCoreMultilayerPolylineSymbol;
    }

	/** Gets the line width.
	 * @return The line width.
	 */
	public float getWidth() {
        // Reads the value straight from the core on every call. Nothing is cached here.
        return mCoreMultilayerPolylineSymbol.getWidth();
    }

	/** Sets the line width.
	 * @param width The line width.
	 */
	public void setWidth(float width) {
        // NaN and infinite widths are rejected here, before they reach the core. Finite values are
        // not range-checked at this level.
        ArgumentChecks.checkFinite(width, "width");
        mCoreMultilayerPolylineSymbol.setWidth(width);
    }
}
