package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.portal.AddPortalItemRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.AddPortalItemResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.CreateFolderRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.DeleteFolderRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.DeletePortalItemRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.FetchThumbnailRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.FolderResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.GetUserContentRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.MovePortalItemRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.MovePortalItemResult;
import com.esri.arcgisruntime.internal.io.handler.request.portal.MovePortalItemsRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.MovePortalItemsResponse;
import com.esri.arcgisruntime.internal.io.handler.request.portal.RefreshUserRequest;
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
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * A user in an ArcGIS organization, an ArcGIS group or ArcGIS online.
 * <p>
 * A user limited in functionality can be constructed with a username string using
 * {@link PortalUser#PortalUser(Portal, String)}.
 */
public final class PortalUser implements Loadable, JsonSerializable {

  /** Holds the portal that this PortalUser belongs to. */
  private transient Portal mPortal;

  /** Stores the username for a user in an organization. */
  private String mUsername;

  /** Holds details of the user. */
  private String mFullName;

  /** Holds details of the user. */
  private String mDescription;

  /** Holds the user's email. */
  private String mEmail;

  /** Holds the groupId as a string */
  private String mFavGroupId;

  /** Holds the organization id. */
  private String mOrgId;

  /** Holds the user's thumbnailFileName. */
  private String mThumbnail;

  /** Holds the user's access level. */
  private Access mAccess;

  /** Holds the user's role level. */
  private Role mRole;

  /** Holds the user's units. */
  private UnitSystem mUnits;

  /** Holds the user's privileges. Empty list if no privileges are set. */
  private final List<PortalPrivilege> mPrivileges = new ArrayList<>();

  /** Holds the user's tags. */
  private final List<String> mTags = new ArrayList<>();

  /** Holds the user's creation date as epoch time. */
  private long mCreated = Long.MIN_VALUE;

  /** Holds the user's last modified date as epoch time. */
  private long mModified = Long.MIN_VALUE;

  /** Groups the user belongs to in the organization. Can be empty. */
  private final List<PortalGroup> mGroups = new ArrayList<>();

  /** Properties from the Portal which are not yet supported in the SDK. */
  private transient Map<String, Object> mUnsupportedJson;

  /** Properties from the Portal which vary, and are hence inappropriate to include as properties. */
  private transient Map<String, Object> mUnknownJson;

  /** The serializer instance associated with this {@link PortalUser}. */
  private transient Gson mGson;

  /** The requests this user has issued which have not yet resulted in a callback. */
  private final transient List<CoreRequest> mPendingRequests = new ArrayList<>();

  /** Delegate to support loading/cancelLoad of PortalUser. */
  private final transient ChildPortalLoader mJavaCorePortalChild = new ChildPortalLoader();

  /** Delegate to support loading/cancelLoads of PortalUser; load requests are tracked by this user. */
  private final transient LoadableDelegate mLoadableInner = new LoadableDelegate(this, mJavaCorePortalChild,
      request -> trackRequest(this, request));

  /** Message presented when a PortalItem without an ID is processed. */
  private static final String EXCEPTION_MSG_ALL_PORTAL_ITEMS_MUST_HAVE_AN_ID = "All portalItems must have an ID";

  /** Message presented when a PortalItem is insufficiently constructed. */
  private static final String EXCEPTION_MSG_PORTAL_ITEM_TITLE_MUST_BE_SET = "portalItem insufficiently populated - must have a title";

  /**
   * Options available for PortalUser.Access.
   */
  public enum Access {
    /** Access is restricted to the user only. */
    @SerializedName("private") PRIVATE("private"),
    /** Access is granted to the organization. */
    @SerializedName("org") ORGANIZATION("org"),
    /** Access is granted to all users. */
    @SerializedName("public") PUBLIC("public"),
    /** The access level is unknown. */
    @SerializedName("unknown") UNKNOWN("unknown");
    private final String mStringValue;

    Access(String value) {
      mStringValue = value;
    }

    @Override
    public String toString() {
      return mStringValue;
    }
  }

  /**
   * Options available for PortalUser.Role.
   */
  public enum Role {
    /** The user is an administrator of the organization. */
    @SerializedName("org_admin") ADMIN("org_admin"),
    /** The user is a publisher in the organization. */
    @SerializedName("org_publisher") PUBLISHER("org_publisher"),
    /** The user is a user of the organization. */
    @SerializedName("org_user") USER("org_user"),
    /** The user role is unknown. */
    @SerializedName("unknown") UNKNOWN("unknown");

    /**
     * As with Access, toString() returns the portal's wire value, for example "org_admin" for
     * ADMIN.
     */
    private String mStringValue;

    Role(String value) {
      mStringValue = value;
    }

    @Override
    public String toString() {
      return mStringValue;
    }
  }

  /**
   * Creates a new PortalUser with nothing populated. Convenience default constructor. Used by Gson.
   */
  public PortalUser() {
  }

  /**
   * Constructs a PortalUser object with a username. This PortalUser may not have its full functionality available and
   * some methods may not be usable.
   *
   * @param portal the Portal this user belongs to
   * @param username the username of the user
   */
  public PortalUser(Portal portal, String username) {
    this();
    // Both checks must run before setPortal, which dereferences the portal and would otherwise
    // fail with a NullPointerException.
    ArgumentChecks.checkNotNull(portal, "portal");
    ArgumentChecks.checkNotEmpty(username, "username");
    setPortal(portal);
    mUsername = username;
  }

  /**
   * @return an unmodifiable Map containing the Unknown JSON fields associated with a PortalUser
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    // Users built by the no-argument constructor or by Gson have no map yet, so an empty read-only
    // map is created on first access instead of returning null.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnknownJson;
  }

  /**
   * @return an unmodifiable Map containing the Unsupported Json fields associated with the PortalUser
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new HashMap<String, Object>(0));
    }
    return mUnsupportedJson;
  }

  /**
   * Besides storing the portal, this binds the loader to the portal's core portal and points every
   * group already held at the same portal. Groups added later are not reassigned here.
   */
  void setPortal(Portal newPortal) {
    mPortal = newPortal;
    mJavaCorePortalChild.setParentCorePortal(mPortal.getJavaCorePortal());
    for (PortalGroup group : mGroups) {
      group.assignPortal(mPortal);
    }
  }

  /**
   * Returns the {@link Loadable.LoadStatus load status} of this PortalUser.
   *
   * @return the {@link Loadable.LoadStatus LoadStatus} of this PortalUser
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns the error encountered when loading this object or null if no error was encountered.
   *
   * @return the error encountered when loading or null
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Starts this PortalUser loading asynchronously. Returns immediately, and the result will be reported to the
   * {@link LoadStatusChangedListener loadStatusChangedListener}s attached via {@link #addLoadStatusChangedListener}.
   * Does nothing if the {@link #getLoadStatus loadStatus} is already {@link LoadStatus#LOADING loading} or
   * {@link LoadStatus#LOADED loaded}.
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Cancels loading a PortalUser.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Initiates a retry of loading the PortalUser. A retry will only be attempted if the initial attempt to load failed.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Populates the properties of this user with the provided parameters.
   *
   * @param username the username of the user
   * @param fullName the full name of the user
   * @param description the description of the user
   * @param email the user's email address
   * @param favoritesGroupId the id of the user's favorite group
   * @param orgId the organization id
   * @param thumbnailFileName the file name of the user's thumbnail
   * @param access the access level of the user
   * @param role the role of the user
   * @param units the user's preferred unit system
   * @param privileges the user's privileges
   * @param tags the user's tags
   * @param createdDate the user's created date, in epoch milliseconds
   * @param modifiedDate the user's last modified date, in epoch milliseconds
   * @param groups the groups the user belongs to
   * @param unsupportedJson properties from the Portal which are not yet supported in the SDK
   * @param unknownJson properties from the Portal which vary, and are hence inappropriate to include as properties
   */
  public void populateProperties(String username, String fullName, String description, String email,
      String favoritesGroupId, String orgId, String thumbnailFileName, Access access, Role role, UnitSystem units,
      List<PortalPrivilege> privileges, List<String> tags, long createdDate, long modifiedDate,
      List<PortalGroup> groups, Map<String, Object> unsupportedJson, Map<String, Object> unknownJson) {
    mUsername = username;
    mFullName = fullName;
    mDescription = description;
    mEmail = email;
    mFavGroupId = favoritesGroupId;
    mOrgId = orgId;
    mThumbnail = thumbnailFileName;
    mAccess = access;
    mRole = role;
    mUnits = units;

    // Tags, groups and privileges replace the existing lists, so a second call does not add to
    // earlier entries. Null lists leave them unchanged.
    if (tags != null) {
      mTags.clear();
      mTags.addAll(tags);
    }
    // Dates are epoch milliseconds. Long.MIN_VALUE is the field default when no date has been
    // populated.
    mCreated = createdDate;
    mModified = modifiedDate;

    if (groups != null) {
      mGroups.clear();
      mGroups.addAll(groups);
    }

    if (privileges != null) {
      mPrivileges.clear();
      mPrivileges.addAll(privileges);
    }

    // Collections.unmodifiableMap throws NullPointerException for a null map, so both maps must be
    // non-null here. The result is a read-only view, so later changes by the caller to the passed
    // map remain visible.
    mUnsupportedJson = Collections.unmodifiableMap(unsupportedJson);
    mUnknownJson = Collections.unmodifiableMap(unknownJson);

  }

  public Portal getPortal() {
    return mPortal;
  }

  public String getOrganizationId() {
    return mOrgId;
  }

  /**
   * @return the user's access level
   */
  public Access getAccess() {
    return mAccess;
  }

  /**
   * @return the date the user was created
   */
  public Calendar getCreated() {
    return PortalUtils.toCalendar(mCreated);
  }

  /**
   * @return the user's email
   */
  public String getEmail() {
    return mEmail;
  }

  /**
   * @return the id of the user's favorites group
   */
  public String getFavoritesGroupId() {
    return mFavGroupId;
  }

  /**
   * @return the full name of the user
   */
  public String getFullName() {
    return mFullName;
  }

  /**
   * @return an unmodifiable list of the groups the user belongs to
   */
  public List<PortalGroup> getGroups() {
    // This is a read-only view of the live list, so it reflects groups added later, for example by
    // a refresh.
    return Collections.unmodifiableList(mGroups);
  }

  /**
   * @return the date the user was last modified
   */
  public Calendar getModified() {
    return PortalUtils.toCalendar(mModified);
  }

  /**
   * @return an unmodifiable list of the user's privileges
   */
  public List<PortalPrivilege> getPrivileges() {
    return Collections.unmodifiableList(mPrivileges);
  }

  /**
   * @return the user's role
   */
  public Role getRole() {
    return mRole;
  }

  /**
   * @return an unmodifiable list of the user's tags
   */
  public List<String> getTags() {
    return Collections.unmodifiableList(mTags);
  }

  /**
   * @return the file name of the user's thumbnail
   */
  public String getThumbnailFileName() {
    return mThumbnail;
  }

  /**
   * @return the user's units
   */
  public UnitSystem getUnits() {
    return mUnits;
  }

  /**
   * @return the description of the user
   */
  public String getUserDescription() {
    return mDescription;
  }

  /**
   * @return the username of the user
   */
  public String getUsername() {
    return mUsername;
  }

  /**
   * Asynchronously fetch the user content.
   * <p>
   * This will return the root content plus a content object that can then be subsequently used to make requests for
   * sub-folder content.
   *
   * @return user content
   *
   */
  public ListenableFuture<PortalUserContent> fetchContentAsync() {
    // Runs on the background executor. An IOException from the request surfaces through the
    // future, not from this call.
    CallableListenableFuture<PortalUserContent> future = new CallableListenableFuture<>(
        new Callable<PortalUserContent>() {
          @Override
          public PortalUserContent call() throws IOException {
            return getUserContent();
          }
        });
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private PortalUserContent getUserContent() throws IOException {
    return getUserContent((String) null);
  }

  /**
   * Blocks until this user has loaded, because mThumbnail is only known afterwards. With no
   * thumbnail file name the future completes with null and no request is made.
   */
  private byte[] fetchThumbnail() throws IOException {
    PortalUtils.loadAndWait((Loadable) this);
    if (StringUtils.isNotEmpty(mThumbnail)) {
      return new FetchThumbnailRequest(mPortal, mUsername, mThumbnail).execute();
    }
    return null;
  }

  public ListenableFuture<byte[]> fetchThumbnailAsync() {
    CallableListenableFuture<byte[]> future = new CallableListenableFuture<>(new Callable<byte[]>() {
      @Override
      public byte[] call() throws IOException {
        return fetchThumbnail();
      }
    });
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private PortalUserContent getUserContent(String parentFolderId) throws IOException {
    // The request is built from the portal, so the portal must finish loading first. A null
    // parentFolderId selects the root content.
    PortalUtils.loadAndWait(mPortal);

    GetUserContentRequest request = new GetUserContentRequest(mPortal, mUsername, parentFolderId);
    return request.execute();

  }

  /**
   * Called by mLoadableInner for each load request it issues, so the request is tied to this
   * user's refresh.
   */
  public static void trackRequest(PortalUser user, CoreRequest request) {
    user.trackRequest(request);
  }

  /**
   * Each tracked load request starts a refresh, and the request is registered as pending against
   * that refresh's future in mPendingRequests.
   */
  private void trackRequest(CoreRequest request) {
    ListenableFuture<Void> future = submitRefresh();
    if (future != null) {
      RequestUtils.trackRequest(request, future, mPendingRequests);
    }
  }

  /**
   * Refresh the user information from Portal.
   */
  private void refreshGroups() {
    // get the latest user details from the server and populate the POJO again
    RefreshUserRequest request = new RefreshUserRequest(mPortal, mUsername, this);
    request.execute();

    // and now update all groups to reference the correct portal
    for (PortalGroup group : mGroups) {
      group.assignPortal(mPortal);
    }

  }

  private static void refreshPortalUser(PortalUser user) {
    user.refreshGroups();
  }

  private static ChildPortalLoader getJavaCorePortalChild(PortalUser user) {
    return user.mJavaCorePortalChild;
  }

  /**
   * Runs refreshGroups in the background. When the refresh completes, the done listener finishes
   * the load of mJavaCorePortalChild, with the failure cause, or with null on success.
   */
  private ListenableFuture<Void> submitRefresh() {
    // create a future to refresh the user and finish loading when it completes
    final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() {
        refreshPortalUser(PortalUser.this);
        return null;
      }
    });
    future.addDoneListener(new Runnable() {
      @Override
      public void run() {
        Throwable exception = null;
        try {
          // get() on a finished future does not block. It is called only to pick up the failure,
          // if any.
          future.get();
        } catch (Exception e) {
          exception = e;
          // The cause is unwrapped from the ExecutionException, so the load error reports the real
          // failure instead of the wrapper.
          if (e instanceof ExecutionException) {
            exception = e.getCause();
          }
        }

        // A cancelled refresh does not finish the load here.
        if (!future.isCancelled()) {
          getJavaCorePortalChild(PortalUser.this).finishLoad(exception);
        }
      }
    });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /**
   * Creates a new folder with the given title in this users folders.
   * <p>
   * For an owned portal user, creates a folder in their content.
   *
   * @param title the title of the folder to create.
   * @return a future of the PortalFolder
   */
  public ListenableFuture<PortalFolder> createFolderAsync(final String title) {

    // The argument and editing checks run on the calling thread, so they throw at once instead of
    // failing the returned future.
    ArgumentChecks.checkNotEmpty(title, "title");

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<PortalFolder> future = new CallableListenableFuture<>(
        new Callable<PortalFolder>() {

          @Override
          public PortalFolder call() throws IOException {
            return createFolder(title);
          }
        });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private PortalFolder createFolder(String title) throws IOException {
    PortalUtils.loadAndWait(mPortal);
    CreateFolderRequest request = new CreateFolderRequest(mPortal, mUsername, title);
    FolderResponse response = request.execute();
    // An unsuccessful response becomes an IOException, which the caller sees as a failed future.
    if (!response.isSuccessful()) {
      throw new IOException("Bad response to portal folder create request");
    }

    return response.getFolder();
  }

  /**
   * Asynchronously deletes the provided `folder` from the users folder set.
   *
   * @param folder the folder to delete
   * @return a future on the status of the operation
   */
  public ListenableFuture<Void> deleteFolderAsync(final PortalFolder folder) {
    // The name given in the error is "portalFolder", not the parameter name.
    ArgumentChecks.checkNotNull(folder, "portalFolder");

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws IOException {
        deleteFolder(folder);
        return null;
      }
    });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private void deleteFolder(PortalFolder folder) throws IOException {
    PortalUtils.loadAndWait(mPortal);
    DeleteFolderRequest request = new DeleteFolderRequest(mPortal, mUsername, folder.getFolderId());
    if (!request.execute().isSuccessful()) {
      throw new IOException("Bad response to portal folder delete request");
    }
  }

  /**
   * Asynchronously delete the provided `portalItem` from the users available items.
   *
   * @param portalItem the `portalItem` to be deleted
   * @return a future on the status of the operation
   *
   */
  public ListenableFuture<Void> deletePortalItemAsync(final PortalItem portalItem) {

    ArgumentChecks.checkNotNull(portalItem, "portalItem");

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws IOException {
        deletePortalItem(portalItem);
        return null;
      }
    });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private void deletePortalItem(PortalItem portalItem) throws IOException {
    PortalUtils.loadAndWait(mPortal);
    // The item is also loaded before the request is built, as the request is constructed from the
    // item itself.
    PortalUtils.loadAndWait(portalItem);
    DeletePortalItemRequest request = new DeletePortalItemRequest(mPortal, mUsername, portalItem);
    if (!request.execute().hasSucceeded()) {
      throw new IOException("Bad response to portal item delete request");
    }
  }

  /**
   * Asynchronously moves a PortalItem to a folder owned by this portal user.
   *
   * @param portalItem the item to move
   * @param portalFolder the folder to move the item to, or null to indicate the root folder
   * @return a future for the operation
   */
  public ListenableFuture<Void> movePortalItemAsync(final PortalItem portalItem, final PortalFolder portalFolder) {

    ArgumentChecks.checkNotNull(portalItem, "portalItem");

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws IOException {
        movePortalItem(portalItem, portalFolder);
        return null;
      }
    });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private void movePortalItem(PortalItem portalItem, PortalFolder portalFolder) throws IOException {
    PortalUtils.loadAndWait(mPortal);
    PortalUtils.loadAndWait(portalItem);
    // A null folder leaves folderId null, which selects the root folder.
    String folderId = null;
    if (portalFolder != null) {
      folderId = portalFolder.getFolderId();
    }
    MovePortalItemRequest request = new MovePortalItemRequest(mPortal, mUsername, portalItem, folderId);
    if (!request.execute().hasSucceeded()) {
      throw new IOException("Bad response to portal item move request");
    }
  }

  /**
   * Asynchronously moves the portalItems referenced by `portalItems` to a folder owned by this portal user.
   *
   * @param portalItems the items to move
   * @param portalFolder the folder to move the items to, or null to indicate the root folder
   * @return a future containing the list of move errors
   */
  public ListenableFuture<List<PortalItemMoveError>> movePortalItemsAsync(Iterable<PortalItem> portalItems,
      final PortalFolder portalFolder) {

    // Validation happens before anything is submitted. Each item needs a non-empty ID, and one
    // item without an ID rejects the whole call. The Iterable is traversed again by the request,
    // so it must be one that can be iterated more than once.
    ArgumentChecks.checkNotEmpty(portalItems, "portalItems");

    for (PortalItem item : portalItems) {
      if (StringUtils.isEmpty(item.getItemId())) {
        throw new IllegalArgumentException(EXCEPTION_MSG_ALL_PORTAL_ITEMS_MUST_HAVE_AN_ID);
      }
    }

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<List<PortalItemMoveError>> future = new CallableListenableFuture<>(
        new Callable<List<PortalItemMoveError>>() {
          @Override
          public List<PortalItemMoveError> call() throws IOException {
            return movePortalItemsInternal(portalItems, portalFolder);
          }
        });

    BackgroundExecutor.getInstance().execute(future);
    return future;

  }

  private List<PortalItemMoveError> movePortalItemsInternal(Iterable<PortalItem> portalItems,
      PortalFolder portalFolder) throws IOException {
    PortalUtils.loadAndWait(mPortal);
    String folderId = portalFolder == null ? null : portalFolder.getFolderId();

    MovePortalItemsRequest request = new MovePortalItemsRequest(mPortal, mUsername, portalItems, folderId);
    MovePortalItemsResponse response = request.execute();

    // Null results mean the whole request failed. Failures of single items are returned as errors
    // instead, and an empty list means every item moved.
    if (response.getResults() == null) {
      throw new IOException("Bad response to portal items move request");
    }

    List<PortalItemMoveError> errors = new ArrayList<>();
    for (MovePortalItemResult result : response.getResults()) {
      if (!result.hasSucceeded()) {
        PortalItemMoveError error = result.getError();
        // The error is stamped with its item's ID so the caller can match errors to items.
        error.assignItemId(result.getItemId());
        errors.add(error);
      }
    }
    return Collections.unmodifiableList(errors);
  }

  /**
   * Asynchronously fetch the content in the folder specified by `folderId` from the content owned by the portal user.
   *
   * @param folderId the ID of the folder in question
   * @return a future which includes the list of content within the folder
   */
  public ListenableFuture<List<PortalItem>> fetchContentInFolderAsync(final String folderId) {

    // A null folderId is rejected here, although getUserContent treats null as the root folder.
    // Root content is reached through fetchContentAsync.
    ArgumentChecks.checkNotNull(folderId, "folderId");

    CallableListenableFuture<List<PortalItem>> future = new CallableListenableFuture<>(
        new Callable<List<PortalItem>>() {
          @Override
          public List<PortalItem> call() throws IOException {
            return fetchContentInFolder(folderId);
          }
        });

    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  private List<PortalItem> fetchContentInFolder(String folderId) throws IOException {
    return Collections.unmodifiableList(getUserContent(folderId).getItems());
  }

  @Override
  public String toJson() {
    // The serializer is created on first use and kept for later calls.
    if (mGson == null) {
      mGson = PortalUtils.createDefaultGson().create();
    }
    return mGson.toJson(this);
  }

  /**
   * Constructs a populated PortalUser from json.
   *
   * @param json the json to be deserialized
   * @param portal the portal with which this PortalUser will be associated
   * @return a new portal user
   */
  public static PortalUser fromJson(String json, Portal portal) {
    ArgumentChecks.checkNotEmpty(json, "json");
    ArgumentChecks.checkNotNull(portal, "portal");
    final Gson gson = PortalUtils.createDefaultGson().create();
    // Gson fills the fields directly. The transient portal is unset until assignPortal below, and
    // is required before any request can be made.
    PortalUser user = gson.fromJson(json, PortalUser.class);
    user.assignPortal(portal);
    return user;
  }

  /**
   * Marks the user as loaded, so a later loadAsync will not run the refresh. The current fields
   * are taken as the user's complete state.
   */
  public void assignPortal(Portal portal) {
    setPortal(portal);
    mJavaCorePortalChild.markLoaded();
  }

  /**
   * Asynchronously uploads the specified `item` to the portal.
   *
   * @param item the PortalItem to add, must be sufficiently populated for the upload request which depends on the item
   *     type
   * @param contentParameters the content parameters, must contain sufficiently populated params for the upload request
   *     which depends on the nature of the upload type
   * @param folder the folder within the user's root directory tree. May be null to indicate upload to the root folder
   * @return future containing the ID of the uploaded item
   */
  public ListenableFuture<String> addPortalItemAsync(final PortalItem item,
      final PortalItemContentParameters contentParameters, final PortalFolder folder) {

    ArgumentChecks.checkNotNull(item, "portalItem");
    ArgumentChecks.checkNotNull(contentParameters, "contentParameters");

    // A title is required up front, so a missing title throws at once, before any request starts.
    if (StringUtils.isEmpty(item.getTitle())) {
      throw new IllegalArgumentException(EXCEPTION_MSG_PORTAL_ITEM_TITLE_MUST_BE_SET);
    }

    PortalUtils.checkEditingAllowed();

    CallableListenableFuture<String> future = new CallableListenableFuture<>(new Callable<String>() {
      @Override
      public String call() throws IOException {
        return addPortalItem(item, contentParameters, folder);
      }
    });

    BackgroundExecutor.getInstance().execute(future);
    return future;

  }

  /**
   * Synchronous and blocking: it waits for the portal and the upload, so it should run off the
   * calling thread, as addPortalItemAsync does. If the response is unsuccessful, an exception is
   * thrown and the item is not changed.
   */
  public String addPortalItem(PortalItem item, PortalItemContentParameters contentParameters, PortalFolder folder)
      throws IOException {

    PortalUtils.loadAndWait(mPortal);
    // A null folder uploads to the root folder, and the item's folder ID is then set to null.
    String folderId = folder == null ? null : folder.getFolderId();
    AddPortalItemRequest request = new AddPortalItemRequest(mPortal, mUsername, folderId, item, contentParameters);
    AddPortalItemResponse response = request.execute();
    if (!response.isSuccessful()) {
      throw new IOException("Bad response to portal item add request");
    }

    // populate the item with the details of the upload
    String itemId = response.getItemId();
    // The local item is updated to match the upload. It gets the new ID, this user as owner, and
    // the target folder. Access is set to PRIVATE whatever it held before.
    item.assignItemId(itemId);
    item.assignOwner(mUsername);
    item.assignFolderId(folderId);
    item.assignAccess(PortalItem.Access.PRIVATE);
    item.setUploadedThumbnailFileName(request.getUploadedThumbnailFileName());

    return itemId;
  }

}
