package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreFeatureCollection;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadErrors;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.SimpleListenableCoreVectorList;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalFolder;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemContentParameters;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * A collection of feature collection tables.
 */
public final class FeatureCollection implements Loadable, JsonSerializable {

  private static final String EXCEPTION_MSG_FEATURECOLLECTION_MUST_BE_LOADED =
      "FeatureCollection must be loaded before calling this method";
  private static final String EXCEPTION_MSG_FEATURECOLLECTION_ITEM_MUST_NOT_BE_NULL =
      "FeatureCollection must have an Item object before calling save()";

  private final CoreFeatureCollection mCoreFeatureCollection;

  private final LoadableDelegate mLoadableImpl;
  private List<FeatureCollectionTable> mTables;
  private Item mItem;

  /**
   * Cached collection of JSON properties which did not have matching property on this class.
   */
  private Map<String, Object> mUnknownJson;

  /**
   * Cached map of JSON fields that are not supported by this class or its subclasses.
   */
  private Map<String, Object> mUnsupportedJson;

  /**
   * Constructs an empty {@code FeatureCollection}.
   */
  public FeatureCollection() {
    this(new CoreFeatureCollection());
  }

  /**
   * Constructs a new FeatureCollection from the provided, internal FeatureCollection.
   *
   * @param coreFeatureCollection the internal FeatureCollection
   */
  private FeatureCollection(CoreFeatureCollection coreFeatureCollection) {
    mCoreFeatureCollection = coreFeatureCollection;

    // Loading is delegated to mLoadableImpl. Any request the internal collection raises through
    // this listener ends in UnsupportedOperationException.
    mLoadableImpl = new LoadableDelegate(this, mCoreFeatureCollection, new RequestRequiredListener() {
      @Override
      public void onRequestRequired(CoreRequest coreRequest) {
        throw new UnsupportedOperationException("FeatureCollection requestRequired not implemented");
      }
    });

    // calling this will initialize mItem
    getItem();
  }

  /**
   * Constructs a {@code FeatureCollection} from a {@code PortalItem}.
   *
   * @param portalItem the {@code PortalItem} content from which to create the {@code FeatureCollection}
   */
  public FeatureCollection(PortalItem portalItem) {
    // Java runs the delegated constructor first, and it fills mItem from the internal item. That
    // value is then overwritten here, so getItem returns the caller's PortalItem instance.
    this(createInternalFromItem(portalItem));

    mItem = portalItem;
  }

  /**
   * Constructs a new FeatureCollection from provided List of FeatureCollectionTables.
   *
   * @param tables Collection of tables to add to the FeatureCollection
   */
  public FeatureCollection(Iterable<FeatureCollectionTable> tables) {
    this(createInternalFromTables(tables));
  }

  private static CoreFeatureCollection createInternalFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");

    return new CoreFeatureCollection(portalItem.getInternal());
  }

  private static CoreFeatureCollection createInternalFromTables(Iterable<FeatureCollectionTable> tables) {
    CoreVector coreTables =
        CoreElementMapper.toCoreVector(tables, FeatureCollectionTable.class);

    return new CoreFeatureCollection(coreTables);
  }

  /**
   * Updates the existing portal item with the JSON of this feature collection.
   *
   * @return the {@link PortalItem} made from the {@code FeatureCollection}
   * @throws IOException if the item data cannot be updated
   */
  private PortalItem updatePortalItem() throws IOException {
    // Only an existing PortalItem can be updated with the JSON
    if (!(mItem instanceof PortalItem)) {
      // A null item also fails this instanceof test. A collection with no item, or with an Item
      // that is not a PortalItem, ends here.
      throw new UnsupportedOperationException("Saving a FeatureCollection only supported for PortalItem.");
    }

    PortalItem item = (PortalItem) mItem;

    // The item data is replaced with the JSON of the collection as it is at this moment. Later
    // edits need another save.
    item.updateData(toJson());

    return item;
  }

  /**
   * Saves the feature collection as an existing {@link PortalItem}.
   *
   * @param featureCollection FeatureCollection to be saved in to portal
   * @return the {@link PortalItem} made from the {@code FeatureCollection}
   * @throws IOException if the item data cannot be updated
   * @throws UnsupportedOperationException if the item of the FeatureCollection is not a PortalItem
   */
  public static PortalItem saveToPortalItem(FeatureCollection featureCollection) throws IOException {
    // This runs synchronously on the caller's thread; saveAsync calls it from the background
    // executor.
    return featureCollection.updatePortalItem();
  }

  /**
   * Saves the feature collection as a new PortalItem.
   */
  public static PortalItem saveAsPortalItem(FeatureCollection featureCollection, Portal portal, PortalFolder folder,
      String title, Iterable<String> tags, String description, byte[] thumbnail) throws IOException {
    return featureCollection.createPortalItem(portal, folder, title, tags, description, thumbnail);
  }

  /**
   * Creates a new portal item holding the JSON of this feature collection.
   *
   * @return the {@link PortalItem} made from the {@code FeatureCollection}
   * @throws IOException if the portal fails to load or the wait for it is interrupted
   */
  private PortalItem createPortalItem(final Portal portal, PortalFolder folder, String title, Iterable<String> tags,
      String description, byte[] thumbnail) throws IOException {

    // If the portal is not loaded, this blocks the calling thread until the portal is done
    // loading. A portal already LOADED skips the wait.
    if (portal.getLoadStatus() != LoadStatus.LOADED) {
      final CountDownLatch latch = new CountDownLatch(1);
      // Loading starts on the background executor while this thread waits on the latch. The latch
      // opens once the done-loading listener runs, whether the load succeeded or failed.
      BackgroundExecutor.getExecutor().execute(new Runnable() {
        @Override
        public void run() {
          portal.loadAsync();
          portal.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
              latch.countDown();
              // This is a one-shot listener. It removes itself so later loads of the portal do not
              // reach a latch that is already open.
              portal.removeDoneLoadingListener(this);
            }
          });
        }
      });

      try {
        // The wait has no timeout. An interruption becomes an IOException that carries the
        // InterruptedException as its cause.
        latch.await();
      } catch (InterruptedException e) {
        throw new IOException("Thread interrupted while waiting for Portal to load", e);
      }

      // Done loading also covers failure, so the status is checked again here, with the load error
      // attached as the cause.
      if (portal.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
        throw new IOException("Portal load failed", LoadErrors.toThrowable(portal.getLoadError()));
      }
    }

    PortalItem portalItem = new PortalItem(portal, PortalItem.Type.FEATURE_COLLECTION, title, description,
        null, tags);

    // The thumbnail is optional; null leaves the new item without one.
    if (thumbnail != null) {
      portalItem.setThumbnailData(thumbnail);
    }

    // The JSON is taken here, so the uploaded content matches the collection at the moment of
    // saving.
    PortalItemContentParameters parameters = PortalItemContentParameters.createJsonContent(toJson());
    portal.getUser().addPortalItem(portalItem, parameters, folder);

    // update FeatureCollection's PortalItem reference
    mItem = portalItem;
    // Both the Java reference and the internal item now point at the new item. A later saveAsync
    // therefore updates this item, not the one the collection came from.
    mCoreFeatureCollection.setItem(portalItem.getInternal());

    return portalItem;
  }

  /**
   * Creates a FeatureCollection from the provided internal FeatureCollection. If input is {@code null} then we return
   * null.
   *
   * @param coreFeatureCollection Internal to be used to construct wrapper
   * @return Wrapper used in public API
   */
  public static FeatureCollection createFromInternal(CoreFeatureCollection coreFeatureCollection) {
    // A null input maps to null. There is no wrapper cache, so each call makes a new
    // FeatureCollection with its own caches and loadable state.
    return (coreFeatureCollection != null) ? new FeatureCollection(coreFeatureCollection) : null;
  }

  /**
   * Creates a new FeatureCollection from the given JSON string representation.
   *
   * @param json a JSON string representation of a FeatureCollection
   * @return a new FeatureCollection instance
   */
  public static FeatureCollection fromJson(String json) {
    ArgumentChecks.checkString(json, "json");

    return createFromInternal(CoreFeatureCollection.fromJson(json));
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableImpl.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableImpl.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableImpl.cancelLoad();
  }

  /**
   * Return the internal implementation to be used internally.
   *
   * @return implementation
   */
  public CoreFeatureCollection getInternal() {
    return mCoreFeatureCollection;
  }

  /**
   * Returns the portal Item connected to the feature collection.
   *
   * @return the PortalItem
   */
  public Item getItem() {
    // A null item is not cached, so the internal collection is asked again on each call.
    if (mItem == null) {
      mItem = CoreTypeConverter.toItem(mCoreFeatureCollection.getItem());
    }
    return mItem;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableImpl.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableImpl.getLoadStatus();
  }

  /**
   * Returns the FeatureCollectionTables that are in this FeatureCollection.
   *
   * @return featureCollectionTables the in this FeatureCollection
   */
  public List<FeatureCollectionTable> getTables() {
    // The table list is built once over the internal tables and reused on later calls.
    if (mTables == null) {
      mTables = new SimpleListenableCoreVectorList<FeatureCollectionTable>(mCoreFeatureCollection.getTables());
    }
    return mTables;
  }

  /**
   * Returns an unmodifiable map of JSON values that are not represented by any property of the corresponding class or
   * any of its subclasses. The returned map is immutable.
   *
   * @return an unmodifiable map of JSON values
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreFeatureCollection.getUnknownJson()));
    }

    return mUnknownJson;
  }

  /**
   * Returns an unmodifiable map of JSON values that are not represented by any property of the corresponding class
   * or any of its subclasses and whose values cannot be represented by an object. The returned map is immutable.
   *
   * @return an unmodifiable map of JSON values
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreFeatureCollection.getUnsupportedJson()));
    }

    return mUnsupportedJson;
  }

  @Override
  public void loadAsync() {
    mLoadableImpl.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableImpl.removeDoneLoadingListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableImpl.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableImpl.retryLoadAsync();
  }

  /**
   * Saves a feature collection to a {@link PortalItem}.
   *
   * @param portal the portal where the item will be saved
   * @param folder the folder where the item will be saved
   * @param title the title of the item
   * @param tags a set of tags to be added to the item
   * @param description a description of the item
   * @param thumbnail the thumbnail of the item, this is optional
   * @return the {@link PortalItem} made from the {@code FeatureCollection}
   */
  public ListenableFuture<PortalItem> saveAsAsync(final Portal portal, final PortalFolder folder, final String title,
                                                  final Iterable<String> tags, final String description,
                                                  final byte[] thumbnail) {
    // These checks throw on the caller's thread before any work is queued. Only the save itself
    // runs in the background.
    PortalUtils.checkEditingAllowed();
    ArgumentChecks.checkNotNull(portal, "portal");
    ArgumentChecks.checkString(title, "title");
    // The collection must already be LOADED. A collection that is loading or failed is rejected
    // here, not waited on.
    if (getLoadStatus() != LoadStatus.LOADED) {
      throw new IllegalStateException(EXCEPTION_MSG_FEATURECOLLECTION_MUST_BE_LOADED);
    }
    ListenableFuture<PortalItem> mListenableFuture =
            new CallableListenableFuture<PortalItem>(
                    new Callable<PortalItem>() {
                      @Override
                      public PortalItem call() throws IOException {
                        return FeatureCollection.saveAsPortalItem(FeatureCollection.this, portal, folder, title, tags, description, thumbnail);
                      }
                    });
    // The cast relies on CallableListenableFuture being a Runnable. Running it on the executor
    // performs the save and completes the returned future.
    BackgroundExecutor.getExecutor().execute((Runnable) mListenableFuture);
    return mListenableFuture;
  }

  /**
   * Saves FeatureCollection to an existing PortalItem.
   *
   * @return the {@link PortalItem} made from the {@code FeatureCollection}
   */
  public ListenableFuture<PortalItem> saveAsync() {
    PortalUtils.checkEditingAllowed();
    if (getLoadStatus() != LoadStatus.LOADED) {
      throw new IllegalStateException(EXCEPTION_MSG_FEATURECOLLECTION_MUST_BE_LOADED);
    }
    // Only a null item is rejected here. An item that is not a PortalItem fails later, inside the
    // background task, with UnsupportedOperationException.
    if (mItem == null) {
      throw new IllegalStateException(EXCEPTION_MSG_FEATURECOLLECTION_ITEM_MUST_NOT_BE_NULL);
    }
    ListenableFuture<PortalItem> mListenableFuture =
            new CallableListenableFuture<PortalItem>(
                    new Callable<PortalItem>() {
                      @Override
                      public PortalItem call() throws IOException {
                        return FeatureCollection.saveToPortalItem(FeatureCollection.this);
                      }
                    });
    BackgroundExecutor.getExecutor().execute((Runnable) mListenableFuture);
    return mListenableFuture;
  }

  /**
   * Returns a JSON string representation of FeatureCollection.
   *
   * @return a JSON string representation of FeatureCollection
   */
  @Override
  public String toJson() {
    return mCoreFeatureCollection.toJson();
  }

}
