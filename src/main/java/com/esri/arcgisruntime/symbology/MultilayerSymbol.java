package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.internal.jni.CoreMultilayerSymbol;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;

import java.util.List;

/**
 * A symbol for geometry graphics that is composed of one or more symbol layers.
 */
public class MultilayerSymbol extends Symbol {

    private final CoreMultilayerSymbol mCoreMultiLayerSymbol;
    /**
     * Cached wrapper. It is filled on first get and replaced by setReferenceProperties.
     */
    private SymbolReferenceProperties mReferenceProperties;
	private List<SymbolLayer> mSymbolLayers;

	/**
	 * Creates the symbol around the given core object.
	 *
	 * @param core CoreMultilayerSymbol
	 */
	public MultilayerSymbol(CoreMultilayerSymbol core) {
		super(core);
		mCoreMultiLayerSymbol = core;
	}

	/** Gets the color of the symbol. The color is specified as an int, using
	 * <code>android.graphics.Color</code>.
	 *
	 * @return The color of the symbol encoded as an int.
	 */
	public int getColor() {
		return CoreTypeConverter.fromCoreColor(mCoreMultiLayerSymbol.getColor());
	}

    @Override
    public CoreMultilayerSymbol getInternal() {
        return mCoreMultiLayerSymbol;
    }

	/**
	 * Returns symbol properties associated with this symbol.
	 *
	 * @return returns an object with properties associated with this symbol
	 */
	public SymbolReferenceProperties getReferenceProperties() {
		// Lazy fetch this from the core.
		if (mReferenceProperties == null) {
			// If this gives null, the field stays null and the next call asks the core again.
			mReferenceProperties = SymbolReferenceProperties.createFromInternal(mCoreMultiLayerSymbol.getReferenceProperties());
		}
		return mReferenceProperties;
	}

	/** Gets the symbol layers used to draw this symbol.
	 *
	 * @return the symbol layers used to draw this symbol
	 */
	public List<SymbolLayer> getSymbolLayers() {
		if (mSymbolLayers == null) {
			// The list is built once. Every later call returns the same instance.
			mSymbolLayers = new CoreVectorList<>(mCoreMultiLayerSymbol.getSymbolLayers());
		}
		return mSymbolLayers;
	}

	/** Sets the color of the symbol. The color is specified as an int, using
	 * <code>android.graphics.Color</code>.
	 *
	 * @param color the color of the symbol encoded as an int.
	 */
	public void setColor(int color) {
		mCoreMultiLayerSymbol.setColor(CoreTypeConverter.toCoreColor(color));
	}

	/**
	 * Sets symbol properties for this symbol.
	 *
	 * @param referenceProperties an object with properties associated with this symbol, may be null
	 */
	public void setReferenceProperties(SymbolReferenceProperties referenceProperties) {
		// The field and the core are updated together, so the getter returns this object without
		// asking the core. Passing null clears both, and the next get asks the core again.
		mReferenceProperties = referenceProperties;
		mCoreMultiLayerSymbol.setReferenceProperties((referenceProperties == null) ? null : referenceProperties.getInternal());
	}
}
