package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreMapView;
import com.esri.arcgisruntime.internal.jni.DrawMode;
import com.esri.arcgisruntime.internal.jni.StopCallback;
import com.esri.arcgisruntime.internal.mapping.view.MapViewImpl;
import com.esri.arcgisruntime.internal.mapping.view.SymbolImageLoader;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Displays maps and enables user interaction.
 */
public final class MapView extends GeoView {

  private static final int FRAME_RATE_NUMBER_OF_FRAMES = 50;
  private static final int FRAMES_PER_SECOND_CONVERSION_FACTOR = (int) 5e4;

  public final MapViewImpl mViewImpl;
  private final StopCallback mDrawRequestedListener;
  private final RenderingThread mRenderer;
  private final TextureView mTextureView;

  private double mBottomInset = 0.0;

  private CoreMapView mCoreMapView;

  private Callout mCallout;
  private LocationDisplay mLocationDisplay;
  private SketchEditor mSketchEditor;
  private InteractionOptions mInteractionOptions;
  private View.OnTouchListener mOnTouchListener;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private int mMagnifierWidth;

  /**
   * Constructs a MapView with a Context.
   */
  public MapView(Context context) {
    this(context, null);
  }

  /**
   * Constructs a MapView with a Context and an optional attribute set.
   */
  public MapView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // In the layout editor no core view, renderer or texture view is created: these final fields
    // stay null, and so do the touch listener and interaction options.
    if (isInEditMode()) {
      mViewImpl = null;
      mDrawRequestedListener = null;
      mTextureView = null;
      mRenderer = null;
    } else {
      final CoreMapView coreMapView = createCoreView(context);
      mViewImpl = new MapViewImpl(this, coreMapView);
      // The same object is stored in the inherited mGeoViewImpl, so base class code and this class
      // share one core view.
      mGeoViewImpl = mViewImpl;
      mTextureView = new TextureView(context);

      // The render thread is started and awaited before it becomes the surface texture listener,
      // so surface callbacks only ever reach a renderer that has finished creating.
      mRenderer = new RenderingThread(this);
      mRenderer.start();
      // Blocks the constructing thread until the render thread reports ready.
      mRenderer.waitUntilReady(); // wait for creation to complete
      mTextureView.setSurfaceTextureListener(mRenderer);

      addView(mTextureView);

      // Draw requests from the core come here and end in mRenderer.draw through drawFrame.
      mDrawRequestedListener = new GeoViewCallback();
      mViewImpl.setDrawRequestedListener(mDrawRequestedListener);

      // Intercept all of the touch events and send them to another handler.
      mOnTouchListener = new DefaultMapViewOnTouchListener(context, this);

      // initialize magnifier, interaction options
      initMagnifier(context);
      mInteractionOptions = new InteractionOptions(this);

      // inflate the attribution layout
      inflateAttributionBanner(context);

      // update the bottom inset whenever the attribution layout changes
      addAttributionViewLayoutChangeListener(
          (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onAttributionLayoutChanged(this, v,
              left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }
  }

  @Override
  public CoreMapView createCoreView(Context context) {

    // get information about the screens pixel density
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // density is the logical scale factor, dpi / 160, e.g. 3.0 on a 480 dpi screen.
    float densityDpi = metrics.density;

    // create core view using a zero width/height as initial size, density and UserDefined draw mode
    mCoreMapView = new CoreMapView(0, 0, densityDpi,  DrawMode.USERDEFINED);
    return mCoreMapView;
  }

  @Override
  public SpatialReference getSpatialReference() {
    return mViewImpl.getSpatialReference();
  }

  @Override
  public void dispose() {
    // compareAndSet lets only the first call run the teardown, even when dispose is called
    // repeatedly or from several threads. The map is cleared while the renderer is still alive,
    // then the renderer is disposed.
    if (mDisposed.compareAndSet(false, true)) {
      setMap(null);
      mRenderer.dispose();
    }
  }

  private void drawFrame() {
    mRenderer.draw();
  }

  /**
   * Draws a frame of the map view when its core asks for one.
   */
  public static void handleStop(MapView mapView) {
    drawFrameFor(mapView);
  }

  /**
   * This does not set mDisposed, so a later dispose still clears the map and stops the renderer.
   */
  public void destroy() {
    mViewImpl.destroy();
  }

  /**
   * Hides the magnifier that applyTransform showed.
   */
  public void hideMagnifier() {
    mViewImpl.hideMagnifier();
  }

  /**
   * Shows the magnifier at the given screen position if magnifying is currently allowed.
   *
   * @return true if the magnifier was shown
   */
  public boolean applyTransform(double[] screenPos, boolean blockWhileRendering) {
    // When magnifying is not allowed, the magnifier is left alone and false is returned.
    // blockWhileRendering true uses showMagnifierAt, false uses showMagnifierWithOffsetAt.
    boolean magnifierStarted = canMagnify();
    if (magnifierStarted) {
      if (blockWhileRendering) {
        mViewImpl.showMagnifierAt(screenPos);
      } else {
        mViewImpl.showMagnifierWithOffsetAt(screenPos);
      }
    }
    return magnifierStarted;
  }

  /**
   * Registers the specified listener to receive notifications whenever the map rotation value changes.
   *
   * @param listener a listener registered to receive notifications whenever the map rotation value has changed
   */
  public void addMapRotationChangedListener(MapRotationChangedListener listener) {
    mViewImpl.setRotationChangedListener(listener);
  }

  /**
   * Registers the specified listener to receive notifications whenever the map scale has changed.
   *
   * @param listener a listener registered to receive notifications whenever the map scale has changed
   */
  public void addMapScaleChangedListener(MapScaleChangedListener listener) {
    mViewImpl.setScaleChangedListener(listener);
  }

  /**
   * Returns true if touch interaction results in dragging the magnifier.
   *
   * @deprecated Use {@link InteractionOptions#canMagnifierPanMap()} instead.
   */
  @Deprecated
  public boolean canMagnifierPanMap() {
    return mInteractionOptions.canMagnifierPanMap();
  }

  /**
   * Initialize a default magnifier.
   */
  public void initMagnifier(Context context) {
    BitmapDrawable maskDrawable = SymbolImageLoader
        .loadDrawable(context, R.drawable.arcgisruntime_mapview_magnifier_mask);
    BitmapDrawable magnifierDrawable = SymbolImageLoader
        .loadDrawable(context, R.drawable.arcgisruntime_mapview_magnifier);
    // The reported width is the mask image's width in pixels.
    mMagnifierWidth = maskDrawable.getBitmap().getWidth();

    // When the magnifier drawable does not load, no images reach the core, but the width and the
    // pan flag are still set.
    if (magnifierDrawable != null) {
      CoreImage maskImage = new CoreImage(maskDrawable.getBitmap().getWidth(), maskDrawable.getBitmap().getHeight(),
          bitmapToBytes(maskDrawable.getBitmap()));
      CoreImage magnifierImage = new CoreImage(magnifierDrawable.getBitmap().getWidth(),
          magnifierDrawable.getBitmap().getHeight(), bitmapToBytes(magnifierDrawable.getBitmap()));
      mViewImpl.setMagnifierImages(maskImage, magnifierImage);
    }
    // default value for the new magnifier is false
    mViewImpl.setAllowMagnifierToPanMap(false);
  }

  /**
   * Convert bitmap to bytes.
   */
  private byte[] bitmapToBytes(Bitmap bitmap) {
    // getByteCount is rowBytes * height, e.g. 40000 for a 100 x 100 ARGB_8888 bitmap. The pixels
    // are copied in the bitmap's own config with no conversion.
    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
    bitmap.copyPixelsToBuffer(buffer);
    // allocate gives a heap buffer, so array() is the whole backing array whatever the buffer
    // position is after the copy.
    return buffer.array();
  }

  /**
   * Returns the background grid of this MapView.
   *
   * @return the background grid
   */
  public BackgroundGrid getBackgroundGrid() {
    return mViewImpl.getBackgroundGrid();
  }

  /**
   * Returns the Callout of this MapView, creating it on first use.
   *
   * @return the callout
   */
  public Callout getCallout() {
    // Created on the first call and the same instance returned afterwards.
    if (mCallout == null) {
      mCallout = new Callout(this);
    }
    return mCallout;
  }

  /**
   * Returns the grid of this MapView.
   *
   * @return the grid
   */
  public Grid getGrid() {
    return mViewImpl.getGrid();
  }

  public InteractionOptions getInteractionOptions() {
    return mInteractionOptions;
  }

  /**
   * Returns the corresponding Core API object. For internal use only.
   *
   * @return the corresponding Core API
   */
  public CoreMapView getInternal() {
    return mViewImpl.getInternal();
  }

  /**
   * Gets the object used to set up configuration options for this MapView's labeling engine.
   */
  @Override
  public ViewLabelProperties getLabeling() {
    return super.getLabeling();
  }

  /**
   * Gets the LocationDisplay, an object to change the state and appearance of the MapView's location symbol.
   *
   * @return LocationDisplay of this MapView
   */
  public LocationDisplay getLocationDisplay() {

    // create a new location display
    if (mLocationDisplay == null) {
      // Created on the first call and bound to the core view's location display.
      mLocationDisplay = new LocationDisplay(this.getContext(), mViewImpl.getCoreLocationDisplay());
    }

    return mLocationDisplay;
  }

  public int getMagnifierWidth() {
    return mMagnifierWidth;
  }

  /**
   * Returns the ArcGISMap being displayed in this MapView.
   *
   * @return ArcGISMap being displayed in this MapView
   */
  public ArcGISMap getMap() {
    return mViewImpl.getMap();
  }

  /**
   * Returns the rotation of the map in degrees.
   *
   * @return rotation of the map
   */
  public double getMapRotation() {
    return mViewImpl.getMapRotation();
  }

  /**
   * Returns the current scale of the map.
   *
   * @return map scale
   */
  public double getMapScale() {
    return mViewImpl.getMapScale();
  }

  /**
   * Gets the OnTouchListener object used with the MapView to handle touch events.
   *
   * @return the OnTouchListener
   */
  public View.OnTouchListener getOnTouchListener() {
    return mOnTouchListener;
  }

  /**
   * Returns the current SketchEditor of this MapView.
   *
   * @return current sketch editor
   */
  public SketchEditor getSketchEditor() {
    // Null until setSketchEditor attaches an editor.
    return mSketchEditor;
  }

  /**
   * Returns a measure of map units per DIP (Density Independent Pixel).
   *
   * @return units, specific to the spatial reference of the MapView, per DIP
   */
  public double getUnitsPerDensityIndependentPixel() {
    return mViewImpl.getUnitsPerDensityIndependentPixel();
  }

  /**
   * Gets the bottom inset of the view.
   *
   * @return the bottom view inset (dp)
   * @see #setViewInsets(double, double, double, double)
   */
  public double getViewInsetBottom() {
    // Returns the bottom value the caller passed, not what the core holds, since the core bottom
    // also includes the attribution text height.
    return mBottomInset;
  }

  /**
   * Gets the left inset of the view.
   *
   * @return the left view inset (dp)
   */
  public double getViewInsetLeft() {
    // Left, top and right are read back from the core, unlike the bottom inset.
    return mViewImpl.getViewInsets().getLeft();
  }

  /**
   * Gets the right inset of the view.
   *
   * @return the right view inset (dp)
   */
  public double getViewInsetRight() {
    return mViewImpl.getViewInsets().getRight();
  }

  /**
   * Gets the top inset of the view.
   *
   * @return the top view inset (dp)
   */
  public double getViewInsetTop() {
    return mViewImpl.getViewInsets().getTop();
  }

  /**
   * Returns the area being viewed with the MapView.
   *
   * @return area being viewed with the MapView
   */
  public Polygon getVisibleArea() {
    return mViewImpl.getVisibleArea();
  }

  /**
   * Returns the wrap-around mode of the MapView.
   *
   * @return the wrap-around mode
   */
  public WrapAroundMode getWrapAroundMode() {
    return mViewImpl.getWrapAroundMode();
  }

  /**
   * Returns true if the MapView magnifier is enabled.
   *
   * @deprecated Use {@link InteractionOptions#isMagnifierEnabled()} instead.
   */
  @Deprecated
  public boolean isMagnifierEnabled() {
    return mInteractionOptions.isMagnifierEnabled();
  }

  /**
   * Returns whether the LocationDisplay places the location symbol at its anchor point.
   *
   * @return true if the location display anchor is used
   */
  public boolean isUseLocationDisplayAnchor() {
    return mViewImpl.isUseLocationDisplayAnchor();
  }

  /**
   * Returns whether the current view insets are valid.
   *
   * @return true if the view insets are valid
   */
  public boolean isViewInsetsValid() {
    return mViewImpl.areInsetsValid();
  }

  /**
   * Converts a point from map units to screen coordinates.
   *
   * @param mapPoint point to transform from map to screen coordinates
   * @return translated point in screen coordinates, or null if it could not be converted
   */
  public Point locationToScreen(com.esri.arcgisruntime.geometry.Point mapPoint) {
    ArgumentChecks.checkNotNull(mapPoint, "mapPoint");

    double[] screenPoint = mViewImpl.locationToScreen(mapPoint);
    // Null when the core gives no result or not exactly two values. The int cast truncates toward
    // zero, e.g. 10.7 becomes 10 and -0.5 becomes 0.
    if (screenPoint != null && screenPoint.length == 2) {
      return new Point((int) screenPoint[0], (int) screenPoint[1]);
    } else {
      return null;
    }
  }

  /**
   * Volatile because logFrameRate may set the view on one thread while the runnable reads it on
   * another.
   */
  private volatile TextView mFrameRateLogView;
  private long mFrameRateStartTime = 0L;
  private long mFrameRateStopTime = 0L;
  private long mFrameRateFrameCounter = 0L;
  private volatile long mFramesPerSecond = 0L;

  // shows the current frames per second in the log view, if one is set
  private final Runnable mFrameRateRunnable = new Runnable() {
    @Override
    public void run() {
      if (mFrameRateLogView != null) {
        mFrameRateLogView.setText(Long.toString(mFramesPerSecond));
      }
    }
  };

  /**
   * Sets the {@link TextView} used to log the frame rate and resets the frame counter.
   *
   * @param logView {@link TextView} to use for logging the frame rate, null if logging is not required
   */
  public void logFrameRate(TextView logView) {
    // Setting a new log view also restarts the frame count from zero.
    mFrameRateFrameCounter = 0;
    mFrameRateLogView = logView;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    final int count = getChildCount();

    // Every visible child is placed at the top-left padding corner at its measured size, so the
    // texture view and the attribution banner overlap.
    for (int i = 0; i != count; i++) {
      final View child = getChildAt(i);

      if (child.getVisibility() != GONE) {
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
          childTop + child.getMeasuredHeight());
      }
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
      }
    }

    // The desired size is only the padding, so the parent must give this view its size. Under
    // wrap_content with no padding, resolveSize yields 0 x 0.
    int width = getPaddingLeft() + getPaddingRight();
    int height = getPaddingTop() + getPaddingBottom();

    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Every touch goes to mOnTouchListener. setOnTouchListener below replaces that field and does
    // not register with View's own listener, so events still arrive here.
    return mOnTouchListener.onTouch(this, event);
  }

  @Override
  public void pause() {
    mRenderer.pause();
  }

  /**
   * Unregisters the specified map rotation changed listener.
   *
   * @param listener the listener to remove
   * @return true if the listener was removed
   */
  public boolean removeMapRotationChangedListener(MapRotationChangedListener listener) {
    return mViewImpl.removeRotationChangedListener(listener);
  }

  /**
   * Unregisters the specified map scale changed listener.
   *
   * @param listener the listener to remove
   * @return true if the listener was removed
   */
  public boolean removeMapScaleChangedListener(MapScaleChangedListener listener) {
    return mViewImpl.removeScaleChangedListener(listener);
  }

  @Override
  public void resume() {
    // Resuming hands the texture view back to the renderer.
    mRenderer.resume(mTextureView);
  }

  /**
   * Has no effect.
   *
   * @deprecated This method has no effect.
   */
  @Deprecated
  public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    // no op
  }

  private class GeoViewCallback implements StopCallback {
    @Override
    public void onStop() {
      // draw a frame of this view
      drawFrameFor(MapView.this);
    }
  }

  private static void drawFrameFor(MapView mapView) {
    mapView.drawFrame();
  }

  /**
   * Pan by the specified amount.
   *
   * @param dx amount to be panned along the x direction
   * @param dy amount to be panned along the y direction
   */
  public void drag(double dx, double dy) {
    if (canPan()) {
      // The deltas are passed negated, so a dx of 10 reaches the core as -10.
      mViewImpl.interactionDrag(-dx, -dy);
    }
  }

  /**
   * Pans by the specified velocity with animation.
   *
   * @param vx velocity along the x direction
   * @param vy velocity along the y direction
   */
  public void fling(double vx, double vy) {
    // A fling needs both pan and flick enabled, besides the general checks.
    if (canFling()) {
      mViewImpl.interactionFlingAnimated(vx, vy);
    }
  }

  /**
   * Rotates the map about the anchor point.
   *
   * @param rotation delta to current degree of rotation
   */
  public void rotate(double rotation, double canvasX, double canvasY) {
    if (canRotate()) {
      mViewImpl.interactionRotate(rotation, new double[] { canvasX, canvasY });
    }
  }

  /**
   * Converts a point from screen coordinates to map units.
   *
   * @param screen point in screen coordinates
   * @return translated point in map coordinates
   */
  public com.esri.arcgisruntime.geometry.Point screenToLocation(Point screen) {
    ArgumentChecks.checkNotNull(screen, "screenPoint");

    // The integer screen coordinates are widened to double for the core.
    double[] anchor = { screen.x, screen.y };
    com.esri.arcgisruntime.geometry.Point returnPoint = mViewImpl.screenToLocation(anchor);

    return returnPoint;
  }

  /**
   * Sets a BackgroundGrid against this MapView.
   *
   * @param backgroundGrid background grid for this MapView
   */
  public void setBackgroundGrid(BackgroundGrid backgroundGrid) {
    mViewImpl.setBackgroundGrid(backgroundGrid);
  }

  /**
   * Allows dragging the magnifier to pan the map.
   *
   * @param enableDrag If set to true, dragging the magnifier will also pan the MapView.
   * @deprecated Use {@link InteractionOptions#setCanMagnifierPanMap(boolean)} instead.
   */
  @Deprecated
  public void setCanMagnifierPanMap(boolean enableDrag) {
    mInteractionOptions.setCanMagnifierPanMap(enableDrag);
  }

  /**
   * Sets a Grid implementation against this MapView.
   *
   * @param grid Grid for this MapView
   */
  public void setGrid(Grid grid) {
    mViewImpl.setGrid(grid);
  }

  /**
   * Sets the {@link MapView.InteractionOptions} object to customize the MapView interactions. Null restores the
   * default options.
   */
  public void setInteractionOptions(InteractionOptions interactionOptions) {
    // Null installs a fresh options object with every default.
    mInteractionOptions = interactionOptions == null ? new InteractionOptions(this) : interactionOptions;
  }

  /**
   * Sets an indicator as to whether this MapView is being interacted with.
   *
   * @param interacting true if this view is being actively manipulated
   */
  public void setIsInteracting(boolean interacting) {
    mViewImpl.setInteracting(interacting);
  }

  /**
   * Sets the object used to configure the MapView's labeling engine
   */
  @Override
  public void setLabeling(ViewLabelProperties labelingProperties) {
    super.setLabeling(labelingProperties);
  }

  /**
   * Enables or disables the magnifier on the MapView.
   *
   * @param enableMagnifier If set to true enables the magnifier.
   * @deprecated Use {@link InteractionOptions#setMagnifierEnabled(boolean)} instead.
   */
  @Deprecated
  public void setMagnifierEnabled(boolean enableMagnifier) {
    mInteractionOptions.setMagnifierEnabled(enableMagnifier);
  }

  /**
   * Sets the map to be displayed in this MapView.
   *
   * @param arcGISMap a map to be set in this MapView
   */
  public void setMap(ArcGISMap arcGISMap) {
    mViewImpl.setMap(arcGISMap);
  }

  /**
   * Sets a custom OnTouchListener to be used in place of the default implementation of the MapView's OnTouchListener.
   *
   * @param onTouchListener an object implementing the OnTouchListener interface, must not be null
   */
  @Override
  public void setOnTouchListener(View.OnTouchListener onTouchListener) {
    // Null is rejected. A custom listener replaces the default one completely, so the default
    // gestures stop unless the new listener delegates to them.
    ArgumentChecks.checkNotNull(onTouchListener, "onTouchListener");
    mOnTouchListener = onTouchListener;
  }

  /**
   * Sets the SketchEditor of this MapView, stopping and detaching any previous one.
   *
   * @param sketchEditor editor to attach to the MapView, or null
   */
  public void setSketchEditor(SketchEditor sketchEditor) {

    // if a sketch editor exists already, stop it
    if (mSketchEditor != null) {
      // The old editor is stopped and detached before the new one is attached. Passing the current
      // editor again stops it and then reattaches it.
      mSketchEditor.stop();
      mSketchEditor.attach(null, null);
    }

    mSketchEditor = sketchEditor;

    if (sketchEditor != null) {
      sketchEditor.attach(this, mViewImpl);
    }
  }

  /**
   * Sets the insets of the MapView.
   *
   * @param left   the left inset measured in device independent pixels
   * @param top    the top inset measured in device independent pixels
   * @param right  the right inset measured in device independent pixels
   * @param bottom the bottom inset measured in device independent pixels
   */
  public void setViewInsets(double left, double top, double right, double bottom) {

    // save the bottom inset
    mBottomInset = bottom;

    // get the height of the attribution text view
    int attributionTextViewHeight = getHeightOfAttributionTextView();

    // set the view insets on the core map view allowing room for the text view height
    mViewImpl.setViewInsets(left, top, right, bottom + attributionTextViewHeight);

    // pad the attribution banner to match the insets
    updateBannerPadding(left, top, right, bottom);
  }

  /**
   * Sets the viewpoint of the MapView with an animation.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint, float durationSeconds, AnimationCurve curve) {
    return mViewImpl.setViewpointAsync(viewpoint, durationSeconds, curve);
  }

  /**
   * Centers the MapView on the given point.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointCenterAsync(com.esri.arcgisruntime.geometry.Point center) {
    return mViewImpl.setViewpointCenterAsync(center);
  }

  /**
   * Centers the MapView on the given point at the given scale.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointCenterAsync(com.esri.arcgisruntime.geometry.Point center,
      double scale) {
    return mViewImpl.setViewpointCenterAsync(center, scale);
  }

  /**
   * Zooms the MapView to the given geometry.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry boundingGeometry) {
    return mViewImpl.setViewpointGeometryAsync(boundingGeometry);
  }

  /**
   * Zooms the MapView to the given geometry with the given padding.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry boundingGeometry, double padding) {
    return mViewImpl.setViewpointGeometryAsync(boundingGeometry, padding);
  }

  /**
   * Rotates the MapView to the given angle.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointRotationAsync(double angleDegrees) {
    return mViewImpl.setViewpointRotationAsync(angleDegrees);
  }

  /**
   * Zooms the MapView to the given scale.
   *
   * @return a future that tells whether the viewpoint was set
   */
  public ListenableFuture<Boolean> setViewpointScaleAsync(double scale) {
    return mViewImpl.setViewpointScaleAsync(scale);
  }

  /**
   * Sets the wrap-around mode of the MapView.
   *
   * @param wrapAroundMode the wrap-around mode
   */
  public void setWrapAroundMode(WrapAroundMode wrapAroundMode) {
    mViewImpl.setWrapAroundMode(wrapAroundMode);
  }

  /**
   * Zooms in with animation about the given screen point.
   */
  public void zoomInAnimated(double canvasX, double canvasY) {
    // When zooming is not allowed the call is ignored without any signal.
    if (canZoom()) {
      mViewImpl.interactionZoomInAnimated(new double[] { canvasX, canvasY });
    }
  }

  /**
   * Zooms out with animation about the given screen point.
   */
  public void zoomOutAnimated(double canvasX, double canvasY) {
    if (canZoom()) {
      mViewImpl.interactionZoomOutAnimated(new double[] { canvasX, canvasY });
    }
  }

  /**
   * Zooms to the given scale about the given screen point.
   */
  public void zoomToScale(double scale, double canvasX, double canvasY) {
    if (canZoom()) {
      mViewImpl.interactionZoomToScale(scale, new double[] { canvasX, canvasY });
    }
  }

  private int getHeightOfAttributionTextView() {
    // 0 when the attribution text is hidden. Otherwise the pixel height is converted to dp, e.g.
    // 48 px at density 3.0 gives 16.
    int attributionTextViewHeight = 0;
    if (isAttributionTextVisible()) {
      TextView attributionTextView = (TextView) findViewById(R.id.mapview_esribanner_attribution_text);
      attributionTextViewHeight = SymbolImageLoader
          .pxToDp(getContext().getResources().getDisplayMetrics().density, attributionTextView.getHeight());
    }
    return attributionTextViewHeight;
  }

  /**
   * Apply padding to the banner layout to match the view insets.
   */
  private void updateBannerPadding(double left, double top, double right, double bottom) {
    View attributionBanner = this.findViewById(R.id.mapview_esribanner_layout);
    // Padding is applied only when the banner exists and the core reports valid insets. Values go
    // from dp to px, e.g. 8 dp at density 2.0 gives 16 px. The bottom padding uses the caller's
    // bottom, without the text height.
    if (attributionBanner != null && mViewImpl.areInsetsValid()) {
      float densityDpi = SymbolImageLoader.getDisplayMetrics(this.getContext()).density;
      int paddingRight = SymbolImageLoader.dpToPx(densityDpi, right);
      int paddingLeft = SymbolImageLoader.dpToPx(densityDpi, left);
      // top padding is not applied
      int paddingBottom = SymbolImageLoader.dpToPx(densityDpi, bottom);
      attributionBanner.setPadding(paddingLeft, 0, paddingRight, paddingBottom);
    }
  }

  /**
   * Called when the layout of the Attribution View is changed
   */
  public static void onAttributionLayoutChanged(MapView mapView, View view, int left, int top, int right, int bottom,
      int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // Static bridge used by the layout change listener registered in the constructor.
    mapView.layoutAttributionText(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
  }

  /**
   * Updates the bottom map view inset to include the attribution text height when the text fits on a single line.
   */
  private void layoutAttributionText(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
      int oldRight, int oldBottom) {

    TextView attributionTextView = (TextView) findViewById(R.id.mapview_esribanner_attribution_text);
    // Only a single-line attribution text adds its height; when the text wraps, the core bottom
    // inset is left as it was.
    if (attributionTextView != null && attributionTextView.getLineCount() == 1) {
      int textViewHeight = getHeightOfAttributionTextView();
      // Rebuilt from the saved caller value, not the core's current bottom inset, so repeated
      // layout passes never stack: with mBottomInset 10 and a 16 dp text view the core gets 26
      // each time, not 26 then 42.
      double adjustedBottomInset = mBottomInset + textViewHeight;
      mViewImpl.setViewInsets(getViewInsetLeft(), getViewInsetTop(), getViewInsetRight(), adjustedBottomInset);
    }
  }

  /**
   * Returns if the user has permission to pan the map.
   */
  private boolean canPan() {
    // A suspended core view blocks every interaction, whatever the options say.
    return !mViewImpl.isSuspended() && mInteractionOptions.isEnabled() && mInteractionOptions.isPanEnabled();
  }

  /**
   * Returns if the user has permission to fling the map.
   */
  private boolean canFling() {
    // if all interactions enabled user can fling the map
    return !mViewImpl.isSuspended() && mInteractionOptions.isEnabled() && mInteractionOptions.isPanEnabled() &&
        mInteractionOptions.isFlickEnabled();
  }

  /**
   * Returns if the user has permission to zoom the map.
   */
  private boolean canZoom() {
    // if all interactions enabled user can zoom the map
    return !mViewImpl.isSuspended() && mInteractionOptions.isEnabled() && mInteractionOptions.isZoomEnabled();
  }

  /**
   * Returns if the user has permission to rotate the map.
   */
  private boolean canRotate() {
    // if all interactions enabled user can rotate the map
    return !mViewImpl.isSuspended() && mInteractionOptions.isEnabled() && mInteractionOptions.isRotateEnabled();
  }

  /**
   * Returns if the user has permission to magnify the map.
   */
  private boolean canMagnify() {
    // if all interactions enabled user can magnify the map
    return !mDisposed.get() && !mViewImpl.isSuspended() && mInteractionOptions.isEnabled()
        && mInteractionOptions.isMagnifierEnabled();
  }

  /**
   * Interaction options configuration for a MapView, used to enable or disable certain interactions.
   */
  public static final class InteractionOptions extends GeoView.InteractionOptions {

    private final MapView mMapView;
    private boolean mIsPanEnabled = true;
    private boolean mIsRotateEnabled = true;
    private boolean mIsZoomEnabled = true;
    /**
     * The float literal 7.5 widens to exactly 7.5, inside the allowed 0 to 30.
     */
    private double mSnapToNorthThreshold = 7.5f;
    private boolean mIsMagnifierEnabled = false;
    private boolean mCanMagnifierPanMap = false;

    public InteractionOptions(MapView mapView) {
      super(mapView);
      mMapView = mapView;
    }

    /**
     * Returns true if dragging the magnifier can pan the map.
     */
    public boolean canMagnifierPanMap() {
      return mCanMagnifierPanMap;
    }

    /**
     * Gets the threshold in degrees to snap to north. The value is between 0 and 30.
     */
    public double getSnapToNorthThreshold() {
      return mSnapToNorthThreshold;
    }

    /**
     * Gets whether the magnifier is enabled in this MapView.
     * The magnifier is disabled by default.
     */
    public boolean isMagnifierEnabled() {
      return mIsMagnifierEnabled;
    }

    /**
     * Gets whether panning is enabled in this MapView.
     */
    public boolean isPanEnabled() {
      return mIsPanEnabled;
    }

    /**
     * Gets whether the MapView can be rotated using touch interactions.
     */
    public boolean isRotateEnabled() {
      return mIsRotateEnabled;
    }

    /**
     * Gets whether zooming in and out of the map is enabled.
     */
    public boolean isZoomEnabled() {
      return mIsZoomEnabled;
    }

    /**
     * Sets whether the magnifier is draggable and can pan the map. Panning only takes effect while interactions and
     * pan are enabled.
     */
    public void setCanMagnifierPanMap(boolean draggable) {
      mCanMagnifierPanMap = draggable;
      // The core flag is the AND of enabled, pan and draggable, worked out only here. Later
      // changes to pan or the enabled flag do not reach the core until this is called again. With
      // draggable true and pan off, true is stored but the core gets false.
      mMapView.mViewImpl.setAllowMagnifierToPanMap(isEnabled() && mIsPanEnabled && draggable);
    }

    /**
     * Enable or disable the magnifier.
     */
    public void setMagnifierEnabled(boolean enabled) {
      mIsMagnifierEnabled = enabled;
      // The magnifier flag goes to the core at once, while pan, rotate and zoom are only stored
      // and read at each gesture.
      mMapView.mViewImpl.setMagnifierEnabled(enabled);
    }

    /**
     * Enable or disable pan.
     */
    public void setPanEnabled(boolean enabled) {
      // Only stored. canPan and canFling read it on every drag or fling.
      mIsPanEnabled = enabled;
    }
    /**
     * Enable or disable map view rotation.
     */
    public void setRotateEnabled(boolean enabled) {
      mIsRotateEnabled = enabled;
    }

    /**
     * Sets the threshold in degrees to snap to north.
     *
     * @param threshold degrees to snap, must not be NaN and must be between 0 and 30
     */
    public void setSnapToNorthThreshold(double threshold) {
      // NaN is checked on its own first, as NaN compares false against both range bounds.
      ArgumentChecks.checkNotNaN(threshold, "threshold");
      ArgumentChecks.checkRange(threshold, "threshold", 0, 30);
      mSnapToNorthThreshold = threshold;
    }

    /**
     * Enable or disable zoom.
     */
    public void setZoomEnabled(boolean enabled) {
      mIsZoomEnabled = enabled;
    }
  }

  /**
   * Joins Android's touch, gesture, double-tap and scale listeners, and adds four MapView
   * callbacks.
   */
  public interface OnTouchListener extends View.OnTouchListener, GestureDetector.OnGestureListener,
      GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    boolean onDoubleTouchDrag(MotionEvent event);

    boolean onMultiPointerTap(MotionEvent event);

    boolean onRotate(MotionEvent rotationEvent, double angle);

    boolean onUp(MotionEvent event);
  }
}
