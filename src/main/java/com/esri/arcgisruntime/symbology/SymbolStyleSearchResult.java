package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreSymbolStyleSearchResult;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;

/**
 * The SymbolStyleSearchResult contains information about symbols found from a SymbolStyle search.
 */
public final class SymbolStyleSearchResult implements RemoteResource {

  /**
   * The core result. Only tags and the synchronously fetched symbol are cached on the Java side.
   */
  private final CoreSymbolStyleSearchResult mCoreSymbolStyleSearchResult;
  private List<String> mTags;
  private Credential mCredential;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private RequestConfiguration mRequestConfiguration;
  private Symbol mSymbol;

  /**
   * Private, so instances come only from createFromInternal. The request callback is registered
   * here so that requests from this core result reach this instance's dispatcher.
   */
  private SymbolStyleSearchResult(CoreSymbolStyleSearchResult coreSymbolStyleSearchResult) {
    mCoreSymbolStyleSearchResult = coreSymbolStyleSearchResult;
    mCoreSymbolStyleSearchResult.setRequestCallback(new com.esri.arcgisruntime.arcade.RequestDispatcher(this, 16));
  }

  private void forwardRequest(CoreRequest request)
  {
    handleRequest(request);
  }

  /**
   * Passes a core request on to the request handler of the given search result.
   */
  public static void dispatchRequest(SymbolStyleSearchResult symbolStyle, CoreRequest coreRequest)
  {
    symbolStyle.forwardRequest(coreRequest);
  }

  private void handleRequest(CoreRequest coreRequest)
  {
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Returns null for a null core, and the request callback is registered only when a result is
   * actually built.
   */
  public static SymbolStyleSearchResult createFromInternal(CoreSymbolStyleSearchResult coreSymbolStyleSearchResult) {
    return coreSymbolStyleSearchResult != null ? new SymbolStyleSearchResult(coreSymbolStyleSearchResult) : null;
  }

  /**
   * Returns the category for this symbol.
   *
   * @return the symbol category
   */
  public String getCategory() {
    return mCoreSymbolStyleSearchResult.getCategory();
  }

  @Override
  public Credential getCredential() {
    // Unlike SymbolStyle, this has no fallback lookup. It stays null until setCredential is
    // called.
    return mCredential;
  }

  /**
   * Gets the internal wrapped CoreSymbolStyleSearchResult.
   *
   * @return The internal CoreSymbolStyleSearchResult.
   */
  public CoreSymbolStyleSearchResult getInternal() {
    return mCoreSymbolStyleSearchResult;
  }

  /**
   * Returns the key for this symbol.
   *
   * @return the symbol key
   */
  public String getKey() {
    return mCoreSymbolStyleSearchResult.getKey();
  }

  /**
   * Returns the name for this symbol.
   *
   * @return the symbol name
   */
  public String getName() {
    return mCoreSymbolStyleSearchResult.getName();
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns the Symbol for this object, cached after the first call. Consider using getSymbolAsync()
   * instead.
   *
   * @return the symbol
   */
  @Deprecated
  public Symbol getSymbol() {
    // Caches only a non-null symbol, so a null result is requested again on the next call.
    if (mSymbol == null) {
      mSymbol = CoreTypeConverter.symbolFromCore(mCoreSymbolStyleSearchResult.getSymbol());
    }
    return mSymbol;
  }

  /**
   * Returns the Symbol for this object asynchronously.
   *
   * @return a future that provides the symbol
   */
  public ListenableFuture<Symbol> getSymbolAsync() {

    // Not cached, so every call starts a new core request. This path converts the result with
    // CoreElementMapper, not symbolFromCore.
    return new CoreResultFuture<Symbol>(mCoreSymbolStyleSearchResult.getSymbolAsync()) {
      @Override
      public Symbol convertResult(CoreElement coreElement) {
        // The cast throws ClassCastException if the element does not map to a Symbol.
        return (Symbol) CoreElementMapper.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Returns the symbol class for this symbol.
   *
   * @return the symbol class
   */
  public String getSymbolClass() {
    return mCoreSymbolStyleSearchResult.getSymbolClass();
  }

  /**
   * Returns a list of tags for this symbol.
   *
   * @return list of symbol tags
   */
  public List<String> getTags() {
    if (mTags == null) {
      // Converted once, and the same list is returned on later calls.
      mTags = ResultListConverter.toList(mCoreSymbolStyleSearchResult.getTags());
    }
    return mTags;
  }

  @Override
  public String getUri() {
    // Always null. A search result exposes no URI of its own.
    return null;
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }
}
