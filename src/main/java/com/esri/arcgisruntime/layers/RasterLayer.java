package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.arcgisservices.TimeAwareDelegate;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreRasterLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.raster.Raster;
import com.esri.arcgisruntime.raster.RasterRenderer;

/**
 * A layer that allows raster data to be rendered and displayed in a map or scene view.
 */
public final class RasterLayer extends ImageAdjustmentLayer implements TimeAware {

    private static final InternalWrapperCache.WrapperCallback<CoreRasterLayer, RasterLayer> WRAPPER_CALLBACK =
            new InternalWrapperCache.WrapperCallback<CoreRasterLayer, RasterLayer>() {
                @Override
                public RasterLayer create(CoreRasterLayer coreLayer) {
                    // Cache-created wrappers take their raster from the core layer and a null
                    // portal item, so the item is read from the core layer too. They are not
                    // registered again.
                    return new RasterLayer(
                            coreLayer, CoreTypeConverter.convert(coreLayer.getRaster()), null, false);
                }
            };

    private static final InternalWrapperCache<CoreRasterLayer, RasterLayer> WRAPPER_CACHE =
            new InternalWrapperCache<>(WRAPPER_CALLBACK);

    private final CoreRasterLayer mCoreRasterLayer;
    private Raster mRaster;
    private RasterRenderer mRasterRenderer;
    private final TimeAwareDelegate mTimeAwareImpl;

    /**
     * Constructor for use in core layer creator.
     *
     * @param coreRasterLayer    the core raster layer to wrap
     * @param raster             the raster source to be visualised by the layer
     * @param portalItem         the portal item of the layer, or {@code null} to take it from the core layer
     * @param registerWrapper    flag to indicate whether or not to register the wrapper in the
     *                           layer cache
     */
    private RasterLayer(CoreRasterLayer coreRasterLayer, Raster raster, PortalItem portalItem, boolean registerWrapper) {
        super(coreRasterLayer);
        mCoreRasterLayer = coreRasterLayer;
        // This is null when built from a portal item. getRaster then fills it from the core layer.
        mRaster = raster;
        if (portalItem == null) {
            mItem = CoreTypeConverter.convert(mCoreRasterLayer.getItem());
        } else {
            mItem = portalItem;
        }

        if (registerWrapper) {
            WRAPPER_CACHE.register(this, coreRasterLayer);
        }
        // All TimeAware calls go through this delegate on the same core layer.
        this.mTimeAwareImpl = new TimeAwareDelegate(this, coreRasterLayer);
    }

    /**
     * Constructs an instance of {@link RasterLayer} with a given raster source.
     *
     * @param raster the raster source for the {@link RasterLayer}
     */
    public RasterLayer(Raster raster) {
        // The given Raster object itself is kept, so getRaster returns it rather than a converted
        // copy.
        this(createCoreLayer(raster), raster, null, true);
    }

    /**
     * Constructs an instance of {@link RasterLayer} from a {@linkplain PortalItem}.
     *
     * @param portalItem the portal item for the {@link RasterLayer}
     */
    public RasterLayer(PortalItem portalItem) {
        this(createCoreLayer(portalItem), null, portalItem, true);
        mItem = portalItem;
    }

    /**
     * Validates parameters and creates an internal {@code Core} Raster layer.
     *
     * @param raster the raster source to render in the Raster layer
     * @return the internal {@code Core} Raster layer
     */
    private static CoreRasterLayer createCoreLayer(Raster raster) {

        // Checked before raster.getInternal() is called on the argument.
        ArgumentChecks.checkNotNull(raster, "raster");
        return new CoreRasterLayer(raster.getInternal());
    }

    /**
     * Validates parameters and creates an internal {@code Core} Raster layer.
     *
     * @param portalItem the portal item for the Raster layer
     * @return the internal {@code Core} Raster layer.
     */
    private static CoreRasterLayer createCoreLayer(PortalItem portalItem) {

        // Checked before portalItem.getInternal() is called on the argument.
        ArgumentChecks.checkNotNull(portalItem, "portalItem");
        return new CoreRasterLayer(portalItem.getInternal());
    }

    /**
     * Gets the {@link RasterLayer} wrapping a given internal {@code Core} raster layer.
     *
     * @param coreRasterLayer the core raster layer
     * @return the wrapping {@link RasterLayer}, or {@code null} if {@code coreRasterLayer} is {@code null}
     */
    public static RasterLayer createFromInternal(CoreRasterLayer coreRasterLayer) {

        RasterLayer rasterLayer = null;
        if (coreRasterLayer != null) {
            // A null core layer gives null. Otherwise the cached wrapper is returned, or one is
            // built through WRAPPER_CALLBACK.
            rasterLayer = WRAPPER_CACHE.get(coreRasterLayer);
        }
        return rasterLayer;
    }

    @Override
    public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener fullTimeExtentChangedListener) {
        mTimeAwareImpl.addFullTimeExtentChangedListener(fullTimeExtentChangedListener);
    }

    /**
     * {@inheritDoc}
     */
    public RasterLayer copy(){

        // The clone is wrapped through the cache, so the copy's Raster is converted from the
        // cloned core layer.
        return createFromInternal((CoreRasterLayer)mCoreRasterLayer.clone());
    }

    @Override
    public TimeExtent getFullTimeExtent() {
        return mTimeAwareImpl.getFullTimeExtent();
    }

    /**
     * Returns the underlying Raster source for this layer.
     *
     * @return the underlying Raster source for this layer.
     */
    public Raster getRaster() {
        // Filled on the first call when no raster was given, as with the PortalItem constructor,
        // and kept after that.
        if (mRaster == null) {
            mRaster = CoreTypeConverter.convert(mCoreRasterLayer.getRaster());
        }
        return mRaster;
    }

    /**
     * Returns the RasterRenderer set on this layer.
     *
     * @return the RasterRenderer used to render the RasterLayer
     */
    public RasterRenderer getRasterRenderer() {
        // Returns only what setRasterRenderer stored on this wrapper. It is null until that is
        // called.
        return mRasterRenderer;
    }

    @Override
    public TimeValue getTimeInterval() {
        return mTimeAwareImpl.getTimeInterval();
    }

    @Override
    public TimeValue getTimeOffset() {
        return mTimeAwareImpl.getTimeOffset();
    }

    @Override
    public boolean isTimeFilteringEnabled() {
        return mTimeAwareImpl.isTimeFilteringEnabled();
    }

    @Override
    public boolean isTimeFilteringSupported() {
        return mTimeAwareImpl.isTimeFilteringSupported();
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void onRequestRequired(CoreRequest coreRequest) {

        // The auth challenge is built from the request URI alone, with both other fields null.
        mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
    }

    @Override
    public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener timeZoneChangedListener) {
        return mTimeAwareImpl.removeFullTimeExtentChangedListener(timeZoneChangedListener);
    }

    @Override
    public void setIsTimeFilteringEnabled(boolean timeFilteringEnabled) {
        mTimeAwareImpl.setIsTimeFilteringEnabled(timeFilteringEnabled);
    }

    /**
     * Applies a RasterRenderer object that determines how to display the RasterLayer.
     *
     * @param rasterRenderer the RasterRenderer object to use to render the RasterLayer, must not be {@code null}
     */
    public void setRasterRenderer(RasterRenderer rasterRenderer) {
        // Null is rejected. The core layer is updated first, so if that call throws, the stored
        // renderer stays unchanged.
        ArgumentChecks.checkNotNull(rasterRenderer, "rasterRenderer");
        mCoreRasterLayer.setRasterRenderer(rasterRenderer.getInternal());
        mRasterRenderer = rasterRenderer;
    }

    @Override
    public void setTimeOffset(TimeValue timeOffset) {
        mTimeAwareImpl.setTimeOffset(timeOffset);
    }
}
