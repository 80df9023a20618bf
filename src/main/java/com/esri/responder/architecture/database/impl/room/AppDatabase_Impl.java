package com.esri.responder.architecture.database.impl.room;

import android.content.Context;

import app.concurrent.p_2;

import app.dao.AttachmentDao;
import app.dao.AttachmentDaoImpl;
import dao.CacheDao;
import dao.ContactDao;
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
 * Database with fourteen tables, a schema check run on open, a full row wipe in d(), and DAOs
 * created lazily under double-checked locking on this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Field names do not match the types they hold. This one holds a MissionDaoImpl and is returned
   * by getDeviceDao(), so go by the declared type. Every DAO field is volatile, so the unlocked
   * read in a getter sees a fully built DAO once another thread has published it.
   */
  public volatile MissionDaoImpl missionDao;

  public volatile MemberDaoImpl logItemDao;

  public volatile TeamDaoImpl attachmentDao;

  public volatile OfflineMapAreaDaoImpl sessionInfoDao2;

  public volatile MaterialDaoImpl locationTrackDao;

  public volatile LocationTrackDaoImpl materialDao;

  public volatile MessageDaoImpl reportDao;

  public volatile TaskDao taskDao;

  public volatile ReportFormDaoImpl reportFormDao;

  public volatile ReportDaoImpl teamDao;

  public volatile AttachmentDaoImpl offlineMapAreaDao;

  public volatile MemberPresenceDao memberPresenceDao;

  public volatile ContactDao messageDao;

  public volatile LogItemDaoImpl sessionInfoDao;

  @Override
  public void d() {
    a();
    final g5.a_2 _db = d.P();
    try {
      c();
      // No table declares a foreign key: every foreign-key set in the validator is empty and no
      // CREATE uses REFERENCES. The order of these DELETEs therefore carries no constraint. Only
      // rows are removed and the table definitions stay, so the schema check in f() still matches
      // afterwards. room_master_table is not cleared, so its stored hash row survives a wipe.
      _db.o("DELETE FROM `mission_table`");
      _db.o("DELETE FROM `member_table`");
      _db.o("DELETE FROM `team_table`");
      _db.o("DELETE FROM `offline_map_area_table`");
      _db.o("DELETE FROM `material_table`");
      _db.o("DELETE FROM `location_track_table`");
      _db.o("DELETE FROM `message_table`");
      _db.o("DELETE FROM `task_table`");
      _db.o("DELETE FROM `report_form_table`");
      _db.o("DELETE FROM `report_table`");
      _db.o("DELETE FROM `attachment_table`");
      _db.o("DELETE FROM `member_presence_table`");
      _db.o("DELETE FROM `session_info_table`");
      _db.o("DELETE FROM `log_item_table`");
      // Reached only if all fourteen DELETEs succeeded. The first failing DELETE skips this call
      // and goes straight to the finally block.
      q();
    } finally {
      // Runs on every exit path, including a failed DELETE, and always before the checkpoint and
      // the VACUUM below.
      m();
      _db.Q("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM while a transaction is open, so the VACUUM is skipped whenever j0()
      // reports true. When it does run, it rebuilds the database file so the pages freed by the
      // deletes above are given back instead of staying in the file as free space.
      if (!_db.j0()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  public g5.b_2 g(c5.e_2 configuration) {
    final p_2 _openCallback = new p_2(configuration, new p_2.a_2() {
      @Override
      public void a(g5.a_2 _db) {
        // Every CREATE uses IF NOT EXISTS, so running this against a file that already holds the
        // tables leaves them and their rows untouched. Each statement has to stay in step with its
        // column map in f(). A NOT NULL column is true there and a nullable one false, and a key
        // column carries its place in PRIMARY KEY.
        _db.o("CREATE TABLE IF NOT EXISTS `mission_table` (`id` TEXT NOT NULL, `owner` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `summary` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `missionMembers` TEXT NOT NULL, `missionTeams` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `member_table` (`userName` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `fullName` TEXT NOT NULL, PRIMARY KEY(`userName`))");
        _db.o("CREATE TABLE IF NOT EXISTS `team_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `members` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `offline_map_area_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `mapId` TEXT NOT NULL, `title` TEXT NOT NULL, `summary` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `fileSizeBytes` INTEGER NOT NULL, PRIMARY KEY(`id`, `missionId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `material_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `modifiedDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `fileSizeBytes` INTEGER NOT NULL, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`id`, `missionId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `location_track_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `memberUsername` TEXT NOT NULL, `memberType` TEXT NOT NULL, `memberCallSign` TEXT, `timestamp` INTEGER NOT NULL, `staleTime` INTEGER NOT NULL, `location` TEXT NOT NULL, `speed` REAL, `course` REAL, `userActivity` TEXT, `horizontalAccuracy` REAL, `verticalAccuracy` REAL, `batteryPercentage` INTEGER NOT NULL, `batteryState` TEXT, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `senderMemberType` TEXT NOT NULL, `messageType` TEXT NOT NULL, `senderUserName` TEXT NOT NULL, `messageUserNames` TEXT NOT NULL, `messageTeamInfo` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `chatText` TEXT, `chatConversationKey` TEXT, `geomessageTitle` TEXT, `geomessageComments` TEXT, `geomessageSketchJson` TEXT, `geomessageType` TEXT, `geomessageColor` TEXT, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUserName` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT, `attachments` TEXT NOT NULL, `isUnread` INTEGER NOT NULL, `isMessageStoredOnServer` INTEGER NOT NULL, `isAttachmentStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `task_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `assigneeUserName` TEXT, `reportFormId` TEXT, `reportId` TEXT, `description` TEXT NOT NULL, `notes` TEXT, `status` TEXT NOT NULL, `priority` TEXT NOT NULL, `title` TEXT, `dueDate` INTEGER, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUserName` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT NOT NULL, `attachments` TEXT NOT NULL, `isUnread` INTEGER NOT NULL, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `report_form_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `questions` TEXT NOT NULL, `settings` TEXT NOT NULL, `type` TEXT NOT NULL, `submitButtonText` TEXT NOT NULL, `supportsAttachments` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `report_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `reportFormId` TEXT NOT NULL, `linkedTaskId` TEXT, `answers` TEXT NOT NULL, `staleTime` INTEGER NOT NULL, `creatorUsername` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `lastEditedUser` TEXT NOT NULL, `lastEditedDate` INTEGER NOT NULL, `location` TEXT NOT NULL, `attachments` TEXT NOT NULL, `isStoredOnServer` INTEGER NOT NULL, `draft` TEXT, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `attachment_table` (`id` TEXT NOT NULL, `missionId` TEXT NOT NULL, `title` TEXT NOT NULL, `fileType` TEXT NOT NULL, `fileSizeInBytes` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `member_presence_table` (`id` TEXT NOT NULL, `memberUserName` TEXT NOT NULL, `memberType` TEXT NOT NULL, `memberState` TEXT NOT NULL, `memberConnectionType` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `locationTrack` TEXT, `isStoredOnServer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS `session_info_table` (`currentUserName` TEXT NOT NULL, `currentUser` TEXT NOT NULL, `currentPortalUrl` TEXT NOT NULL, `currentCredentialJson` TEXT NOT NULL, `currentDataServerInfo` TEXT NOT NULL, `currentMissionId` TEXT, `missionLoginSet` TEXT NOT NULL, PRIMARY KEY(`currentUserName`))");
        _db.o("CREATE TABLE IF NOT EXISTS `log_item_table` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `logType` TEXT NOT NULL, `subtypes` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first hash argument where the
        // anonymous callback is handed to p_2. If one is edited without the other, the two no
        // longer agree. room_master_table keys on id, so INSERT OR REPLACE keeps a single row with
        // id 42 however often this runs.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37b362fa5d7bd797119ab5b4cd2e84ef')");
      }

      @Override
      public void e(g5.a_2 _db) {
        e5.c_2.a(_db);
      }

      @Override
      public void b() {
        // registered callbacks have no work to do here beyond being non-null
        if (AppDatabase_Impl.this.g != null) {
          for (c5.o_2.b_2 _callback : AppDatabase_Impl.this.g) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void c(g5.a_2 _db) {
        // The database is stored in field a before n() runs and before the registered callbacks
        // are walked.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.n(_db);
        // registered callbacks have no work to do here beyond being non-null
        if (AppDatabase_Impl.this.g != null) {
          for (c5.o_2.b_2 _callback : AppDatabase_Impl.this.g) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void d() {
      }

      // Compares each of the fourteen tables in the open database against the layout built here:
      // column names, types, not-null flags, key positions, and empty foreign-key and index sets.
      @Override
      public p_2.b_2 f(g5.a_2 _db) {
        // The third argument mirrors NOT NULL. The fourth is the column's 1-based position in the
        // primary key, or 0 for a non-key column. The map capacity equals the column count, here
        // 9.
        final HashMap<String, e5.e_2.a_2> _columnsMission = new HashMap<String, e5.e_2.a_2>(9);
        _columnsMission.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMission.put("owner", new e5.e_2.a_2("owner", "TEXT", true, 0, null, 1));
        _columnsMission.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsMission.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsMission.put("summary", new e5.e_2.a_2("summary", "TEXT", true, 0, null, 1));
        _columnsMission.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMission.put("modifiedDate", new e5.e_2.a_2("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsMission.put("missionMembers", new e5.e_2.a_2("missionMembers", "TEXT", true, 0, null, 1));
        _columnsMission.put("missionTeams", new e5.e_2.a_2("missionTeams", "TEXT", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysMission = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesMission = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoMission = new e5.e_2("mission_table", _columnsMission, _foreignKeysMission, _indicesMission);
        final e5.e_2 _existingMission = e5.e_2.a(_db, "mission_table");
        // Tables are checked one at a time in this order. The first mismatch returns false with
        // both the expected and the found description, and the tables after it are not examined.
        if (!_infoMission.equals(_existingMission)) {
          return new p_2.b_2(false, "mission_table(com.esri.responder.architecture.database.entity.mission.Mission).\n"
                  + " Expected:\n" + _infoMission + "\n"
                  + " Found:\n" + _existingMission);
        }
        final HashMap<String, e5.e_2.a_2> _columnsMember = new HashMap<String, e5.e_2.a_2>(4);
        _columnsMember.put("userName", new e5.e_2.a_2("userName", "TEXT", true, 1, null, 1));
        _columnsMember.put("firstName", new e5.e_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsMember.put("lastName", new e5.e_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsMember.put("fullName", new e5.e_2.a_2("fullName", "TEXT", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysMember = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesMember = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoMember = new e5.e_2("member_table", _columnsMember, _foreignKeysMember, _indicesMember);
        final e5.e_2 _existingMember = e5.e_2.a(_db, "member_table");
        if (!_infoMember.equals(_existingMember)) {
          return new p_2.b_2(false, "member_table(com.esri.responder.architecture.database.entity.mission.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        final HashMap<String, e5.e_2.a_2> _columnsTeam = new HashMap<String, e5.e_2.a_2>(5);
        _columnsTeam.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTeam.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsTeam.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsTeam.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsTeam.put("members", new e5.e_2.a_2("members", "TEXT", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysTeam = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesTeam = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoTeam = new e5.e_2("team_table", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final e5.e_2 _existingTeam = e5.e_2.a(_db, "team_table");
        if (!_infoTeam.equals(_existingTeam)) {
          return new p_2.b_2(false, "team_table(com.esri.responder.architecture.database.entity.mission.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        final HashMap<String, e5.e_2.a_2> _columnsOfflineMapArea = new HashMap<String, e5.e_2.a_2>(9);
        _columnsOfflineMapArea.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        // missionId is 2 and id is 1 because this table's key is PRIMARY KEY(`id`, `missionId`).
        // material_table follows the same pattern.
        _columnsOfflineMapArea.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 2, null, 1));
        _columnsOfflineMapArea.put("mapId", new e5.e_2.a_2("mapId", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("summary", new e5.e_2.a_2("summary", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsOfflineMapArea.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsOfflineMapArea.put("modifiedDate", new e5.e_2.a_2("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsOfflineMapArea.put("fileSizeBytes", new e5.e_2.a_2("fileSizeBytes", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysOfflineMapArea = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesOfflineMapArea = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoOfflineMapArea = new e5.e_2("offline_map_area_table", _columnsOfflineMapArea, _foreignKeysOfflineMapArea, _indicesOfflineMapArea);
        final e5.e_2 _existingOfflineMapArea = e5.e_2.a(_db, "offline_map_area_table");
        if (!_infoOfflineMapArea.equals(_existingOfflineMapArea)) {
          return new p_2.b_2(false, "offline_map_area_table(com.esri.responder.architecture.database.entity.mission.OfflineMapArea).\n"
                  + " Expected:\n" + _infoOfflineMapArea + "\n"
                  + " Found:\n" + _existingOfflineMapArea);
        }
        final HashMap<String, e5.e_2.a_2> _columnsMaterial = new HashMap<String, e5.e_2.a_2>(9);
        _columnsMaterial.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMaterial.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 2, null, 1));
        _columnsMaterial.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("modifiedDate", new e5.e_2.a_2("modifiedDate", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("type", new e5.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsMaterial.put("fileSizeBytes", new e5.e_2.a_2("fileSizeBytes", "INTEGER", true, 0, null, 1));
        _columnsMaterial.put("isUnread", new e5.e_2.a_2("isUnread", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysMaterial = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesMaterial = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoMaterial = new e5.e_2("material_table", _columnsMaterial, _foreignKeysMaterial, _indicesMaterial);
        final e5.e_2 _existingMaterial = e5.e_2.a(_db, "material_table");
        if (!_infoMaterial.equals(_existingMaterial)) {
          return new p_2.b_2(false, "material_table(com.esri.responder.architecture.database.entity.mission.Material).\n"
                  + " Expected:\n" + _infoMaterial + "\n"
                  + " Found:\n" + _existingMaterial);
        }
        final HashMap<String, e5.e_2.a_2> _columnsLocationTrack = new HashMap<String, e5.e_2.a_2>(16);
        _columnsLocationTrack.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLocationTrack.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("memberUsername", new e5.e_2.a_2("memberUsername", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("memberType", new e5.e_2.a_2("memberType", "TEXT", true, 0, null, 1));
        // A nullable column is marked false here. Example: if the CREATE in a() made
        // memberCallSign NOT NULL while this entry stayed false, the found table would differ from
        // the expected one and validation would stop at this table.
        _columnsLocationTrack.put("memberCallSign", new e5.e_2.a_2("memberCallSign", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("timestamp", new e5.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("staleTime", new e5.e_2.a_2("staleTime", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("location", new e5.e_2.a_2("location", "TEXT", true, 0, null, 1));
        _columnsLocationTrack.put("speed", new e5.e_2.a_2("speed", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("course", new e5.e_2.a_2("course", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("userActivity", new e5.e_2.a_2("userActivity", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("horizontalAccuracy", new e5.e_2.a_2("horizontalAccuracy", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("verticalAccuracy", new e5.e_2.a_2("verticalAccuracy", "REAL", false, 0, null, 1));
        _columnsLocationTrack.put("batteryPercentage", new e5.e_2.a_2("batteryPercentage", "INTEGER", true, 0, null, 1));
        _columnsLocationTrack.put("batteryState", new e5.e_2.a_2("batteryState", "TEXT", false, 0, null, 1));
        _columnsLocationTrack.put("isStoredOnServer", new e5.e_2.a_2("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysLocationTrack = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesLocationTrack = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoLocationTrack = new e5.e_2("location_track_table", _columnsLocationTrack, _foreignKeysLocationTrack, _indicesLocationTrack);
        final e5.e_2 _existingLocationTrack = e5.e_2.a(_db, "location_track_table");
        if (!_infoLocationTrack.equals(_existingLocationTrack)) {
          return new p_2.b_2(false, "location_track_table(com.esri.responder.architecture.database.entity.mission.LocationTrack).\n"
                  + " Expected:\n" + _infoLocationTrack + "\n"
                  + " Found:\n" + _existingLocationTrack);
        }
        final HashMap<String, e5.e_2.a_2> _columnsMessage = new HashMap<String, e5.e_2.a_2>(26);
        _columnsMessage.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMessage.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageId", new e5.e_2.a_2("messageId", "TEXT", true, 0, null, 1));
        _columnsMessage.put("senderMemberType", new e5.e_2.a_2("senderMemberType", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageType", new e5.e_2.a_2("messageType", "TEXT", true, 0, null, 1));
        _columnsMessage.put("senderUserName", new e5.e_2.a_2("senderUserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageUserNames", new e5.e_2.a_2("messageUserNames", "TEXT", true, 0, null, 1));
        _columnsMessage.put("messageTeamInfo", new e5.e_2.a_2("messageTeamInfo", "TEXT", true, 0, null, 1));
        _columnsMessage.put("timeStamp", new e5.e_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("chatText", new e5.e_2.a_2("chatText", "TEXT", false, 0, null, 1));
        _columnsMessage.put("chatConversationKey", new e5.e_2.a_2("chatConversationKey", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageTitle", new e5.e_2.a_2("geomessageTitle", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageComments", new e5.e_2.a_2("geomessageComments", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageSketchJson", new e5.e_2.a_2("geomessageSketchJson", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageType", new e5.e_2.a_2("geomessageType", "TEXT", false, 0, null, 1));
        _columnsMessage.put("geomessageColor", new e5.e_2.a_2("geomessageColor", "TEXT", false, 0, null, 1));
        _columnsMessage.put("staleTime", new e5.e_2.a_2("staleTime", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("creatorUsername", new e5.e_2.a_2("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsMessage.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("lastEditedUserName", new e5.e_2.a_2("lastEditedUserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("lastEditedDate", new e5.e_2.a_2("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("location", new e5.e_2.a_2("location", "TEXT", false, 0, null, 1));
        _columnsMessage.put("attachments", new e5.e_2.a_2("attachments", "TEXT", true, 0, null, 1));
        _columnsMessage.put("isUnread", new e5.e_2.a_2("isUnread", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isMessageStoredOnServer", new e5.e_2.a_2("isMessageStoredOnServer", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("isAttachmentStoredOnServer", new e5.e_2.a_2("isAttachmentStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysMessage = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesMessage = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoMessage = new e5.e_2("message_table", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final e5.e_2 _existingMessage = e5.e_2.a(_db, "message_table");
        if (!_infoMessage.equals(_existingMessage)) {
          return new p_2.b_2(false, "message_table(com.esri.responder.architecture.database.entity.mission.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        final HashMap<String, e5.e_2.a_2> _columnsTask = new HashMap<String, e5.e_2.a_2>(20);
        _columnsTask.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTask.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsTask.put("assigneeUserName", new e5.e_2.a_2("assigneeUserName", "TEXT", false, 0, null, 1));
        _columnsTask.put("reportFormId", new e5.e_2.a_2("reportFormId", "TEXT", false, 0, null, 1));
        _columnsTask.put("reportId", new e5.e_2.a_2("reportId", "TEXT", false, 0, null, 1));
        _columnsTask.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsTask.put("notes", new e5.e_2.a_2("notes", "TEXT", false, 0, null, 1));
        _columnsTask.put("status", new e5.e_2.a_2("status", "TEXT", true, 0, null, 1));
        _columnsTask.put("priority", new e5.e_2.a_2("priority", "TEXT", true, 0, null, 1));
        _columnsTask.put("title", new e5.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsTask.put("dueDate", new e5.e_2.a_2("dueDate", "INTEGER", false, 0, null, 1));
        _columnsTask.put("staleTime", new e5.e_2.a_2("staleTime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("creatorUsername", new e5.e_2.a_2("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsTask.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsTask.put("lastEditedUserName", new e5.e_2.a_2("lastEditedUserName", "TEXT", true, 0, null, 1));
        _columnsTask.put("lastEditedDate", new e5.e_2.a_2("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsTask.put("location", new e5.e_2.a_2("location", "TEXT", true, 0, null, 1));
        _columnsTask.put("attachments", new e5.e_2.a_2("attachments", "TEXT", true, 0, null, 1));
        _columnsTask.put("isUnread", new e5.e_2.a_2("isUnread", "INTEGER", true, 0, null, 1));
        _columnsTask.put("isStoredOnServer", new e5.e_2.a_2("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysTask = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesTask = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoTask = new e5.e_2("task_table", _columnsTask, _foreignKeysTask, _indicesTask);
        final e5.e_2 _existingTask = e5.e_2.a(_db, "task_table");
        if (!_infoTask.equals(_existingTask)) {
          return new p_2.b_2(false, "task_table(com.esri.responder.architecture.database.entity.mission.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        final HashMap<String, e5.e_2.a_2> _columnsReportForm = new HashMap<String, e5.e_2.a_2>(10);
        _columnsReportForm.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsReportForm.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("description", new e5.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("questions", new e5.e_2.a_2("questions", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("settings", new e5.e_2.a_2("settings", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("type", new e5.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("submitButtonText", new e5.e_2.a_2("submitButtonText", "TEXT", true, 0, null, 1));
        _columnsReportForm.put("supportsAttachments", new e5.e_2.a_2("supportsAttachments", "INTEGER", true, 0, null, 1));
        _columnsReportForm.put("isActive", new e5.e_2.a_2("isActive", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysReportForm = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesReportForm = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoReportForm = new e5.e_2("report_form_table", _columnsReportForm, _foreignKeysReportForm, _indicesReportForm);
        final e5.e_2 _existingReportForm = e5.e_2.a(_db, "report_form_table");
        if (!_infoReportForm.equals(_existingReportForm)) {
          return new p_2.b_2(false, "report_form_table(com.esri.responder.architecture.database.entity.mission.ReportForm).\n"
                  + " Expected:\n" + _infoReportForm + "\n"
                  + " Found:\n" + _existingReportForm);
        }
        final HashMap<String, e5.e_2.a_2> _columnsReport = new HashMap<String, e5.e_2.a_2>(14);
        _columnsReport.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsReport.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsReport.put("reportFormId", new e5.e_2.a_2("reportFormId", "TEXT", true, 0, null, 1));
        _columnsReport.put("linkedTaskId", new e5.e_2.a_2("linkedTaskId", "TEXT", false, 0, null, 1));
        _columnsReport.put("answers", new e5.e_2.a_2("answers", "TEXT", true, 0, null, 1));
        _columnsReport.put("staleTime", new e5.e_2.a_2("staleTime", "INTEGER", true, 0, null, 1));
        _columnsReport.put("creatorUsername", new e5.e_2.a_2("creatorUsername", "TEXT", true, 0, null, 1));
        _columnsReport.put("createdDate", new e5.e_2.a_2("createdDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("lastEditedUser", new e5.e_2.a_2("lastEditedUser", "TEXT", true, 0, null, 1));
        _columnsReport.put("lastEditedDate", new e5.e_2.a_2("lastEditedDate", "INTEGER", true, 0, null, 1));
        _columnsReport.put("location", new e5.e_2.a_2("location", "TEXT", true, 0, null, 1));
        _columnsReport.put("attachments", new e5.e_2.a_2("attachments", "TEXT", true, 0, null, 1));
        _columnsReport.put("isStoredOnServer", new e5.e_2.a_2("isStoredOnServer", "INTEGER", true, 0, null, 1));
        _columnsReport.put("draft", new e5.e_2.a_2("draft", "TEXT", false, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysReport = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesReport = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoReport = new e5.e_2("report_table", _columnsReport, _foreignKeysReport, _indicesReport);
        final e5.e_2 _existingReport = e5.e_2.a(_db, "report_table");
        if (!_infoReport.equals(_existingReport)) {
          return new p_2.b_2(false, "report_table(com.esri.responder.architecture.database.entity.mission.Report).\n"
                  + " Expected:\n" + _infoReport + "\n"
                  + " Found:\n" + _existingReport);
        }
        final HashMap<String, e5.e_2.a_2> _columnsAttachment = new HashMap<String, e5.e_2.a_2>(6);
        _columnsAttachment.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAttachment.put("missionId", new e5.e_2.a_2("missionId", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("title", new e5.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("fileType", new e5.e_2.a_2("fileType", "TEXT", true, 0, null, 1));
        _columnsAttachment.put("fileSizeInBytes", new e5.e_2.a_2("fileSizeInBytes", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("source", new e5.e_2.a_2("source", "TEXT", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysAttachment = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesAttachment = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoAttachment = new e5.e_2("attachment_table", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final e5.e_2 _existingAttachment = e5.e_2.a(_db, "attachment_table");
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new p_2.b_2(false, "attachment_table(com.esri.responder.architecture.database.entity.common.data.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        final HashMap<String, e5.e_2.a_2> _columnsMemberPresence = new HashMap<String, e5.e_2.a_2>(8);
        _columnsMemberPresence.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMemberPresence.put("memberUserName", new e5.e_2.a_2("memberUserName", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberType", new e5.e_2.a_2("memberType", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberState", new e5.e_2.a_2("memberState", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("memberConnectionType", new e5.e_2.a_2("memberConnectionType", "TEXT", true, 0, null, 1));
        _columnsMemberPresence.put("timeStamp", new e5.e_2.a_2("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsMemberPresence.put("locationTrack", new e5.e_2.a_2("locationTrack", "TEXT", false, 0, null, 1));
        _columnsMemberPresence.put("isStoredOnServer", new e5.e_2.a_2("isStoredOnServer", "INTEGER", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysMemberPresence = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesMemberPresence = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoMemberPresence = new e5.e_2("member_presence_table", _columnsMemberPresence, _foreignKeysMemberPresence, _indicesMemberPresence);
        final e5.e_2 _existingMemberPresence = e5.e_2.a(_db, "member_presence_table");
        if (!_infoMemberPresence.equals(_existingMemberPresence)) {
          return new p_2.b_2(false, "member_presence_table(com.esri.responder.architecture.database.entity.mission.MemberPresence).\n"
                  + " Expected:\n" + _infoMemberPresence + "\n"
                  + " Found:\n" + _existingMemberPresence);
        }
        // currentUserName is the sole key column, so the table holds at most one row per user
        // name.
        final HashMap<String, e5.e_2.a_2> _columnsSessionInfo = new HashMap<String, e5.e_2.a_2>(7);
        _columnsSessionInfo.put("currentUserName", new e5.e_2.a_2("currentUserName", "TEXT", true, 1, null, 1));
        _columnsSessionInfo.put("currentUser", new e5.e_2.a_2("currentUser", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentPortalUrl", new e5.e_2.a_2("currentPortalUrl", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentCredentialJson", new e5.e_2.a_2("currentCredentialJson", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentDataServerInfo", new e5.e_2.a_2("currentDataServerInfo", "TEXT", true, 0, null, 1));
        _columnsSessionInfo.put("currentMissionId", new e5.e_2.a_2("currentMissionId", "TEXT", false, 0, null, 1));
        _columnsSessionInfo.put("missionLoginSet", new e5.e_2.a_2("missionLoginSet", "TEXT", true, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysSessionInfo = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesSessionInfo = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoSessionInfo = new e5.e_2("session_info_table", _columnsSessionInfo, _foreignKeysSessionInfo, _indicesSessionInfo);
        final e5.e_2 _existingSessionInfo = e5.e_2.a(_db, "session_info_table");
        if (!_infoSessionInfo.equals(_existingSessionInfo)) {
          return new p_2.b_2(false, "session_info_table(com.esri.responder.architecture.database.entity.mission.SessionInfo).\n"
                  + " Expected:\n" + _infoSessionInfo + "\n"
                  + " Found:\n" + _existingSessionInfo);
        }
        final HashMap<String, e5.e_2.a_2> _columnsLogItem = new HashMap<String, e5.e_2.a_2>(5);
        _columnsLogItem.put("id", new e5.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsLogItem.put("time", new e5.e_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsLogItem.put("logType", new e5.e_2.a_2("logType", "TEXT", true, 0, null, 1));
        _columnsLogItem.put("subtypes", new e5.e_2.a_2("subtypes", "TEXT", true, 0, null, 1));
        _columnsLogItem.put("description", new e5.e_2.a_2("description", "TEXT", false, 0, null, 1));
        final HashSet<e5.e_2.b_2> _foreignKeysLogItem = new HashSet<e5.e_2.b_2>(0);
        final HashSet<e5.e_2.d_2> _indicesLogItem = new HashSet<e5.e_2.d_2>(0);
        final e5.e_2 _infoLogItem = new e5.e_2("log_item_table", _columnsLogItem, _foreignKeysLogItem, _indicesLogItem);
        final e5.e_2 _existingLogItem = e5.e_2.a(_db, "log_item_table");
        if (!_infoLogItem.equals(_existingLogItem)) {
          return new p_2.b_2(false, "log_item_table(com.esri.responder.architecture.database.entity.common.data.LogItem).\n"
                  + " Expected:\n" + _infoLogItem + "\n"
                  + " Found:\n" + _existingLogItem);
        }
        // Reached only when all fourteen tables matched. This is the only path that returns true.
        return new p_2.b_2(true, null);
      }
    }, "37b362fa5d7bd797119ab5b4cd2e84ef", "d19479718d726a2635f010fb4efa5f67");
    // Only the context is checked. A null name is passed to h5.b_2 unchanged.
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Throws IllegalArgumentException before anything is opened when the configuration has no
    // context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new h5.b_2(_context, _name, _openCallback, false);
  }

  /**
   * The shadow-table and view maps are both empty. The same fourteen table names appear here, in
   * the CREATE statements of a(), in the validator and in the DELETEs of d().
   */
  @Override
  public c5.k_2 f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new c5.k_2(this, _shadowTablesMap, _viewTables,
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

  @Override
  public Map<Class<?>, List<Class<?>>> j() {
    // Each of the fourteen DAO types maps to an empty list, and no entry carries a class.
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
  public List h() {
    // Returns an empty list backed by a zero-length array.
    return Arrays.asList(new d5.b_2[0]);
  }

  @Override
  public Set<Class<? extends d5.a_2>> i() {
    // A new empty set is returned on every call, so changes a caller makes to one result never
    // show up in a later one.
    return new HashSet<>();
  }

  @Override
  public ItemDao2 getLayerDao() {
    // Double-checked locking. The fast path reads the volatile field without a lock, and the
    // second check inside synchronized(this) makes two racing threads still create only one
    // OfflineMapAreaDaoImpl. Every getter locks the same object, so while one DAO is being built
    // the first calls of the other getters wait.
    if (sessionInfoDao2 != null) {
      return sessionInfoDao2;
    } else {
      synchronized(this) {
        if(sessionInfoDao2 == null) {
          sessionInfoDao2 = new OfflineMapAreaDaoImpl(this);
        }
        return sessionInfoDao2;
      }
    }
  }

  @Override
  public NoteDao getFeatureDao() {
    // Returns a ReportDaoImpl, which is kept in the field named teamDao.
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

  @Override
  public TeamDao2 getMessageDao() {
    // Returns a ReportFormDaoImpl, kept in reportFormDao. Only here do the field and its type
    // agree in name.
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

  @Override
  public MissionHolder getContactDao() {
    // Returns a ContactDao, kept in the field named messageDao.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new ContactDao(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public TaskDao2 getIncidentDao() {
    // Returns a TaskDao, kept in taskDao, although the declared return type is TaskDao2.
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

  @Override
  public TeamDao getAttachmentDao() {
    // Returns a TeamDaoImpl, which is kept in the field named attachmentDao.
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

  @Override
  public CacheDao getCacheDao() {
    // Returns an AttachmentDaoImpl, kept in the field named offlineMapAreaDao.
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

  @Override
  public AttachmentDao getSettingsDao() {
    // Returns a LocationTrackDaoImpl, kept in the field named materialDao.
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

  @Override
  public LogItemDao getUserDao() {
    // Returns a LogItemDaoImpl, kept in the field named sessionInfoDao.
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

  @Override
  public ItemDao getChannelDao() {
    // Returns a MaterialDaoImpl, kept in the field named locationTrackDao.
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

  @Override
  public MemberDao getTaskDao() {
    // Returns a MemberDaoImpl, kept in the field named logItemDao.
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

  @Override
  public TagDao getNotificationDao() {
    // Returns a MemberPresenceDao, kept in memberPresenceDao, although the declared return type is
    // TagDao.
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

  @Override
  public GroupPresenceDao getMapDao() {
    // Returns a MessageDaoImpl, kept in the field named reportDao.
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

  @Override
  public LocationPresenceDao getDeviceDao() {
    // Returns a MissionDaoImpl, kept in missionDao, although the declared return type is
    // LocationPresenceDao.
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
