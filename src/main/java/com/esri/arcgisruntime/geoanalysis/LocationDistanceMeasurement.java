package com.esri.arcgisruntime.geoanalysis;

import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.geometry.Distance;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.internal.jni.CoreDistance;
import com.esri.arcgisruntime.internal.jni.CoreLocationDistanceMeasurement;
import com.esri.arcgisruntime.internal.jni.DistanceListener;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.util.EventListener;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Provides direct, horizontal, and vertical distance measurements between two locations (points).
 */
public final class LocationDistanceMeasurement extends Analysis {
  
  /**
   * Event generated for changes in measurement.
   */
  @SuppressWarnings("WeakerAccess")
  public static final class MeasurementChangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final Distance mDirectDistance;
    private final Distance mHorizontalDistance;
    private final Distance mVerticalDistance;

    private MeasurementChangedEvent(LocationDistanceMeasurement source,
        Distance directDistance,
        Distance horizontalDistance,
        Distance verticalDistance) {
      super(source);
      mDirectDistance = directDistance;
      mHorizontalDistance = horizontalDistance;
      mVerticalDistance = verticalDistance;
    }

    /**
     * Gets the direct distance.
     *
     * @return The direct distance
     */
    public Distance getDirectDistance() {
      return mDirectDistance;
    }

    /**
     * Gets the horizontal distance.
     *
     * @return The horizontal distance
     */
    public Distance getHorizontalDistance() {
      return mHorizontalDistance;
    }

    /**
     * Gets the source ({@link LocationDistanceMeasurement}).
     * 
     * @return The LocationDistanceMeasurement that generated the event.
     */
    @Override
    public LocationDistanceMeasurement getSource() {
      return (LocationDistanceMeasurement) super.getSource();
    }

    /**
     * Gets the vertical distance.
     *
     * @return The vertical distance
     */
    public Distance getVerticalDistance() {
      return mVerticalDistance;
    }
  }

  /**
   * Listener notified when the properties of a location distance measurement change.
   */
  @SuppressWarnings("WeakerAccess")
  public interface MeasurementChangedListener extends EventListener {

    /**
     * Called when properties of a location distance measurement change.
     *
     * @param event the measurement changed event
     */
    void measurementChanged(MeasurementChangedEvent event);
  }

  private final CoreLocationDistanceMeasurement mCoreLocationDistanceMeasurement;

  /**
   * These are assigned only by the public constructor and the setters. On an instance from
   * createFromInternal they stay null until set, so the getters return null.
   */
  private Point mStartLocation;
  private Point mEndLocation;

  /**
   * Copy-on-write lets the core callback iterate while other code adds or removes listeners.
   */
  private final List<ListenerRunner<MeasurementChangedListener, MeasurementChangedEvent>> mMeasurementChangedRunners =
      new CopyOnWriteArrayList<>();

  /**
   * Registered with the core object in the private constructor. One set of three core distances
   * becomes one event, which goes to every registered listener.
   */
  private final DistanceListener mCoreMeasurementChangedCallback = new DistanceListener() {
    @Override
    public void onDistances(CoreDistance directDistance, CoreDistance horizontalDistance,
        CoreDistance verticalDistance) {
      // With no listeners, the event is never built, so the three core distances are not
      // converted.
      if (!getMeasurementChangedRunners(LocationDistanceMeasurement.this).isEmpty()) {
        final MeasurementChangedEvent event =
            new MeasurementChangedEvent(LocationDistanceMeasurement.this,
                Distance.createFromInternal(directDistance), Distance.createFromInternal(horizontalDistance),
                Distance.createFromInternal(verticalDistance));
        // Iterates over a snapshot of the copy-on-write list. A listener added or removed during
        // dispatch does not affect this round and causes no ConcurrentModificationException.
        for (ListenerRunner runner : (List<ListenerRunner>) getMeasurementChangedRunners(
            LocationDistanceMeasurement.this)) {
          runner.dispatch(event);
        }
      }
    }
  };

  /**
   * Creates a distance measurement.
   *
   * @param startLocation Measurement's start location (point), and cannot be {@code null}.
   * @param endLocation Measurement's end location (point), and cannot be {@code null}.
   */
  public LocationDistanceMeasurement(Point startLocation, Point endLocation) {
    // The null checks run inside createCoreMeasurement because this(...) must be the first
    // statement. The core object is never built from a null point.
    this(createCoreMeasurement(startLocation, endLocation));
    mStartLocation = startLocation;
    mEndLocation = endLocation;
  }

  private LocationDistanceMeasurement(CoreLocationDistanceMeasurement coreLocationDistanceMeasurement) {
    super(coreLocationDistanceMeasurement);
    mCoreLocationDistanceMeasurement = coreLocationDistanceMeasurement;
    // Registering here rather than in the public constructor means wrapped instances from
    // createFromInternal also deliver events.
    mCoreLocationDistanceMeasurement.setMeasurementChangedCallback(mCoreMeasurementChangedCallback);
  }

  private static CoreLocationDistanceMeasurement createCoreMeasurement(Point startLocation, Point endLocation) {
    ArgumentChecks.checkNotNull(startLocation, "startLocation");
    ArgumentChecks.checkNotNull(endLocation, "endLocation");

    return new CoreLocationDistanceMeasurement(startLocation.getInternal(), endLocation.getInternal());
  }

  /**
   * Gets the measurement changed runners.
   *
   * @param locationDistanceMeasurement the location distance measurement
   *
   * @return the measurement changed runners
   */
  public static List getMeasurementChangedRunners(LocationDistanceMeasurement locationDistanceMeasurement) {
    return locationDistanceMeasurement.mMeasurementChangedRunners;
  }

  /**
   * Creates a Location Distance Measurement from an internal core API instance. This method is not intended to be
   * called from client code.
   *
   * @param internal the internal core API instance
   *
   * @return new instance of {@link LocationDistanceMeasurement} with the input core object as its internal object.
   */
  public static LocationDistanceMeasurement createFromInternal(CoreLocationDistanceMeasurement internal) {
    // A null core object gives null, not a wrapper.
    return (internal != null) ? new LocationDistanceMeasurement(internal) : null;
  }

  /**
   * Adds a listener that will be notified when the properties of the measurement change.
   * 
   * @param listener the measurement changed listener
   */
  public void addMeasurementChangedListener(final MeasurementChangedListener listener) {
    // Each call wraps the listener in a new runner. Adding the same listener twice makes it
    // receive every event twice.
    ArgumentChecks.checkNotNull(listener, "listener");
    mMeasurementChangedRunners.add(
        new ListenerRunner<MeasurementChangedListener, MeasurementChangedEvent>(listener) {
          @Override
          public void onEvent(MeasurementChangedEvent event) {
            listener.measurementChanged(event);
          }
        });
  }

  /**
   * Gets the direct distance.
   * 
   * @return The direct Distance between start and end.
   */
  public Distance getDirectDistance() {
    // Read from the core object on each call, so the value reflects the current locations and unit
    // system.
    return Distance.createFromInternal(mCoreLocationDistanceMeasurement.getDirectDistance());
  }

  /**
   * Gets the end location (point).
   *
   * @return The end location of the measurement.
   */
  public Point getEndLocation() {
    return mEndLocation;
  }

  /**
   * Gets the horizontal distance.
   *
   * @return The horizontal distance between the start and end points.
   */
  public Distance getHorizontalDistance() {
    return Distance.createFromInternal(mCoreLocationDistanceMeasurement.getHorizontalDistance());
  }

  /**
   * Gets the internal core instance backing this object. This method is not intended to be called from client code.
   *
   * @return core Location Distance Measurement
   */
  @Override
  public CoreLocationDistanceMeasurement getInternal() {
    return mCoreLocationDistanceMeasurement;
  }

  /**
   * Gets the start location where the measurement starts.
   *
   * @return The Location where the measurement starts.
   */
  public Point getStartLocation() {
    return mStartLocation;
  }

  /**
   * Gets the {@link UnitSystem} used for the measurement units.
   * 
   * @return The {@link UnitSystem} used for the measurement units.
   */
  public UnitSystem getUnitSystem() {
    return CoreTypeConverter.toUnitSystem(mCoreLocationDistanceMeasurement.getUnitSystem());
  }

  /**
   * Gets the vertical distance.
   *
   * @return The vertical distance between the start and end points.
   */
  public Distance getVerticalDistance() {
    return Distance.createFromInternal(mCoreLocationDistanceMeasurement.getVerticalDistance());
  }

  /**
   * Removes the MeasurementChangedListener from the measurement.
   * 
   * @param listener the {@link MeasurementChangedListener} to be removed
   * 
   * @return <code>true</code> if the listener was removed; otherwise <code>false</code>
   */
  public boolean removeMeasurementChangedListener(MeasurementChangedListener listener) {
    // Returns false when no runner wraps this listener.
    return ListenerRunner.removeListener(mMeasurementChangedRunners, listener);
  }

  /**
   * Sets the end location (point).
   *
   * @param endLocation the location where the measurement ends, and cannot be {@code null}.
   */
  public void setEndLocation(Point endLocation) {
    ArgumentChecks.checkNotNull(endLocation, "endLocation");

    // The cached field and the core object are updated together, because the getter returns only
    // the cached Point. A null argument throws before either changes.
    mEndLocation = endLocation;
    mCoreLocationDistanceMeasurement.setEndLocation(endLocation.getInternal());
  }

  /**
   * Sets the start location (point).
   *
   * @param startLocation the location where the measurement starts, and cannot be {@code null}.
   */
  public void setStartLocation(Point startLocation) {
    ArgumentChecks.checkNotNull(startLocation, "startLocation");

    mStartLocation = startLocation;
    mCoreLocationDistanceMeasurement.setStartLocation(startLocation.getInternal());
  }

  /**
   * Sets the {@link UnitSystem} used for the measurement units.
   *
   * @param units the unit system to use for the measurement.
   */
  public void setUnitSystem(UnitSystem units) {
    ArgumentChecks.checkNotNull(units, "unitSystem");

    // The unit system is not cached; getUnitSystem always reads it back from the core object.
    mCoreLocationDistanceMeasurement.setUnitSystem(CoreTypeConverter.toCoreUnitSystem(units));
  }
}
