/*
 * A separate Room database that exposes a single DAO, MissionArcgisInfoDao, through one abstract
 * accessor.
 */
package com.esri.responder.architecture.network.arcgis.impl.room

import androidx.room.RoomDatabase
import app.mission.data.MissionArcgisInfoDao

abstract class PortalDatabase : RoomDatabase() {

    abstract fun portalDao(): MissionArcgisInfoDao
}
