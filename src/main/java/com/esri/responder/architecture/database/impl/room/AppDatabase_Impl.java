/*
 * Implements the Room database behind AppDatabase over fourteen SQLite tables: it creates, drops,
 * empties and validates them, and hands out one lazily built data access object per getter. Room
 * drives the open path through createOpenHelper, whose delegate writes the schema on a new file,
 * checks each live table against an expected TableInfo when Room validates, and on every open
 * stores the connection and starts the invalidation tracker. The same fourteen table names appear
 * in createAllTables, dropAllTables, clearAllTables, onValidateSchema and
 * createInvalidationTracker, so a schema change must touch all five and the identity hash
 * together. The DAO getters share one lock, this instance, and cache their results in volatile
 * fields.
 */
package com.esri.responder.architecture.database.impl.room;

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


import app.dao.AttachmentDao;
import app.dao.AttachmentDaoImpl;
import dao.CacheDao;
import app.dao.SessionInfoDaoImpl;
import app.dao.GroupPresenceDao;
import app.dao.ItemDao;
import app.dao.ItemDao2;
import app.dao.LocationPresenceDao;
import app.dao.LocationTrackDaoImpl;
import app.dao.LogItemDao;
import app.dao.LogItemDaoImpl;
import app.dao.MaterialDaoImpl;
import app.dao.MemberDao;
import app.dao.MemberDaoImpl;
import app.dao.MemberPresenceDao;
import app.dao.MessageDaoImpl;
import app.dao.MissionDaoImpl;
import app.dao.MissionHolder;
import app.dao.NoteDao;
import app.dao.OfflineMapAreaDaoImpl;
import app.dao.ReportDaoImpl;
import app.dao.ReportFormDaoImpl;
import app.dao.TagDao;
import app.dao.TaskDao;
import app.dao.TaskDao2;
import dao.TeamDao;
import app.dao.TeamDao2;
import app.dao.TeamDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete subclass of AppDatabase that supplies the open helper, the invalidation tracker, the
 * converter and auto-migration metadata Room asks for, and the DAO getters the parent declares;
 * each getter is paired with exactly one cache field below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for the MissionDaoImpl returned by getDeviceDao. It stays null until that getter's first
   * call; volatile lets the unsynchronized null check in the getter see an instance fully built by
   * another thread.
   */
  public volatile MissionDaoImpl missionDao;

  /**
   * Cache for the MemberDaoImpl returned by getTaskDao; the getter writes it once under the
   * instance lock and reads it without the lock afterwards.
   */
  public volatile MemberDaoImpl logItemDao;

  /**
   * Cache for the TeamDaoImpl returned by getAttachmentDao, which hands it to callers typed as a
   * TeamDao.
   */
  public volatile TeamDaoImpl attachmentDao;

  /**
   * Cache for the OfflineMapAreaDaoImpl returned by getLayerDao, typed there as an ItemDao2; null
   * until the first call.
   */
  public volatile OfflineMapAreaDaoImpl sessionInfoDao2;

  /**
   * Cache for the MaterialDaoImpl returned by getChannelDao, typed there as an ItemDao; null until
   * the first call.
   */
  public volatile MaterialDaoImpl locationTrackDao;

  /**
   * Cache for the LocationTrackDaoImpl returned by getSettingsDao, typed there as an
   * AttachmentDao; null until the first call.
   */
  public volatile LocationTrackDaoImpl materialDao;

  /**
   * Cache for the MessageDaoImpl returned by getMapDao, typed there as a GroupPresenceDao; null
   * until the first call.
   */
  public volatile MessageDaoImpl reportDao;

  /**
   * Cache for the TaskDao instance returned by getIncidentDao, typed there as a TaskDao2; null
   * until the first call.
   */
  public volatile TaskDao taskDao;

  /**
   * Cache for the ReportFormDaoImpl returned by getMessageDao, typed there as a TeamDao2; null
   * until the first call.
   */
  public volatile ReportFormDaoImpl reportFormDao;

  /**
   * Cache for the ReportDaoImpl returned by getFeatureDao, typed there as a NoteDao; null until
   * the first call.
   */
  public volatile ReportDaoImpl teamDao;

  /**
   * Cache for the AttachmentDaoImpl returned by getCacheDao, typed there as a CacheDao; null until
   * the first call.
   */
  public volatile AttachmentDaoImpl offlineMapAreaDao;

  /**
   * Cache for the MemberPresenceDao instance returned by getNotificationDao, typed there as a
   * TagDao; null until the first call.
   */
  public volatile MemberPresenceDao memberPresenceDao;

  /**
   * Cache for the SessionInfoDaoImpl returned by getContactDao, typed there as a MissionHolder;
   * null until the first call.
   */
  public volatile SessionInfoDaoImpl messageDao;

  /**
   * Cache for the LogItemDaoImpl returned by getUserDao, typed there as a LogItemDao; null until
   * the first call.
   */
  public volatile LogItemDaoImpl sessionInfoDao;

  /**
   * Empties every table in one transaction, then checkpoints and compacts the file. The cached DAO
   * instances are not touched, so the same objects keep serving queries against the now empty
   * tables.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless the builder allowed main-thread
    // queries, because the deletes, checkpoint and VACUUM all block on disk work.
    super.assertNotMainThread();
    // The raw connection is needed for execSQL and for the checkpoint and VACUUM steps in the
    // finally block, which run outside Room's transaction wrappers.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through RoomDatabase rather than on _db lets Room sync its
      // invalidation tracker first; all fourteen deletes then commit or roll back as one unit.
      super.beginTransaction();
      // DELETE without WHERE removes rows only: the table definitions and room_master_table stay,
      // so the identity hash survives and the next open needs no recreation. The validation below
      // declares no foreign keys, so the order of these statements does not matter.
      _db.execSQL("DELETE FROM `mission_table`");
      _db.execSQL("DELETE FROM `member_table`");
      _db.execSQL("DELETE FROM `team_table`");
      _db.execSQL("DELETE FROM `offline_map_area_table`");
      _db.execSQL("DELETE FROM `material_table`");
      _db.execSQL("DELETE FROM `location_track_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `task_table`");
      _db.execSQL("DELETE FROM `report_form_table`");
      _db.execSQL("DELETE FROM `report_table`");
      _db.execSQL("DELETE FROM `attachment_table`");
      _db.execSQL("DELETE FROM `member_presence_table`");
      _db.execSQL("DELETE FROM `session_info_table`");
      _db.execSQL("DELETE FROM `log_item_table`");
      // Reached only when every DELETE succeeded. If any statement throws, this is skipped,
      // endTransaction rolls all deletes back, and the exception leaves the method once the
      // finally block has run.
      super.setTransactionSuccessful();
    } finally {
      // Ends this transaction level; Room then refreshes its invalidation tracker so observers of
      // the cleared tables learn of the change.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction above closed only the nested level, inTransaction stays true,
      // and compaction is skipped instead of failing.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are released and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the SQLite open helper Room uses for every connection. The RoomOpenHelper made here
   * runs the delegate's hooks for creation, opening, migration and validation, and checks
   * room_master_table against the two hash literals passed after the delegate.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. createAllTables then onCreate serve a brand-new file;
    // dropAllTables serves destructive recreation; onPreMigrate, onValidateSchema and
    // onPostMigrate are the hooks Room calls around migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF NOT EXISTS, so running it on a file that already holds the table
        // leaves the table and its rows as they are. Column names, types, NOT NULL flags and key
        // order here must match the TableInfo built for the same table in onValidateSchema, or
        // validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mission_table` (`id` TEXT NOT NULL, `owner` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `summary` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `missionMembers` TEXT NOT NULL, `missionTeams` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_table` (`userName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, PRIMARY KEY(`userName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `team_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `members` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Composite key: a row is identified by the pair (id, missionId), so one id can appear
        // once per mission. Validation encodes this order as key positions 1 and 2; material_table
        // uses the same pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_map_area_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `mapId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `fileSizeBytes` INTEGER NOT NULL, PRIMARY KEY(`id`, `missionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `material_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `fileSizeBytes` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`id`, `missionId`))");
        // Columns without NOT NULL, such as memberCallSign or speed, accept null and are expected
        // with not-null false in validation; changing one side alone makes this table fail its
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_track_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `memberUsername` TEXT NOT NULL, `memberType` TEXT NOT NULL, `memberCallSign` TEXT, `timestamp` INTEGER NOT NULL, `staleTime` INTEGER NOT NULL, `location` TEXT NOT NULL, `speed` REAL, `course` REAL, `userActivity` TEXT, `horizontalAccuracy` REAL, `verticalAccuracy` REAL, `batteryPercentage` INTEGER NOT NULL, `batteryState` TEXT, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `senderMemberType` TEXT NOT NULL, `messageType` TEXT NOT NULL, `senderUserName` TEXT NOT NULL, `messageUserNames` TEXT NOT NULL, `messageTeamInfo` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `chatText` TEXT, `chatConversationKey` TEXT, `geomessageTitle` TEXT, `geomessageComments` TEXT, `geomessageSketchJson` TEXT, `geomessageType` TEXT, `geomessageColor` TEXT, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUserName` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT, `attachments` TEXT NOT NULL, `isUnread` INTEGER NOT NULL, `isMessageStoredOnServer` INTEGER NOT NULL, `isAttachmentStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `assigneeUserName` TEXT, `reportFormId` TEXT, `reportId` TEXT, `description` TEXT NOT NULL, `notes` TEXT, `status` TEXT NOT NULL, `priority` TEXT NOT NULL, `title` TEXT, `dueDate` INTEGER, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUserName` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT NOT NULL, `attachments` TEXT NOT NULL, `isUnread` INTEGER NOT NULL, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_form_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `questions` TEXT NOT NULL, `settings` TEXT NOT NULL, `type` TEXT NOT NULL, `submitButtonText` TEXT NOT NULL, `supportsAttachments` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `reportFormId` TEXT NOT NULL, `linkedTaskId` TEXT, `answers` TEXT NOT NULL, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUser` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT NOT NULL, `attachments` TEXT NOT NULL, `isStoredOnServer` INTEGER NOT NULL, `draft` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileSizeInBytes` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `member_presence_table` (`id` TEXT NOT NULL, `memberUserName` TEXT NOT NULL, `memberType` TEXT NOT NULL, `memberState` TEXT NOT NULL, `memberConnectionType` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locationTrack` TEXT, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on currentUserName, so the table holds at most one row per user name;
        // currentMissionId is the only nullable column here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session_info_table` (`currentUserName` TEXT NOT NULL, `currentUser` TEXT NOT NULL, `currentPortalUrl` TEXT NOT NULL, `currentCredentialJson` TEXT NOT NULL, `currentDataServerInfo` TEXT NOT NULL, `currentMissionId` TEXT, `missionLoginSet` TEXT NOT NULL, PRIMARY KEY(`currentUserName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `log_item_table` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `logType` TEXT NOT NULL, `subtypes` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table, left out of clearAllTables, dropAllTables and the tracker
        // list; it holds the identity hash Room reads back when opening.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first hash argument where the
        // anonymous callback is handed to RoomOpenHelper. If one is edited without the other, the two no
        // longer agree. room_master_table keys on id, so INSERT OR REPLACE keeps a single row with
        // id 42 however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37b362fa5d7bd797119ab5b4cd2e84ef')");
      }

      // Runs before any migration step so that the FTS sync triggers Room maintains are removed
      // while tables are being altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Drops each entity table when Room discards the old file contents instead of migrating
      // them, after which it rebuilds through createAllTables. room_master_table is not dropped;
      // the INSERT OR REPLACE in createAllTables overwrites its single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS keeps this from failing when the file being discarded lacks one of the tables.
        _db.execSQL("DROP TABLE IF EXISTS `mission_table`");
        _db.execSQL("DROP TABLE IF EXISTS `member_table`");
        _db.execSQL("DROP TABLE IF EXISTS `team_table`");
        _db.execSQL("DROP TABLE IF EXISTS `offline_map_area_table`");
        _db.execSQL("DROP TABLE IF EXISTS `material_table`");
        _db.execSQL("DROP TABLE IF EXISTS `location_track_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `task_table`");
        _db.execSQL("DROP TABLE IF EXISTS `report_form_table`");
        _db.execSQL("DROP TABLE IF EXISTS `report_table`");
        _db.execSQL("DROP TABLE IF EXISTS `attachment_table`");
        _db.execSQL("DROP TABLE IF EXISTS `member_presence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `session_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `log_item_table`");
      }

      // Called once, right after createAllTables on a brand-new file, and not when an existing
      // file is opened.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // registered callbacks have no work to do here beyond being non-null
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : AppDatabase_Impl.this.mCallbacks) {
            // Throws NullPointerException if the callback list holds a null entry; non-null
            // entries are left untouched.
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Called on every open, after Room has checked the stored identity hash.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection on the database object before the tracker or any callback
        // reads it.
        AppDatabase_Impl.this.mDatabase = _db;
        // Must follow the assignment above; the tracker sets up its change bookkeeping on this
        // connection so observers of the fourteen tables can be notified after writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // registered callbacks have no work to do here beyond being non-null
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (RoomDatabase.Callback _callback : AppDatabase_Impl.this.mCallbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each live table with its expected definition in turn and returns at the first
      // mismatch, with a message naming the table, its entity class, and both the expected and
      // found structures. Room treats a false result as a failed migration and does not open the
      // database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity of 9 is only a sizing hint matching the nine columns put below; the
        // map is keyed by column name, so the order of the puts does not matter.
        final HashMap<String, TableInfo.Column> _columnsMission = new HashMap<String, TableInfo.Column>(9);
        // Arguments run name, declared type, not-null flag, primary key position and default
        // value. Position 1 marks the sole key column and 0 marks a column outside the key; the
        // default is null because the CREATE statement declares none.
        _columnsMission.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMission.put("owner", new TableInfo.Column("owner", "TEXT", true, 0, null, 1));
        _columnsMission.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMission.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsMission.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, 1));
        _columnsMission.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMission.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsMission.put("missionMembers", new TableInfo.Column("missionMembers", "TEXT", true, 0, null, 1));
        _columnsMission.put("missionTeams", new TableInfo.Column("missionTeams", "TEXT", true, 0, null, 1));
        // Empty sets: the expected table has no foreign keys and no indices, so a foreign key or
        // index found in the live table makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMission = new TableInfo("mission_table", _columnsMission, _foreignKeysMission, _indicesMission);
        // Reads the table's actual columns, keys and indices from the open file; a table missing
        // from the file yields a structure with no columns, which cannot equal the expected one.
        final TableInfo _existingMission = TableInfo.read(_db, "mission_table");
        // Worked case: if the live mission_table had owner without NOT NULL, its Column would
        // carry not-null false, differ from the entry above, and the method would return here
        // without checking member_table or any later table.
        if (!_infoMission.equals(_existingMission)) {
          // Both structures are embedded in the text so the failure shows exactly how the live
          // table differs from the expected one.
          return new RoomOpenHelper.ValidationResult(false, "mission_table(com.esri.responder.architecture.database.entity.mission.Mission).\n"
                  + " Expected:\n" + _infoMission + "\n"
                  + " Found:\n" + _existingMission);
        }
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(4);
        _columnsMember.put("userName", new TableInfo.Column("userName", "TEXT", true, 1, null, 1));
        _columnsMember.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsMember.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsMember.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("member_table", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "member_table");
        if (!_infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "member_table(com.esri.responder.architecture.database.entity.mission.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(5);
        _columnsTeam.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTeam.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsTeam.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTeam.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTeam.put("members", new TableInfo.Column("members", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("team_table", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "team_table");
        if (!_infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "team_table(com.esri.responder.architecture.database.entity.mission.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMapArea = new HashMap<String, TableInfo.Column>(9);
        _columnsOfflineMapArea.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 2 follows PRIMARY KEY(`id`, `missionId`) in createAllTables, id first and
        // missionId second; a live table keyed as (missionId, id) would carry swapped positions
        // and fail.
        _columnsOfflineMapArea.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 2, null, 1));
        _columnsOfflineMapArea.put("mapId", new TableInfo.Column("mapId", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsOfflineMapArea.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsOfflineMapArea.put("fileSizeBytes", new TableInfo.Column("fileSizeBytes", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMapArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMapArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapArea = new TableInfo("offline_map_area_table", _columnsOfflineMapArea, _foreignKeysOfflineMapArea, _indicesOfflineMapArea);
        final TableInfo _existingOfflineMapArea = TableInfo.read(_db, "offline_map_area_table");
        if (!_infoOfflineMapArea.equals(_existingOfflineMapArea)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_map_area_table(com.esri.responder.architecture.database.entity.mission.OfflineMapArea).\n"
                  + " Expected:\n" + _infoOfflineMapArea + "\n"
                  + " Found:\n" + _existingOfflineMapArea);
        }
        final HashMap<String, TableInfo.Column> _columnsMaterial = new HashMap<String, TableInfo.Column>(9);
        _columnsMaterial.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMaterial.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 2, null, 1));
        _columnsMaterial.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("modifiedDate", new TableInfo.Column("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("fileSizeBytes", new TableInfo.Column("fileSizeBytes", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaterial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaterial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaterial = new TableInfo("material_table", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final TableInfo _existingMaterial = TableInfo.read(_db, "material_table");
        if (!_infoMaterial.equals(_existingMaterial)) {
          return new RoomOpenHelper.ValidationResult(false, "material_table(com.esri.responder.architecture.database.entity.mission.Material).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        final HashMap<String, TableInfo.Column> _columnsLocationTrack = new HashMap<String, TableInfo.Column>(16);
        _columnsLocationTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLocationTrack.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("memberUsername", new TableInfo.Column("memberUsername", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("memberType", new TableInfo.Column("memberType", "TEXT", true, 0, null, 1));
        // not-null false mirrors memberCallSign being declared without NOT NULL; the same holds
        // for speed, course, userActivity, the two accuracy columns and batteryState.
        _columnsLocationTrack.put("memberCallSign", new TableInfo.Column("memberCallSign", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("staleTime", new TableInfo.Column("staleTime", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("course", new TableInfo.Column("course", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("userActivity", new TableInfo.Column("userActivity", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("horizontalAccuracy", new TableInfo.Column("horizontalAccuracy", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("verticalAccuracy", new TableInfo.Column("verticalAccuracy", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("batteryPercentage", new TableInfo.Column("batteryPercentage", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("batteryState", new TableInfo.Column("batteryState", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("isStoredOnServer", new TableInfo.Column("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationTrack = new TableInfo("location_track_table", _columnsLocationTrack, _foreignKeysLocationTrack, _indicesLocationTrack);
        final TableInfo _existingLocationTrack = TableInfo.read(_db, "location_track_table");
        if (!_infoLocationTrack.equals(_existingLocationTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "location_track_table(com.esri.responder.architecture.database.entity.mission.LocationTrack).\n"
                  + " Expected:\n" + _infoLocationTrack + "\n"
                  + " Found:\n" + _existingLocationTrack);
        }
        // Twenty-six entries, the widest table; the chat and geomessage columns and location are
        // nullable, all the others are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(26);
        _columnsMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessage.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        _columnsMessage.put("senderMemberType", new TableInfo.Column("senderMemberType", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
        _columnsMessage.put("senderUserName", new TableInfo.Column("senderUserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageUserNames", new TableInfo.Column("messageUserNames", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageTeamInfo", new TableInfo.Column("messageTeamInfo", "TEXT", true, 0, null, 1));
        _columnsMessage.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("chatText", new TableInfo.Column("chatText", "TEXT", false, 0, null, 1));
        _columnsMessage.put("chatConversationKey", new TableInfo.Column("chatConversationKey", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageTitle", new TableInfo.Column("geomessageTitle", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageComments", new TableInfo.Column("geomessageComments", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageSketchJson", new TableInfo.Column("geomessageSketchJson", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageType", new TableInfo.Column("geomessageType", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageColor", new TableInfo.Column("geomessageColor", "TEXT", false, 0, null, 1));
        _columnsMessage.put("staleTime", new TableInfo.Column("staleTime", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("creatorUsername", new TableInfo.Column("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsMessage.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("lastEditedUserName", new TableInfo.Column("lastEditedUserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("lastEditedDate", new TableInfo.Column("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        _columnsMessage.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, 1));
        _columnsMessage.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isMessageStoredOnServer", new TableInfo.Column("isMessageStoredOnServer", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isAttachmentStoredOnServer", new TableInfo.Column("isAttachmentStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message_table", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message_table");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message_table(com.esri.responder.architecture.database.entity.mission.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(20);
        _columnsTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTask.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsTask.put("assigneeUserName", new TableInfo.Column("assigneeUserName", "TEXT", false, 0, null, 1));
        _columnsTask.put("reportFormId", new TableInfo.Column("reportFormId", "TEXT", false, 0, null, 1));
        _columnsTask.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0, null, 1));
        _columnsTask.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTask.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        _columnsTask.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsTask.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
        _columnsTask.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsTask.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", false, 0, null, 1));
        _columnsTask.put("staleTime", new TableInfo.Column("staleTime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("creatorUsername", new TableInfo.Column("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsTask.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTask.put("lastEditedUserName", new TableInfo.Column("lastEditedUserName", "TEXT", true, 0, null, 1));
        _columnsTask.put("lastEditedDate", new TableInfo.Column("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsTask.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsTask.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, 1));
        _columnsTask.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, 1));
        _columnsTask.put("isStoredOnServer", new TableInfo.Column("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("task_table", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "task_table");
        if (!_infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "task_table(com.esri.responder.architecture.database.entity.mission.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, TableInfo.Column> _columnsReportForm = new HashMap<String, TableInfo.Column>(10);
        _columnsReportForm.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReportForm.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("questions", new TableInfo.Column("questions", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("settings", new TableInfo.Column("settings", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("submitButtonText", new TableInfo.Column("submitButtonText", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("supportsAttachments", new TableInfo.Column("supportsAttachments", "INTEGER", true, 0, null, 1));
        _columnsReportForm.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportForm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportForm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportForm = new TableInfo("report_form_table", _columnsReportForm, _foreignKeysReportForm, _indicesReportForm);
        final TableInfo _existingReportForm = TableInfo.read(_db, "report_form_table");
        if (!_infoReportForm.equals(_existingReportForm)) {
          return new RoomOpenHelper.ValidationResult(false, "report_form_table(com.esri.responder.architecture.database.entity.mission.ReportForm).\n"
                  + " Expected:\n" + _infoReportForm + "\n"
                  + " Found:\n" + _existingReportForm);
        }
        final HashMap<String, TableInfo.Column> _columnsReport = new HashMap<String, TableInfo.Column>(14);
        _columnsReport.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsReport.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsReport.put("reportFormId", new TableInfo.Column("reportFormId", "TEXT", true, 0, null, 1));
        _columnsReport.put("linkedTaskId", new TableInfo.Column("linkedTaskId", "TEXT", false, 0, null, 1));
        _columnsReport.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, 1));
        _columnsReport.put("staleTime", new TableInfo.Column("staleTime", "INTEGER", true, 0, null, 1));
        _columnsReport.put("creatorUsername", new TableInfo.Column("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsReport.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("lastEditedUser", new TableInfo.Column("lastEditedUser", "TEXT", true, 0, null, 1));
        _columnsReport.put("lastEditedDate", new TableInfo.Column("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("location", new TableInfo.Column("location", "TEXT", true, 0, null, 1));
        _columnsReport.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, 1));
        _columnsReport.put("isStoredOnServer", new TableInfo.Column("isStoredOnServer", "INTEGER", true, 0, null, 1));
        _columnsReport.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReport = new TableInfo("report_table", _columnsReport, _foreignKeysReport, _indicesReport);
        final TableInfo _existingReport = TableInfo.read(_db, "report_table");
        if (!_infoReport.equals(_existingReport)) {
          return new RoomOpenHelper.ValidationResult(false, "report_table(com.esri.responder.architecture.database.entity.mission.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(6);
        _columnsAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAttachment.put("missionId", new TableInfo.Column("missionId", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("fileSizeInBytes", new TableInfo.Column("fileSizeInBytes", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachment = new TableInfo("attachment_table", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(_db, "attachment_table");
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "attachment_table(com.esri.responder.architecture.database.entity.common.data.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, TableInfo.Column> _columnsMemberPresence = new HashMap<String, TableInfo.Column>(8);
        _columnsMemberPresence.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMemberPresence.put("memberUserName", new TableInfo.Column("memberUserName", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberType", new TableInfo.Column("memberType", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberState", new TableInfo.Column("memberState", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberConnectionType", new TableInfo.Column("memberConnectionType", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMemberPresence.put("locationTrack", new TableInfo.Column("locationTrack", "TEXT", false, 0, null, 1));
        _columnsMemberPresence.put("isStoredOnServer", new TableInfo.Column("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberPresence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberPresence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberPresence = new TableInfo("member_presence_table", _columnsMemberPresence, _foreignKeysMemberPresence, _indicesMemberPresence);
        final TableInfo _existingMemberPresence = TableInfo.read(_db, "member_presence_table");
        if (!_infoMemberPresence.equals(_existingMemberPresence)) {
          return new RoomOpenHelper.ValidationResult(false, "member_presence_table(com.esri.responder.architecture.database.entity.mission.MemberPresence).\n"
                  + " Expected:\n" + _infoMemberPresence + "\n"
                  + " Found:\n" + _existingMemberPresence);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsSessionInfo.put("currentUserName", new TableInfo.Column("currentUserName", "TEXT", true, 1, null, 1));
        _columnsSessionInfo.put("currentUser", new TableInfo.Column("currentUser", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentPortalUrl", new TableInfo.Column("currentPortalUrl", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentCredentialJson", new TableInfo.Column("currentCredentialJson", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentDataServerInfo", new TableInfo.Column("currentDataServerInfo", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentMissionId", new TableInfo.Column("currentMissionId", "TEXT", false, 0, null, 1));
        _columnsSessionInfo.put("missionLoginSet", new TableInfo.Column("missionLoginSet", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionInfo = new TableInfo("session_info_table", _columnsSessionInfo, _foreignKeysSessionInfo, _indicesSessionInfo);
        final TableInfo _existingSessionInfo = TableInfo.read(_db, "session_info_table");
        if (!_infoSessionInfo.equals(_existingSessionInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "session_info_table(com.esri.responder.architecture.database.entity.mission.SessionInfo).\n"
                  + " Expected:\n" + _infoSessionInfo + "\n"
                  + " Found:\n" + _existingSessionInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsLogItem = new HashMap<String, TableInfo.Column>(5);
        _columnsLogItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLogItem.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsLogItem.put("logType", new TableInfo.Column("logType", "TEXT", true, 0, null, 1));
        _columnsLogItem.put("subtypes", new TableInfo.Column("subtypes", "TEXT", true, 0, null, 1));
        _columnsLogItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogItem = new TableInfo("log_item_table", _columnsLogItem, _foreignKeysLogItem, _indicesLogItem);
        final TableInfo _existingLogItem = TableInfo.read(_db, "log_item_table");
        if (!_infoLogItem.equals(_existingLogItem)) {
          return new RoomOpenHelper.ValidationResult(false, "log_item_table(com.esri.responder.architecture.database.entity.common.data.LogItem).\n"
                  + " Expected:\n" + _infoLogItem + "\n"
                  + " Found:\n" + _existingLogItem);
        }
        // Reached only when all fourteen tables matched their expected definitions; the message is
        // null because a passing result carries no explanation.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "37b362fa5d7bd797119ab5b4cd2e84ef", "d19479718d726a2635f010fb4efa5f67");
    // Only the context is checked. A null name is passed to FrameworkSQLiteOpenHelper unchanged.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Stops with IllegalArgumentException before building the helper, since the helper cannot open
    // a database file without a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The first false keeps the file in the app's regular database directory, and the second keeps
    // the helper from deleting and recreating the file after corruption. A null name, as noted,
    // gives an in-memory database.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false, false);
  }

  /**
   * Lists the tables whose writes Room tracks, so observed queries on any of them are rerun after
   * a change. The names match createAllTables; a table left out here would never notify its
   * observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views map onto these tables, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
      "mission_table", 
      "member_table", 
      "team_table", 
      "offline_map_area_table", 
      "material_table", 
      "location_track_table", 
      "message_table", 
      "task_table", 
      "report_form_table", 
      "report_table", 
      "attachment_table", 
      "member_presence_table", 
      "session_info_table", 
      "log_item_table");
  }

  /**
   * Tells Room which type converters each DAO type needs. All fourteen DAO types map to an empty
   * list, so Room has no converter instances to supply when it builds them.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocationPresenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MemberDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TeamDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AttachmentDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GroupPresenceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TeamDao2.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NoteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CacheDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(MissionHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LogItemDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are registered, so the supplied spec map is ignored and Room
    // receives an empty list.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // With no automatic migrations, Room needs no spec instances from the builder, so the set is
    // empty.
    return new HashSet<>();
  }

  /**
   * Lazily creates and caches the DAO by double-checked locking. Worked case: threads A and B both
   * see null on the first call; A takes the lock, builds the OfflineMapAreaDaoImpl and assigns it;
   * B then enters, finds the field set, and returns that same instance, so only one is ever built.
   */
  @Override
  public ItemDao2 getLayerDao() {
    // Fast path: once the field is set, every caller returns here without taking the lock.
    if (sessionInfoDao2 != null) {
      return sessionInfoDao2;
    } else {
      // Locks on this database object; every DAO getter shares this lock, so first calls to
      // different getters also wait for each other.
      synchronized(this) {
        // Second check: another thread may have assigned the field while this one waited for the
        // lock.
        if(sessionInfoDao2 == null) {
          // The DAO is built around this database instance, and the write is visible to later
          // unlocked readers because the field is volatile.
          sessionInfoDao2 = new OfflineMapAreaDaoImpl(this);
        }
        return sessionInfoDao2;
      }
    }
  }

  /**
   * Same double-checked pattern as getLayerDao; returns the ReportDaoImpl held in teamDao, built
   * from this database on the first call and reused afterwards.
   */
  @Override
  public NoteDao getFeatureDao() {
    if (teamDao != null) {
      return teamDao;
    } else {
      synchronized(this) {
        if(teamDao == null) {
          teamDao = new ReportDaoImpl(this);
        }
        return teamDao;
      }
    }
  }

  /**
   * Same pattern; returns the single ReportFormDaoImpl held in reportFormDao, typed as TeamDao2
   * for callers.
   */
  @Override
  public TeamDao2 getMessageDao() {
    if (reportFormDao != null) {
      return reportFormDao;
    } else {
      synchronized(this) {
        if(reportFormDao == null) {
          reportFormDao = new ReportFormDaoImpl(this);
        }
        return reportFormDao;
      }
    }
  }

  /**
   * Same pattern; the SessionInfoDaoImpl in messageDao is created once and returned as a
   * MissionHolder on every later call.
   */
  @Override
  public MissionHolder getContactDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new SessionInfoDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Same pattern; taskDao holds one TaskDao, created from this database on first use and returned
   * as a TaskDao2.
   */
  @Override
  public TaskDao2 getIncidentDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDao(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Same pattern; attachmentDao holds the one TeamDaoImpl, returned as a TeamDao; the inner null
   * check keeps racing first calls from building a second instance.
   */
  @Override
  public TeamDao getAttachmentDao() {
    if (attachmentDao != null) {
      return attachmentDao;
    } else {
      synchronized(this) {
        if(attachmentDao == null) {
          attachmentDao = new TeamDaoImpl(this);
        }
        return attachmentDao;
      }
    }
  }

  /**
   * Same pattern; offlineMapAreaDao holds the one AttachmentDaoImpl, returned as a CacheDao.
   */
  @Override
  public CacheDao getCacheDao() {
    if (offlineMapAreaDao != null) {
      return offlineMapAreaDao;
    } else {
      synchronized(this) {
        if(offlineMapAreaDao == null) {
          offlineMapAreaDao = new AttachmentDaoImpl(this);
        }
        return offlineMapAreaDao;
      }
    }
  }

  /**
   * Same pattern; materialDao holds the one LocationTrackDaoImpl, returned as an AttachmentDao.
   */
  @Override
  public AttachmentDao getSettingsDao() {
    if (materialDao != null) {
      return materialDao;
    } else {
      synchronized(this) {
        if(materialDao == null) {
          materialDao = new LocationTrackDaoImpl(this);
        }
        return materialDao;
      }
    }
  }

  /**
   * Same pattern; sessionInfoDao holds the one LogItemDaoImpl, returned as a LogItemDao.
   */
  @Override
  public LogItemDao getUserDao() {
    if (sessionInfoDao != null) {
      return sessionInfoDao;
    } else {
      synchronized(this) {
        if(sessionInfoDao == null) {
          sessionInfoDao = new LogItemDaoImpl(this);
        }
        return sessionInfoDao;
      }
    }
  }

  /**
   * Same pattern; locationTrackDao holds the one MaterialDaoImpl, returned as an ItemDao.
   */
  @Override
  public ItemDao getChannelDao() {
    if (locationTrackDao != null) {
      return locationTrackDao;
    } else {
      synchronized(this) {
        if(locationTrackDao == null) {
          locationTrackDao = new MaterialDaoImpl(this);
        }
        return locationTrackDao;
      }
    }
  }

  /**
   * Same pattern; logItemDao holds the one MemberDaoImpl, returned as a MemberDao.
   */
  @Override
  public MemberDao getTaskDao() {
    if (logItemDao != null) {
      return logItemDao;
    } else {
      synchronized(this) {
        if(logItemDao == null) {
          logItemDao = new MemberDaoImpl(this);
        }
        return logItemDao;
      }
    }
  }

  /**
   * Same pattern; memberPresenceDao holds the one MemberPresenceDao instance, returned as a
   * TagDao.
   */
  @Override
  public TagDao getNotificationDao() {
    if (memberPresenceDao != null) {
      return memberPresenceDao;
    } else {
      synchronized(this) {
        if(memberPresenceDao == null) {
          memberPresenceDao = new MemberPresenceDao(this);
        }
        return memberPresenceDao;
      }
    }
  }

  /**
   * Same pattern; reportDao holds the one MessageDaoImpl, returned as a GroupPresenceDao.
   */
  @Override
  public GroupPresenceDao getMapDao() {
    if (reportDao != null) {
      return reportDao;
    } else {
      synchronized(this) {
        if(reportDao == null) {
          reportDao = new MessageDaoImpl(this);
        }
        return reportDao;
      }
    }
  }

  /**
   * Same pattern; missionDao holds the one MissionDaoImpl, returned as a LocationPresenceDao, and
   * like every cached DAO it lives as long as this database object.
   */
  @Override
  public LocationPresenceDao getDeviceDao() {
    if (missionDao != null) {
      return missionDao;
    } else {
      synchronized(this) {
        if(missionDao == null) {
          missionDao = new MissionDaoImpl(this);
        }
        return missionDao;
      }
    }
  }
}
