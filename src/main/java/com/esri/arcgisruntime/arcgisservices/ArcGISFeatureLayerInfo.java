package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.data.FeatureTemplate;
import com.esri.arcgisruntime.data.FeatureType;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeatureLayerInfo;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * Contains feature layer information.
 */
public final class ArcGISFeatureLayerInfo {
  
  /**
   * The service type for an ArcGISFeatureLayerInfo.
   */
  public enum ServiceType {
    /**
     * Values are produced by CoreTypeConverter.toServiceType from the core service type.
     */
    LAYER,
    ANNOTATION_LAYER,
    DIMENSION_LAYER,
    TABLE,
    GROUP_LAYER,
    UNKNOWN
  }
  
  /**
   * All getters read from this core object. Each cached field below starts null and is filled on
   * first access.
   */
  private final CoreArcGISFeatureLayerInfo mCoreArcGISFeatureLayerInfo;
  /**
   * Lazy caches: null means not yet fetched, or fetched as null. A null result is fetched again on
   * each call.
   */
  private List<Field> mFields;
  private List<FeatureType> mFeatureTypes;
  private List<FeatureSubtype> mFeatureSubtypes;
  private List<FeatureTemplate> mFeatureTemplates;
  private List<RelationshipInfo> mRelationshipInfos;
  private Envelope mExtent;
  private DrawingInfo mDrawingInfo;
  private FeatureServiceCapabilities mFeatureServiceCapabilities;
  private EditFieldsInfo mEditFieldsInfo;
  private GeometryType mGeometryType;
  private LayerTimeInfo mLayerTimeInfo;
  private OwnershipBasedAccessControlInfo mOwnershipBasedAccessControlInfo;
  
  private ArcGISFeatureLayerInfo(CoreArcGISFeatureLayerInfo coreArcGISFeatureLayerInfo) {
    mCoreArcGISFeatureLayerInfo = coreArcGISFeatureLayerInfo;
  }
  
  /**
   * Creates an instance of ArcGISFeatureLayerInfo from its internal
   * 
   * @param coreArcGISFeatureLayerInfo to get the internal from
   * @return an ArcGISFeatureLayerInfo, or null if the internal is null
   */
  public static ArcGISFeatureLayerInfo createFromInternal(
      CoreArcGISFeatureLayerInfo coreArcGISFeatureLayerInfo) {
    // A null core object gives null rather than a wrapper.
    return coreArcGISFeatureLayerInfo != null ? new ArcGISFeatureLayerInfo(
        coreArcGISFeatureLayerInfo) : null;
  }
  
  /**
   * The attribution for the layer.
   * 
   * @return the attribution for the layer
   */
  public String getAttribution() {
    return mCoreArcGISFeatureLayerInfo.getAttribution();
  }
  
  /**
   * The service capabilities of this feature layer.
   * 
   * @return the service capabilities
   */
  public FeatureServiceCapabilities getCapabilities() {
    // Cached after the first call, so the same wrapper is returned each time. If conversion yields
    // null, the field stays null and the core is queried again on the next call.
    if (mFeatureServiceCapabilities == null) {
      mFeatureServiceCapabilities = FeatureServiceCapabilities
          .createFromInternal(mCoreArcGISFeatureLayerInfo.getCapabilities());
    }
    
    return mFeatureServiceCapabilities;
  }
  
  /**
   * The unique identifier code of the default subtype.
   * 
   * @return the unique identifier code of the subtype.
   */
  public Object getDefaultSubtypeCode() {
    // The default subtype code comes back as Object because its Java type depends on the core
    // value being mapped.
    return CoreElementMapper.toObject(mCoreArcGISFeatureLayerInfo.getDefaultSubtypeCode());
  }
  
  /**
   * The description of the layer.
   *
   * @return the description of the layer.
   */
  public String getDescription() {
    return mCoreArcGISFeatureLayerInfo.getDescription();
  }
  
  /**
   * The name of the display field for the layer.
   * 
   * @return the name of the display field for the layer.
   */
  public String getDisplayFieldName() {
    return mCoreArcGISFeatureLayerInfo.getDisplayFieldName();
  }
  
  /**
   * Returns an instance of the DrawingInfo associated with an ArcGISFeatureLayerInfo.
   * 
   * @return the DrawingInfo
   */
  public DrawingInfo getDrawingInfo() {
    if (mDrawingInfo == null) {
      // Same caching rule as the capabilities: a non-null wrapper is reused, and a null one is
      // fetched again.
      mDrawingInfo = DrawingInfo.createFromInternal(mCoreArcGISFeatureLayerInfo.getDrawingInfo());
    }
    
    return mDrawingInfo;
  }
  
  /**
   * Returns an instance of the EditFieldsInfo associated with an ArcGISFeatureLayerInfo.
   * 
   * @return the EditFieldsInfo
   */
  public EditFieldsInfo getEditFieldsInfo() {
    if (mEditFieldsInfo == null) {
      mEditFieldsInfo = EditFieldsInfo.createFromInternal(mCoreArcGISFeatureLayerInfo.getEditFieldsInfo());
    }
    
    return mEditFieldsInfo;
  }
  
  /**
   * The effective maximum scale of the layer.
   * 
   * @return the effective maximum scale of the layer
   */
  public double getEffectiveMaxScale() {
    return mCoreArcGISFeatureLayerInfo.getEffectiveMaxScale();
  }
  
  /**
   * The effective minimum scale of the layer.
   * 
   * @return the effective minimum scale of the layer
   */
  public double getEffectiveMinScale() {
    return mCoreArcGISFeatureLayerInfo.getEffectiveMinScale();
  }
  
  /**
   * Returns the extent of the layer.
   * 
   * @return the extent of the layer
   */
  public Envelope getExtent() {
    if (mExtent == null) {
      // Cached after the first non-null conversion, so callers share one Envelope instance.
      mExtent = Envelope.createFromInternal(mCoreArcGISFeatureLayerInfo.getExtent());
    }
    
    return mExtent;
  }
  
  /**
   * Returns a list of the feature subtypes of the layer.
   * 
   * @return the result list
   */
  public List<FeatureSubtype> getFeatureSubtypes() {
    if (mFeatureSubtypes == null) {
      mFeatureSubtypes = ResultListConverter.toList(mCoreArcGISFeatureLayerInfo.getFeatureSubtypes());
    }
    return mFeatureSubtypes;
  }
  
  /**
   * Returns a list of the feature templates of the layer.
   * 
   * @return the result list
   */
  public List<FeatureTemplate> getFeatureTemplates() {
    if (mFeatureTemplates == null) {
      mFeatureTemplates = ResultListConverter.toList(mCoreArcGISFeatureLayerInfo.getFeatureTemplates());
    }
    return mFeatureTemplates;
  }
  
  /**
   * Gets instance of FeatureType associated per name.
   *
   * @param name -The name of the FeatureType to get
   * @return An instance of {@link com.esri.arcgisruntime.data.FeatureType} associated with name.
   */
  public FeatureType getFeatureType(String name) {
    // The name goes through checkString before the lookup. The result is not cached, so each call
    // builds a new FeatureType wrapper.
    ArgumentChecks.checkString(name, "name");
    return FeatureType.createFromInternal(mCoreArcGISFeatureLayerInfo.getFeatureType(name));
  }
  
  /**
   * Returns a list of Feature Types.
   * 
   * @return the result list
   */
  public List<FeatureType> getFeatureTypes() {
    if (mFeatureTypes == null) {
      mFeatureTypes = ResultListConverter.toList(mCoreArcGISFeatureLayerInfo.getFeatureTypes());
    }
    return mFeatureTypes;
  }
  
  /**
   * Gets instance of Field associated per name or alias.
   *
   * @param fieldNameOrAlias The name or alias of the Field to get
   * @return An instance of {@link com.esri.arcgisruntime.data.Field} associated with name or alias.
   */
  public Field getField(String fieldNameOrAlias) {
    // The name or alias is checked with checkString first. The result is not cached, so each call
    // builds a new Field wrapper.
    ArgumentChecks.checkString(fieldNameOrAlias, "fieldNameOrAlias");
    return Field.createFromInternal(mCoreArcGISFeatureLayerInfo.getField(fieldNameOrAlias));
  }
  
  /**
   * Returns a list of the fields within this layer
   * 
   * @return the result list
   */
  public List<Field> getFields() {
    if (mFields == null) {
      // Converted once; later calls return the same list object, so changes a caller makes to it
      // are seen by every other caller.
      mFields = ResultListConverter.toList(mCoreArcGISFeatureLayerInfo.getFields());
    }
    return mFields;
  }
  
  /**
   * The geometry type of the layer.
   *
   * @return the type of the geometries in this layer.
   */
  public GeometryType getGeometryType() {
    // Cached after the first conversion. A null conversion result leaves the field null, and the
    // conversion is repeated next call.
    if (mGeometryType == null) {
      mGeometryType = CoreTypeConverter.toGeometryType(mCoreArcGISFeatureLayerInfo.getGeometryType());
    }
    return mGeometryType;
  }
  
  /**
   * The name of the layer's global ID field.
   */
  public String getGlobalIdFieldName() {
    return mCoreArcGISFeatureLayerInfo.getGlobalIdFieldName();
  }
  
  /**
   * Exposes the wrapped core object; the getters here read from it on demand.
   */
  public CoreArcGISFeatureLayerInfo getInternal() {
    return mCoreArcGISFeatureLayerInfo;
  }
  
  /**
   * The maximum number of records the layer can return per query.
   *
   * @return the maximum number of records to return
   */
  public long getMaxRecordCount() {
    // Returned as long, matching the core value type.
    return mCoreArcGISFeatureLayerInfo.getMaxRecordCount();
  }
  
  /**
   * The largest scale the layer will display at.
   * 
   * @return the maximum scale of the layer
   */
  public double getMaxScale() {
    return mCoreArcGISFeatureLayerInfo.getMaxScale();
  }
  
  /**
   * The smallest scale the layer will display at.
   * 
   * @return the minimum scale of the layer
   */
  public double getMinScale() {
    return mCoreArcGISFeatureLayerInfo.getMinScale();
  }
  
  /**
   * The name of the field considered as the ID for this layer.
   */
  public String getObjectIdFieldName() {
    return mCoreArcGISFeatureLayerInfo.getObjectIdFieldName();
  }
  
  /**
   * Returns an instance of the OwnershipBasedAccessControlInfo associated with this object.
   *
   * @return the {@link OwnershipBasedAccessControlInfo}
   */
  public OwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
    if (mOwnershipBasedAccessControlInfo == null) {
      // Cached like the other info objects; a null result is fetched again on each call.
      mOwnershipBasedAccessControlInfo = OwnershipBasedAccessControlInfo
          .createFromInternal(mCoreArcGISFeatureLayerInfo.getOwnershipBasedAccessControl());
    }
    
    return mOwnershipBasedAccessControlInfo;
  }
  
  /**
   * Returns a list of the relationships of this layer.
   * 
   * @return the result list
   */
  public List<RelationshipInfo> getRelationshipInfos() {
    if (mRelationshipInfos == null) {
      mRelationshipInfos = ResultListConverter.toList(mCoreArcGISFeatureLayerInfo.getRelationshipInfos());
    }
    return mRelationshipInfos;
  }
  
  /**
   * The layer id in the associated service.
   * 
   * @return the service layer id
   */
  public long getServiceLayerId() {
    return mCoreArcGISFeatureLayerInfo.getServiceLayerId();
  }
  
  /**
   * The layer name in the associated service.
   *
   * @return the service layer name
   */
  public String getServiceLayerName() {
    return mCoreArcGISFeatureLayerInfo.getServiceLayerName();
  }
  
  /**
   * Get the source type of the service.
   *
   * @return the {@link ServiceSourceType}
   */
  public ServiceSourceType getServiceSourceType() {
    // Not cached; each call converts the core source type again.
    return CoreTypeConverter.toServiceSourceType(mCoreArcGISFeatureLayerInfo.getServiceSourceType());
    
  }
  
  /**
   * Get the service type of the layer.
   *
   * @return the {@link ServiceType}
   */
  public ServiceType getServiceType() {
    // Not cached; each call converts the core service type through CoreTypeConverter.
    return CoreTypeConverter.toServiceType(mCoreArcGISFeatureLayerInfo.getServiceType());
    
  }
  
  /**
   * The name of the layer's subtype field.
   * 
   * @return the subtype field name
   */
  public String getSubtypeField() {
    return mCoreArcGISFeatureLayerInfo.getSubtypeField();
  }
  
  /**
   * The instance of TimeInfo applicable to the layer.
   * 
   * @return the timeInfo result
   */
  public LayerTimeInfo getTimeInfo() {
    if (mLayerTimeInfo == null) {
      // Cached once non-null; callers share the same LayerTimeInfo instance.
      mLayerTimeInfo = LayerTimeInfo.createFromInternal(mCoreArcGISFeatureLayerInfo.getTimeInfo());
    }
    return mLayerTimeInfo;
  }
  
  /**
   * The name of the layer's type ID field.
   *
   * @return the type ID field name
   */
  public String getTypeIdFieldName() {
    return mCoreArcGISFeatureLayerInfo.getTypeIdFieldName();
  }
  
  /**
   * The url that corresponds to the feature layer.
   * 
   * @return the url
   */
  public String getUrl() {
    return mCoreArcGISFeatureLayerInfo.getUrl();
  }
  
  /**
   * The version of the service used by the layer.
   * 
   * @return the version
   */
  public String getVersion() {
    return mCoreArcGISFeatureLayerInfo.getVersion();
  }
  
  /**
   * The default Z value of the layer.
   * 
   * @return the Z default
   */
  public double getZDefault() {
    return mCoreArcGISFeatureLayerInfo.getZDefault();
  }
  
  /**
   * Whether or not the layer has attachments.
   *
   * @return true if the layer has attachments, false otherwise.
   */
  public boolean hasAttachments() {
    return mCoreArcGISFeatureLayerInfo.hasAttachments();
  }
  
  /**
   * Whether the layer is visible by default. 
   *
   * @return false value is returned if the layer is not visible by default
   */
  public boolean hasDefaultVisibility() {
    return mCoreArcGISFeatureLayerInfo.hasDefaultVisibility();
  }
  
  /**
   * Whether the layer has M values.
   *
   * @return true if the layer has M values.
   */
  public boolean hasM() {
    return mCoreArcGISFeatureLayerInfo.hasM();
  }
  
  /**
   * Whether the layer has Z values.
   *
   * @return true if the layer has Z values.
   */
  public boolean hasZ() {
    return mCoreArcGISFeatureLayerInfo.hasZ();
  }
  
  /**
   * Whether updates include geometry.
   * 
   * @return the allow geometry updates
   */
  public boolean isAllowGeometryUpdates() {
    return mCoreArcGISFeatureLayerInfo.isAllowGeometryUpdates();
  }
  
  /**
   * Whether the service is data versioned.
   *
   * @return true if the service is data versioned.
   */
  public boolean isDataVersioned() {
    return mCoreArcGISFeatureLayerInfo.isDataVersioned();
  }
  
  /**
   * Whether advanced queries are supported on the layer.
   * 
   * @return the supports advanced queries result
   */
  public boolean isSupportsAdvancedQueries() {
    return mCoreArcGISFeatureLayerInfo.isSupportsAdvancedQueries();
  }
  
  /**
   * Whether the service supports obac configuration for anonymous users.
   * 
   * @return the supports obac for anonymous users result
   */
  public boolean isSupportsObacForAnonymousUsers() {
    return mCoreArcGISFeatureLayerInfo.isSupportsObacForAnonymousUsers();
  }
  
  /**
   * Whether the layer supports pagination.
   * 
   * @return the supports pagination result
   */
  public boolean isSupportsPagination() {
    return mCoreArcGISFeatureLayerInfo.isSupportsPagination();
  }
  
  /**
   * Whether the layer supports query extents.
   * 
   * @return the supports query extent result
   */
  public boolean isSupportsQueryExtent() {
    return mCoreArcGISFeatureLayerInfo.isSupportsQueryExtent();
  }
  
  /**
   * Whether the layer supports the RollbackOnFailureParameter.
   * 
   * @return the supports rollback on failure parameter
   */
  public boolean isSupportsRollbackOnFailureParameter() {
    return mCoreArcGISFeatureLayerInfo.isSupportsRollbackOnFailureParameter();
  }
  
  /**
   * Whether the layer supports statistics queries.
   * 
   * @return the supports statistics
   */
  public boolean isSupportsStatistics() {
    return mCoreArcGISFeatureLayerInfo.isSupportsStatistics();
  }
  
  /**
   * Whether Z defaults are enabled.
   *
   * @return true if Z defaults are enabled.
   */
  public boolean isZDefaultsEnabled() {
    return mCoreArcGISFeatureLayerInfo.isZDefaultsEnabled();
  }
}
