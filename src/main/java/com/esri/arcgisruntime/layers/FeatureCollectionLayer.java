package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.mapping.Item;

import java.util.List;

/**
 * A layer of feature collection which contains one or more tables of features.
 */
public final class FeatureCollectionLayer extends Layer {

    /**
     * Declared above WRAPPER_CACHE on purpose. Static fields initialize in source order, and the
     * cache is constructed with this callback.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreFeatureCollectionLayer, FeatureCollectionLayer>
            WRAPPER_CALLBACK =
            new InternalWrapperCache.WrapperCallback<CoreFeatureCollectionLayer, FeatureCollectionLayer>() {
                @Override
                public FeatureCollectionLayer create(CoreFeatureCollectionLayer coreFeatureCollectionLayer) {
                    return new FeatureCollectionLayer(coreFeatureCollectionLayer, false);
                }
            };

    private static final InternalWrapperCache<CoreFeatureCollectionLayer, FeatureCollectionLayer> WRAPPER_CACHE =
            new InternalWrapperCache<>(WRAPPER_CALLBACK);
    private final CoreFeatureCollectionLayer mCoreFeatureCollectionLayer;
    /**
     * Filled on the first getLayers call and reused afterwards.
     */
    private List<FeatureLayer> mLayers;
    private FeatureCollection mFeatureCollection;

    /**
     * Constructs a feature collection layer with the specified feature collection.
     *
     * @param featureCollection feature collection from which the layer is constructed
     */
    public FeatureCollectionLayer(FeatureCollection featureCollection) {
        this(createCoreFromCollection(featureCollection), true);
        // Overwrites the collection the private constructor already looked up from the core, so
        // getFeatureCollection returns the caller's object.
        mFeatureCollection = featureCollection;
    }

    /**
     * Internal constructor that will be called from others CTORs once the core element is created.
     *
     * @param coreFeatureCollectionLayer ArcGISCore underlying the FeatureCollectionLayer
     */
    private FeatureCollectionLayer(CoreFeatureCollectionLayer coreFeatureCollectionLayer, boolean cache) {
        super(coreFeatureCollectionLayer);
        mCoreFeatureCollectionLayer = coreFeatureCollectionLayer;
        // True only from the public constructor. The WRAPPER_CALLBACK path passes false.
        if (cache) {
            WRAPPER_CACHE.a(this, coreFeatureCollectionLayer);
        }
        // Reads the collection from the core at construction. This must follow the assignment of
        // mCoreFeatureCollectionLayer, which getFeatureCollection uses. The class is final, so no
        // override can run here before construction finishes.
        getFeatureCollection();
    }

    /**
     * Gets the core of a FeatureCollectionLayer built from the provided feature collection.
     *
     * @param featureCollection feature collection of the feature collection layer.
     * @return the core of a FeatureCollectionLayer built from the provided feature collection.
     */
    private static CoreFeatureCollectionLayer createCoreFromCollection(FeatureCollection featureCollection) {
        ArgumentChecks.b(featureCollection, "featureCollection");
        return new CoreFeatureCollectionLayer(featureCollection.getInternal());
    }

    /**
     * Retrieves a FeatureCollectionLayer from the WRAPPER_CACHE or creates a new instance of it
     * basing on the feature collection layer source type and the WRAPPER_CALLBACK set to the
     * WRAPPER_CACHE.
     *
     * @param coreFeatureCollectionLayer the CoreFeatureCollectionLayer to pick up to create or
     *                                   retrieve the FeatureCollectionLayer.
     * @return an implementation of FeatureCollectionLayer created from coreFeatureCollectionLayer
     * source type and cached in WRAPPER_CACHE or null.
     */
    public static FeatureCollectionLayer createFromInternal(CoreFeatureCollectionLayer
                                                                    coreFeatureCollectionLayer) {
        return coreFeatureCollectionLayer != null ? WRAPPER_CACHE.a(coreFeatureCollectionLayer) : null;
    }

    /**
     * Creates a copy of this layer.
     *
     * @return the copy
     */
    public FeatureCollectionLayer copy() {
        // The copy wraps a cloned core. This wrapper's collection and layer list are not handed
        // over. Returns null if clone() returns null.
        return createFromInternal((CoreFeatureCollectionLayer) mCoreFeatureCollectionLayer.clone());
    }

    /**
     * Gets the feature collection underlying this layer.
     *
     * @return the feature collection
     */
    public FeatureCollection getFeatureCollection() {
        // Looked up from the core while still null. After that, the same object is returned.
        if (mFeatureCollection == null) {
            mFeatureCollection = FeatureCollection.createFromInternal(mCoreFeatureCollectionLayer.F());
        }
        return mFeatureCollection;
    }

    /**
     * @see Layer#getInternal()
     */
    @Override
    public CoreFeatureCollectionLayer getInternal() {
        return mCoreFeatureCollectionLayer;
    }

    /**
     * @see Layer#getItem()
     */
    @Override
    public Item getItem() {
        // The item comes from the feature collection, not from Layer's mItem. Returns null when
        // there is no collection.
        FeatureCollection featureCollection = getFeatureCollection();
        return featureCollection != null ? featureCollection.getItem() : null;
    }

    /**
     * Gets the list of sub-layers in this layer.
     *
     * @return the list of sub-layers
     */
    public List<FeatureLayer> getLayers() {
        if (mLayers == null) {
            // Converted once. Later calls return the same list object.
            mLayers = ResultListConverter.a(mCoreFeatureCollectionLayer.getLayers());
        }
        return mLayers;
    }

    /**
     * @see Layer#onRequestRequired(CoreRequest)
     */
    @Override
    public void onRequestRequired(CoreRequest coreRequest) {
        // Like EncLayer, passes an AuthChallengeInfo built from the request alone rather than the
        // layer itself.
        final AuthChallengeInfo challengeInfo = new AuthChallengeInfo(coreRequest.q(), null, null);
        mRequestHandler.submit(coreRequest, challengeInfo);
    }
}
