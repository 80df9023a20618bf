/*
 * Converts touch events, platform location fixes and ArcGIS geometries into the app's point types,
 * and builds a LocationTrack record from a location fix. toLocationUpdate reuses toGeoPoint for
 * the position and reads the battery from the sticky battery broadcast through ActivityHolder's
 * activity, so it needs that activity to be available when called.
 */
@file:JvmName("LocationUtilsKt")

package app.attachments

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.location.Location
import android.os.BatteryManager
import android.view.MotionEvent
import app.context.ActivityHolder
import app.entity.data.Location2
import app.mission.model.LocationTrack
import app.portal.createLocalId
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.GeometryType
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.view.MapView
import java.time.Instant

/**
 * Float coordinates are truncated toward zero, so a touch at x=12.7 becomes pixel 12.
 */
fun MotionEvent.toScreenPoint(): Point {
    return Point(this.x.toInt(), this.y.toInt())
}

fun MotionEvent.toMapPoint(mapView: MapView): com.esri.arcgisruntime.geometry.Point {
    val screenPt = this.toScreenPoint()
    // The truncated pixel point is converted by the map view into a point in the map's geometry
    // types.
    return mapView.screenToLocation(screenPt)
}

fun Location.toGeoPoint(): Location2 {
    val loc = this
    // Longitude goes before latitude, and the fix's provider string is passed as the last
    // argument.
    val geoPoint = Location2(loc.longitude, loc.latitude, null, loc.provider)
    return geoPoint
}

fun Geometry.toCenterPoint(displayName: String?): Location2 {
    val geometry = this
    // Projecting to WGS84 makes the resulting x and y longitude and latitude in degrees.
    val geometryProjected: Geometry = GeometryEngine.project(geometry, SpatialReferences.getWgs84())
    // The type check uses the unprojected geometry; a point is used as-is, and any other shape
    // uses the center of its extent, e.g. an envelope from (0,0) to (10,4) gives (5,2).
    val center: com.esri.arcgisruntime.geometry.Point = if (geometry.getGeometryType() == GeometryType.POINT) geometryProjected as com.esri.arcgisruntime.geometry.Point else geometryProjected.extent.center
    val centerPoint = Location2(center.x, center.y, null, displayName)
    return centerPoint
}

fun Location.toLocationUpdate(memberUserName: String, missionId: String, time: Instant?, name: String?, userActivity: LocationTrack.UserActivity?): LocationTrack {
    val loc = this
    // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns the last
    // such intent without subscribing, or null if none exists.
    val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter -> ActivityHolder.getActivity().registerReceiver(null, ifilter) }
    val batteryPct: Int = if(batteryStatus != null) {
        val batteryLevel: Int = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        // Level is scaled to a percentage with float division and then truncated, e.g. level 45 on
        // scale 50 gives 4500/50 = 90.
        val batteryMaxLevel: Int = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        ((batteryLevel * 100) / batteryMaxLevel.toFloat()).toInt()
    }
    else {
        -1
    }

    // With no battery intent the status is -1, which the mapping below turns into UNKNOWN.
    val batteryState = if(batteryStatus != null) batteryStatus!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1) else -1

    // Discharging and not-charging both map to UNPLUGGED.
    val batteryStateVal = when (batteryState) {
        BatteryManager.BATTERY_STATUS_CHARGING -> LocationTrack.BatteryState.CHARGING
        BatteryManager.BATTERY_STATUS_DISCHARGING -> LocationTrack.BatteryState.UNPLUGGED
        BatteryManager.BATTERY_STATUS_FULL -> LocationTrack.BatteryState.FULLY_CHARGED
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> LocationTrack.BatteryState.UNPLUGGED
        BatteryManager.BATTERY_STATUS_UNKNOWN -> LocationTrack.BatteryState.UNKNOWN
        else -> LocationTrack.BatteryState.UNKNOWN
    }

    // The timestamp falls back to the fix's own epoch-millisecond time when time is null,
    // staleTime is a fixed instant that does not depend on the fix, and each call generates a
    // fresh local id.
    val locationUpdate = LocationTrack(/* id */ createLocalId(), missionId, /* memberUsername */ memberUserName, /* memberCallSign */ name, /* timestamp */ when(time){null -> Instant.ofEpochMilli(loc.time); else -> time}, /* staleTime */ Instant.ofEpochMilli(2384424000000L), /* location */ loc.toGeoPoint(),
        /* speed */ loc.speed.toDouble(), /* course */ loc.bearing.toDouble(), userActivity, /* horizontalAccuracy */ loc.accuracy.toDouble(), /* verticalAccuracy */ loc.accuracy.toDouble(),
        /* batteryPercentage */ batteryPct, batteryStateVal)
    return locationUpdate
}
