/*
 * Adapts a core sublayer to the LayerContent and Loadable interfaces by handing each call to one
 * of two delegates built over the same core object. One delegate answers for name, visibility and
 * legend, the other for load state and load listeners. Requests that the core raises arrive
 * through the static handleRequest and go to a dispatcher owned by this instance. The renderer is
 * the one piece of state kept on the Java side: it is read from the core once and then cached, and
 * subclasses pass it to copies through copyTo.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcade.RequestDispatcher;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreArcGISSublayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.layers.LayerContentDelegate;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.symbology.Renderer;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;

/**
 * The base of the sublayers of map image, tiled and subtype layers.
 */
public abstract class ArcGISSublayer implements LayerContent, Loadable {

  /**
   * The core peer that both delegates wrap; getInternal returns this same object.
   */
  private final CoreArcGISSublayer mCoreArcGISSublayer;
  private final LayerContentDelegate mLayerContentInner;
  private final LoadableDelegate mLoadableInner;
  /**
   * Each sublayer owns its own dispatcher, so requests from different sublayers go through
   * separate instances.
   */
  private final com.esri.arcgisruntime.internal.requestable.RequestDispatcher mRequestHandler =
      new com.esri.arcgisruntime.internal.requestable.RequestDispatcher();
  private Renderer mRenderer;

  protected ArcGISSublayer(CoreArcGISSublayer coreArcGISSublayer) {
    mCoreArcGISSublayer = coreArcGISSublayer;
    mLayerContentInner = new LayerContentDelegate(this, coreArcGISSublayer);
    // The loadable delegate gets a dispatcher of the arcade RequestDispatcher class, not the
    // internal one held in mRequestHandler.
    mLoadableInner = new LoadableDelegate(this, coreArcGISSublayer, new RequestDispatcher(this, 7));
  }

  /**
   * Carries out a request that the core sublayer raises, for the given sublayer.
   */
  public static void handleRequest(ArcGISSublayer sublayer, CoreRequest request) {
    // The request's details are wrapped in an AuthChallengeInfo whose other two arguments are null
    // before the request is submitted.
    sublayer.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }

  public CoreArcGISSublayer getInternal() {
    return mCoreArcGISSublayer;
  }

  /**
   * Makes a copy of this sublayer.
   */
  public abstract ArcGISSublayer copy();

  /**
   * Carries the state held here over to a copy.
   */
  protected void copyTo(ArcGISSublayer copy) {
    // Copies the reference, so the copy and this sublayer share one Renderer object; a null here
    // leaves the copy to read its renderer from its own core later.
    copy.mRenderer = mRenderer;
  }

  public Renderer getRenderer() {
    // Null means no renderer has been read or set yet, so the core is consulted; after
    // setRenderer(null), the next call reads the core again.
    if (mRenderer == null) {
      mRenderer = CoreTypeConverter.toRenderer(mCoreArcGISSublayer.getRenderer());
    }
    return mRenderer;
  }

  public void setRenderer(Renderer renderer) {
    // Only the cached field changes here; the core sublayer is not called.
    mRenderer = renderer;
  }

  @Override
  public String getName() {
    return mLayerContentInner.getName();
  }

  @Override
  public boolean canChangeVisibility() {
    return mLayerContentInner.canChangeVisibility();
  }

  @Override
  public boolean canShowInLegend() {
    return mLayerContentInner.canShowInLegend();
  }

  @Override
  public void setCanShowInLegend(boolean canShowInLegend) {
    mLayerContentInner.setCanShowInLegend(canShowInLegend);
  }

  @Override
  public ListenableFuture<List<LegendInfo>> fetchLegendInfosAsync() {
    return mLayerContentInner.fetchLegendInfosAsync();
  }

  @Override
  public boolean isVisible() {
    return mLayerContentInner.isVisible();
  }

  @Override
  public void setVisible(boolean visible) {
    mLayerContentInner.setVisible(visible);
  }

  @Override
  public boolean isVisibleAtScale(double scale) {
    return mLayerContentInner.isVisibleAtScale(scale);
  }

  @Override
  public ListenableList<LayerContent> getSubLayerContents() {
    return mLayerContentInner.getSubLayerContents();
  }

  @Override
  public LoadStatus getLoadStatus() {
    // From here down, every Loadable method forwards to mLoadableInner unchanged.
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }
}
