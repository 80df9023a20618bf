package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreModelSceneSymbol;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableHelper;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/**
 * A symbol used to render point geometries in a scene view using 3D models.
 */
public final class ModelSceneSymbol extends MarkerSceneSymbol implements Loadable, RemoteResource {

  /**
   * One dispatcher per symbol. Every core request raised for this symbol is routed through it with
   * this symbol as the requester.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private final CoreModelSceneSymbol mCoreModelSceneSymbol;
  private final LoadableHelper mLoadableInner;
  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  /**
   * Static so validation runs before the delegating this(...) call. requireNonEmpty rejects both
   * null and an empty uri.
   */
  private static CoreModelSceneSymbol createCoreSymbol(String uri, double scale) {
    ArgumentChecks.requireNonEmpty(uri, "uri");
    ArgumentChecks.requirePositive(scale, "scale");
    // Scale is narrowed to float for the core. For example, 1.1 is passed as 1.100000023841858.
    return new CoreModelSceneSymbol(uri, (float) scale);
  }

  private void submitRequest(CoreRequest request) {
    // Requests follow the path submitRequestFor, then submitRequest, then sendRequest, then the
    // dispatcher.
    sendRequest(request);
  }

  private void sendRequest(CoreRequest request) {
    mRequestHandler.submit(request, this);
  }

  private ModelSceneSymbol(CoreModelSceneSymbol coreModelSceneSymbol) {
    super(coreModelSceneSymbol);
    mCoreModelSceneSymbol = coreModelSceneSymbol;
    // requests raised while loading are handed to this symbol's request handler
    mLoadableInner = new LoadableHelper(this, coreModelSceneSymbol, request -> submitRequestFor(this, request));
  }

  /**
   * Constructs a ModelSceneSymbol with the specified {@code uri} and {@code scale}.
   *
   * @param uri URI or URN of the model
   * @param scale scale factor of the symbol
   * @throws NullPointerException If {@code uri} is null
   * @throws IllegalArgumentException if {@code uri} is empty or if {@code scale} is not positive
   */
  public ModelSceneSymbol(String uri, double scale) {
    this(createCoreSymbol(uri, scale));
  }

  /**
   * Submits a request on behalf of the given model scene symbol.
   *
   * @param modelSceneSymbol the model scene symbol
   * @param request the request to submit
   */
  public static void submitRequestFor(ModelSceneSymbol modelSceneSymbol, CoreRequest request) {
    // The symbol is not null-checked, so a null argument throws NullPointerException.
    modelSceneSymbol.submitRequest(request);
  }

  /**
   * Creates a new instance of ModelSceneSymbol using the internal Object.
   *
   * @param coreModelSceneSymbol The internal Object to create ModelSceneSymbol from
   * @return created ModelSceneSymbol, or null if the internal object is null
   */
  public static ModelSceneSymbol createFromInternal(CoreModelSceneSymbol coreModelSceneSymbol) {
    if (coreModelSceneSymbol != null) {
      return new ModelSceneSymbol(coreModelSceneSymbol);
    } else {
      return null;
    }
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

  @Override
  public Credential getCredential() {
    // Credential and request configuration are stored as given, with null allowed. The loader is
    // not informed of changes here.
    return mCredential;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the units in which the symbol is sized.
   * 
   * @return units of the symbol
   */
  public SymbolSizeUnits getSymbolSizeUnits() {
    return CoreTypeConverter.toSymbolSizeUnits(mCoreModelSceneSymbol.getSymbolSizeUnits());
  }

  @Override
  public String getUri() {
    return null;
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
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

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfig) {
    mRequestConfiguration = requestConfig;
  }

  /**
   * Sets the symbol units in which the symbol size is interpreted.
   * 
   * @param symbolSizeUnits units of the symbol
   * @throws NullPointerException if symbolSizeUnits is null
   */
  public void setSymbolSizeUnits(SymbolSizeUnits symbolSizeUnits) {
    // Checked before conversion so a null argument fails with the parameter named.
    ArgumentChecks.requireNonNull(symbolSizeUnits, "symbolSizeUnits");

    mCoreModelSceneSymbol.setSymbolSizeUnits(CoreTypeConverter.toCoreSymbolSizeUnits(symbolSizeUnits));
  }
}
