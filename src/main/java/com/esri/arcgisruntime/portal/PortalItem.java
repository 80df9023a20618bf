package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExecutionErrors;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ShareResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ItemCommentsRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ShareRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.RelatedItemsRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ItemInfoResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.DataBytesRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ItemGroupsRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ItemInfoRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.DataStreamRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.RelatedItemsResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.UnshareRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ThumbnailRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.UnshareResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.UpdateDataRequest;
import com.esri.arcgisruntime.internal.jni.ActionCallback;
import com.esri.arcgisruntime.internal.jni.CoreFileRequest;
import com.esri.arcgisruntime.internal.jni.CoreLoadableImage;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.jni.PortalAccess;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.portal.ChildPortalLoader;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ByteStreamReader;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.mapping.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Java wrapper around a CorePortalItem. The load state seen by callers is that of the
 * CorePortalItem. A second, internal load (the ChildPortalLoader) serves the core item's metadata
 * request by fetching the item bytes on a background thread. Each public async method checks its
 * arguments and item ID on the calling thread, then runs its network work on the
 * BackgroundExecutor.
 */
public final class PortalItem extends Item implements JsonSerializable {
    private static final String EXCEPTION_MSG_PORTAL_ITEM_MUST_HAVE_AN_ID = "PortalItem must have a portal item ID";
    private static final String INFO_FOLDER = "/info/";
    private static final String ITEM_ID_PREFIX = "content/items/";
    /**
     * Wrappers created on behalf of the cache pass caching=false, so the constructor does not call
     * addWrapper for them. Only the public constructors and fromJson register themselves.
     */
    private static final InternalWrapperCache.WrapperCallback<CorePortalItem, PortalItem> WRAPPER_CALLBACK =
            new InternalWrapperCache.WrapperCallback<CorePortalItem, PortalItem>() {
                @Override
                public PortalItem createWrapper(CorePortalItem internal) {
                    return new PortalItem(Portal.createFromInternal(internal.getPortal()), internal, false);
                }
            };
    private static final InternalWrapperCache<CorePortalItem, PortalItem> WRAPPER_CACHE =
            new InternalWrapperCache<>(WRAPPER_CALLBACK);
    /**
     * Receives every core request that is neither the item metadata request nor the item data
     * request.
     */
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();
    /**
     * Core requests whose Java work is still running, kept so they can be tied to their futures
     * through RequestUtils.trackRequest.
     */
    private final List<CoreRequest> mPendingRequests = new ArrayList<>();
    private final CorePortalItem mCorePortalItem;
    private final Portal mPortal;
    private final ChildPortalLoader mJavaCorePortalChild;
    /**
     * The single metadata request from the CorePortalItem currently being served. It is volatile
     * because it is set on the thread that delivers core requests and read and cleared in done
     * listeners on executor threads. Whoever clears it also completes and disposes the request.
     */
    private volatile CoreRequest mLoadRequestFromCorePortalItem;
    /**
     * Cancelling the core request cancels the child load, not the network future directly.
     */
    private ActionCallback mCoreCancelRequestCallbackListener = new ActionCallback() {
        @Override
        public void run() {
            PortalItem.this.mJavaCorePortalChildLoadableImpl.cancelLoad();
        }
    };
    private final LoadableDelegate mJavaCorePortalChildLoadableImpl;
    private final LoadableDelegate mCorePortalItemLoadableImpl;
    /**
     * Only setThumbnailData writes this; fetchThumbnailAsync returns its bytes without storing
     * them. Being transient, Java serialization skips it.
     */
    private transient byte[] mThumbnailData;
    /**
     * When set, this overrides the thumbnail name derived from the core item's thumbnail URL; see
     * getThumbnailFileName.
     */
    private String mUploadedThumbnailFileName;
    private Map<String, Object> mUnknownJson;
    private Map<String, Object> mUnsupportedJson;

    /**
     Initializes a new instance of PortalItem that wraps the given internal portal item.

     @param portal      the portal this item is from
     @param internal    the internal CorePortalItem
     @param caching     if true, this new PortalItem will get cached
     @throws IllegalArgumentException if portal or internal is null
     */
    private PortalItem(Portal portal, CorePortalItem internal, boolean caching) {
        ArgumentChecks.checkNotNull(portal, "portal");
        ArgumentChecks.checkNotNull(internal, "corePortalItem");

        mPortal = portal;
        mCorePortalItem = internal;
        super.setCoreItem(internal);

        mJavaCorePortalChild = new ChildPortalLoader();
        // The child loader gets the parent's Java core portal before its delegate is created.
        mJavaCorePortalChild.setParentCorePortal(portal.getJavaCorePortal());

        mJavaCorePortalChildLoadableImpl = new LoadableDelegate(this,
                mJavaCorePortalChild,
                new RequestRequiredListener() {
                    @Override
                    public void onRequestRequired(final CoreRequest element) {
                        // The internal done-loading listener is removed before the fetch starts.
                        // From here on, fetchDataBytesAsync clears, completes and disposes
                        // mLoadRequestFromCorePortalItem itself. If the listener ran after that,
                        // it would find the field null and throw. Nothing in this class installs
                        // the listener again.
                        PortalItem.this.mJavaCorePortalChildLoadableImpl.setInternalDoneLoadingListener(null);

                        // start fetching the item data right away, the request is completed when it is done
                        final ListenableFuture<byte[]> future = fetchDataBytesAsync();

                        // track the request
                        if (future != null) {
                            RequestUtils.trackRequest(element, future, mPendingRequests);
                        }
                    }
                });
        // Runs only when the child load ends without requestRequired having been reached, for
        // example after a cancel through mCoreCancelRequestCallbackListener. The only accepted
        // state is FAILED_TO_LOAD with a pending request; anything else is treated as an internal
        // error.
        mJavaCorePortalChildLoadableImpl.setInternalDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                if (mJavaCorePortalChildLoadableImpl.getLoadStatus() != LoadStatus.FAILED_TO_LOAD ||
                        mLoadRequestFromCorePortalItem == null) {
                    throw new IllegalStateException(
                            "Unexpected state in JavaCorePortalChild internal done loading listener");
                }

                final CoreRequest request = mLoadRequestFromCorePortalItem;
                // Cleared before completing, so no other path can pick up the request after it is
                // disposed below.
                mLoadRequestFromCorePortalItem = null;

                final ArcGISRuntimeException loadError = mJavaCorePortalChildLoadableImpl.getLoadError();
                Throwable error = loadError;
                // A user-defined failure carries the real Java exception as its cause. The cause
                // is passed on so the core request sees the original error.
                if (loadError.getErrorCode() == ErrorCode.COMMONUSERDEFINEDFAILURE.getValue()) {
                    error = loadError.getCause();
                }

                RequestUtils.completeRequest(request, null, error);
                request.dispose();
            }
        });

        // This delegate drives the public load state. Each request the CorePortalItem needs is
        // routed through handleLoadRequest.
        mCorePortalItemLoadableImpl = new LoadableDelegate(this, internal,
                new RequestRequiredListener() {
                    @Override
                    public void onRequestRequired(CoreRequest request) {
                        handleLoadRequest(request);
                    }
                });

        // Wrappers made by the public constructors add themselves, so createFromInternal later
        // returns this same object for the same core item.
        if (caching) {
            WRAPPER_CACHE.addWrapper(this, internal);
        }
    }

    /**
     Initializes a new instance of PortalItem with the specified values.

     @param portal      the portal this item is from
     @param type        the item type
     @param title       the item title
     @param description the description of the item
     @param snippet     the snippet of the item
     @param tagsList    the tags for the item
     @throws IllegalArgumentException if portal or type is null, or title is null or empty
     */
    public PortalItem(Portal portal, Type type, String title, String description,
                      String snippet, Iterable<String> tagsList) {
        // Java requires this(...) first, so the title is checked only after the core item has been
        // created and the wrapper cached. A null or empty title still throws
        // IllegalArgumentException.
        this(portal, createCorePortalItem(portal, type), true);
        ArgumentChecks.checkNotEmpty(title, "title");
        mCorePortalItem.setTitle(title);
        // A null description, snippet or tags list leaves the core item's value untouched.
        if (description != null) {
            mCorePortalItem.setDescription(description);
        }
        if (snippet != null) {
            mCorePortalItem.setSnippet(snippet);
        }
        if (tagsList != null) {
            final CoreVector coreTagsList = CoreElementMapper.toCoreVector(tagsList, String.class);
            mCorePortalItem.setTags(coreTagsList);
            // The vector is created here and disposed as soon as setTags returns.
            coreTagsList.dispose();
        }
    }

    /**
     Initializes a new instance of PortalItem based on the ID of an existing portal item.

     @param portal    the portal this item is from
     @param itemId    the portal's item ID
     */
    public PortalItem(Portal portal, String itemId) {
        this(portal, createCorePortalItem(portal, itemId), true);
    }

    /*
     Creates a new CorePortalItem of the given type in the portal.
     */
    private static CorePortalItem createCorePortalItem(Portal portal, Type type) {
        // These checks run before the private constructor's own null checks, because this factory
        // is evaluated as an argument of this(...). Without them, portal.getInternal() would throw
        // NullPointerException first.
        ArgumentChecks.checkNotNull(portal, "portal");
        ArgumentChecks.checkNotNull(type, "type");
        return new CorePortalItem(portal.getInternal(), CoreTypeConverter.toCoreItemType(type));
    }

    /**
     Creates a CorePortalItem for the given item ID.
     */
    private static CorePortalItem createCorePortalItem(Portal portal, String itemId) {
        ArgumentChecks.checkNotNull(portal, "portal");
        // An empty ID is rejected here, so every wrapper built from an ID starts with a non-empty
        // one.
        ArgumentChecks.checkNotEmpty(itemId, "itemId");
        return new CorePortalItem(portal.getInternal(), itemId);
    }

    /*
     Sends an update request for this item and keeps the thumbnail file name returned by it.
     */
    private void sendDataUpdate(String z) throws IOException {
        // A null z sends the update without new data, as clearUploadedData does.
        final UpdateDataRequest updateRequest = new UpdateDataRequest(mPortal, this, z);
        final boolean success = updateRequest.execute().isSuccess();
        // On failure the stored thumbnail name is left unchanged.
        if (!success) {
            throw new IOException("Bad response to portal item update request");
        }
        mUploadedThumbnailFileName = updateRequest.getUploadedThumbnailFileName();
    }

    private void shareItem(boolean everyone, boolean groups) throws IOException {
        // The item itself is loaded, not just the portal, before its sharing is changed.
        PortalUtils.loadAndWait(this);
        // Send the request to update the sharing of the item
        new ShareRequest(mPortal, this, everyone, groups).execute();
        // Retrieve the newly updated info from the server
        final ItemInfoResponse.Result itemInfo = fetchItemInfo().getResult();
        // The sharing request, the info fetch and the update run in this order, so the update
        // carries the data value read after the sharing change.
        sendDataUpdate(itemInfo.getData());
    }

    // Shares the item with the groups whose IDs are given and returns the IDs it was shared with.
    private List<String> shareWithGroupIds(Iterable<String> ids) throws IOException {
        PortalUtils.loadAndWait(this);

        // Share with the groups...
        final ShareResponse ackTracker = new ShareRequest(mPortal, this, ids).execute();

        // Retrieve the newly updated info from the server
        final ItemInfoResponse.Result itemInfo = fetchItemInfo().getResult();
        sendDataUpdate(itemInfo.getData());
        // This may hold fewer IDs than were requested; filterGroups maps them back to the caller's
        // groups.
        return ackTracker.getGroupIds();
    }

    private List<String> getGroupIds(Iterable<PortalGroup> groups) {
        // Input order and duplicates are kept.
        final List<String> groupIds = new ArrayList<>();
        for (PortalGroup group : groups) {
            groupIds.add(group.getGroupId());
        }
        return groupIds;
    }

    // Removes the item from the given list of groups.
    private List<String> unshareWithGroupIds(Iterable<String> ids) throws IOException {
        PortalUtils.loadAndWait(this);

        // Remove the item from the groups...
        final UnshareResponse unshareResponse = new UnshareRequest(mPortal, this, ids).execute();

        // Retrieve the newly updated info from the server
        final ItemInfoResponse.Result itemInfo = fetchItemInfo().getResult();
        sendDataUpdate(itemInfo.getData());

        return unshareResponse.getGroupIds();
    }

    /*
     Gets a list of PortalGroup objects, filtering on the list of given group IDs.
     */
    private List<PortalGroup> filterGroups(Iterable<PortalGroup> groups, List<String> groupIDs) {
        // The result follows the order of groupIDs, takes the first group with each ID, and drops
        // IDs that match no group. For example, groups with IDs a, b, c and groupIDs ["c", "a",
        // "x"] give [c, a]. An ID repeated in groupIDs is added once per occurrence. Cost is the
        // size of groupIDs times the size of groups.
        final List<PortalGroup> filteredGroups = new ArrayList<>();
        for (String groupID : groupIDs) {
            for (PortalGroup group : groups) {
                if (groupID.equals(group.getGroupId())) {
                    filteredGroups.add(group);
                    break;
                }
            }
        }

        return Collections.unmodifiableList(filteredGroups);
    }

    /*
     Fetch the comments associated with this item.
     */
    private List<PortalItemComment> fetchComments() throws IOException {
        // Only the portal is loaded; the request uses nothing from the item but its ID.
        PortalUtils.loadAndWait(mPortal);

        final ItemCommentsRequest r = new ItemCommentsRequest(mPortal, mCorePortalItem.getItemId());
        return Collections.unmodifiableList(r.execute().getComments());
    }

    /*
     Fetches the items that have the given relationship with this item.
     */
    private List<PortalItem> fetchRelatedItems(PortalItemRelationship relationship,
                                               PortalItemRelationshipDirection direction) throws IOException {
        PortalUtils.loadAndWait(mPortal);
        return ((RelatedItemsResponse) new RelatedItemsRequest(mPortal, mCorePortalItem.getItemId(), relationship,
                direction).execute()).getItems();
    }

    static List<PortalItem> fetchRelatedItems(PortalItem item, PortalItemRelationship relationship,
                                              PortalItemRelationshipDirection direction) throws IOException {
        return item.fetchRelatedItems(relationship, direction);
    }

    static List<PortalItem> fetchRelatedItems(PortalItem item, Iterable<PortalItemRelationship> relationships,
                                              PortalItemRelationshipDirection direction) throws IOException {
        return item.fetchRelatedItems(relationships, direction);
    }

    /*
     Fetches the items that have any of the given relationships with this item.
     */
    private List<PortalItem> fetchRelatedItems(Iterable<PortalItemRelationship> relationships,
                                        PortalItemRelationshipDirection direction) throws IOException {
        PortalUtils.loadAndWait(mPortal);
        return ((RelatedItemsResponse) new RelatedItemsRequest(mPortal, mCorePortalItem.getItemId(), relationships,
                direction).execute()).getItems();
    }

    /**
     Stops sharing this item with everyone and the organization, then removes it from the groups it is still shared
     with. When it is shared with no groups, an update with the latest item data is sent instead.
     * @throws IOException if a request fails
     */
    private void syncItemProperties() throws IOException {
        PortalUtils.loadAndWait(this);

        // With both flags false, sharing with everyone and the organization is dropped first.
        new ShareRequest(mPortal, this, false, false).execute();

        // Pull the latest item info from the server
        final ItemInfoResponse.Result itemInfo = fetchItemInfo().getResult();
        // A null result sends no update at all.
        if (itemInfo != null) {
            if (itemInfo.getSharedGroupIds().size() > 0) {
                // The item is still shared with groups, so remove it from them
                unshareWithGroupIds(itemInfo.getSharedGroupIds());
            } else {
                sendDataUpdate(itemInfo.getData());
            }
        }
    }

    /*
     Throws if this item has no item ID.
     */
    private void checkItemId() {
        // Null and empty both count as missing. Callers run this on the calling thread, so the
        // exception reaches them directly rather than through the returned future.
        if (StringUtils.isNullOrEmpty(mCorePortalItem.getItemId())) {
            throw new IllegalStateException(EXCEPTION_MSG_PORTAL_ITEM_MUST_HAVE_AN_ID);
        }
    }

    /**
     Updates the item's properties on the portal without sending new data.
     * @throws IOException if the update fails
     */
    private void clearUploadedData() throws IOException {
        PortalUtils.loadAndWait(mPortal);
        // Null sends the item's properties with no new data. It still records the thumbnail file
        // name returned by the update.
        sendDataUpdate(null);
    }

    private byte[] fetchThumbnailBytes() throws IOException {
        // With no known thumbnail name, the item must be loaded so its thumbnail URL is available.
        // When a name is already known, loading the portal is enough.
        if (getThumbnailFileName() == null) {
            PortalUtils.loadAndWait(this);
        } else {
            PortalUtils.loadAndWait(mPortal);
        }

        final String fileName = getThumbnailFileName();
        // If there is still no name after loading, no request is made and null is returned.
        if (StringUtils.isNotEmpty(fileName)) {
            final ThumbnailRequest request = new ThumbnailRequest(mPortal, mCorePortalItem.getItemId(), fileName);
            return request.execute();
        }
        return null;
    }

    // Fetches the item's data for a request of the CorePortalItem and completes the request with it.
    private ListenableFuture<byte[]> fetchDataForRequestAsync(final CoreRequest finalPendingRequest) {
        // handleLoadRequest already excludes file requests before calling this; the check repeats
        // that rule.
        if (finalPendingRequest instanceof CoreFileRequest) {
            throw new IllegalArgumentException("Unexpected file request");
        }

        ListenableFuture<byte[]> future = null;
        final CallableListenableFuture<byte[]> callableFuture =
                new CallableListenableFuture<>(new Callable<byte[]>() {
                    @Override
                    public byte[] call() throws IOException {
                        // The whole data stream is read into memory before the request is
                        // completed.
                        return ByteStreamReader.readBytes(fetchData());
                    }
                });

        callableFuture.addDoneListener(new Runnable() {
            @Override
            public void run() {
                byte[] result = null;
                Throwable throwable = null;

                try {
                    // get() does not block here, since done listeners run only after the future
                    // has finished.
                    result = callableFuture.get();
                } catch (Exception e) {
                    // Unwrapping passes the underlying exception, such as the IOException from
                    // fetchData, to the core request instead of the future's wrapper.
                    throwable = ExecutionErrors.unwrap(e);
                }

                RequestUtils.completeRequest(finalPendingRequest, result, throwable);
            }
        });

        BackgroundExecutor.getExecutor().execute(callableFuture);
        future = callableFuture;

        return future;
    }

    /**
     Returns a new portal item from a JSON string.

     @param json      a string that corresponds to the JSON representation of the item
     @param portal    the portal that the item was obtained from
     @return the portal item
     */
    public static PortalItem fromJson(String json, Portal portal) {
        ArgumentChecks.checkNotEmpty(json, "json");
        ArgumentChecks.checkNotNull(portal, "portal");
        // The core item is parsed from json against the given portal's internal portal.
        return new PortalItem(portal, new CorePortalItem(json, portal.getInternal()), true);
    }

    /**
     Sets the description on the internal portal item.

     @param description the description
     */
    public void updateDescription(String description) {
        mCorePortalItem.updateDescription(description);
    }

    /**
     Sets the snippet on the internal portal item.

     @param snippet the snippet
     */
    public void updateSnippet(String snippet) {
        mCorePortalItem.updateSnippet(snippet);
    }

    /*
     Set the name of the custom file for the thumbnail.
     */
    public void setUploadedThumbnailFileName(String uploadedthumbnailFileName) {
        mUploadedThumbnailFileName = uploadedthumbnailFileName;
    }

    /**
     {@inheritDoc}
     */
    @Override
    public void addDoneLoadingListener(Runnable listener) {
        mCorePortalItemLoadableImpl.addDoneLoadingListener(listener);
    }

    /**
     {@inheritDoc}
     */
    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        mCorePortalItemLoadableImpl.addLoadStatusChangedListener(listener);
    }

    /**
     Cancels the current load operation.
     */
    @Override
    public void cancelLoad() {
        mCorePortalItemLoadableImpl.cancelLoad();
    }

    /**
     {@inheritDoc}
     */
    @Override
    public void loadAsync() {
        mCorePortalItemLoadableImpl.loadAsync();
    }

    /**
     {@inheritDoc}
     */
    @Override
    public void retryLoadAsync() {
        mCorePortalItemLoadableImpl.retryLoadAsync();
    }

    /*
     Sets the item ID of this item.
     */
    public void assignItemId(String itemId) {
        setItemId(itemId);
    }

    /*
     Sets the owner of this item, as the portal reported it after an upload.
     */
    public void assignOwner(String owner) {
        mCorePortalItem.setOwner(owner);
    }

    /*
     Sets the folder of this item, as the portal reported it after an upload.
     */
    public void assignFolderId(String folderId) {
        mCorePortalItem.setFolderId(folderId);
    }

    /*
     Sets the access of this item, as the portal reported it after an upload.
     */
    public void assignAccess(Access access) {
        setAccess(access);
    }

    /**
     Gets the property indicating whether comments are enabled for the PortalItem.

     @return true if comments are enabled; false otherwise
     */
    public boolean isCommentsEnabled() {
        return mCorePortalItem.isCommentsEnabled();
    }

    /**
     Gets the average rating of the PortalItem.

     @return the average rating
     */
    public float getAverageRating() {
        return mCorePortalItem.getAverageRating();
    }

    /**
     Gets the number of comments on the PortalItem.

     @return the comment count
     */
    public int getCommentCount() {
        return mCorePortalItem.getCommentCount();
    }

    @Deprecated
    public String getAccessAndUseConstraintsHtml() {
        return mCorePortalItem.getAccessAndUseConstraintsHtml();
    }

    /**
     Gets the Access enum.

     @return the Access enum value indicating the type of access allowed to a item
     */
    public Access getAccess() {
        return CoreTypeConverter.fromCoreAccess(mCorePortalItem.getAccess());
    }

    /**
     Gets the culture of the PortalItem.

     @return the culture
     */
    public String getCulture() {
        return mCorePortalItem.getCulture();
    }

    /**
     Gets the ID of the folder that contains the PortalItem.

     @return the folder ID
     */
    public String getFolderId() {
        return mCorePortalItem.getFolderId();
    }

    /**
     Gets the GUID of the PortalItem.

     @return the GUID
     */
    @Deprecated
    public String getGuid() {
        return mCorePortalItem.getGuid();
    }

    /**
     Gets the internal CorePortalItem.
     */
    @Override
    public CorePortalItem getInternal() {
        return mCorePortalItem;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return mCorePortalItemLoadableImpl.getLoadError();
    }

    /**
     {@inheritDoc}
     */
    @Override
    public LoadStatus getLoadStatus() {
        return mCorePortalItemLoadableImpl.getLoadStatus();
    }

    /**
     Gets the owner of the PortalItem.

     @return the owner
     */
    public String getOwner() {
        return mCorePortalItem.getOwner();
    }

    /**
     Gets the portal from which the portal item was obtained.
     *
     * @return portal the portal object
     */
    public Portal getPortal() {
        return mPortal;
    }

    /**
     Gets the property indicating the total number of raters.

     @return the total rating count
     */
    public int getRatingCount() {
        return mCorePortalItem.getRatingCount();
    }

    /**
     Gets the service URL of the PortalItem.

     @return the Service URL
     */
    public String getServiceUrl() {
        return mCorePortalItem.getServiceUrl();
    }

    /**
     Get the size, in bytes, of the item.

     @return the size of the item in bytes.
     */
    public long getSize() {
        return mCorePortalItem.getSize();
    }

    @Override
    public byte[] getThumbnailData() {
        return mThumbnailData;
    }

    public String getThumbnailFileName() {
        // If a specific thumbnail file was set, any item thumbnail ID from
        // the server should just be ignored in favor of the specific one
        if (mUploadedThumbnailFileName != null) {
            return mUploadedThumbnailFileName;
        } else {
            String thumbnailUrl = null;
            String id = null;
            final CoreLoadableImage thumbnail = mCorePortalItem.getThumbnail();
            if (thumbnail != null) {
                thumbnailUrl = thumbnail.getUrl();
                if (thumbnailUrl != null) {
                    // The name is everything after the last "/info/" in the URL. For example,
                    // "items/abc/info/thumbnail/t.png" gives "thumbnail/t.png". A URL without
                    // "/info/", or one ending with it, yields null.
                    final int idx = thumbnailUrl.lastIndexOf(INFO_FOLDER);
                    if (idx >= 0) {
                        id = thumbnailUrl.substring(idx + INFO_FOLDER.length());
                    }
                }
            }

            if (!StringUtils.isNullOrEmpty(id)) {
                return id;
            } else {
                return null;
            }
        }
    }

    /**
     Gets the Type enum.

     @return the Type enum value indicating the type of the PortalItem
     */
    public Type getType() {
        return CoreTypeConverter.fromCoreItemType(mCorePortalItem.getType());
    }

    /**
     Gets the type name of the PortalItem.

     @return the type name as a string
     */
    public String getTypeName() {
        return mCorePortalItem.getTypeName();
    }

    @Override
    public Map<String, Object> getUnknownJson() {
        // Wrapped once on first call, with the same map returned afterwards.
        if (mUnknownJson == null) {
            mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCorePortalItem.getUnknownJson()));
        }

        return mUnknownJson;
    }

    @Override
    public Map<String, Object> getUnsupportedJson() {
        // Unlike getUnknownJson, this builds a new read-only wrapper on every call.
        return Collections.unmodifiableMap(new CoreMapWrapper<>(mCorePortalItem.getUnsupportedJson()));
    }

    /**
     Gets the view count of the PortalItem.

     @return the item's view count
     */
    public int getViewCount() {
        return mCorePortalItem.getViewCount();
    }

    /**
     {@inheritDoc}
     */
    @Override
    public boolean removeDoneLoadingListener(Runnable listener) {
        return mCorePortalItemLoadableImpl.removeDoneLoadingListener(listener);
    }

    /**
     {@inheritDoc}
     */
    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return mCorePortalItemLoadableImpl.removeLoadStatusChangedListener(listener);
    }

    /**
     Sets the access rights for this PortalItem. Values without an internal equivalent are ignored.

     @param access the access rights
     */
    public void setAccess(Access access) {
        final PortalAccess portalAccess = CoreTypeConverter.toCoreAccess(access);
        if (portalAccess != null) {
            mCorePortalItem.setAccess(portalAccess);
        }
    }

    /**
     Sets the property indicating any access and use constraints associated with a PortalItem.

     @param accessConstraints the text with access constraints and terms of use
     */
    @Deprecated
    public void setAccessAndUseConstraintsHtml(final String accessConstraints) {
        mCorePortalItem.setAccessAndUseConstraintsHtml(accessConstraints);
    }

    /**
     {@inheritDoc}
     */
    @Override
    public void setThumbnailData(byte[] thumbnailData) {
        mThumbnailData = thumbnailData;
    }

    @Override
    public String toJson() {
        return mCorePortalItem.toJson();
    }

    /**
     Updates the data of this item on the portal.

     @param filePath the data to send with the update
     @throws IOException when the update fails
     */
    public void updateData(String filePath) throws IOException {
        // Runs on the calling thread and blocks until the portal is loaded and the update has been
        // answered.
        PortalUtils.loadAndWait(mPortal);
        sendDataUpdate(filePath);
    }

    private byte[] fetchDataBytes() {
        // Construct and execute the request.
        final DataBytesRequest dataInfo = new DataBytesRequest(mPortal, mCorePortalItem.getItemId());
        return dataInfo.execute();
    }

    public static PortalItem createFromInternal(CorePortalItem internal) {
        // Returns null for a null core item or one without a portal; otherwise asks WRAPPER_CACHE
        // for its wrapper.
        return internal == null || internal.getPortal() == null ?  null : WRAPPER_CACHE.getWrapper(internal);
    }

    // Fetches the item data for the pending load request and completes the JavaCorePortalChild load with the result.
    private ListenableFuture<byte[]> fetchDataBytesAsync() {
        final CallableListenableFuture<byte[]> callableFuture =
                new CallableListenableFuture<>(new Callable<byte[]>() {
                    @Override
                    public byte[] call() {
                        return fetchDataBytes();
                    }
                });

        callableFuture.addDoneListener(new Runnable() {
            @Override
            public void run() {
                byte[] result;
                Throwable throwable;

                try {
                    result = callableFuture.get();
                    throwable = null;
                } catch (Exception e) {
                    throwable = ExecutionErrors.unwrap(e);
                    result = null;
                }

                // The field is read and cleared before anything is completed, so the request is
                // taken exactly once.
                final CoreRequest request = mLoadRequestFromCorePortalItem;
                mLoadRequestFromCorePortalItem = null;
                // The child load is completed before the core request. A metadata request arriving
                // after this therefore finds the child LOADED and goes to mRequestHandler.
                mJavaCorePortalChild.completeLoad(throwable);
                RequestUtils.completeRequest(request, result, throwable);
                // Disposed here because this listener took the request over when it cleared the
                // field.
                request.dispose();
            }
        });

        BackgroundExecutor.getExecutor().execute(callableFuture);
        return callableFuture;
    }

    /*
     Handles requests from the CorePortalItem: item metadata requests load the JavaCorePortalChild, item data
     requests fetch the data, and all other requests go to the request handler.
     */
    public static void handleLoadRequest(PortalItem portalItem, CoreRequest request) {
        portalItem.handleLoadRequest(request);
    }

    private void handleLoadRequest(final CoreRequest finalPendingRequest) {
        ListenableFuture<byte[]> future = null;
        try {
            // Both the URL and the item ID are lowercased with Locale.ENGLISH. This makes the
            // match case-insensitive and independent of the default locale, whose rules (Turkish,
            // for instance) can change the letter i.
            final String requestUrl = finalPendingRequest.getUrl().toLowerCase(Locale.ENGLISH);

            final String corePortalItemId = mCorePortalItem.getItemId().toLowerCase(Locale.ENGLISH);

            // A request carrying any query string is never treated as the item or its data; it
            // goes to mRequestHandler.
            final boolean hasNoQuery = StringUtils.isNullOrEmpty(finalPendingRequest.getQuery());

            // determines if the request is for the CorePortalItem
            final boolean isMetadataRequest = hasNoQuery &&
                    requestUrl.endsWith(ITEM_ID_PREFIX + corePortalItemId);

            // Example with item ID abc123: a URL ending in content/items/abc123 with no query is
            // the metadata request. One ending in content/items/abc123/data is the data request.
            // Anything else is submitted to mRequestHandler, and so is a repeated metadata request
            // once the child is LOADED.
            if (isMetadataRequest && mJavaCorePortalChildLoadableImpl.getLoadStatus() != LoadStatus.LOADED) {
                switch (mJavaCorePortalChildLoadableImpl.getLoadStatus()) {
                    case NOT_LOADED:
                    case FAILED_TO_LOAD:
                        // Only one metadata request is held at a time; a newer one disposes and
                        // replaces the older.
                        if (mLoadRequestFromCorePortalItem != null) {
                            // dispose of the previous load request
                            mLoadRequestFromCorePortalItem.dispose();
                        }

                        mLoadRequestFromCorePortalItem = finalPendingRequest;
                        mLoadRequestFromCorePortalItem.setCancelRequestCallback(mCoreCancelRequestCallbackListener);

                        // A failed child load is restarted with retryLoadAsync; loadAsync is used
                        // only from NOT_LOADED.
                        if (mJavaCorePortalChildLoadableImpl.getLoadStatus() == LoadStatus.NOT_LOADED) {
                            mJavaCorePortalChildLoadableImpl.loadAsync();
                        } else {
                            mJavaCorePortalChildLoadableImpl.retryLoadAsync();
                        }
                        break;
                    // A metadata request that arrives while the child is LOADING ends here. The
                    // exception is caught below and completes the request with it.
                    default:
                        throw new IllegalStateException("Unexpected load request from CorePortalItem");
                }
            } else if (!(finalPendingRequest instanceof CoreFileRequest) && // ignores file requests
                    hasNoQuery &&
                    requestUrl.endsWith(ITEM_ID_PREFIX + corePortalItemId + "/data")) {
                // determines if the request is for the CorePortalItem's data
                future = fetchDataForRequestAsync(finalPendingRequest);
            } else {
                // Nothing is tracked in this class for requests handed to mRequestHandler.
                mRequestHandler.submit(finalPendingRequest, mPortal);
            }

            // Only the data branch yields a future here. The metadata branch is tracked from the
            // child's requestRequired listener.
            if (future == null) {
                return;
            }
        } catch (Exception e) {
            // Any failure while routing, including a null URL or item ID, completes the request
            // with the exception instead of leaving it pending.
            RequestUtils.completeRequest(finalPendingRequest, null, e);
            return;
        }

        // tracking the request to give us the ability to cancel it while it's in progress
        RequestUtils.trackRequest(finalPendingRequest, future, mPendingRequests);
    }

    /**
     Fetches the comments associated with this portal item.

     @return the task for fetching comments
     @throws IllegalStateException if the item has no item ID
     */
    public ListenableFuture<List<PortalItemComment>> fetchCommentsAsync() {
        // Checked on the calling thread before the task is queued.
        checkItemId();

        final CallableListenableFuture<List<PortalItemComment>> future = new CallableListenableFuture<>(
                new Callable<List<PortalItemComment>>() {
                    @Override
                    public List<PortalItemComment> call() throws IOException {
                        return fetchComments();
                    }
                });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Fetches the groups that this portal item is shared with. The groups contain admins, members, and others
     lists.

     @throws IOException if the request to the server fails
     */
    private PortalItemGroups fetchGroups() throws IOException {
        PortalUtils.loadAndWait(mPortal);

        final ItemGroupsRequest teams = new ItemGroupsRequest(mPortal, mCorePortalItem.getItemId());
        final PortalItemGroups portalItemgroups = teams.execute();

        // Every returned group, in all three lists, is given this item's portal.
        for (PortalGroup group : portalItemgroups.getAdmins()) {
            group.assignPortal(mPortal);
        }

        for (PortalGroup group : portalItemgroups.getMembers()) {
            group.assignPortal(mPortal);
        }

        for (PortalGroup group : portalItemgroups.getOthers()) {
            group.assignPortal(mPortal);
        }

        return portalItemgroups;
    }

    // Fetches the latest item info from the portal.
    private ItemInfoResponse fetchItemInfo() {
        return new ItemInfoRequest(mPortal, this).execute();
    }

    /**
     Fetches asynchronously the groups that the portal item is shared with. The groups contain admins, members and
     others lists.

     @return a task that represents a list of portal groups that this portal item is shared with
     @throws IllegalStateException if the item has no item ID
     */
    public ListenableFuture<PortalItemGroups> fetchGroupsAsync() {
        checkItemId();
        final CallableListenableFuture<PortalItemGroups> future = new CallableListenableFuture<>(new Callable<PortalItemGroups>() {
            @Override
            public PortalItemGroups call() throws IOException {
                return fetchGroups();
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Fetches a list of PortalItem objects that have a relationship with this PortalItem object.

     @param relationship    the relationship to query
     @param direction       the direction of the relationship
     @return the task for fetching the related portal items
     */
    public ListenableFuture<List<PortalItem>> fetchRelatedItemsAsync(final PortalItemRelationship relationship,
                                                                     final PortalItemRelationshipDirection direction) {
        ArgumentChecks.checkNotNull(relationship, "relationship");
        ArgumentChecks.checkNotNull(direction, "direction");

        checkItemId();

        final CallableListenableFuture<List<PortalItem>> future = new CallableListenableFuture<>(
                new Callable<List<PortalItem>>() {
                    @Override
                    public List<PortalItem> call() throws IOException {
                        return fetchRelatedItems(relationship, direction);
                    }
                });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Fetches a list of PortalItem objects that have any of the given relationships with this PortalItem object.

     @param relationships the relationships we want to query
     @param direction     the direction
     @return the task
     */
    public ListenableFuture<List<PortalItem>> fetchRelatedItemsAsync(final Iterable<PortalItemRelationship>
                                                                             relationships,
                                                                     final PortalItemRelationshipDirection direction) {
        // An empty relationships iterable is rejected before the item ID is checked.
        ArgumentChecks.checkNotEmpty(relationships, "relationships");
        ArgumentChecks.checkNotNull(direction, "direction");

        checkItemId();

        final CallableListenableFuture<List<PortalItem>> callableFuture = new CallableListenableFuture<>
                (new Callable<List<PortalItem>>() {
                    @Override
                    public List<PortalItem> call() throws IOException {
                        return fetchRelatedItems(relationships, direction);
                    }
                });

        BackgroundExecutor.getExecutor().execute(callableFuture);
        return callableFuture;
    }

    /**
     Fetches the thumbnail for this portal item.

     @return the task for fetching the portal item's thumbnail
     */
    @Override
    public ListenableFuture<byte[]> fetchThumbnailAsync() {
        checkItemId();

        final CallableListenableFuture<byte[]> future = new CallableListenableFuture<>(new Callable<byte[]>() {
            @Override
            public byte[] call() throws IOException {
                return fetchThumbnailBytes();
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Updates the properties of this PortalItem on the portal.
     *
     * @return the task for updating the portal item
     */
    @Override
    public ListenableFuture<Void> updateItemPropertiesAsync() {
        checkItemId();
        // Editing permission is also checked on the calling thread, so a disallowed edit throws
        // before any task is started.
        PortalUtils.checkEditingAllowed();

        final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                // Sends the current properties with a null data path.
                clearUploadedData();
                return null;
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Shares the item according to the given flags.

     @param everyone    the first sharing flag of the share request
     @param groups      the second sharing flag of the share request
     @throws IllegalStateException if the item has no item ID
     @return the task for sharing the portal item
     */
    public ListenableFuture<Void> shareWithAsync(final boolean everyone, final boolean groups) {
        checkItemId();
        PortalUtils.checkEditingAllowed();

        final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                shareItem(everyone, groups);
                return null;
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Shares the item with the groups in the list.

     @param groups      list of groups that the item will share with
     @return the task for sharing the portal item with groups, giving the groups it was shared with
     */
    public ListenableFuture<List<PortalGroup>> shareWithGroupsAsync(final Iterable<PortalGroup> groups) {
        // An empty groups iterable is rejected before the item ID and editing checks.
        ArgumentChecks.checkNotEmpty(groups, "groups");
        checkItemId();
        PortalUtils.checkEditingAllowed();
        final CallableListenableFuture<List<PortalGroup>> future = new CallableListenableFuture<>(new Callable<List<PortalGroup>>() {
            @Override
            public List<PortalGroup> call() throws IOException {
                // The returned list holds only the caller's groups whose IDs were reported back,
                // in the reported order.
                List<String> validGroupIDList = shareWithGroupIds(getGroupIds(groups));
                return filterGroups(groups, validGroupIDList);
            }
        });

        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Stops sharing the item with everyone and the organization and removes it from the groups it is shared with.

     @return the task for unsharing the portal item
     @throws IllegalStateException if the item has no item ID
     */
    public ListenableFuture<Void> unshareAsync() {
        checkItemId();
        PortalUtils.checkEditingAllowed();
        final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                // See syncItemProperties for the order of requests.
                syncItemProperties();
                return null;
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Removes the item from the groups in the list.

     @param groups list of groups to be removed
     @return the task for removing the portal item from groups.
     */
    public ListenableFuture<List<PortalGroup>> unshareGroupsAsync(final Iterable<PortalGroup> groups) {
        ArgumentChecks.checkNotEmpty(groups, "groups");
        checkItemId();
        PortalUtils.checkEditingAllowed();
        final CallableListenableFuture<List<PortalGroup>> future = new CallableListenableFuture<>(new Callable<List<PortalGroup>>() {
            @Override
            public List<PortalGroup> call() throws IOException {
                // The returned list holds only the caller's groups whose IDs were reported back as
                // removed, in that order.
                List<String> validGroupIDList = unshareWithGroupIds(getGroupIds(groups));
                return filterGroups(groups, validGroupIDList);
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Updates the data of this item on the portal.

     @param filePath the data to send with the update
     @return the task for updating the data.
     */
    public ListenableFuture<Void> updateDataAsync(final String filePath) {
        checkItemId();
        PortalUtils.checkEditingAllowed();
        final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
            @Override
            public Void call() throws IOException {
                updateData(filePath);
                return null;
            }
        });
        BackgroundExecutor.getExecutor().execute(future);
        return future;
    }

    /**
     Returns a stream for getting the data associated with the PortalItem object.

     @return a stream of the portal item's data
     */
    @Override
    public InputStream fetchData() throws IOException {
        // Only the portal is loaded; the stream comes straight from the request.
        PortalUtils.loadAndWait(mPortal);
        final DataStreamRequest dataRequest = new DataStreamRequest(mPortal, mCorePortalItem.getItemId());
        return dataRequest.execute();
    }

    /**
     Retrieves an asynchronous task for fetching the data associated with the PortalItem object.

     @return the task
     */
    @Override
    public ListenableFuture<InputStream> fetchDataAsync() {
        checkItemId();

        final CallableListenableFuture<InputStream> callableFuture = new CallableListenableFuture<>(new Callable<InputStream>() {
            @Override
            public InputStream call() throws IOException {
                // Qualified so the call goes to the enclosing item's fetchData.
                return PortalItem.this.fetchData();
            }
        });
        BackgroundExecutor.getExecutor().execute(callableFuture);
        return callableFuture;
    }

    /**
     * toString gives the display string, not the constant name. For example, WEBMAP gives "Web
     * Map" and UNKNOWN gives "unknown".
     */
    public enum Type {
        WEBMAP("Web Map"),
        CITY_ENGINE_WEB_SCENE("CityEngine Web Scene"),
        WEB_SCENE("Web Scene"),
        VR_360_EXPERIENCE("360 VR Experience"),
        PRO_MAP("Pro Map"),
        FEATURE_SERVICE("Feature Service"),
        MAP_SERVICE("Map Service"),
        IMAGE_SERVICE("Image Service"),
        KML("KML"),
        KML_COLLECTION("KML Collection"),
        WMS("WMS"),
        WFS("WFS"),
        WMTS("WMTS"),
        FEATURE_COLLECTION("Feature Collection"),
        FEATURE_COLLECTION_TEMPLATE("Feature Collection Template"),
        GEODATA_SERVICE("Geodata Service"),
        GLOBE_SERVICE("Globe Service"),
        VECTOR_TILE_SERVICE("Vector Tile Service"),
        SCENE_SERVICE("Scene Service"),
        RELATIONAL_DATABASE_CONNECTION("Relational Database Connection"),
        GEOMETRY_SERVICE("Geometry Service"),
        GEOCODING_SERVICE("Geocoding Service"),
        NETWORK_ANALYSIS_SERVICE("Network Analysis Service"),
        GEOPROCESSING_SERVICE("Geoprocessing Service"),
        WORKFLOW_MANAGER_SERVICE("Workflow Manager Service"),
        WEB_MAPPING_APPLICATION("Web Mapping Application"),
        MOBILE_APPLICATION("Mobile Application"),
        CODE_ATTACHMENT("Code Attachment"),
        @Deprecated OPERATIONS_DASHBOARD_ADDIN("Operations Dashboard Add In"),
        OPERATION_VIEW("Operation View"),
        @Deprecated OPERATIONS_DASHBOARD_EXTENSION("Operations Dashboard Extension"),
        NATIVE_APPLICATION("Native Application"),
        NATIVE_APPLICATION_TEMPLATE("Native Application Template"),
        NATIVE_APPLICATION_INSTALLER("Native Application Installer"),
        WORKFORCE_PROJECT("Workforce Project"),
        FORM("Form"),
        INSIGHTS_WORKBOOK("Insights Workbook"),
        INSIGHTS_MODEL("Insights Model"),
        INSIGHTS_PAGE("Insights Page"),
        DASHBOARD("Dashboard"),
        HUB_INITIATIVE("Hub Initiative"),
        HUB_SITE_APPLICATION("Hub Site Application"),
        HUB_PAGE("Hub Page"),
        APP_BUILDER_EXTENSION("AppBuilder Extension"),
        APP_BUILDER_WIDGET_PACKAGE("AppBuilder Widget Package"),
        SYMBOL_SET("Symbol Set"),
        COLOR_SET("Color Set"),
        SHAPEFILE("Shapefile"),
        FILE_GEODATABASE("File Geodatabase"),
        CSV("CSV"),
        CAD_DRAWING("CAD Drawing"),
        SERVICE_DEFINITION("Service Definition"),
        DOCUMENT_LINK("Document Link"),
        MICROSOFT_WORD("Microsoft Word"),
        MICROSOFT_POWERPOINT("Microsoft Powerpoint"),
        MICROSOFT_EXCEL("Microsoft Excel"),
        PDF("PDF"),
        IMAGE("Image"),
        VISIO_DOCUMENT("Visio Document"),
        IWORK_KEYNOTE("iWork Keynote"),
        IWORK_PAGES("iWork Pages"),
        IWORK_NUMBERS("iWork Numbers"),
        REPORT_TEMPLATE("Report Template"),
        STATISTICAL_DATA_COLLECTION("Statistical Data Collection"),
        NET_CDF("netCDF"),
        MAP_DOCUMENT("Map Document"),
        MAP_PACKAGE("Map Package"),
        MOBILE_BASEMAP_PACKAGE("Mobile Basemap Package"),
        MOBILE_MAP_PACKAGE("Mobile Map Package"),
        TILE_PACKAGE("Tile Package"),
        VECTOR_TILE_PACKAGE("Vector Tile Package"),
        PROJECT_PACKAGE("Project Package"),
        TASK_FILE("Task File"),
        ARCPAD_PACKAGE("ArcPad Package"),
        EXPLORER_MAP("Explorer Map"),
        GLOBE_DOCUMENT("Globe Document"),
        SCENE_DOCUMENT("Scene Document"),
        PUBLISHED_MAP("Published Map"),
        MAP_TEMPLATE("Map Template"),
        WINDOWS_MOBILE_PACKAGE("Windows Mobile Package"),
        LAYOUT("Layout"),
        PROJECT_TEMPLATE("Project Template"),
        LAYER("Layer"),
        LAYER_PACKAGE("Layer Package"),
        EXPLORER_LAYER("Explorer Layer"),
        SCENE_PACKAGE("Scene Package"),
        IMAGE_COLLECTION("Image Collection"),
        DESKTOP_STYLE("Desktop Style"),
        GEOPROCESSING_PACKAGE("Geoprocessing Package"),
        GEOPROCESSING_PACKAGE_PRO_VERSION("Geoprocessing Package (Pro version)"),
        GEOPROCESSING_SAMPLE("Geoprocessing Sample"),
        LOCATOR_PACKAGE("Locator Package"),
        RULE_PACKAGE("Rule Package"),
        RASTER_FUNCTION_TEMPLATE("Raster function template"),
        ARCGIS_PRO_CONFIGURATION("ArcGIS Pro Configuration"),
        WORKFLOW_MANAGER_PACKAGE("Workflow Manager Package"),
        DESKTOP_APPLICATION("Desktop Application"),
        DESKTOP_APPLICATION_TEMPLATE("Desktop Application Template"),
        CODE_SAMPLE("Code Sample"),
        DESKTOP_ADD_IN("Desktop Add In"),
        EXPLORER_ADD_IN("Explorer Add In"),
        ARCGIS_PRO_ADD_IN("ArcGIS Pro Add In"),
        SQLITE_GEODATABASE("SQLite Geodatabase"),
        MAP_AREA("Map Area"),
        CONTENT_CATEGORY_SET("Content Category Set"),
        INSIGHTS_THEME("Insights Theme"),
        MOBILE_SCENE_PACKAGE("Mobile Scene Package"),
        ORIENTED_IMAGERY_CATALOG("Oriented Imagery Catalog"),
        ORTHO_MAPPING_PROJECT("Ortho Mapping Project"),
        ORTHO_MAPPING_TEMPLATE("Ortho Mapping Template"),
        SOLUTION("Solution"),
        BUILDING_SCENE_LAYER("Building Scene Layer"),
        COMPACT_TILE_PACKAGE("Compact Tile Package"),
        DATA_STORE("Data Store"),
        DEEP_LEARNING_PACKAGE("Deep Learning Package"),
        EXCALIBUR_IMAGERY_PROJECT("Excalibur Imagery Project"),
        GEOPACKAGE("GeoPackage"),
        MISSION("Mission"),
        SITE_APPLICATION("Site Application"),
        SITE_PAGE("Site Page"),
        BIG_DATA_ANALYTIC("Big Data Analytic"),
        FEED("Feed"),
        REAL_TIME_ANALYTIC("Real Time Analytic"),
        PRO_REPORT("Pro Report"),
        QUICK_CAPTURE_PROJECT("QuickCapture Project"),
        SURVEY123_ADD_IN("Survey123 Add In"),
        URBAN_MODEL("Urban Model"),
        WEB_EXPERIENCE("Web Experience"),
        WEB_EXPERIENCE_TEMPLATE("Web Experience Template"),
        STORY_MAP("StoryMap"),
        WORKFLOW("Workflow"),
        INSIGHTS_SCRIPT("Insights Script"),
        KERNEL_GATEWAY_CONNECTION("Kernel Gateway Connection"),
        KNOWLEDGE_GRAPH("Knowledge Graph"),
        LINK_CHART("Link Chart"),
        STYLE("Style"),
        ADMINISTRATIVE_REPORT("Administrative Report"),
        EXPORT_PACKAGE("Export Package"),
        GEO_JSON("GeoJSON"),
        GML("GML"),
        HUB_EVENT("Hub Event"),
        HUB_INITIATIVE_TEMPLATE("Hub Initiative Template"),
        STORY_MAP_THEME("StoryMap Theme"),
        WEB_APP_BUILDER_WIDGET("Web AppBuilder Widget"),
        EARTH_CONFIGURATION("Earth Configuration"),
        OGC_FEATURE_SERVER("OGCFeatureServer"),
        UNKNOWN("unknown");

        private String mType;

        Type(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    /**
     * toString gives the string value, not the constant name; for example, ORGANIZATION gives
     * "org".
     */
    public enum Access {
        PRIVATE("private"),
        ORGANIZATION("org"),
        PUBLIC("public"),
        SHARED("shared"),
        UNKNOWN("unknown");

        private final String mStringValue;

        Access(String stringValue) {
            mStringValue = stringValue;
        }

        @Override
        public String toString() {
            return mStringValue;
        }
    }
}
