/*
 * Stores LocationTrack rows in location_track_table through Room and maps them back into objects,
 * as the AttachmentDao implementation. Writes go through two inner adapters whose bind methods
 * fill the column slots in one fixed order. The converters field and the static enum-to-text
 * helpers turn typed fields into storable values, and the instance methods toBatteryState and
 * toUserActivity reverse the enum part on reads. Deletes use three shared statements created in
 * the constructor, plus one statement compiled on each deleteByIds call. Blocking reads map a
 * cursor, then close it and release the pooled query, while the Flow variants pass a bound query
 * to CoroutinesRoom.createFlow, which reruns the mapping when the table changes.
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
import app.cache.ui.JsonCodec;
import app.entity.data.Location2;
import app.mission.MissionRole;
import app.mission.model.LocationTrack;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocationTrackDaoImpl implements AttachmentDao {
    /**
     * Every method runs its transactions, queries and statement compiles on this one handle. Each
     * blocking method first calls assertNotSuspendingTransaction on it.
     */
    public final RoomDatabase database;
    /**
     * Set once in the constructor to an InsertAdapter. insert and insertAll both go through it, so
     * they share the same SQL and binding order.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Set once in the constructor to an UpdateAdapter. Both update paths use it, and it matches
     * rows by id through the extra seventeenth slot.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * One converter instance per DAO. Both adapters and every read path share it for the
     * memberType, timestamp, staleTime and location columns, so writes and reads stay in the same
     * text and number format.
     */
    public final JsonCodec converters = new JsonCodec();
    /**
     * Shared statements are compiled once and reused. Each delete method takes one with acquire()
     * and hands it back with release() in a finally block.
     */
    public final DeleteByMissionIdQuery deleteByMissionIdQuery;
    public final LocationTrackDeleteByIdQuery deleteByIdQuery;
    public final LocationTrackDeleteAllQuery deleteAllQuery;

    /**
     * Binds one LocationTrack to the INSERT OR REPLACE statement. The slot numbers 1 to 16 in bind
     * must follow the column list in createQuery exactly, so adding, removing or reordering a
     * column means changing both methods together.
     */
    class InsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            // OR REPLACE is the SQLite conflict clause: when a new row breaks a uniqueness
            // constraint, such as a duplicate primary key, the old row is removed and the new one
            // is written instead of the insert failing.
            return "INSERT OR REPLACE INTO `location_track_table` (`id`,`missionId`,`memberUsername`,`memberType`,`memberCallSign`,`timestamp`,`staleTime`,`location`,`speed`,`course`,`userActivity`,`horizontalAccuracy`,`verticalAccuracy`,`batteryPercentage`,`batteryState`,`isStoredOnServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object item) {
            // The adapter passes the item as a plain Object. Anything other than a LocationTrack
            // throws ClassCastException here, before any slot is bound.
            LocationTrack entity = (LocationTrack) item;
            if (entity.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getId());
            }
            // A row may be stored with a NULL missionId. Such a row is never found by
            // getByMissionId, because a bound NULL never compares equal in SQL.
            if (entity.getMissionId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getMissionId());
            }
            if (entity.getMemberUsername() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getMemberUsername());
            }
            // The null test applies to the converter's result, not to memberType itself, so the
            // converter alone decides whether slot 4 becomes NULL.
            String _tmp = LocationTrackDaoImpl.this.converters.memberTypeName(entity.getMemberType());
            if (_tmp == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, _tmp);
            }
            if (entity.getMemberCallSign() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getMemberCallSign());
            }
            // The timestamp goes through converters.toEpochMillis and is stored as an integer.
            // When that call returns null the slot becomes NULL, and reads turn it back with
            // fromEpochMillis.
            Long _tmp_1 = LocationTrackDaoImpl.this.converters.toEpochMillis(entity.getTimestamp());
            if (_tmp_1 == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, _tmp_1.longValue());
            }
            Long _tmp_2 = LocationTrackDaoImpl.this.converters.toEpochMillis(entity.getStaleTime());
            if (_tmp_2 == null) {
                statement.bindNull(7);
            } else {
                statement.bindLong(7, _tmp_2.longValue());
            }
            // The location object is stored as text produced by formatEntry. Readers pass that
            // text back through parseEntry, so the two converter methods must stay compatible.
            String _tmp_3 = LocationTrackDaoImpl.this.converters.formatEntry(entity.getLocation());
            if (_tmp_3 == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, _tmp_3);
            }
            // The speed, course and accuracy fields are boxed Doubles. When present they are
            // unboxed and stored as REAL, and readers get them back with getDouble.
            if (entity.getSpeed() == null) {
                statement.bindNull(9);
            } else {
                statement.bindDouble(9, entity.getSpeed().doubleValue());
            }
            if (entity.getCourse() == null) {
                statement.bindNull(10);
            } else {
                statement.bindDouble(10, entity.getCourse().doubleValue());
            }
            if (entity.getUserActivity() == null) {
                statement.bindNull(11);
            } else {
                // userActivity is stored as the text of its enum constant, for example WALKING
                // becomes "WALKING". The null check just above means the helper's own null branch
                // is never reached from here.
                statement.bindString(11, LocationTrackDaoImpl.userActivityToString(LocationTrackDaoImpl.this, entity.getUserActivity()));
            }
            if (entity.getHorizontalAccuracy() == null) {
                statement.bindNull(12);
            } else {
                statement.bindDouble(12, entity.getHorizontalAccuracy().doubleValue());
            }
            if (entity.getVerticalAccuracy() == null) {
                statement.bindNull(13);
            } else {
                statement.bindDouble(13, entity.getVerticalAccuracy().doubleValue());
            }
            // batteryPercentage is a primitive int, so it is never NULL. It is widened to long for
            // bindLong, and readers take it back with getInt.
            statement.bindLong(14, entity.getBatteryPercentage());
            if (entity.getBatteryState() == null) {
                statement.bindNull(15);
            } else {
                // batteryState is stored as its constant's text, for example CHARGING becomes
                // "CHARGING". toBatteryState must accept exactly these strings, or reading the row
                // back throws.
                statement.bindString(15, LocationTrackDaoImpl.batteryStateToString(LocationTrackDaoImpl.this, entity.getBatteryState()));
            }
            // SQLite has no boolean column type, so true is stored as 1 and false as 0. Readers
            // treat any nonzero integer as true.
            int _tmp_4 = entity.isStoredOnServer() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
        }
    }

    /**
     * Binds one LocationTrack to the UPDATE OR ABORT statement. It fills the same sixteen SET
     * slots in the same order as InsertAdapter, plus slot 17 for the WHERE id, so both bind
     * methods must be edited together.
     */
    class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        @Override
        public final String createQuery() {
            // Every column of the row whose id matches is rewritten, even columns whose values did
            // not change. OR ABORT makes a constraint violation abort this statement. A track
            // whose id is not stored matches no row and changes nothing.
            return "UPDATE OR ABORT `location_track_table` SET `id` = ?,`missionId` = ?,`memberUsername` = ?,`memberType` = ?,`memberCallSign` = ?,`timestamp` = ?,`staleTime` = ?,`location` = ?,`speed` = ?,`course` = ?,`userActivity` = ?,`horizontalAccuracy` = ?,`verticalAccuracy` = ?,`batteryPercentage` = ?,`batteryState` = ?,`isStoredOnServer` = ? WHERE `id` = ?";
        }

        UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object item) {
            // Same cast as in InsertAdapter: a non-LocationTrack item throws ClassCastException
            // before anything is bound.
            LocationTrack entity = (LocationTrack) item;
            if (entity.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, entity.getId());
            }
            if (entity.getMissionId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getMissionId());
            }
            if (entity.getMemberUsername() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getMemberUsername());
            }
            String _tmp = LocationTrackDaoImpl.this.converters.memberTypeName(entity.getMemberType());
            if (_tmp == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, _tmp);
            }
            if (entity.getMemberCallSign() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getMemberCallSign());
            }
            // Slots 6 and 7 are filled by the same toEpochMillis conversion the insert uses. An
            // updated row therefore keeps the format that fromEpochMillis expects on read.
            Long _tmp_1 = LocationTrackDaoImpl.this.converters.toEpochMillis(entity.getTimestamp());
            if (_tmp_1 == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, _tmp_1.longValue());
            }
            Long _tmp_2 = LocationTrackDaoImpl.this.converters.toEpochMillis(entity.getStaleTime());
            if (_tmp_2 == null) {
                statement.bindNull(7);
            } else {
                statement.bindLong(7, _tmp_2.longValue());
            }
            // As with insert, location is rewritten through formatEntry, so an update replaces the
            // whole stored location text rather than merging with it.
            String _tmp_3 = LocationTrackDaoImpl.this.converters.formatEntry(entity.getLocation());
            if (_tmp_3 == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, _tmp_3);
            }
            if (entity.getSpeed() == null) {
                statement.bindNull(9);
            } else {
                statement.bindDouble(9, entity.getSpeed().doubleValue());
            }
            if (entity.getCourse() == null) {
                statement.bindNull(10);
            } else {
                statement.bindDouble(10, entity.getCourse().doubleValue());
            }
            if (entity.getUserActivity() == null) {
                statement.bindNull(11);
            } else {
                // userActivityToString is static and is given the enclosing DAO explicitly. Its
                // requireNonNull check therefore always passes from inside this adapter.
                statement.bindString(11, LocationTrackDaoImpl.userActivityToString(LocationTrackDaoImpl.this, entity.getUserActivity()));
            }
            if (entity.getHorizontalAccuracy() == null) {
                statement.bindNull(12);
            } else {
                statement.bindDouble(12, entity.getHorizontalAccuracy().doubleValue());
            }
            if (entity.getVerticalAccuracy() == null) {
                statement.bindNull(13);
            } else {
                statement.bindDouble(13, entity.getVerticalAccuracy().doubleValue());
            }
            statement.bindLong(14, entity.getBatteryPercentage());
            if (entity.getBatteryState() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, LocationTrackDaoImpl.batteryStateToString(LocationTrackDaoImpl.this, entity.getBatteryState()));
            }
            // The same 1/0 encoding as the insert keeps isStoredOnServer readable by the shared
            // cursor mapping.
            int _tmp_4 = entity.isStoredOnServer() ? 1 : 0;
            statement.bindLong(16, _tmp_4);
            // parameter of the WHERE `id` = ? clause
            if (entity.getId() == null) {
                // Slot 17 repeats the id from slot 1, so SET id = ? leaves the key unchanged. With
                // a null id the clause becomes id = NULL, which is never true in SQL, so no row is
                // updated.
                statement.bindNull(17);
            } else {
                statement.bindString(17, entity.getId());
            }
        }
    }

    /**
     * Creates every adapter and shared statement once, all against the same database. This lets
     * their compiled SQL be reused across calls instead of being rebuilt per operation.
     */
    public LocationTrackDaoImpl(RoomDatabase __db) {
        this.database = __db;
        new AtomicBoolean(false);
        this.insertAdapter = new InsertAdapter(__db);
        this.updateAdapter = new UpdateAdapter(__db);
        this.deleteByMissionIdQuery = new DeleteByMissionIdQuery(__db);
        this.deleteByIdQuery = new LocationTrackDeleteByIdQuery(__db);
        this.deleteAllQuery = new LocationTrackDeleteAllQuery(__db);
    }

    @Override // app.dao.AttachmentDao
    public final void insert(final LocationTrack... locationTracks) {
        // Room throws here rather than run blocking database work while a suspending,
        // coroutine-based transaction is open.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(locationTracks);
            // Marking the transaction successful before endTransaction is what commits it. When an
            // exception skips this line, endTransaction rolls the work back instead.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, whether the
            // insert succeeded or threw.
            this.database.endTransaction();
        }
    }

    @Override // app.dao.AttachmentDao
    public final void insertAll(final List<LocationTrack> locationTracks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(locationTracks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.AttachmentDao
    public final void update(final LocationTrack locationTrack) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(locationTrack);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.AttachmentDao
    public final void updateAll(final List<LocationTrack> locationTracks) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(locationTracks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.AttachmentDao
    public final List<LocationTrack> getAll() {
        // RoomSQLiteQuery.acquire takes a query object from Room's pool with zero argument slots.
        // The finally block releases it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
            int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
            int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
            int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
            int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
            int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
            // The list is presized to the cursor's row count. An empty table gives an empty list,
            // never null.
            ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String _tmpId = null;
                // Nullable text columns are checked with isNull before they are read, so a missing
                // value becomes a Java null instead of a cursor value.
                if (!cursor.isNull(idIndex)) {
                    _tmpId = cursor.getString(idIndex);
                }
                String id = _tmpId;
                String _tmpMissionId = null;
                if (!cursor.isNull(missionIdIndex)) {
                    _tmpMissionId = cursor.getString(missionIdIndex);
                }
                String missionId = _tmpMissionId;
                String _tmpMemberUsername = null;
                if (!cursor.isNull(memberUsernameIndex)) {
                    _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                }
                String memberUsername = _tmpMemberUsername;
                String _tmp = null;
                if (!cursor.isNull(memberTypeIndex)) {
                    _tmp = cursor.getString(memberTypeIndex);
                }
                // parseMemberType receives null when the column is NULL. Whatever it returns for
                // null is what the track gets.
                MissionRole memberType = this.converters.parseMemberType(_tmp);
                String _tmpMemberCallSign = null;
                if (!cursor.isNull(memberCallSignIndex)) {
                    _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                }
                String memberCallSign = _tmpMemberCallSign;
                Long _tmp_1 = null;
                if (!cursor.isNull(timestampIndex)) {
                    _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                }
                // Reverses the write path's toEpochMillis. A NULL timestamp column passes null
                // into fromEpochMillis.
                Instant timestamp = this.converters.fromEpochMillis(_tmp_1);
                Long _tmp_2 = null;
                if (!cursor.isNull(staleTimeIndex)) {
                    _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                }
                Instant staleTime = this.converters.fromEpochMillis(_tmp_2);
                String _tmp_3 = null;
                if (!cursor.isNull(locationIndex)) {
                    _tmp_3 = cursor.getString(locationIndex);
                }
                // Rebuilds the Location2 from the text that formatEntry wrote. A NULL column
                // passes null to parseEntry.
                Location2 location = this.converters.parseEntry(_tmp_3);
                Double _tmpSpeed = null;
                if (!cursor.isNull(speedIndex)) {
                    _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                }
                Double course = null;
                if (!cursor.isNull(courseIndex)) {
                    course = Double.valueOf(cursor.getDouble(courseIndex));
                }
                // userActivity is read without an isNull check. toUserActivity returns null for
                // null input and throws IllegalArgumentException for any text outside its six
                // names, which aborts the whole read.
                LocationTrack.UserActivity userActivity = toUserActivity(cursor.getString(userActivityIndex));
                Double verticalAccuracy = null;
                if (!cursor.isNull(horizontalAccuracyIndex)) {
                    // The horizontalAccuracy column is read into a local named verticalAccuracy
                    // and then copied into horizontalAccuracy. Its value therefore still reaches
                    // the constructor's horizontalAccuracy argument, while the verticalAccuracy
                    // column goes into _tmpVerticalAccuracy.
                    verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                }
                Double horizontalAccuracy = verticalAccuracy;
                Double _tmpVerticalAccuracy = null;
                if (!cursor.isNull(verticalAccuracyIndex)) {
                    _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                }
                // Read as a plain int with no null branch, matching the way the adapters bind it
                // without one.
                int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                LocationTrack.BatteryState batteryState = toBatteryState(cursor.getString(batteryStateIndex));
                // Any nonzero stored value means true. For example, 1 gives true and 0 gives
                // false.
                boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                // The sixteen constructor arguments follow the table's column order. Swapping two
                // of the same type, such as the Double fields, would compile but silently mix up
                // values.
                LocationTrack item = new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws, for
            // example on an unknown enum text. The query must not be used after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Passes the same SELECT and the table name location_track_table to CoroutinesRoom.createFlow. The row mapping
     * in call() repeats getAll.
     */
    @Override // app.dao.AttachmentDao
    public final Flow<List<LocationTrack>> getAllFlow() {
        // The query is acquired once and shared by every run of call(), so it cannot be released
        // at the end of any single run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table", 0);
        // The false argument means a run of call() is not wrapped in a transaction. The table name
        // array is what makes the Flow re-query after any write to location_track_table.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location_track_table"}, new Callable<List<LocationTrack>>() {
            @Override
            public final void finalize() {
                query.release();
            }

            @Override
            public final List<LocationTrack> call() {
                RoomSQLiteQuery roomSQLiteQuery = query;
                // Each run opens a fresh cursor on the same bound query and closes only that
                // cursor in finally, keeping the query for the next run.
                Cursor cursor = LocationTrackDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
                    int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
                    int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
                    int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
                    int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
                    int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
                    ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String _tmpId = null;
                        if (!cursor.isNull(idIndex)) {
                            _tmpId = cursor.getString(idIndex);
                        }
                        String id = _tmpId;
                        String _tmpMissionId = null;
                        if (!cursor.isNull(missionIdIndex)) {
                            _tmpMissionId = cursor.getString(missionIdIndex);
                        }
                        String missionId = _tmpMissionId;
                        String _tmpMemberUsername = null;
                        if (!cursor.isNull(memberUsernameIndex)) {
                            _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                        }
                        String memberUsername = _tmpMemberUsername;
                        String _tmp = null;
                        if (!cursor.isNull(memberTypeIndex)) {
                            _tmp = cursor.getString(memberTypeIndex);
                        }
                        MissionRole memberType = LocationTrackDaoImpl.this.converters.parseMemberType(_tmp);
                        String _tmpMemberCallSign = null;
                        if (!cursor.isNull(memberCallSignIndex)) {
                            _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                        }
                        String memberCallSign = _tmpMemberCallSign;
                        Long _tmp_1 = null;
                        if (!cursor.isNull(timestampIndex)) {
                            _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                        }
                        Instant timestamp = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_1);
                        Long _tmp_2 = null;
                        if (!cursor.isNull(staleTimeIndex)) {
                            _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                        }
                        Instant staleTime = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_2);
                        String _tmp_3 = null;
                        if (!cursor.isNull(locationIndex)) {
                            _tmp_3 = cursor.getString(locationIndex);
                        }
                        Location2 location = LocationTrackDaoImpl.this.converters.parseEntry(_tmp_3);
                        Double _tmpSpeed = null;
                        if (!cursor.isNull(speedIndex)) {
                            _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                        }
                        Double course = null;
                        if (!cursor.isNull(courseIndex)) {
                            course = Double.valueOf(cursor.getDouble(courseIndex));
                        }
                        // Reached through LocationTrackDaoImpl.this because call() belongs to the
                        // anonymous Callable. An unrecognized userActivity text throws here and
                        // fails that emission.
                        LocationTrack.UserActivity userActivity = LocationTrackDaoImpl.this.toUserActivity(cursor.getString(userActivityIndex));
                        Double verticalAccuracy = null;
                        if (!cursor.isNull(horizontalAccuracyIndex)) {
                            verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                        }
                        Double horizontalAccuracy = verticalAccuracy;
                        Double _tmpVerticalAccuracy = null;
                        if (!cursor.isNull(verticalAccuracyIndex)) {
                            _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                        }
                        int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                        LocationTrack.BatteryState batteryState = LocationTrackDaoImpl.this.toBatteryState(cursor.getString(batteryStateIndex));
                        boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                        LocationTrack item = new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // app.dao.AttachmentDao
    public final LocationTrack getById(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        // Starts as null so it is what gets returned when the cursor is empty.
        LocationTrack locationTrack = null;
        Cursor cursor = this.database.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
            int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
            int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
            int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
            int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
            int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
            // moveToFirst is false for an empty result. Only the first row is mapped, even if
            // several rows were returned.
            if (cursor.moveToFirst()) {
                String _tmpId = null;
                if (!cursor.isNull(idIndex)) {
                    _tmpId = cursor.getString(idIndex);
                }
                // Named id2 because the method's parameter already uses the name id.
                String id2 = _tmpId;
                String _tmpMissionId = null;
                if (!cursor.isNull(missionIdIndex)) {
                    _tmpMissionId = cursor.getString(missionIdIndex);
                }
                String missionId = _tmpMissionId;
                String _tmpMemberUsername = null;
                if (!cursor.isNull(memberUsernameIndex)) {
                    _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                }
                String memberUsername = _tmpMemberUsername;
                String _tmp = null;
                if (!cursor.isNull(memberTypeIndex)) {
                    _tmp = cursor.getString(memberTypeIndex);
                }
                MissionRole memberType = this.converters.parseMemberType(_tmp);
                String _tmpMemberCallSign = null;
                if (!cursor.isNull(memberCallSignIndex)) {
                    _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                }
                String memberCallSign = _tmpMemberCallSign;
                Long _tmp_1 = null;
                if (!cursor.isNull(timestampIndex)) {
                    _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                }
                Instant timestamp = this.converters.fromEpochMillis(_tmp_1);
                Long _tmp_2 = null;
                if (!cursor.isNull(staleTimeIndex)) {
                    _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                }
                Instant staleTime = this.converters.fromEpochMillis(_tmp_2);
                String _tmp_3 = null;
                if (!cursor.isNull(locationIndex)) {
                    _tmp_3 = cursor.getString(locationIndex);
                }
                Location2 location = this.converters.parseEntry(_tmp_3);
                Double _tmpSpeed = null;
                if (!cursor.isNull(speedIndex)) {
                    _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                }
                Double course = null;
                if (!cursor.isNull(courseIndex)) {
                    course = Double.valueOf(cursor.getDouble(courseIndex));
                }
                LocationTrack.UserActivity userActivity = toUserActivity(cursor.getString(userActivityIndex));
                Double verticalAccuracy = null;
                if (!cursor.isNull(horizontalAccuracyIndex)) {
                    verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                }
                Double horizontalAccuracy = verticalAccuracy;
                Double _tmpVerticalAccuracy = null;
                if (!cursor.isNull(verticalAccuracyIndex)) {
                    _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                }
                int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                LocationTrack.BatteryState batteryState = toBatteryState(cursor.getString(batteryStateIndex));
                boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                locationTrack = new LocationTrack(id2, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
            }
            return locationTrack;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.AttachmentDao
    public final Flow<LocationTrack> getByIdFlow(String id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location_track_table"}, new Callable<LocationTrack>() {
            @Override
            public final void finalize() {
                // As in getAllFlow, the query holding the bound id stays alive across reruns and
                // is released only when the callable is finalized.
                query.release();
            }

            @Override
            public final LocationTrack call() {
                RoomSQLiteQuery roomSQLiteQuery = query;
                Cursor cursor = LocationTrackDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
                    int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
                    int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
                    int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
                    int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
                    int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
                    LocationTrack locationTrack = null;
                    // A missing row makes this emission null rather than ending the Flow, so a
                    // collector sees the track disappear after a delete.
                    if (cursor.moveToFirst()) {
                        String _tmpId = null;
                        if (!cursor.isNull(idIndex)) {
                            _tmpId = cursor.getString(idIndex);
                        }
                        String id = _tmpId;
                        String _tmpMissionId = null;
                        if (!cursor.isNull(missionIdIndex)) {
                            _tmpMissionId = cursor.getString(missionIdIndex);
                        }
                        String missionId = _tmpMissionId;
                        String _tmpMemberUsername = null;
                        if (!cursor.isNull(memberUsernameIndex)) {
                            _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                        }
                        String memberUsername = _tmpMemberUsername;
                        String _tmp = null;
                        if (!cursor.isNull(memberTypeIndex)) {
                            _tmp = cursor.getString(memberTypeIndex);
                        }
                        MissionRole memberType = LocationTrackDaoImpl.this.converters.parseMemberType(_tmp);
                        String _tmpMemberCallSign = null;
                        if (!cursor.isNull(memberCallSignIndex)) {
                            _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                        }
                        String memberCallSign = _tmpMemberCallSign;
                        Long _tmp_1 = null;
                        if (!cursor.isNull(timestampIndex)) {
                            _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                        }
                        Instant timestamp = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_1);
                        Long _tmp_2 = null;
                        if (!cursor.isNull(staleTimeIndex)) {
                            _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                        }
                        Instant staleTime = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_2);
                        String _tmp_3 = null;
                        if (!cursor.isNull(locationIndex)) {
                            _tmp_3 = cursor.getString(locationIndex);
                        }
                        Location2 location = LocationTrackDaoImpl.this.converters.parseEntry(_tmp_3);
                        Double _tmpSpeed = null;
                        if (!cursor.isNull(speedIndex)) {
                            _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                        }
                        Double course = null;
                        if (!cursor.isNull(courseIndex)) {
                            course = Double.valueOf(cursor.getDouble(courseIndex));
                        }
                        LocationTrack.UserActivity userActivity = LocationTrackDaoImpl.this.toUserActivity(cursor.getString(userActivityIndex));
                        // Unlike the other readers, this one reads horizontalAccuracy straight
                        // into a local of that name. The value passed to the constructor is the
                        // same.
                        Double horizontalAccuracy = null;
                        if (!cursor.isNull(horizontalAccuracyIndex)) {
                            horizontalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                        }
                        Double _tmpVerticalAccuracy = null;
                        if (!cursor.isNull(verticalAccuracyIndex)) {
                            _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                        }
                        int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                        LocationTrack.BatteryState batteryState = LocationTrackDaoImpl.this.toBatteryState(cursor.getString(batteryStateIndex));
                        boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                        LocationTrack locationTrack2 = new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                        locationTrack = locationTrack2;
                    }
                    return locationTrack;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // app.dao.AttachmentDao
    public final List<LocationTrack> getByMissionId(String missionId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table WHERE missionId = ?", 1);
        if (missionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, missionId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
            int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
            int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
            int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
            int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
            int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
            ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String _tmpId = null;
                if (!cursor.isNull(idIndex)) {
                    _tmpId = cursor.getString(idIndex);
                }
                String id = _tmpId;
                String _tmpMissionId = null;
                if (!cursor.isNull(missionIdIndex)) {
                    _tmpMissionId = cursor.getString(missionIdIndex);
                }
                // Named missionId2 so it does not shadow the parameter already bound into the
                // query.
                String missionId2 = _tmpMissionId;
                String _tmpMemberUsername = null;
                if (!cursor.isNull(memberUsernameIndex)) {
                    _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                }
                String memberUsername = _tmpMemberUsername;
                String _tmp = null;
                if (!cursor.isNull(memberTypeIndex)) {
                    _tmp = cursor.getString(memberTypeIndex);
                }
                MissionRole memberType = this.converters.parseMemberType(_tmp);
                String _tmpMemberCallSign = null;
                if (!cursor.isNull(memberCallSignIndex)) {
                    _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                }
                String memberCallSign = _tmpMemberCallSign;
                Long _tmp_1 = null;
                if (!cursor.isNull(timestampIndex)) {
                    _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                }
                Instant timestamp = this.converters.fromEpochMillis(_tmp_1);
                Long _tmp_2 = null;
                if (!cursor.isNull(staleTimeIndex)) {
                    _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                }
                Instant staleTime = this.converters.fromEpochMillis(_tmp_2);
                String _tmp_3 = null;
                if (!cursor.isNull(locationIndex)) {
                    _tmp_3 = cursor.getString(locationIndex);
                }
                Location2 location = this.converters.parseEntry(_tmp_3);
                Double _tmpSpeed = null;
                if (!cursor.isNull(speedIndex)) {
                    _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                }
                Double course = null;
                if (!cursor.isNull(courseIndex)) {
                    course = Double.valueOf(cursor.getDouble(courseIndex));
                }
                LocationTrack.UserActivity userActivity = toUserActivity(cursor.getString(userActivityIndex));
                Double verticalAccuracy = null;
                if (!cursor.isNull(horizontalAccuracyIndex)) {
                    verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                }
                Double horizontalAccuracy = verticalAccuracy;
                Double _tmpVerticalAccuracy = null;
                if (!cursor.isNull(verticalAccuracyIndex)) {
                    _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                }
                int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                LocationTrack.BatteryState batteryState = toBatteryState(cursor.getString(batteryStateIndex));
                boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                LocationTrack item = new LocationTrack(id, missionId2, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.AttachmentDao
    public final Flow<List<LocationTrack>> getByMissionIdFlow(String missionId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_track_table WHERE missionId = ?", 1);
        if (missionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, missionId);
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location_track_table"}, new Callable<List<LocationTrack>>() {
            @Override
            public final void finalize() {
                // The bound query lives as long as the callable, so every rerun of call() still
                // filters on the original missionId.
                query.release();
            }

            @Override
            public final List<LocationTrack> call() {
                RoomSQLiteQuery roomSQLiteQuery = query;
                Cursor cursor = LocationTrackDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
                    int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
                    int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
                    int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
                    int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
                    int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
                    ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String _tmpId = null;
                        if (!cursor.isNull(idIndex)) {
                            _tmpId = cursor.getString(idIndex);
                        }
                        String id = _tmpId;
                        String _tmpMissionId = null;
                        if (!cursor.isNull(missionIdIndex)) {
                            _tmpMissionId = cursor.getString(missionIdIndex);
                        }
                        String missionId2 = _tmpMissionId;
                        String _tmpMemberUsername = null;
                        if (!cursor.isNull(memberUsernameIndex)) {
                            _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                        }
                        String memberUsername = _tmpMemberUsername;
                        String _tmp = null;
                        if (!cursor.isNull(memberTypeIndex)) {
                            _tmp = cursor.getString(memberTypeIndex);
                        }
                        MissionRole memberType = LocationTrackDaoImpl.this.converters.parseMemberType(_tmp);
                        String _tmpMemberCallSign = null;
                        if (!cursor.isNull(memberCallSignIndex)) {
                            _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                        }
                        String memberCallSign = _tmpMemberCallSign;
                        Long _tmp_1 = null;
                        if (!cursor.isNull(timestampIndex)) {
                            _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                        }
                        Instant timestamp = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_1);
                        Long _tmp_2 = null;
                        if (!cursor.isNull(staleTimeIndex)) {
                            _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                        }
                        Instant staleTime = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_2);
                        String _tmp_3 = null;
                        if (!cursor.isNull(locationIndex)) {
                            _tmp_3 = cursor.getString(locationIndex);
                        }
                        Location2 location = LocationTrackDaoImpl.this.converters.parseEntry(_tmp_3);
                        Double _tmpSpeed = null;
                        if (!cursor.isNull(speedIndex)) {
                            _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                        }
                        Double course = null;
                        if (!cursor.isNull(courseIndex)) {
                            course = Double.valueOf(cursor.getDouble(courseIndex));
                        }
                        LocationTrack.UserActivity userActivity = LocationTrackDaoImpl.this.toUserActivity(cursor.getString(userActivityIndex));
                        Double verticalAccuracy = null;
                        if (!cursor.isNull(horizontalAccuracyIndex)) {
                            verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                        }
                        Double horizontalAccuracy = verticalAccuracy;
                        Double _tmpVerticalAccuracy = null;
                        if (!cursor.isNull(verticalAccuracyIndex)) {
                            _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                        }
                        int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                        LocationTrack.BatteryState batteryState = LocationTrackDaoImpl.this.toBatteryState(cursor.getString(batteryStateIndex));
                        boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                        // A fresh list of new LocationTrack objects is built on each run, so an
                        // emission never shares objects with the previous one.
                        LocationTrack item = new LocationTrack(id, missionId2, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // app.dao.AttachmentDao
    public final List<LocationTrack> getByIds(Set<String> ids) {
        // The builder holds the statement text up to the opening parenthesis.
        // SqlPlaceholders.append receives the ids, the builder and the closing ")", and its return
        // value sizes the query's argument slots.
        StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM location_track_table WHERE id IN (");
        int _inputSize = SqlPlaceholders.append(ids, _stringBuilder, ")");
        // The "+ 0" shows the statement has no arguments besides the ids, so the slot count must
        // equal the number of values bound below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        // Argument slots are 1-based. The loop binds ids in the set's iteration order, so with two
        // ids the first one iterated goes to slot 1 and the second to slot 2.
        int _startIndex = 1;
        for (String _item : ids) {
            // A null element binds NULL, which never matches inside IN, so it contributes no row.
            if (_item == null) {
                query.bindNull(_startIndex);
            } else {
                query.bindString(_startIndex, _item);
            }
            _startIndex++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
            int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
            int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
            int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
            int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
            int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
            ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String _tmpId = null;
                if (!cursor.isNull(idIndex)) {
                    _tmpId = cursor.getString(idIndex);
                }
                String id = _tmpId;
                String _tmpMissionId = null;
                if (!cursor.isNull(missionIdIndex)) {
                    _tmpMissionId = cursor.getString(missionIdIndex);
                }
                String missionId = _tmpMissionId;
                String _tmpMemberUsername = null;
                if (!cursor.isNull(memberUsernameIndex)) {
                    _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                }
                String memberUsername = _tmpMemberUsername;
                String _tmp = null;
                if (!cursor.isNull(memberTypeIndex)) {
                    _tmp = cursor.getString(memberTypeIndex);
                }
                MissionRole memberType = this.converters.parseMemberType(_tmp);
                String _tmpMemberCallSign = null;
                if (!cursor.isNull(memberCallSignIndex)) {
                    _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                }
                String memberCallSign = _tmpMemberCallSign;
                Long _tmp_1 = null;
                if (!cursor.isNull(timestampIndex)) {
                    _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                }
                Instant timestamp = this.converters.fromEpochMillis(_tmp_1);
                Long _tmp_2 = null;
                if (!cursor.isNull(staleTimeIndex)) {
                    _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                }
                Instant staleTime = this.converters.fromEpochMillis(_tmp_2);
                String _tmp_3 = null;
                if (!cursor.isNull(locationIndex)) {
                    _tmp_3 = cursor.getString(locationIndex);
                }
                Location2 location = this.converters.parseEntry(_tmp_3);
                Double _tmpSpeed = null;
                if (!cursor.isNull(speedIndex)) {
                    _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                }
                Double course = null;
                if (!cursor.isNull(courseIndex)) {
                    course = Double.valueOf(cursor.getDouble(courseIndex));
                }
                LocationTrack.UserActivity userActivity = toUserActivity(cursor.getString(userActivityIndex));
                Double verticalAccuracy = null;
                if (!cursor.isNull(horizontalAccuracyIndex)) {
                    verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                }
                Double horizontalAccuracy = verticalAccuracy;
                Double _tmpVerticalAccuracy = null;
                if (!cursor.isNull(verticalAccuracyIndex)) {
                    _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                }
                int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                LocationTrack.BatteryState batteryState = toBatteryState(cursor.getString(batteryStateIndex));
                boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                LocationTrack item = new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // app.dao.AttachmentDao
    public final Flow<List<LocationTrack>> getByIdsFlow(Set<String> ids) {
        StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM location_track_table WHERE id IN (");
        int _inputSize = SqlPlaceholders.append(ids, _stringBuilder, ")");
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _startIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                query.bindNull(_startIndex);
            } else {
                query.bindString(_startIndex, _item);
            }
            _startIndex++;
        }
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"location_track_table"}, new Callable<List<LocationTrack>>() {
            @Override
            public final void finalize() {
                // Released only when the callable is finalized, because its id slots are reused by
                // every rerun.
                query.release();
            }

            @Override
            public final List<LocationTrack> call() {
                RoomSQLiteQuery roomSQLiteQuery = query;
                Cursor cursor = LocationTrackDaoImpl.this.database.query(roomSQLiteQuery);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int memberUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberUsername");
                    int memberTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberType");
                    int memberCallSignIndex = CursorUtil.getColumnIndexOrThrow(cursor, "memberCallSign");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int staleTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "staleTime");
                    int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int courseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "course");
                    int userActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userActivity");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int batteryPercentageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentage");
                    int batteryStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryState");
                    int isStoredOnServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isStoredOnServer");
                    ArrayList<LocationTrack> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String _tmpId = null;
                        if (!cursor.isNull(idIndex)) {
                            _tmpId = cursor.getString(idIndex);
                        }
                        String id = _tmpId;
                        String _tmpMissionId = null;
                        if (!cursor.isNull(missionIdIndex)) {
                            _tmpMissionId = cursor.getString(missionIdIndex);
                        }
                        String missionId = _tmpMissionId;
                        String _tmpMemberUsername = null;
                        if (!cursor.isNull(memberUsernameIndex)) {
                            _tmpMemberUsername = cursor.getString(memberUsernameIndex);
                        }
                        String memberUsername = _tmpMemberUsername;
                        String _tmp = null;
                        if (!cursor.isNull(memberTypeIndex)) {
                            _tmp = cursor.getString(memberTypeIndex);
                        }
                        MissionRole memberType = LocationTrackDaoImpl.this.converters.parseMemberType(_tmp);
                        String _tmpMemberCallSign = null;
                        if (!cursor.isNull(memberCallSignIndex)) {
                            _tmpMemberCallSign = cursor.getString(memberCallSignIndex);
                        }
                        String memberCallSign = _tmpMemberCallSign;
                        Long _tmp_1 = null;
                        if (!cursor.isNull(timestampIndex)) {
                            _tmp_1 = Long.valueOf(cursor.getLong(timestampIndex));
                        }
                        Instant timestamp = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_1);
                        Long _tmp_2 = null;
                        if (!cursor.isNull(staleTimeIndex)) {
                            _tmp_2 = Long.valueOf(cursor.getLong(staleTimeIndex));
                        }
                        Instant staleTime = LocationTrackDaoImpl.this.converters.fromEpochMillis(_tmp_2);
                        String _tmp_3 = null;
                        if (!cursor.isNull(locationIndex)) {
                            _tmp_3 = cursor.getString(locationIndex);
                        }
                        Location2 location = LocationTrackDaoImpl.this.converters.parseEntry(_tmp_3);
                        Double _tmpSpeed = null;
                        if (!cursor.isNull(speedIndex)) {
                            _tmpSpeed = Double.valueOf(cursor.getDouble(speedIndex));
                        }
                        Double course = null;
                        if (!cursor.isNull(courseIndex)) {
                            course = Double.valueOf(cursor.getDouble(courseIndex));
                        }
                        LocationTrack.UserActivity userActivity = LocationTrackDaoImpl.this.toUserActivity(cursor.getString(userActivityIndex));
                        Double verticalAccuracy = null;
                        if (!cursor.isNull(horizontalAccuracyIndex)) {
                            verticalAccuracy = Double.valueOf(cursor.getDouble(horizontalAccuracyIndex));
                        }
                        Double horizontalAccuracy = verticalAccuracy;
                        Double _tmpVerticalAccuracy = null;
                        if (!cursor.isNull(verticalAccuracyIndex)) {
                            _tmpVerticalAccuracy = Double.valueOf(cursor.getDouble(verticalAccuracyIndex));
                        }
                        int batteryPercentage = cursor.getInt(batteryPercentageIndex);
                        LocationTrack.BatteryState batteryState = LocationTrackDaoImpl.this.toBatteryState(cursor.getString(batteryStateIndex));
                        boolean isStoredOnServer = cursor.getInt(isStoredOnServerIndex) != 0;
                        LocationTrack item = new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, _tmpSpeed, course, userActivity, horizontalAccuracy, _tmpVerticalAccuracy, batteryPercentage, batteryState, isStoredOnServer);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // app.dao.AttachmentDao
    public final void deleteByMissionId(String missionId) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the compiled statement for this call. The matching release in finally
        // lets later calls reuse it.
        SupportSQLiteStatement __stmt = this.deleteByMissionIdQuery.acquire();
        if (missionId == null) {
            __stmt.bindNull(1);
        } else {
            __stmt.bindString(1, missionId);
        }
        this.database.beginTransaction();
        try {
            // The affected row count is ignored. A null missionId binds NULL and deletes no rows.
            __stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByMissionIdQuery.release(__stmt);
        }
    }

    @Override // app.dao.AttachmentDao
    public final void deleteByIds(Set<String> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM location_track_table WHERE id IN (");
        // Room's StringUtil writes one "?" per element, separated by commas. The count must match
        // the number of bind calls in the loop below.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Binds in the set's iteration order, starting at slot 1. Null elements bind NULL and
        // remove nothing.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution is inside the transaction. Compiling and binding happen earlier, so a
        // failure there never opens a transaction.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.dao.AttachmentDao
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement __stmt = this.deleteAllQuery.acquire();
        this.database.beginTransaction();
        try {
            __stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllQuery.release(__stmt);
        }
    }

    @Override // app.dao.AttachmentDao
    public final void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement __stmt = this.deleteByIdQuery.acquire();
        if (id == null) {
            __stmt.bindNull(1);
        } else {
            __stmt.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            __stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdQuery.release(__stmt);
        }
    }

    /**
     * Maps each BatteryState to the text of its constant, for example FULLY_CHARGED to
     * "FULLY_CHARGED", and null to null. requireNonNull throws NullPointerException when the DAO
     * argument is null. A constant missing from this switch reaches default and throws
     * IllegalArgumentException, failing the insert or update that bound it.
     */
    public static String batteryStateToString(LocationTrackDaoImpl __dao, LocationTrack.BatteryState _value) {
        Objects.requireNonNull(__dao);
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UNKNOWN:
                return "UNKNOWN";
            case UNPLUGGED:
                return "UNPLUGGED";
            case CHARGING:
                return "CHARGING";
            case FULLY_CHARGED:
                return "FULLY_CHARGED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Maps each of the six UserActivity constants to its own name text, for example AUTOMOTIVE to
     * "AUTOMOTIVE", and null to null. Its output must stay in step with the cases of
     * toUserActivity, or stored rows will not read back.
     */
    public static String userActivityToString(LocationTrackDaoImpl __dao, LocationTrack.UserActivity _value) {
        Objects.requireNonNull(__dao);
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UNKNOWN:
                return "UNKNOWN";
            case STATIONARY:
                return "STATIONARY";
            case WALKING:
                return "WALKING";
            case RUNNING:
                return "RUNNING";
            case CYCLING:
                return "CYCLING";
            case AUTOMOTIVE:
                return "AUTOMOTIVE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of batteryStateToString, used by every read path. A switch on String compares with
     * equals, so matching is case-sensitive: "charging" reaches default and throws
     * IllegalArgumentException out of the read that called it.
     */
    public final LocationTrack.BatteryState toBatteryState(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "CHARGING":
                return LocationTrack.BatteryState.CHARGING;
            case "FULLY_CHARGED":
                return LocationTrack.BatteryState.FULLY_CHARGED;
            case "UNPLUGGED":
                return LocationTrack.BatteryState.UNPLUGGED;
            case "UNKNOWN":
                return LocationTrack.BatteryState.UNKNOWN;
            default:
                throw new IllegalArgumentException(e.b_2.a("Can't convert value to enum, unknown value: ", _value));
        }
    }

    /**
     * Reverse of userActivityToString, accepting only the six exact constant names. For example,
     * "WALKING" gives WALKING, null gives null, and any other text, including "", throws
     * IllegalArgumentException that fails the whole query or Flow emission.
     */
    public final LocationTrack.UserActivity toUserActivity(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "RUNNING":
                return LocationTrack.UserActivity.RUNNING;
            case "STATIONARY":
                return LocationTrack.UserActivity.STATIONARY;
            case "UNKNOWN":
                return LocationTrack.UserActivity.UNKNOWN;
            case "AUTOMOTIVE":
                return LocationTrack.UserActivity.AUTOMOTIVE;
            case "WALKING":
                return LocationTrack.UserActivity.WALKING;
            case "CYCLING":
                return LocationTrack.UserActivity.CYCLING;
            default:
                throw new IllegalArgumentException(e.b_2.a("Can't convert value to enum, unknown value: ", _value));
        }
    }
}
