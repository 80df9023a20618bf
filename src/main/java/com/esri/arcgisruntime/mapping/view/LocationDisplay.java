package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.os.Handler;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.concurrent.ThreadUtils;
import com.esri.arcgisruntime.internal.jni.BooleanCallback2;
import com.esri.arcgisruntime.internal.jni.CoreLocation;
import com.esri.arcgisruntime.internal.jni.CoreLocationDisplay;
import com.esri.arcgisruntime.internal.jni.LocationDisplayAutoPanMode;
import com.esri.arcgisruntime.internal.jni.LocationListener2;
import com.esri.arcgisruntime.internal.jni.CoreAutoPanModeChangedCallback;
import com.esri.arcgisruntime.internal.mapping.view.SymbolImageLoader;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.location.AndroidLocationDataSource;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

/**
 * Defines how the device's location <em>(provided as a {@link LocationDataSource.Location} or {@link Point})</em> is
 * displayed. <p> The {@link LocationDataSource} provides the location used by the {@link LocationDisplay} to display a
 * {@link Symbol} at the location and display updates of the location if it changes.<p>The properties of the {@link
 * LocationDisplay} control which symbol is used depending on the state of the data source, for example, if the data
 * source is starting up <em>(see {@link #setAcquiringSymbol(Symbol)})</em>, if there is a problem with the source
 * <em>(see {@link #setDefaultSymbol(Symbol)})</em>, or the device moves <em>(see {@link #setCourseSymbol(Symbol)} or
 * {@link #setHeadingSymbol(Symbol)})</em>.<p>The map pan behavior is set with the {@link AutoPanMode}.<p>To start the
 * data source and subsequently this class, use {@link #startAsync()}.
 */
public final class LocationDisplay {

  private final CoreLocationDisplay mCoreLocationDisplay;
  /**
   * This field is replaced by setLocationDataSource. It is never null after construction, because
   * the constructor sets it and the setter rejects null.
   */
  private LocationDataSource mLocationDataSource;

  // For LocationDisplay events.
  private final List<LocationChangedListenerWrapper> mLocationChangedListeners = new CopyOnWriteArrayList<>();
  /**
   * Copy-on-write lists let core callbacks iterate while other threads add or remove listeners,
   * without a ConcurrentModificationException.
   */
  private final List<AutoPanModeChangedListenerWrapper> mAutoPanModeChangedListeners =
      new CopyOnWriteArrayList<>();
  private final List<DataSourceStatusChangedListenerWrapper> mDataSourceStatusChangedListeners =
      new CopyOnWriteArrayList<>();
  /**
   * The callbacks are kept in fields so this object holds a reference to each one for as long as
   * it lives.
   */
  private LocationListener2 mCoreLocationChangedCallbackListener;
  private CoreAutoPanModeChangedCallback mCoreAutoPanModeChangedCallbackListener;
  private BooleanCallback2 mCoreStatusChangedCallbackListener;

  // For LocationDisplay symbology.
  private Symbol mAccuracySymbol;
  private Symbol mAcquiringSymbol;
  private Symbol mCourseSymbol;
  private Symbol mDefaultSymbol;
  private Symbol mHeadingSymbol;
  private Symbol mPingAnimationSymbol;

  /**
   * @param androidContext Android context
   * @param coreLocationDisplay {@link CoreLocationDisplay} object
   * @throws IllegalArgumentException if {@code coreLocationDisplay} is null
   */
  public LocationDisplay(Context androidContext, CoreLocationDisplay coreLocationDisplay) {
    if (coreLocationDisplay == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "coreLocationDisplay"));
    }
    // Callbacks are registered first so that any status, location or pan-mode event the core
    // raises while the data source and options below are applied is already forwarded. The default
    // source's listener wrapper is created on the constructing thread, and that thread decides
    // whether its events are posted to the main thread. Symbols are loaded last and
    // asynchronously, so they may arrive after the constructor returns.
    mCoreLocationDisplay = coreLocationDisplay;

    // Register callback listener with Core LocationDisplay.
    registerCoreCallbacks();

    // Set default LocationDataSource.
    setLocationDataSource(new AndroidLocationDataSource(androidContext));

    // Use the course symbol while the device is moving.
    setUseCourseSymbolOnMovement(true);

    // Load default symbols.
    loadSymbols(androidContext);
  }

  /**
   * Registers location-changed, auto-pan-mode-changed, and data-source-status-changed listeners with Core LocationDisplay.
   */
  private void registerCoreCallbacks() {
    // Setup translator Location Changed Callback Listener.
    mCoreLocationChangedCallbackListener = new LocationListener2() {
      @Override
      public void invoke(CoreLocation coreLocation) {
        // This loop iterates a snapshot of the copy-on-write list, so a listener added or removed
        // during dispatch does not change this round. Conversion runs once per listener, and not
        // at all when the list is empty.
        for (LocationChangedListenerWrapper locationChangedListenerWrapper : mLocationChangedListeners) {
          // Translate Core to Java value and distribute to all registered listeners.
          final LocationDataSource.Location location = CoreTypeConverter.toLocation(coreLocation);
          locationChangedListenerWrapper.dispatchEvent(new LocationChangedEvent(LocationDisplay.this, location));
        }
      }
    };
    // Register listener with core object.
    mCoreLocationDisplay.setLocationChangedCallback(mCoreLocationChangedCallbackListener);

    // Setup translator Auto Pan Mode Changed Callback Listener.
    mCoreAutoPanModeChangedCallbackListener = new CoreAutoPanModeChangedCallback() {
      @Override
      public void invoke(LocationDisplayAutoPanMode LocationDisplayAutoPanMode) {
        // This loop iterates a snapshot, so a listener added during dispatch first hears the next
        // change.
        for (AutoPanModeChangedListenerWrapper autoPanModeChangedListener : mAutoPanModeChangedListeners)
          // Translate Core to Java value and distribute to all registered listeners.
          autoPanModeChangedListener.dispatchEvent(new AutoPanModeChangedEvent(LocationDisplay.this,
              AutoPanMode.fromCoreMode(LocationDisplayAutoPanMode)));
      }
    };
    // Register listener with core object.
    mCoreLocationDisplay.setAutoPanModeChangedCallback(mCoreAutoPanModeChangedCallbackListener);

    // Setup translator Status Changed Callback Listener.
    mCoreStatusChangedCallbackListener = new BooleanCallback2() {
      @Override
      public void invoke(boolean bool) {
        for (DataSourceStatusChangedListenerWrapper dataSourceStatusChangedListener : mDataSourceStatusChangedListeners)
          // Distribute to all registered listeners.
          dataSourceStatusChangedListener.dispatchEvent(new DataSourceStatusChangedEvent(LocationDisplay.this, bool));
      }
    };
    // Register listener with core object.
    mCoreLocationDisplay.setStatusChangedCallback(mCoreStatusChangedCallbackListener);
  }

  /**
   * Issues request to load drawables for {@link LocationDisplay} symbology. Attempts to apply to Core
   * when load completes.
   */
  private void loadSymbols(Context context) {
    // Each drawable loads asynchronously, and its done listener stores the result and pushes it to
    // the core. Until the load completes, the matching getter falls back to the core's symbol and
    // caches it. On completion, the loaded symbol replaces whatever was cached. If get throws, the
    // field keeps its prior value. This load fills the acquiring symbol.
    final ListenableFuture<PictureMarkerSymbol> accuracyFuture =
        PictureMarkerSymbol.createAsync(SymbolImageLoader.load(context, R.drawable.arcgisruntime_location_display_acquiring_symbol));
    accuracyFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          mAcquiringSymbol = accuracyFuture.get();
          // A null result leaves the core's symbol in place. The cache is then null, so the getter
          // reads from the core again.
          if (mAcquiringSymbol != null) {
            mCoreLocationDisplay.setAcquiringSymbol(mAcquiringSymbol.getInternal());
          }
        } catch (InterruptedException | ExecutionException e) {
          // Ignored; the symbol is left unchanged.
        }
      }
    });
    // Same pattern, applied to the default symbol.
    final ListenableFuture<PictureMarkerSymbol> defaultFuture =
        PictureMarkerSymbol.createAsync(SymbolImageLoader.load(context, R.drawable.arcgisruntime_location_display_default_symbol));
    defaultFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          mDefaultSymbol = defaultFuture.get();
          if (mDefaultSymbol != null) {
            mCoreLocationDisplay.setDefaultSymbol(mDefaultSymbol.getInternal());
          }
        } catch (InterruptedException | ExecutionException e) {
          // Ignored; the symbol is left unchanged.
        }
      }
    });
    // Same pattern, applied to the course symbol.
    final ListenableFuture<PictureMarkerSymbol> courseFuture =
        PictureMarkerSymbol.createAsync(SymbolImageLoader.load(context, R.drawable.arcgisruntime_location_display_course_symbol));
    courseFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          mCourseSymbol = courseFuture.get();
          if (mCourseSymbol != null) {
            mCoreLocationDisplay.setCourseSymbol(mCourseSymbol.getInternal());
          }
        } catch (InterruptedException | ExecutionException e) {
          // Ignored; the symbol is left unchanged.
        }
      }
    });
    // Same pattern: the compass drawable becomes the heading symbol.
    final ListenableFuture<PictureMarkerSymbol> headingFuture =
        PictureMarkerSymbol.createAsync(SymbolImageLoader.load(context, R.drawable.arcgisruntime_location_display_compass_symbol));
    headingFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        try {
          mHeadingSymbol = headingFuture.get();
          if (mHeadingSymbol != null) {
            mCoreLocationDisplay.setHeadingSymbol(mHeadingSymbol.getInternal());
          }
        } catch (InterruptedException | ExecutionException e) {
          // Ignored; the symbol is left unchanged.
        }
      }
    });
  }

  /**
   * Adds a listener to detect when the {@link LocationDisplay} AutoPanMode changes.
   *
   * @param listener class implementing the {@link AutoPanModeChangedListener} interface
   * @see #setAutoPanMode(AutoPanMode)
   */
  public void addAutoPanModeChangedListener(AutoPanModeChangedListener listener) {
    // Duplicates are not checked, so a listener added twice is called twice per event. The wrapper
    // is created here, so the calling thread decides the delivery thread.
    ArgumentChecks.requireNonNull(listener, "autoPanModeChangedListener");
    mAutoPanModeChangedListeners.add(new AutoPanModeChangedListenerWrapper(listener));
  }

  /**
   * Adds a listener to detect when the status of the {@link LocationDataSource} of this {@link LocationDisplay}
   * changes.
   *
   * @param listener class implementing the {@link DataSourceStatusChangedListener} interface
   */
  public void addDataSourceStatusChangedListener(
      DataSourceStatusChangedListener listener) {
    ArgumentChecks.requireNonNull(listener, "dataSourceStatusChangedListener");
    mDataSourceStatusChangedListeners.add(new DataSourceStatusChangedListenerWrapper(listener));
  }

  /**
   * Adds a listener to detect when the {@link LocationDisplay} location changes.
   *
   * @param listener class implementing the {@link LocationChangedListener} interface
   */
  public void addLocationChangedListener(LocationChangedListener listener) {
    ArgumentChecks.requireNonNull(listener, "locationChangedListener");
    mLocationChangedListeners.add(new LocationChangedListenerWrapper(listener));
  }

  /**
   * The symbol used to visualize the accuracy of the location.
   *
   * @return symbol used to visualize the location accuracy on the map
   */
  public Symbol getAccuracySymbol() {
    // The core's symbol is wrapped once and cached, and changes become visible here only through
    // the setter. No drawable is loaded for accuracy, so this reads the core's symbol until one is
    // set.
    if (mAccuracySymbol == null) {
      mAccuracySymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getAccuracySymbol());
    }
    return mAccuracySymbol;
  }

  /**
   * The symbol used to visualize that the location service is starting up. <p>
   * A picture marker symbol is loaded and is used if this property is not set. To revert to the default symbol,
   * set this property to the returned value of the property before it was changed.
   *
   * @return symbol used to signify that location service is starting up
   */
  public Symbol getAcquiringSymbol() {
    // Lazily cached, as in getAccuracySymbol. After loadSymbols completes, the loaded picture
    // marker is returned instead.
    if (mAcquiringSymbol == null) {
      mAcquiringSymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getAcquiringSymbol());
    }
    return mAcquiringSymbol;

  }

  /**
   * Describes the map pan behavior of {@link MapView}.<p>Changes to this mode are reflected in the {@link
   * #addAutoPanModeChangedListener(AutoPanModeChangedListener) listeners}.
   *
   * @return the map navigation behavior mode
   */
  public AutoPanMode getAutoPanMode() {
    return AutoPanMode.fromCoreMode(mCoreLocationDisplay.getAutoPanMode());
  }

  /**
   * The symbol used to visualize the location when the device changes course.<p>A picture marker symbol is loaded and is used if this property is not set. To revert to the default symbol, set this property to the returned value of the property before it was changed.
   *
   * @return symbol used to signify change in device course
   * @see #isUseCourseSymbolOnMovement()
   */
  public Symbol getCourseSymbol() {
    if (mCourseSymbol == null) {
      mCourseSymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getCourseSymbol());
    }
    return mCourseSymbol;
  }

  /**
   * The symbol used to visualize the location if there is a location service error. <p> A picture marker symbol is loaded and is used if this property is not set.
   * To revert to the default symbol, set this property to the returned value of the property before it was changed.
   *
   * @return symbol used to show statuses other than normal
   */
  public Symbol getDefaultSymbol() {
    if (mDefaultSymbol == null) {
      mDefaultSymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getDefaultSymbol());
    }
    return mDefaultSymbol;
  }

  /**
   * The direction in degrees relative to North.
   *
   * @return device heading or direction <em>(degrees)</em>
   */
  public double getHeading() {
    return mCoreLocationDisplay.getHeading();
  }

  /**
   * The symbol used to visualize the direction the device is pointing.
   * <p>A picture marker symbol of a compass is loaded and is used if this property is not set. To revert to the default symbol, set this property to the returned value of the property before it was changed.
   *
   * @return symbol used to show direction device is pointing
   */
  public Symbol getHeadingSymbol() {
    if (mHeadingSymbol == null) {
      mHeadingSymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getHeadingSymbol());
    }
    return mHeadingSymbol;
  }

  /**
   * Determines the initial zoom of the {@link MapView} when the pan mode specified by {@link #setAutoPanMode(AutoPanMode)} starts. The value is the map zoom scale.
   *
   * @return map scale
   */
  public double getInitialZoomScale() {
    return mCoreLocationDisplay.getInitialZoomScale();
  }

  /**
   * The most recent location update provided by the {@link LocationDataSource}.
   *
   * @return Location information provided by the location data source
   */
  public LocationDataSource.Location getLocation() {
    // The core's latest location is converted on every call, rather than cached.
    return CoreTypeConverter.toLocation(mCoreLocationDisplay.getLocation());
  }

  /**
   * The {@link LocationDataSource} that provides location updates to the {@link LocationDisplay}.
   *
   * @return location data source
   */
  public LocationDataSource getLocationDataSource() {
    return mLocationDataSource;
  }

  /**
   * The most recent location update provided by the {@link LocationDataSource}, as a map {@link Point}.
   *
   * @return Location information provided by the location data source, as a map point
   */
  public Point getMapLocation() {
    // The map point is converted on every call, rather than cached.
    return Point.createFromInternal(mCoreLocationDisplay.getMapLocation());
  }

  /**
   * The height factor for the {@link #getPingAnimationSymbol()} and location symbol in 3D scenes.
   *
   * @return factor for the height of the navigation point as a value in the range [0,1].
   */
  public float getNavigationPointHeightFactor() {
    return mCoreLocationDisplay.getNavigationPointHeightFactor();
  }

  /**
   * The opacity factor for the symbols that illustrate the location, expressed as a value between 0 and 1.
   *
   * @return symbol opacity factor
   */
  public float getOpacity() {
    return mCoreLocationDisplay.getOpacity();
  }

  /**
   * The symbol used to visualize the "ping" animation at the location.
   *
   * @return symbol used to represent the animated ping
   */
  public Symbol getPingAnimationSymbol() {
    // Lazily cached, as in getAccuracySymbol. No drawable is loaded for the ping symbol.
    if (mPingAnimationSymbol == null) {
      mPingAnimationSymbol = CoreTypeConverter.toSymbol(mCoreLocationDisplay.getPingAnimationSymbol());
    }
    return mPingAnimationSymbol;
  }

  /**
   * Returns the factor which determines the extent of a wander, where 1 means the extent of the current map view and 0.5 means an extent with an envelope that is half as big as the current map view.
   * <p>Values are in the range [0,1].
   *
   * @return value between [0,1].
   */
  public float getWanderExtentFactor() {
    return mCoreLocationDisplay.getWanderExtentFactor();
  }

  /**
   * Specifies if the accuracy of the location is displayed as a symbol on the map.
   *
   * @return boolean value where true means showing the accuracy and false means not showing
   */
  public boolean isShowAccuracy() {
    return mCoreLocationDisplay.isShowAccuracy();
  }

  /**
   * Determines whether the current location symbol is displayed in the {@link MapView}.
   *
   * @return boolean indicating show-location status
   */
  public boolean isShowLocation() {
    return mCoreLocationDisplay.isShowLocation();
  }

  /**
   * Returns true if the ping animation is to be shown.
   *
   * @return true if the ping is animated, else false
   */
  public boolean isShowPingAnimation() {
    return mCoreLocationDisplay.isShowPingAnimation();
  }

  /**
   * The current status of this LocationDisplay. This property returns a value of true when the {@link #getLocationDataSource()} has started.
   *
   * @return boolean indicating whether LocationDisplay is started.
   * @see #startAsync()
   * @see #stop()
   * @see #addDataSourceStatusChangedListener(DataSourceStatusChangedListener)
   */
  public final boolean isStarted() {
    return mCoreLocationDisplay.isStarted();
  }

  /**
   * Indicates whether the course symbol is used to show the location when the device is moving.
   *
   * @return boolean indicating whether course symbol is used on movement
   */
  public boolean isUseCourseSymbolOnMovement() {
    return mCoreLocationDisplay.isUseCourseSymbolOnMovement();
  }

  /**
   * Removes the given listener from the {@link LocationDisplay}.
   *
   * @param listener class implementing the {@link AutoPanModeChangedListener} interface
   * @return boolean whether the listener was able to be removed.
   * @see #addAutoPanModeChangedListener(AutoPanModeChangedListener)
   */
  public boolean removeAutoPanModeChangedListener(AutoPanModeChangedListener listener) {
    ArgumentChecks.requireNonNull(listener, "autoPanModeChangedListener");
    // Remove listener wrapper matching passed listener.
    for (AutoPanModeChangedListenerWrapper autoPanModeChangedListenerWrapper : mAutoPanModeChangedListeners) {
      if (autoPanModeChangedListenerWrapper.getListener() == listener) {
        return mAutoPanModeChangedListeners.remove(autoPanModeChangedListenerWrapper);
      }
    }
    return false;
  }

  /**
   * Removes the given listener from the {@link LocationDisplay}.
   *
   * @param listener class implementing the {@link DataSourceStatusChangedListener} interface
   * @return boolean whether the listener was able to be removed.
   */
  public boolean removeDataSourceStatusChangedListener(
      DataSourceStatusChangedListener listener) {
    ArgumentChecks.requireNonNull(listener, "dataSourceStatusChangedListener");
    // Remove listener wrapper matching passed listener.
    for (DataSourceStatusChangedListenerWrapper dataSourceStatusChangedListenerWrapper : mDataSourceStatusChangedListeners) {
      // This matches by identity and removes one wrapper per call. It returns false if the
      // listener was never added.
      if (dataSourceStatusChangedListenerWrapper.getListener() == listener) {
        return mDataSourceStatusChangedListeners.remove(dataSourceStatusChangedListenerWrapper);
      }
    }
    return false;
  }

  /**
   * Removes the given listener from the {@link LocationDisplay}.
   *
   * @param listener class implementing the {@link LocationChangedListener} interface
   * @return boolean whether the listener was able to be removed.
   */
  public boolean removeLocationChangedListener(
      LocationChangedListener listener) {
    ArgumentChecks.requireNonNull(listener, "locationChangedListener");
    // Remove listener wrapper matching passed listener.
    for (LocationChangedListenerWrapper locationChangedListenerWrapper : mLocationChangedListeners) {
      // This matches by identity and removes one wrapper per call. It returns false if the
      // listener was never added.
      if (locationChangedListenerWrapper.getListener() == listener) {
        return mLocationChangedListeners.remove(locationChangedListenerWrapper);
      }
    }
    return false;
  }

  /**
   * Sets the symbol used to visualize the accuracy of the location.
   *
   * @param accuracySymbol the object to set accuracySymbol to
   */
  public void setAccuracySymbol(Symbol accuracySymbol) {
    ArgumentChecks.requireNonNull(accuracySymbol, "accuracySymbol");
    // The core is updated before the cache, so if getInternal or the core call throws, the cached
    // symbol is unchanged. The other symbol setters follow the same order.
    mCoreLocationDisplay.setAccuracySymbol(accuracySymbol.getInternal());
    mAccuracySymbol = accuracySymbol;
  }

  /**
   * Sets the symbol used to visualize that the location service is starting up.
   *
   * @param acquiringSymbol the object to set acquiringSymbol to
   */
  public void setAcquiringSymbol(Symbol acquiringSymbol) {
    ArgumentChecks.requireNonNull(acquiringSymbol, "acquiringSymbol");
    mCoreLocationDisplay.setAcquiringSymbol(acquiringSymbol.getInternal());
    mAcquiringSymbol = acquiringSymbol;
  }

  /**
   * Sets the map pan behavior of this {@link LocationDisplay}.
   *
   * @param autoPanMode the map navigation behavior mode
   */
  public void setAutoPanMode(AutoPanMode autoPanMode) {
    // A null mode fails in convertToCore's switch with a NullPointerException. Listeners learn of
    // the change only through the core callback, not from this call.
    mCoreLocationDisplay.setAutoPanMode(AutoPanMode.toCoreMode(autoPanMode));
  }

  /**
   * Sets the symbol used to visualize the location when the device changes course.
   *
   * @param courseSymbol the object to set courseSymbol to
   */
  public void setCourseSymbol(Symbol courseSymbol) {
    ArgumentChecks.requireNonNull(courseSymbol, "courseSymbol");
    mCoreLocationDisplay.setCourseSymbol(courseSymbol.getInternal());
    mCourseSymbol = courseSymbol;
  }

  /**
   * Sets the symbol used to visualize the location if there is a location service error.
   *
   * @param defaultSymbol the object to set defaultSymbol to
   */
  public void setDefaultSymbol(Symbol defaultSymbol) {
    ArgumentChecks.requireNonNull(defaultSymbol, "defaultSymbol");
    mCoreLocationDisplay.setDefaultSymbol(defaultSymbol.getInternal());
    mDefaultSymbol = defaultSymbol;
  }

  /**
   * Sets the symbol used to visualize the direction the device is pointing.
   *
   * @param headingSymbol the object to set headingSymbol to
   */
  public void setHeadingSymbol(Symbol headingSymbol) {
    ArgumentChecks.requireNonNull(headingSymbol, "headingSymbol");
    mCoreLocationDisplay.setHeadingSymbol(headingSymbol.getInternal());
    mHeadingSymbol = headingSymbol;
  }

  /**
   * Determines the initial zoom of the {@link MapView} when the pan mode specified by {@link #setAutoPanMode(AutoPanMode)} starts.
   *
   * @param initialZoomScale value for the initial zoom (the map zoom scale)
   * @throws IllegalArgumentException if {@code initialZoomScale} is negative
   */
  public void setInitialZoomScale(double initialZoomScale) {
    // Zero is accepted and only negative values are rejected. NaN passes this check, because any
    // comparison with NaN is false.
    if (initialZoomScale < 0) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "initialZoomScale"));
    }
    mCoreLocationDisplay.setInitialZoomScale(initialZoomScale);
  }

  /**
   * Sets the source to use for this {@link LocationDisplay}.
   * <p>
   * The default {@code LocationDataSource} instance is {@link AndroidLocationDataSource}.
   *
   * @param locationDataSource The data source to use for this {@link LocationDisplay}.
   *
   * @throws IllegalArgumentException if {@code locationDataSource} is null.
   */
  public void setLocationDataSource(
      LocationDataSource locationDataSource) {
    // The null check runs before anything changes, so a rejected call leaves the current source
    // and its listener registration in place.
    if (locationDataSource == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "locationDataSource"));
    }

    // Remove previous data source as an auto pan mode listener (if previously added)
    if (mLocationDataSource instanceof AndroidLocationDataSource)
      removeAutoPanModeChangedListener((AutoPanModeChangedListener) mLocationDataSource);

    // Only an AndroidLocationDataSource is wired as an auto-pan listener, and the casts require
    // that class to implement AutoPanModeChangedListener. The old source is removed above before
    // this assignment, so a swapped-out source stops getting pan-mode events. Setting the same
    // instance again removes it and then re-adds it, leaving exactly one wrapper, whose handler is
    // tied to the calling thread.
    mLocationDataSource = locationDataSource;
    // Set the data source on the core object
    mCoreLocationDisplay.setLocationDataSource(locationDataSource.getInternal());

    // Register the new data source as an auto pan mode listener
    if (mLocationDataSource instanceof AndroidLocationDataSource)
      addAutoPanModeChangedListener((AutoPanModeChangedListener) mLocationDataSource);

  }

  /**
   * Sets the height factor for the {@link #getPingAnimationSymbol()} and location symbol in 3D scenes.
   *
   * @param navigationPointHeightFactor value between [0,1].
   * @throws IllegalArgumentException if factor is out of bounds <em>(not in [0,1])</em>
   */
  public void setNavigationPointHeightFactor(float navigationPointHeightFactor) {
    // Both ends are inclusive: 0 and 1 are accepted, while -0.01 or 1.01 throw. NaN passes,
    // because both comparisons are false.
    if (navigationPointHeightFactor < 0 || navigationPointHeightFactor > 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "navigationPointHeightFactor"));
    }
    mCoreLocationDisplay.setNavigationPointHeightFactor(navigationPointHeightFactor);
  }

  /**
   * Sets the opacity factor for the shown location symbols, expressed as a value between 0 and 1.
   *
   * @param opacity the new opacity factor
   * @throws IllegalArgumentException if factor is out of bounds <em>(not in [0,1])</em>
   */
  public void setOpacity(float opacity) {
    // Same inclusive [0,1] check. For example, 0.5 is accepted and 1.5 throws.
    if (opacity < 0 || opacity > 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "opacity"));
    }
    mCoreLocationDisplay.setOpacity(opacity);
  }

  /**
   * Sets the symbol for the ping animation of the location symbol.
   *
   * @param pingAnimationSymbol the object to set pingAnimationSymbol
   */
  public void setPingAnimationSymbol(Symbol pingAnimationSymbol) {
    ArgumentChecks.requireNonNull(pingAnimationSymbol, "pingAnimationSymbol");
    mCoreLocationDisplay.setPingAnimationSymbol(pingAnimationSymbol.getInternal());
    mPingAnimationSymbol = pingAnimationSymbol;
  }

  /**
   * Determines whether the accuracy of the location is displayed using the {@link #getAccuracySymbol()}.
   *
   * @param showAccuracy boolean expression indicating whether accuracy is shown
   */
  public void setShowAccuracy(boolean showAccuracy) {
    mCoreLocationDisplay.setShowAccuracy(showAccuracy);
  }

  /**
   * Determines whether the current location symbol is displayed in the {@link MapView}.
   *
   * @param showLocation boolean expression indicating the show location status
   */
  public void setShowLocation(boolean showLocation) {
    mCoreLocationDisplay.setShowLocation(showLocation);
  }

  /**
   * Determines whether the "ping" animation of the location symbol is shown.
   *
   * @param isShowPingAnimation the show location ping animation status
   */
  public void setShowPingAnimation(boolean isShowPingAnimation) {
    mCoreLocationDisplay.setShowPingAnimation(isShowPingAnimation);
  }

  /**
   * Determines whether the course symbol is used to show the device location when the device is moving.
   *
   * @param useCourseSymbolOnMovement boolean expression indicating whether course symbol is used on movement
   */
  public void setUseCourseSymbolOnMovement(boolean useCourseSymbolOnMovement) {
    mCoreLocationDisplay.setUseCourseSymbolOnMovement(useCourseSymbolOnMovement);
  }

  /**
   * Sets the factor which determines the extent of a wander, where 1 means the extent of the current map view and 0.5 means an extent with an envelope that is half as big as the current map view.
   * <p>Values are in the range [0,1].
   *
   * @param wanderExtentFactor value between [0,1].
   * @throws IllegalArgumentException if {@code wanderExtentFactor} is not in [0,1]
   */
  public void setWanderExtentFactor(float wanderExtentFactor) {
    // Same inclusive [0,1] check. A factor of 0.5 means half the current map view's extent.
    if (wanderExtentFactor < 0 || wanderExtentFactor > 1) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "wanderExtentFactor"));
    }
    mCoreLocationDisplay.setWanderExtentFactor(wanderExtentFactor);
  }

  /**
   * Starts the data source for this {@link LocationDisplay} asynchronously (and subsequently this {@link
   * LocationDisplay}).
   * <p>
   * If the {@link #getLocationDataSource()} doesn't start, the reason can be determined from {@link
   * LocationDataSource#getError()}.
   */
  public final void startAsync() {
    // This returns without waiting. Success or failure is reported through status listeners and
    // isStarted, and the error comes from the data source.
    mCoreLocationDisplay.start();
  }

  /**
   * Stops the data source for this {@link LocationDisplay} (and subsequently this {@link LocationDisplay}). The status of
   * this {@link LocationDisplay} can be determined by its {@link #isStarted()} property.
   */
  public final void stop() {
    mCoreLocationDisplay.stop();
  }

  /**
   * An enumerated value that determines how the {@link MapView} auto pans as location updates are received.
   */
  public enum AutoPanMode {
    OFF,
    RECENTER,
    NAVIGATION,
    COMPASS_NAVIGATION;


    public static LocationDisplayAutoPanMode toCoreMode(AutoPanMode autoPanMode) {
      return AutoPanMode.convertToCore(autoPanMode);
    }

    public static AutoPanMode fromCoreMode(LocationDisplayAutoPanMode coreAutoPanMode) {
      return AutoPanMode.convertFromCore(coreAutoPanMode);
    }


    private static LocationDisplayAutoPanMode convertToCore(
        AutoPanMode autoPanMode) {
      // The names differ only for COMPASS_NAVIGATION and the core's COMPASSNAVIGATION. A constant
      // added without a case here falls to default and throws. A null argument throws
      // NullPointerException in the switch.
      switch (autoPanMode) {
        case OFF:
          return LocationDisplayAutoPanMode.OFF;
        case RECENTER:
          return LocationDisplayAutoPanMode.RECENTER;
        case NAVIGATION:
          return LocationDisplayAutoPanMode.NAVIGATION;
        case COMPASS_NAVIGATION:
          return LocationDisplayAutoPanMode.COMPASSNAVIGATION;
        default:
          throw new UnsupportedOperationException("Conversion from AutoPanMode " + autoPanMode + "to CoreLocationDisplayAutoPanMode not supported.");
      }
    }

    private static AutoPanMode convertFromCore(
        LocationDisplayAutoPanMode coreAutoPanMode) {
      // This is the inverse of convertToCore, and every core value needs a case or the default
      // throws. A null core mode throws NullPointerException.
      switch (coreAutoPanMode) {
        case OFF:
          return OFF;
        case RECENTER:
          return RECENTER;
        case NAVIGATION:
          return NAVIGATION;
        case COMPASSNAVIGATION:
          return COMPASS_NAVIGATION;
        default:
          throw new UnsupportedOperationException("Conversion from CoreLocationDisplayAutoPanMode " +
              coreAutoPanMode + " to AutoPanMode not supported.");
      }
    }
  }

  /**
   * Interface for the auto-pan-mode-changed event handler.
   *
   * @see #addAutoPanModeChangedListener(AutoPanModeChangedListener)
   */
  public interface AutoPanModeChangedListener {
    void onAutoPanModeChanged(AutoPanModeChangedEvent autoPanModeChangedEvent);
  }

  /**
   * Interface for the data-source-status-changed event handler.
   *
   * @see #addDataSourceStatusChangedListener(DataSourceStatusChangedListener)
   */
  public interface DataSourceStatusChangedListener {
    void onStatusChanged(DataSourceStatusChangedEvent dataSourceStatusChangedEvent);
  }

  /**
   * Interface for the location-changed event handler.
   *
   * @see #addLocationChangedListener(LocationChangedListener)
   */
  public interface LocationChangedListener {
    void onLocationChanged(LocationChangedEvent locationChangedEvent);
  }

  /**
   * The event args for the {@link AutoPanModeChangedListener} events fired when {@link #getAutoPanMode()} of the {@link LocationDisplay} changes.
   *
   * @see #addAutoPanModeChangedListener(AutoPanModeChangedListener)
   * @see #setAutoPanMode(AutoPanMode)
   * @see #getAutoPanMode()
   */
  public static final class AutoPanModeChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final LocationDisplay mLocationDisplay;
    private final AutoPanMode mAutoPanMode;

    public AutoPanModeChangedEvent(LocationDisplay locationDisplay, AutoPanMode autoPanMode) {
      // EventObject rejects a null source with IllegalArgumentException, so the display must be
      // non-null. The same holds for the other two event classes.
      super(locationDisplay);
      mLocationDisplay = locationDisplay;
      mAutoPanMode = autoPanMode;
    }

    /**
     * The new pan mode.
     *
     * @return the new location display's map auto pan mode
     */
    public AutoPanMode getAutoPanMode() {
      return mAutoPanMode;
    }

    /**
     * The source of the event, in this case the LocationDisplay.
     *
     * @return LocationDisplay for which the event occurred
     */
    @Override
    public LocationDisplay getSource() {
      // Returns the typed field, so callers need no cast from Object.
      return mLocationDisplay;
    }
  }

  /**
   * The event args for the data-source-status-changed events fired when the status of the data source changes.
   *
   * @see #addDataSourceStatusChangedListener(DataSourceStatusChangedListener)
   * @see #setLocationDataSource(LocationDataSource)
   * @see #getLocationDataSource()
   */
  public static final class DataSourceStatusChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final LocationDisplay mLocationDisplay;
    private final boolean mStarted;

    public DataSourceStatusChangedEvent(LocationDisplay locationDisplay, boolean started) {
      super(locationDisplay);
      mLocationDisplay = locationDisplay;
      mStarted = started;
    }

    /**
     * The error of the location data source, if any.
     *
     * @return Throwable the error that has occurred, or null if there is no data source
     */
    public Throwable getError() {
      // This reads the display's current data source when called, not the one at event time. After
      // setLocationDataSource, it reports the new source's error.
      final LocationDataSource locationDataSource = mLocationDisplay.getLocationDataSource();
      return locationDataSource != null ? locationDataSource.getError() : null;
    }

    /**
     * The source of the event, in this case the LocationDisplay.
     *
     * @return LocationDisplay for which the event occurred
     */
    @Override
    public LocationDisplay getSource() {
      return mLocationDisplay;
    }

    /**
     * Indicates whether the data source is started.
     *
     * @return boolean indicating if the location data source is started
     */
    public boolean isStarted() {
      // This is the value the core passed when the event was raised, whereas the display's
      // isStarted reads the live state.
      return mStarted;
    }
  }

  /**
   * The event args for the {@link LocationChangedListener} events fired when {@link #getLocation()} of the {@link LocationDisplay} changes.
   *
   * @see #addLocationChangedListener(LocationChangedListener)
   * @see #getLocation()
   */
  public static final class LocationChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final LocationDisplay mLocationDisplay;
    private final LocationDataSource.Location mLocation;

    public LocationChangedEvent(LocationDisplay locationDisplay, LocationDataSource.Location location) {
      super(locationDisplay);
      mLocationDisplay = locationDisplay;
      mLocation = location;
    }

    /**
     * The new location.
     *
     * @return the new location display's location
     */
    public LocationDataSource.Location getLocation() {
      return mLocation;
    }

    /**
     * The source of the event, in this case the LocationDisplay.
     *
     * @return LocationDisplay for which the event occurred
     */
    @Override
    public LocationDisplay getSource() {
      return mLocationDisplay;
    }
  }

  // A wrapper class used to contain an auto-pan-mode-changed listener and its handler.
  public static class AutoPanModeChangedListenerWrapper {
    private Handler mHandler;

    private final AutoPanModeChangedListener mListener;

    public AutoPanModeChangedListenerWrapper(AutoPanModeChangedListener listener) {
      mListener = listener;
      // If the current thread is UI thread, initialize a handler.
      if (ThreadUtils.isMainThread()) {
        mHandler = new Handler();
      }
    }

    public AutoPanModeChangedListener getListener() {
      return mListener;
    }

    public void dispatchEvent(final AutoPanModeChangedEvent event) {
      // Listeners added on the main thread get a Handler bound to the main looper. Events raised
      // on any other thread are posted there and run later, in posting order. Events raised on the
      // main thread run synchronously. Listeners added off the main thread have no handler, so
      // they are called on whatever thread raised the event.
      if (mHandler == null || ThreadUtils.isMainThread()) {
        // No handler exists or the current thread is the UI thread, simply invoke the callback.
        mListener.onAutoPanModeChanged(event);
      } else {
        // Run the user action on UI thread otherwise.
        mHandler.post(new Runnable() {
          public void run() {
            mListener.onAutoPanModeChanged(event);
          }
        });
      }
    }

  }

  // A wrapper class used to contain a data-source-status-changed listener and its handler.
  public static class DataSourceStatusChangedListenerWrapper {
    private Handler mHandler;

    private final DataSourceStatusChangedListener mListener;

    public DataSourceStatusChangedListenerWrapper(
        DataSourceStatusChangedListener listener) {
      mListener = listener;
      // If the current thread is UI thread, initialize a handler.
      if (ThreadUtils.isMainThread()) {
        mHandler = new Handler();
      }
    }

    public DataSourceStatusChangedListener getListener() {
      return mListener;
    }

    public void dispatchEvent(final DataSourceStatusChangedEvent event) {
      // Same rule as the auto-pan wrapper: a direct call on the main thread or when there is no
      // handler, otherwise the event is posted to the main looper.
      if (mHandler == null || ThreadUtils.isMainThread()) {
        // No handler exists or the current thread is the UI thread, simply invoke the callback.
        mListener.onStatusChanged(event);
      } else {
        // Run the user action on UI thread otherwise.
        mHandler.post(new Runnable() {
          public void run() {
            mListener.onStatusChanged(event);
          }
        });
      }
    }

  }

  // A wrapper class used to contain a location-changed listener and its handler.
  public static class LocationChangedListenerWrapper {
    private Handler mHandler;

    private final LocationChangedListener mListener;

    public LocationChangedListenerWrapper(LocationChangedListener listener) {
      mListener = listener;
      // If the current thread is UI thread, initialize a handler.
      if (ThreadUtils.isMainThread()) {
        mHandler = new Handler();
      }
    }

    public LocationChangedListener getListener() {
      return mListener;
    }

    public void dispatchEvent(final LocationChangedEvent event) {
      // Same rule as the auto-pan wrapper: a direct call on the main thread or when there is no
      // handler, otherwise the event is posted to the main looper.
      if (mHandler == null || ThreadUtils.isMainThread()) {
        // No handler exists or the current thread is the UI thread, simply invoke the callback.
        mListener.onLocationChanged(event);
      } else {
        // Run the user action on UI thread otherwise.
        mHandler.post(new Runnable() {
          public void run() {
            mListener.onLocationChanged(event);
          }
        });
      }
    }

  }
}
