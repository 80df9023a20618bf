package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.RequestForwarder;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreArrayObservable;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CorePreplannedMapArea;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.ElementCallback;
import com.esri.arcgisruntime.internal.loadable.LoadableHelper;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ListenableListAdapter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the area of a map Preplan.
 */
public final class PreplannedMapArea implements Loadable {

    /**
     * Builds a wrapper for a core area that has none yet. It passes a null PortalItem so the
     * constructor derives it from the core area, and passes false because this wrapper is being
     * created at the cache's request.
     */
    private static final WrapperCache.WrapperCallback<CorePreplannedMapArea, PreplannedMapArea> WRAPPER_CALLBACK =
            new WrapperCache.WrapperCallback<CorePreplannedMapArea, PreplannedMapArea>() {
                @Override
                public PreplannedMapArea createWrapper(CorePreplannedMapArea input) {
                    return new PreplannedMapArea(input, null, false);
                }
            };

    /**
     * Maps core areas to their wrappers, so createFromInternal can hand back an existing wrapper
     * instead of building a new one.
     */
    private static final WrapperCache<CorePreplannedMapArea, PreplannedMapArea> WRAPPER_CACHE =
            new WrapperCache<>(WRAPPER_CALLBACK);

    private final CorePreplannedMapArea mCorePreplannedMapArea;
    private final LoadableHelper mLoadableInner;
    private final CoreArrayObservable mCoreCachedContentItems;
    /**
     * Filled by the constructor and by the element-added callback. Writes lock on the list itself.
     */
    private final ArrayList<PortalItem> mCachedContentItems = new ArrayList<>();
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();
    /**
     * Held in a field so the listener stays reachable for as long as this wrapper does.
     */
    private final ElementCallback mCoreCachedContentItemAddedCallbackListener = new ElementCallback() {
        @Override public void invoke(long id, CoreElement e) {
            addCachedContentItem(e);
        }
    };
    private final PortalItem mPortalItem;

    private Geometry mAreaOfInterest;
    private OfflineMapUpdateCapabilities mOfflineMapUpdateCapabilities;
    private final ListenableList<PortalItem> mPackageItems;

    /**
     * Constructs a new PreplannedMapArea given a PortalItem.
     *
     * @param portalItem A valid PortalItem with a {@link PreplannedMapArea} type.
     */
    public PreplannedMapArea(PortalItem portalItem) {
        // Validation runs inside the argument expression because nothing may come before this(...)
        // in a constructor.
        this(createCoreArea(portalItem), portalItem, true);
    }

    private static CorePreplannedMapArea createCoreArea(PortalItem pi) {
        ArgumentChecks.checkNotNull(pi, "portalItem");
        return new CorePreplannedMapArea(pi.getInternal());
    }

    private PreplannedMapArea(CorePreplannedMapArea coreArea, PortalItem pi, boolean addToCache) {
        mCorePreplannedMapArea = coreArea;
        // Wrappers created from a core object get their PortalItem from that core object.
        mPortalItem = pi != null? pi : PortalItem.createFromInternal(mCorePreplannedMapArea.getPortalItem());
        mLoadableInner = new LoadableHelper(this, mCorePreplannedMapArea, new RequestForwarder(this, 19));
        mCoreCachedContentItems = mCorePreplannedMapArea.getCachedContentItems();
        // Registering before the copy loop means items the core adds while the loop runs are still
        // picked up.
        mCoreCachedContentItems.setElementAddedCallbackListener(mCoreCachedContentItemAddedCallbackListener);
        // Indices are long to match the core array. An empty core array leaves the list empty.
        for (long index = 0; index < mCoreCachedContentItems.getSize(); index++) {
            addCachedContentItem(mCoreCachedContentItems.at(index));
        }
        // Adapts the core package list directly, so changes in the core list show through this
        // wrapper without copying.
        mPackageItems = new ListenableListAdapter<>(null, mCorePreplannedMapArea.getPackageItems());
        // Only the public constructor registers itself. Wrappers built through WRAPPER_CALLBACK
        // pass false.
        if (addToCache) {
            WRAPPER_CACHE.addWrapper(this, coreArea);
        }
    }

    private void addCachedContentItem(CoreElement coreElement) {
        // The cast assumes every cached content element maps to a PortalItem. Any other type
        // throws ClassCastException.
        PortalItem newItem = (PortalItem) CoreElementMapper.fromCoreElement(coreElement);
        synchronized (mCachedContentItems) {
            mCachedContentItems.add(newItem);
        }
    }

    private void processRequest(CoreRequest request) {
        dispatchRequest(request);
    }

    /**
     * Forwards a request raised by the core object to the given map area.
     *
     * @param area    the map area
     * @param request the request to be submitted
     */
    public static void handleRequest(PreplannedMapArea area, CoreRequest request) {
        // Static entry point, so core requests can be routed here while processRequest stays
        // private.
        area.processRequest(request);
    }

    private void dispatchRequest(CoreRequest request) {
        // The challenge info carries only the request URI. The other two fields are left null.
        AuthChallengeInfo authChallengeInfo = new AuthChallengeInfo(request.getUri(), null, null);
        mRequestHandler.submit(request, authChallengeInfo);
    }

    /**
     * Creates a new instance of PreplannedMapArea.
     *
     * @param preplannedMapArea the core object
     * @return the new instance, or null if the argument is null
     */
    public static PreplannedMapArea createFromInternal(CorePreplannedMapArea preplannedMapArea) {
        // Null maps to null. Otherwise the cache returns this core area's wrapper, building one
        // through WRAPPER_CALLBACK if needed.
        return preplannedMapArea != null? WRAPPER_CACHE.getWrapper(preplannedMapArea) : null;
    }

    /**
     * An event to notify when the PreplannedMapArea has been loaded successfully or failed to load due to an error.
     *
     * @param runnable the runnable to notify
     */
    @Override
    public void addDoneLoadingListener(Runnable runnable) {
        mLoadableInner.addDoneLoadingListener(runnable);
    }

    /**
     * Adds a listener which is notified when the load status is changed. For example, this can be used to update
     * a visual representation of download status or to enable or disable relevant menu items or buttons.
     *
     * @param loadStatusChangedListener the listener to add
     */
    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    /**
     * Cancels an in-progress load.
     * <p>
     * The map area will transition to the loading state NOT_LOADED
     * If there's a failed load attempt, calling this method will reset the map area to a state as if
     * no load attempt has happened.
     */
    @Override
    public void cancelLoad() {
        mLoadableInner.cancelLoad();
    }

    /**
     * Gets the defined area for the preplanned map.
     */
    public Geometry getAreaOfInterest() {
        // Converted on first call and reused afterwards. A later change in the core area is not
        // reflected once a non-null value is held.
        if (mAreaOfInterest == null) {
            mAreaOfInterest = CoreTypeConverter.toGeometry(mCorePreplannedMapArea.getAreaOfInterest());
        }
        return mAreaOfInterest;
    }

    /**
     * Returns the PortalItems representing content used to create this preplanned map area.
     *
     * @return a future with PortalItems representing content used to create this PreplannedMapArea.
     */
    @Deprecated
    public ListenableFuture<List<PortalItem>> getContentItemsAsync() {
        // Each call starts a new core task. The resulting core array is converted to a list when
        // the task completes.
        return new CoreResultFuture<List<PortalItem>>(mCorePreplannedMapArea.getContentItemsAsync()) {
            @Override public List<PortalItem> convertResult(CoreElement coreElement) {
                return ResultListConverter.toList(coreElement.getArray());
            }
        };
    }

    /**
     * Return the internal wrapped object.
     *
     * @return the internal wrapped object
     */
    public CorePreplannedMapArea getInternal() {
        return mCorePreplannedMapArea;
    }

    /**
     * Returns null when the load status is LOADED. Otherwise, returns an exception representing an error of failed
     * load operation.
     */
    @Override
    public ArcGISRuntimeException getLoadError() {
        return mLoadableInner.getLoadError();
    }

    /**
     * One of the possible load statuses: NOT_LOADED, FAILED_TO_LOAD, loading, LOADED.
     *
     * @return The current load status of the PreplannedMapArea
     */
    @Override
    public LoadStatus getLoadStatus() {
        return mLoadableInner.getLoadStatus();
    }

    /**
     * Returns the PortalItems representing a collection of MobileMapPackages for the preplanned map area.
     *
     * @return an observable list of PortalItems representing content used to create this PreplannedMapArea.
     */
    public ListenableList<PortalItem> getPackageItems() {
        return mPackageItems;
    }

    /**
     * Gets the packaging status of the area.
     *
     * @return the status enumeration value.
     */
    public PreplannedPackagingStatus getPackagingStatus() {
        return CoreTypeConverter.toPreplannedPackagingStatus(mCorePreplannedMapArea.getPackagingStatus());
    }

    /**
     * Returns a read-only field providing the PortalItem for this PreplannedMapArea.
     */
    public PortalItem getPortalItem() {
        return mPortalItem;
    }

    /**
     * The update capabilities for this PreplannedMapArea.
     *
     * @return the update capabilities for the map area
     */
    public OfflineMapUpdateCapabilities getUpdateCapabilities() {
        // Same lazy conversion as getAreaOfInterest. A non-null value is kept for the life of this
        // wrapper.
        if (mOfflineMapUpdateCapabilities == null) {
            mOfflineMapUpdateCapabilities =
                    OfflineMapUpdateCapabilities.createFromInternal(mCorePreplannedMapArea.getUpdateCapabilities());
        }
        return mOfflineMapUpdateCapabilities;
    }

    /**
     * Loads the map area.
     */
    @Override
    public void loadAsync() {
        mLoadableInner.loadAsync();
    }

    /**
     * Removes a done loading listener which had been previously added.
     *
     * @param runnable the runnable to remove
     */
    @Override
    public boolean removeDoneLoadingListener(Runnable runnable) {
        return mLoadableInner.removeDoneLoadingListener(runnable);
    }

    /**
     * Removes a listener which had been previously added.
     *
     * @param loadStatusChangedListener the listener to remove
     */
    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
    }

    /**
     * Retries loading of this PreplannedMapArea.
     */
    @Override
    public void retryLoadAsync() { mLoadableInner.retryLoadAsync(); }
}
