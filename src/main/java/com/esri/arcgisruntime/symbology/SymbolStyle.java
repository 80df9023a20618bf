package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.RequestForwarder;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreSymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.loadable.LoadableHelper;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;

/** A symbol style.
 */
public class SymbolStyle implements Loadable, RemoteResource {

  /**
   * The wrapped core style. Name, location, URI, search and symbol lookup all read from this
   * object rather than from Java-side copies.
   */
  private final CoreSymbolStyle mCoreSymbolStyle;
  private final LoadableHelper mLoadableInner;
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private Portal mPortal;
  private PortalItem mPortalItem;


  /**
   * Every other constructor ends here. The LoadableHelper built here handles all load status, load
   * error and listener calls, and routes the core's requests back to this instance.
   */
  public SymbolStyle(CoreSymbolStyle coreSymbolStyle) {
    mCoreSymbolStyle = coreSymbolStyle;
    mLoadableInner = new LoadableHelper(this, coreSymbolStyle, new RequestForwarder(this, 15));
  }

  /**
   * Creates an instance of SymbolStyle using a web style portal item.
   *
   * @param portalItem a web style portal item
   */
  public SymbolStyle(PortalItem portalItem) {
    // The core must exist before this() returns, so the portal item is recorded only afterwards. A
    // null portalItem is rejected inside createCoreFromPortalItem, before any instance is built.
    this(createCoreFromPortalItem(portalItem));
    mPortalItem = portalItem;
  }

  /**
   * Creates an instance of SymbolStyle from the given style.
   *
   * @param styleUrl the style to open
   */
  public SymbolStyle(String styleUrl) {
    this(new CoreSymbolStyle(styleUrl));
  }

  /**
   * Creates an instance of SymbolStyle using a style name and a portal.
   *
   * @param styleName the style name
   * @param portal the portal, may be null
   */
  public SymbolStyle(String styleName, Portal portal) {
    // A null portal is passed to the core as null. getPortal then asks the core for a portal on
    // each call until one is found.
    this(createCoreFromStyleName(styleName, portal));
    mPortal = portal;
  }

  /**
   * Static so it can run inside the this() call, before any field of the instance exists.
   */
  private static CoreSymbolStyle createCoreFromPortalItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreSymbolStyle(portalItem.getInternal());
  }

  private static CoreSymbolStyle createCoreFromStyleName(String styleName, Portal portal) {
    ArgumentChecks.checkNotEmpty(styleName, "styleName");
    return new CoreSymbolStyle(styleName, portal == null ? null : portal.getInternal());
  }

  /**
   * Requests from dispatchRequest go through here to handleRequest and then to this instance's own
   * RequestDispatcher.
   */
  private void forwardRequest(CoreRequest coreRequest)
  {
    handleRequest(coreRequest);
  }

  /**
   * Passes a core request on to the request handler of the given symbol style.
   */
  public static void onRequestRequired(SymbolStyle symbolStyle, CoreRequest coreRequest)
  {
    symbolStyle.forwardRequest(coreRequest);
  }

  private void handleRequest(CoreRequest coreRequest)
  {
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Returns null for a null core, so callers converting optional core values need no separate null
   * check.
   */
  public static SymbolStyle createFromInternal(CoreSymbolStyle coreSymbolStyle) {
    return (coreSymbolStyle == null) ? null : new SymbolStyle(coreSymbolStyle);
  }

  /**
   * Creates a {@code SymbolStyle} using the URL of a style item.
   *
   * @param symbolStyleUrl the URL of the symbol style item
   * @return symbol style
   */
  public static SymbolStyle createSymbolStyleFromUrl(String symbolStyleUrl) {
    ArgumentChecks.checkNotEmpty(symbolStyleUrl, "webStyleUrl");
    // setPortalItem rejects null, so this line fails if the core yields no portal item for the
    // URL.
    SymbolStyle symbolStyle = CoreTypeConverter.symbolStyleFromCore(CoreSymbolStyle.createFromUrl(symbolStyleUrl));
    symbolStyle.setPortalItem(PortalItem.createFromInternal(symbolStyle.getInternal().getPortalItem()));
    return symbolStyle;
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public Credential getCredential() {
    // The credential is resolved lazily. An explicitly set credential wins, then the portal's,
    // then the portal of the portal item. A found value is cached. If none is found, null is
    // returned and the lookup runs again on the next call.
    if (mCredential == null) {
      if (getPortal() != null) {
        mCredential = getPortal().getCredential();
      } else if (getPortalItem() != null) {
        mCredential = getPortalItem().getPortal().getCredential();
      }
    }
    return mCredential;
  }

  /**
   * Generates default parameters for searching symbols, asynchronously.
   *
   * @return a future that provides a {@link SymbolStyleSearchParameters} with default values
   */
  public ListenableFuture<SymbolStyleSearchParameters> getDefaultSearchParametersAsync() {
    // The returned future converts the core result element into SymbolStyleSearchParameters only
    // when the task completes.
    CoreTask coreTask = mCoreSymbolStyle.getDefaultSearchParametersAsync();
    return new CoreResultFuture<SymbolStyleSearchParameters>(coreTask) {
      @Override
      public SymbolStyleSearchParameters convertResult(CoreElement coreElement) {
        return SymbolStyleSearchParameters.createFromInternal(coreElement.getSymbolStyleSearchParameters());
      }
    };
  }

  /**
   * Gets the internal wrapped CoreSymbolStyle.
   *
   * @return The internal CoreSymbolStyle.
   */
  public CoreSymbolStyle getInternal() {
    return mCoreSymbolStyle;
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
   * Returns the Portal from which underlying data is accessed.
   *
   * @return the Portal linked to the symbol style
   */
  public Portal getPortal() {
    // Caches only a non-null portal. If the core has no portal, the core is asked again on every
    // call.
    if (mPortal == null) {
      mPortal = CoreTypeConverter.portalFromCore(mCoreSymbolStyle.getPortal());
    }
    return mPortal;
  }

  /**
   * Returns the portal item corresponding to the style.
   *
   * @return the portal item associated with the symbol style
   */
  public PortalItem getPortalItem() {
    return mPortalItem;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    // Same lookup order and caching as getCredential: explicit value, then the portal, then the
    // portal item's portal.
    if (mRequestConfiguration == null) {
      if (getPortal() != null) {
        mRequestConfiguration = getPortal().getRequestConfiguration();
      } else if (getPortalItem() != null) {
        mRequestConfiguration = getPortalItem().getPortal().getRequestConfiguration();
      }
    }
    return mRequestConfiguration;
  }

  /**
   * Returns the location associated with the SymbolStyle.
   *
   * @return the symbol style location
   */
  public String getStyleLocation() {
    return mCoreSymbolStyle.getStyleLocation();
  }

  /**
   * Returns the name associated with the SymbolStyle.
   *
   * @return the symbol style name
   */
  public String getStyleName() {
    return mCoreSymbolStyle.getStyleName();
  }

  /**
   * Gets the symbol for the specified keys in this style, asynchronously.
   *
   * @param keys the keys of the symbol
   * @return a future that provides the symbol for the specified keys
   */
  public ListenableFuture<Symbol> getSymbolAsync(List<String> keys) {
    ArgumentChecks.checkNotNull(keys, "keys");
    // The keys are copied into a core String array at call time, so changing the list afterwards
    // does not affect this lookup.
    return new CoreResultFuture<Symbol>(mCoreSymbolStyle.getSymbolAsync(CoreElementMapper.listToCoreArray(keys, String.class))) {
      @Override
      public Symbol convertResult(CoreElement coreElement) {
      return CoreTypeConverter.symbolFromCore(coreElement.getSymbol());
      }
    };
  }

  @Override
  public String getUri() {
    return mCoreSymbolStyle.getUri();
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

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Searches for symbols within a style based on the specified parameters, asynchronously.
   *
   * @param styleSymbolSearchParameters the search parameters
   * @return a future that provides the list of search results
   */
  public ListenableFuture<List<SymbolStyleSearchResult>> searchSymbolsAsync(SymbolStyleSearchParameters
      styleSymbolSearchParameters) {
    ArgumentChecks.checkNotNull(styleSymbolSearchParameters, "styleSymbolSearchParameters");
    // The core search receives the parameters' internal object, not the Java wrapper or its cached
    // lists.
    return new CoreResultFuture<List<SymbolStyleSearchResult>>(mCoreSymbolStyle.searchSymbolsAsync(styleSymbolSearchParameters
        .getInternal())) {

      @Override
      public List<SymbolStyleSearchResult> convertResult(CoreElement coreElement) {
        // Map the core results to a list of SymbolStyleSearchResults
        return ResultListConverter.toList(coreElement.getArray());
      }
    };
  }

  @Override
  public void setCredential(Credential credential) {
    // Setting null brings back the lazy lookup in getCredential on its next call.
    mCredential = credential;
  }

  public void setPortalItem(PortalItem portalItem) {
    // Replaces any earlier portal item. A credential or request configuration already cached from
    // the earlier item is kept.
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    mPortalItem = portalItem;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    // Setting null brings back the lazy lookup in getRequestConfiguration on its next call.
    mRequestConfiguration = requestConfiguration;
  }
}
