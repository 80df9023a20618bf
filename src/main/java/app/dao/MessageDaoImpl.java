/*
 * Stores Message objects in the message_table SQLite table through Room, offering blocking reads,
 * blocking writes and Flow-based observers. The constructor builds an insert binder and an update
 * binder that flatten a Message into 26 positional columns through the shared JsonCodec. The read
 * methods rebuild Messages from cursors by calling the codec's matching parse methods column by
 * column. Every blocking method first runs Room's transaction guard, every write runs inside a
 * begin, mark-successful, end transaction, and readers close their cursor and release their pooled
 * query in a finally block. The observe methods hand a Callable to CoroutinesRoom.createFlow,
 * which re-runs the query when message_table is reported changed, while fixed DELETE statements
 * come from three SharedSQLiteStatement subclasses acquired, bound and released around each call.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.activity.result.a_2;

import app.cache.ui.JsonCodec;
import app.entity.data.ColorRGBA;
import app.entity.data.Location2;
import app.mission.MissionRole;
import app.mission.model.Message;
import app.mission.model.Message.GeomessageType;
import app.mission.model.Message.MessageType;
import app.mission.model.TeamInfo;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The adapters and the codec are created once per DAO instance and reused by every call, so one
 * instance serves many threads through Room's own statement handling. Room's transaction calls on
 * the shared database provide the atomicity; this class holds no other mutable state of its own.
 */
public final class MessageDaoImpl implements GroupPresenceDao {

    /**
     * Every query, statement compilation and transaction in this class goes through this one
     * database, so all writes and reads see the same connection pool and the same invalidation
     * tracking that drives the observe flows.
     */
    public final RoomDatabase database;
    /**
     * Both adapters share the EntityInsertionAdapter type. They differ only in their SQL text and in the extra
     * slot 27 that the update binder fills.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Shared statement for deleting one row by id; deleteById acquires it, binds slot 1, and hands
     * it back in its finally block so the compiled statement can be reused by the next call.
     */
    public final MessageDeleteByIdStatement deleteByIdAdapter;
    /**
     * Shared statement for deleting all rows of one mission; used only by deleteByMissionId, which
     * binds the mission id into its single placeholder.
     */
    public final MessageDeleteByMissionIdStatement deleteByMissionIdAdapter;
    /**
     * Shared statement with no placeholders that empties the whole table; deleteAll acquires and
     * releases it around one transaction.
     */
    public final MessageDeleteAllStatement deleteAllAdapter;
    /**
     * One codec instance serves both binders and all readers, so each write-side method must be
     * the inverse of its read-side partner for a round trip to give back an equal value:
     * memberTypeName with parseMemberType, formatStringSet with parseStringSet, formatSchemaSet
     * with parseTeamInfoSet, toEpochMillis with fromEpochMillis, messageLevelName with
     * parseMessageLevel, formatConfig with parseConfig and formatEntry with parseEntry.
     */
    public final JsonCodec converters = new JsonCodec();
    /**
     * Binder for the UPDATE statement; update and updateAll pass Messages to it, and it matches
     * existing rows by the id bound into the extra WHERE slot.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Building the adapters runs no SQL; their statements are compiled when first acquired, so a
     * schema mismatch in the SQL text surfaces on the first insert, update or delete rather than
     * here.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        // Insert binder used by insert and insertAll; it turns each Message into one execution of
        // the INSERT text below.
        this.insertAdapter = new EntityInsertionAdapter(database) {
                @Override
                public String createQuery() {
                    // The 26 column names and the 26 placeholders must stay in the same order as
                    // the bind indexes below, for example geomessageType is the 15th name and so
                    // is bound at slot 15. OR REPLACE means a row that collides with an existing
                    // row on a primary-key or unique constraint deletes the old row and writes
                    // this one instead of failing.
                    return "INSERT OR REPLACE INTO `message_table` (`id`,`missionId`,`messageId`,`senderMemberType`,`messageType`,`senderUserName`,`messageUserNames`,`messageTeamInfo`,`timeStamp`,`chatText`,`chatConversationKey`,`geomessageTitle`,`geomessageComments`,`geomessageSketchJson`,`geomessageType`,`geomessageColor`,`staleTime`,`creatorUsername`,`createdDate`,`lastEditedUserName`,`lastEditedDate`,`location`,`attachments`,`isUnread`,`isMessageStoredOnServer`,`isAttachmentStoredOnServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                }

                // Fills slots 1 to 26 in the column order of the INSERT text, binding NULL
                // wherever the getter or the codec yields null, so no slot is ever left at a
                // previous value.
                @Override
                public void bind(SupportSQLiteStatement stmt, Object obj) {
                    // The adapter is untyped, so anything other than a Message passed to insert
                    // would fail here with a ClassCastException.
                    Message message = (Message) obj;
                    // Each nullable String goes through the same pattern: a null value binds SQL
                    // NULL, anything else binds the text as is.
                    if (message.getId() == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, message.getId());
                    }
                    if (message.getMissionId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, message.getMissionId());
                    }
                    if (message.getMessageId() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, message.getMessageId());
                    }
                    // Enum-like values go through the codec first; if memberTypeName returns null
                    // for a null or unmapped role, the column gets NULL and reading back yields
                    // whatever parseMemberType returns for null.
                    String tmp = converters.memberTypeName(message.getSenderMemberType());
                    if (tmp == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, tmp);
                    }
                    // The message type follows the same rule as the sender role: the codec decides
                    // the stored text, and slot 5 gets NULL when it returns null.
                    String tmp2 = converters.messageTypeName(message.getMessageType());
                    if (tmp2 == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, tmp2);
                    }
                    if (message.getSenderUserName() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, message.getSenderUserName());
                    }
                    // The set of user names is flattened to a single string by the codec, since a
                    // SQLite column holds one value; parseStringSet turns it back into a Set on
                    // read.
                    String tmp3 = converters.formatStringSet(message.getMessageUserNames());
                    if (tmp3 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, tmp3);
                    }
                    // Team info uses a separate codec method from the plain string sets because
                    // the elements are TeamInfo objects, and parseTeamInfoSet is its read-side
                    // partner.
                    String tmp4 = converters.formatSchemaSet(message.getMessageTeamInfo());
                    if (tmp4 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, tmp4);
                    }
                    // Time values are stored as integers rather than text, using bindLong with the
                    // Long the codec returns; the readers fetch them with getLong and hand them to
                    // fromEpochMillis.
                    Long tmp5 = converters.toEpochMillis(message.getTimeStamp());
                    if (tmp5 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, tmp5);
                    }
                    if (message.getChatText() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, message.getChatText());
                    }
                    if (message.getChatConversationKey() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, message.getChatConversationKey());
                    }
                    if (message.getGeomessageTitle() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, message.getGeomessageTitle());
                    }
                    if (message.getGeomessageComments() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, message.getGeomessageComments());
                    }
                    if (message.getGeomessageSketchJson() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, message.getGeomessageSketchJson());
                    }
                    // The geomessage type is converted by messageLevelName, whose partner on the
                    // read side is parseMessageLevel, so the two must agree on the stored text.
                    String tmp6 = converters.messageLevelName(message.getGeomessageType());
                    if (tmp6 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, tmp6);
                    }
                    // The colour object becomes one string through formatConfig and is rebuilt as
                    // a ColorRGBA by parseConfig when read.
                    String tmp7 = converters.formatConfig(message.getGeomessageColor());
                    if (tmp7 == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, tmp7);
                    }
                    // Stale time is bound at slot 17 and follows the same integer conversion as
                    // the timestamp at slot 9.
                    Long tmp8 = converters.toEpochMillis(message.getStaleTime());
                    if (tmp8 == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindLong(17, tmp8);
                    }
                    if (message.getCreatorUsername() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, message.getCreatorUsername());
                    }
                    // Created and last-edited dates at slots 19 and 21 use the same toEpochMillis
                    // conversion, keeping all four time columns comparable as integers in SQL.
                    Long tmp9 = converters.toEpochMillis(message.getCreatedDate());
                    if (tmp9 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, tmp9);
                    }
                    if (message.getLastEditedUserName() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, message.getLastEditedUserName());
                    }
                    Long tmp10 = converters.toEpochMillis(message.getLastEditedDate());
                    if (tmp10 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, tmp10);
                    }
                    // The location is serialized to one string by formatEntry and rebuilt by
                    // parseEntry on every read path.
                    String tmp11 = converters.formatEntry(message.getLocation());
                    if (tmp11 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, tmp11);
                    }
                    // Attachments reuse the same string-set conversion as the user names at slot
                    // 7, so both columns share one stored format.
                    String tmp12 = converters.formatStringSet(message.getAttachments());
                    if (tmp12 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, tmp12);
                    }
                    // The three flags are stored as 1 or 0; readers treat any non-zero integer as
                    // true, so a true isUnread becomes 1 here and reads back as true.
                    stmt.bindLong(24, message.isUnread() ? (long) 1 : (long) 0);
                    stmt.bindLong(25, message.isMessageStoredOnServer() ? (long) 1 : (long) 0);
                    stmt.bindLong(26, message.isAttachmentStoredOnServer() ? (long) 1 : (long) 0);
                }
            };
        // Update binder used by update and updateAll; its statement writes every column of the row
        // whose id matches the Message's id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
                @Override
                public String createQuery() {
                    // UPDATE OR ABORT stops the statement on a constraint violation and throws,
                    // which skips setTransactionSuccessful in update and updateAll so the whole
                    // transaction is rolled back. Setting id to the same value bound in the WHERE
                    // clause rewrites the id with itself.
                    return "UPDATE OR ABORT `message_table` SET `id` = ?,`missionId` = ?,`messageId` = ?,`senderMemberType` = ?,`messageType` = ?,`senderUserName` = ?,`messageUserNames` = ?,`messageTeamInfo` = ?,`timeStamp` = ?,`chatText` = ?,`chatConversationKey` = ?,`geomessageTitle` = ?,`geomessageComments` = ?,`geomessageSketchJson` = ?,`geomessageType` = ?,`geomessageColor` = ?,`staleTime` = ?,`creatorUsername` = ?,`createdDate` = ?,`lastEditedUserName` = ?,`lastEditedDate` = ?,`location` = ?,`attachments` = ?,`isUnread` = ?,`isMessageStoredOnServer` = ?,`isAttachmentStoredOnServer` = ? WHERE `id` = ?";
                }

                // Slots 1 to 26 must stay identical to the insert binder, since both describe the
                // same columns in the same order; a column added to one binder and not the other
                // would misalign every later slot.
                @Override
                public void bind(SupportSQLiteStatement stmt, Object obj) {
                    // As with inserts, any object other than a Message passed to the update
                    // adapter throws a ClassCastException at this cast.
                    Message message = (Message) obj;
                    if (message.getId() == null) {
                        stmt.bindNull(1);
                    } else {
                        stmt.bindString(1, message.getId());
                    }
                    if (message.getMissionId() == null) {
                        stmt.bindNull(2);
                    } else {
                        stmt.bindString(2, message.getMissionId());
                    }
                    if (message.getMessageId() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, message.getMessageId());
                    }
                    // Converted columns bind NULL on a null codec result, exactly as the insert
                    // binder does for the same slot.
                    String tmp = converters.memberTypeName(message.getSenderMemberType());
                    if (tmp == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, tmp);
                    }
                    String tmp2 = converters.messageTypeName(message.getMessageType());
                    if (tmp2 == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, tmp2);
                    }
                    if (message.getSenderUserName() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, message.getSenderUserName());
                    }
                    String tmp3 = converters.formatStringSet(message.getMessageUserNames());
                    if (tmp3 == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, tmp3);
                    }
                    String tmp4 = converters.formatSchemaSet(message.getMessageTeamInfo());
                    if (tmp4 == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, tmp4);
                    }
                    // Time columns are bound as integers here too, so an updated row keeps the
                    // same storage type as an inserted one.
                    Long tmp5 = converters.toEpochMillis(message.getTimeStamp());
                    if (tmp5 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, tmp5);
                    }
                    if (message.getChatText() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, message.getChatText());
                    }
                    if (message.getChatConversationKey() == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindString(11, message.getChatConversationKey());
                    }
                    if (message.getGeomessageTitle() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, message.getGeomessageTitle());
                    }
                    if (message.getGeomessageComments() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, message.getGeomessageComments());
                    }
                    if (message.getGeomessageSketchJson() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, message.getGeomessageSketchJson());
                    }
                    String tmp6 = converters.messageLevelName(message.getGeomessageType());
                    if (tmp6 == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, tmp6);
                    }
                    String tmp7 = converters.formatConfig(message.getGeomessageColor());
                    if (tmp7 == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, tmp7);
                    }
                    Long tmp8 = converters.toEpochMillis(message.getStaleTime());
                    if (tmp8 == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindLong(17, tmp8);
                    }
                    if (message.getCreatorUsername() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, message.getCreatorUsername());
                    }
                    Long tmp9 = converters.toEpochMillis(message.getCreatedDate());
                    if (tmp9 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindLong(19, tmp9);
                    }
                    if (message.getLastEditedUserName() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, message.getLastEditedUserName());
                    }
                    Long tmp10 = converters.toEpochMillis(message.getLastEditedDate());
                    if (tmp10 == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindLong(21, tmp10);
                    }
                    String tmp11 = converters.formatEntry(message.getLocation());
                    if (tmp11 == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, tmp11);
                    }
                    String tmp12 = converters.formatStringSet(message.getAttachments());
                    if (tmp12 == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, tmp12);
                    }
                    // Flags are again bound as 1 or 0 so updated rows read back the same way as
                    // inserted ones.
                    stmt.bindLong(24, message.isUnread() ? (long) 1 : (long) 0);
                    stmt.bindLong(25, message.isMessageStoredOnServer() ? (long) 1 : (long) 0);
                    stmt.bindLong(26, message.isAttachmentStoredOnServer() ? (long) 1 : (long) 0);
                    // parameter of the WHERE clause
                    if (message.getId() == null) {
                        // A null id binds NULL into the WHERE clause, and since id = NULL is never
                        // true in SQL, no row is updated and no error is raised.
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, message.getId());
                    }
                }
            };
        // Each shared statement subclass holds its fixed DELETE text and is created once here; the
        // delete methods acquire and release them per call.
        this.deleteByIdAdapter = new MessageDeleteByIdStatement(database);
        this.deleteByMissionIdAdapter = new MessageDeleteByMissionIdStatement(database);
        this.deleteAllAdapter = new MessageDeleteAllStatement(database);
    }

    /**
     * Returns every stored message as a fresh list; an empty table yields an empty list, not null.
     */
    @Override
    public List<Message> getAll() {
        // The query takes no arguments, so the pooled RoomSQLiteQuery is acquired with an argument
        // count of zero.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table", 0);
        // Room's guard throws if this blocking call is made from a thread that inherits a
        // suspending transaction's context, where a blocking query could deadlock.
        this.database.assertNotSuspendingTransaction();
        // The cursor must be closed and the pooled query released afterwards, which the finally
        // block below does even if a column lookup or conversion throws.
        Cursor query = this.database.query(sql);
        try {
            // Column positions are looked up by name once per query rather than hard-coded, and
            // getColumnIndexOrThrow throws if the table lacks a column, so a schema mismatch fails
            // before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "messageId");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "senderMemberType");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "messageType");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "senderUserName");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "messageUserNames");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "messageTeamInfo");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "chatText");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "chatConversationKey");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "geomessageTitle");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "geomessageComments");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "geomessageSketchJson");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "geomessageType");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "geomessageColor");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUserName");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "isUnread");
            int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "isMessageStoredOnServer");
            int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "isAttachmentStoredOnServer");
            // Presizing the list to the cursor's row count avoids regrowth while the loop appends
            // one Message per row.
            ArrayList<Message> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                // Each column is checked with isNull before reading so that SQL NULL stays Java
                // null instead of whatever the cursor's getter would return for a NULL value.
                String id = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String missionId = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                String messageId = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                String senderMemberTypeJson = query.isNull(columnIndex4) ? null : query.getString(columnIndex4);
                // The stored role text is handed to parseMemberType, the read-side partner of
                // memberTypeName, to rebuild the MissionRole; a NULL column passes null into it.
                MissionRole senderMemberType = this.converters.parseMemberType(senderMemberTypeJson);
                String messageTypeJson = query.isNull(columnIndex5) ? null : query.getString(columnIndex5);
                MessageType messageType = this.converters.parseMessageType(messageTypeJson);
                String senderUserName = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String messageUserNamesJson = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                // The flattened string in messageUserNames is turned back into a Set by the same
                // codec method the attachments column uses further down.
                Set<String> messageUserNames = this.converters.parseStringSet(messageUserNamesJson);
                String messageTeamInfoJson = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                Set<TeamInfo> messageTeamInfo = this.converters.parseTeamInfoSet(messageTeamInfoJson);
                // getLong alone cannot express a missing value, so the isNull check keeps a NULL
                // timestamp as a null Long that fromEpochMillis then receives.
                Long timeStampMillis = query.isNull(columnIndex9) ? null : query.getLong(columnIndex9);
                Instant timeStamp = this.converters.fromEpochMillis(timeStampMillis);
                String chatText = query.isNull(columnIndex10) ? null : query.getString(columnIndex10);
                String chatConversationKey = query.isNull(columnIndex11) ? null : query.getString(columnIndex11);
                String geomessageTitle = query.isNull(columnIndex12) ? null : query.getString(columnIndex12);
                String geomessageComments = query.isNull(columnIndex13) ? null : query.getString(columnIndex13);
                String geomessageSketchJson = query.isNull(columnIndex14) ? null : query.getString(columnIndex14);
                String geomessageTypeJson = query.isNull(columnIndex15) ? null : query.getString(columnIndex15);
                // The geomessage type text is parsed by parseMessageLevel, the counterpart of
                // messageLevelName on the write side.
                GeomessageType geomessageType = this.converters.parseMessageLevel(geomessageTypeJson);
                String geomessageColorJson = query.isNull(columnIndex16) ? null : query.getString(columnIndex16);
                // The colour string is rebuilt into a ColorRGBA by parseConfig, matching
                // formatConfig used by the binders.
                ColorRGBA geomessageColor = this.converters.parseConfig(geomessageColorJson);
                Long staleTimeMillis = query.isNull(columnIndex17) ? null : query.getLong(columnIndex17);
                Instant staleTime = this.converters.fromEpochMillis(staleTimeMillis);
                String creatorUsername = query.isNull(columnIndex18) ? null : query.getString(columnIndex18);
                Long createdDateMillis = query.isNull(columnIndex19) ? null : query.getLong(columnIndex19);
                Instant createdDate = this.converters.fromEpochMillis(createdDateMillis);
                String lastEditedUserName = query.isNull(columnIndex20) ? null : query.getString(columnIndex20);
                Long lastEditedDateMillis = query.isNull(columnIndex21) ? null : query.getLong(columnIndex21);
                Instant lastEditedDate = this.converters.fromEpochMillis(lastEditedDateMillis);
                String locationJson = query.isNull(columnIndex22) ? null : query.getString(columnIndex22);
                // The location string is turned back into a Location2 by parseEntry, the partner
                // of formatEntry.
                Location2 location = this.converters.parseEntry(locationJson);
                String attachmentsJson = query.isNull(columnIndex23) ? null : query.getString(columnIndex23);
                Set<String> attachments = this.converters.parseStringSet(attachmentsJson);
                // Flags are read with getInt and compared to zero, so the 1 or 0 written by the
                // binders becomes true or false, and any other non-zero integer also reads as
                // true.
                boolean z = query.getInt(columnIndex24) != 0;
                boolean z2 = query.getInt(columnIndex25) != 0;
                boolean z3 = query.getInt(columnIndex26) != 0;
                // Message takes its 26 values positionally in the same order as the table's
                // columns, so the argument order here must follow any change to the column list.
                arrayList.add(new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, z, z2, z3));
            }
            // The list is returned from inside try, and the finally block still runs afterwards,
            // closing the cursor before the caller sees the result.
            return arrayList;
        } finally {
            // Closing the cursor frees its window; it has to come before the query is released.
            query.close();
            // release hands the RoomSQLiteQuery back to Room's pool, so the object must not be
            // used after this point.
            sql.release();
        }
    }

    /**
     * Looks up one message by id and returns null when nothing matches.
     */
    @Override
    public Message getById(String id) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table WHERE id = ?", 1);
        // A null id binds NULL, and because id = NULL never matches in SQL, getById(null) returns
        // null rather than a row with a null id.
        if (id == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, id);
        }
        // The guard runs after binding but before the query executes, so a forbidden call still
        // throws before any database work.
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(sql);
        try {
            int indexId = CursorUtil.getColumnIndexOrThrow(query, "id");
            int indexMissionId = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int indexMessageId = CursorUtil.getColumnIndexOrThrow(query, "messageId");
            int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(query, "senderMemberType");
            int indexMessageType = CursorUtil.getColumnIndexOrThrow(query, "messageType");
            int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(query, "senderUserName");
            int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(query, "messageUserNames");
            int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(query, "messageTeamInfo");
            int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            int indexChatText = CursorUtil.getColumnIndexOrThrow(query, "chatText");
            int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(query, "chatConversationKey");
            int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(query, "geomessageTitle");
            int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(query, "geomessageComments");
            int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(query, "geomessageSketchJson");
            int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(query, "geomessageType");
            int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(query, "geomessageColor");
            int indexStaleTime = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUserName");
            int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int indexLocation = CursorUtil.getColumnIndexOrThrow(query, "location");
            int indexAttachments = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int indexIsUnread = CursorUtil.getColumnIndexOrThrow(query, "isUnread");
            int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(query, "isMessageStoredOnServer");
            int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(query, "isAttachmentStoredOnServer");
            // result stays null unless a row is found, which is how an unknown id reaches the
            // caller.
            Message result = null;
            // Only the first row is read; if more than one row shares the id, the rest are ignored
            // and which one comes first is not fixed by this query.
            if (query.moveToFirst()) {
                String resId = query.isNull(indexId) ? null : query.getString(indexId);
                String resMissionId = query.isNull(indexMissionId) ? null : query.getString(indexMissionId);
                String resMessageId = query.isNull(indexMessageId) ? null : query.getString(indexMessageId);
                String senderMemberTypeString = query.isNull(indexSenderMemberType) ? null : query.getString(indexSenderMemberType);
                MissionRole resSenderMemberType = this.converters.parseMemberType(senderMemberTypeString);
                String messageTypeString = query.isNull(indexMessageType) ? null : query.getString(indexMessageType);
                MessageType resMessageType = this.converters.parseMessageType(messageTypeString);
                String resSenderUserName = query.isNull(indexSenderUserName) ? null : query.getString(indexSenderUserName);
                String messageUserNamesJson = query.isNull(indexMessageUserNames) ? null : query.getString(indexMessageUserNames);
                Set<String> resMessageUserNames = this.converters.parseStringSet(messageUserNamesJson);
                String messageTeamInfoJson = query.isNull(indexMessageTeamInfo) ? null : query.getString(indexMessageTeamInfo);
                Set<TeamInfo> resMessageTeamInfo = this.converters.parseTeamInfoSet(messageTeamInfoJson);
                Long timeStampMillis = query.isNull(indexTimeStamp) ? null : query.getLong(indexTimeStamp);
                Instant resTimeStamp = this.converters.fromEpochMillis(timeStampMillis);
                String resChatText = query.isNull(indexChatText) ? null : query.getString(indexChatText);
                String resChatConversationKey = query.isNull(indexChatConversationKey) ? null : query.getString(indexChatConversationKey);
                String resGeomessageTitle = query.isNull(indexGeomessageTitle) ? null : query.getString(indexGeomessageTitle);
                String resGeomessageComments = query.isNull(indexGeomessageComments) ? null : query.getString(indexGeomessageComments);
                String resGeomessageSketchJson = query.isNull(indexGeomessageSketchJson) ? null : query.getString(indexGeomessageSketchJson);
                String geomessageTypeString = query.isNull(indexGeomessageType) ? null : query.getString(indexGeomessageType);
                GeomessageType resGeomessageType = this.converters.parseMessageLevel(geomessageTypeString);
                String geomessageColorJson = query.isNull(indexGeomessageColor) ? null : query.getString(indexGeomessageColor);
                ColorRGBA resGeomessageColor = this.converters.parseConfig(geomessageColorJson);
                Long staleMillis = query.isNull(indexStaleTime) ? null : query.getLong(indexStaleTime);
                Instant resStaleTime = this.converters.fromEpochMillis(staleMillis);
                String resCreatorUsername = query.isNull(indexCreatorUsername) ? null : query.getString(indexCreatorUsername);
                Long createdDateMillis = query.isNull(indexCreatedDate) ? null : query.getLong(indexCreatedDate);
                Instant resCreatedDate = this.converters.fromEpochMillis(createdDateMillis);
                String resLastEditedUserName = query.isNull(indexLastEditedUserName) ? null : query.getString(indexLastEditedUserName);
                Long lastEditedDateMillis = query.isNull(indexLastEditedDate) ? null : query.getLong(indexLastEditedDate);
                Instant resLastEditedDate = this.converters.fromEpochMillis(lastEditedDateMillis);
                String locationJson = query.isNull(indexLocation) ? null : query.getString(indexLocation);
                Location2 resLocation = this.converters.parseEntry(locationJson);
                String attachmentsJson = query.isNull(indexAttachments) ? null : query.getString(indexAttachments);
                Set<String> resAttachments = this.converters.parseStringSet(attachmentsJson);
                // The three flag columns are turned into booleans by comparing to zero, the same
                // way as in the list readers.
                boolean resIsUnread = query.getInt(indexIsUnread) != 0;
                boolean resIsMessageStoredOnServer = query.getInt(indexIsMessageStored) != 0;
                boolean resIsAttachmentStoredOnServer = query.getInt(indexIsAttachmentStored) != 0;
                // The single Message is built with the same 26 positional arguments as the list
                // readers use.
                result = new Message(resId, resMissionId, resMessageId, resSenderMemberType, resMessageType, resSenderUserName, resMessageUserNames, resMessageTeamInfo, resTimeStamp, resChatText, resChatConversationKey, resGeomessageTitle, resGeomessageComments, resGeomessageSketchJson, resGeomessageType, resGeomessageColor, resStaleTime, resCreatorUsername, resCreatedDate, resLastEditedUserName, resLastEditedDate, resLocation, resAttachments, resIsUnread, resIsMessageStoredOnServer, resIsAttachmentStoredOnServer);
            }
            // Returns null for a missing id; callers have to handle that case.
            return result;
        } finally {
            query.close();
            sql.release();
        }
    }

    /**
     * Removes the row with the given id; an unknown or null id deletes nothing and raises no
     * error.
     */
    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, which has to be bound fresh on every call
        // since it keeps no arguments of its own between uses.
        SupportSQLiteStatement stmt = this.deleteByIdAdapter.acquire();
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, id);
        }
        // The delete runs inside a transaction so that it either completes or, on an exception, is
        // rolled back when endTransaction runs without setTransactionSuccessful.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is released after the transaction ends, in the finally block, so it is
            // returned for reuse even when the delete throws.
            this.deleteByIdAdapter.release(stmt);
        }
    }

    /**
     * Deletes every row whose id is in the given set, all in one statement and one transaction.
     */
    @Override
    public void deleteByIds(Set<String> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        // The IN list is built per call because its length depends on the set, so this statement
        // cannot be one of the shared fixed-text statements.
        sb.append("DELETE FROM message_table WHERE id IN (");
        // appendPlaceholders writes one question mark per id, separated by commas; for a set of 3
        // ids the SQL becomes DELETE FROM message_table WHERE id IN (?,?,?).
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        // A new statement is compiled for each call because the SQL text changes with the number
        // of ids.
        SupportSQLiteStatement stmt = this.database.compileStatement(sb.toString());
        // SQLite bind indexes start at 1, so the first id goes into slot 1 and the counter rises
        // once per element.
        int index = 1;
        // The set's iteration order decides which id goes into which slot, which does not matter
        // for an IN test; a null element binds NULL and matches no row.
        for (String id : ids) {
            if (id == null) {
                stmt.bindNull(index);
            } else {
                stmt.bindString(index, id);
            }
            index++;
        }
        // One transaction covers the whole IN delete, so either all matching rows are removed or,
        // on failure, none are.
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every message whose id is in the given set, one list entry per matching row; ids
     * with no row simply add nothing.
     */
    @Override
    public List<Message> getByIds(Set<String> ids) {
        StringBuilder sb = a_2.a("SELECT * FROM message_table WHERE id IN (");
        // The returned count is used as the query's argument count, and the loop below binds one
        // value per element of the set.
        int inputcount = PlaceholderUtil.appendSetPlaceholders(ids, sb, ")");
        // No fixed arguments exist besides the set, so nothing is added to the placeholder count.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(sb.toString(), inputcount + 0);
        // Binding starts at slot 1 and advances once per set element, matching the placeholders
        // appended above.
        int argindex = 1;
        for (String item : ids) {
            if (item == null) {
                sql.bindNull(argindex);
            } else {
                sql.bindString(argindex, item);
            }
            argindex++;
        }
        // The guard runs only after the query is fully bound, just before it executes.
        this.database.assertNotSuspendingTransaction();
        // The cursor returned here is closed in the finally block below, together with the release
        // of the pooled query.
        Cursor cursor = this.database.query(sql);
        try {
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
            int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
            int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
            int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
            int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
            int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
            int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
            int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
            int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
            int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
            int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
            int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
            int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
            int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
            int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
            int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
            int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
            int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
            // The list is presized to the number of matching rows, which can be smaller than the
            // number of ids passed in.
            List<Message> ret = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String missionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                String messageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                String senderMemberTypeJson = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                MissionRole senderMemberType = this.converters.parseMemberType(senderMemberTypeJson);
                String messageTypeJson = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                MessageType messageType = this.converters.parseMessageType(messageTypeJson);
                String senderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                String messageUserNamesJson = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                Set<String> messageUserNames = this.converters.parseStringSet(messageUserNamesJson);
                String messageTeamInfoJson = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                Set<TeamInfo> messageTeamInfo = this.converters.parseTeamInfoSet(messageTeamInfoJson);
                Long timeStampMillis = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                Instant timeStamp = this.converters.fromEpochMillis(timeStampMillis);
                String chatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                String chatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                String geomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                String geomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                String geomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                String geomessageTypeJson = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                GeomessageType geomessageType = this.converters.parseMessageLevel(geomessageTypeJson);
                String geomessageColorJson = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                ColorRGBA geomessageColor = this.converters.parseConfig(geomessageColorJson);
                Long staleTimeMillis = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                Instant staleTime = this.converters.fromEpochMillis(staleTimeMillis);
                String creatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                Long createdDateMillis = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                Instant createdDate = this.converters.fromEpochMillis(createdDateMillis);
                String lastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                Long lastEditedDateMillis = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                Instant lastEditedDate = this.converters.fromEpochMillis(lastEditedDateMillis);
                String locationJson = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                Location2 location = this.converters.parseEntry(locationJson);
                String attachmentsJson = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                Set<String> attachments = this.converters.parseStringSet(attachmentsJson);
                boolean isUnread = cursor.getInt(indexIsUnread) != 0;
                boolean isMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                boolean isAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                // Each row becomes one Message built with the same positional column order as in
                // getAll.
                ret.add(new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStored, isAttachmentStored));
            }
            return ret;
        } finally {
            cursor.close();
            // Releasing returns the query to Room's pool after the cursor has been closed.
            sql.release();
        }
    }

    /**
     * Empties message_table in one statement; the observe flows registered on this table are
     * notified once the transaction commits.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared DELETE statement has no placeholders, so it is executed as acquired without
        // any binding.
        SupportSQLiteStatement stmt = this.deleteAllAdapter.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports the number of removed rows, but this method does not
            // return it.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction returns the statement for reuse whether or not the
            // delete succeeded.
            this.deleteAllAdapter.release(stmt);
        }
    }

    /**
     * Writes every Message in the list through the INSERT OR REPLACE binder inside one
     * transaction, so a failure on any element rolls back all earlier ones from the same call;
     * with 3 messages and the third failing, none of the three remain.
     */
    @Override
    public void insertAll(List<Message> obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and executes the insert statement once per element of the list,
            // reusing the same compiled statement.
            this.insertAdapter.insert(obj);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction without setTransactionSuccessful having run, as after an
            // exception, rolls back every insert made in this call.
            this.database.endTransaction();
        }
    }

    /**
     * Updates every Message in the list by id inside one transaction; a message whose id has no
     * row changes nothing, while a constraint violation on any of them aborts and rolls back the
     * whole batch.
     */
    @Override
    public void updateAll(List<Message> obj) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple binds and runs the UPDATE once per element and returns the affected
            // row count, which is not used here.
            this.updateAdapter.handleMultiple(obj);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the list of messages whose ids are in the set, first when collected and again whenever
     * message_table is reported changed.
     */
    @Override
    public Flow<List<Message>> observeByIds(Set<String> ids) {
        // The query is built and bound once here, when the method is called, and the same bound
        // query is re-run on each emission.
        StringBuilder sb = a_2.a("SELECT * FROM message_table WHERE id IN (");
        // The returned count becomes the query's argument count, while the loop below binds one
        // slot per set element.
        int inputcount = PlaceholderUtil.appendSetPlaceholders(ids, sb, ")");
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(sb.toString(), inputcount + 0);
        int argindex = 1;
        for (String item : ids) {
            if (item == null) {
                sql.bindNull(argindex);
            } else {
                sql.bindString(argindex, item);
            }
            argindex++;
        }
        // A final reference is taken so the anonymous Callable can capture the bound query.
        final RoomSQLiteQuery roomSQLiteQuery = sql;
        // The Callable is run by the flow once per emission, possibly many times, so it must not
        // release the query after each run.
        Callable<List<Message>> callable = new Callable<List<Message>>() {
            // The pooled query is released only when the Callable is garbage collected, since
            // every re-run of call needs the same bound query.
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }

            // Runs on each emission and builds a fresh list; the cursor is closed per run but the
            // query is kept for the next one.
            @Override
            public List<Message> call() {
                // The blocking guard is not called here because this code runs inside the flow
                // machinery rather than on the caller's thread.
                Cursor cursor = MessageDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                    int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
                    int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                    int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
                    int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
                    int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
                    int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
                    int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
                    int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
                    int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
                    int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
                    int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
                    int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
                    int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
                    int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                    int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
                    int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
                    int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
                    int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
                    // A fresh list is built per emission, so a collector never sees a list that
                    // later changes.
                    List<Message> ret = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                        String missionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                        String messageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                        String senderMemberTypeJson = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                        MissionRole senderMemberType = MessageDaoImpl.this.converters.parseMemberType(senderMemberTypeJson);
                        String messageTypeJson = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                        MessageType messageType = MessageDaoImpl.this.converters.parseMessageType(messageTypeJson);
                        String senderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                        String messageUserNamesJson = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                        Set<String> messageUserNames = MessageDaoImpl.this.converters.parseStringSet(messageUserNamesJson);
                        String messageTeamInfoJson = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                        Set<TeamInfo> messageTeamInfo = MessageDaoImpl.this.converters.parseTeamInfoSet(messageTeamInfoJson);
                        Long timeStampMillis = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                        Instant timeStamp = MessageDaoImpl.this.converters.fromEpochMillis(timeStampMillis);
                        String chatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                        String chatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                        String geomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                        String geomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                        String geomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                        String geomessageTypeJson = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                        GeomessageType geomessageType = MessageDaoImpl.this.converters.parseMessageLevel(geomessageTypeJson);
                        String geomessageColorJson = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                        ColorRGBA geomessageColor = MessageDaoImpl.this.converters.parseConfig(geomessageColorJson);
                        Long staleTimeMillis = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                        Instant staleTime = MessageDaoImpl.this.converters.fromEpochMillis(staleTimeMillis);
                        String creatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                        Long createdDateMillis = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                        Instant createdDate = MessageDaoImpl.this.converters.fromEpochMillis(createdDateMillis);
                        String lastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                        Long lastEditedDateMillis = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                        Instant lastEditedDate = MessageDaoImpl.this.converters.fromEpochMillis(lastEditedDateMillis);
                        String locationJson = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                        Location2 location = MessageDaoImpl.this.converters.parseEntry(locationJson);
                        String attachmentsJson = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                        Set<String> attachments = MessageDaoImpl.this.converters.parseStringSet(attachmentsJson);
                        boolean isUnread = cursor.getInt(indexIsUnread) != 0;
                        boolean isMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                        boolean isAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                        ret.add(new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStored, isAttachmentStored));
                    }
                    // Each emission returns a complete snapshot of the matching rows at the time
                    // of the query.
                    return ret;
                } finally {
                    // The cursor is closed after every run, while the query itself stays alive for
                    // the next run.
                    cursor.close();
                }
            }
        };
        // Passing false runs the query outside a transaction, and listing message_table makes any
        // write to that table, including the inserts, updates and deletes in this class,
        // re-trigger the Callable.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message_table"}, callable);
    }

    /**
     * Returns all messages belonging to one mission, in no order fixed by the query.
     */
    @Override
    public List<Message> getByMissionId(String missionId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table WHERE missionId = ?", 1);
        // A null mission id binds NULL, and since missionId = NULL never matches, the result is an
        // empty list rather than the rows whose missionId is NULL.
        if (missionId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, missionId);
        }
        // As in the other readers, the guard runs before the query executes and after all binding
        // is done.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(sql);
        try {
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
            int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
            int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
            int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
            int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
            int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
            int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
            int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
            int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
            int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
            int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
            int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
            int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
            int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
            int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
            int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
            int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
            int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
            int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
            // The list is presized to the number of rows in the mission and filled in cursor
            // order.
            List<Message> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String resultItemId = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                String resultItemMissionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                String resultItemMessageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                String senderMemberType = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                MissionRole resultItemSenderMemberType = this.converters.parseMemberType(senderMemberType);
                String messageType = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                MessageType resultItemMessageType = this.converters.parseMessageType(messageType);
                String resultItemSenderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                String messageUserNames = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                Set<String> resultItemMessageUserNames = this.converters.parseStringSet(messageUserNames);
                String messageTeamInfo = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                Set<TeamInfo> resultItemMessageTeamInfo = this.converters.parseTeamInfoSet(messageTeamInfo);
                // The isNull check keeps a NULL timestamp as a null Long instead of a number from
                // the cursor's getter.
                Long timeStamp = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                Instant resultItemTimeStamp = this.converters.fromEpochMillis(timeStamp);
                String resultItemChatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                String resultItemChatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                String resultItemGeomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                String resultItemGeomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                String resultItemGeomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                String geomessageType = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                GeomessageType resultItemGeomessageType = this.converters.parseMessageLevel(geomessageType);
                String geomessageColor = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                ColorRGBA resultItemGeomessageColor = this.converters.parseConfig(geomessageColor);
                Long staleTime = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                Instant resultItemStaleTime = this.converters.fromEpochMillis(staleTime);
                String resultItemCreatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                Long createdDate = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                Instant resultItemCreatedDate = this.converters.fromEpochMillis(createdDate);
                String resultItemLastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                Long lastEditedDate = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                Instant resultItemLastEditedDate = this.converters.fromEpochMillis(lastEditedDate);
                String location = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                Location2 resultItemLocation = this.converters.parseEntry(location);
                String attachments = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                Set<String> resultItemAttachments = this.converters.parseStringSet(attachments);
                boolean resultItemIsUnread = cursor.getInt(indexIsUnread) != 0;
                boolean resultItemIsMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                boolean resultItemIsAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                // Each Message gets its 26 values in table column order, as in the other readers.
                result.add(new Message(resultItemId, resultItemMissionId, resultItemMessageId, resultItemSenderMemberType, resultItemMessageType, resultItemSenderUserName, resultItemMessageUserNames, resultItemMessageTeamInfo, resultItemTimeStamp, resultItemChatText, resultItemChatConversationKey, resultItemGeomessageTitle, resultItemGeomessageComments, resultItemGeomessageSketchJson, resultItemGeomessageType, resultItemGeomessageColor, resultItemStaleTime, resultItemCreatorUsername, resultItemCreatedDate, resultItemLastEditedUserName, resultItemLastEditedDate, resultItemLocation, resultItemAttachments, resultItemIsUnread, resultItemIsMessageStored, resultItemIsAttachmentStored));
            }
            return result;
        } finally {
            cursor.close();
            // The query is released only after the cursor is closed, in the same finally order as
            // the other blocking readers.
            sql.release();
        }
    }

    /**
     * Deletes every row of one mission within a transaction; a null mission id binds NULL, which
     * matches no rows, so nothing is deleted.
     */
    @Override
    public void deleteByMissionId(String missionId) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is bound fresh on each call, since its slot keeps no value from an
        // earlier use that this code relies on.
        SupportSQLiteStatement stmt = this.deleteByMissionIdAdapter.acquire();
        if (missionId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, missionId);
        }
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which is ignored here.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing in finally returns the shared statement for reuse even when the delete
            // throws.
            this.deleteByMissionIdAdapter.release(stmt);
        }
    }

    /**
     * Rewrites every column of the row whose id equals the entity's id; no row is added when the
     * id is unknown, unlike insert's replace behaviour.
     */
    @Override
    public void update(Message entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the 27 slots of the UPDATE and runs it once; a constraint violation
            // throws and leaves the transaction unmarked so it rolls back.
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces each given message in one transaction; called with no arguments, it
     * opens and commits an empty transaction.
     */
    @Override
    public void insert(Message... entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter runs the INSERT OR REPLACE once per array element, so duplicate ids
            // within one call end with the last element's values stored.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Emits the message with the given id, or null when there is none, and re-emits whenever
     * message_table is reported changed, so a deleted row turns into a null emission.
     */
    @Override
    public Flow<Message> observeById(String id) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table WHERE id = ?", 1);
        // A null id binds NULL, and the flow then emits null each time it runs because id = NULL
        // never matches.
        if (id == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, id);
        }
        final RoomSQLiteQuery roomSQLiteQuery = sql;
        Callable<Message> callable = new Callable<Message>() {
            // The bound query is released only when the Callable is garbage collected, because
            // every re-run of call reuses it.
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public Message call() {
                // Declared before the try so that either branch below sets it before it is
                // returned.
                Message message;
                Cursor cursor = MessageDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                    int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
                    int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                    int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
                    int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
                    int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
                    int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
                    int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
                    int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
                    int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
                    int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
                    int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
                    int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
                    int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
                    int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                    int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
                    int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
                    int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
                    int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
                    // Only the first matching row is turned into a Message; an empty cursor leads
                    // to the null branch.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                        String missionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                        String messageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                        String senderMemberTypeJson = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                        MissionRole senderMemberType = MessageDaoImpl.this.converters.parseMemberType(senderMemberTypeJson);
                        String messageTypeJson = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                        MessageType messageType = MessageDaoImpl.this.converters.parseMessageType(messageTypeJson);
                        String senderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                        String messageUserNamesJson = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                        Set<String> messageUserNames = MessageDaoImpl.this.converters.parseStringSet(messageUserNamesJson);
                        String messageTeamInfoJson = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                        Set<TeamInfo> messageTeamInfo = MessageDaoImpl.this.converters.parseTeamInfoSet(messageTeamInfoJson);
                        Long timeStampMillis = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                        Instant timeStamp = MessageDaoImpl.this.converters.fromEpochMillis(timeStampMillis);
                        String chatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                        String chatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                        String geomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                        String geomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                        String geomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                        String geomessageTypeJson = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                        GeomessageType geomessageType = MessageDaoImpl.this.converters.parseMessageLevel(geomessageTypeJson);
                        String geomessageColorJson = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                        ColorRGBA geomessageColor = MessageDaoImpl.this.converters.parseConfig(geomessageColorJson);
                        Long staleTimeMillis = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                        Instant staleTime = MessageDaoImpl.this.converters.fromEpochMillis(staleTimeMillis);
                        String creatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                        Long createdDateMillis = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                        Instant createdDate = MessageDaoImpl.this.converters.fromEpochMillis(createdDateMillis);
                        String lastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                        Long lastEditedDateMillis = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                        Instant lastEditedDate = MessageDaoImpl.this.converters.fromEpochMillis(lastEditedDateMillis);
                        String locationJson = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                        Location2 location = MessageDaoImpl.this.converters.parseEntry(locationJson);
                        String attachmentsJson = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                        Set<String> attachments = MessageDaoImpl.this.converters.parseStringSet(attachmentsJson);
                        boolean isUnread = cursor.getInt(indexIsUnread) != 0;
                        boolean isMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                        boolean isAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                        // The Message is rebuilt with the same 26 positional values as in getById.
                        message = new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStored, isAttachmentStored);
                    } else {
                        // No row means null is emitted, which lets a collector tell that the
                        // message was removed.
                        message = null;
                    }
                    return message;
                } finally {
                    // The cursor is closed on each run while the query stays bound for the next
                    // emission.
                    cursor.close();
                }
            }
        };
        // Subscribes to changes in message_table as a whole, so writes to any row, not only this
        // id, cause the query to re-run and emit again.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message_table"}, callable);
    }

    /**
     * Emits the whole table as a list on collection and again after every reported change to
     * message_table.
     */
    @Override
    public Flow<List<Message>> observeAll() {
        // With no arguments, the pooled query is acquired with a count of zero and needs no
        // binding.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table", 0);
        final RoomSQLiteQuery roomSQLiteQuery = sql;
        Callable<List<Message>> callable = new Callable<List<Message>>() {
            @Override
            public void finalize() {
                // The pooled query is released only when the Callable is garbage collected, since
                // the flow re-runs call with it many times.
                roomSQLiteQuery.release();
            }

            @Override
            public List<Message> call() {
                Cursor cursor = MessageDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                    int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
                    int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                    int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
                    int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
                    int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
                    int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
                    int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
                    int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
                    int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
                    int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
                    int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
                    int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
                    int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
                    int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                    int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
                    int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
                    int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
                    int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
                    // A new list sized to the current row count is built per emission, so an
                    // emptied table emits an empty list.
                    List<Message> ret = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                        String missionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                        String messageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                        String senderMemberTypeJson = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                        MissionRole senderMemberType = MessageDaoImpl.this.converters.parseMemberType(senderMemberTypeJson);
                        String messageTypeJson = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                        MessageType messageType = MessageDaoImpl.this.converters.parseMessageType(messageTypeJson);
                        String senderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                        String messageUserNamesJson = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                        Set<String> messageUserNames = MessageDaoImpl.this.converters.parseStringSet(messageUserNamesJson);
                        String messageTeamInfoJson = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                        Set<TeamInfo> messageTeamInfo = MessageDaoImpl.this.converters.parseTeamInfoSet(messageTeamInfoJson);
                        Long timeStampMillis = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                        Instant timeStamp = MessageDaoImpl.this.converters.fromEpochMillis(timeStampMillis);
                        String chatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                        String chatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                        String geomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                        String geomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                        String geomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                        String geomessageTypeJson = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                        GeomessageType geomessageType = MessageDaoImpl.this.converters.parseMessageLevel(geomessageTypeJson);
                        String geomessageColorJson = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                        ColorRGBA geomessageColor = MessageDaoImpl.this.converters.parseConfig(geomessageColorJson);
                        Long staleTimeMillis = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                        Instant staleTime = MessageDaoImpl.this.converters.fromEpochMillis(staleTimeMillis);
                        String creatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                        Long createdDateMillis = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                        Instant createdDate = MessageDaoImpl.this.converters.fromEpochMillis(createdDateMillis);
                        String lastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                        Long lastEditedDateMillis = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                        Instant lastEditedDate = MessageDaoImpl.this.converters.fromEpochMillis(lastEditedDateMillis);
                        String locationJson = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                        Location2 location = MessageDaoImpl.this.converters.parseEntry(locationJson);
                        String attachmentsJson = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                        Set<String> attachments = MessageDaoImpl.this.converters.parseStringSet(attachmentsJson);
                        boolean isUnread = cursor.getInt(indexIsUnread) != 0;
                        boolean isMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                        boolean isAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                        ret.add(new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStored, isAttachmentStored));
                    }
                    return ret;
                } finally {
                    // Only the cursor is closed here; the query object lives on for later
                    // emissions.
                    cursor.close();
                }
            }
        };
        // The same table-level subscription as the other observers means every write to
        // message_table triggers a full re-read of all rows.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message_table"}, callable);
    }

    /**
     * Emits the messages of one mission and re-emits after every reported change to message_table,
     * including changes to other missions' rows.
     */
    @Override
    public Flow<List<Message>> observeByMissionId(String missionId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM message_table WHERE missionId = ?", 1);
        // A null mission id binds NULL, so the flow emits an empty list on every run.
        if (missionId == null) {
            sql.bindNull(1);
        } else {
            sql.bindString(1, missionId);
        }
        // The bound query is captured through this final reference and released later by the
        // Callable's finalize.
        final RoomSQLiteQuery roomSQLiteQuery = sql;
        Callable<List<Message>> callable = new Callable<List<Message>>() {
            @Override
            public void finalize() {
                roomSQLiteQuery.release();
            }

            @Override
            public List<Message> call() {
                Cursor cursor = MessageDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexMissionId = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int indexMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
                    int indexSenderMemberType = CursorUtil.getColumnIndexOrThrow(cursor, "senderMemberType");
                    int indexMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
                    int indexSenderUserName = CursorUtil.getColumnIndexOrThrow(cursor, "senderUserName");
                    int indexMessageUserNames = CursorUtil.getColumnIndexOrThrow(cursor, "messageUserNames");
                    int indexMessageTeamInfo = CursorUtil.getColumnIndexOrThrow(cursor, "messageTeamInfo");
                    int indexTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                    int indexChatText = CursorUtil.getColumnIndexOrThrow(cursor, "chatText");
                    int indexChatConversationKey = CursorUtil.getColumnIndexOrThrow(cursor, "chatConversationKey");
                    int indexGeomessageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageTitle");
                    int indexGeomessageComments = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageComments");
                    int indexGeomessageSketchJson = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageSketchJson");
                    int indexGeomessageType = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageType");
                    int indexGeomessageColor = CursorUtil.getColumnIndexOrThrow(cursor, "geomessageColor");
                    int indexStaleTime = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int indexCreatorUsername = CursorUtil.getColumnIndexOrThrow(cursor, "creatorUsername");
                    int indexCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                    int indexLastEditedUserName = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedUserName");
                    int indexLastEditedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastEditedDate");
                    int indexLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int indexAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int indexIsUnread = CursorUtil.getColumnIndexOrThrow(cursor, "isUnread");
                    int indexIsMessageStored = CursorUtil.getColumnIndexOrThrow(cursor, "isMessageStoredOnServer");
                    int indexIsAttachmentStored = CursorUtil.getColumnIndexOrThrow(cursor, "isAttachmentStoredOnServer");
                    // Each emission builds a new list of the mission's current rows, which is
                    // empty once all of them are deleted.
                    List<Message> ret = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(indexId) ? null : cursor.getString(indexId);
                        String missionId = cursor.isNull(indexMissionId) ? null : cursor.getString(indexMissionId);
                        String messageId = cursor.isNull(indexMessageId) ? null : cursor.getString(indexMessageId);
                        String senderMemberTypeJson = cursor.isNull(indexSenderMemberType) ? null : cursor.getString(indexSenderMemberType);
                        MissionRole senderMemberType = MessageDaoImpl.this.converters.parseMemberType(senderMemberTypeJson);
                        String messageTypeJson = cursor.isNull(indexMessageType) ? null : cursor.getString(indexMessageType);
                        MessageType messageType = MessageDaoImpl.this.converters.parseMessageType(messageTypeJson);
                        String senderUserName = cursor.isNull(indexSenderUserName) ? null : cursor.getString(indexSenderUserName);
                        String messageUserNamesJson = cursor.isNull(indexMessageUserNames) ? null : cursor.getString(indexMessageUserNames);
                        Set<String> messageUserNames = MessageDaoImpl.this.converters.parseStringSet(messageUserNamesJson);
                        String messageTeamInfoJson = cursor.isNull(indexMessageTeamInfo) ? null : cursor.getString(indexMessageTeamInfo);
                        Set<TeamInfo> messageTeamInfo = MessageDaoImpl.this.converters.parseTeamInfoSet(messageTeamInfoJson);
                        Long timeStampMillis = cursor.isNull(indexTimeStamp) ? null : cursor.getLong(indexTimeStamp);
                        Instant timeStamp = MessageDaoImpl.this.converters.fromEpochMillis(timeStampMillis);
                        String chatText = cursor.isNull(indexChatText) ? null : cursor.getString(indexChatText);
                        String chatConversationKey = cursor.isNull(indexChatConversationKey) ? null : cursor.getString(indexChatConversationKey);
                        String geomessageTitle = cursor.isNull(indexGeomessageTitle) ? null : cursor.getString(indexGeomessageTitle);
                        String geomessageComments = cursor.isNull(indexGeomessageComments) ? null : cursor.getString(indexGeomessageComments);
                        String geomessageSketchJson = cursor.isNull(indexGeomessageSketchJson) ? null : cursor.getString(indexGeomessageSketchJson);
                        String geomessageTypeJson = cursor.isNull(indexGeomessageType) ? null : cursor.getString(indexGeomessageType);
                        GeomessageType geomessageType = MessageDaoImpl.this.converters.parseMessageLevel(geomessageTypeJson);
                        String geomessageColorJson = cursor.isNull(indexGeomessageColor) ? null : cursor.getString(indexGeomessageColor);
                        ColorRGBA geomessageColor = MessageDaoImpl.this.converters.parseConfig(geomessageColorJson);
                        Long staleTimeMillis = cursor.isNull(indexStaleTime) ? null : cursor.getLong(indexStaleTime);
                        Instant staleTime = MessageDaoImpl.this.converters.fromEpochMillis(staleTimeMillis);
                        String creatorUsername = cursor.isNull(indexCreatorUsername) ? null : cursor.getString(indexCreatorUsername);
                        Long createdDateMillis = cursor.isNull(indexCreatedDate) ? null : cursor.getLong(indexCreatedDate);
                        Instant createdDate = MessageDaoImpl.this.converters.fromEpochMillis(createdDateMillis);
                        String lastEditedUserName = cursor.isNull(indexLastEditedUserName) ? null : cursor.getString(indexLastEditedUserName);
                        Long lastEditedDateMillis = cursor.isNull(indexLastEditedDate) ? null : cursor.getLong(indexLastEditedDate);
                        Instant lastEditedDate = MessageDaoImpl.this.converters.fromEpochMillis(lastEditedDateMillis);
                        String locationJson = cursor.isNull(indexLocation) ? null : cursor.getString(indexLocation);
                        Location2 location = MessageDaoImpl.this.converters.parseEntry(locationJson);
                        String attachmentsJson = cursor.isNull(indexAttachments) ? null : cursor.getString(indexAttachments);
                        Set<String> attachments = MessageDaoImpl.this.converters.parseStringSet(attachmentsJson);
                        boolean isUnread = cursor.getInt(indexIsUnread) != 0;
                        boolean isMessageStored = cursor.getInt(indexIsMessageStored) != 0;
                        boolean isAttachmentStored = cursor.getInt(indexIsAttachmentStored) != 0;
                        ret.add(new Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp, chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime, creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStored, isAttachmentStored));
                    }
                    return ret;
                } finally {
                    // Closing only the cursor keeps the bound query usable for the next emission.
                    cursor.close();
                }
            }
        };
        // Runs outside a transaction and is triggered by any change to message_table, after which
        // the mission's rows are queried again.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message_table"}, callable);
    }
}
