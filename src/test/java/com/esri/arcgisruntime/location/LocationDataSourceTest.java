/*
 * Exercises LocationDataSource's lifecycle through a subclass that finishes starting inside
 * onStart. onStart reports through onStartCompleted, with null for success or an exception for
 * failure. The future from startAsync, isStarted and getError all reflect that outcome. Locations
 * pushed through updateLocation reach the listeners and getLocation. The last test drives
 * AndroidLocationDataSource on Robolectric's application and stops it before its start has
 * completed.
 */
package com.esri.arcgisruntime.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDataSourceTest {

  /** Starts at once, or fails with the given error. */
  private static final class TestSource extends LocationDataSource {
    /**
     * A null value lets the start succeed; otherwise this exception becomes the start's error.
     */
    private final Exception mStartError;
    /**
     * Counts onStop calls, showing how many times stopping reached the subclass.
     */
    int mStops;

    TestSource(Exception startError) {
      mStartError = startError;
    }

    @Override
    protected void onStart() {
      // Because completion is reported inside onStart, startAsync's future is already done when it
      // returns.
      onStartCompleted(mStartError);
    }

    @Override
    protected void onStop() {
      mStops++;
    }

    void report(Location location) {
      // Exposes the protected updateLocation so the tests can push locations.
      updateLocation(location);
    }
  }

  @Test
  public void startsStopsAndReportsLocations() throws Exception {
    TestSource source = new TestSource(null);
    List<LocationDataSource.Location> seen = new ArrayList<>();
    source.addLocationChangedListener(event -> seen.add(event.getLocation()));

    // onStart completes synchronously, so the future is done at once, and get returns null for
    // this Void future.
    ListenableFuture<Void> start = source.startAsync();
    assertTrue(start.isDone());
    assertNull(start.get());
    assertTrue(source.isStarted());

    LocationDataSource.Location location = new LocationDataSource.Location(null, 5, 1.5, 90, false);
    // The same object reaches the listener and getLocation, as the assertSame checks show.
    source.report(location);
    assertEquals(1, seen.size());
    assertSame(location, seen.get(0));
    assertSame(location, source.getLocation());

    // Stopping twice calls onStop only once, because the second stop finds the source already
    // stopped.
    source.stop();
    source.stop();
    assertFalse(source.isStarted());
    assertEquals(1, source.mStops);
  }

  @Test
  public void failedStartLeavesTheSourceStoppedWithItsError() throws Exception {
    IllegalStateException noProvider = new IllegalStateException("no provider");
    TestSource source = new TestSource(noProvider);

    // The failure is recorded at once: isStarted stays false and getError returns the very
    // exception given.
    ListenableFuture<Void> start = source.startAsync();
    assertFalse(source.isStarted());
    assertSame(noProvider, source.getError());
    try {
      // get wraps the start error in an ExecutionException whose cause is the original exception.
      start.get();
      fail("the start future should fail");
    } catch (ExecutionException e) {
      assertSame(noProvider, e.getCause());
    }
    // Stopping a source whose start failed does not call onStop.
    source.stop();
    assertEquals(0, source.mStops);
  }

  @Test
  public void aStopWhileTheStartIsPendingLeavesTheDeviceSourceStopped() {
    // Uses Robolectric's application context, whose LocationManager is shadowed.
    AndroidLocationDataSource source = new AndroidLocationDataSource(RuntimeEnvironment.getApplication());
    source.startAsync();
    // The stop comes before the main looper runs, while the start may still be pending. Idling
    // afterwards runs whatever the start posted.
    source.stop();
    shadowOf(Looper.getMainLooper()).idle();

    assertFalse(source.isStarted());
    LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
    // No update listener is left registered with the LocationManager after the stop.
    assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
  }
}
