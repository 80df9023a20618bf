package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapParametersKey;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

/**
 * The key that identifies a unique configuration of input parameters for generating offline map data.
 */
public final class OfflineMapParametersKey {

    /**
     * Converted from the core key type by getType on each call.
     */
    public enum Type {
        GENERATE_GEODATABASE,
        EXPORT_VECTOR_TILES,
        EXPORT_TILE_CACHE,
        UNKNOWN
    }

    /**
     * Equality and hashing both delegate to this core key.
     */
    private final CoreOfflineMapParametersKey mCoreOfflineMapParametersKey;

    /**
     * Creates a key from a service feature table.
     *
     * @param serviceFeatureTable the service feature table used to initialize the key
     */
    public OfflineMapParametersKey(ServiceFeatureTable serviceFeatureTable) {
        // Rejected before getInternal() is called, so a null fails with the argument name.
        ArgumentChecks.checkNotNull(serviceFeatureTable, "serviceFeatureTable");
        mCoreOfflineMapParametersKey = new CoreOfflineMapParametersKey(serviceFeatureTable.getInternal());
    }

    private OfflineMapParametersKey(CoreOfflineMapParametersKey coreOfflineMapParametersKey) {
        mCoreOfflineMapParametersKey = coreOfflineMapParametersKey;
    }

    /**
     * Creates a key from a layer.
     *
     * @param layer the layer used to initialize the key
     */
    public OfflineMapParametersKey(Layer layer) {
        ArgumentChecks.checkNotNull(layer, "layer");
        mCoreOfflineMapParametersKey = new CoreOfflineMapParametersKey(layer.getInternal());
    }

    /**
     * Creates a key from a {@link UtilityNetwork}.
     *
     * @param utilityNetwork the utility network used to initialize the key
     */
    public OfflineMapParametersKey(UtilityNetwork utilityNetwork) {
        // The null check must run before this(...), so it sits in a static helper.
        this(createCoreKey(utilityNetwork));
    }

    private static CoreOfflineMapParametersKey createCoreKey(UtilityNetwork utilityNetwork) {
        ArgumentChecks.checkNotNull(utilityNetwork, "utilityNetwork");
        return new CoreOfflineMapParametersKey(utilityNetwork.getInternal());
    }

    public static OfflineMapParametersKey createFromInternal(CoreOfflineMapParametersKey coreOfflineMapParametersKey) {
        // A null core key yields null rather than an empty wrapper.
        return coreOfflineMapParametersKey != null ? new OfflineMapParametersKey(coreOfflineMapParametersKey) : null;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        // instanceof is false for null and for other types, so both give false.
        if (object instanceof OfflineMapParametersKey) {
            OfflineMapParametersKey other = (OfflineMapParametersKey) object;
            // The core decides equality, so two separate wrappers around matching core keys are
            // equal and can serve as the same map key.
            result = mCoreOfflineMapParametersKey.isEqualTo(other.mCoreOfflineMapParametersKey);
        }
        return result;
    }

    public CoreOfflineMapParametersKey getInternal() {
        return mCoreOfflineMapParametersKey;
    }

    /**
     * Returns the URL of the service associated with the key.
     *
     * @return the service URL of the key
     */
    public String getServiceUrl() {
        return mCoreOfflineMapParametersKey.getServiceUrl();
    }

    /**
     * Returns the type that indicates what kind of offline map generation task should be used with the key.
     *
     * @return the type of the key
     */
    public Type getType() {
        return CoreTypeConverter.convert(mCoreOfflineMapParametersKey.getType());
    }

    @Override
    public int hashCode() {
        // The long hash is cast to int, which keeps only its low 32 bits; for example
        // 0x1_0000_0005L becomes 5.
        return (int) mCoreOfflineMapParametersKey.getHash();
    }
}
