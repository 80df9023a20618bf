package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.hydrography.EncCell;
import com.esri.arcgisruntime.hydrography.EncFeature;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreENCLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * A layer built on an {@link EncCell}, whose ENC features can be selected.
 */
public final class EncLayer extends Layer {

    /**
     * Declared above WRAPPER_CACHE, which receives it during static initialization. Reversing the
     * two would pass null.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreENCLayer, EncLayer> WRAPPER_CALLBACK =
        new InternalWrapperCache.WrapperCallback<CoreENCLayer, EncLayer>() {
            @Override
            public EncLayer create(CoreENCLayer coreEncLayer) {
                return new EncLayer(coreEncLayer, false);
            }
        };

    private static final InternalWrapperCache<CoreENCLayer, EncLayer> WRAPPER_CACHE =
        new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private final CoreENCLayer mCoreENCLayer;
    /**
     * Set by the public constructor only after the private one returns. Wrappers built through the
     * callback leave it null until getCell.
     */
    private EncCell mEncCell;

    /**
     * Constructs an ENC layer with the specified ENC cell.
     *
     * @param encCell ENC cell
     */
    public EncLayer(EncCell encCell) {
        this(createCoreFromCell(encCell), true);
        // Keeps the caller's cell, so getCell returns that same object instead of converting the
        // core's cell.
        mEncCell = encCell;
    }

    /**
     * Internal constructor that will be called from others constructors once the core element is created.
     *
     * @param coreEncLayer ArcGISCore underlying the EncLayer
     */
    private EncLayer(CoreENCLayer coreEncLayer, boolean cache) {
        super(coreEncLayer);
        mCoreENCLayer = coreEncLayer;
        // True only from the public constructor. WRAPPER_CALLBACK passes false.
        if (cache) {
            WRAPPER_CACHE.a(this, coreEncLayer);
        }
    }

    /**
     * Gets the core of an EncLayer built from the provided cell.
     *
     * @param encCell encCell of the ENC datasets
     * @return the core of a EncLayer built from the provided cell
     */
    private static CoreENCLayer createCoreFromCell(EncCell encCell) {
        ArgumentChecks.b(encCell, "encCell");
        return new CoreENCLayer(encCell.getInternal());
    }

    /**
     * Retrieves an EncLayer from the WRAPPER_CACHE or creates a new instance of it
     * basing on the model layer source type and the WRAPPER_CALLBACK set to the WRAPPER_CACHE.
     *
     * @param coreEncLayer the CoreEncLayer to pick up to create or retrieve the EncLayer
     * @return an implementation of EncLayer created from coreEncLayer source type and cached in
     *      WRAPPER_CACHE or null
     */
    public static EncLayer createFromInternal(CoreENCLayer coreEncLayer) {
        return coreEncLayer != null ? WRAPPER_CACHE.a(coreEncLayer) : null;
    }

    /**
     * Clears selected features.
     */
    public void clearSelection() {
        mCoreENCLayer.clearSelection();
    }

    /**
     * Gets ENC cell.
     *
     * @return ENC cell
     */
    public EncCell getCell() {
        // Looked up from the core once and then reused. If the conversion yields null, the lookup
        // repeats on the next call.
        if (mEncCell == null) {
            mEncCell = EncCell.createFromInternal(mCoreENCLayer.getCell());
        }
        return mEncCell;
    }

    /**
     * @see Layer#getInternal()
     */
    @Override
    public CoreENCLayer getInternal() {
        return mCoreENCLayer;
    }

    /**
     * @see Layer#onRequestRequired(CoreRequest)
     */
    @Override
    public void onRequestRequired(CoreRequest coreRequest) {
        // Only the request's own value goes into the challenge info. The other two arguments are
        // null.
        final AuthChallengeInfo challengeInfo = new AuthChallengeInfo(coreRequest.q(), null, null);
        mRequestHandler.submit(coreRequest, challengeInfo);
    }

    /**
     * Selects the specified feature, adding it to any features currently in the selection.
     *
     * @param encFeature ENC feature to select
     */
    public void selectFeature(EncFeature encFeature) {
        ArgumentChecks.b(encFeature, "encFeature");
        mCoreENCLayer.selectFeature(encFeature.getInternal());
    }
}
