package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ContentSearchRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ContentSearchResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.GroupUsersRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.ThumbnailRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.GroupInfoRequest;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.portal.ChildPortalLoader;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import com.google.gson.annotations.SerializedName;

/**
 * A portal group whose info is loaded on demand. Loading is delegated to mLoadableInner, and
 * network calls need a portal from the constructor, fromJson or assignPortal.
 */
public final class PortalGroup implements Loadable, JsonSerializable {
  /**
   * Core requests waiting on a load future, registered through RequestUtils.trackRequest.
   */
  private final transient List<CoreRequest> mPendingRequests = new ArrayList<>();
  private final List<String> mTags = new ArrayList<>();
  private final transient ChildPortalLoader mJavaCorePortalChild = new ChildPortalLoader();
  // load requests coming from the core start this group's load and are tracked
  private final transient LoadableDelegate mLoadableInner =
      new LoadableDelegate(this, mJavaCorePortalChild, request -> trackGroupRequest(this, request));
  private String mId;
  private String mTitle;
  private String mOwner;
  private String mDescription;
  private String mSnippet;
  private String mThumbnail;
  /**
   * Long.MIN_VALUE marks a timestamp that was never set by populateProperties or JSON.
   */
  private long mCreated = Long.MIN_VALUE;
  private long mModified = Long.MIN_VALUE;
  private String mPhone;
  private Access mAccess;
  private boolean mIsInvitationOnly = false;
  private boolean mIsViewOnly = false;
  private SortField mSortField;
  private SortOrder mSortOrder;
  /**
   * Gson skips transient fields, so the portal, the cached Gson and the extra-JSON maps are
   * neither written by toJson nor read by fromJson.
   */
  private transient Gson mGson;
  private transient Portal mPortal;
  private transient Map<String, Object> mUnsupportedJson;
  private transient Map<String, Object> mUnknownJson;

  /**
   * Gson uses this no-arg constructor when parsing, so the field initializers run and the
   * transient loader and load delegate exist after fromJson.
   */
  public PortalGroup() {
  }

  public PortalGroup(Portal portal, String groupId) {
    this();
    // The arguments are checked before attachPortal, which dereferences the portal.
    ArgumentChecks.checkNotNull(portal, "portal");
    ArgumentChecks.checkNotEmpty(groupId, "groupId");
    attachPortal(portal);
    mId = groupId;
  }

  private PortalGroupUsers requestGroupUsers() throws IOException {
    PortalUtils.checkPortal(mPortal);
    return new GroupUsersRequest(mPortal, mId).send();
  }

  /**
   * The organization ID comes from the portal info when it is present. A public search drops it so
   * that results are not limited to the organization. mPortal must be non-null; the caller checks
   * it first.
   */
  private List<Map.Entry<String, String>> buildSearchFilter(PortalGroupContentSearchParameters searchParams) {
    PortalInfo portalInfo = mPortal.getPortalInfo();
    String organizationId = portalInfo == null ? null : portalInfo.getOrganizationId();
    if (searchParams.isSearchPublic()) {
      organizationId = null;
    }

    return searchParams.buildRequestParameters(organizationId);
  }

  /**
   * Runs only from the done listener set in execute, so get() does not block. An
   * ExecutionException is unwrapped so the loader sees the load's own failure; other exceptions
   * are passed on as they are, and a null cause means the load succeeded.
   */
  private void onFutureDone(CallableListenableFuture future) {
    Throwable cause = null;
    try {
      future.get();
    } catch (Exception e) {
      cause = (e instanceof ExecutionException) ? e.getCause() : e;
    }

    // Don't bother notifying any loading handlers that this is done if the future has been cancelled
    if (!future.isCancelled()) {
      mJavaCorePortalChild.notifyLoadDone(cause);
    }
  }

  /**
   * Each tracked core request starts its own background load and is tied to that load's future
   * through mPendingRequests.
   */
  private void trackRequest(CoreRequest trackedRequest) {
    ListenableFuture<Void> future = execute();

    if (future != null) {
      RequestUtils.trackRequest(trackedRequest, future, mPendingRequests);
    }
  }

  /**
   * Starts loading this group's info in the background; the outcome is passed on when the future is done.
   *
   * @return the future of the load
   */
  private ListenableFuture<Void> execute() {
    // loadGroup runs with this group on a background thread; its result is always null.
    final CallableListenableFuture<Void> future = new CallableListenableFuture<>(() -> loadGroup(this));
    // The done listener is attached before the future is submitted, so completion handling is in
    // place before the load can finish.
    future.addDoneListener(() -> handleFutureDone(this, future));
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private PortalGroupContentSearchResultSet searchContent(PortalGroupContentSearchParameters searchParams)
      throws IOException {
    PortalUtils.checkPortal(mPortal);
    List<Map.Entry<String, String>> filter = buildSearchFilter(searchParams);
    ContentSearchResponse searchResponse = new ContentSearchRequest(mPortal, filter, mId).send();
    // A null response yields an empty result with a total of 0 and no parameters for a next page.
    if (searchResponse== null) {
      return new PortalGroupContentSearchResultSet(searchParams, null, 0, new ArrayList<>());
    }
    // The next page repeats the same search, starting at the index the server returned.
    PortalGroupContentSearchParameters params = searchParams.withStartIndex(searchResponse.getNextStart());

    return new PortalGroupContentSearchResultSet(searchParams, params, searchResponse.getTotal(),
        searchResponse.getResults());
  }

  private PortalGroupContentSearchResultSet searchItemsSync(PortalGroupContentSearchParameters searchParams)
      throws IOException {
    return searchContent(searchParams);
  }

  /**
   * Blocking call to fetch the group {@link PortalGroupUsers users} of this group from the server.
   *
   * @return the {@link PortalGroupUsers users} of this group
   */
  public static PortalGroupUsers fetchGroupUsers(PortalGroup portalGroup) throws IOException {
    // Blocks the calling thread and needs an attached portal, which PortalUtils.checkPortal
    // verifies before the request is sent.
    return portalGroup.requestGroupUsers();
  }

  /**
   * Starts an asynchronous load of this group.
   * <p>
   * After a load error occurs, the load error can be checked to determine cause of the load failure.
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Cancels a pending load of this group.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Retries a failed asynchronous group load operation.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Returns an object representing a group load error or null if no load error has occurred.
   *
   * @return an object representing the group load error or null if no error has occurred
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * Returns the LoadStatus of this group.
   *
   * @return the LoadStatus of this group
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Adds a listener to be notified when this group's LoadStatus changes.
   *
   * @param listener the LoadStatusChangedListener to notify on changes to this group's LoadStatus
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * Removes a listener previously registered for LoadStatus changes.
   *
   * @param listener the LoadStatusChangedListener to remove
   * @return true if the listener was removed
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Adds a listener to be notified when this group has either succeeded or failed to load.
   *
   * @param runnable Runnable to notify on changes to this group's LoadStatus that result in the group being fully
   *                 loaded or in a failed state
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  /**
   * Removes a Runnable registered to be notified when this group is fully loaded or in a failed state.
   *
   * @param runnable a Runnable to be called when a group's load status changes and it is fully loaded or in a failed
   *                 state
   * @return true if the Runnable was removed; false if the Runnable was not previously registered
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  /**
   * Starts loading this group and passes the load future to {@link RequestUtils#trackRequest( CoreRequest,
   * ListenableFuture, List )}.
   *
   * @param trackedRequest request object to track
   */
  public static void trackGroupRequest(PortalGroup portalGroup, CoreRequest trackedRequest) {
    portalGroup.trackRequest(trackedRequest);
  }

  /**
   * Requests the info of the given group.
   *
   * @return null
   */
  static Void loadGroup(PortalGroup portalGroup) {
    return portalGroup.requestGroupLoad();
  }

  /**
   * Blocking call to fetch the thumbnail image from the server.
   *
   * @return byte array of thumbnail data
   */
  private static byte[] fetchThumbnail(PortalGroup portalGroup) throws IOException {
    return portalGroup.requestThumbnail();
  }

  /**
   * Blocking call to search this group for content.
   *
   * @return the search result
   * @see #findItemsAsync(PortalGroupContentSearchParameters)
   */
  public static PortalGroupContentSearchResultSet fetchGroupContent(PortalGroup portalGroup,
      PortalGroupContentSearchParameters searchParams) throws IOException {
    return portalGroup.searchItemsSync(searchParams);
  }

  private static PortalGroupContentSearchResultSet searchGroupContent(PortalGroup portalGroup,
      PortalGroupContentSearchParameters searchParams) throws IOException {
    return portalGroup.searchItemsSync(searchParams);
  }

  /**
   * Passes the outcome of the specified done future to the loading handlers if it hasn't been cancelled.
   */
  private static void handleFutureDone(PortalGroup portalGroup, CallableListenableFuture future) {
    portalGroup.onFutureDone(future);
  }
  /**
   * Creates a group from JSON and assigns it to the given portal.
   *
   * @param json serialized portal group JSON
   * @param portal the portal of the group
   */
  public static PortalGroup fromJson(String json, Portal portal) {
    ArgumentChecks.checkNotEmpty(json, "json");
    ArgumentChecks.checkNotNull(portal, "portal");
    // The portal is transient and never comes from JSON, so it is assigned after parsing.
    // assignPortal also notifies the child loader.
    final PortalGroup portalGroup = PortalUtils.createDefaultGson().create().fromJson(json, PortalGroup.class);
    portalGroup.assignPortal(portal);
    return portalGroup;

  }

  /**
   * Starts an asynchronous request to fetch the group {@link PortalGroupUsers users} of this group from the server.
   *
   * @return the ListenableFuture containing a {@link PortalGroupUsers users}
   */
  public ListenableFuture<PortalGroupUsers> fetchGroupUsersAsync() {
    // Runs in the background without loading the group first; it still needs an attached portal.
    CallableListenableFuture<PortalGroupUsers> future = new CallableListenableFuture<>(new Callable<PortalGroupUsers>() {
      @Override
      public PortalGroupUsers call() throws IOException {
        return fetchGroupUsers(PortalGroup.this);
      }
    });
    BackgroundExecutor.getInstance().execute(future);
    return future;

  }

  /**
   * Starts an asynchronous request to fetch the thumbnail image from the server.
   *
   * @return ListenableFuture containing a byte array of thumbnail data
   */
  public ListenableFuture<byte[]> fetchThumbnailAsync() {
    CallableListenableFuture<byte[]> future;
    future = new CallableListenableFuture<>(new Callable<byte[]>() {
      @Override
      public byte[] call() throws IOException {
        return fetchThumbnail(PortalGroup.this);
      }
    });
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /**
   * Starts an asynchronous call to search this group for content.
   *
   * @return the ListenableFuture containing the search result
   */
  public ListenableFuture<PortalGroupContentSearchResultSet> findItemsAsync(
      final PortalGroupContentSearchParameters searchParams) {
    ArgumentChecks.checkNotNull(searchParams, "searchParams");
    CallableListenableFuture<PortalGroupContentSearchResultSet> future;
    // searchParams is checked on the caller's thread, so a null value fails right away instead of
    // inside the future.
    future = new CallableListenableFuture<>(() -> searchGroupContent(this, searchParams));
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /**
   * Returns this group's portal.
   *
   * @return portal the group's portal
   */
  public Portal getPortal() {
    return mPortal;
  }

  /**
   * Blocking call that requests this group's info from the portal.
   *
   * @return null
   */
  private Void requestGroupLoad() {
    // The request is given this group. Returning null only satisfies Callable<Void>.
    new GroupInfoRequest(mPortal, mId, this).send();
    return null;
  }

  /**
   * Gets the file name of the thumbnail of this group on the portal.
   *
   * @return this group's thumbnail file name
   */
  public String getThumbnailFileName() {
    return mThumbnail;
  }

  /**
   * Loads this group and fetches its thumbnail data, or returns null if the group has no thumbnail.
   *
   * @return the byte array of the thumbnail data, or null
   */
  private byte[] requestThumbnail() throws IOException {
    PortalUtils.checkPortal(mPortal);
    // Waits for the group to load so that mThumbnail holds the server's value before it is
    // checked.
    PortalUtils.loadAndWait(this);
    //if no thumbnail reference
    if (!StringUtils.isNotEmpty(mThumbnail)){
      return null;
    }
    return new ThumbnailRequest(mPortal, mId, mThumbnail).send();
  }

  /**
   * Returns this group's user-given description.
   *
   * @return description of this group
   */
  public String getGroupDescription() {
    return mDescription;
  }

  /**
   * Returns this group's creation date.
   *
   * @return creation date of this group
   */
  public Calendar getCreated() {
    return PortalUtils.toCalendar(mCreated);
  }

  /**
   * Returns this group's modification date.
   *
   * @return the modification date of this group
   */
  public Calendar getModified() {
    return PortalUtils.toCalendar(mModified);
  }

  /**
   * Returns this group's ID.
   *
   * @return id of this group
   */
  public String getGroupId() {
    return mId;
  }

  /**
   * Returns the username of the group's owner.
   *
   * @return username of the group's owner
   */
  public String getOwner() {
    return mOwner;
  }

  /**
   * Returns this group's phone number.
   *
   * @return the phone number.
   */
  public String getPhone() {
    return mPhone;
  }

  /**
   * Returns this group's snippet of text underneath the title.
   *
   * @return the snippet
   * @see #getGroupDescription()
   */
  public String getSnippet() {
    return mSnippet;
  }

  /**
   * Returns the list of keywords describing this group.
   *
   * @return an unmodifiable list of keywords describing this group
   */
  public List<String> getTags() {
    return Collections.unmodifiableList(mTags);
  }

  /**
   * Returns this group's title.
   *
   * @return the title of this group
   */
  public String getTitle() {
    return mTitle;
  }

  /**
   * Returns the group's {@link com.esri.arcgisruntime.portal.PortalGroup.Access Access} level.
   *
   * @return accessibility of this group
   */
  public Access getAccess() {
    return mAccess;
  }

  /**
   * Returns whether this group is invitation-only.
   *
   * @return is invitation only.
   */
  public boolean isInvitationOnly() {
    return mIsInvitationOnly;
  }

  /**
   * Returns whether this only supports viewing.
   *
   * @return is view only
   */
  public boolean isViewOnly() {
    return mIsViewOnly;
  }

  /**
   * Returns how items are sorted in this group by default
   * @return the sort field for items.
   */
  public SortField getSortField() {
    return mSortField;
  }

  /**
   * Returns how items in the group are sorted by default, ascending or descending.
   *
   * @return the sort order.
   */
  public SortOrder getSortOrder() {
    return mSortOrder;
  }


  /**
   * Binds this group object to a portal for loading.
   *
   * @param portal parent portal reference.
   */
  public void assignPortal(Portal portal) {
    // The constructor only calls attachPortal; this method also tells the child loader that a
    // portal has been assigned.
    attachPortal(portal);
    mJavaCorePortalChild.onPortalAssigned();
  }

  /**
   * Sets the metadata for the group item.
   *
   * @param groupId the ID of the group
   * @param title the title of the group.
   * @param owner the username of the owner of the group
   * @param description the description of the group
   * @param phone the phone number of the group
   * @param snippet the snippet of the group
   * @param thumbnail the thumbnail of the group
   * @param sortField the field which items are orders by default in this group
   * @param sortOrder the order in which items are sorted in this group (asc or desc)
   * @param tags the keywords assigned to the group
   * @param created the timestamp of group creation
   * @param modified the timestamp of group's last modification
   * @param access the accessibility level of the group
   * @param isInvitationOnly the flag specifying whether the group is invitation only
   * @param isViewOnly the flag specifying whether the group is view only
   * @param unsupportedJson the map of the unsupported json
   * @param unknownJson the map of the unknown json
   */
  public void populateProperties(String groupId, String title, String owner, String description, String phone,
      String snippet, String thumbnail, SortField sortField, SortOrder sortOrder, List<String> tags, long created,
      long modified, Access access, boolean isInvitationOnly, boolean isViewOnly,
      Map<String, Object> unsupportedJson, Map<String, Object> unknownJson) {
    this.mId = groupId;
    this.mTitle = title;
    this.mOwner = owner;
    this.mDescription = description;
    this.mPhone = phone;
    this.mSnippet = snippet;
    this.mThumbnail = thumbnail;
    this.mSortField = sortField;
    this.mSortOrder = sortOrder;
    // Tags replace the existing list, so repeated calls do not accumulate them. A null list
    // leaves the tags unchanged.
    if (tags != null) {
      mTags.clear();
      mTags.addAll(tags);
    }
    this.mCreated = created;
    this.mModified = modified;
    this.mAccess = access;
    this.mIsInvitationOnly = isInvitationOnly;
    this.mIsViewOnly = isViewOnly;
    // Both maps must be non-null, since Collections.unmodifiableMap rejects null.
    mUnsupportedJson = Collections.unmodifiableMap(unsupportedJson);
    mUnknownJson = Collections.unmodifiableMap(unknownJson);
  }

  /**
   * Binds this group object to a portal for loading as a child of the portal
   *
   * @param portal parent portal reference.
   */
  private void attachPortal(Portal portal){
    mPortal = portal;
    // The portal is dereferenced here, so it must be non-null; callers have to check it first.
    mJavaCorePortalChild.setParentCorePortal(portal.getJavaCorePortal());
  }

  /**
   * Returns a map of the JSON key-value pairs that were not recognized in this group
   *
   * @return an unmodifiable map of keys to values representing unknown JSON.
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    // Falls back to a cached empty map when populateProperties has not run, for example for a
    // group built with the constructor.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnknownJson;
  }

  /**
   * Returns a map of the JSON key-value pairs that represent unsupported fields in this group
   *
   * @return an unmodifiable map of keys to values representing unsupported JSON.
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    // Same fallback as getUnknownJson: a cached empty map when nothing was populated.
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnsupportedJson;
  }

  /**
   * Serializes this group to a JSON string.
   *
   * @return the JSON string.
   */
  @Override
  public String toJson() {
    // The Gson instance is built on the first serialization and reused afterwards.
    if (mGson == null) {
      mGson = PortalUtils.createDefaultGson().create();
    }
    return mGson.toJson(this);
  }
  /**
   * Types of access levels for groups.
   */
  public enum Access {
    /**
     * Private access.
     */
    @SerializedName("private") PRIVATE("private"),
    /**
     * Organization access.
     */
    @SerializedName("org") ORGANIZATION("org"),
    /**
     * Public access.
     */
    @SerializedName("public") PUBLIC("public"),
    /**
     * The access level for this group is unknown.
     */
    @SerializedName("unknown") UNKNOWN("unknown");

    private final String mStringValue;

    Access(String value) {
      mStringValue = value;

    }

    /**
     * Converts this Access constant to String.
     */
    @Override
    public String toString() {
      return mStringValue;
    }
  }

  /**
   * Types of sort field options for groups.
   */
  public enum SortField {
    /**
     * Sort by title.
     */
    @SerializedName("title") TITLE("title"),
    /**
     * Sort by owner.
     */
    @SerializedName("owner") OWNER("owner"),
    /**
     * Sort by date created.
     */
    @SerializedName("created") CREATED("created"),
    /**
     * Sort by date modified.
     */
    @SerializedName("modified") MODIFIED("modified"),
    /**
     * Sort by average rating
     */
    @SerializedName("avgRating") AVERAGE_RATING("avgRating"),
    /**
     * Sort by number of views
     */
    @SerializedName("numViews") VIEW_COUNT("numViews"),
    /**
     * The field is unknown.
     */
    @SerializedName("unknown") UNKNOWN("unknown");

    private final String mStringValue;

    SortField(String value) {
      mStringValue = value;

    }

    /**
     * Converts this SortField constant to String.
     */
    @Override
    public String toString() {
      return mStringValue;
    }
  }

  /**
   * Types of sort order for groups.
   */
  public enum SortOrder {
    /**
     * Sort in ascending order.
     */
    @SerializedName("asc") ASCENDING("asc"),
    /**
     * Sort in descending order.
     */
    @SerializedName("desc") DESCENDING("desc");

    /**
     * Unlike Access and SortField, this enum has no UNKNOWN constant.
     */
    private final String mStringValue;

    SortOrder(String value) {
      mStringValue = value;

    }

    /**
     * Converts this SortOrder constant to String.
     */
    @Override
    public String toString() {
      return mStringValue;
    }
  }
}
