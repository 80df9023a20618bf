/*
 * Checks LocationTracker's two location sources. A fix from the plain LocationListener is stored
 * as lastLocation and emitted on locationFlow. An empty fused LocationResult sets lastLocation
 * back to null.
 */
package app.tracking

import android.location.Location
import android.location.LocationListener
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {
    @Test
    fun aFixIsKeptAndPassedOnAndAnEmptyFusedBatchOnlyClearsIt() = runBlocking {
        val tracker = LocationTracker()
        // UNDISPATCHED runs the collector up to its first suspension right here, so it is already
        // waiting on locationFlow when the fix is pushed.
        val passedOn = async(start = CoroutineStart.UNDISPATCHED) { tracker.locationFlow.first() }
        val fix = Location("gps").apply { latitude = 34.05; longitude = -117.19 }
        (tracker.gpsListener as LocationListener).onLocationChanged(fix)
        assertSame(fix, tracker.lastLocation)
        // assertSame checks that the very Location object passed in is both kept and emitted.
        assertSame(fix, withTimeout(5000) { passedOn.await() })

        (tracker.resultCallback as LocationCallback).onLocationResult(LocationResult.create(emptyList()))
        assertNull(tracker.lastLocation)
    }
}
