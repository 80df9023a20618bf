/*
 * Declares the app's Room database as an abstract RoomDatabase. Each abstract accessor hands out
 * one DAO, and Room generates the concrete database and DAO implementations. Callers first obtain
 * a database instance, then fetch DAOs from it.
 */
package com.esri.responder.architecture.database.impl.room

import androidx.room.RoomDatabase
import app.dao.AttachmentDao
import dao.CacheDao
import app.dao.GroupPresenceDao
import app.dao.ItemDao
import app.dao.LocationPresenceDao
import app.dao.LogItemDao
import app.dao.MemberDao
import app.dao.MissionHolder
import app.dao.NoteDao
import app.dao.ItemDao2
import app.dao.TagDao
import app.dao.TaskDao2
import dao.TeamDao
import app.dao.TeamDao2

abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor yields the DAO type in its signature, and that type can differ from the one
     * its name suggests: getAttachmentDao yields TeamDao and getSettingsDao yields AttachmentDao.
     * Choose an accessor by its return type.
     */
    abstract fun getAttachmentDao(): TeamDao
    abstract fun getChannelDao(): ItemDao
    abstract fun getCacheDao(): CacheDao
    abstract fun getContactDao(): MissionHolder
    abstract fun getTaskDao(): MemberDao
    abstract fun getNotificationDao(): TagDao
    abstract fun getFeatureDao(): NoteDao
    abstract fun getIncidentDao(): TaskDao2
    abstract fun getLayerDao(): ItemDao2
    abstract fun getMessageDao(): TeamDao2
    abstract fun getSettingsDao(): AttachmentDao
    abstract fun getUserDao(): LogItemDao
    abstract fun getMapDao(): GroupPresenceDao
    abstract fun getDeviceDao(): LocationPresenceDao
}
