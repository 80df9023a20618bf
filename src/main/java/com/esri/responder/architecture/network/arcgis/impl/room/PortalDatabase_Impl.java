/*
 * Room database implementation backed by a single table, mission_arcgis_info_table, at schema
 * version 1. createOpenHelper builds the RoomOpenHelper, whose delegate creates, drops and
 * validates that table and hooks opening into the invalidation tracker; the framework SQLite
 * helper then drives those callbacks. clearAllTables empties the table inside a transaction and
 * then compacts the file. portalDao lazily hands out one shared DAO bound to this database. The
 * remaining overrides report that no type converters, auto-migrations or migration specs are
 * needed.
 */
package com.esri.responder.architecture.network.arcgis.impl.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import android.content.Context;


import app.mission.data.MissionArcgisInfoDao;
import app.mission.data.MissionArcgisInfoDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PortalDatabase_Impl extends PortalDatabase {
    /**
     * Volatile so that the unsynchronized fast-path read in portalDao sees a fully built DAO
     * published by another thread.
     */
    public volatile MissionArcgisInfoDaoImpl missionDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
        // The 1 is the schema version. The two strings after the delegate are the identity hash
        // and the legacy hash, which RoomOpenHelper compares against the stored value to detect a
        // schema change.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfig, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase sqliteDatabase) {
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) sqliteDatabase;
                // Every column is NOT NULL and missionId is the primary key. onValidateSchema must
                // describe exactly this shape, or opening fails validation.
                database.execSQL("CREATE TABLE IF NOT EXISTS `mission_arcgis_info_table` (`missionId` TEXT NOT NULL, `snippet` TEXT NOT NULL, `owner` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `created` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `description` TEXT NOT NULL, `licenseInfo` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `currentVersion` TEXT NOT NULL, `folderId` TEXT NOT NULL, `mapIds` TEXT NOT NULL, `modified` TEXT NOT NULL, `config` TEXT NOT NULL, `channels` TEXT NOT NULL, `rawStatus` TEXT NOT NULL, PRIMARY KEY(`missionId`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash. It must stay identical to the first hash
                // passed to RoomOpenHelper, or the open helper treats the on-disk schema as different.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0228331d3c777652353973a1e1d81132')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqliteDatabase) {
                sqliteDatabase.execSQL("DROP TABLE IF EXISTS `mission_arcgis_info_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqliteDatabase) {
                // Each registered callback entry is checked for null, and a null entry throws
                // NullPointerException.
                if (PortalDatabase_Impl.this.mCallbacks != null) {
                    int size = PortalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PortalDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase sqliteDatabase) {
                // Stores the open connection for the base class and sets up invalidation tracking
                // on it, both before the callback list is walked.
                PortalDatabase_Impl.this.mDatabase = sqliteDatabase;
                PortalDatabase_Impl.this.internalInitInvalidationTracker(sqliteDatabase);
                if (PortalDatabase_Impl.this.mCallbacks != null) {
                    int size = PortalDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PortalDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase sqliteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase sqliteDatabase) {
                // Drops Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(sqliteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqliteDatabase) {
                // Expected layout: 18 columns, each NOT NULL with no default. missionId has
                // primary-key position 1, and every other column has 0, meaning it is not part of
                // the key. The final 1 marks the column as defined by the entity.
                HashMap hashMap = new HashMap(18);
                hashMap.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 1, null, 1));
                hashMap.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, 1));
                hashMap.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
                hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                hashMap.put("capabilities", new TableInfo.Column("capabilities", "TEXT", true, 0, null, 1));
                hashMap.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                hashMap.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("licenseInfo", new TableInfo.Column("licenseInfo", "TEXT", true, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("currentVersion", new TableInfo.Column("currentVersion", "TEXT", true, 0, null, 1));
                hashMap.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 0, null, 1));
                hashMap.put("mapIds", new TableInfo.Column("mapIds", "TEXT", true, 0, null, 1));
                hashMap.put("modified", new TableInfo.Column("modified", "TEXT", true, 0, null, 1));
                hashMap.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, 1));
                hashMap.put("channels", new TableInfo.Column("channels", "TEXT", true, 0, null, 1));
                hashMap.put("rawStatus", new TableInfo.Column("rawStatus", "TEXT", true, 0, null, 1));
                // The two empty sets mean the table declares no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("mission_arcgis_info_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfoRead = TableInfo.read(sqliteDatabase, "mission_arcgis_info_table");
                // TableInfo equality compares columns, keys and indices against what SQLite
                // reports, so any extra, missing or retyped column fails validation.
                if (tableInfo.equals(tableInfoRead)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message lists both the expected and the found layouts, which helps
                // diagnose a migration that left the table in the wrong shape.
                return new RoomOpenHelper.ValidationResult(false, "mission_arcgis_info_table(com.esri.responder.architecture.network.arcgis.entity.MissionInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "0228331d3c777652353973a1e1d81132", "606b3738bf52b7172245d7c41a4d9057");
        Context context = databaseConfig.context;
        String str = databaseConfig.name;
        // A null context cannot open a database file, so a configuration without one is rejected
        // with IllegalArgumentException.
        if (context != null) {
            return new FrameworkSQLiteOpenHelper(context, str, openHelper, false, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the work below blocks on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `mission_arcgis_info_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the WAL is checkpointed even if the delete failed. The cursor is
            // closed at once because only the side effect is needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so compaction is skipped while an outer
            // transaction is still open on this connection.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // The DAO needs no type converters.
        map.put(MissionArcgisInfoDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only this one table is tracked; the empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "mission_arcgis_info_table");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final MissionArcgisInfoDao portalDao() {
        MissionArcgisInfoDao missionArcgisInfoDao;
        // Double-checked locking: the first read skips the lock once the DAO exists, and the
        // second read under the lock stops two threads from each creating one.
        if (this.missionDao != null) {
            return this.missionDao;
        }
        synchronized (this) {
            if (this.missionDao == null) {
                this.missionDao = new MissionArcgisInfoDaoImpl(this);
            }
            missionArcgisInfoDao = this.missionDao;
        }
        return missionArcgisInfoDao;
    }
}
