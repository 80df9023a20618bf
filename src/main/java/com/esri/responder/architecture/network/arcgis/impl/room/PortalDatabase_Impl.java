package com.esri.responder.architecture.network.arcgis.impl.room;

import android.content.Context;

import app.concurrent.e_2;
import app.concurrent.k_2;
import app.concurrent.o_2;
import app.concurrent.p_2;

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

/**
 * Room database holding the single mission_arcgis_info_table, reached through
 * MissionArcgisInfoDao.
 */
public final class PortalDatabase_Impl extends PortalDatabase {
    public volatile MissionArcgisInfoDaoImpl missionDao;

    @Override
    public final g5.b_2 g(e_2 databaseConfig) {
        p_2 openHelper = new p_2(databaseConfig, new p_2.a_2() {
            @Override
            public void a(g5.a_2 sqliteDatabase) {
                h5.a_2 database = (h5.a_2) sqliteDatabase;
                // These columns and types must match the expected map built in f. Any difference
                // makes the open-time validation fail.
                database.o("CREATE TABLE IF NOT EXISTS `mission_arcgis_info_table` (`missionId` TEXT NOT NULL, `snippet` TEXT NOT NULL, `owner` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `capabilities` TEXT NOT NULL, `created` INTEGER NOT NULL, `groupId` TEXT NOT NULL, `description` TEXT NOT NULL, `licenseInfo` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `currentVersion` TEXT NOT NULL, `folderId` TEXT NOT NULL, `mapIds` TEXT NOT NULL, `modified` TEXT NOT NULL, `config` TEXT NOT NULL, `channels` TEXT NOT NULL, `rawStatus` TEXT NOT NULL, PRIMARY KEY(`missionId`))");
                database.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash. It must stay identical to the first hash
                // passed to p_2, or the open helper treats the on-disk schema as different.
                database.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0228331d3c777652353973a1e1d81132')");
            }

            @Override
            public void b() {
                // Each registered callback must be non-null; a null entry throws
                // NullPointerException.
                if (((o_2) PortalDatabase_Impl.this).g != null) {
                    int size = ((o_2) PortalDatabase_Impl.this).g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(((o_2) PortalDatabase_Impl.this).g.get(i));
                    }
                }
            }

            @Override
            public void c(g5.a_2 sqliteDatabase) {
                // The opened database is assigned to a before n receives it, so a already holds it
                // while n runs.
                PortalDatabase_Impl.this.a = sqliteDatabase;
                PortalDatabase_Impl.this.n(sqliteDatabase);
                if (((o_2) PortalDatabase_Impl.this).g != null) {
                    int size = ((o_2) PortalDatabase_Impl.this).g.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(((o_2) PortalDatabase_Impl.this).g.get(i));
                    }
                }
            }

            @Override
            public void d() {
            }

            @Override
            public void e(g5.a_2 sqliteDatabase) {
                e5.c_2.a(sqliteDatabase);
            }

            @Override
            public p_2.b_2 f(g5.a_2 sqliteDatabase) {
                // Expected schema has 18 columns, all NOT NULL, with missionId as primary-key
                // position 1. created is the only INTEGER column.
                HashMap hashMap = new HashMap(18);
                hashMap.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 1, null, 1));
                hashMap.put("snippet", new e5.e_2.a_2("snippet", "TEXT", true, 0, null, 1));
                hashMap.put("owner", new e5.e_2.a_2("owner", "TEXT", true, 0, null, 1));
                hashMap.put("thumbnail", new e5.e_2.a_2("thumbnail", "TEXT", true, 0, null, 1));
                hashMap.put("capabilities", new e5.e_2.a_2("capabilities", "TEXT", true, 0, null, 1));
                hashMap.put("created", new e5.e_2.a_2("created", "INTEGER", true, 0, null, 1));
                hashMap.put("groupId", new e5.e_2.a_2("groupId", "TEXT", true, 0, null, 1));
                hashMap.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
                hashMap.put("licenseInfo", new e5.e_2.a_2("licenseInfo", "TEXT", true, 0, null, 1));
                hashMap.put("type", new e5.e_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
                hashMap.put("currentVersion", new e5.e_2.a_2("currentVersion", "TEXT", true, 0, null, 1));
                hashMap.put("folderId", new e5.e_2.a_2("folderId", "TEXT", true, 0, null, 1));
                hashMap.put("mapIds", new e5.e_2.a_2("mapIds", "TEXT", true, 0, null, 1));
                hashMap.put("modified", new e5.e_2.a_2("modified", "TEXT", true, 0, null, 1));
                hashMap.put("config", new e5.e_2.a_2("config", "TEXT", true, 0, null, 1));
                hashMap.put("channels", new e5.e_2.a_2("channels", "TEXT", true, 0, null, 1));
                hashMap.put("rawStatus", new e5.e_2.a_2("rawStatus", "TEXT", true, 0, null, 1));
                e5.e_2 tableInfo = new e5.e_2("mission_arcgis_info_table", hashMap, new HashSet(0), new HashSet(0));
                e5.e_2 tableInfoRead = e5.e_2.a(sqliteDatabase, "mission_arcgis_info_table");
                // Any difference, such as an extra, missing or retyped column, returns false with
                // both schemas in the message.
                if (tableInfo.equals(tableInfoRead)) {
                    return new p_2.b_2(true, null);
                }
                return new p_2.b_2(false, "mission_arcgis_info_table(com.esri.responder.architecture.network.arcgis.entity.MissionInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
            }
        }, "0228331d3c777652353973a1e1d81132", "606b3738bf52b7172245d7c41a4d9057");
        Context context = databaseConfig.b;
        String str = databaseConfig.c;
        // A null context throws IllegalArgumentException, so no database file is opened without
        // one.
        if (context != null) {
            return new h5.b_2(context, str, openHelper, false);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        HashMap map = new HashMap();
        map.put(MissionArcgisInfoDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final k_2 f() {
        // Only mission_arcgis_info_table is registered here; both maps are empty.
        return new k_2(this, new HashMap(0), new HashMap(0), "mission_arcgis_info_table");
    }

    @Override
    public final List h() {
        return Arrays.asList(new d5.b_2[0]);
    }

    @Override
    public final Set<Class<? extends d5.a_2>> i() {
        return new HashSet();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the DAO exists. The re-check
     * under the lock ensures concurrent first callers share one instance.
     */
    @Override
    public final MissionArcgisInfoDao getPortalDao() {
        MissionArcgisInfoDao missionArcgisInfoDao;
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
