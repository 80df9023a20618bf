package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.internal.jni.CoreDevice;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoView;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.mapping.view.GeoViewImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ImageConverter;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.Bookmark;
import com.esri.arcgisruntime.mapping.SelectionProperties;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An abstract ViewGroup that displays geographic content and hosts the attribution banner.
 */
public abstract class GeoView extends ViewGroup {

  public GeoViewImpl mGeoViewImpl;
  private final AtomicBoolean mHasValidSize = new AtomicBoolean(false);
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * This constructor does not create mGeoViewImpl; every method below that delegates to it
   * requires it to be set.
   */
  public GeoView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    if (isInEditMode()) {
      // Only set implementation objects to null if the layout editor is being used, these objects can't be created
      // in the layout editor and this can cause the layout editor to crash
      mGeoViewImpl = null;
    }
  }

  /**
   * Inflates the attribution banner layout and updates the attribution TextView.
   *
   * @param context Reference to the context
   */
  public void inflateAttributionBanner(Context context) {
    ArgumentChecks.checkNotNull(context, "context");
    LayoutInflater inflater = LayoutInflater.from(context);

    // With attachToRoot true, inflate returns this GeoView rather than the inflated layout, so the
    // lookups below search the whole view.
    View attributionLayoutContainer = inflater
        .inflate(R.layout.arcgisruntime_mapview_esribanner_layout, this, true);
    // update logo text
    TextView logoTextView = attributionLayoutContainer.findViewById(R.id.mapview_esribanner_logotext);
    // LinkMovementMethod makes links in the logo text respond to taps.
    logoTextView.setMovementMethod(LinkMovementMethod.getInstance());
    logoTextView.setText(getResources().getText(R.string.arcgisruntime_mapview_logo_string));

    // update attribution text
    TextView attributionTextView = attributionLayoutContainer.findViewById(R.id.mapview_esribanner_attribution_text);
    // configure the TextView
    attributionTextView.setEllipsize(TextUtils.TruncateAt.END);
    attributionTextView.setSingleLine(true);
    // set click listener
    attributionTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TextView attrTextView = findViewById(R.id.mapview_esribanner_container).
            findViewById(R.id.mapview_esribanner_attribution_text);
        // Toggles: a single visible line expands to multiple lines, anything else collapses back
        // to one line.
        attrTextView.setSingleLine(attrTextView.getLineCount() != 1);
      }
    });

    // set the attribution text changed listener
    this.addAttributionTextChangedListener(new AttributionTextChangedListener() {
      @Override
      public void attributionTextChanged(AttributionTextChangedEvent attributionTextChangedEvent) {
        TextView attrTextView = findViewById(R.id.mapview_esribanner_container).
            findViewById(R.id.mapview_esribanner_attribution_text);
        attrTextView.setText(attributionTextChangedEvent.getAttributionText());
      }
    });
  }

  /**
   * Returns the {@link LayerViewState} of the given {@link Layer}.
   *
   * @param layer to check {@link LayerViewState} for
   * @return a {@link LayerViewState} object
   */
  public LayerViewState getViewStateForLayer(Layer layer) {
    ArgumentChecks.checkNotNull(layer, "layer");
    return mGeoViewImpl.getViewStateForLayer(layer);
  }
  
  /**
   * Exports an image of this GeoView.
   *
   * @return a {@link ListenableFuture} object containing a Bitmap of the content of this GeoView
   */
  public ListenableFuture<Bitmap> exportImageAsync() {
    CoreTask task = mGeoViewImpl.exportImage();
    return new CoreResultFuture<Bitmap>(task) {
      @Override
      public Bitmap convertResult(CoreElement element) {
        CoreImage image = element.getImage();
        // The native image is disposed whether or not conversion succeeds.
        try {
          return ImageConverter.toBitmap(image, ImageConverter.PixelFormat.RGBA);
        } finally {
          image.dispose();
        }
      }
    };
  }

  /**
   * Adds a listener to receive notifications when attribution text is changed.
   *
   * @param listener Listener
   */
  public void addAttributionTextChangedListener(AttributionTextChangedListener listener) {
    mGeoViewImpl.addAttributionTextChangedListener(listener);
  }

  /**
   * Adds a listener to receive notifications when attribution view layout is changed.
   *
   * @param layoutChangeListener Listener
   */
  public void addAttributionViewLayoutChangeListener(View.OnLayoutChangeListener layoutChangeListener) {
    setAttributionLayoutListener(layoutChangeListener, true);
  }

  /**
   * Adds a listener to receive notifications when the draw status changes.
   *
   * @param listener DrawStatusChangedListener
   */
  public void addDrawStatusChangedListener(DrawStatusChangedListener listener) {
    mGeoViewImpl.addDrawStatusChangedListener(listener);
  }
  
  /**
   * Adds a listener to receive notifications when the {@link LayerViewState} for a Layer changes.
   */
  public void addLayerViewStateChangedListener(final LayerViewStateChangedListener listener) {
    mGeoViewImpl.addLayerViewStateChangedListener(listener);
  }
  
  /**
   * Adds a listener to receive notifications when the navigation state changes.
   */
  public void addNavigationChangedListener(NavigationChangedListener listener) {
    mGeoViewImpl.addNavigationChangedListener(listener);
  }

  /**
   * Adds a listener to receive notifications when the spatial reference changes.
   *
   * @param listener SpatialReferenceChangedListener
   */
  public void addSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
    mGeoViewImpl.addSpatialReferenceChangedListener(listener);
  }

  /**
   * Adds a listener to receive notifications when the time extent changes.
   *
   * @param listener TimeExtentChangedListener
   */
  public void addTimeExtentChangedListener(TimeExtentChangedListener listener) {
    mGeoViewImpl.addTimeExtentChangedListener(listener);
  }
  
  /**
   * Adds a listener to receive notification when the geoview's viewpoint changes.
   */
  public void addViewpointChangedListener(ViewpointChangedListener listener) {
    mGeoViewImpl.addViewpointChangedListener(listener);
  }

  /**
   * Collapses the attribution view so that it shows only one line of text.
   */
  public void collapseAttributionBar() {
    TextView tv = findViewById(R.id.mapview_esribanner_attribution_text);
    // No-op when the banner has not been inflated.
    if (tv != null) {
      tv.setSingleLine(true);
    }
  }

  /**
   * Creates the core view for this GeoView.
   *
   * @param context application context
   * @return the corresponding core view
   */
  public abstract CoreGeoView createCoreView(Context context);

  /**
   * Disposes this view. Call it when the view is no longer needed.
   */
  public abstract void dispose();
  
  @Override
  public void finalize() throws Throwable {
    try {
      // Runs dispose at collection even if it was already called explicitly, so dispose runs a
      // second time in that case.
      this.dispose();
    } catch (Exception e) {
      // Unfortunately it is not reasonable to do anything with any errors thrown in finalizer.
      // However, we can't allow the exception to be propagated onwards.
      System.err.println("Error - exception thrown in finalizer of GeoView.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the shown attribution content.
   *
   * @return current attribution
   */
  public String getAttributionText() {
    return mGeoViewImpl.getAttributionText();
  }

  /**
   * Returns the current Viewpoint with a specified Viewpoint type.
   */
  public Viewpoint getCurrentViewpoint(Viewpoint.Type type) {
    return mGeoViewImpl.getCurrentViewpoint(type);
  }
  
  /**
   * Returns the draw status of the view.
   *
   * @return the current draw status
   */
  public DrawStatus getDrawStatus() {
    return mGeoViewImpl.getDrawStatus();
  }
  
  /**
   * Returns a list of {@link GraphicsOverlay graphics overlays} associated with this GeoView.
   *
   * @return the list of graphics overlays
   */
  public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
    return mGeoViewImpl.getGraphicsOverlays();
  }
  
  /**
   * Returns the ViewLabelProperties of the GeoView.
   */
  public ViewLabelProperties getLabeling() {
    return mGeoViewImpl.getLabeling();
  }
  
  /**
   * Measures the children: the drawing surface takes the whole view, the attribution banner its
   * own height.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
  }

  /**
   * Lays the drawing surface over the whole view, the attribution banner along its bottom, and
   * other children (a callout, which then moves itself) at the top left in their measured size.
   */
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int width = right - left;
    int height = bottom - top;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof TextureView) {
        child.layout(0, 0, width, height);
      } else if (child.getId() == R.id.mapview_esribanner_layout) {
        child.layout(0, height - child.getMeasuredHeight(), width, height);
      } else {
        child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
      }
    }
  }

  /**
   * Returns the LayerViewState flags for a Layer.
   *
   * @param layer The Layer
   * @return The LayerViewState flags for the Layer
   * @deprecated Use {@link #getViewStateForLayer(Layer)} instead.
   */
  @Deprecated
  public EnumSet<LayerViewStatus> getLayerViewState(Layer layer) {
    return mGeoViewImpl.getLayerViewState(layer);
  }
  
  /**
   * Returns the selection properties of the GeoView.
   */
  public SelectionProperties getSelectionProperties() {
    return mGeoViewImpl.getSelectionProperties();
  }

  /**
   * Returns the SpatialReference of the view.
   *
   * @return the SpatialReference object
   */
  public abstract SpatialReference getSpatialReference();

  /**
   * Returns the TimeExtent of the GeoView.
   */
  public TimeExtent getTimeExtent() {
    return mGeoViewImpl.getTimeExtent();
  }

  /**
   * Manages interaction options for the GeoView.
   */
  public static abstract class InteractionOptions {

    /**
     * The enabled and flick flags live only in this object; the zoom factor is read from and
     * written to the view's implementation.
     */
    private final GeoView mGeoView;
    private boolean mIsEnabled = true;
    private boolean mIsFlickEnabled = true;

    /**
     * Constructs an InteractionOptions object.
     */
    public InteractionOptions(GeoView geoView) {
      ArgumentChecks.checkNotNull(geoView, "geoView");
      mGeoView = geoView;
    }

    /**
     * Returns the factor that zooming will change by.
     *
     * @return The zoom factor
     */
    public double getZoomFactor() {
      return mGeoView.mGeoViewImpl.getZoomFactor();
    }

    /**
     * Returns whether user view interactions are enabled.
     *
     * @return A flag indicating that interactions are enabled
     */
    public boolean isEnabled() {
      return mIsEnabled;
    }

    /**
     * Returns whether flick gesture is enabled.
     *
     * @return A flag indicating that flick gesture is enabled
     */
    public boolean isFlickEnabled() {
      return mIsFlickEnabled;
    }

    /**
     * Sets whether user view interactions are enabled.
     *
     * @param isEnabled A flag to indicate that interactions are enabled
     */
    public void setEnabled(boolean isEnabled) {
      mIsEnabled = isEnabled;
    }

    /**
     * Sets whether flick gesture is enabled.
     *
     * @param isFlickEnabled A flag to indicate that flick gesture is enabled
     */
    public void setFlickEnabled(boolean isFlickEnabled) {
      mIsFlickEnabled = isFlickEnabled;
    }

    /**
     * Sets the factor that zooming will change by.
     *
     * @param factor The zoom factor
     */
    public void setZoomFactor(double factor) {
      mGeoView.mGeoViewImpl.setZoomFactor(factor);
    }
  }

  /**
   * Returns an identify result at the screen coordinates.
   *
   * @param graphicsOverlay to identify
   * @param screenPoint     screen coordinates
   * @param tolerance       tolerance around the screen point
   * @param returnPopups    whether to return popups only
   * @return A ListenableFuture object that contains an IdentifyGraphicsOverlayResult object after the task has
   * completed execution
   */
  public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay graphicsOverlay,
                                                                                      android.graphics.Point screenPoint,
                                                                                      double tolerance,
                                                                                      boolean returnPopups) {
    // Only the screen point is checked here. It is passed as {x, y} in pixels, e.g. Point(120, 45)
    // becomes {120.0, 45.0}.
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyGraphicsOverlay(graphicsOverlay, new double[]{screenPoint.x, screenPoint.y}, tolerance,
                                                returnPopups);
  }

  /**
   * Returns an identify result at the screen coordinates.
   *
   * @param graphicsOverlay to identify
   * @param screenPoint     screen coordinates
   * @param tolerance       tolerance around the screen point
   * @param returnPopups    whether to return popups only
   * @param maxResults      maximum elements in the results list
   * @return A ListenableFuture object that contains an IdentifyGraphicsOverlayResult object after the task has
   * completed execution
   */
  public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay graphicsOverlay,
                                                                                      android.graphics.Point screenPoint,
                                                                                      double tolerance,
                                                                                      boolean returnPopups,
                                                                                      int maxResults) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyGraphicsOverlay(graphicsOverlay, new double[]{screenPoint.x, screenPoint.y}, tolerance,
                                                returnPopups, maxResults);
  }

  /**
   * Returns a list of identify results at a screen coordinate.
   *
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @return A ListenableFuture object that contains List of IdentifyGraphicsOverlayResult objects after the task has
   * completed execution
   */
  public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
      android.graphics.Point screenPoint, double tolerance, boolean returnPopups) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyGraphicsOverlays(new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups);
  }

  /**
   * Returns a list of identify results at a screen coordinate.
   *
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @param maxResults   maximum elements in the result list
   * @return A ListenableFuture object that contains List of IdentifyGraphicsOverlayResult objects after the task has
   * completed execution
   */
  public ListenableFuture<List<IdentifyGraphicsOverlayResult>> identifyGraphicsOverlaysAsync(
      android.graphics.Point screenPoint, double tolerance, boolean returnPopups, int maxResults) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyGraphicsOverlays(new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups,
                                                 maxResults);
  }

  /**
   * Returns an identify result at the screen coordinates.
   *
   * @param layer        to identify
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @return A ListenableFuture object that contains an IdentifyLayerResult object after the task has completed
   * execution
   */
  public ListenableFuture<IdentifyLayerResult> identifyLayerAsync(Layer layer, android.graphics.Point screenPoint,
                                                                                   double tolerance,
                                                                                   boolean returnPopups) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyLayer(layer, new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups);
  }

  /**
   * Returns an identify result at the screen coordinates.
   *
   * @param layer        to identify
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @param maxResults   maximum elements in the result list
   * @return A ListenableFuture object that contains an IdentifyLayerResult object after the task has completed
   * execution
   */
  public ListenableFuture<IdentifyLayerResult> identifyLayerAsync(Layer layer, android.graphics.Point screenPoint,
                                                                                   double tolerance, boolean returnPopups,
                                                                                   int maxResults) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyLayer(layer, new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups,
                                      maxResults);
  }

  /**
   * Returns a list of identify results at a screen coordinate.
   *
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @return A ListenableFuture object that contains List of IdentifyLayerResult objects after the task has
   * completed execution
   */
  public ListenableFuture<List<IdentifyLayerResult>> identifyLayersAsync(android.graphics.Point screenPoint,
                                                                         double tolerance, boolean returnPopups) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyLayers(new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups);
  }

  /**
   * Returns a list of identify results at a screen coordinate.
   *
   * @param screenPoint  screen coordinates
   * @param tolerance    tolerance around the screen point
   * @param returnPopups whether to return popups only
   * @param maxResults   maximum elements in the result list
   * @return A ListenableFuture object that contains List of IdentifyLayerResult objects after the task has
   * completed execution
   */
  public ListenableFuture<List<IdentifyLayerResult>> identifyLayersAsync(android.graphics.Point screenPoint,
                                                                         double tolerance, boolean returnPopups,
                                                                         int maxResults) {
    ArgumentChecks.checkNotNull(screenPoint, "screenPoint");
    return mGeoViewImpl.identifyLayers(new double[]{screenPoint.x, screenPoint.y}, tolerance, returnPopups,
                                       maxResults);
  }

  /**
   * Returns a flag indicating whether the attribution is visible.
   *
   * @return True if the attribution is visible, otherwise False
   */
  public boolean isAttributionTextVisible() {
    return mGeoViewImpl.isAttributionTextVisible();
  }

  /**
   * Returns whether the view is currently navigating.
   *
   * @return A flag indicating whether the view is running navigation
   */
  public boolean isNavigating() {
    return mGeoViewImpl.isNavigating();
  }

  /**
   * Returns whether wrap around is enabled for the GeoView.
   *
   * @return True if wrap around is enabled, otherwise False
   */
  public boolean isWrapAroundEnabled() {
    return mGeoViewImpl.isWrapAroundEnabled();
  }

  /**
   * Pauses the view.
   */
  public abstract void pause();

  /**
   * Removes a listener from receiving notifications when attribution text is changed.
   *
   * @param listener Listener
   * @return True if the listener was removed, false otherwise
   */
  public boolean removeAttributionTextChangedListener(AttributionTextChangedListener listener) {
    return mGeoViewImpl.removeAttributionTextChangedListener(listener);
  }

  /**
   * Removes a listener from receiving notifications when attribution view layout is changed.
   *
   * @param layoutChangeListener to remove
   */
  public void removeAttributionViewLayoutChangeListener(View.OnLayoutChangeListener layoutChangeListener) {
    setAttributionLayoutListener(layoutChangeListener, false);
  }

  /**
   * Removes a listener from receiving notifications when the draw status changes.
   *
   * @param listener DrawStatusChangedListener
   * @return True if the listener was removed, false otherwise
   */
  public boolean removeDrawStatusChangedListener(DrawStatusChangedListener listener) {
    return mGeoViewImpl.removeDrawStatusChangedListener(listener);
  }
  
  /**
   * Removes the listener from receiving notifications when the {@link LayerViewState} for a Layer changes.
   */
  public boolean removeLayerViewStateChangedListener(LayerViewStateChangedListener listener) {
    return mGeoViewImpl.removeLayerViewStateChangedListener(listener);
  }

  /**
   * Removes a listener from receiving notifications when the navigation state changes.
   *
   * @param listener NavigationChangedListener
   * @return True if the listener is removed, otherwise False
   */
  public boolean removeNavigationChangedListener(NavigationChangedListener listener) {
    return mGeoViewImpl.removeNavigationChangedListener(listener);
  }

  /**
   * Removes a listener from receiving notifications when the spatial reference changes.
   *
   * @param listener SpatialReferenceChangedListener
   * @return True if the listener was removed, false otherwise
   */
  public boolean removeSpatialReferenceChangedListener(SpatialReferenceChangedListener listener) {
    return mGeoViewImpl.removeSpatialReferenceChangedListener(listener);
  }

  /**
   * Removes a listener from receiving notifications when the time extent changes.
   *
   * @param listener TimeExtentChangedListener
   * @return Flag describing whether the listener has been successfully removed or not
   */
  public boolean removeTimeExtentChangedListener(TimeExtentChangedListener listener) {
    return mGeoViewImpl.removeTimeExtentChangedListener(listener);
  }

  /**
   * Removes a listener from receiving notification when the GeoView's viewpoint changes.
   */
  public boolean removeViewpointChangedListener(ViewpointChangedListener listener) {
    return mGeoViewImpl.removeViewpointChangedListener(listener);
  }

  /**
   * Resumes the view after {@link #pause()} has been called.
   */
  public abstract void resume();

  /**
   * Makes the attribution visible or invisible.
   *
   * @param visible set to true to make Attribution visible; set to false to make the Attribution not visible
   */
  public void setAttributionTextVisible(boolean visible) {
    // The implementation is updated even when no banner has been inflated; only after that does
    // the method return early.
    mGeoViewImpl.setAttributionTextVisible(visible);

    View attributionLayoutContainer = findViewById(R.id.mapview_esribanner_layout);
    if (attributionLayoutContainer == null) {
      return;
    }
    if (visible) {
      if (attributionLayoutContainer.getVisibility() != View.VISIBLE) {
        attributionLayoutContainer.setVisibility(View.VISIBLE);
      }
    } else {
      // INVISIBLE rather than GONE, so the banner keeps its layout space. The checks skip setting
      // a visibility that is already in place.
      if (attributionLayoutContainer.getVisibility() != View.INVISIBLE) {
        attributionLayoutContainer.setVisibility(View.INVISIBLE);
      }
    }
    // collapse the attribution bar
    TextView attributionTextView = attributionLayoutContainer
        .findViewById(R.id.mapview_esribanner_attribution_text);
    // Whether shown or hidden, the attribution returns to one line.
    if (attributionTextView != null) {
      attributionTextView.setSingleLine(true);
    }
  }

  /**
   * Asynchronously sets a bookmark on the GeoView.
   *
   * @param bookmark the bookmark to be set as the current viewpoint
   * @return a boolean indicating the result of the set bookmark operation
   */
  public ListenableFuture<Boolean> setBookmarkAsync(Bookmark bookmark) {
    return mGeoViewImpl.setBookmark(bookmark);
  }

  /**
   * Sets ViewLabelProperties of the GeoView.
   *
   * @param viewLabelProperties the ViewLabelProperties to set
   */
  public void setLabeling(ViewLabelProperties viewLabelProperties) {
    mGeoViewImpl.setLabeling(viewLabelProperties);
  }

  /**
   * Sets TimeExtent of the GeoView.
   *
   * @param timeExtent to set
   */
  public void setTimeExtent(TimeExtent timeExtent) {
    mGeoViewImpl.setTimeExtent(timeExtent);
  }

  /**
   * Sets the current visible Viewpoint.
   *
   * @param viewpoint a Viewpoint
   */
  public void setViewpoint(Viewpoint viewpoint) {
    mGeoViewImpl.setViewpoint(viewpoint);
  }

  /**
   * Asynchronously sets the current visible Viewpoint.
   */
  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
    return mGeoViewImpl.setViewpointAsync(viewpoint);
  }

  /**
   * Asynchronously sets the viewpoint on the view with an animation duration.
   *
   * @param viewpoint the viewpoint
   * @param duration  the duration
   */
  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float duration) {
    return mGeoViewImpl.setViewpointAsync(viewpoint, duration);
  }

  /**
   * A thread that renders the view into a TextureView's surface with its own EGL context.
   */
  public static final class RenderingThread extends Thread implements TextureView.SurfaceTextureListener,
                                                                      Choreographer.FrameCallback {

    private final GeoView mGeoView;
    /**
     * volatile because it is written by the rendering thread in run() and read by callers on other
     * threads that post to it.
     */
    private volatile Handler mHandler;
    private CoreDevice mCoreDevice;
    private SurfaceTexture mSurfaceTexture;

    private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mEglContext;
    private EGLSurface mEglSurface;

    /**
     * Released once run() has a looper and a handler; waitUntilReady blocks on it.
     */
    private final CountDownLatch mWaitUntilReadyLatch = new CountDownLatch(1);
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private final AtomicBoolean mInitialised = new AtomicBoolean(false);
    private final AtomicBoolean mIsPausedByUser = new AtomicBoolean(false);
    private final AtomicBoolean mIsPulsing = new AtomicBoolean(false);

    private EGLConfig[] mConfigs = new EGLConfig[1];

    /**
     * The thread must be started, and waitUntilReady must have returned, before any method that
     * posts to mHandler is called.
     */
    public RenderingThread(GeoView geoView) {
      mGeoView = geoView;
      setName("Rendering thread");
    }

    /**
     * Pulsing needs all of: continuous rendering (not a SceneView with manual rendering enabled),
     * not disposed, a started pulse and no user pause.
     */
    private boolean shouldPulse() {
      return !usesManualRendering() && !mDisposed.get() && mIsPulsing.get() && !mIsPausedByUser.get();
    }

    private void initSurface(SurfaceTexture surfaceTexture, int width, int height) {
      String glESSuffix;

      // Starts with an ES2 context; it is replaced by an ES3 one below if the driver reports ES 3.
      int[] contextAttrs = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE };
      int[] surfaceAttrs = { EGL14.EGL_NONE };

      // Only the first surface gets the full EGL setup. Later surfaces reuse the display, config,
      // context and CoreDevice and only get a new window surface.
      if (!mInitialised.getAndSet(true)) {
        Log.i("TextureView", "full init");

        mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL14.EGL_NO_DISPLAY) {
          throw new IllegalStateException("unable to get EGL14 display");
        }
        int[] major_minor = new int[2];
        // eglInitialize writes the major version into index 0 and the minor into index 1 of the
        // same array. On failure the display is reset so teardown in run() skips the EGL calls.
        if (!EGL14.eglInitialize(mEglDisplay, major_minor, 0, major_minor, 1)) {
          mEglDisplay = EGL14.EGL_NO_DISPLAY;
          throw new IllegalStateException("unable to initialize EGL14");
        }

        // Requests 8 bits per RGBA channel, a 24-bit depth buffer and an 8-bit stencil buffer on
        // an ES2-renderable config. mConfigs holds one entry, so only the first match is kept.
        int[] configAttrs = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_DEPTH_SIZE, 24,
            EGL14.EGL_STENCIL_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE };

        int[] numConfig = new int[1];
        if (!EGL14.eglChooseConfig(mEglDisplay, configAttrs, 0, mConfigs, 0, mConfigs.length, numConfig, 0)) {
          Log.i("TextureView", "eglChooseConfig failed to return a config");
          throw new IllegalStateException("eglChooseConfig failed to return a config");
        }

        mEglContext = EGL14.eglCreateContext(mEglDisplay, mConfigs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
        if (mEglContext == EGL14.EGL_NO_CONTEXT) {
          Log.i("TextureView", "eglCreateContext failed for OpenGLES version 2");
          throw new IllegalStateException("Unable to create context");
        }

        // test if we're actually capped to openGl ES2. If not, repeat context creation.
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mConfigs[0], surfaceTexture, surfaceAttrs, 0);
        // GL_VERSION can only be queried with a current context, so the new surface and context
        // are bound just long enough to read it.
        EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        String version = GLES20.glGetString(GLES20.GL_VERSION);
        Log.i("TextureView", "Detected version: " + version);

        // Unbound before the context may be destroyed below. The window surface is kept and used
        // with whichever context ends up in mEglContext, since both were created from mConfigs[0].
        EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        // For example "OpenGL ES 3.2" gives suffix "3"; any other string, including "OpenGL ES
        // 2.0", keeps the ES2 context and suffix "2".
        if (version.startsWith("OpenGL ES 3")) {
          // ok, we're not ES2, so recreate context with ES3
          EGL14.eglDestroyContext(mEglDisplay, mEglContext);

          contextAttrs = new int[]{ EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE };
          mEglContext = EGL14.eglCreateContext(mEglDisplay, mConfigs[0], EGL14.EGL_NO_CONTEXT, contextAttrs, 0);
          if (mEglContext == EGL14.EGL_NO_CONTEXT) {
            Log.i("TextureView", "eglCreateContext failed for OpenGLES version 3");
            throw new IllegalStateException("Unable to create context");
          }
          glESSuffix = "3";
        } else {
          glESSuffix = "2";
        }
        Log.i("TextureView", "eglCreateContext succeeded for OpenGLES version " + glESSuffix);

        // Must run before CoreDevice.create() so the device uses the matching library:
        // "libGLESv3.so" when an ES3 context was created, otherwise "libGLESv2.so".
        CoreArcGISRuntimeEnvironment.setOpenGLESLibrary("libGLESv" + glESSuffix + ".so");
        CoreArcGISRuntimeEnvironment.setEGLLibrary("libEGL.so");
        mCoreDevice = CoreDevice.create();
      } else {
        EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mConfigs[0], surfaceTexture, surfaceAttrs, 0);
      }

      // Order matters: the view gets its size before it is told the surface exists, and rendering
      // resumes with the device before any pulse is scheduled.
      mGeoView.mGeoViewImpl.setSize(width, height);
      mGeoView.mGeoViewImpl.onSurfaceAvailable();
      mGeoView.mGeoViewImpl.resumeRendering(mCoreDevice);
      Log.i("TextureView", "onSurfaceTextureAvailable done");

      // While the user has paused, no pulse is started here; resume() starts it later if the
      // TextureView has a surface then.
      if (!mIsPausedByUser.get()) {
        scheduleStartPulse();
      }
    }

    private static void quitLooper() {
      Looper.myLooper().quitSafely();
    }

    private void drawFrame() {
      draw();
    }

    private void pulse() {
      mGeoView.mGeoViewImpl.pulse();
    }

    private void startPulse() {
      // Re-checked on the rendering thread, because a stop, pause or dispose may have happened
      // between posting and running.
      if (shouldPulse()) {
        Log.i("TextureView", "Starting pulse");
        Choreographer.getInstance().postFrameCallback(this);
      }
    }

    private void stopPulse() {
      Log.i("TextureView", "Stopping pulse");
      Choreographer.getInstance().removeFrameCallback(this);
    }

    private void scheduleStartPulse() {
      // compareAndSet means only a real transition posts a task, so repeated calls do not queue
      // duplicate frame callbacks. The callback is registered on the rendering thread's
      // Choreographer.
      if (mIsPulsing.compareAndSet(false, true)) {
        mHandler.post(() -> startPulse());
      }
    }

    private void scheduleStopPulse() {
      if (mIsPulsing.compareAndSet(true, false)) {
        mHandler.post(() -> stopPulse());
      }
    }

    // Entry points of the posted render-thread tasks (RenderingThreadRunnable and
    // RenderingThreadAltRunnable): draw, stop and start the pulse, and end the loop.
    static void processRender(RenderingThread thread) { thread.drawFrame(); }
    static void processPause(RenderingThread thread) { thread.stopPulse(); }
    static void processResume(RenderingThread thread) { thread.startPulse(); }
    static void processDispose(RenderingThread thread) { quitLooper(); }

    public void pause() {
      // Repeated pauses are no-ops. Before the first surface is initialised there is no device, so
      // only the flag and the pulse state change.
      if (mIsPausedByUser.compareAndSet(false, true)) {
        Log.i("TextureView", "Paused by user");
        if (mCoreDevice != null) {
          mGeoView.mGeoViewImpl.pauseRendering(mCoreDevice);
        }

        scheduleStopPulse();
      }
    }

    public void resume(TextureView view) {
      // Only undoes a previous pause. If the TextureView has no surface yet, the pulse is left to
      // initSurface, which starts it when the surface arrives.
      if (mIsPausedByUser.compareAndSet(true, false)) {
        Log.i("TextureView", "Resumed by user. Texture view available: " + view.isAvailable());
        if (mCoreDevice != null) {
          mGeoView.mGeoViewImpl.resumeRendering(mCoreDevice);
        }

        if (view.isAvailable()) {
          scheduleStartPulse();
        }
      }
    }

    public void draw() {
      // Must run on the rendering thread. The context is bound on every frame because initSurface
      // leaves nothing current after its version check.
      EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
      mGeoView.mGeoViewImpl.drawFrame(mCoreDevice);
      EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
    }

    public void dispose() {
      Log.i("TextureView", "dispose");
      // compareAndSet makes dispose idempotent; a second call only logs.
      if (mDisposed.compareAndSet(false, true)) {
        scheduleStopPulse();
        // quitSafely lets messages already queued, such as the stopPulse posted just above, run
        // before the loop exits; run() then performs the teardown on this thread.
        mHandler.post(RenderingThread::quitLooper);
      }
    }

    @Override
    public void doFrame(long l) {
      // A frame callback fires once, so it re-registers itself each frame while pulsing is wanted;
      // once shouldPulse is false the chain ends without an explicit remove.
      if (shouldPulse()) {
        Choreographer.getInstance().postFrameCallback(this);
        mGeoView.mGeoViewImpl.pulse();
      }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
      Log.i("TextureView", "onSurfaceTextureAvailable");
      // Setup is posted to the rendering thread because an EGL context is bound per thread and
      // every later draw happens there.
      mSurfaceTexture = surfaceTexture;
      mHandler.post(() -> initSurface(surfaceTexture, width, height));
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
      Log.i("TextureView", "onSurfaceTextureDestroyed");
      if (!mDisposed.get()) {
        Log.i("TextureView", "onSurfaceTextureDestroyed without dispose");
        scheduleStopPulse();
      }
      // Returning true tells the TextureView to release the SurfaceTexture itself; this listener
      // does not call release().
      return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
      Log.i("TextureView", "onSurfaceTextureSizeChanged " + width + " " + height);
      // Stop and restart are posted to the same handler, so they run in that order. A zero width
      // or height leaves the pulse stopped and the size unchanged until a valid size arrives.
      scheduleStopPulse();
      if (width > 0 && height > 0) {
        mGeoView.mGeoViewImpl.setSize(width, height);
        if (!mIsPausedByUser.get()) {
          scheduleStartPulse();
        }
        // One extra pulse so the new size is drawn without waiting for the next frame callback.
        if (shouldPulse()) {
          mHandler.post(() -> pulse());
        }
      }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Manual rendering path: draws one frame on the rendering thread, and only while the
     * TextureView has a surface.
     */
    public void renderFrame(TextureView view) {
      if (view.isAvailable()) {
        mHandler.post(() -> drawFrame());
      }
    }

    private boolean usesManualRendering() {
      return (mGeoView instanceof SceneView) && ((SceneView) mGeoView).isManualRenderingEnabled();
    }

    /**
     * Body of the rendering thread. The looper is prepared here so that the Handler, and every
     * Choreographer call made from tasks posted to it, belong to this thread;
     * Choreographer.getInstance() is per thread and needs a looper. Everything after Looper.loop()
     * returns is teardown, so EGL and native resources are released on the thread that created
     * them.
     */
    @Override
    public void run() {
      Looper.prepare();
      mHandler = new Handler();

      // Counted down only after mHandler is assigned, so a caller returning from waitUntilReady
      // can post to the handler. Before this point mHandler is null.
      mWaitUntilReadyLatch.countDown();
      Looper.loop();

      Log.i("TextureView", "RenderingThread - Disposing started");
      // From here on the handler is gone, so the post calls in this class must not be reached once
      // the thread has finished.
      mHandler = null;
      // Released in dependency order: the view gives up the device, the view is disposed, and only
      // then is the device disposed.
      if (mCoreDevice != null) {
        mGeoView.mGeoViewImpl.releaseDevice(mCoreDevice);
      }
      mGeoView.mGeoViewImpl.dispose();
      if (mCoreDevice != null) {
        mCoreDevice.dispose();
      }

      // Skipped when display setup never ran, or when eglInitialize failed and initSurface reset
      // mEglDisplay. The context is unbound before it is destroyed.
      if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
        EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroyContext(mEglDisplay, mEglContext);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(mEglDisplay);
        EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglSurface = EGL14.EGL_NO_SURFACE;
      }
      mEglDisplay = EGL14.EGL_NO_DISPLAY;
      mEglContext = EGL14.EGL_NO_CONTEXT;
      Log.i("TextureView", "RenderingThread - disposed");

    }

    /**
     * Starts continuous rendering only if the surface already exists; otherwise initSurface starts
     * it.
     */
    public void startChoreographer(TextureView view) {
      if (view.isAvailable()) {
        scheduleStartPulse();
      }
    }

    public void waitUntilReady() {
      try {
        // Waits at most two seconds for run() to create the handler; a timeout or an interrupt is
        // reported as IllegalStateException.
        if (!mWaitUntilReadyLatch.await(2, TimeUnit.SECONDS)) {
          throw new IllegalStateException("Rendering thread failed to initialise");
        }
      } catch (InterruptedException e) {
        throw new IllegalStateException("Rendering thread initialization interrupted", e);
      }
    }
  }

  private void setAttributionLayoutListener(View.OnLayoutChangeListener layoutChangeListener, boolean register) {
    ArgumentChecks.checkNotNull(layoutChangeListener, "layoutChangeListener");
    // The listener is attached to the attribution TextView, so inflateAttributionBanner must have
    // run first; otherwise this lookup returns null.
    TextView attribution = findViewById(R.id.mapview_esribanner_attribution_text);
    if (register) {
      attribution.addOnLayoutChangeListener(layoutChangeListener);
    } else {
      attribution.removeOnLayoutChangeListener(layoutChangeListener);
    }
  }
}
