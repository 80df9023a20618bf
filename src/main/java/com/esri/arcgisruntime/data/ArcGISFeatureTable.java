package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.arcgisservices.ArcGISFeatureLayerInfo;
import com.esri.arcgisruntime.arcgisservices.RelationshipInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreArcGISFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The base class for ArcGIS feature tables.
 */
public abstract class ArcGISFeatureTable extends FeatureTable {

    /**
     * The contingent values definition for this table.
     */
    private ContingentValuesDefinition mContingentValuesDefinition;

    /**
     * The contingency constraint violations.
     */
    private List<ContingencyConstraintViolation> mContingenciesConstrainsViolations;

    /**
     * The editable attribute fields.
     */
    private List<Field> mEditableAttributeFields;

    /**
     * The feature subtypes supported by the table.
     */
    private List<FeatureSubtype> mFeatureSubtypes;

    /**
     * The table feature templates.
     */
    private List<FeatureTemplate> mFeatureTemplates;

    /**
     * The feature types supported by the table.
     */
    private List<FeatureType> mFeatureTypes;

    /**
     * The layer info of this table.
     */
    private ArcGISFeatureLayerInfo mArcGISFeatureLayerInfo;

    /**
     * The unknown JSON properties.
     **/
    private Map<String, Object> mUnknownJson;

    /**
     * The unsupported JSON properties.
     **/
    private Map<String, Object> mUnsupportedJson;

    /**
     * Typed reference to the same core object passed to the superclass. Keeping it here lets the
     * table-specific calls skip a cast.
     */
    private final CoreArcGISFeatureTable mCoreArcGISFeatureTable;

    /**
     * The core table goes to FeatureTable first, so both classes refer to one core object.
     */
    public ArcGISFeatureTable(CoreArcGISFeatureTable coreArcGISFeatureTable) {
        super(coreArcGISFeatureTable);
        mCoreArcGISFeatureTable = coreArcGISFeatureTable;
    }

    /**
     * Creates a new feature of the given subtype.
     *
     * @param featureSubtype the feature subtype
     * @return a new feature
     * @throws IllegalArgumentException if the feature subtype is null
     */
    public ArcGISFeature createFeature(FeatureSubtype featureSubtype) {
        // Rejected before the core call, so the core never receives a null subtype.
        ArgumentChecks.checkNotNull(featureSubtype, "featureSubtype");

        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(featureSubtype.getInternal())
        );
    }

    /**
     * Creates a new feature of the given subtype with the given geometry.
     *
     * @param featureSubtype the feature subtype
     * @param geometry       the geometry, which can be null
     * @return a new feature
     * @throws IllegalArgumentException if the feature subtype is null
     */
    public ArcGISFeature createFeature(FeatureSubtype featureSubtype, Geometry geometry) {
        ArgumentChecks.checkNotNull(featureSubtype, "featureSubtype");

        // Only a non-null geometry is unwrapped. A null geometry reaches the core as null rather
        // than being dereferenced.
        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(
                        featureSubtype.getInternal(),
                        (geometry == null) ? null : geometry.getInternal()
                )
        );
    }

    /**
     * Creates a new feature from a feature template.
     *
     * @param featureTemplate the feature template
     * @return a new feature
     * @throws IllegalArgumentException if the feature template is null
     */
    public ArcGISFeature createFeature(FeatureTemplate featureTemplate) {
        // The message names the parameter "template", not "featureTemplate". The two-argument
        // overload uses the same name.
        ArgumentChecks.checkNotNull(featureTemplate, "template");

        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(featureTemplate.getInternal())
        );
    }

    /**
     * Creates a new feature from a feature template with the given geometry.
     *
     * @param featureTemplate the feature template
     * @param geometry        the geometry, which can be null
     * @return a new feature
     * @throws IllegalArgumentException if template is null
     */
    public ArcGISFeature createFeature(FeatureTemplate featureTemplate, Geometry geometry) {
        // Checked by hand rather than through ArgumentChecks. The message still names the
        // parameter "template".
        if (featureTemplate == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "template"));
        }

        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(
                        featureTemplate.getInternal(),
                        (geometry == null) ? null : geometry.getInternal()
                )
        );
    }

    /**
     * Creates a new feature of the given type.
     *
     * @param featureType the feature type
     * @return a new feature
     * @throws IllegalArgumentException if the feature type is null
     */
    public ArcGISFeature createFeature(FeatureType featureType) {
        // The message names the parameter "type", as the two-argument overload does.
        ArgumentChecks.checkNotNull(featureType, "type");

        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(featureType.getInternal())
        );
    }

    /**
     * Creates a new feature of the given type with the given geometry.
     *
     * @param type     the feature type
     * @param geometry the geometry, which can be null
     * @return a new feature
     * @throws IllegalArgumentException if the feature type is null
     */
    public ArcGISFeature createFeature(FeatureType type, Geometry geometry) {
        // Checked by hand, with the same "Parameter %s must not be null" wording and the name
        // "type".
        if (type == null) {
            throw new IllegalArgumentException(String.format("Parameter %s must not be null", "type"));
        }

        return ArcGISFeature.createFromInternal(
                mCoreArcGISFeatureTable.createFeature(
                        type.getInternal(),
                        (geometry == null) ? null : geometry.getInternal()
                )
        );
    }

    /**
     * Asynchronously gets the features which have been added locally.
     *
     * @return a future providing the locally added features
     */
    public ListenableFuture<FeatureQueryResult> getAddedFeaturesAsync() {
        // Each call asks the core again and converts the result only when the future completes.
        // Unlike the metadata getters, nothing here is cached.
        return new CoreResultFuture<FeatureQueryResult>(mCoreArcGISFeatureTable.getAddedFeaturesAsync()) {
            @Override
            public FeatureQueryResult convertResult(CoreElement coreElement) {
                return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
            }
        };
    }

    /**
     * Asynchronously gets the number of features which have been added locally.
     *
     * @return a future providing the number of locally added features
     */
    public ListenableFuture<Long> getAddedFeaturesCountAsync() {
        // The count arrives as a signed 64-bit value and is boxed into the Long result.
        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.getAddedFeaturesCountAsync()) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                return coreElement.getInt64();
            }
        };
    }

    /**
     * Gets the contingent values for a field of a feature.
     *
     * @param feature the feature for which contingent values will be
     *                retrieved
     * @param field   the field name on the feature for which contingent values
     *                will be retrieved
     * @return the contingent values result
     * @throws IllegalArgumentException if feature or field is null
     */
    public ContingentValuesResult getContingentValues(ArcGISFeature feature, String field) {
        ArgumentChecks.checkNotNull(feature, "feature");
        // Both arguments are checked before the core call. The field name is only checked for
        // null, so an empty name reaches the core.
        ArgumentChecks.checkNotNull(field, "field");

        return ContingentValuesResult.createFromInternal(
                mCoreArcGISFeatureTable.getContingentValues(feature.getInternal(), field)
        );
    }

    /**
     * Gets the contingent values definition of this table.
     *
     * @return the contingent values definition
     */
    public ContingentValuesDefinition getContingentValuesDefinition() {
        // Lazily cached. The first non-null definition is returned on every later call, so its
        // load status and field groups persist. A null definition is not cached, and the core is
        // asked again next time.
        if (mContingentValuesDefinition != null) {
            return mContingentValuesDefinition;
        }

        mContingentValuesDefinition = ContingentValuesDefinition.createFromInternal(
                mCoreArcGISFeatureTable.getContingentValuesDefinition()
        );

        return mContingentValuesDefinition;
    }

    /**
     * Returns the default subtype code value.
     *
     * @return the default subtype code
     */
    public Object getDefaultSubtypeCode() {
        // Not cached. The core element is converted on each call, and the Object's type depends on
        // what that element holds.
        return CoreElementMapper.fromCoreElement(
                mCoreArcGISFeatureTable.getDefaultSubtypeCode()
        );
    }

    /**
     * Asynchronously gets the features which have been deleted locally.
     *
     * @return a future providing the locally deleted features
     */
    public ListenableFuture<FeatureQueryResult> getDeletedFeaturesAsync() {
        // Each call asks the core again. The result is converted when the future completes.
        return new CoreResultFuture<FeatureQueryResult>(mCoreArcGISFeatureTable.getDeletedFeaturesAsync()) {
            @Override
            public FeatureQueryResult convertResult(CoreElement coreElement) {
                return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
            }
        };
    }

    /**
     * Asynchronously gets the number of features which have been deleted locally.
     *
     * @return a future providing the number of locally deleted features
     */
    public ListenableFuture<Long> getDeletedFeaturesCountAsync() {
        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.getDeletedFeaturesCountAsync()) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                // Read as a signed 64-bit value, like the added and updated counts.
                return coreElement.getInt64();
            }
        };
    }

    /**
     * Gets the list of editable attribute fields for this feature table.
     *
     * @return list of editable fields
     */
    public List<Field> getEditableAttributeFields() {
        // Cached after the first non-null result. Later calls return the same list without asking
        // the core, so core changes made afterwards do not show here.
        if (mEditableAttributeFields != null) {
            return mEditableAttributeFields;
        }

        mEditableAttributeFields = ResultListConverter.toList(
                mCoreArcGISFeatureTable.getEditableAttributeFields()
        );

        return mEditableAttributeFields;
    }

    /**
     * Gets the feature subtypes supported by the table.
     *
     * @return the list of feature subtypes
     */
    public List<FeatureSubtype> getFeatureSubtypes() {
        // Cached on the first non-null result, with the same rule as getEditableAttributeFields.
        if (mFeatureSubtypes != null) {
            return mFeatureSubtypes;
        }

        mFeatureSubtypes = ResultListConverter.toList(
                mCoreArcGISFeatureTable.getFeatureSubtypes()
        );

        return mFeatureSubtypes;
    }

    /**
     * Gets the feature template based on its name.
     *
     * @param templateName the name of the template
     * @return the feature template whose name matches the templateName
     * parameter
     */
    public FeatureTemplate getFeatureTemplate(String templateName) {
        // Null and empty names are both rejected before the lookup.
        ArgumentChecks.checkNotNullOrEmpty(templateName, "templateName");

        return FeatureTemplate.createFromInternal(
                mCoreArcGISFeatureTable.getFeatureTemplate(templateName)
        );
    }

    /**
     * Gets the feature templates defined in the table.
     *
     * @return the list of templates
     */
    public List<FeatureTemplate> getFeatureTemplates() {
        // Cached on the first non-null result. Later calls return the same list object.
        if (mFeatureTemplates != null) {
            return mFeatureTemplates;
        }

        mFeatureTemplates = ResultListConverter.toList(
                mCoreArcGISFeatureTable.getFeatureTemplates()
        );

        return mFeatureTemplates;
    }

    /**
     * Gets the feature type based on its name.
     *
     * @param typeName the name of the feature type
     * @return the feature type whose name matches the typeName parameter
     */
    public FeatureType getFeatureType(String typeName) {
        // Null and empty names are both rejected before the lookup.
        ArgumentChecks.checkNotNullOrEmpty(typeName, "typeName");

        return FeatureType.createFromInternal(
                mCoreArcGISFeatureTable.getFeatureType(typeName)
        );
    }

    /**
     * Gets the feature types defined in the table.
     *
     * @return the list of feature types
     */
    public List<FeatureType> getFeatureTypes() {
        // Cached on the first non-null result. Later calls return the same list object.
        if (mFeatureTypes != null) {
            return mFeatureTypes;
        }

        mFeatureTypes = ResultListConverter.toList(
                mCoreArcGISFeatureTable.getFeatureTypes()
        );

        return mFeatureTypes;
    }

    /**
     * Returns the name of the global ID field.
     *
     * @return the global ID field
     */
    public String getGlobalIdField() {
        return mCoreArcGISFeatureTable.getGlobalIdField();
    }

    /**
     * Overrides with the narrower core type, so callers get the table-specific handle.
     */
    @Override
    public CoreArcGISFeatureTable getInternal() {
        return mCoreArcGISFeatureTable;
    }

    /**
     * Gets the layer info for this table.
     *
     * @return the layer info for this table
     */
    public ArcGISFeatureLayerInfo getLayerInfo() {
        // Cached on the first non-null result, like the other metadata getters.
        if(mArcGISFeatureLayerInfo != null) {
            return mArcGISFeatureLayerInfo;
        }

        mArcGISFeatureLayerInfo = ArcGISFeatureLayerInfo.createFromInternal(
                mCoreArcGISFeatureTable.getLayerInfo()
        );

        return mArcGISFeatureLayerInfo;
    }

    /**
     * Asynchronously gets the local edits of this table.
     *
     * @return a future providing the local edits
     */
    public ListenableFuture<LocalFeatureEditsResult> getLocalEditsAsync() {
        return new CoreResultFuture<LocalFeatureEditsResult>(mCoreArcGISFeatureTable.getLocalEditsAsync()) {
            @Override
            public LocalFeatureEditsResult convertResult(CoreElement coreElement) {
                return LocalFeatureEditsResult.createFromInternal(coreElement.getLocalFeatureEditsResult());
            }
        };
    }

    /**
     * Asynchronously gets the number of local edits of this table.
     *
     * @return a future providing the number of local edits
     */
    public ListenableFuture<Long> getLocalEditsCountAsync() {
        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.getLocalEditsCountAsync()) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                // Unlike the other counts, this one goes through CoreElementMapper. Its Object
                // result is cast to Long, and the cast throws ClassCastException if the element
                // maps to another type.
                return (Long) CoreElementMapper.fromCoreElement(coreElement);
            }
        };
    }

    /**
     * Returns the name of the object ID field.
     *
     * @return the object ID field
     */
    public String getObjectIdField() {
        return mCoreArcGISFeatureTable.getObjectIdField();
    }

    /**
     * Returns whether features from this feature table may contain attachments.
     *
     * @return true if features from this table may contain attachments, false
     * otherwise
     */
    public boolean hasAttachments() {
        return mCoreArcGISFeatureTable.hasAttachments();
    }

    /**
     * Returns the tables related to this table.
     *
     * @return the related tables
     */
    public List<ArcGISFeatureTable> getRelatedTables() {
        // Not cached. Every call builds a new list from the core.
        return ResultListConverter.toList(
                mCoreArcGISFeatureTable.getRelatedTables()
        );
    }

    /**
     * Returns the tables related to this table through the given relationship.
     *
     * @param relationshipInfo information about the relationship
     * @return the related tables
     * @throws IllegalArgumentException if relationshipInfo is null
     */
    public List<ArcGISFeatureTable> getRelatedTables(RelationshipInfo relationshipInfo) {
        // Rejected before the core call. The no-argument overload takes no relationship filter.
        ArgumentChecks.checkNotNull(relationshipInfo, "relationshipInfo");

        return ResultListConverter.toList(
                mCoreArcGISFeatureTable.getRelatedTables(relationshipInfo.getInternal())
        );
    }

    /**
     * Returns the ID of the service layer this table is based upon.
     *
     * @return the service layer ID
     */
    public long getServiceLayerId() {
        return mCoreArcGISFeatureTable.getServiceLayerId();
    }

    /**
     * Returns the subtype field.
     *
     * @return the subtype field
     */
    public String getSubtypeField() {
        return mCoreArcGISFeatureTable.getSubtypeField();
    }

    /**
     * Returns the type ID field.
     *
     * @return the type ID field
     */
    public String getTypeIdField() {
        return mCoreArcGISFeatureTable.getTypeIdField();
    }

    /**
     * Returns the unknown JSON properties (in key-value pairs) of this table.
     *
     * @return an unmodifiable map of unknown properties
     */
    public Map<String, Object> getUnknownJson() {
        if (mUnknownJson != null) {
            return mUnknownJson;
        }

        // Wrapped once and cached. The unmodifiable wrapper makes put, remove and clear throw
        // UnsupportedOperationException.
        mUnknownJson = Collections.unmodifiableMap(
                new CoreMapWrapper<>(
                        mCoreArcGISFeatureTable.getUnknownJson()
                )
        );

        return mUnknownJson;
    }

    /**
     * Returns the JSON properties (in key/value pairs) that are not supported
     * by this table.
     *
     * @return an unmodifiable map of unsupported properties
     */
    public Map<String, Object> getUnsupportedJson() {
        if (mUnsupportedJson != null) {
            return mUnsupportedJson;
        }

        // Wrapped once and cached as a read-only map. Any write attempt throws
        // UnsupportedOperationException.
        mUnsupportedJson = Collections.unmodifiableMap(
                new CoreMapWrapper<>(
                        mCoreArcGISFeatureTable.getUnsupportedJson()
                )
        );

        return mUnsupportedJson;
    }

    /**
     * Asynchronously gets the features which have been updated locally.
     *
     * @return a future providing the locally updated features
     */
    public ListenableFuture<FeatureQueryResult> getUpdatedFeaturesAsync() {
        return new CoreResultFuture<FeatureQueryResult>(mCoreArcGISFeatureTable.getUpdatedFeaturesAsync()) {
            @Override
            public FeatureQueryResult convertResult(CoreElement coreElement) {
                return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
            }
        };
    }

    /**
     * Asynchronously gets the number of features which have been updated locally.
     *
     * @return a future providing the number of locally updated features
     */
    public ListenableFuture<Long> getUpdatedFeaturesCountAsync() {
        // Each call asks the core again. The count is read as a signed 64-bit value.
        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.getUpdatedFeaturesCountAsync()) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                return coreElement.getInt64();
            }
        };
    }

    /**
     * Checks whether this table has local edits.
     *
     * @return true if there are local edits
     */
    public boolean hasLocalEdits() {
        return mCoreArcGISFeatureTable.hasLocalEdits();
    }

    /**
     * Returns whether advanced symbology is used.
     *
     * @return true if advanced symbology features should be used.
     */
    public boolean isUseAdvancedSymbology() {
        return mCoreArcGISFeatureTable.isUseAdvancedSymbology();
    }

    /**
     * Asynchronously queries the number of related features for the specified feature.
     *
     * @param feature the feature for which related features are to be queried
     * @return on completion, the count of features related to the specified feature
     * @throws IllegalArgumentException if the feature is null
     */
    public ListenableFuture<Long> queryRelatedFeatureCountAsync(ArcGISFeature feature) {
        ArgumentChecks.checkNotNull(feature, "feature");

        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.queryRelatedFeatureCountAsync(
                feature.getInternal())) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                // Related counts are read with getUInt64, whereas the local added, deleted and
                // updated counts use getInt64.
                return coreElement.getUInt64();
            }
        };
    }

    /**
     * <p>Asynchronously queries the number of related features for the specified feature using the
     * given RelatedQueryParameters.</p>
     *
     * @param feature                the feature for which related features are to be queried
     * @param relatedQueryParameters parameters which define this query.
     * @return on completion, the count of features related to the specified feature
     * @throws IllegalArgumentException if the feature or relatedQueryParameters is null
     */
    public ListenableFuture<Long> queryRelatedFeatureCountAsync(
            ArcGISFeature feature,
            RelatedQueryParameters relatedQueryParameters) {
        ArgumentChecks.checkNotNull(feature, "feature");
        // Both arguments are checked before the core call.
        ArgumentChecks.checkNotNull(relatedQueryParameters, "relatedQueryParameters");

        return new CoreResultFuture<Long>(mCoreArcGISFeatureTable.queryRelatedFeatureCountAsync(
                feature.getInternal(),
                relatedQueryParameters.getInternal())) {
            @Override
            public Long convertResult(CoreElement coreElement) {
                return coreElement.getUInt64();
            }
        };
    }

    /**
     * Asynchronously queries for all related features for the specified feature.
     *
     * @param feature the feature for which related features are to be queried
     * @return on completion a list of RelatedFeatureQueryResult objects.
     * @throws IllegalArgumentException if the feature is null
     */
    public ListenableFuture<List<RelatedFeatureQueryResult>> queryRelatedFeaturesAsync(
            ArcGISFeature feature) {
        ArgumentChecks.checkNotNull(feature, "feature");

        return new CoreResultFuture<List<RelatedFeatureQueryResult>>(
                mCoreArcGISFeatureTable.queryRelatedFeaturesAsync(feature.getInternal())
        ) {
            @Override
            public List<RelatedFeatureQueryResult> convertResult(CoreElement coreElement) {
                // The results arrive as one core array and are converted into a list when the
                // future completes.
                return ResultListConverter.toList(coreElement.getArray());
            }
        };
    }

    /**
     * Asynchronously queries for all related features for the specified
     * feature using the given RelatedQueryParameters.
     *
     * @param feature                the feature for which related features
     *                               are to be queried
     * @param relatedQueryParameters parameters which define this query.
     * @return on completion a list of RelatedFeatureQueryResult objects.
     * @throws IllegalArgumentException if the feature or relatedQueryParameters is null
     */
    public ListenableFuture<List<RelatedFeatureQueryResult>> queryRelatedFeaturesAsync(
            ArcGISFeature feature,
            RelatedQueryParameters relatedQueryParameters) {
        ArgumentChecks.checkNotNull(feature, "feature");
        // Both arguments are checked before the core call.
        ArgumentChecks.checkNotNull(relatedQueryParameters, "relatedQueryParameters");

        return new CoreResultFuture<List<RelatedFeatureQueryResult>>(
                mCoreArcGISFeatureTable.queryRelatedFeaturesAsync(
                     feature.getInternal(),
                     relatedQueryParameters.getInternal()
                )
        ) {
            @Override
            public List<RelatedFeatureQueryResult> convertResult(CoreElement coreElement) {
                return ResultListConverter.toList(coreElement.getArray());
            }
        };
    }

    /**
     * Specifies whether advanced symbology should be used.
     *
     * @param useAdvancedSymbology setting
     */
    public void setUseAdvancedSymbology(boolean useAdvancedSymbology) {
        // No copy is kept on the Java side. isUseAdvancedSymbology reads the value back from the
        // core.
        mCoreArcGISFeatureTable.setUseAdvancedSymbology(useAdvancedSymbology);
    }

    /**
     * Validates the contingency constraints of the given feature.
     *
     * @param feature to be validated
     * @return a list of contingency constraint violations
     * @throws IllegalArgumentException if feature is null
     */
    public List<ContingencyConstraintViolation> validateContingencyConstraints(ArcGISFeature feature) {
        ArgumentChecks.checkNotNull(feature, "feature");

        // Runs synchronously and returns a fresh list on each call, unlike the asynchronous
        // relationship check below.
        return ResultListConverter.toList(
                mCoreArcGISFeatureTable.validateContingencyConstraints(feature.getInternal())
        );
    }

    /**
     * Asynchronously validates the relationship constraints of the given feature.
     *
     * @param feature to be validated
     * @return a future providing the relationship constraint violation
     * @throws IllegalArgumentException if feature is null
     **/
    public ListenableFuture<RelationshipConstraintViolation> validateRelationshipConstraintsAsync(ArcGISFeature feature) {
        ArgumentChecks.checkNotNull(feature, "feature");

        return new CoreResultFuture<RelationshipConstraintViolation>(
                mCoreArcGISFeatureTable.validateRelationshipConstraintsAsync(feature.getInternal())
        ) {
            @Override
            public RelationshipConstraintViolation convertResult(CoreElement coreElement) {
                // The core violation is converted through CoreTypeConverter rather than a
                // createFromInternal factory.
                return CoreTypeConverter.convertRelationshipConstraintViolation(
                        coreElement.getRelationshipConstraintViolation());
            }
        };
    }

}
