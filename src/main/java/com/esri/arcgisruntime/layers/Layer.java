/*
 * Base wrapper for native layers: it owns the native handle, hands load state to a
 * LoadableDelegate and name, legend and visibility queries to a LayerContentDelegate, and reads or
 * writes plain properties such as scale range, opacity and id straight on the native layer. The
 * constructor wires the native callbacks: load completion runs the onDoneLoadingInternal hook, and
 * visibility changes fan out to registered listeners. Native requests reach each subclass's
 * onRequestRequired through a static bridge, and subclasses submit them through the shared
 * dispatcher. Extent, spatial reference and item are converted once and kept in fields.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVisibilityChangedCallback;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Layer implements Loadable, LayerContent {
   /**
    * Shared dispatcher that subclasses use in onRequestRequired to submit native requests.
    */
   public final RequestDispatcher mRequestHandler;
   /**
    * Kept in a field, so the same callback object passed to the native layer stays reachable for
    * as long as this layer is.
    */
   private final CoreVisibilityChangedCallback mCoreVisibilityChangedCallbackListener;
   /**
    * Copy-on-write, so a listener can be added or removed while an event is being dispatched
    * without disturbing the loop in progress.
    */
   private final List<ListenerRunner<VisibilityChangedListener, VisibilityChangedEvent>> mVisibilityListenerRunners;
   private final com.esri.arcgisruntime.internal.layers.LayerContentDelegate mLayerContentInner;
   private final LoadableDelegate mLoadableInner;
   public final CoreLayer mCoreLayer;
   /**
    * Public so subclass constructors can set the item directly; getItem converts from the native
    * layer only while this is null.
    */
   public Item mItem;
   private Envelope mFullExtent;
   private SpatialReference mSpatialReference;

   /**
    * The listener list is created before the visibility callback is installed on the native layer,
    * so notifyVisibilityChanged never finds it null.
    */
   public Layer(CoreLayer coreLayer) {
      this.mRequestHandler = new RequestDispatcher();
      this.mCoreVisibilityChangedCallbackListener =
              this::notifyVisibilityChanged;
      this.mVisibilityListenerRunners = new CopyOnWriteArrayList();
      this.mCoreLayer = coreLayer;
      this.mLoadableInner = new LoadableDelegate(this, this.mCoreLayer,
              new com.esri.arcgisruntime.data.RequestForwarder(this, 7));
      this.mLayerContentInner = new com.esri.arcgisruntime.internal.layers.LayerContentDelegate(this, this.mCoreLayer);
      // When loading is done the delegate runs onDoneLoadingInternal, which does nothing here
      // unless a subclass overrides it.
      this.mLoadableInner.setDoneLoadingCallback(new Runnable() {
         public void run() {
            Layer.this.onDoneLoadingInternal();
         }
      });
      this.mCoreLayer.setVisibilityChangedCallback(this.mCoreVisibilityChangedCallbackListener);
   }

   private void dispatchRequest(CoreRequest coreRequest) {
      onRequestRequired(coreRequest);
   }

   /**
    * Static entry that lets callers outside the class send a native request to the layer's own
    * override through the private dispatchRequest.
    */
   public static void onRequestRequired(Layer layer, CoreRequest coreRequest) {
      layer.dispatchRequest(coreRequest);
   }

   /**
    * The boolean from the native side is not passed on; listeners get an event carrying only this
    * layer. One event object is shared by all runners, and none is built when no listener is
    * registered.
    */
   private void notifyVisibilityChanged(boolean visible) {
      if (!this.mVisibilityListenerRunners.isEmpty()) {
         final VisibilityChangedEvent visibilityChangedEvent = new VisibilityChangedEvent(this);
         for (ListenerRunner<VisibilityChangedListener, VisibilityChangedEvent> runner : this.mVisibilityListenerRunners) {
            runner.dispatch(visibilityChangedEvent);
         }
      }
   }

   public void addDoneLoadingListener(Runnable runnable) {
      this.mLoadableInner.addDoneLoadingListener(runnable);
   }

   public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
      this.mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
   }

   /**
    * Null listeners are rejected. Each listener is wrapped in a new ListenerRunner whose onEvent
    * calls visibilityChanged, so adding the same listener twice gives two runners and two calls
    * per change.
    */
   public void addVisibilityChangedListener(final VisibilityChangedListener visibilityChangedListener) {
      ArgumentChecks.requireNonNull(visibilityChangedListener, "listener");
      this.mVisibilityListenerRunners.add(new ListenerRunner<VisibilityChangedListener, VisibilityChangedEvent>(visibilityChangedListener) {
         @Override
         public void onEvent(VisibilityChangedEvent visibilityChangedEvent) {
            visibilityChangedListener.visibilityChanged(visibilityChangedEvent);
         }
      });
   }

   public boolean canChangeVisibility() {
      return this.mLayerContentInner.canChangeVisibility();
   }

   public boolean canShowInLegend() {
      return this.mLayerContentInner.canShowInLegend();
   }

   public void cancelLoad() {
      this.mLoadableInner.cancelLoad();
   }

   public ListenableFuture<List<LegendInfo>> fetchLegendInfosAsync() {
      return this.mLayerContentInner.fetchLegendInfosAsync();
   }

   public String getAttribution() {
      return this.mCoreLayer.getAttribution();
   }

   public String getDescription() {
      return this.mCoreLayer.getDescription();
   }

   /**
    * Converted on first call and cached, so later changes to the native extent are not seen here;
    * a null result is not cached, and the next call converts again.
    */
   public Envelope getFullExtent() {
      if (this.mFullExtent == null) {
         this.mFullExtent = Envelope.createFromInternal(this.mCoreLayer.getFullExtent());
      }
      return this.mFullExtent;
   }

   public String getId() {
      return this.mCoreLayer.getId();
   }

   public CoreLayer getInternal() {
      return this.mCoreLayer;
   }

   /**
    * Returns the item a subclass set, if any; otherwise converts the native item and caches it.
    */
   public Item getItem() {
      if (this.mItem == null) {
         this.mItem = CoreTypeConverter.toItem(this.mCoreLayer.getItem());
      }
      return this.mItem;
   }

   public ArcGISRuntimeException getLoadError() {
      return this.mLoadableInner.getLoadError();
   }

   public LoadStatus getLoadStatus() {
      return this.mLoadableInner.getLoadStatus();
   }

   public double getMaxScale() {
      return this.mCoreLayer.getMaxScale();
   }

   public double getMinScale() {
      return this.mCoreLayer.getMinScale();
   }

   public String getName() {
      return this.mLayerContentInner.getName();
   }

   public float getOpacity() {
      return this.mCoreLayer.getOpacity();
   }

   /**
    * Same caching as getFullExtent: converted once, and retried only while the stored value is
    * null.
    */
   public SpatialReference getSpatialReference() {
      if (this.mSpatialReference == null) {
         this.mSpatialReference = SpatialReference.createFromInternal(this.mCoreLayer.getSpatialReference());
      }
      return this.mSpatialReference;
   }

   public ListenableList<LayerContent> getSubLayerContents() {
      return this.mLayerContentInner.getSubLayerContents();
   }

   public boolean isIdentifyEnabled() {
      return this.mCoreLayer.isIdentifyEnabled();
   }

   public boolean isVisible() {
      return this.mLayerContentInner.isVisible();
   }

   public boolean isVisibleAtScale(double d) {
      return this.mLayerContentInner.isVisibleAtScale(d);
   }

   public void loadAsync() {
      this.mLoadableInner.loadAsync();
   }

   /**
    * Hook run by the done-loading callback wired in the constructor; empty here so subclasses
    * override it only when they need to act after loading.
    */
   public void onDoneLoadingInternal() {
   }

   /**
    * Each subclass decides how a native request is served; the static onRequestRequired bridge
    * above calls it.
    */
   public abstract void onRequestRequired(CoreRequest coreRequest);

   public boolean removeDoneLoadingListener(Runnable runnable) {
      return this.mLoadableInner.removeDoneLoadingListener(runnable);
   }

   public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
      return this.mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
   }

   public void removeVisibilityChangedListener(VisibilityChangedListener visibilityChangedListener) {
      ListenerRunner.removeListener(this.mVisibilityListenerRunners, visibilityChangedListener);
   }

   public void retryLoadAsync() {
      this.mLoadableInner.retryLoadAsync();
   }

   public void setCanShowInLegend(boolean z) {
      this.mLayerContentInner.setCanShowInLegend(z);
   }

   public void setDescription(String str) {
      this.mCoreLayer.setDescription(str);
   }

   /**
    * Unlike the other setters here, the id is checked for null before it reaches the native layer.
    */
   public void setId(String str) {
      ArgumentChecks.requireNonNull(str, "id");
      this.mCoreLayer.setId(str);
   }

   public void setMaxScale(double d) {
      this.mCoreLayer.setMaxScale(d);
   }

   public void setMinScale(double d) {
      this.mCoreLayer.setMinScale(d);
   }

   public void setName(String str) {
      this.mCoreLayer.setName(str);
   }

   public void setOpacity(float f) {
      this.mCoreLayer.setOpacity(f);
   }

   public void setVisible(boolean z) {
      this.mLayerContentInner.setVisible(z);
   }
}
