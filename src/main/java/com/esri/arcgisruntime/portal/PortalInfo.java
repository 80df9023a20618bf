package com.esri.arcgisruntime.portal;

import com.google.gson.annotations.SerializedName;

import androidx.fragment.app.t0_2;

import com.esri.arcgisruntime.LicenseInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.portal.OrganizationThumbnailRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.PortalThumbnailRequest;
import com.esri.arcgisruntime.internal.jni.CorePortalInfo;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.mapping.Basemap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Represents available information about a {@link Portal}.
 */
public final class PortalInfo implements JsonSerializable {

  /**
   * The constructor copies the featured groups into this list, so later changes to the caller's
   * list have no effect here. A null list leaves it empty.
   */
  private final List<PortalGroup> mFeaturedGroups = new ArrayList<>();

  private final boolean mCanSearchPublic;
  
  private final String mBasemapGalleryGroupQuery;
  private final String mBingKey;
  private final boolean mCanSharePublic;
  private final boolean mCanShareBingPublic;
  private final boolean mIsReadOnly;
  private final boolean mSupportsOAuth;
  private final String mSymbolSetsGroupQuery;
  private final String mStylesGroupQuery;
  private final String mLivingAtlasGroupQuery;
  private final boolean mAllSSL;
  private final String mReadOnlyMessage;
  private final String mThumbnail;
  private final String mVectorBasemapGalleryGroupQuery;
  private final String mCulture;
  private final String mDeveloperBasemapGalleryGroupQuery;
  private final boolean mCommentsEnabled;
  private final String mCustomBaseUrl;
  private final SubscriptionInfo mSubscriptionInfo;
  private final HelperServices mHelperServices;
  private final String mName;
  private final String mPortalName;

  private final String mHomePageFeaturedContent;
  private final int mHomePageFeaturedContentCount;
  private final Geometry mDefaultExtent;
  private final boolean mIsPortal;
  private final String mFeaturedItemsGroupQuery;
  private final String mPortalThumbnail;
  private final boolean mUseVectorBasemaps;
  private final boolean mShowHomePageDescription;
  private final String mUrlKey;
  private final long mModified;

  private final Basemap mDefaultBasemap;
  private final long mCreated;
  private final String mIpCntryCode;
  private final String mDescription;
  /**
   * This field is not final because getAccess replaces a null value with PUBLIC on first read.
   */
  private Access mAccess;

  private final Basemap mDefaultVectorBasemap;
  private final String mId;
  private final Portal.Mode mPortalMode;

  /**
   * getLicenseInfo fills this field on its first call and returns it on every later call.
   */
  private transient LicenseInfo mLicenseInfo;

  /**
   * The portal is set after construction through setPortal. getUrl, the thumbnail fetches and
   * getPortal all rely on it. getUrl throws NullPointerException while it is null.
   */
  private transient Portal mPortal;

  private transient final Map<String, Object> mUnsupportedJson;
  private transient final Map<String, Object> mUnknownJson;
  /**
   * The json is kept exactly as received. toJson returns this string rather than serializing the
   * fields.
   */
  private transient final String mJson;

  /**
   * Gives the url of this portal.
   *
   * @return the url of this portal
   */
  public String getUrl() {
    // This needs mPortal to be set. fromJson sets it, but an instance built with the constructor
    // needs setPortal first.
    String portalUrl = mPortal.getUri();
    if (StringUtils.isNotEmpty(portalUrl) && StringUtils.isNotEmpty(mCustomBaseUrl)) {
      // Only the scheme and "//" of the portal uri are kept. Its host and path are replaced by the
      // optional url key and the custom base url.
      int i = portalUrl.indexOf("//");
      if (i >= 0) {
        i += 2;
        StringBuilder urlBuilder = new StringBuilder(portalUrl.substring(0, i));
        // When a url key is present, the host part becomes the key, then a dot, then the custom
        // base url.
        if (StringUtils.isNotEmpty(mUrlKey)) {
          urlBuilder.append(mUrlKey);
          urlBuilder.append('.');
        }
        return t0_2.d(urlBuilder, mCustomBaseUrl, '/');
      }
    }
    // Returns null when the portal uri or the custom base url is null or empty, or when the uri
    // contains no "//".
    return null;
  }

  /**
   * Portal access types.
   */
  public enum Access {

    /**
     * Private access.
     */
    @SerializedName("private")
    PRIVATE("private"),

    /**
     * Public access.
     */
    @SerializedName("public")
    PUBLIC("public"),

    /**
     * Unknown access.
     */
    @SerializedName("unknown")
    UNKNOWN("unknown");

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
   * Creates an instance of {@code PortalInfo}.
   *
   * @param access the access level
   * @param allSsl whether ssl is enabled by default
   * @param basemapGalleryGroupQuery the basemap gallery group query
   * @param bingKey the Bing key
   * @param canSearchPublic whether the portal can return items when searching for the public
   * @param canShareBingPublic whether the portal admin allow Bing contents to be shared publicly
   * @param canSharePublic whether content can be shared publicly
   * @param commentsEnabled whether comments are enabled on the portal
   * @param created the portal creation date
   * @param culture the language of the portal
   * @param customBaseUrl the custom URL of the portal
   * @param defaultBasemap the default basemap
   * @param defaultExtent the default extent to display when browsing the portal or creating a new web map
   * @param description the organization description
   * @param developerBasemapGalleryGroupQuery the developer basemap gallery group query
   * @param featuredGroups the featured groups
   * @param featuredItemsGroupQuery the featured items group query
   * @param helperServices the helper services
   * @param homePageFeaturedContent the home page featured content group
   * @param homePageFeaturedContentCount the home page featured content count
   * @param id the portal id
   * @param ipCountryCode the country code for the portal
   * @param isPortal whether the organization is an Enterprise portal
   * @param isReadOnly whether the portal is in read-only mode
   * @param livingAtlasGroupQuery the living atlas group query
   * @param modified the date the portal was modified
   * @param name the organization name
   * @param portalMode the portal mode
   * @param portalName the portal name
   * @param portalThumbnail the filename of the portal thumbnail
   * @param readOnlyMessage the read-only message if {@link #isReadOnly()}
   * @param showHomePageDescription whether to show the home page description
   * @param stylesGroupQuery the styles group query
   * @param subscriptionInfo the subscription info
   * @param supportsOAuth whether the portal supports OAuth
   * @param symbolSetsGroupQuery the symbol sets group query
   * @param thumbnail the filename of the organization thumbnail
   * @param urlKey the portal url key
   * @param defaultVectorBasemap the default vector basemap if {@link #useVectorBasemaps()} is {@code true}
   * @param useVectorBasemaps whether to use vector basemaps
   * @param vectorBasemapGalleryGroupQuery the vector basemap gallery group query
   * @param unsupportedJson the json that is unsupported by the portal info
   * @param unknownJson the json that is unknown to the portal info
   * @param json the json describing the portal info
   */
  public PortalInfo(
      Access access,
      boolean allSsl,
      String basemapGalleryGroupQuery,
      String bingKey,
      boolean canSearchPublic,
      boolean canShareBingPublic,
      boolean canSharePublic,
      boolean commentsEnabled,
      long created,
      String culture,
      String customBaseUrl,
      Basemap defaultBasemap,
      Geometry defaultExtent,
      String description,
      String developerBasemapGalleryGroupQuery,
      List<PortalGroup> featuredGroups,
      String featuredItemsGroupQuery,
      HelperServices helperServices,
      String homePageFeaturedContent,
      int homePageFeaturedContentCount,
      String id,
      String ipCountryCode,
      boolean isPortal,
      boolean isReadOnly,
      String livingAtlasGroupQuery,
      long modified,
      String name,
      Portal.Mode portalMode,
      String portalName,
      String portalThumbnail,
      String readOnlyMessage,
      boolean showHomePageDescription,
      String stylesGroupQuery,
      SubscriptionInfo subscriptionInfo,
      boolean supportsOAuth,
      String symbolSetsGroupQuery,
      String thumbnail,
      String urlKey,
      Basemap defaultVectorBasemap,
      boolean useVectorBasemaps,
      String vectorBasemapGalleryGroupQuery,
      Map<String, Object> unsupportedJson,
      Map<String, Object> unknownJson,
      String json) {

    // Every argument is stored as given, except the featured groups, which are copied, and the two
    // json maps, which are wrapped.
    mAccess = access;
    mAllSSL = allSsl;
    mBasemapGalleryGroupQuery = basemapGalleryGroupQuery;
    mBingKey = bingKey;
    mCanSearchPublic = canSearchPublic;
    mCanShareBingPublic = canShareBingPublic;
    mCanSharePublic = canSharePublic;
    mCommentsEnabled = commentsEnabled;
    mCreated = created;
    mCulture = culture;
    mCustomBaseUrl = customBaseUrl;
    mDefaultBasemap = defaultBasemap;
    mDefaultExtent = defaultExtent;
    mDescription = description;
    mDeveloperBasemapGalleryGroupQuery = developerBasemapGalleryGroupQuery;
    // A null list is allowed and leaves the featured groups empty.
    if (featuredGroups != null) {
      mFeaturedGroups.addAll(featuredGroups);
    }
    mFeaturedItemsGroupQuery = featuredItemsGroupQuery;
    mHelperServices = helperServices;
    mHomePageFeaturedContent = homePageFeaturedContent;
    mHomePageFeaturedContentCount = homePageFeaturedContentCount;
    mId = id;
    mIpCntryCode = ipCountryCode;
    mIsPortal = isPortal;
    mIsReadOnly = isReadOnly;
    mLivingAtlasGroupQuery = livingAtlasGroupQuery;
    mModified = modified;
    mName = name;
    mPortalMode = portalMode;
    mPortalName = portalName;
    mPortalThumbnail = portalThumbnail;
    mReadOnlyMessage = readOnlyMessage;
    mShowHomePageDescription = showHomePageDescription;
    mStylesGroupQuery = stylesGroupQuery;
    mSubscriptionInfo = subscriptionInfo;
    mSupportsOAuth = supportsOAuth;
    mSymbolSetsGroupQuery = symbolSetsGroupQuery;
    mThumbnail = thumbnail;
    mUrlKey = urlKey;
    mDefaultVectorBasemap = defaultVectorBasemap;
    mUseVectorBasemaps = useVectorBasemaps;
    mVectorBasemapGalleryGroupQuery = vectorBasemapGalleryGroupQuery;
    // Collections.unmodifiableMap throws NullPointerException on null, so both json maps must be
    // non-null. The result is a read-only view, so later changes to the caller's maps still show
    // through.
    mUnsupportedJson = Collections.unmodifiableMap(unsupportedJson);
    mUnknownJson = Collections.unmodifiableMap(unknownJson);
    mJson = json;
  }

  /**
   * Creates a {@code PortalInfo} from json.
   *
   * @param json the json
   * @param portal the portal the portal info retrieved from
   * @return the portal info
   */
  public static PortalInfo fromJson(String json, Portal portal) {
    // json must be non-empty and portal non-null. The portal is attached after parsing so that
    // getUrl and the fetches work on the returned object.
    ArgumentChecks.requireNonEmpty(json, "json");
    ArgumentChecks.requireNonNull(portal, "portal");

    PortalInfo portalInfo = PortalUtils.getGsonBuilder().create().fromJson(json, PortalInfo.class);
    portalInfo.setPortal(portal);
    return portalInfo;
  }

  /**
   * Sets the portal that this portal info was retrieved from.
   *
   * @param portal the portal
   */
  public void setPortal(Portal portal) {
    mPortal = portal;
  }

  /**
   * Get the thumbnail image for the organization.
   *
   * @return the organization thumbnail in encoded format, or {@code null} if there is no thumbnail file name
   */
  public byte[] fetchOrganizationThumbnail() {
    // The fetch runs on the calling thread. With no thumbnail file name, no request is made and
    // null is returned.
    if (StringUtils.isNotEmpty(mThumbnail)) {
      return new OrganizationThumbnailRequest(mPortal, mThumbnail).fetch();
    }
    return null;
  }

  /**
   * Get the thumbnail image for the portal.
   *
   * @return the portal thumbnail in encoded format, or {@code null} if there is no thumbnail file name
   */
  public byte[] fetchPortalThumbnail() {
    // The fetch runs on the calling thread. With no portal thumbnail file name, no request is made
    // and null is returned.
    if (StringUtils.isNotEmpty(mPortalThumbnail)) {
      return new PortalThumbnailRequest(mPortal, mPortalThumbnail).fetch();
    }
    return null;
  }

  /**
   * Get the thumbnail image for the organization asynchronously.
   *
   * @return the organization thumbnail, in encoded format
   */
  public ListenableFuture<byte[]> fetchOrganizationThumbnailAsync() {
    // The callable reuses the blocking fetch, so the future completes with null when there is no
    // thumbnail file name.
    Callable<byte[]> callable = new Callable<byte[]>() {
      @Override
      public byte[] call() {
        return fetchOrganizationThumbnail();
      }
    };
    CallableListenableFuture<byte[]> future = new CallableListenableFuture<>(callable);
    // The work runs on the shared BackgroundExecutor, and the returned future is the only way to
    // get the result.
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /**
   * Get the thumbnail image for the portal asynchronously.
   *
   * @return the portal thumbnail, in encoded format
   */
  public ListenableFuture<byte[]> fetchPortalThumbnailAsync() {
    // The callable reuses the blocking fetch, so the future completes with null when there is no
    // portal thumbnail file name.
    Callable<byte[]> callable = new Callable<byte[]>() {
      @Override
      public byte[] call() {
        return fetchPortalThumbnail();
      }
    };
    CallableListenableFuture<byte[]> future = new CallableListenableFuture<>(callable);
    BackgroundExecutor.getInstance().execute(future);
    return future;
  }

  /**
   * Gives the access level of the portal, {@link Access#PUBLIC} if none was set.
   *
   * @return access level of the portal
   */
  public Access getAccess() {
    // A null access defaults to PUBLIC. This method never returns null, and the field holds PUBLIC
    // from then on.
    if (mAccess == null) {
      mAccess = Access.PUBLIC;
    }
    return mAccess;
  }

  /**
   * Gives the query that accesses basemap gallery items.
   *
   * @return the query that accesses basemap gallery items
   */
  public String getBasemapGalleryGroupQuery() {
    return mBasemapGalleryGroupQuery;
  }

  /**
   * Gives the value of the Bing key.
   *
   * @return the value of the Bing key
   */
  public String getBingKey() {
    return mBingKey;
  }

  /**
   * Gives the date the portal was created.
   *
   * @return the date the portal was created
   */
  public Calendar getCreated() {
    return PortalUtils.toCalendar(mCreated);
  }

  /**
   * Gives the language of the portal.
   *
   * @return the language of the portal
   */
  public String getCulture() {
    return mCulture;
  }

  /**
   * Gives the current version of the portal.
   *
   * @return the current version of the portal, or {@code null} if not known
   */
  public String getCurrentVersion() {
    // The version is read from the unknown json map. Returns null when the key is absent,
    // otherwise the stored value's toString.
    return getUnknownJson().containsKey("currentVersion") ?
        getUnknownJson().get("currentVersion").toString() :
        null;
  }

  /**
   * Gives the custom URL for the portal.
   *
   * @return the custom URL for the portal
   */
  public String getCustomBaseUrl() {
    return mCustomBaseUrl;
  }

  /**
   * Gives the default basemap for the portal.
   *
   * @return the default basemap for the portal
   */
  public Basemap getDefaultBasemap() {
    return mDefaultBasemap;
  }

  /**
   * Gives the default extent to display when creating a new web map.
   *
   * @return the default extent, or {@code null} if it is not an envelope
   */
  public Envelope getDefaultExtent() {
    // The stored geometry is kept unchanged. Any geometry that is not an Envelope, including null,
    // gives null here.
    return mDefaultExtent instanceof Envelope ? (Envelope) mDefaultExtent : null;
  }

  /**
   * Gives the default vector basemap if {@code useVectorBasemaps} is true.
   *
   * @return the default vector basemap if {@code useVectorBasemaps} is true
   */
  public Basemap getDefaultVectorBasemap() {
    return mDefaultVectorBasemap;
  }

  /**
   * Gives the query that accesses developer basemap gallery items.
   *
   * @return the query that accesses developer basemap gallery items
   */
  public String getDeveloperBasemapGalleryGroupQuery() {
    return mDeveloperBasemapGalleryGroupQuery;
  }

  /**
   * Gives a {@link List} of {@link PortalGroup} queries that identify the featured groups.
   *
   * @return a list of featured group queries
   */
  public List<String> getFeaturedGroupsQueries() {
    List<String> groupQueries = new ArrayList<>();
    // One query is built per featured group, in list order. Title, owner and id are each quoted,
    // joined by " AND ", and skipped when empty. For example, title Maps and owner o1 with no id
    // give title:"Maps" AND owner:"o1". A group with none of the three still adds an empty string.
    if (mFeaturedGroups != null) {
      for (PortalGroup group : mFeaturedGroups) {
        String title = group.getTitle();
        String owner = group.getOwner();
        String id = group.getGroupId();

        StringBuilder queryStringBuilder = new StringBuilder();
        if (StringUtils.isNotEmpty(title)) {
          queryStringBuilder.append("title:");
          queryStringBuilder.append("\"").append(title).append("\"");
        }
        if (StringUtils.isNotEmpty(owner)) {
          // The length check keeps a leading " AND " out of the query when the earlier fields were
          // empty.
          if (queryStringBuilder.length() > 0) {
            queryStringBuilder.append(" AND ");
          }
          queryStringBuilder.append("owner:");
          queryStringBuilder.append("\"").append(owner).append("\"");
        }
        if (StringUtils.isNotEmpty(id)) {
          if (queryStringBuilder.length() > 0) {
            queryStringBuilder.append(" AND ");
          }
          queryStringBuilder.append("id:");
          queryStringBuilder.append("\"").append(id).append("\"");
        }
        groupQueries.add(queryStringBuilder.toString());
      }
    }
    // A new read-only list is built on each call.
    return Collections.unmodifiableList(groupQueries);
  }

  /**
   * Gives the query for the featured items group.
   *
   * @return the query for searching items
   */
  public String getFeaturedItemsGroupQuery() {
    return mFeaturedItemsGroupQuery;
  }

  /**
   * Gives the information about the helper services available in the portal.
   *
   * @return the information about the helper services available in the portal
   */
  public HelperServices getHelperServices() {
    return mHelperServices;
  }

  /**
   * Gives the number of items to show on the home page.
   *
   * @return the number of items to show on the home page
   */
  public int getHomePageFeaturedContentCount() {
    return mHomePageFeaturedContentCount;
  }

  /**
   * Gives the query for home page featured content.
   *
   * @return the query for home page featured content
   */
  public String getHomePageFeaturedContentGroupQuery() {
    return mHomePageFeaturedContent;
  }

  /**
   * Gives the country code for the portal.
   *
   * @return the country code for the portal
   */
  public String getIpCountryCode() {
    return mIpCntryCode;
  }

  /**
   * Gives a {@link LicenseInfo} object for communicating with the portal, created from the json of this portal info.
   *
   * @return the license info
   */
  @Deprecated
  public LicenseInfo getLicenseInfo() {
    // The license info is built once from toJson and cached in a transient field.
    if (mLicenseInfo == null) {
      CorePortalInfo corePortalInfo = new CorePortalInfo(this.toJson());
      mLicenseInfo = LicenseInfo.createFromInternal(corePortalInfo.getLicenseInfo());
    }
    return mLicenseInfo;
  }

  /**
   * Gives the query used for searching for the Living Atlas of the World group.
   *
   * @return the query used for searching for the Living Atlas of the World group
   */
  public String getLivingAtlasGroupQuery() {
    return mLivingAtlasGroupQuery;
  }

  /**
   * Gives the date the portal was modified.
   *
   * @return the date the portal was modified
   */
  public Calendar getModified() {
    return PortalUtils.toCalendar(mModified);
  }

  /**
   * Gives the organization description.
   *
   * @return the organization description
   */
  public String getOrganizationDescription() {
    return mDescription;
  }

  /**
   * Gives the unique id of the organization.
   *
   * @return the unique id of the organization
   */
  public String getOrganizationId() {
    return mId;
  }

  /**
   * Gives the organization name.
   *
   * @return organization name
   */
  public String getOrganizationName() {
    return mName;
  }

  /**
   * Gives the filename of the organization thumbnail.
   *
   * @return the filename of the organization thumbnail
   */
  public String getOrganizationThumbnailFileName() {
    return mThumbnail;
  }

  /**
   * Gives the portal this portal info was retrieved from.
   *
   * @return the portal
   */
  public Portal getPortal() {
    return mPortal;
  }

  /**
   * Gives the mode of the portal.
   *
   * @return the mode of the portal
   */
  public Portal.Mode getPortalMode() {
    return mPortalMode;
  }

  /**
   * Gives the name of the portal.
   *
   * @return the name of the portal
   */
  public String getPortalName() {
    return mPortalName;
  }

  /**
   * Gives the filename of the portal thumbnail.
   *
   * @return the filename of the portal thumbnail
   */
  public String getPortalThumbnailFileName() {
    return mPortalThumbnail;
  }

  /**
   * Gives the read-only message.
   * <br><br>
   * <b>Note:</b> Only available if {@link #isReadOnly()} is {@code true}.
   *
   * @return the read-only message if {@link #isReadOnly()} is {@code true}
   */
  public String getReadOnlyMessage() {
    return mReadOnlyMessage;
  }

  /**
   * Gives the query used for searching for the symbol styles group.
   *
   * @return the query used for searching for the symbol styles group
   */
  public String getStylesGroupQuery() {
    return mStylesGroupQuery;
  }

  /**
   * Gives the information about the subscription.
   *
   * @return the information about the subscription
   */
  public SubscriptionInfo getSubscriptionInfo() {
    return mSubscriptionInfo;
  }

  /**
   * Gives the query used for searching for the symbol sets group.
   *
   * @return the query used for searching for the symbol sets group
   */
  public String getSymbolSetsGroupQuery() {
    return mSymbolSetsGroupQuery;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    return mUnknownJson;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    return mUnsupportedJson;
  }

  /**
   * Gives the portal url key.
   *
   * @return the portal url key
   */
  public String getUrlKey() {
    return mUrlKey;
  }

  /**
   * Gives the query that accesses vector basemap gallery items.
   *
   * @return the query that accesses vector basemap gallery items
   */
  public String getVectorBasemapGalleryGroupQuery() {
    return mVectorBasemapGalleryGroupQuery;
  }

  /**
   * Gives whether the portal uses SSL for item requests.
   *
   * @return {@code true} if the portal uses SSL for item requests
   */
  public boolean isAllSsl() {
    return mAllSSL;
  }

  /**
   * Gives whether the portal can return items when searching for the public.
   *
   * @return {@code true} if the portal can return items when searching for the public
   */
  public boolean isCanSearchPublic() {
    return mCanSearchPublic;
  }

  /**
   * Gives whether the portal admin allow Bing contents to be shared publicly.
   *
   * @return {@code true} if the portal admin allow Bing contents to be shared publicly
   */
  public boolean isCanShareBingPublic() {
    return mCanShareBingPublic;
  }

  /**
   * Gives whether content can be shared publicly.
   *
   * @return {@code true} if content can be shared publicly
   */
  public boolean isCanSharePublic() {
    return mCanSharePublic;
  }

  /**
   * Gives whether comments are enabled on the portal.
   *
   * @return {@code true} if comments are enabled on the portal
   */
  public boolean isCommentsEnabled() {
    return mCommentsEnabled;
  }

  /**
   * Gives if PKCE OAuth is supported in this portal, that is if its current version is 8.3 or later.
   *
   * @return {@code true} if PKCE OAuth is supported in this portal
   */
  public boolean isPKCESupported() {
    String version = getCurrentVersion();
    // A null or empty version gives false without comparing. Otherwise the version must compare at
    // or above 8.3.
    return StringUtils.isNotEmpty(version) && StringUtils.compareVersions(version, "8.3") >= 0;
  }

  /**
   * Gives whether the organization is an Enterprise portal.
   *
   * @return {@code true} if the organization is an Enterprise portal
   */
  public boolean isPortal() {
    return mIsPortal;
  }

  /**
   * Gives whether the portal is in read-only mode.
   *
   * @return {@code true} if the portal is in read-only mode
   */
  public boolean isReadOnly() {
    return mIsReadOnly;
  }

  /**
   * Gives whether to show the home page description.
   *
   * @return {@code true} to show the home page description
   */
  public boolean isShowHomePageDescription() {
    return mShowHomePageDescription;
  }

  /**
   * Gives whether the portal supports OAuth.
   *
   * @return {@code true} if the portal supports OAuth
   */
  public boolean isSupportsOAuth() {
    return mSupportsOAuth;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toJson() {
    // Returns the json passed to the constructor. It does not reflect values set later, such as
    // the access defaulted by getAccess.
    return mJson;
  }

  /**
   * Gives whether to use vector basemaps.
   *
   * @return {@code true} to use vector basemaps
   */
  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean useVectorBasemaps() {
    return mUseVectorBasemaps;
  }
}
