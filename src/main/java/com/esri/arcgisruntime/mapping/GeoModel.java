/*
 * Adapts a core geo model to Java. The basemap, item and bookmark wrappers are built from the core
 * on first request and cached, the operational layer list is built once in the constructor, and
 * the spatial reference and initial viewpoint are wrapped anew on every call. Load calls forward
 * to a LoadableDelegate, and requests that the core raises reach a per-instance dispatcher through
 * onRequestRequired. Subclasses supply the core accessor, the building of child wrappers and the
 * basemap change notification.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGeoModel;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * The base of a map and a scene: a basemap, operational layers, an initial viewpoint and an item.
 */
public abstract class GeoModel implements Loadable {

  private final CoreGeoModel mCoreGeoModel;
  private final LoadableDelegate mLoadableInner;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private final LayerList mOperationalLayers;
  private Basemap mBasemap;
  private Item mItem;
  private BookmarkList mBookmarks;

  protected GeoModel(CoreGeoModel coreGeoModel) {
    mCoreGeoModel = coreGeoModel;
    // The delegate receives a RequestForwarder from the data package, a separate object from the
    // dispatcher held in mRequestHandler.
    mLoadableInner = new LoadableDelegate(this, coreGeoModel, new com.esri.arcgisruntime.data.RequestForwarder(this, 8));
    // Wrapped eagerly into a final field, so getOperationalLayers returns this one list for the
    // model's whole lifetime.
    mOperationalLayers = new LayerList(coreGeoModel.getOperationalLayers());
  }

  /**
   * Carries out a request that the core model raises, for the given model.
   */
  public static void onRequestRequired(GeoModel geoModel, CoreRequest request) {
    // The request details go into an AuthChallengeInfo whose other two arguments are null.
    geoModel.mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }

  public abstract CoreGeoModel getInternal();

  /**
   * Builds the wrappers of the child collections and children that make requests of their own.
   */
  public void initializeRequestableWrappers() {
    // The collection wrappers are set up first, so the child wrapper step runs only after they
    // exist.
    initializeChildRequestableWrapperCollections();
    initializeChildRequestableWrappers();
  }

  public abstract void initializeChildRequestableWrapperCollections();

  public abstract void initializeChildRequestableWrappers();

  /**
   * Tells the basemap changed listeners that the basemap was replaced.
   */
  public abstract void invokeBasemapChangedListener(Basemap oldBasemap);

  public Basemap getBasemap() {
    if (mBasemap == null) {
      mBasemap = Basemap.createFromInternal(mCoreGeoModel.getBasemap());
    }
    return mBasemap;
  }

  public void setBasemap(Basemap basemap) {
    // This reads the cached field, so it is null if getBasemap was never called, even when the
    // core holds a basemap.
    Basemap oldBasemap = mBasemap;
    // The core and then the cache take the new basemap before the notification runs, and the
    // notification is given the old one.
    mCoreGeoModel.setBasemap(basemap != null ? basemap.getInternal() : null);
    mBasemap = basemap;
    invokeBasemapChangedListener(oldBasemap);
  }

  public LayerList getOperationalLayers() {
    return mOperationalLayers;
  }

  /** The model's bookmarks (a web map's are named in its data), read from the core on first use. */
  public BookmarkList getBookmarks() {
    if (mBookmarks == null) {
      mBookmarks = new BookmarkList(mCoreGeoModel.getBookmarks());
    }
    return mBookmarks;
  }

  public SpatialReference getSpatialReference() {
    // Unlike the basemap, neither this nor the initial viewpoint is cached; each call wraps the
    // core's current value.
    return SpatialReference.createFromInternal(mCoreGeoModel.getSpatialReference());
  }

  public Viewpoint getInitialViewpoint() {
    return Viewpoint.createFromInternal(mCoreGeoModel.getInitialViewpoint());
  }

  public void setInitialViewpoint(Viewpoint viewpoint) {
    mCoreGeoModel.setInitialViewpoint(viewpoint != null ? viewpoint.getInternal() : null);
  }

  public Item getItem() {
    if (mItem == null) {
      mItem = CoreTypeConverter.toItem(mCoreGeoModel.getItem());
    }
    return mItem;
  }

  protected void setItem(Item item) {
    // Only the cached field changes; the core model's item is left as is, and getItem returns this
    // value from then on unless it is null.
    mItem = item;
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
