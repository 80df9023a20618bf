package com.esri.arcgisruntime.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.util.CalendarUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.mapping.view.LocationDisplay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link LocationDataSource} that generates {@link Location} objects using the native Android GPS and NetworkProvider
 * objects.
 * <p>
 * On start, if neither a {@link Criteria} nor a provider name was given, the enabled GPS and network based
 * {@link android.location.LocationProvider android location providers} of the current device are used.
 */
public final class AndroidLocationDataSource extends LocationDataSource implements
    LocationDisplay.AutoPanModeChangedListener {

  /**
   * The multiplicative factor to apply to the accuracy of the current location to determine whether a new location
   * is too inaccurate to update to. A factor value of 1 means the new location's accuracy has to be the same or better
   * to be accepted. A value greater than 1 means the new accuracy can be "more inaccurate" (accuracy in
   * meters is greater than the last location due to the fact that it is less accurate).
   */
  private static final double ACCURACY_THRESHOLD_FACTOR = 2.0;
  /**
   * The bearing pointing north, in degrees.
   */
  private static final float BEARING_NORTH = 0.0f;

  /**
   * Message used when no location provider matches the criteria passed to
   * {@link #requestLocationUpdates(Criteria, long, float)}.
   */
  private static final String EXCEPTION_MSG = "No location provider found on the device";

  /**
   * Key in the fix's extras that holds the network location type, such as "wifi" or "cell".
   */
  private static final String NETWORK_LOCATION_TYPE = "networkLocationType";
  /**
   * Takes one argument: the provider name.
   */
  private static final String NO_PROVIDER_MSG = "No provider found for the given name : %s";
  private static final String NO_STARTED_MSG = "The location data source is not started yet";
  /**
   * Key in the fix's extras that holds the satellite count.
   */
  private static final String SATELLITES = "satellites";

  /**
   * An identifier that indicates the spatial reference is WGS 84 (horizontal).
   */
  private static final int WKID_WGS_84 = 4326;
  /**
   * An identifier that indicates the spatial reference is WGS 84 (vertical).
   */
  private static final int WKID_WGS_84_VERTICAL = 115700;

  /**
   * The private final internal location update listener.
   */
  private final LocationUpdateListener mInternalLocationListener;
  /**
   * The private internal heading listener, initialized only if the app used the compass or navigation auto-pan modes.
   */
  private HeadingListener mInternalHeadingListener;

  /**
   * The private final android Context object.
   */
  private final Context mContext;
  /**
   * The private final android LocationManager object.
   */
  private final LocationManager mLocationManager;
  /**
   * The private android sensor manager object.
   */
  private SensorManager mSensorManager;

  /**
   * The private auto-pan mode that decides how the map is panned when a new location is retrieved.
   */
  private volatile LocationDisplay.AutoPanMode mAutoPanMode;
  /**
   * The private Criteria object used to select an appropriate location provider. Even if provided, this setting can be
   * overridden by calling {@link #requestLocationUpdates(Criteria, long, float)}.
   */
  private Criteria mCriteria;
  /**
   * The private location retrieved the last time the location data source was updated.
   */
  private Location mLastLocation;

  /**
   * The private last known bearing, in degrees.
   */
  private float mLastKnownBearing;
  /**
   * The private minimum distance (in meters) between updates that will pass through the listener.
   */
  private float mMinimumUpdateDistance;
  /**
   * The private minimum time (in milliseconds) before updates will pass through to the listener.
   */
  private long mMinimumUpdateTime;
  /**
   * The private location provider used for updating the location of the location data source.
   */
  private String mProvider;
  /**
   * The private final list of the location providers selected to deliver location updates.
   */
  private final List<String> mSelectedLocationProviders;

  /**
   * Constructs a LocationDataSource that provides real-time location-based information to be used by
   * a {@link LocationDisplay}.
   *
   * @param context the application {@link Context}
   */
  public AndroidLocationDataSource(final Context context) {

    // Initialize the selected providers list as empty and set the default update thresholds.
    mSelectedLocationProviders = new ArrayList<>();

    mMinimumUpdateDistance = 0.0f;
    // Defaults: at most one update every 100 ms, with no minimum distance.
    mMinimumUpdateTime = 100L;

    // Save a reference to the internal location update listener.
    mInternalLocationListener = new LocationUpdateListener();

    // Get the context.
    ArgumentChecks.checkNotNull(context, "context");
    // The application context keeps this long-lived source from holding on to an Activity.
    mContext = context.getApplicationContext();

    // Get the location service (GPS, Network, etc).
    mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    mLastKnownBearing = BEARING_NORTH;
  }

  /**
   * Constructs a LocationDataSource that provides real-time location-based information to be used by
   * a {@link LocationDisplay}.
   *
   * @param context    the application {@link Context}
   * @param criteria   the {@link Criteria} used to select an appropriate location provider
   * @param minTime    the minimum time interval between location updates, in milliseconds.
   * @param minDistance the minimum distance interval between location updates, in meters.
   */
  public AndroidLocationDataSource(final Context context, final Criteria criteria, final long minTime,
      final float minDistance) {
    // Validates the context and sets the defaults before they are overridden.
    this(context);

    // Save the criteria and update it later.
    mCriteria = criteria;
    // set the location and heading update thresholds.
    setUpdateThresholds(minTime, minDistance);
  }

  /**
   * Constructs a LocationDataSource that provides real-time location-based information to be used by
   * a {@link LocationDisplay}.
   *
   * @param context    the application {@link Context}
   * @param provider   {@link LocationManager} provider used for location-based updates. Use the *_PROVIDER string
   *                   constants in {@link LocationManager}. For example, {@link LocationManager#GPS_PROVIDER} and
   *                   {@link LocationManager#NETWORK_PROVIDER} define GPS and network-based location updates
   *                   respectively. Including {@link LocationManager#PASSIVE_PROVIDER} will cause updates from
   *                   any currently active providers to be reported to the listener. This parameter can be
   *                   <code>null</code>, in which case the enabled network and GPS providers will be used.
   * @param minTime    the minimum time interval between location updates, in milliseconds.
   * @param minDistance the minimum distance interval between location updates, in meters.
   */
  public AndroidLocationDataSource(final Context context, final String provider, final long minTime,
      final float minDistance) {
    // Validates the context and sets the defaults before they are overridden.
    this(context);

    // Save the provider and update it later.
    mProvider = provider;
    // set the location and heading update thresholds.
    setUpdateThresholds(minTime, minDistance);
  }

  @Override
  public final void onAutoPanModeChanged(final LocationDisplay.AutoPanModeChangedEvent event) {
    mAutoPanMode = event.getAutoPanMode();

    // Before start, only the mode is stored. startWithLastKnownLocation reads it when the source
    // starts.
    if (this.isStarted()) {
      // if we are in compass mode, start the compass updates, otherwise stop the compass updates.
      if (event.getAutoPanMode() == LocationDisplay.AutoPanMode.COMPASS_NAVIGATION) {
        startHeadingUpdates();
      } else {
        stopHeadingUpdates();
      }
    }
  }

  @Override
  public void onStart() {

    // Post the provider selection and the update requests to the main thread's message queue.
    final Handler handler = new Handler(mContext.getMainLooper());
    // Provider selection and update registration run on the main looper, so listener callbacks are
    // delivered there whatever thread calls onStart.
    handler.post(new Runnable() {
      public void run() {
        Exception exception = null;
        try {
          // Criteria takes priority over a provider name. When neither is set, the enabled network
          // and GPS providers are used.
          if (mCriteria != null) {
            // if this.criteria is set, use it to update the selectedLocationProvider that
            // the location can be updated from.
            selectProviderByCriteria(mCriteria);
          } else if (mProvider != null) {
            // if this.provider is set, use it to update the selectedLocationProvider that
            // the location can be updated from.
            selectProviderByName(mProvider);
          } else {
            // This may add nothing if both providers are disabled, which triggers the exception
            // below.
            addEnabledProviders();
          }

          if (mSelectedLocationProviders.isEmpty()) {
            throw new IllegalStateException(
                String.format(AndroidLocationDataSource.NO_PROVIDER_MSG, "selectedLocationProviders"));
          }
          // set everything to initial values.
          mLastKnownBearing = BEARING_NORTH;
          mLastLocation = null;
          // Must follow the emptiness check, because it reads the first selected provider.
          startWithLastKnownLocation();

        } catch (final Exception exceptionWhileStarting) {
          exception = exceptionWhileStarting;
        }
        // Called exactly once per start: with null on success, or with the exception raised while
        // selecting providers or starting updates.
        onStartCompleted(exception);
      }
    });
  }

  @Override
  public void onStop() {
    // Removes this listener from every provider. The selected provider list is kept.
    mLocationManager.removeUpdates(mInternalLocationListener);
    stopHeadingUpdates();
  }

  /**
   * Request location updates with the highest indicative accuracy location provider matching the
   * specified criteria.
   *
   * @param criteria   the set of criteria to use to find a location provider. The chosen provider will
   *                   have the highest indicative accuracy.
   * @param minTime    the minimum time interval between location updates.
   * @param minDistance the minimum distance interval between location updates.
   * @throws java.lang.IllegalArgumentException if criteria is <code>null</code>
   * @throws java.lang.IllegalStateException if the data source is not started or no provider matches the criteria
   */
  public void requestLocationUpdates(final Criteria criteria, final long minTime, final float minDistance) {
    // This is for any update in the updates process (overriding the last set updates).
    if (!this.isStarted()) {
      throw new IllegalStateException(AndroidLocationDataSource.NO_STARTED_MSG);
    }
    mLocationManager.removeUpdates(mInternalLocationListener);
    mSelectedLocationProviders.clear();

    // The thresholds and the cleared provider list stay changed even if the exception below is
    // thrown.
    setUpdateThresholds(minTime, minDistance);
    selectProviderByCriteria(criteria);

    if (mSelectedLocationProviders.isEmpty()) {
      throw new IllegalStateException(AndroidLocationDataSource.EXCEPTION_MSG);
    }
    startLocationUpdates();
  }

  /**
   * Request location updates for the targeted location provider.
   *
   * @param provider   {@link LocationManager} provider to request location updates from. Include
   *                   {@link LocationManager#PASSIVE_PROVIDER} to report updates from
   *                   any currently active providers. If the provider is not available on the device, it is not
   *                   added to the selected providers.
   * @param minTime    the minimum time interval between location updates.
   * @param minDistance the minimum distance interval between location updates.
   * @throws java.lang.IllegalArgumentException if no location provider is selected afterwards
   */
  public void requestLocationUpdates(final String provider, final long minTime, final float minDistance) {
    // This is for any update in the updates process (overriding the last set updates).
    if (!this.isStarted()) {
      throw new IllegalStateException(AndroidLocationDataSource.NO_STARTED_MSG);
    }
    // The list is not cleared here, so the named provider is appended to the earlier ones. The
    // emptiness check fails only if the list was already empty and the name is unknown.
    setUpdateThresholds(minTime, minDistance);
    selectProviderByName(provider);

    if (mSelectedLocationProviders.isEmpty()) {
      throw new IllegalArgumentException(String.format(AndroidLocationDataSource.NO_PROVIDER_MSG, provider));
    }
    startLocationUpdates();
  }

  /**
   * Create a location based on the given native Android location.
   *
   * @param location      the native Android location.
   * @param isLastLocation <code>true</code> if the provided API {@code location} is the last known location and
   *                      <code>false</code> if it is a new update.
   */
  private Location createLocation(final android.location.Location location, final boolean isLastLocation) {
    if (location == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "location"));
    }



    final Point point;
    // does it have an altitude?
    if (location.hasAltitude()) {
      // The vertical WKID is attached only when an altitude is present, so a point without z never
      // carries one.
      final SpatialReference wgs84WithVertical = SpatialReference
          .create(AndroidLocationDataSource.WKID_WGS_84, AndroidLocationDataSource.WKID_WGS_84_VERTICAL);
      point = new Point(location.getLongitude(), location.getLatitude(), location.getAltitude(), wgs84WithVertical);
    } else {
      final SpatialReference wgs84 = SpatialReference.create(AndroidLocationDataSource.WKID_WGS_84);
      point = new Point(location.getLongitude(), location.getLatitude(), wgs84);
    }



    // vertical accuracy
    final double verticalAccuracyInMeters;
    // getVerticalAccuracyMeters exists only from API level 26 on, so it must not be called on
    // older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      verticalAccuracyInMeters = location.getVerticalAccuracyMeters();
    } else {
      // vertical accuracy is not available before API level 26.
      verticalAccuracyInMeters = Double.NaN;
    }

    // time stamp
    final Calendar timestamp = CalendarUtils.toCalendar(location.getTime());



    // additional sensors
    final Map<String, Object> additionalSourceProperties = new HashMap<>();
    final Bundle extras = location.getExtras();
    // A GPS fix is tagged GNSS regardless of its extras. Network fixes get a source only for the
    // "wifi" and "cell" types.
    if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
      additionalSourceProperties.put(Location.KEY_POSITION_SOURCE, "GNSS");
    } else if (extras != null && extras.getString(AndroidLocationDataSource.NETWORK_LOCATION_TYPE) != null) {
      final String type = extras.getString(AndroidLocationDataSource.NETWORK_LOCATION_TYPE);
      if (type.equals("wifi")) {
        additionalSourceProperties.put(Location.KEY_POSITION_SOURCE, "WIFI");
      } else if (type.equals("cell")) {
        additionalSourceProperties.put(Location.KEY_POSITION_SOURCE, "CELL");
      }
    }
    // satellites count
    if (extras != null && extras.getInt(AndroidLocationDataSource.SATELLITES, -123456) != -123456) {
      additionalSourceProperties.put(Location.KEY_SATELLITE_COUNT, extras.getInt(AndroidLocationDataSource.SATELLITES));
    }

    // Fixes without a bearing reuse the last known one, which is reset to north on each start.
    if (location.hasBearing()) {
      // If we have location bearing, save it as a last known one.
      mLastKnownBearing = location.getBearing();
    }

    return new Location(point, location.getAccuracy(), verticalAccuracyInMeters, location.getSpeed(), mLastKnownBearing,
        isLastLocation, timestamp, additionalSourceProperties);
  }

  /**
   * Sets values for mMinimumUpdateTime and mMinimumDistance that the location can be updated with.
   *
   * @param minTime    the minimum time interval between location updates, in milliseconds.
   * @param minDistance the minimum distance interval between location updates, in meters.
   * @throws java.lang.IllegalArgumentException if minTime or minDistance is out of bounds
   */
  private void setUpdateThresholds(final long minTime, final float minDistance) {
    if (minTime < 0) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "minTime"));
    }

    // The time is stored before the distance is validated, so a negative distance still leaves the
    // new time in place. Zero is allowed for both values.
    mMinimumUpdateTime = minTime;
    if (minDistance < 0.0f) {
      throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "minDistance"));
    }

    mMinimumUpdateDistance = minDistance;
  }

  /**
   * Select a location provider based on the given location {@link Criteria}.
   *
   * @param criteria the set of {@link Criteria} that the selected location provider must satisfy
   * @throws java.lang.IllegalArgumentException if criteria is <code>null</code>
   */
  private void selectProviderByCriteria(final Criteria criteria) {
    if (criteria == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "criteria"));
    }
    // Only enabled providers are considered, and null means none matches. In that case nothing is
    // added.
    final String bestProvider = mLocationManager.getBestProvider(criteria, true);
    if (bestProvider != null) {
      mSelectedLocationProviders.add(bestProvider);
    }
  }

  /**
   * Selects the location provider with the given name if it exists on the device.
   *
   * @param provider a string representation of the name of the selected location provider
   */
  private void selectProviderByName(final String provider) {
    // getAllProviders also lists disabled providers, so a disabled provider can be selected. A
    // null name matches nothing.
    if (mLocationManager.getAllProviders().contains(provider)) {
      mSelectedLocationProviders.add(provider);
    }
  }

  /**
   * This is where we actually ask the location manager to start sending updates to us using the values
   * of selectedLocationProviders. Note that this is called EVERY TIME there is a change to
   * a relevant setting.
   */
  private void startLocationUpdates() {
    // the for loop used to register our listeners with the list of selected providers.
    for (final String provider : mSelectedLocationProviders) {
      // Each selected provider is registered with the same listener, using the thresholds current
      // at call time.
      mLocationManager.requestLocationUpdates(provider, mMinimumUpdateTime, mMinimumUpdateDistance,
          mInternalLocationListener);
    }
  }

  /**
   * Reports the last known location of the first selected provider, if any, then starts the location updates.
   */
  private void startWithLastKnownLocation() {
    // get the last known location from the first selected location provider.
    final android.location.Location firstLoadedLocation = mLocationManager
        .getLastKnownLocation(mSelectedLocationProviders.get(0));

    if (firstLoadedLocation != null) {
      // A cached fix carries no current motion, so speed is zeroed. Setting the bearing makes
      // hasBearing true, so createLocation keeps the last known bearing, which is north right
      // after start.
      firstLoadedLocation.setSpeed(0);
      firstLoadedLocation.setBearing(mLastKnownBearing);
      final Location lastLocation = createLocation(firstLoadedLocation, true);
      // mLastLocation is not set here, so the accuracy filter in acceptLocation does not compare
      // live updates against this cached fix.
      setLastKnownLocation(lastLocation);
    }
    // then start the location updates.
    startLocationUpdates();

    // The auto-pan mode may have been set before start. Later changes are handled in
    // onAutoPanModeChanged.
    if (mAutoPanMode == LocationDisplay.AutoPanMode.COMPASS_NAVIGATION) {
      // if auto-panning compass is selected, then start the heading updates.
      startHeadingUpdates();
    }
  }

  /** Adds the existing enabled location providers to {@link #mSelectedLocationProviders}.
   */
  private void addEnabledProviders (){
    // Network is added before GPS, so when both are enabled the initial last known fix comes from
    // the network provider.
    if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
      mSelectedLocationProviders.add(LocationManager.NETWORK_PROVIDER);
    }
    if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      mSelectedLocationProviders.add(LocationManager.GPS_PROVIDER);
    }
  }


  /**
   * Sets and registers the internal compass update listener.
   */
  private void startHeadingUpdates() {

    // The same listener is used with both hardware sensors.
    if (mSensorManager == null) {
      mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
    }
    // A listener survives only until stopHeadingUpdates, which clears it.
    if (mInternalHeadingListener == null) {
      mInternalHeadingListener = new HeadingListener();
    }

    // register the listener for the accelerometer and magnetic field sensors.
    mSensorManager
        .registerListener(mInternalHeadingListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI);
    // Both sensors share one listener, and onSensorChanged tells them apart by sensor type.
    mSensorManager
        .registerListener(mInternalHeadingListener, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_UI);
  }

  /**
   * Unregisters and removes {@link AndroidLocationDataSource#mInternalHeadingListener}.
   */
  private void stopHeadingUpdates() {
    // The guard lets stop run before any heading start. Nulling the listener means the next start
    // builds a fresh one, with heading state back at 0.
    if (mSensorManager != null && mInternalHeadingListener != null) {
      mSensorManager.unregisterListener(mInternalHeadingListener);
      mInternalHeadingListener = null;
    }
  }

  /**
   * This is the compass type listener, we listen for events from the compass and calculate
   * the heading, then fire off our event to all listeners with the updated heading.
   */
  public final class HeadingListener implements SensorEventListener {

    /**
     * This is about 57.2958 degrees per radian.
     */
    private final float RAD_2_DEG = (float) (180 / Math.PI);
    private final float UPDATE_TOLERANCE = 7.5f;
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private final float[] mR = new float[9];
    private final float[] mI = new float[9];
    /**
     * Index 0 is the azimuth in radians.
     */
    private final float[] mOrientation = new float[3];
    /**
     * Starts at 0, so a first heading within 7.5 degrees of north is not reported.
     */
    private float mLastHeading;
    private float mHeading;

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
      // intentionally empty.
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
      // grab a reference to the sensor type.
      final int sensorType = event.sensor.getType();

      // if we have a new update from the accelerometer, update our gravity field.
      if (sensorType == Sensor.TYPE_ACCELEROMETER) {
        // The values are copied because the framework may reuse the event's array. The latest
        // reading of each sensor is combined with the other's.
        for (int i = 0; i < 3; i++) {
          mGravity[i] = event.values[i];
        }
      } // else if we have an update from the magnetic field sensor, update our geomagnetic field.
      else if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
        for (int i = 0; i < 3; i++) {
          mGeomagnetic[i] = event.values[i];
        }
      }

      // compute the rotation matrix from the latest gravity and geomagnetic values.
      final boolean success = SensorManager.getRotationMatrix(mR, mI, mGravity, mGeomagnetic);

      if (success) {
        SensorManager.getOrientation(mR, mOrientation);

        // orientation on index 0 is the azimuth, so convert and assign our heading.
        mHeading = mOrientation[0] * RAD_2_DEG;

        // bring negative headings into the range 0 to 360 degrees.
        if (mHeading < 0) {
          // The azimuth arrives in the range -180 to 180 degrees. For example, -90 becomes 270.
          mHeading = mHeading + 360;
        }

        // check if we have moved enough to warrant a new update.
        final float difference = Math.abs(mHeading - mLastHeading);

        // This comparison also handles the 0/360 wrap. For example, going from 359 to 1 gives a
        // difference of 358, which is above 352.5, so it counts as a 2 degree move and is ignored.
        // Going from 10 to 20 gives a difference of 10, so it is reported.
        if (difference > UPDATE_TOLERANCE && difference < (360 - UPDATE_TOLERANCE)) {
          // set our last heading and fire the onHeadingChanged callback
          mLastHeading = mHeading;
          updateHeading(mLastHeading);
        }
      }
    }
  }

  /**
   * This is the location manager callback implementation. It only triggers when the update time, or
   * min movement has passed.
   */
  public final class LocationUpdateListener implements LocationListener {

    private android.location.Location mInnerAndroidLocation;

    /**
     * Forwards the new location, which is only reported if it is accurate enough compared to the last one.
     *
     * @param androidLocation android location object
     */
    @Override
    public void onLocationChanged(final android.location.Location androidLocation) {
      // handle the updated location
      acceptLocation(androidLocation, false);
      // This is stored after acceptLocation, so it holds the latest raw fix even when the accuracy
      // filter rejected it. The provider callbacks below resend this fix.
      mInnerAndroidLocation = androidLocation;
    }

    @Override
    public void onProviderDisabled(final String provider) {
      // a provider was disabled, if there is a single location provider, we should forward the last known location again.
      if (mSelectedLocationProviders.contains(provider) && mSelectedLocationProviders.size() == 1) {
        // Resent as a cached fix only when the disabled provider is the only one selected. Before
        // any update this is null, and nothing is sent.
        acceptLocation(mInnerAndroidLocation, true);
      }
    }

    @Override
    public void onProviderEnabled(final String provider) {
      // re-register if the provider was enabled
      if (mSelectedLocationProviders.contains(provider)) {
        // This re-registers every selected provider, not just the one that was enabled.
        startLocationUpdates();
      }
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
      // a provider's status has changed.
      if (mSelectedLocationProviders.contains(provider)) {

        // If the provider is available, update the location using this provider.
        if (status == LocationProvider.AVAILABLE) {
          // This re-registers every selected provider with the current thresholds.
          startLocationUpdates();
        } else {
          // mark the location as cached if the provider is out of service or
          // temporarily unavailable.
          acceptLocation(mInnerAndroidLocation, true);
        }
      }
    }
  }

  /**
   * Creates a {@link Location} based on the given android location and passes it to
   * {@link LocationDataSource#updateLocation}.
   *
   * @param location      the point, speed, and direction data.
   * @param isLastLocation a flag indicating if the location is the last known location or a new one.
   */
  private void acceptLocation(final android.location.Location location, final boolean isLastLocation) {
    // Null fixes are ignored.
    if (location != null) {
      if (mLastLocation != null) {
        // Accept a new fix only if its accuracy is at most twice the last accepted one. For
        // example, a last accuracy of 10 m admits new fixes up to 20 m, and a 25 m fix is dropped.
        // A rejected fix clears the baseline, so the next fix is accepted.
        double maxAccuracy = mLastLocation.getHorizontalAccuracy() * ACCURACY_THRESHOLD_FACTOR;
        if (location.getAccuracy() > maxAccuracy) {
          mLastLocation = null;
          return;
        }
      }

      final Location locationToBeAdded = createLocation(location, isLastLocation);
      updateLocation(locationToBeAdded);
      // This is the baseline for the next accuracy check, and it is set only for forwarded fixes.
      mLastLocation = locationToBeAdded;
    }
  }
}
