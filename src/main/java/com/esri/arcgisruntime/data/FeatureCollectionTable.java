package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.arcgisservices.ArcGISFeatureLayerInfo;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreFeatureCollectionTable;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.FeatureIterator;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.Iterator;

/**
 * {@link FeatureTable} with a collection of features(records).
 */
public final class FeatureCollectionTable extends FeatureTable implements FeatureSet {

  /**
   * Creates a {@link FeatureCollectionTable} with a collection of features as stored in a {@link FeatureSet}.
   *
   * @param featureSet Features to be added in featureCollectionTable.
   */
  public FeatureCollectionTable(FeatureSet featureSet) {
    // Every public constructor passes true, so the new wrapper is registered in WRAPPER_CACHE
    // against its internal table.
    this(createCoreFromFeatureSet(featureSet), true);
  }

  private static CoreFeatureCollectionTable createCoreFromFeatureSet(FeatureSet featureSet) {
    ArgumentChecks.checkNotNull(featureSet, "featureSet");
    // The cast to Object makes the compiler choose a toInternal overload by the Object type rather
    // than by FeatureSet.
    return new CoreFeatureCollectionTable(CoreElementMapper.toInternal((Object) featureSet));
  }

  /**
   * Creates a {@link FeatureCollectionTable} with the given fields, geometry type and spatial reference.
   *
   * @param fields Defines the fields for this table.
   * @param geometryType Type of geometry in this table.
   * @param spatialReference The spatial reference of this table.
   */
  public FeatureCollectionTable(Iterable<Field> fields, GeometryType geometryType,
                                SpatialReference spatialReference) {
    this(createCoreFromFields(fields, geometryType, spatialReference), true);
  }

  private static CoreFeatureCollectionTable createCoreFromFields(Iterable<Field> fields, GeometryType geometryType,
                                                                SpatialReference spatialReference) {
    ArgumentChecks.checkIterable(fields, "fields");
    ArgumentChecks.checkNotNull(geometryType, "geometryType");
    // A spatial reference may be null only when geometryType is UNKNOWN. Any other geometry type
    // with a null reference is rejected. UNKNOWN with null is passed on as null.
    if (spatialReference == null && geometryType != GeometryType.UNKNOWN) {
      throw new IllegalArgumentException("spatialReference must not be null if geometryType is not UNKNOWN.");
    }
    CoreVector coreFields = CoreElementMapper.toCoreVector(fields, Field.class);

    return new CoreFeatureCollectionTable(coreFields, CoreTypeConverter.toCoreGeometryType(geometryType),
        spatialReference != null ? spatialReference.getInternal() : null);
  }

  /**
   * Creates a {@link FeatureCollectionTable} whose M and Z support is determined by
   * the parameters.
   *
   * @param fields Defines the fields for this table.
   * @param geometryType Type of geometry in this table.
   * @param spatialReference The spatial reference of this table.
   * @param hasZ Indicates whether features in this table will have Z values.
   * @param hasM Indicates whether features in this table will have M values.
   */
  public FeatureCollectionTable(Iterable<Field> fields, GeometryType geometryType,
                                SpatialReference spatialReference, boolean hasZ,
                                boolean hasM) {
    this(createCoreFromFieldsWithFlags(fields, geometryType, spatialReference, hasZ, hasM), true);
  }

  private static CoreFeatureCollectionTable createCoreFromFieldsWithFlags(Iterable<Field> fields,
      GeometryType geometryType, SpatialReference spatialReference, boolean hasZ, boolean hasM) {
    ArgumentChecks.checkIterable(fields, "fields");
    ArgumentChecks.checkNotNull(geometryType, "geometryType");
    // This is the same rule as createCoreFromFields. The Z and M flags are passed through without
    // checks.
    if (spatialReference == null && geometryType != GeometryType.UNKNOWN) {
      throw new IllegalArgumentException(
          "The spatialReference parameter must not be null if geometryType is not " + GeometryType.UNKNOWN + ".");
    }
    CoreVector coreFields = CoreElementMapper.toCoreVector(fields, Field.class);

    return new CoreFeatureCollectionTable(coreFields, CoreTypeConverter.toCoreGeometryType(geometryType),
        spatialReference != null ? spatialReference.getInternal() : null, hasZ, hasM);
  }

  /**
   * Creates a {@link FeatureCollectionTable} from a Collection of features filling the table’s columns.
   *
   * @param geoElements Elements used to set the columns’ data.
   * @param fields Defines the fields for this table.
   */
  public FeatureCollectionTable(Iterable<GeoElement> geoElements, Iterable<Field> fields) {
    this(createCoreFromElements(geoElements, fields), true);
  }

  private static CoreFeatureCollectionTable createCoreFromElements(Iterable<GeoElement> geoElements,
      Iterable<Field> fields) {
    // Both iterables are checked before any conversion, so a bad fields argument fails before the
    // elements are converted.
    ArgumentChecks.checkIterable(geoElements, "geoElements");
    ArgumentChecks.checkIterable(fields, "fields");

    CoreVector coreGeoElementList = CoreElementMapper.toGeoElementVector(geoElements);
    CoreVector coreFieldList = CoreElementMapper.toCoreVector(fields, Field.class);

    return new CoreFeatureCollectionTable(coreGeoElementList, coreFieldList);
  }

  private FeatureCollectionTable(CoreFeatureCollectionTable coreFeatureCollectionTable, boolean addToCache) {
    super(coreFeatureCollectionTable);
    mCoreFeatureCollectionTable = coreFeatureCollectionTable;
    // Wrappers made through WRAPPER_CALLBACK pass false, because they are created on the cache's
    // request rather than by a caller.
    if (addToCache) {
      WRAPPER_CACHE.addWrapper(this, mCoreFeatureCollectionTable);
    }
  }

  public static FeatureCollectionTable createFromInternal(CoreFeatureCollectionTable coreFeatureCollectionTable) {
    // A null input maps to null. Otherwise the lookup goes through WRAPPER_CACHE, whose callback
    // builds any new wrapper with addToCache set to false.
    return (coreFeatureCollectionTable != null) ? WRAPPER_CACHE.getWrapper(coreFeatureCollectionTable) : null;
  }


  private static final InternalWrapperCache.WrapperCallback<CoreFeatureCollectionTable, FeatureCollectionTable>
      WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CoreFeatureCollectionTable, FeatureCollectionTable>() {
        @Override
        public FeatureCollectionTable createWrapper(CoreFeatureCollectionTable coreFeatureCollectionTable) {
          return new FeatureCollectionTable(coreFeatureCollectionTable, false);
        }
      };

  /**
   * Static fields initialize in text order, so WRAPPER_CALLBACK must stay declared above this
   * field. If it were moved below, the cache would be built with a null callback.
   */
  private static final InternalWrapperCache<CoreFeatureCollectionTable, FeatureCollectionTable>
      WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreFeatureCollectionTable mCoreFeatureCollectionTable;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private FeatureIterator mFeatureIterator;
  private Renderer mRenderer;

  private ArcGISFeatureLayerInfo mLayerInfo;

  @Override
  public CoreFeatureCollectionTable getInternal() {
    return mCoreFeatureCollectionTable;
  }

  /**
   * Gets the ArcGISFeatureLayerInfo for the FeatureTable.
   *
   * @return the layer info.
   */
  public ArcGISFeatureLayerInfo getLayerInfo() {
    // The layer info is cached after the first non-null result. A null result is asked for again
    // on each call.
    if (mLayerInfo == null) {
      mLayerInfo = ArcGISFeatureLayerInfo.createFromInternal(mCoreFeatureCollectionTable.getLayerInfo());
    }

    return mLayerInfo;
  }

  /**
   * Returns the Renderer of this table.
   *
   * @return Renderer
   */
  public Renderer getRenderer() {
    // The renderer is cached after the first non-null result. setRenderer replaces this cache
    // together with the internal renderer.
    if (mRenderer == null) {
      mRenderer = CoreTypeConverter.toRenderer(mCoreFeatureCollectionTable.getRenderer());
    }
    return mRenderer;
  }

  /**
   * Gets feature symbol override for the feature.
   *
   * @param feature Feature to get symbol override for
   * @return Symbol that is an override to the normal symbology of the feature
   */
  public Symbol getSymbolOverride(Feature feature) {
    ArgumentChecks.checkNotNull(feature, "feature");
    return CoreTypeConverter.toSymbol(mCoreFeatureCollectionTable.getSymbolOverride(feature.getInternal()));
  }

  /**
   * Gets the name of the feature collection table.
   *
   * @return the name of the table.
   */
  public String getTitle() {
    return mCoreFeatureCollectionTable.getTitle();
  }

  /**
   * Returns an iterator for the feature table. A previously returned iterator is disposed.
   *
   * @return iterator
   */
  @Override
  public Iterator<Feature> iterator() {
    // Only one iterator is live per table. Asking for a new one disposes the one handed out
    // before, so an earlier iterator must not be used after another call to iterator.
    if (mFeatureIterator != null) {
      mFeatureIterator.dispose();
    }
    mFeatureIterator = new FeatureIterator<>(mCoreFeatureCollectionTable.getIterator());
    return mFeatureIterator;
  }

  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Requests raised by the internal table are handed to mRequestHandler, with only the request
    // URI as challenge info.
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
  }

  /**
   * Sets the Renderer for the table.
   *
   * @param renderer Renderer to be used
   */
  public void setRenderer(Renderer renderer) {
    ArgumentChecks.checkNotNull(renderer, "renderer");
    mCoreFeatureCollectionTable.setRenderer((renderer != null) ? renderer.getInternal() : null);
    mRenderer = renderer;
  }

  /**
   * Sets feature symbol override for the feature.
   *
   * @param feature Feature to override symbol for
   * @param symbol Symbol to use as override, may be null
   */
  public void setSymbolOverride(Feature feature, Symbol symbol) {
    ArgumentChecks.checkNotNull(feature, "feature");
    // The feature must not be null; a null symbol is passed on as null.
    mCoreFeatureCollectionTable.setSymbolOverride(feature.getInternal(), (symbol != null) ? symbol.getInternal() : null);
  }

  /**
   * Sets the name of the feature collection table.
   *
   * @param title the new name
   */
  public void setTitle(String title) {
    mCoreFeatureCollectionTable.setTitle(title);
  }
}
