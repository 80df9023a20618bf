package com.esri.arcgisruntime.portal;

import com.google.gson.annotations.SerializedName;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.RequestForwarder;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ConcurrencyHelper;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalGroupQuery;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalGroupQueryResult;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalInfoRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalItemQuery;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalItemQueryResult;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalUserFetch;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CorePortal;
import com.esri.arcgisruntime.internal.jni.CorePortalInfo;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.PortalInfoRequestCallback;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableWrapper;
import com.esri.arcgisruntime.internal.portal.PortalChildLoadable;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.security.AuthenticationChallengeDispatcher;
import com.esri.arcgisruntime.internal.security.CredentialChangedNotifier;
import com.esri.arcgisruntime.internal.security.CredentialChangedRunner;
import com.esri.arcgisruntime.internal.io.handler.CredentialStore;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.io.HttpResponseException;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;
import com.esri.arcgisruntime.security.AuthenticationManager;
import com.esri.arcgisruntime.security.AuthenticationType;
import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.Credential.CredentialChangedEvent;
import com.esri.arcgisruntime.security.CredentialChangedListener;
import com.esri.arcgisruntime.security.OAuthConfiguration;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.esri.arcgisruntime.security.UserCredential;

import callbacks.IndexedCallback;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Represents a Portal and provides access to its basemaps and provides a means of finding items or groups on the Portal.
 */
public final class Portal implements Loadable, RemoteResource {

  /**
   * Shared cap on the results returned for featured groups, group basemaps and group items.
   */
  private static final int FETCH_METHOD_RESULTS_LIMIT = 25;

  private PortalUser mPortalUser;
  /**
   * Null until initialize completes its first portal info fetch; during one load it can be
   * replaced up to three times, first unauthenticated, then authenticated or with an OAuth token.
   */
  private PortalInfo mPortalInfo;
  private final String mPortalUrl;
  private final String mSharingUrl;
  private final CorePortal mCorePortal;
  private final PortalChildLoadable mJavaCorePortal;
  private final LoadableWrapper mLoadableInner;
  // credential used when loading the portal; if null, a stored credential or an authentication challenge may supply one
  private Credential mCredential;
  private boolean mLoginRequired;
  private RequestConfiguration mRequestConfiguration;
  private boolean mForceOAuth;

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Requests tied to portal info loads through awaitPortalInfo.
   */
  private final List<CoreRequest> mPendingRequests = new ArrayList<>();

  /**
   * Sent with every portal info fetch, so changing it after loading affects only later fetches.
   */
  private String mCulture = PortalUtils.getDefaultCulture();
  /**
   * Copy-on-write, so the loop in setCredential works on a snapshot and listeners added or removed
   * during dispatch don't disturb it.
   */
  private final List<CredentialChangedRunner> mCredentialChangedRunners = new CopyOnWriteArrayList<>();
  // listens on a core portal for a requests received event
  private final RequestRequiredListener mCorePortalRequestRequiredCallbackListener = new RequestRequiredListener() {
    @Override
    public void onRequestRequired(CoreRequest request) {
      Portal.routeRequestFor(Portal.this, request);
    }
  };
  /**
   * Answers the core portal's request for portal info.
   */
  private final PortalInfoRequestCallback mCorePortalInfoCallbackListener = new PortalInfoRequestCallback() {
    @Override
    public void onRequest() {
      // Once loaded, the cached info is serialized and handed back at once; otherwise loading is
      // started instead and nothing is answered here.
      if (getLoadStatus() == LoadStatus.LOADED) {
        CorePortal cp = getCorePortal(Portal.this);
        cp.setPortalInfoOrError(new CorePortalInfo(getPortalInfoFor(Portal.this).toJson()), null);
      } else {
        loadAsync();
      }
    }
  };

  /**
   * Creates a Portal for the given URL.
   *
   * @param portalUrl base URL for the Portal.
   */
  public Portal(String portalUrl) {
    this(portalUrl, false);
  }

  /**
   * Creates a Portal for the given URL.
   *
   * @param portalUrl     base URL for the Portal.
   * @param loginRequired set to true if you want to authenticate the client with the Portal.
   */
  public Portal(String portalUrl, boolean loginRequired) {
    this(portalUrl, loginRequired, null, true);
  }

  /**
   * Every path through here ends with the core portal's request and portal info listeners set to
   * this wrapper, whether the core portal was created here or supplied.
   */
  private Portal(String portalUrl, boolean loginRequired, CorePortal corePortal, boolean cache) {
    ArgumentChecks.checkNotEmpty(portalUrl, "portalUrl");
    mPortalUrl = stripSharingPath(portalUrl);
    mLoginRequired = loginRequired;
    mSharingUrl = new StringBuilder(mPortalUrl).append("/sharing/rest").toString();
    // init our loadable, the work will be fed to it with the provided load service
    mJavaCorePortal = new PortalChildLoadable();
    mLoadableInner = new LoadableWrapper(
        this,
        mJavaCorePortal,
        new RequestForwarder(this, 13));

    if (corePortal == null) {
      mCorePortal = new CorePortal(mPortalUrl);
    } else {
      mCorePortal = corePortal;
    }
    mCorePortal.setRequestRequiredListener(mCorePortalRequestRequiredCallbackListener);
    mCorePortal.setPortalInfoRequestCallback(mCorePortalInfoCallbackListener);

    // False only when WRAPPER_CALLBACK builds the wrapper, where the wrapper cache itself is doing
    // the creation.
    if (cache) {
      WRAPPER_CACHE.put(this, mCorePortal);
    }
  }

  /**
   * Wrappers built for an existing core portal start with loginRequired false and are not put into
   * the cache a second time.
   */
  private static final InternalWrapperCache.WrapperCallback<CorePortal, Portal> WRAPPER_CALLBACK = new InternalWrapperCache
      .WrapperCallback<CorePortal, Portal>() {
    @Override
    public Portal wrap(CorePortal corePortal) {
      return new Portal(corePortal.getURL(), false, corePortal, false);
    }
  };
  private static final InternalWrapperCache<CorePortal, Portal> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  /**
   * Determines the login type of a portal.
   *
   * @param portalUrl URL of the portal
   * @return LoginType (CLIENT_CERTIFICATE / OAUTH / USERNAME_PASSWORD / UNKNOWN)
   * @throws IOException
   */
  public static LoginType getLoginType(String portalUrl) throws IOException {
    return determineLoginType(portalUrl);
  }

  /**
   * Gets the PortalInfo of the given Portal.
   *
   * @param portal is a supplied Portal object to use.
   * @return PortalInfo
   */
  public static PortalInfo getPortalInfoFor(Portal portal) {
    return portal.mPortalInfo;
  }

  private PortalInfo fetchPortalInfo(boolean authenticate, String oauthtoken) {
    PortalInfo pi = new PortalInfoRequest(this, mCulture, authenticate, oauthtoken).execute();

    pi.setPortal(this);

    return pi;
  }

  /**
   * Searches for items on the given Portal.
   *
   * @param portal          Portal object that is being queried.
   * @param queryParameters queryParameters containing the required query details
   * @return PortalQueryResultSet containing PortalItem result objects.
   * @throws IOException
   */
  public static PortalQueryResultSet findItems(Portal portal, PortalQueryParameters queryParameters) throws IOException {
    return portal.queryItems(queryParameters);
  }

  /**
   * Blocks until the portal is loaded, then runs one group query page.
   */
  private PortalQueryResultSet<PortalGroup> queryGroups(PortalQueryParameters queryParameters) throws IOException {
    // make sure the portal is loaded
    PortalUtils.loadAndWait(this);
    // build up the query endpoint via a list of parameters
    List<Map.Entry<String, String>> params = buildQueryParams(queryParameters, false);
    PortalGroupQueryResult r = new PortalGroupQuery(this, params).execute();

    // A null result gives an empty set with total 0 and no next query.
    if (r == null) {
      return new PortalQueryResultSet<>(queryParameters, null, 0, new ArrayList<PortalGroup>());
    }

    // wrap up a number of things in a PortalQueryResultSet to handle it
    PortalQueryParameters nextQuery = queryParameters.withNextStart(r.getNextStart());
    PortalQueryResultSet<PortalGroup> qrs = new PortalQueryResultSet<>(queryParameters, nextQuery, r.getTotal(),
        (List<PortalGroup>) r.getResults());
    // Groups get this portal assigned; queryItems assigns none to items.
    for (PortalGroup pg : qrs.getResults()) {
      pg.assignPortal(this);
    }
    return qrs;
  }

  /**
   * Sends a POST request to the given Portal.
   *
   * @param portal Portal object associated with the REST endpoint being queried via POST
   * @param url    query url
   * @return resulting String from the POST response
   * @throws IOException
   */
  public static String requestPostFor(Portal portal, String url) throws IOException {
    return portal.requestPost(url);
  }

  /**
   * Before portal info exists the organization id is null.
   */
  private List<Map.Entry<String, String>> buildQueryParams(PortalQueryParameters queryParameters, boolean prependStandardParams) {
    String orgId = mPortalInfo == null ? null : mPortalInfo.getOrganizationId();
    // Results are restricted to the organization only when public search is disabled; groups are
    // queried without the standard parameters, items with them.
    return queryParameters.toRequestParameters(prependStandardParams, queryParameters.isCanSearchPublic() ? null : orgId);
  }

  /**
   * At most one caller tries a stored credential while its state is undetermined; other callers
   * wait for the outcome. MalformedURLException is thrown if the portal URL is not a URL. Without
   * a store entry nothing changes.
   */
  private void loadStoredCredential() throws MalformedURLException {
    final String key = UrlUtils.getCredentialStoreKey(new URL(mPortalUrl));
    final CredentialStore.CredentialEntry entry = CredentialStore.getInstance().getEntry(key);
    Credential cred = null;
    if (entry != null) {
      synchronized (entry) {
        // The first caller claims the entry by setting the fetching flag and takes its credential
        // to try.
        if (entry.getState() == CredentialStore.CredentialState.UNDETERMINED && !entry.isFetching()) {
          entry.setFetching(true);
          cred = entry.getCredential();
        } else {
          // another caller is fetching the credential, so wait until its state is known
          while (entry.getState() == CredentialStore.CredentialState.UNDETERMINED && entry.isFetching()) {
            try {
              // Waits on the entry's monitor, so progress depends on the entry being notified when
              // its state or fetching flag changes.
              entry.wait();
            } catch (java.lang.InterruptedException e) {
              // keep waiting
            }
          }
          // Any state other than VALID or INVALID leaves cred null.
          final CredentialStore.CredentialState state = entry.getState();
          if (state == CredentialStore.CredentialState.VALID) {
            cred = entry.getCredential();
          } else if (state == CredentialStore.CredentialState.INVALID) {
            // remove the invalid entry from the store
            CredentialStore.getInstance().removeCredential(key, mCredential);
          }
        }
      }
    }
    // Goes through setCredential, so credential-changed listeners fire; mCredential is null on
    // every call path here, so the loaded-state check cannot throw.
    if (cred != null) {
      this.setCredential(cred);
    }
  }

  /**
   * Starts a new portal info load on every call and ties the request to that load.
   */
  private void awaitPortalInfo(CoreRequest request) {
    ListenableFuture<Void> portalInfoLoad = loadPortalInfoAsync();
    if (portalInfoLoad != null) {
      RequestUtils.trackRequest(request, portalInfoLoad, mPendingRequests);
    }
  }

  /**
   * Routes a request issued by the core portal.
   *
   * @param coreRequest the request to be routed
   */
  public static void onRequestRequired(Portal portal, CoreRequest coreRequest) {
    portal.awaitPortalInfo(coreRequest);
  }

  public static void routeRequestFor(Portal portal, CoreRequest coreRequest) {
    portal.routeRequest(coreRequest);
  }

  /**
   * Returns normally only when the challenge response continues with a credential or a client
   * certificate; every other path throws.
   */
  private void issueAuthChallenge(final AuthenticationChallenge.Type type, final IOException e) throws IOException {
    // the global request configuration is used if none has been set on the portal
    RequestConfiguration requestConfig = mRequestConfiguration == null
        ? RequestConfiguration.getGlobalRequestConfiguration()
        : mRequestConfiguration;

    // a challenge is only issued if there is a challenge handler and the configuration allows it
    if (AuthenticationChallengeDispatcher.getChallengeHandler() != null && requestConfig.isIssueAuthenticationChallenge()) {
      // The PKCE flag comes from the current portal info and is false while that info is still
      // null.
      AuthenticationChallenge authenticationChallenge = new AuthenticationChallenge(type, e, this, 0);
      authenticationChallenge.setPKCESupported(isPKCESupported());
      AuthenticationChallengeResponse response = AuthenticationChallengeDispatcher.issueChallenge(authenticationChallenge);

      // Without a response, or when its error is not an IOException, the challenge ends in a
      // CancellationException.
      if (response != null) {
        if (response.getAction() == AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL
            || response.getAction() == AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT) {
          // Assigned directly rather than through setCredential, so credential-changed listeners
          // are not notified of it.
          mCredential = (Credential) response.getParam();
          return;
        } else if (response.getAuthenticationError() instanceof IOException) {
          throw (IOException) response.getAuthenticationError();
        }
      }

      // reuse the original error
      final CancellationException cancellationException = new CancellationException(
          "User cancelled authentication challenge");
      cancellationException.initCause(e);
      throw cancellationException;
    }

    // Without a challenge handler, or with challenges disabled in the request configuration, the
    // original error is rethrown unchanged.
    throw e;
  }

  /**
   * Searches for groups on the given Portal.
   *
   * @param portal          Portal object that is being queried.
   * @param queryParameters queryParameters containing the required query details
   * @return PortalQueryResultSet containing PortalGroup result objects
   * @throws IOException
   */
  public static PortalQueryResultSet findGroups(Portal portal, PortalQueryParameters queryParameters) throws IOException {
    return portal.queryGroups(queryParameters);
  }

  private PortalQueryResultSet<PortalItem> queryItems(PortalQueryParameters queryParameters) throws IOException {
    // make sure the portal is loaded
    PortalUtils.loadAndWait(this);
    // build up the query endpoint via a list of parameters
    List<Map.Entry<String, String>> params = buildQueryParams(queryParameters, true);

    PortalItemQueryResult r = new PortalItemQuery(this, params, null).execute();

    if (r == null) {
      return new PortalQueryResultSet<>(queryParameters, null, 0, new ArrayList<PortalItem>());
    }

    // wrap up a number of things in a PortalQueryResultSet to handle it
    PortalQueryParameters nextQuery = queryParameters.withNextStart(r.getNextStart());
    return new PortalQueryResultSet<>(queryParameters, nextQuery, r.getTotal(), r.getResults());
  }

  /**
   * Sends a GET request to the given Portal.
   *
   * @param portal Portal object associated with the REST endpoint being queried via GET
   * @param url    query url
   * @return resulting String from the GET response
   * @throws IOException
   */
  public static String sendRequestFor(Portal portal, String url) throws IOException {
    return portal.sendRequest(url);
  }

  /**
   * Before portal info is loaded the URL is returned as given; once the portal reports all-SSL it
   * is switched to https, so getUri and getSharingUrl can change after loading.
   */
  private String applySsl(final String url) {
    boolean canSsl = mPortalInfo != null ? mPortalInfo.isAllSsl() : false;
    return canSsl ? UrlUtils.toHttps(url) : url;
  }

  /**
   * Runs the featured group queries in order and stops once the cap is reached; with no queries
   * the result is empty.
   */
  private List<PortalGroup> loadFeaturedGroups() throws IOException {
    List<PortalGroup> groups = new ArrayList<>(FETCH_METHOD_RESULTS_LIMIT);
    PortalUtils.loadAndWait(this);

    for (String query : mPortalInfo.getFeaturedGroupsQueries()) {
      // Each query asks only for the slots still free, e.g. after 10 groups the next query is
      // limited to 15.
      PortalQueryParameters parameters = new PortalQueryParameters(query,
          FETCH_METHOD_RESULTS_LIMIT - groups.size());
      groups.addAll(queryGroups(parameters).getResults());
      if (groups.size() >= FETCH_METHOD_RESULTS_LIMIT) {
        break;
      }
    }

    return Collections.unmodifiableList(groups);
  }

  public PortalChildLoadable getJavaCorePortal() {
    return mJavaCorePortal;
  }

  /**
   * An asynchronous method which fetches basemaps from a Portal.
   *
   * @return List<Basemap> containing all basemaps available.
   */
  public ListenableFuture<List<Basemap>> fetchBasemapsAsync() {
    CallableListenableFuture<List<Basemap>> task = new CallableListenableFuture<>(
        new PortalObjectCallable(this, 1));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * Fetches the basemap gallery of the given Portal.
   *
   * @param portal Portal object associated with the request
   * @return List<Basemap> of basemaps fetched from the specified Portal.
   * @throws IOException
   */
  public static List getBasemapGallery(Portal portal) throws IOException {
    return portal.loadBasemapGallery();
  }

  /**
   * Order matters: the HTTP and certificate credentials are settled before the first fetch, the
   * unauthenticated fetch supplies the access level and OAuth support that the token path needs,
   * and the user is fetched last, once the credential is final.
   */
  private void initialize() throws IOException {
    final String storeKey = getHostKey(mPortalUrl);
    AuthenticationType remoteauthType;
    try {
      // remoteauthType is definitely set after this try block, because every failure in it is
      // rethrown.
      final AuthenticationType blockAuthType = UrlUtils.getBlockAuthenticationType(getUri());
      remoteauthType = UrlUtils.getAuthenticationType(getUri(), true);

      // HTTP-protected portals use a stored credential when one is available and issue a challenge
      // only when none is found.
      if (remoteauthType == AuthenticationType.HTTP) {
        if (this.mCredential == null) {
          loadStoredCredential();
          // challenge only if no credential could be taken from the store
          if (this.mCredential == null) {
            issueAuthChallenge(AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE, new HttpResponseException(401, "Unauthorized access"));
          }
        }
      } else if (remoteauthType == AuthenticationType.CERTIFICATE) {
        // The certificate path is skipped entirely when a block authentication type is reported or
        // a credential is already set.
        if (blockAuthType == null && this.mCredential == null) {
          loadStoredCredential();
          // challenge only if no credential could be taken from the store
          if (this.mCredential == null) {
            issueAuthChallenge(AuthenticationChallenge.Type.CERTIFICATE_CHALLENGE, new HttpResponseException(403, "Forbidden"));
          }
        }
      }

      // The first fetch is unauthenticated.
      mPortalInfo = fetchPortalInfo(false, null);
      // Cancellation is checked after each fetch, so a cancelled load stops before making more
      // requests.
      ConcurrencyHelper.checkCancelled();

    } catch (IOException e) {
      // the credential failed, so remove it from the store
      if (this.mCredential != null && storeKey != null) {
        // storeKey is null for a malformed URL, and then nothing is removed.
        CredentialStore.getInstance().removeCredential(storeKey, mCredential);
      }

      throw e;
    }

    // Failing to look up the configuration for a malformed URL is treated the same as having no
    // OAuth configuration.
    OAuthConfiguration oAuthConfig;
    try {
      oAuthConfig = AuthenticationManager.getOAuthConfiguration(mPortalUrl);
    } catch (MalformedURLException e) {
      oAuthConfig = null;
    }

    // The authenticated fetch below runs for every token-protected portal, even when no credential
    // was obtained.
    if (remoteauthType == AuthenticationType.TOKEN) {
      // Only private portals, or portals with login required, try the store or issue a challenge;
      // public portals continue without a credential.
      if (this.mCredential == null && (mPortalInfo.getAccess() == PortalInfo.Access.PRIVATE || mLoginRequired)) {
        loadStoredCredential();
        if (this.mCredential == null) {
          final AuthenticationChallenge.Type type;
          // An OAuth challenge needs both OAuth support reported by the portal and an OAuth
          // configuration registered for this URL.
          if (mPortalInfo.isSupportsOAuth() && oAuthConfig != null) {
            type = AuthenticationChallenge.Type.OAUTH_CREDENTIAL_CHALLENGE;
          } else {
            type = AuthenticationChallenge.Type.USER_CREDENTIAL_CHALLENGE;
          }
          issueAuthChallenge(type, UrlUtils.createAuthenticationRequiredException());
        }
      }

      // fetch the portal info again, this time authenticated
      mPortalInfo = fetchPortalInfo(true, null);

      // Refresh token exchange is enabled only for OAuth credentials and only on servers where
      // supportsTokenExchange holds.
      if (mCredential instanceof OAuthTokenCredential && this.supportsTokenExchange()) {
        ((OAuthTokenCredential) mCredential).setCanExchangeRefreshToken(true);
      }

      ConcurrencyHelper.checkCancelled();

    }

    // Forced OAuth applies only to HTTP or certificate portals at version 3.5 or later that report
    // OAuth support and have an OAuth configuration.
    if (remoteauthType == AuthenticationType.HTTP || remoteauthType == AuthenticationType.CERTIFICATE) {
      if (mForceOAuth && isVersion35OrLater() && mPortalInfo.isSupportsOAuth() && oAuthConfig != null) {
        final String token = requestOAuthToken();
        // A null or empty token keeps the portal info from the earlier fetch.
        if (StringUtils.isNotEmpty(token)) {
          mPortalInfo = fetchPortalInfo(true, token);
          ConcurrencyHelper.checkCancelled();
        }
      }
    }

    // The portal user is fetched only when a credential exists; anonymous loads leave it null.
    if (this.mCredential != null) {
      mPortalUser = fetchPortalUser();
      // A blank username is filled in from the fetched user, and only on user and certificate
      // credentials; other credential types are left as they are.
      if (StringUtils.isEmpty(mCredential.getUsername())) {
        if (mCredential instanceof UserCredential) {
          ((UserCredential) mCredential).setUsername(mPortalUser.getUsername());
        } else if (mCredential instanceof CertificateCredential) {
          ((CertificateCredential) mCredential).getInternal().setUsername(mPortalUser.getUsername());
        }
      }
    }

  }

  private String stripSharingPath(String uri) {
    uri = StringUtils.normalizeUrl(uri);
    if (uri.endsWith("/sharing/rest")) {
      uri = uri.replace("/sharing/rest", "");
    }
    return uri;
  }

  private ListenableFuture<Void> loadPortalInfoAsync() {
    CallableListenableFuture<Void> task = new CallableListenableFuture<>(
        new Callable<Void>() {
          @Override
          public Void call() throws IOException {
            initializePortal(Portal.this);
            return null;
          }
        });

    // Reports the outcome to both the core portal and the loadable, unwrapping ExecutionException
    // so both receive the original cause.
    task.addDoneListener(new Runnable() {
      @Override
      public void run() {
        Throwable error = null;
        try {
          task.get();
        } catch (Exception e) {
          error = e;
          if (e instanceof ExecutionException) {
            error = e.getCause();
          }
        }

        // A cancelled task reports nothing to either; otherwise the core portal gets either info
        // or an error, never both.
        if (!task.isCancelled()) {
          CorePortal cp = getCorePortal(Portal.this);
          if (error == null) {
            cp.setPortalInfoOrError(new CorePortalInfo(getPortalInfoFor(Portal.this).toJson()), null);
          } else {
            cp.setPortalInfoOrError(null, error);
          }
          getJavaCorePortalFor(Portal.this).finishLoad(error);
        }
      }
    });
    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * Initializes the given Portal instance.
   *
   * @param portal Portal object to be initialized.
   * @throws IOException
   */
  public static void initializePortal(Portal portal) throws IOException {
    portal.initialize();
  }

  /**
   * Gets the loadable core of the given Portal.
   *
   * @param portal Portal object.
   * @return PortalChildLoadable.
   */
  public static PortalChildLoadable getJavaCorePortalFor(Portal portal) {
    return portal.mJavaCorePortal;
  }

  private PortalUser fetchPortalUser() {
    PortalUser u = new PortalUserFetch(this, null, null).execute();
    u.assignPortal(this);
    return u;
  }

  /**
   * Uses only the first group matching the query and wraps up to the cap of its web maps as
   * basemaps; a null query or no matching group gives an empty list.
   */
  private List<Basemap> loadBasemapsForGroup(String query) throws IOException {
    List<Basemap> basemaps = new ArrayList<>(FETCH_METHOD_RESULTS_LIMIT);

    if (query != null) {
      List<PortalGroup> groups = queryGroups(new PortalQueryParameters(query)).getResults();
      if (groups.size() > 0) {
        PortalQueryParameters params = new PortalQueryParameters();
        params.setQuery(PortalItem.Type.WEBMAP, groups.get(0).getGroupId(), null);
        params.setLimit(FETCH_METHOD_RESULTS_LIMIT);
        List<PortalItem> items = queryItems(params).getResults();
        for (PortalItem item : items) {
          basemaps.add(new Basemap(item));
        }
      }
    }

    return Collections.unmodifiableList(basemaps);
  }

  /**
   * Only a portals/self request made before any load starts defers until loading finishes; during
   * or after loading it is dispatched at once.
   */
  private void routeRequest(CoreRequest coreRequest) {
    // Lowercased with Locale.ROOT so that matching does not depend on the default locale.
    final String lowercaseReq = coreRequest.getURL().toLowerCase(Locale.ROOT);
    if (lowercaseReq.contains("/sharing/rest/portals/self") && getLoadStatus() == LoadStatus.NOT_LOADED) {
      // load the portal first and handle the request once loading is done
      mLoadableInner.runAfterLoad(new IndexedCallback(this, coreRequest, 17));
      loadAsync();
    } else {
      dispatchRequest(coreRequest);
    }
  }

  /**
   * Gets the Portal that wraps the given core portal.
   *
   * @param portal core Portal object
   * @return Portal.
   */
  public static Portal createFromInternal(CorePortal portal) {
    // A null core portal maps to null, not to a new wrapper.
    return portal != null ? WRAPPER_CACHE.getOrCreate(portal) : null;
  }

  /**
   * Get the core Portal
   *
   * @param portal Portal object
   * @return core Portal.
   */
  public static CorePortal getCorePortal(Portal portal) {
    return portal.mCorePortal;
  }

  public enum LoginType {
    CLIENT_CERTIFICATE,
    OAUTH,
    USERNAME_PASSWORD,
    UNKNOWN
  }

  /**
   * Certificate maps to CLIENT_CERTIFICATE and HTTP to USERNAME_PASSWORD; NONE and TOKEN require
   * an extra portal info request, and any other type gives UNKNOWN.
   */
  private static LoginType determineLoginType(String portalUrl) throws IOException {
    final AuthenticationType authType = UrlUtils.getAuthenticationType(portalUrl, false);
    switch (authType) {
      case CERTIFICATE:
        return LoginType.CLIENT_CERTIFICATE;
      case HTTP:
        return LoginType.USERNAME_PASSWORD;
      case NONE:
      case TOKEN:
        // Builds a temporary Portal through the public constructor, which also creates a core
        // portal and puts the wrapper in the wrapper cache.
        return new PortalInfoRequest(new Portal(portalUrl), null, true, null).execute().isSupportsOAuth() ? LoginType.OAUTH
            : LoginType.USERNAME_PASSWORD;
      default:
        return LoginType.UNKNOWN;
    }
  }

  private String getCurrentVersion() {
    return mPortalInfo != null ? mPortalInfo.getCurrentVersion() : null;
  }

  private void dispatchRequest(CoreRequest coreRequest) {
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Uses only the first group matching the query and returns at most the cap of its items; a null
   * query or no matching group gives an empty list.
   */
  private List<PortalItem> queryItemsInGroup(String query) throws IOException {
    List<PortalItem> items;
    if (query == null) {
      items = new ArrayList<>(0);
    } else {
      List<PortalGroup> groups = queryGroups(new PortalQueryParameters(query)).getResults();
      if (groups.size() == 0) {
        return new ArrayList<>(0);
      }

      PortalQueryParameters params = new PortalQueryParameters();
      params.setQueryForItemsInGroup(groups.get(0).getGroupId());
      params.setLimit(FETCH_METHOD_RESULTS_LIMIT);
      items = queryItems(params).getResults();
    }

    return Collections.unmodifiableList(items);
  }

  /**
   * Fetches the featured groups of the given Portal.
   *
   * @param portal Portal object associated with the featured groups
   * @return List<PortalGroups>
   * @throws IOException
   */
  public static List getFeaturedGroups(Portal portal) throws IOException {
    return portal.loadFeaturedGroups();
  }

  /**
   * Returns null instead of throwing when the URL is malformed.
   */
  private String getHostKey(String uri) {
    String key = null;
    try {
      key = UrlUtils.getCredentialStoreKey(new URL(uri));
    } catch (MalformedURLException e) {
      // no key for a malformed URL
    }
    return key;
  }

  /**
   * Fetches the login type of the portal at the given URL.
   *
   * @param portalUrl URL of the portal
   * @return ListenableFuture<LoginType>
   */
  public static ListenableFuture<LoginType> fetchLoginTypeForUrlAsync(final String portalUrl) {
    ArgumentChecks.checkNotEmpty(portalUrl, "url");

    com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture<LoginType> loginTypeTask = new com
        .esri.arcgisruntime.internal.concurrent.CallableListenableFuture<>(
        new Callable<LoginType>() {
          @Override
          public LoginType call() throws IOException {
            return Portal.getLoginType(portalUrl);
          }
        }
    );

    com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor.getInstance().execute(loginTypeTask);
    return loginTypeTask;
  }

  public enum Mode {
    @SerializedName("singletenant")
    SINGLE_TENANT("singletenant"),

    @SerializedName("multitenant")
    MULTI_TENANT("multitenant");

    private final String mMode;

    Mode(String mode) {
      mMode = mode;
    }

    @Override
    public String toString() {
      return mMode;
    }
  }

  /**
   * Loads the portal info before the given request is handled.
   *
   * @param portal
   * @param request
   */
  public static void awaitPortalInfoFor(Portal portal, CoreRequest request) {
    portal.awaitPortalInfo(request);
  }

  private String requestPost(String url) throws IOException {
    PortalUtils.loadAndWait(this);
    return new PortalRequest(this, url, true).execute();
  }

  /**
   * Fetches the developer basemaps of the given Portal.
   *
   * @param portal Portal object associated with the request
   * @return List<Basemap> of basemaps fetched from the specified Portal.
   * @throws IOException
   */
  public static List getDeveloperBasemaps(Portal portal) throws IOException {
    return portal.loadDeveloperBasemapGallery();
  }

  /**
   * Fetches the vector basemaps of the given Portal.
   *
   * @param portal
   * @return List<Basemap>
   * @throws IOException
   */
  public static List getVectorBasemaps(Portal portal) throws IOException {
    return portal.loadVectorBasemaps();
  }

  /**
   * A missing or empty version counts as older, so forced OAuth is skipped while portal info has
   * no version.
   */
  private boolean isVersion35OrLater() {
    final String currentVersion = getCurrentVersion();
    return StringUtils.isNotEmpty(currentVersion) && StringUtils.compareVersions(currentVersion, "3.5") >= 0;
  }

  private String sendRequest(String url) throws IOException {
    PortalUtils.loadAndWait(this);
    return new PortalRequest(this, url, false).execute();
  }

  /**
   * Fetches the symbol sets of the given Portal.
   * @param portal
   * @return List<PortalItem>
   * @throws IOException
   */
  public static List getSymbolSets(Portal portal) throws IOException {
    return portal.loadSymbolSets();
  }

  /**
   * @return true if the token can be exchanged with this server version.
   */
  private boolean supportsTokenExchange() {
    // ArcGIS Online hosts always qualify; other hosts need a version of at least 5.3, and a
    // missing version does not qualify.
    if (UrlUtils.isArcGISOnline(UrlUtils.getHost(mPortalUrl))) {
      return true;
    } else {
      final String currentVersion = getCurrentVersion();
      return StringUtils.isNotEmpty(currentVersion) && StringUtils.compareVersions(currentVersion, "5.3") >= 0;
    }
  }

  /**
   * Unlike issueAuthChallenge, this is issued without checking for a challenge handler or the
   * request configuration.
   */
  private String requestOAuthToken() {
    final AuthenticationChallenge authenticationChallenge = new AuthenticationChallenge(
        AuthenticationChallenge
            .Type.OAUTH_CREDENTIAL_CHALLENGE, UrlUtils.createAuthenticationRequiredException(), this, 0, null, false, true);
    authenticationChallenge.setPKCESupported(isPKCESupported());
    final AuthenticationChallengeResponse response = AuthenticationChallengeDispatcher.issueChallenge(authenticationChallenge);
    // The token is used only for one portal info fetch and is not stored as mCredential.
    if (response != null && response.getAction() == AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL) {
      // The cast throws ClassCastException if the credential in the response is not an
      // OAuthTokenCredential.
      return ((OAuthTokenCredential) response.getParam()).getAccessToken();
    }
    return null;
  }

  private void forwardRequest(CoreRequest request) {
    dispatchRequest(request);
  }

  /**
   * Dispatches a request for the given Portal.
   * @param portal
   * @param request the request to be routed
   */
  public static void forwardRequestFor(Portal portal, CoreRequest request) {
    portal.forwardRequest(request);
  }

  private List loadBasemapGallery() throws IOException {
    PortalUtils.loadAndWait(this);
    return loadBasemapsForGroup(mPortalInfo.getBasemapGalleryGroupQuery());
  }

  /**
   * Fetches the styles of the given Portal.
   * @param portal Portal object associated with the request
   * @return List<PortalItem>
   * @throws IOException
   */
  public static List getStyles(Portal portal) throws IOException {
    return portal.loadStyles();
  }

  private List loadDeveloperBasemapGallery() throws IOException {
    PortalUtils.loadAndWait(this);
    return loadBasemapsForGroup(mPortalInfo.getDeveloperBasemapGalleryGroupQuery());
  }

  /**
   * Fetches the featured items of the given Portal.
   * @param portal Portal object associated with the request
   * @return List<PortalItem>
   * @throws IOException
   */
  public static List getFeaturedItems(Portal portal) throws IOException {
    return portal.loadFeaturedItems();
  }

  private List loadFeaturedItems() throws IOException {
    PortalUtils.loadAndWait(this);
    return queryItemsInGroup(mPortalInfo.getFeaturedItemsGroupQuery());
  }

  private List loadHomePageFeaturedContent() throws IOException {
    PortalUtils.loadAndWait(this);
    return queryItemsInGroup(mPortalInfo.getHomePageFeaturedContentGroupQuery());
  }

  /**
   * Fetches the home page featured content of the given Portal.
   * @param portal Portal object associated with the request
   * @return List<PortalItem>
   * @throws IOException
   */
  public static List getHomePageFeaturedContent(Portal portal) throws IOException {
    return portal.loadHomePageFeaturedContent();
  }

  private List loadStyles() throws IOException {
    PortalUtils.loadAndWait(this);
    return queryItemsInGroup(mPortalInfo.getStylesGroupQuery());
  }

  private List loadSymbolSets() throws IOException {
    PortalUtils.loadAndWait(this);
    return queryItemsInGroup(mPortalInfo.getSymbolSetsGroupQuery());
  }

  private List loadVectorBasemaps() throws IOException {
    PortalUtils.loadAndWait(this);
    return loadBasemapsForGroup(mPortalInfo.getVectorBasemapGalleryGroupQuery());
  }

  /**
   * A credential can be set any number of times before loading, and after loading only if none was
   * set.
   */
  private void checkCredentialNotLoaded() {
    if (mCredential != null && getLoadStatus() == LoadStatus.LOADED) {
      throw new IllegalStateException("Cannot change Credential after Portal is loaded");
    }
  }

  public void addCredentialChangedListener(CredentialChangedListener credentialChangedListener) {
    ArgumentChecks.checkNotNull(credentialChangedListener, "credentialChangedListener");
    mCredentialChangedRunners.add(new CredentialChangedNotifier(credentialChangedListener));
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * An asynchronous method which fetches featured groups for a Portal.
   *
   * @return ListenableFuture of a List<PortalGroup> of featured groups.
   */
  public ListenableFuture<List<PortalGroup>> fetchFeaturedGroupsAsync() {
    CallableListenableFuture<List<PortalGroup>> task = new CallableListenableFuture<>(
        new Callable<List<PortalGroup>>() {
          @Override
          public List<PortalGroup> call() throws IOException {
            return getFeaturedGroups(Portal.this);
          }
        });

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches developer basemaps from a Portal for use with ArcGIS location services.
   *
   * @return basemaps List<Basemap> from the specified Portal.
   */
  public ListenableFuture<List<Basemap>> fetchDeveloperBasemapsAsync() {
    CallableListenableFuture<List<Basemap>> task = new CallableListenableFuture<>(
        new PortalObjectCallable(this, 0));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches featured items for a Portal.
   *
   * @return ListenableFuture returning a List<PortalItem> of featured items.
   */
  public ListenableFuture<List<PortalItem>> fetchFeaturedItemsAsync() {
    CallableListenableFuture<List<PortalItem>> task = new CallableListenableFuture<>(
        new PortalObjectCallable(this, 3));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches the home page featured content for a Portal.
   *
   * @return ListenableFuture of a List<PortalItem> of featured content.
   */
  public ListenableFuture<List<PortalItem>> fetchHomePageFeaturedContentAsync() {
    CallableListenableFuture<List<PortalItem>> task = new CallableListenableFuture<>(
        new PortalSelectorCallable(this, 1));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches licensing information.
   *
   * @return ListenableFuture of a LicenseInfo.
   */
  public ListenableFuture<LicenseInfo> fetchLicenseInfoAsync() {
    // Runs on the core portal rather than the background executor; the result is converted from
    // the core element when it arrives.
    return new CoreResultFuture<LicenseInfo>(mCorePortal.fetchLicenseInfoAsync()) {
      @Override
      public LicenseInfo convertResult(CoreElement element) {
        return LicenseInfo.createFromInternal(element.getLicenseInfo());
      }
    };
  }

  /**
   * An asynchronous method which fetches the styles of a Portal.
   *
   * @return ListenableFuture of a List<PortalItem> of styles.
   */
  public ListenableFuture<List<PortalItem>> fetchStylesAsync() {
    CallableListenableFuture<List<PortalItem>> task = new CallableListenableFuture<>(
        new PortalSelectorCallable(this, 2));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches the symbol sets of a Portal.
   *
   * @return ListenableFuture of a List<PortalItem>>.
   */
  public ListenableFuture<List<PortalItem>> fetchSymbolSetsAsync() {
    CallableListenableFuture<List<PortalItem>> task = new CallableListenableFuture<>(
        new PortalObjectCallable(this, 2));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * An asynchronous method which fetches vector basemaps from a Portal for use with ArcGIS location services.
   *
   * @return Basemaps List<Basemap> from the specified Portal.
   */
  public ListenableFuture<List<Basemap>> fetchVectorBasemapsAsync() {
    CallableListenableFuture<List<Basemap>> task = new CallableListenableFuture<>(
        new PortalSelectorCallable(this, 0));

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * Searches for PortalGroups on the Portal using the specified PortalQuery parameters.
   *
   * @param queryParameters queryParameters containing the required query details
   * @return ListenableFuture containing PortalQueryResultSet containing PortalGroup result objects.
   */
  public ListenableFuture<PortalQueryResultSet<PortalGroup>> findGroupsAsync(final PortalQueryParameters queryParameters) {
    ArgumentChecks.checkNotNull(queryParameters, "queryParameters");

    CallableListenableFuture<PortalQueryResultSet<PortalGroup>> task = new
        CallableListenableFuture<>(
        new Callable<PortalQueryResultSet<PortalGroup>>() {
          @Override
          public PortalQueryResultSet<PortalGroup> call() throws IOException {
            return findGroups(Portal.this, queryParameters);
          }
        });

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * Searches for PortalItems on the Portal using the specified PortalQuery parameters.
   *
   * @param queryParameters queryParameters containing the required query details
   * @return ListenableFuture containing PortalQueryResultSet containing PortalItem result objects.
   */
  public ListenableFuture<PortalQueryResultSet<PortalItem>> findItemsAsync(final PortalQueryParameters queryParameters) {
    ArgumentChecks.checkNotNull(queryParameters, "queryParameters");

    CallableListenableFuture<PortalQueryResultSet<PortalItem>> task = new
        CallableListenableFuture<>(
        new Callable<PortalQueryResultSet<PortalItem>>() {
          @Override
          public PortalQueryResultSet<PortalItem> call() throws IOException {
            return findItems(Portal.this, queryParameters);
          }
        });

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  /**
   * Returns the credential used to contact the Portal. This credential can either be set by the client or can be
   * provided by the client in an Authentication Challenge.
   *
   * @return the credential used to contact the Portal.
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Gets the currently set culture.
   *
   * @return the currently set culture.
   */
  public String getCulture() {
    return mCulture;
  }

  public CorePortal getInternal() {
    return mCorePortal;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return ArcGISRuntimeException.createFromInternal(mJavaCorePortal.getLoadError());
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the PortalInfo for the Portal, value will be null until portal initialization is complete.
   *
   * @return <PortalInfo> Details regarding configuration for the Portal
   */
  public PortalInfo getPortalInfo() {
    return mPortalInfo;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns the sharing URL for the Portal.
   *
   * @return the sharing URL for the Portal
   */
  public String getSharingUrl() {
    return applySsl(mSharingUrl);
  }

  @Override
  public String getUri() {
    return applySsl(mPortalUrl);
  }

  /**
   * Returns the Portal user associated with the Portal session.
   *
   * @return the Portal user associated with the Portal session.
   */
  public PortalUser getUser() {
    return mPortalUser;
  }

  /**
   * Returns true if credentials are required for contacting the Portal.
   *
   * @return true if credentials are required for contacting the Portal.
   */
  public boolean isLoginRequired() {
    return mLoginRequired;
  }

  /**
   * @return true if the portal info reports PKCE support, false if it does not or is not available yet
   */
  public boolean isPKCESupported() {
    return mPortalInfo != null ? mPortalInfo.isPKCESupported() : false;
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * An asynchronous method for contacting the REST endpoints of a Portal and causing POST requests.
   *
   * @param url the URL being queried via a POST request.
   * @return The response from the POST request call at the specified URL.
   */
  public ListenableFuture<String> postRequestAsync(final String url) {
    CallableListenableFuture<String> task = new CallableListenableFuture<>(
        new Callable<String>() {
          @Override
          public String call() throws IOException {
            return requestPost(url);
          }
        });

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  public boolean removeCredentialChangedListener(CredentialChangedListener credentialChangedListener) {
    ArgumentChecks.checkNotNull(credentialChangedListener, "credentialChangedListener");

    for (CredentialChangedRunner runner : mCredentialChangedRunners) {
      // Matches by identity and removes only the first runner wrapping this listener.
      if (runner.getListener() == credentialChangedListener) {
        return mCredentialChangedRunners.remove(runner);
      }
    }

    return false;
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * An asynchronous method for contacting the REST endpoints of a Portal and causing GET requests.
   *
   * @param url the URL being queried via a GET request.
   * @return The response from the GET request call at the specified URL.
   */
  public ListenableFuture<String> sendRequestAsync(final String url) {
    CallableListenableFuture<String> task = new CallableListenableFuture<>(
        new Callable<String>() {
          @Override
          public String call() throws IOException {
            return sendRequest(url);
          }
        });

    BackgroundExecutor.getInstance().execute(task);
    return task;
  }

  @Override
  public void setCredential(Credential credential) {
    ArgumentChecks.checkNotNull(credential, "credential");

    // Computed before the state check, so a credential rejected by that check neither replaces the
    // current one nor notifies listeners.
    boolean changed = mCredential == null || !mCredential.equals(credential);
    checkCredentialNotLoaded();
    mCredential = credential;
    // Listeners are notified only when the new credential differs by equals from the old one, or
    // when there was none.
    if (changed && !mCredentialChangedRunners.isEmpty()) {
      CredentialChangedEvent event = new CredentialChangedEvent(this, mCredential);
      for (CredentialChangedRunner runner : mCredentialChangedRunners) {
        runner.dispatch(event);
      }
    }
  }

  /**
   * Sets the culture used for portal requests.
   *
   * @param culture the culture string
   */
  public void setCulture(String culture) {
    mCulture = culture;
  }

  /**
   * Sets the portal to use OAuth to authenticate.
   *
   * @param forceOAuth true to use OAuth.
   */
  public void setForceOAuth(boolean forceOAuth) {
    this.mForceOAuth = forceOAuth;
  }

  /**
   * Sets if credentials are required to contact the Portal.
   *
   * @param loginRequired true if credentials are required
   */
  public void setLoginRequired(boolean loginRequired) {
    mLoginRequired = loginRequired;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }
}
