package com.esri.arcgisruntime.location;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreLocation;
import com.esri.arcgisruntime.internal.jni.CoreLocationDataSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.Calendar;
import java.util.Collections;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A source of device locations and headings. Subclasses start and stop the real provider in
 * {@link #onStart()} and {@link #onStop()}, report the outcome of a start with
 * {@link #onStartCompleted(Throwable)} and feed locations and headings with {@link #updateLocation(Location)}
 * and {@link #updateHeading(double)}.
 */
public abstract class LocationDataSource {

  private final CoreLocationDataSource mCoreLocationDataSource;
  private final List<LocationChangedListener> mLocationChangedListeners = new CopyOnWriteArrayList<>();
  private final List<HeadingChangedListener> mHeadingChangedListeners = new CopyOnWriteArrayList<>();
  private final List<Runnable> mStartedListeners = new CopyOnWriteArrayList<>();
  private volatile boolean mStarted;
  private volatile boolean mStarting;
  private volatile Throwable mError;
  private volatile Location mLocation;
  private volatile double mHeading = Double.NaN;
  private StartFuture mStartFuture;

  /**
   * Creates a data source whose core peer asks it to start and stop (when a location display
   * starts and stops) and receives its locations and headings.
   */
  protected LocationDataSource() {
    mCoreLocationDataSource = new CoreLocationDataSource();
    mCoreLocationDataSource.setStartRequestedCallback(this::startAsync);
    mCoreLocationDataSource.setStopRequestedCallback(this::stop);
  }

  /**
   * Runs the start of the given data source; the start runnable of {@link #startAsync()}.
   */
  public static void d(LocationDataSource locationDataSource) {
    locationDataSource.onStart();
  }

  public CoreLocationDataSource getInternal() {
    return mCoreLocationDataSource;
  }

  /**
   * Starts the data source. The future completes when the subclass reports the outcome of the start.
   * Starting a started data source completes at once.
   */
  public synchronized ListenableFuture<Void> startAsync() {
    if (mStarted || mStarting) {
      if (mStartFuture == null) {
        mStartFuture = new StartFuture();
        mStartFuture.complete(null);
      }
      return mStartFuture;
    }
    mStarting = true;
    mError = null;
    mStartFuture = new StartFuture();
    d(this);
    return mStartFuture;
  }

  /**
   * Stops the data source, or its pending start; nothing happens when it is neither started nor starting.
   */
  public synchronized void stop() {
    if (mStarted || mStarting) {
      onStop();
      mStarted = false;
      mStarting = false;
      mCoreLocationDataSource.onStopped();
    }
  }

  public boolean isStarted() {
    return mStarted;
  }

  /**
   * Gets the error of the last failed start, or null.
   */
  public Throwable getError() {
    return mError;
  }

  /**
   * Gets the last location that the data source reported, or null.
   */
  public Location getLocation() {
    return mLocation;
  }

  public double getHeading() {
    return mHeading;
  }

  protected abstract void onStart();

  protected abstract void onStop();

  /**
   * Reports the outcome of a start: null for success, else the error that stopped the start.
   */
  protected void onStartCompleted(Throwable error) {
    StartFuture future;
    boolean started;
    synchronized (this) {
      started = mStarting && error == null;
      if (!mStarting && !mStarted) {
        // A stop came while this start was pending: release what the late start took.
        onStop();
      }
      mStarting = false;
      mStarted = mStarted || started;
      mError = error;
      future = mStartFuture;
    }
    if (started || error != null) {
      mCoreLocationDataSource.onStartCompleted(error != null ? String.valueOf(error.getMessage()) : null);
    }
    if (future != null) {
      future.complete(error);
    }
    if (started) {
      for (Runnable listener : mStartedListeners) {
        listener.run();
      }
    }
  }

  /**
   * Reports the last known location, a location that was known before the start.
   */
  protected void setLastKnownLocation(Location location) {
    updateLocation(location);
  }

  protected void updateLocation(Location location) {
    ArgumentChecks.checkNotNull(location, "location");
    mLocation = location;
    mCoreLocationDataSource.updateLocation(location.getInternal());
    LocationChangedEvent event = new LocationChangedEvent(this, location);
    for (LocationChangedListener listener : mLocationChangedListeners) {
      listener.locationChanged(event);
    }
  }

  protected void updateHeading(double heading) {
    mHeading = heading;
    mCoreLocationDataSource.updateHeading(heading);
    HeadingChangedEvent event = new HeadingChangedEvent(this, heading);
    for (HeadingChangedListener listener : mHeadingChangedListeners) {
      listener.headingChanged(event);
    }
  }

  public void addLocationChangedListener(LocationChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    mLocationChangedListeners.add(listener);
  }

  public boolean removeLocationChangedListener(LocationChangedListener listener) {
    return mLocationChangedListeners.remove(listener);
  }

  public void addHeadingChangedListener(HeadingChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    mHeadingChangedListeners.add(listener);
  }

  public boolean removeHeadingChangedListener(HeadingChangedListener listener) {
    return mHeadingChangedListeners.remove(listener);
  }

  /**
   * The future of a start: done when the subclass reports the outcome.
   */
  private static final class StartFuture implements ListenableFuture<Void> {

    private final List<Runnable> mDoneListeners = new CopyOnWriteArrayList<>();
    private boolean mDone;
    private Throwable mError;

    synchronized void complete(Throwable error) {
      if (mDone) {
        return;
      }
      mDone = true;
      mError = error;
      notifyAll();
      for (Runnable listener : mDoneListeners) {
        listener.run();
      }
    }

    @Override
    public synchronized void addDoneListener(Runnable listener) {
      if (mDone) {
        listener.run();
      } else {
        mDoneListeners.add(listener);
      }
    }

    @Override
    public boolean removeDoneListener(Runnable listener) {
      return mDoneListeners.remove(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      return false;
    }

    @Override
    public boolean isCancelled() {
      return false;
    }

    @Override
    public synchronized boolean isDone() {
      return mDone;
    }

    @Override
    public synchronized Void get() throws InterruptedException, ExecutionException {
      while (!mDone) {
        wait();
      }
      if (mError != null) {
        throw new ExecutionException(mError);
      }
      return null;
    }

    @Override
    public synchronized Void get(long timeout, TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
      long end = System.nanoTime() + unit.toNanos(timeout);
      while (!mDone) {
        long left = end - System.nanoTime();
        if (left <= 0) {
          throw new TimeoutException();
        }
        TimeUnit.NANOSECONDS.timedWait(this, left);
      }
      if (mError != null) {
        throw new ExecutionException(mError);
      }
      return null;
    }
  }

  /**
   * A location reported by a data source.
   */
  public static class Location {

    /** Key of the additional source property that names the position source (GNSS, WIFI, CELL). */
    public static final String KEY_POSITION_SOURCE = "positionSource";
    /** Key of the additional source property that holds the number of satellites used. */
    public static final String KEY_SATELLITE_COUNT = "satelliteCount";

    private final Point mPosition;
    private final double mHorizontalAccuracy;
    private final double mVerticalAccuracy;
    private final double mVelocity;
    private final double mCourse;
    private final boolean mLastKnown;
    private final Calendar mTimeStamp;
    private final Map<String, Object> mAdditionalSourceProperties;

    public Location(Point position, double horizontalAccuracy, double verticalAccuracy, double velocity,
        double course, boolean lastKnown, Calendar timeStamp, Map<String, Object> additionalSourceProperties) {
      mPosition = position;
      mHorizontalAccuracy = horizontalAccuracy;
      mVerticalAccuracy = verticalAccuracy;
      mVelocity = velocity;
      mCourse = course;
      mLastKnown = lastKnown;
      mTimeStamp = timeStamp;
      mAdditionalSourceProperties = additionalSourceProperties != null
          ? Collections.unmodifiableMap(new HashMap<>(additionalSourceProperties)) : Collections.emptyMap();
    }

    public Location(Point position, double horizontalAccuracy, double velocity, double course, boolean lastKnown) {
      this(position, horizontalAccuracy, Double.NaN, velocity, course, lastKnown, Calendar.getInstance(), null);
    }

    public Point getPosition() {
      return mPosition;
    }

    public double getHorizontalAccuracy() {
      return mHorizontalAccuracy;
    }

    public double getVerticalAccuracy() {
      return mVerticalAccuracy;
    }

    public double getVelocity() {
      return mVelocity;
    }

    public double getCourse() {
      return mCourse;
    }

    public boolean isLastKnown() {
      return mLastKnown;
    }

    public Calendar getTimeStamp() {
      return mTimeStamp;
    }

    public Map<String, Object> getAdditionalSourceProperties() {
      return mAdditionalSourceProperties;
    }

    /**
     * Builds the core location of this location.
     */
    public CoreLocation getInternal() {
      return new CoreLocation(mPosition != null ? mPosition.getInternal() : null, mHorizontalAccuracy,
          mVerticalAccuracy, mVelocity, mCourse, mLastKnown, CoreTypeConverter.toCoreDate(mTimeStamp));
    }
  }

  public interface LocationChangedListener extends EventListener {
    void locationChanged(LocationChangedEvent locationChangedEvent);
  }

  public interface HeadingChangedListener extends EventListener {
    void headingChanged(HeadingChangedEvent headingChangedEvent);
  }

  public static final class LocationChangedEvent extends EventObject {

    private final Location mLocation;

    public LocationChangedEvent(LocationDataSource source, Location location) {
      super(source);
      mLocation = location;
    }

    public Location getLocation() {
      return mLocation;
    }
  }

  public static final class HeadingChangedEvent extends EventObject {

    private final double mHeading;

    public HeadingChangedEvent(LocationDataSource source, double heading) {
      super(source);
      mHeading = heading;
    }

    public double getHeading() {
      return mHeading;
    }
  }
}
