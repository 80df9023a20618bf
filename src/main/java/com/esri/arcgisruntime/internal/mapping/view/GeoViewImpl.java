/*
 * Wraps a core geo view for its public geo view. Getters and setters pass straight to the core
 * object, converting public types to their internal peers and back, and the async calls wrap the
 * returned core tasks in futures that convert each result. The constructor registers one callback
 * per core event kind. Each callback builds one event with the public view as its source and hands
 * it to every runner in the matching copy-on-write list, and the runner then calls its listener on
 * the main thread. Rendering calls from the owning view are forwarded to the core view, and
 * dispose ends it.
 */
package com.esri.arcgisruntime.internal.mapping.view;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreDevice;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoView;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.jni.DisposalMode;
import com.esri.arcgisruntime.internal.jni.ViewpointRequest;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.ListenableCoreVectorList;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.mapping.SelectionProperties;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.AttributionTextChangedEvent;
import com.esri.arcgisruntime.mapping.view.AttributionTextChangedListener;
import com.esri.arcgisruntime.mapping.view.DrawStatus;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener;
import com.esri.arcgisruntime.mapping.view.GeoView;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult;
import com.esri.arcgisruntime.mapping.view.LayerViewState;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent;
import com.esri.arcgisruntime.mapping.view.LayerViewStateChangedListener;
import com.esri.arcgisruntime.mapping.view.LayerViewStatus;
import com.esri.arcgisruntime.mapping.view.NavigationChangedEvent;
import com.esri.arcgisruntime.mapping.view.NavigationChangedListener;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent;
import com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedListener;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedEvent;
import com.esri.arcgisruntime.mapping.view.TimeExtentChangedListener;
import com.esri.arcgisruntime.mapping.view.ViewLabelProperties;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent;
import com.esri.arcgisruntime.mapping.view.ViewpointChangedListener;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The part of a geo view that works on its core view: viewpoints, identify, rendering calls and
 * the view's events, which the core reports through callbacks and which are handed on to the
 * listeners on the main thread.
 */
public class GeoViewImpl {

  /**
   * The public view that every event this class builds names as its source.
   */
  private final GeoView mGeoView;
  /**
   * Receives every call this class forwards; a subclass passes the same object here, typed more
   * narrowly for its own use.
   */
  private final CoreGeoView mCoreGeoView;
  /**
   * Each event kind has its own runner list. Copy-on-write lets a core callback iterate a snapshot
   * while listeners are added or removed on another thread, with no
   * ConcurrentModificationException; each add or remove copies the list, which suits lists changed
   * rarely and read on every event.
   */
  private final List<ListenerRunner<AttributionTextChangedListener, AttributionTextChangedEvent>> mAttributionRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<DrawStatusChangedListener, DrawStatusChangedEvent>> mDrawStatusRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<LayerViewStateChangedListener, LayerViewStateChangedEvent>> mLayerViewStateRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<NavigationChangedListener, NavigationChangedEvent>> mNavigationRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<SpatialReferenceChangedListener, SpatialReferenceChangedEvent>> mSpatialReferenceRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<TimeExtentChangedListener, TimeExtentChangedEvent>> mTimeExtentRunners =
      new CopyOnWriteArrayList<>();
  private final List<ListenerRunner<ViewpointChangedListener, ViewpointChangedEvent>> mViewpointRunners =
      new CopyOnWriteArrayList<>();
  /**
   * Null until getGraphicsOverlays first runs; from then on the one wrapper is kept and returned
   * on every call.
   */
  private ListenableList<GraphicsOverlay> mGraphicsOverlays;
  /**
   * Read by MapViewImpl's animated zoom in and zoom out and passed to the core as the zoom factor;
   * it stays 2.0 until setZoomFactor changes it, and no range is checked.
   */
  private double mZoomFactor = 2.0;

  public GeoViewImpl(GeoView geoView, CoreGeoView coreGeoView) {
    mGeoView = geoView;
    mCoreGeoView = coreGeoView;
    // The attribution text is read from the core when this callback fires, so all listeners of one
    // change get the same text in one shared event.
    coreGeoView.setAttributionChangedListener(() -> {
      AttributionTextChangedEvent event = new AttributionTextChangedEvent(mGeoView, getAttributionText());
      for (ListenerRunner<AttributionTextChangedListener, AttributionTextChangedEvent> runner : mAttributionRunners) {
        // dispatch calls the runner at once when already on the main thread and otherwise posts it
        // there, so each listener runs on the main thread, possibly after this callback has
        // returned.
        runner.dispatch(event);
      }
    });
    coreGeoView.setDrawStatusChangedListener(drawStatus -> {
      // The core draw status maps to the public one by ordinal, so both enums must list their
      // values in the same order; a core value past the end of the public enum throws
      // ArrayIndexOutOfBoundsException.
      DrawStatusChangedEvent event = new DrawStatusChangedEvent(mGeoView, DrawStatus.values()[drawStatus.ordinal()]);
      for (ListenerRunner<DrawStatusChangedListener, DrawStatusChangedEvent> runner : mDrawStatusRunners) {
        runner.dispatch(event);
      }
    });
    coreGeoView.setLayerViewStateChangedListener((coreLayer, coreLayerViewState) -> {
      // Both the layer and its view state are converted from their core objects once, before the
      // single event is shared by all runners.
      LayerViewStateChangedEvent event = new LayerViewStateChangedEvent(mGeoView, CoreTypeConverter.toLayer(coreLayer),
          LayerViewState.createFromInternal(coreLayerViewState));
      for (ListenerRunner<LayerViewStateChangedListener, LayerViewStateChangedEvent> runner : mLayerViewStateRunners) {
        runner.dispatch(event);
      }
    });
    coreGeoView.setNavigationChangedListener(navigating -> {
      NavigationChangedEvent event = new NavigationChangedEvent(mGeoView, navigating);
      for (ListenerRunner<NavigationChangedListener, NavigationChangedEvent> runner : mNavigationRunners) {
        runner.dispatch(event);
      }
    });
    // Spatial reference, time extent and viewpoint events carry only the view as their source,
    // with no new value inside the event.
    coreGeoView.setSpatialReferenceChangedListener(() -> {
      SpatialReferenceChangedEvent event = new SpatialReferenceChangedEvent(mGeoView);
      for (ListenerRunner<SpatialReferenceChangedListener, SpatialReferenceChangedEvent> runner : mSpatialReferenceRunners) {
        runner.dispatch(event);
      }
    });
    coreGeoView.setTimeExtentChangedListener(() -> {
      TimeExtentChangedEvent event = new TimeExtentChangedEvent(mGeoView);
      for (ListenerRunner<TimeExtentChangedListener, TimeExtentChangedEvent> runner : mTimeExtentRunners) {
        runner.dispatch(event);
      }
    });
    coreGeoView.setViewpointChangedListener(() -> {
      ViewpointChangedEvent event = new ViewpointChangedEvent(mGeoView);
      for (ListenerRunner<ViewpointChangedListener, ViewpointChangedEvent> runner : mViewpointRunners) {
        runner.dispatch(event);
      }
    });
  }

  public GeoView getGeoView() {
    return mGeoView;
  }

  public void addAttributionTextChangedListener(AttributionTextChangedListener listener) {
    // Each call adds a new runner, so adding one listener twice makes it run twice per event until
    // it is removed twice. The anonymous runner overrides onEvent, so the base notifyListener is
    // not used for these listeners.
    mAttributionRunners.add(new ListenerRunner<AttributionTextChangedListener, AttributionTextChangedEvent>(listener) {
      @Override
      public void onEvent(AttributionTextChangedEvent event) {
        listener.attributionTextChanged(event);
      }
    });
  }

  /**
   * Matches by identity, not equals, and removes only the first runner holding this listener;
   * returns false when no runner holds it.
   */
  public boolean removeAttributionTextChangedListener(AttributionTextChangedListener listener) {
    return ListenerRunner.removeListener(mAttributionRunners, listener);
  }

  public void addDrawStatusChangedListener(DrawStatusChangedListener listener) {
    mDrawStatusRunners.add(new ListenerRunner<DrawStatusChangedListener, DrawStatusChangedEvent>(listener) {
      @Override
      public void onEvent(DrawStatusChangedEvent event) {
        listener.drawStatusChanged(event);
      }
    });
  }

  public boolean removeDrawStatusChangedListener(DrawStatusChangedListener listener) {
    return ListenerRunner.removeListener(mDrawStatusRunners, listener);
  }

  public void addLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
    mLayerViewStateRunners.add(new ListenerRunner<LayerViewStateChangedListener, LayerViewStateChangedEvent>(listener) {
      @Override
      public void onEvent(LayerViewStateChangedEvent event) {
        listener.layerViewStateChanged(event);
      }
    });
  }

  public boolean removeLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
    return ListenerRunner.removeListener(mLayerViewStateRunners, listener);
  }

  public void addNavigationChangedListener(NavigationChangedListener listener) {
    mNavigationRunners.add(new ListenerRunner<NavigationChangedListener, NavigationChangedEvent>(listener) {
      @Override
      public void onEvent(NavigationChangedEvent event) {
        listener.navigationChanged(event);
      }
    });
  }

  public boolean removeNavigationChangedListener(NavigationChangedListener listener) {
    return ListenerRunner.removeListener(mNavigationRunners, listener);
  }

  public void addSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
    mSpatialReferenceRunners.add(new ListenerRunner<SpatialReferenceChangedListener, SpatialReferenceChangedEvent>(listener) {
      @Override
      public void onEvent(SpatialReferenceChangedEvent event) {
        listener.spatialReferenceChanged(event);
      }
    });
  }

  public boolean removeSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
    return ListenerRunner.removeListener(mSpatialReferenceRunners, listener);
  }

  public void addTimeExtentChangedListener(TimeExtentChangedListener listener) {
    mTimeExtentRunners.add(new ListenerRunner<TimeExtentChangedListener, TimeExtentChangedEvent>(listener) {
      @Override
      public void onEvent(TimeExtentChangedEvent event) {
        listener.timeExtentChanged(event);
      }
    });
  }

  public boolean removeTimeExtentChangedListener(TimeExtentChangedListener listener) {
    return ListenerRunner.removeListener(mTimeExtentRunners, listener);
  }

  public void addViewpointChangedListener(ViewpointChangedListener listener) {
    mViewpointRunners.add(new ListenerRunner<ViewpointChangedListener, ViewpointChangedEvent>(listener) {
      @Override
      public void onEvent(ViewpointChangedEvent event) {
        listener.viewpointChanged(event);
      }
    });
  }

  public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
    return ListenerRunner.removeListener(mViewpointRunners, listener);
  }

  public String getAttributionText() {
    return mCoreGeoView.getAttributionText();
  }

  public boolean isAttributionTextVisible() {
    return mCoreGeoView.isAttributionTextVisible();
  }

  public void setAttributionTextVisible(boolean visible) {
    mCoreGeoView.setAttributionTextVisible(visible);
  }

  public DrawStatus getDrawStatus() {
    // Uses the same ordinal mapping as the draw status callback, so the same enum order rule
    // holds.
    return DrawStatus.values()[mCoreGeoView.getDrawStatus().ordinal()];
  }

  public boolean isNavigating() {
    return mCoreGeoView.isNavigating();
  }

  public boolean isWrapAroundEnabled() {
    return mCoreGeoView.isWrapAroundEnabled();
  }

  public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
    // Built lazily around the core overlay list on first call; later calls return this same
    // wrapper.
    if (mGraphicsOverlays == null) {
      mGraphicsOverlays = new ListenableCoreVectorList<>(null, mCoreGeoView.getGraphicsOverlays());
    }
    return mGraphicsOverlays;
  }

  public ViewLabelProperties getLabeling() {
    return ViewLabelProperties.createFromInternal(mCoreGeoView.getLabeling());
  }

  public void setLabeling(ViewLabelProperties viewLabelProperties) {
    // A null argument is passed to the core as null instead of being rejected; setTimeExtent below
    // treats null the same way.
    mCoreGeoView.setLabeling(viewLabelProperties != null ? viewLabelProperties.getInternal() : null);
  }

  public SelectionProperties getSelectionProperties() {
    return SelectionProperties.createFromInternal(mCoreGeoView.getSelectionProperties());
  }

  public TimeExtent getTimeExtent() {
    return TimeExtent.createFromInternal(mCoreGeoView.getTimeExtent());
  }

  public void setTimeExtent(TimeExtent timeExtent) {
    mCoreGeoView.setTimeExtent(timeExtent != null ? timeExtent.getInternal() : null);
  }

  public LayerViewState getViewStateForLayer(Layer layer) {
    // The layer must not be null: its internal peer is read before the core is asked, so null
    // throws NullPointerException.
    return LayerViewState.createFromInternal(mCoreGeoView.getLayerViewState(layer.getInternal()));
  }

  public EnumSet<LayerViewStatus> getLayerViewState(Layer layer) {
    LayerViewState state = getViewStateForLayer(layer);
    // When no state object is made, an empty set is returned, so callers can test membership
    // without a null check.
    return state != null ? state.getLayerViewStatus() : EnumSet.noneOf(LayerViewStatus.class);
  }

  public Viewpoint getCurrentViewpoint(Viewpoint.Type type) {
    // Viewpoint.Type maps to ViewpointRequest by ordinal, so the two enums must keep the same
    // order.
    return Viewpoint.createFromInternal(mCoreGeoView.getCurrentViewpoint(ViewpointRequest.values()[type.ordinal()]));
  }

  public void setViewpoint(Viewpoint viewpoint) {
    // Synchronous set; the async forms below return futures that complete with the core task's
    // boolean result. A null viewpoint throws NullPointerException before the core is called.
    mCoreGeoView.setViewpoint(viewpoint.getInternal());
  }

  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
    return booleanFuture(mCoreGeoView.setViewpointAsync(viewpoint.getInternal()));
  }

  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float duration) {
    return booleanFuture(mCoreGeoView.setViewpointWithDurationAsync(viewpoint.getInternal(), duration));
  }

  public ListenableFuture<Boolean> setBookmark(Bookmark bookmark) {
    return booleanFuture(mCoreGeoView.setBookmarkAsync(bookmark.getInternal()));
  }

  /**
   * A future of the true or false that the core task ends with.
   */
  protected static ListenableFuture<Boolean> booleanFuture(CoreTask task) {
    // CoreResultFuture hands the task's result element to convertResult; here the element's
    // boolean becomes the future's value.
    return new CoreResultFuture<Boolean>(task) {
      @Override
      public Boolean convertResult(CoreElement element) {
        return element.getBoolean();
      }
    };
  }

  public CoreTask exportImage() {
    // Unlike the other async calls here, the raw core task is returned, so the caller must wrap or
    // convert its result itself.
    return mCoreGeoView.exportImageAsync();
  }

  public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlay(GraphicsOverlay graphicsOverlay,
      double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
    // Each identify overload picks its core method by whether maximumResults is given; the screen
    // point array, tolerance and popup flag go to the core unchanged.
    return graphicsOverlayFuture(mCoreGeoView.identifyGraphicsOverlay(graphicsOverlay.getInternal(), screenPoint,
        tolerance, returnPopupsOnly));
  }

  public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlay(GraphicsOverlay graphicsOverlay,
      double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
    return graphicsOverlayFuture(mCoreGeoView.identifyGraphicsOverlayWithMaxResults(graphicsOverlay.getInternal(),
        screenPoint, tolerance, returnPopupsOnly, maximumResults));
  }

  public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlays(double[] screenPoint,
      double tolerance, boolean returnPopupsOnly) {
    return listFuture(mCoreGeoView.identifyGraphicsOverlays(screenPoint, tolerance, returnPopupsOnly));
  }

  public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlays(double[] screenPoint,
      double tolerance, boolean returnPopupsOnly, int maximumResults) {
    return listFuture(mCoreGeoView.identifyGraphicsOverlaysWithMaxResults(screenPoint, tolerance, returnPopupsOnly,
        maximumResults));
  }

  public ListenableFuture<IdentifyLayerResult> identifyLayer(Layer layer, double[] screenPoint, double tolerance,
      boolean returnPopupsOnly) {
    return layerFuture(mCoreGeoView.identifyLayer(layer.getInternal(), screenPoint, tolerance, returnPopupsOnly));
  }

  public ListenableFuture<IdentifyLayerResult> identifyLayer(Layer layer, double[] screenPoint, double tolerance,
      boolean returnPopupsOnly, int maximumResults) {
    return layerFuture(mCoreGeoView.identifyLayerWithMaxResults(layer.getInternal(), screenPoint, tolerance,
        returnPopupsOnly, maximumResults));
  }

  public ListenableFuture<List<IdentifyLayerResult>> identifyLayers(double[] screenPoint, double tolerance,
      boolean returnPopupsOnly) {
    return listFuture(mCoreGeoView.identifyLayers(screenPoint, tolerance, returnPopupsOnly));
  }

  public ListenableFuture<List<IdentifyLayerResult>> identifyLayers(double[] screenPoint, double tolerance,
      boolean returnPopupsOnly, int maximumResults) {
    return listFuture(mCoreGeoView.identifyLayersWithMaxResults(screenPoint, tolerance, returnPopupsOnly, maximumResults));
  }

  /**
   * Turns the task's element into one identify layer result; graphicsOverlayFuture below does the
   * same for a graphics overlay result.
   */
  private static ListenableFuture<IdentifyLayerResult> layerFuture(CoreTask task) {
    return new CoreResultFuture<IdentifyLayerResult>(task) {
      @Override
      public IdentifyLayerResult convertResult(CoreElement element) {
        return IdentifyLayerResult.createFromInternal(element.getIdentifyLayerResult());
      }
    };
  }

  private static ListenableFuture<IdentifyGraphicsOverlayResult> graphicsOverlayFuture(CoreTask task) {
    return new CoreResultFuture<IdentifyGraphicsOverlayResult>(task) {
      @Override
      public IdentifyGraphicsOverlayResult convertResult(CoreElement element) {
        return IdentifyGraphicsOverlayResult.createFromInternal(element.getIdentifyGraphicsOverlayResult());
      }
    };
  }

  /**
   * Generic over the element type: the caller's declared return type fixes T, and that type is not
   * checked at runtime.
   */
  private static <T> ListenableFuture<List<T>> listFuture(CoreTask task) {
    return new CoreResultFuture<List<T>>(task) {
      @Override
      public List<T> convertResult(CoreElement element) {
        // The converted list is copied into a new ArrayList, so the future's value is a separate
        // list that the caller may change.
        return new ArrayList<>(com.esri.arcgisruntime.internal.util.ResultListConverter.<T>toList(element.getVector()));
      }
    };
  }

  public double getZoomFactor() {
    return mZoomFactor;
  }

  public void setZoomFactor(double factor) {
    // No bounds check; the value takes effect on the next animated zoom interaction.
    mZoomFactor = factor;
  }

  public void setSize(int width, int height) {
    mCoreGeoView.resize(width, height);
  }

  public void onSurfaceAvailable() {
    mCoreGeoView.validateSize();
  }

  public void drawFrame(CoreDevice device) {
    mCoreGeoView.draw(device);
  }

  public void pauseRendering(CoreDevice device) {
    // Pauses with the SAVE disposal mode; releaseDevice makes the same core pause call but with
    // RECYCLE.
    mCoreGeoView.pause(device, DisposalMode.SAVE);
  }

  public void resumeRendering(CoreDevice device) {
    mCoreGeoView.resume(device);
  }

  /**
   * Hands back the graphics resources of the device, which is going away.
   */
  public void releaseDevice(CoreDevice device) {
    mCoreGeoView.pause(device, DisposalMode.RECYCLE);
  }

  public void pulse() {
    mCoreGeoView.pulse();
  }

  /**
   * Sets the overlay the view draws a sketch in, or none with null.
   */
  public void setSketchOverlay(GraphicsOverlay sketchOverlay) {
    mCoreGeoView.setSketchOverlay(sketchOverlay != null ? sketchOverlay.getInternal() : null);
  }

  public void setInteracting(boolean interacting) {
    mCoreGeoView.setInteracting(interacting);
  }

  public void dispose() {
    // Ends the core view; MapViewImpl.destroy disposes this same core object, since the subclass
    // passes it to this class's constructor.
    mCoreGeoView.dispose();
  }
}
