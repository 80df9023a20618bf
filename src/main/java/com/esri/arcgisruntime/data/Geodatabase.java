package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreBooleanListener;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeodatabase;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreListenableList;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.util.ListenableList;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

import java.util.EventListener;
import java.util.EventObject;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Represents a local geodatabase.
 */
public final class Geodatabase implements Loadable {

  /**
   * An event emitted when the transaction status of a geodatabase changes.
   * @param <S>  The geodatabase that this event originated from
   */
  public static final class TransactionStatusChangedEvent<S extends Geodatabase> extends EventObject {

    /**
     * This holds the state reported by the core at the moment of the change, not a live value.
     */
    private final boolean mIsInTransaction;

    public TransactionStatusChangedEvent(S source, boolean isInTransaction) {
      super(source);
      mIsInTransaction = isInTransaction;
    }

    /**
     * Gets whether the geodatabase is in a transaction or not.
     *
     * @return {@code true} if a transaction has been started, false otherwise.
     */
    public boolean isInTransaction() {
      return mIsInTransaction;
    }
  }

  private final CoreGeodatabase mCoreGeodatabase;
  private final LoadableDelegate mLoadableInner;
  private List<GeodatabaseFeatureTable> mAnnotationTables;
  private List<GeodatabaseFeatureTable> mDimensionTables;
  private ListenableList<Domain> mDomains;
  private Envelope mEnvelope;
  private Geometry mGeometry;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Copy-on-write lets listeners be added or removed while onResult is iterating, without a
   * ConcurrentModificationException. A dispatch sees the list as it was when the loop began.
   */
  private final List<ListenerRunner<TransactionStatusChangedListener, TransactionStatusChangedEvent<Geodatabase>>>
      mTransactionStatusChangedRunners = new CopyOnWriteArrayList<>();

  /**
   * Field initializers run before the constructor body, so this is non-null when the constructor
   * registers it with the core.
   */
  private CoreBooleanListener mCoreTransactionStatusChangedCallbackListener = new CoreBooleanListener() {
    @Override
    public void onResult(final boolean transaction) {
        // Ensure we don't do unnecessary work if no one is listening
        if (!mTransactionStatusChangedRunners.isEmpty()) {
          // All runners receive one shared event instance.
          final TransactionStatusChangedEvent event = new TransactionStatusChangedEvent(Geodatabase.this,
            transaction);
          for (ListenerRunner<TransactionStatusChangedListener, TransactionStatusChangedEvent<Geodatabase>> runner:
            mTransactionStatusChangedRunners) {
            runner.dispatch(event);
          }
        }
      }
  };

  /**
   * The callback for when the geodatabase transaction status changes.
   */
  public interface TransactionStatusChangedListener extends EventListener {
    /**
     * Called when the transaction status of a geodatabase has changed.
     *
     * @param transactionStatusChangedEvent details of the event.
     */
    void transactionStatusChanged(TransactionStatusChangedEvent transactionStatusChangedEvent);
  }

  /**
   * Every wrapper, including one made by the cache callback, registers the transaction callback
   * with its core object.
   */
  private Geodatabase(CoreGeodatabase coreGeodatabase, boolean addToCache) {
    mCoreGeodatabase = coreGeodatabase;
    // Requests raised while loading are routed to handleRequest.
    mLoadableInner = new LoadableDelegate(this, coreGeodatabase, coreRequest -> handleRequest(coreRequest));
    mCoreGeodatabase.setTransactionStatusChangedCallback(mCoreTransactionStatusChangedCallbackListener);
    if (addToCache) {
      WRAPPER_CACHE.put(this, coreGeodatabase);
    }
  }

  /**
   * Constructs a Geodatabase instance.
   *
   * @param geodatabasePath The path to the geodatabase file.
   */
  public Geodatabase(String geodatabasePath) {
    this(createCoreGeodatabase(geodatabasePath), true);
  }

  private static CoreGeodatabase createCoreGeodatabase(String path) {
    // The message uses the public parameter name, geodatabasePath.
    ArgumentChecks.checkNotEmpty(path, "geodatabasePath");
    return new CoreGeodatabase(path);
  }

  /**
   * Handles a request required by the core geodatabase.
   * @param coreRequest core request
   */
  public static void onRequestRequired(Geodatabase geodatabase, CoreRequest coreRequest) {
    geodatabase.handleRequest(coreRequest);
  }

  private void handleRequest(CoreRequest coreRequest) {
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getResource(), null, null));
  }

  /**
   * Creates a Geodatabase from the specified path.
   *
   * @param path the location on disk
   */
  public static ListenableFuture<Geodatabase> createAsync(String path) {
    // Only null is rejected here, while the constructor also rejects an empty path.
    ArgumentChecks.checkNotNull(path, "path");
    // The result is whatever wrapper CoreElementMapper maps the core element to, cast to
    // Geodatabase.
    return new CoreResultFuture<Geodatabase>(CoreGeodatabase.createAsync(path)) {
      @Override
      public Geodatabase convertResult(final CoreElement coreElement) {
        return (Geodatabase) CoreElementMapper.map(coreElement);
      }
    };
  }

  public static Geodatabase createFromInternal(CoreGeodatabase coreGeodatabase) {
    // A null core object gives null.
    return coreGeodatabase != null ? WRAPPER_CACHE.get(coreGeodatabase) : null;
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * Adds a callback listener that fires when the transaction status of the geodatabase changes.
   * @param listener  the transaction status changed listener
   */
  public void addTransactionStatusChangedListener(TransactionStatusChangedListener listener) {
    // A null listener is rejected here, so dispatch never calls a null listener.
    ArgumentChecks.checkNotNull(listener, "listener");
    // Each call adds a new runner. Adding the same listener twice means it is notified twice per
    // change.
    mTransactionStatusChangedRunners.add(
        new ListenerRunner<TransactionStatusChangedListener, TransactionStatusChangedEvent<Geodatabase>>(listener) {
          @Override
          public void onEvent(TransactionStatusChangedEvent<Geodatabase> event) {
            listener.transactionStatusChanged(event);
          }
        });
  }

  /**
   * Starts a transaction on the geodatabase. All edits between the call to beginTransaction() and
   * a call to {@link #commitTransaction()} or {@link #rollbackTransaction()} are processed as a single transaction.
   */
  public void beginTransaction() {
    mCoreGeodatabase.beginTransaction();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  public void close() {
    mCoreGeodatabase.close();
  }

  /**
   * Commits edits made as part of an open transaction.
   */
  public void commitTransaction() {
    mCoreGeodatabase.commitTransaction();
  }

  /**
   * Creates a new domain in the geodatabase.
   * @param domainDescription  geodatabase domain
   */
  public ListenableFuture<Domain> createDomainAsync(DomainDescription domainDescription) {
    ArgumentChecks.checkNotNull(domainDescription, "domainDescription");
    // The core createDomain call is made here, before the future is returned.
    return new CoreResultFuture<Domain>(mCoreGeodatabase.createDomain(domainDescription.getInternal())) {
      @Override
      public Domain convertResult(final CoreElement coreElement) {
        return (Domain) CoreElementMapper.map(coreElement);
      }
    };
  }

  /**
   * Creates a new feature table in the geodatabase.
   *
   * @param tableDescription the table description
   */
  public ListenableFuture<GeodatabaseFeatureTable> createTableAsync(TableDescription tableDescription) {
    ArgumentChecks.checkNotNull(tableDescription, "tableDescription");
    // The core createTable call is made here, before the future is returned.
    return new CoreResultFuture<GeodatabaseFeatureTable>(mCoreGeodatabase.createTable(tableDescription.getInternal())) {
      @Override
      public GeodatabaseFeatureTable convertResult(final CoreElement coreElement) {
        return (GeodatabaseFeatureTable) CoreElementMapper.map(coreElement);
      }
    };
  }

  /**
   * Deletes a domain with the specified name from the geodatabase.
   *
   * @param domainName the domain name
   */
  public ListenableFuture<Void> deleteDomainAsync(String domainName) {
    ArgumentChecks.checkNotNull(domainName, "domainName");
    return new CoreResultFuture<Void>(mCoreGeodatabase.deleteDomain(domainName)) {
      @Override
      public Void convertResult(final CoreElement coreElement) {
        // A delete carries no value, so the future completes with null.
        return null;
      }
    };
  }

  /**
   * Deletes a feature table with the specified name from the geodatabase.
   *
   * @param tableName the table name
   */
  public ListenableFuture<Void> deleteTableAsync(String tableName) {
    ArgumentChecks.checkNotNull(tableName, "tableName");
    return new CoreResultFuture<Void>(mCoreGeodatabase.deleteTable(tableName)) {
      @Override
      public Void convertResult(final CoreElement coreElement) {
        // As with deleteDomainAsync, the future completes with null.
        return null;
      }
    };
  }

  /**
   * Gets the domains in the geodatabase.
   *
   * @return the list of domains
   */
  public ListenableList<Domain> getDomains() {
    if (mDomains == null) {
      // The list is built once with a null first argument and reused on later calls.
      mDomains = new CoreListenableList<>(null, mCoreGeodatabase.getDomains());
    }
    return mDomains;
  }

  /**
   * @return Envelope covering the geodatabase's generation.
   * @deprecated As an alternative {@link #getGenerateGeodatabaseGeometry} can be used.
   */
  @Deprecated
  public Envelope getGenerateGeodatabaseExtent() {
    if (mEnvelope == null) {
      // This is cached only when non-null. A null result makes the next call ask the core again.
      mEnvelope = Envelope.createFromInternal(mCoreGeodatabase.getGenerateExtent());
    }
    return mEnvelope;
  }

  /**
   * @return Geometry covering the geodatabase's generation.
   */
  public Geometry getGenerateGeodatabaseGeometry() {
    if (mGeometry == null) {
      // This is cached on the same terms as the envelope: a null result is fetched again next
      // time.
      mGeometry = CoreTypeConverter.fromCoreGeometry(mCoreGeodatabase.getGenerateGeometry());
    }
    return mGeometry;
  }

  /**
   * Gets a specific annotation table with the given name.
   *
   * @param name the name of the annotation table
   * @return The feature table or null if a table with that name is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseAnnotationTable(String name) {
    return GeodatabaseFeatureTable.createFromInternal(mCoreGeodatabase.getAnnotationTable(name));
  }

  /**
   * Gets a specific annotation table with the given id.
   *
   * @param serviceLayerId the id of the annotationTable
   * @return The feature table or null if a table with that id is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseAnnotationTableByServiceLayerId(int serviceLayerId) {
    return GeodatabaseFeatureTable.createFromInternal(
        mCoreGeodatabase.getAnnotationTableByServiceLayerId(serviceLayerId));
  }

  /**
   * Gets all annotation tables in the geodatabase.
   *
   * @return the list of annotation tables.
   */
  public List<GeodatabaseFeatureTable> getGeodatabaseAnnotationTables() {
    // An empty list is refetched on every call. Dimension tables, by contrast, are cached even
    // when empty.
    if (mAnnotationTables == null || mAnnotationTables.isEmpty()) {
      mAnnotationTables = ResultListConverter.convert(mCoreGeodatabase.getAnnotationTables());
    }
    return mAnnotationTables;
  }

  /**
   * Gets a specific dimension table with the given service layer id.
   *
   * @param serviceLayerId the id of the dimension table
   * @return The dimension table or null if a table with that id is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseDimensionTable(long serviceLayerId) {
    // This is the long overload. It is chosen over the String one by argument type.
    return GeodatabaseFeatureTable.createFromInternal(
        mCoreGeodatabase.getDimensionTableByServiceLayerId(serviceLayerId));
  }

  /**
   * Gets a specific dimension table with the given name.
   *
   * @param tableName the name of the dimension table
   * @return The dimension table or null if a table with that name is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseDimensionTable(String tableName) {
    // An empty name is rejected here. The annotation and feature table lookups by name pass the
    // name on unchecked.
    ArgumentChecks.checkNotEmpty(tableName, "tableName");
    return GeodatabaseFeatureTable.createFromInternal(
        mCoreGeodatabase.getDimensionTable(tableName));
  }

  /**
   * Gets all dimension tables in the geodatabase.
   *
   * @return the list of dimension tables.
   */
  public List<GeodatabaseFeatureTable> getGeodatabaseDimensionTables() {
    // The list is fetched on the first call only, and kept even when empty.
    if (mDimensionTables == null) {
      mDimensionTables = ResultListConverter.convert(mCoreGeodatabase.getDimensionTables());
    }
    return mDimensionTables;
  }

  /**
   * Gets a specific feature table with the given name.
   *
   * @param name the name of the feature table
   * @return The feature table or null if a table with that name is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseFeatureTable(String name) {
    return GeodatabaseFeatureTable.createFromInternal(mCoreGeodatabase.getFeatureTable(name));
  }

  /**
   * Gets a specific feature table with the given id.
   *
   * @param serviceLayerId the id of the feature table
   * @return The feature table or null if a table with that id is not found.
   */
  public GeodatabaseFeatureTable getGeodatabaseFeatureTableByServiceLayerId(int serviceLayerId) {
    return GeodatabaseFeatureTable.createFromInternal(
        mCoreGeodatabase.getFeatureTableByServiceLayerId(serviceLayerId));
  }

  /**
   * Gets all feature tables in the geodatabase.
   *
   * @return the list of feature tables.
   */
  public List<GeodatabaseFeatureTable> getGeodatabaseFeatureTables() {
    // This list is not cached. A new list is built from the core on every call.
    return ResultListConverter.convert(mCoreGeodatabase.getFeatureTables());
  }

  public CoreGeodatabase getInternal() {
    return mCoreGeodatabase;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Min server generation of geodatabases synced with generation of the current geodatabase.
   */
  public long getMinServerGeneration() {
    return mCoreGeodatabase.getMinServerGeneration();
  }

  public String getPath() {
    return mCoreGeodatabase.getPath();
  }

  /**
   * The url of the service to which this geodatabase is linked.
   */
  public String getServiceUrl() {
    return mCoreGeodatabase.getServiceUrl();
  }

  /**
   * The sync ID of the Geodatabase.
   */
  public UUID getSyncId() {
    // The core id is converted again on each call.
    return CoreTypeConverter.fromCoreUuid(mCoreGeodatabase.getSyncId());
  }

  /**
   * The sync model of the geodatabase.
   */
  public SyncModel getSyncModel() {
    return CoreTypeConverter.fromCoreSyncModel(mCoreGeodatabase.getSyncModel());
  }

  /**
   * Gets a utility network in this geodatabase with the given name.
   *
   * @param name the name of the utility network.
   * @return the utility network for name.
   */
  public UtilityNetwork getUtilityNetwork(String name) {
    // The message names the argument utilityNetworkName.
    ArgumentChecks.checkNotNull(name, "utilityNetworkName");
    return UtilityNetwork.createFromInternal(mCoreGeodatabase.getUtilityNetwork(name));
  }

  /**
   * Gets all utility networks in the geodatabase.
   *
   * @return the utility networks in the geodatabase.
   */
  public List<UtilityNetwork> getUtilityNetworks() {
    return ResultListConverter.convert(mCoreGeodatabase.getUtilityNetworks());
  }

  /**
   * Indicates if the geodatabase has local edits.
   */
  public boolean hasLocalEdits() {
    return mCoreGeodatabase.hasLocalEdits();
  }

  /**
   * Indicates if the geodatabase is currently in a transaction.
   *
   * @return {@code true} if a transaction has been started, {@code false} otherwise.
   */
  public boolean isInTransaction() {
    // This asks the core directly rather than reporting the last event sent to listeners.
    return mCoreGeodatabase.isInTransaction();
  }

  /**
   * Indicates if the geodatabase is sync enabled.
   */
  public boolean isSyncEnabled() {
    return mCoreGeodatabase.isSyncEnabled();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Removes an existing geodatabase transaction changed callback listener.
   * @param listener the transaction status changed listener to remove.
   * @return true if the transaction status changed listener has been successfully removed
   */
  public boolean removeTransactionStatusChangedListener(TransactionStatusChangedListener listener) {
    // Runners are matched by the listener they wrap.
    return ListenerRunner.removeListener(mTransactionStatusChangedRunners, listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Rolls back the changes made as part of an open transaction.
   */
  public void rollbackTransaction() {
    mCoreGeodatabase.rollbackTransaction();
  }

  private static final InternalWrapperCache.WrapperCallback<CoreGeodatabase, Geodatabase>
      WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreGeodatabase, Geodatabase>() {
    @Override
    public Geodatabase create(CoreGeodatabase internal) {
      return new Geodatabase(internal, false);
    }
  };

  /**
   * This must follow WRAPPER_CALLBACK, because static fields initialize in text order.
   */
  private static final InternalWrapperCache<CoreGeodatabase, Geodatabase> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);
}
