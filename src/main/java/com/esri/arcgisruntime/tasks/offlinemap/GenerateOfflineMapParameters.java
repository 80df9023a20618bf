package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreGenerateOfflineMapParameters;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.tasks.geodatabase.GenerateGeodatabaseParameters;
import com.esri.arcgisruntime.tasks.vectortilecache.EsriVectorTilesDownloadOption;

/**
 * Defines parameters that control the generation of offline maps.
 */
public final class GenerateOfflineMapParameters {

    /**
     * Values of this enum and the two below are stored in the core object and converted through
     * CoreTypeConverter on every get and set.
     */
    public enum DestinationTableRowFilter {
        ALL,
        RELATED_ONLY
    }

    public enum OnlineOnlyServicesOption {
        EXCLUDE,
        INCLUDE,
        USE_AUTHORED_SETTINGS
    }

    public enum ReturnLayerAttachmentOption {
        ALL_LAYERS,
        READ_ONLY_LAYERS,
        EDITABLE_LAYERS,
        NONE
    }

    /**
     * All settings live in this core object; only the area of interest and the item info are also
     * cached as wrappers below.
     */
    private final CoreGenerateOfflineMapParameters mCoreGenerateOfflineMapParameters;
    /**
     * Null until first read or set; afterwards getAreaOfInterest returns this instance, and only
     * setAreaOfInterest replaces it.
     */
    private Geometry mAreaOfInterest;
    /**
     * Null until first read or set; afterwards getItemInfo returns this instance, and only
     * setItemInfo replaces it.
     */
    private OfflineMapItemInfo mOfflineMapItemInfo;

    /**
     * Creates a set of offline map parameters.
     */
    public GenerateOfflineMapParameters() {
        // The default core object supplies the initial values of every setting.
        this(new CoreGenerateOfflineMapParameters());
    }

    /**
     * Creates a set of offline map parameters.
     *
     * @param areaOfInterest extent of the offline map
     * @param minScale       lowest scale, low endpoint of the scale range
     * @param maxScale       highest scale, high endpoint of the scale range
     */
    public GenerateOfflineMapParameters(Geometry areaOfInterest, double minScale, double maxScale) {
        // The check has to run before this(...), which Java requires to be the first statement, so
        // it lives in a static helper.
        this(createCoreParameters(areaOfInterest, minScale, maxScale));
    }

    private static CoreGenerateOfflineMapParameters createCoreParameters(Geometry areaOfInterest, double minScale, double maxScale) {
        // Rejected here so a null fails with the argument name rather than inside getInternal().
        ArgumentChecks.checkNotNull(areaOfInterest, "areaOfInterest");
        return new CoreGenerateOfflineMapParameters(areaOfInterest.getInternal(), minScale, maxScale);
    }

    /**
     * The given core object is used as is, so changes through either this wrapper or the core
     * object act on the same settings.
     */
    private GenerateOfflineMapParameters(CoreGenerateOfflineMapParameters coreGenerateOfflineMapParameters) {
        mCoreGenerateOfflineMapParameters = coreGenerateOfflineMapParameters;
    }

    /**
     * A null core object yields null rather than a wrapper with nothing behind it.
     */
    public static GenerateOfflineMapParameters createFromInternal(CoreGenerateOfflineMapParameters coreGenerateOfflineMapParameters) {
        return coreGenerateOfflineMapParameters != null ? new GenerateOfflineMapParameters(coreGenerateOfflineMapParameters) : null;
    }

    /**
     * Returns the area of interest dictating in which area the offline map will be created.
     *
     * @return area of interest
     */
    public Geometry getAreaOfInterest() {
        // Converted once; later calls return the same Geometry instance.
        if (mAreaOfInterest == null) {
            mAreaOfInterest = CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getAreaOfInterest());
        }
        return mAreaOfInterest;
    }

    public GenerateGeodatabaseParameters.AttachmentSyncDirection getAttachmentSyncDirection() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getAttachmentSyncDirection());
    }

    public DestinationTableRowFilter getDestinationTableRowFilter() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getDestinationTableRowFilter());
    }

    public EsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getEsriVectorTilesDownloadOption());
    }

    public CoreGenerateOfflineMapParameters getInternal() {
        return mCoreGenerateOfflineMapParameters;
    }

    /**
     * Returns the metadata document that specifies an item's title, description and so on when the offline map is saved to a portal.
     *
     * @return item information
     */
    public OfflineMapItemInfo getItemInfo() {
        // If the core has no item info, createFromInternal returns null, nothing is cached and the
        // next call asks again.
        if (mOfflineMapItemInfo == null) {
            mOfflineMapItemInfo = OfflineMapItemInfo.createFromInternal(mCoreGenerateOfflineMapParameters.getItemInfo());
        }
        return mOfflineMapItemInfo;
    }

    /**
     * Returns the highest scale of the scale range used to generate an offline map.
     *
     * @return value specifying the highest scale of a scale range
     */
    public double getMaxScale() {
        // Read straight from the core on every call, with no caching, as are the other plain
        // getters here.
        return mCoreGenerateOfflineMapParameters.getMaxScale();
    }

    /**
     * Returns the lowest scale of the scale range used to generate an offline map.
     *
     * @return value specifying the lowest scale of a scale range
     */
    public double getMinScale() {
        return mCoreGenerateOfflineMapParameters.getMinScale();
    }

    public OnlineOnlyServicesOption getOnlineOnlyServicesOption() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getOnlineOnlyServicesOption());
    }

    public String getReferenceBasemapDirectory() {
        return mCoreGenerateOfflineMapParameters.getReferenceBasemapDirectory();
    }

    public String getReferenceBasemapFilename() {
        return mCoreGenerateOfflineMapParameters.getReferenceBasemapFilename();
    }

    public ReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getReturnLayerAttachmentOption());
    }

    public GenerateOfflineMapUpdateMode getUpdateMode() {
        return CoreTypeConverter.convert(mCoreGenerateOfflineMapParameters.getUpdateMode());
    }

    public boolean isContinueOnErrors() {
        return mCoreGenerateOfflineMapParameters.getContinueOnErrors();
    }

    public boolean isDefinitionExpressionFilterEnabled() {
        return mCoreGenerateOfflineMapParameters.getIsDefinitionExpressionFilterEnabled();
    }

    public boolean isIncludeBasemap() {
        return mCoreGenerateOfflineMapParameters.getIncludeBasemap();
    }

    public boolean isReturnSchemaOnlyForEditableLayers() {
        return mCoreGenerateOfflineMapParameters.getReturnSchemaOnlyForEditableLayers();
    }

    /**
     * Sets the area of interest dictating in which area the offline map will be created.
     *
     * @param areaOfInterest area of interest
     */
    public void setAreaOfInterest(Geometry areaOfInterest) {
        // Checked before anything is assigned, so a rejected null leaves both the cache and the
        // core untouched.
        ArgumentChecks.checkNotNull(areaOfInterest, "areaOfInterest");
        // The cache is set to the caller's instance so getAreaOfInterest returns it without
        // converting back from the core.
        mAreaOfInterest = areaOfInterest;
        mCoreGenerateOfflineMapParameters.setAreaOfInterest(areaOfInterest.getInternal());
    }

    public void setAttachmentSyncDirection(GenerateGeodatabaseParameters.AttachmentSyncDirection attachmentSyncDirection) {
        // Enum setters reject null before CoreTypeConverter sees it; the core keeps its previous
        // value.
        ArgumentChecks.checkNotNull(attachmentSyncDirection, "attachmentSyncDirection");
        mCoreGenerateOfflineMapParameters.setAttachmentSyncDirection(CoreTypeConverter.convert(attachmentSyncDirection));
    }

    /**
     * Primitive booleans and doubles need no null check and go straight to the core.
     */
    public void setContinueOnErrors(boolean continueOnErrors) {
        mCoreGenerateOfflineMapParameters.setContinueOnErrors(continueOnErrors);
    }

    public void setDefinitionExpressionFilterEnabled(boolean definitionExpressionFilterEnabled) {
        mCoreGenerateOfflineMapParameters.setIsDefinitionExpressionFilterEnabled(definitionExpressionFilterEnabled);
    }

    public void setDestinationTableRowFilter(DestinationTableRowFilter destinationTableRowFilter) {
        ArgumentChecks.checkNotNull(destinationTableRowFilter, "destinationTableRowFilter");
        mCoreGenerateOfflineMapParameters.setDestinationTableRowFilter(CoreTypeConverter.convert(destinationTableRowFilter));
    }

    public void setEsriVectorTilesDownloadOption(EsriVectorTilesDownloadOption esriVectorTilesDownloadOption) {
        ArgumentChecks.checkNotNull(esriVectorTilesDownloadOption, "esriVectorTilesDownloadOption");
        mCoreGenerateOfflineMapParameters.setEsriVectorTilesDownloadOption(CoreTypeConverter.convert(esriVectorTilesDownloadOption));
    }

    public void setIncludeBasemap(boolean includeBasemap) {
        mCoreGenerateOfflineMapParameters.setIncludeBasemap(includeBasemap);
    }

    /**
     * Sets the metadata document that specifies an item's title, description and so on when the offline map is saved to a portal.
     *
     * @param itemInfo portal item properties
     */
    public void setItemInfo(OfflineMapItemInfo itemInfo) {
        ArgumentChecks.checkNotNull(itemInfo, "itemInfo");
        // Kept so getItemInfo returns this same instance, which shares its core object with the
        // one handed to the core here.
        mOfflineMapItemInfo = itemInfo;
        mCoreGenerateOfflineMapParameters.setItemInfo(itemInfo.getInternal());
    }

    /**
     * Sets the highest scale of the scale range used to generate an offline map.
     *
     * @param maxScale set the highest scale of a scale range
     */
    public void setMaxScale(double maxScale) {
        // No check against the min scale happens here; the value is passed on as given.
        mCoreGenerateOfflineMapParameters.setMaxScale(maxScale);
    }

    /**
     * Sets the lowest scale of the scale range used to generate an offline map.
     *
     * @param minScale set the lowest scale of a scale range
     */
    public void setMinScale(double minScale) {
        mCoreGenerateOfflineMapParameters.setMinScale(minScale);
    }

    public void setOnlineOnlyServicesOption(OnlineOnlyServicesOption onlineOnlyServicesOption) {
        ArgumentChecks.checkNotNull(onlineOnlyServicesOption, "onlineOnlyServicesOption");
        mCoreGenerateOfflineMapParameters.setOnlineOnlyServicesOption(CoreTypeConverter.convert(onlineOnlyServicesOption));
    }

    public void setReferenceBasemapDirectory(String referenceBasemapDirectory) {
        ArgumentChecks.checkNotNull(referenceBasemapDirectory, "referenceBasemapDirectory");
        mCoreGenerateOfflineMapParameters.setReferenceBasemapDirectory(referenceBasemapDirectory);
    }

    public void setReferenceBasemapFilename(String referenceBasemapFileName) {
        // The name reported on failure is "referenceBasemapFilename", not the parameter's
        // spelling.
        ArgumentChecks.checkNotNull(referenceBasemapFileName, "referenceBasemapFilename");
        mCoreGenerateOfflineMapParameters.setReferenceBasemapFilename(referenceBasemapFileName);
    }

    public void setReturnLayerAttachmentOption(ReturnLayerAttachmentOption returnLayerAttachmentOption) {
        // The name reported on failure is "attachmentOption".
        ArgumentChecks.checkNotNull(returnLayerAttachmentOption, "attachmentOption");
        mCoreGenerateOfflineMapParameters.setReturnLayerAttachmentOption(CoreTypeConverter.convert(returnLayerAttachmentOption));
    }

    public void setReturnSchemaOnlyForEditableLayers(boolean returnSchemaOnlyForEditableLayers) {
        mCoreGenerateOfflineMapParameters.setReturnSchemaOnlyForEditableLayers(returnSchemaOnlyForEditableLayers);
    }

    public void setUpdateMode(GenerateOfflineMapUpdateMode updateMode) {
        ArgumentChecks.checkNotNull(updateMode, "updateMode");
        mCoreGenerateOfflineMapParameters.setUpdateMode(CoreTypeConverter.convert(updateMode));
    }
}
