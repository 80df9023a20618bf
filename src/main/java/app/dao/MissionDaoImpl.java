/*
 * Maps Mission objects to rows of the SQLite table mission_table through Room, offering blocking
 * reads and writes plus Flow-based observation. Writes pass through two entity adapters or two
 * reusable delete statements, each run inside its own database transaction. Reads acquire a
 * RoomSQLiteQuery, look up column indices by name, then build one Mission per cursor row, with the
 * shared converters turning epoch-millisecond longs back into Instant and stored strings back into
 * string sets. The observing variants hand the same row-mapping work to CoroutinesRoom.createFlow,
 * which reruns it whenever mission_table changes, and they keep their query until the Callable is
 * finalized.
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
import app.mission.model.Mission;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MissionDaoImpl implements LocationPresenceDao {
    /**
     * Shared by every bind and read path here. toEpochMillis and fromEpochMillis convert Instant
     * to and from a Long, and formatStringSet and parseStringSet convert a Set of strings to and
     * from one text column, so the write and read sides must keep using matching pairs or stored
     * rows will not round-trip.
     */
    public final JsonCodec converters = new JsonCodec();

    /**
     * Every statement, transaction and query in this class runs against this one database, and it
     * is also what the observing flows watch for table invalidation.
     */
    public final RoomDatabase __db;

    /**
     * Writes whole Mission rows with INSERT OR REPLACE, so a row whose id already exists is
     * replaced rather than making the insert fail.
     */
    public final EntityInsertionAdapter __insertAdapterOfMission;

    /**
     * Rewrites every column of the row whose id equals the Mission's own id; used for both single
     * and list updates.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfMission;

    /**
     * Pooled single-argument delete statement; callers must acquire it before binding and release
     * it afterwards so it can be reused.
     */
    public final MissionDeleteByIdStatement __preparedStmtOfDeleteById;

    /**
     * Pooled argument-free delete statement, acquired and released around each deleteAll call.
     */
    public final MissionDeleteAllStatement __preparedStmtOfDeleteAll;

    /**
     * Builds both adapters and both pooled statements once, so every later call reuses them
     * against the given database.
     */
    public MissionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        this.__insertAdapterOfMission = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The nine column names and nine placeholders must stay in the same order as the
                // bind indices 1 to 9 below; the OR REPLACE clause means inserting a Mission with
                // an existing id overwrites that row.
                return "INSERT OR REPLACE INTO `mission_table` (`id`,`owner`,`title`,`description`,`summary`,`createdDate`,`modifiedDate`,`missionMembers`,`missionTeams`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // The adapter is untyped, so the entity is cast here; passing anything other than
                // a Mission fails with a ClassCastException.
                final Mission mission = (Mission) entity;
                // Each nullable field is bound as SQL NULL when absent, since binding a null
                // string directly is not done on this path.
                if (mission.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mission.getId());
                }
                if (mission.getOwner() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mission.getOwner());
                }
                if (mission.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mission.getTitle());
                }
                if (mission.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mission.getDescription());
                }
                if (mission.getSummary() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mission.getSummary());
                }
                // createdDate is stored as epoch milliseconds; a null from the converter leaves
                // the column NULL instead of a number.
                final Long _tmp = converters.toEpochMillis(mission.getCreatedDate());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                final Long _tmp_1 = converters.toEpochMillis(mission.getModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                // The member set is flattened to one string by the converter, and parseStringSet
                // is the matching reader used by every query below.
                final String _tmp_2 = converters.formatStringSet(mission.getMissionMembers());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                final String _tmp_3 = converters.formatStringSet(mission.getMissionTeams());
                if (_tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_3);
                }
            }
        };
        this.__updateAdapterOfMission = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: the first nine set every column and the tenth selects the row.
                // Because both the SET id and the WHERE id take the same getId value, an update
                // can never change a row's id; if no row has that id, nothing changes. OR ABORT
                // makes a constraint failure abort just this statement.
                return "UPDATE OR ABORT `mission_table` SET `id` = ?,`owner` = ?,`title` = ?,`description` = ?,`summary` = ?,`createdDate` = ?,`modifiedDate` = ?,`missionMembers` = ?,`missionTeams` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object entity) {
                // Bind order 1 to 9 mirrors the insert adapter exactly; only index 10 is extra.
                final Mission mission = (Mission) entity;
                if (mission.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, mission.getId());
                }
                if (mission.getOwner() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mission.getOwner());
                }
                if (mission.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mission.getTitle());
                }
                if (mission.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mission.getDescription());
                }
                if (mission.getSummary() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, mission.getSummary());
                }
                final Long _tmp = converters.toEpochMillis(mission.getCreatedDate());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp);
                }
                final Long _tmp_1 = converters.toEpochMillis(mission.getModifiedDate());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_1);
                }
                final String _tmp_2 = converters.formatStringSet(mission.getMissionMembers());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                final String _tmp_3 = converters.formatStringSet(mission.getMissionTeams());
                if (_tmp_3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_3);
                }
                // WHERE `id` = ?
                if (mission.getId() == null) {
                    // With a null id the WHERE clause compares against NULL, which in SQL matches
                    // no row, so the update affects nothing.
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, mission.getId());
                }
            }
        };
        // Both are created once here and reused by deleteById and deleteAll through acquire and
        // release.
        this.__preparedStmtOfDeleteById = new MissionDeleteByIdStatement(__db);
        this.__preparedStmtOfDeleteAll = new MissionDeleteAllStatement(__db);
    }

    /**
     * Inserts the whole list inside one transaction, so either every row is written or, if any
     * insert throws, endTransaction rolls all of them back because setTransactionSuccessful was
     * never reached.
     */
    @Override
    public void insertAll(final List<Mission> items) {
        // Guards against running this blocking call inside a suspending Room transaction on the
        // same thread; it throws before any work is done.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfMission.insert(items);
            // Marking success only after the insert returns is what lets endTransaction commit; an
            // exception skips this line and the transaction is rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates each Mission in turn under one transaction, matching each by its own id; a Mission
     * whose id has no row is passed over without error.
     */
    @Override
    public void updateAll(final List<Mission> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMission.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-row update wrapped in its own transaction so it commits or rolls back as a unit.
     */
    @Override
    public void update(final Mission item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMission.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Varargs form of insertAll with the same all-or-nothing transaction and replace-on-conflict
     * behaviour; an empty array commits an empty transaction.
     */
    @Override
    public void insert(final Mission... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfMission.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Binds the id into the pooled delete statement before opening the transaction, then executes
     * it; zero or one matching row is removed per call.
     */
    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL, and since id = NULL is never true in SQL, no row is deleted
        // in that case.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in the finally block so the pooled statement returns for reuse even when
            // the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Builds a fresh DELETE with one placeholder per id, because the count varies per call and
     * cannot use a pooled statement.
     */
    @Override
    public void deleteByIds(final Set<String> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM mission_table WHERE id IN (");
        final int _inputSize = ids.size();
        // For ids {a, b, c} this appends ?,?,? so the finished SQL is DELETE FROM mission_table
        // WHERE id IN (?,?,?) with three arguments.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in the Set's iteration order starting at index 1; any order works for IN, but the
        // number of bound values must equal the placeholder count written above.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in its own transaction so all listed rows are removed together or not at
        // all.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every row of mission_table in one transaction using the pooled statement.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned to the pool in finally so a failing delete does not keep the statement
            // checked out.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns a Flow that rereads every mission each time mission_table is invalidated, emitting
     * the full list again, including an empty list when the table is empty.
     */
    @Override
    public Flow<List<Mission>> observeAll() {
        final String _sql = "SELECT * FROM mission_table";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array names the tables to watch; any write to mission_table makes the flow rerun the
        // Callable. The false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"mission_table"}, new Callable<List<Mission>>() {
            @Override
            public List<Mission> call() {
                // Runs on each emission; the statement itself is reused across emissions and is
                // released only in finalize below.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Indices are resolved once by name before the loop; getColumnIndexOrThrow
                    // throws if a column is missing from the result, which surfaces a schema
                    // mismatch immediately.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
                    final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
                    // Presizes the list to the cursor's row count so the loop never has to grow
                    // it.
                    final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Mission _item;
                        final String _tmpId;
                        // Each column is checked for NULL first, because a NULL column maps to a
                        // null field rather than a default value.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSummary;
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        }
                        // createdDate is read as a boxed Long so a NULL column stays null before
                        // conversion.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        // fromEpochMillis turns the stored milliseconds back into an Instant, the
                        // reverse of toEpochMillis used when binding.
                        _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate;
                        _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                        }
                        final Set<String> _tmpMissionMembers;
                        // Rebuilds the member set from the stored string through the same
                        // converter used by formatStringSet on write.
                        _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                        }
                        final Set<String> _tmpMissionTeams;
                        _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                        // Constructor arguments must follow this field order: id, owner, title,
                        // description, summary, createdDate, modifiedDate, members, teams.
                        _item = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally frees it even when mapping a row throws.
                    _cursor.close();
                }
            }

            // The query outlives a single emission, so it is returned to the pool only when this
            // Callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot blocking read of every row; unlike observeAll it releases its query as soon as the
     * cursor is done.
     */
    @Override
    public List<Mission> getAll() {
        final String _sql = "SELECT * FROM mission_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The check comes after acquiring the query, so if it throws, the acquired query is not
        // released by this method.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
            final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
            // Capacity is taken from the cursor's row count, so a table with no rows yields an
            // empty list rather than null.
            final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Mission _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate;
                _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                }
                final Set<String> _tmpMissionMembers;
                _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                }
                final Set<String> _tmpMissionTeams;
                _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                _item = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and query are both released in finally because this query is used only once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads at most one Mission by id, returning null when no row matches.
     */
    @Override
    public Mission getById(final String id) {
        final String _sql = "SELECT * FROM mission_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
            final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
            final Mission _result;
            // Only the first row is mapped; any further rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate;
                _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                }
                final Set<String> _tmpMissionMembers;
                _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                }
                final Set<String> _tmpMissionTeams;
                _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                _result = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
            } else {
                // No matching row gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the Mission with this id, or null while no such row exists, rereading on every change
     * to mission_table.
     */
    @Override
    public Flow<Mission> observeById(final String id) {
        final String _sql = "SELECT * FROM mission_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Watches the whole table, so a write to any mission triggers a reread and a new emission
        // even if this row did not change.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"mission_table"}, new Callable<Mission>() {
            @Override
            public Mission call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
                    final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
                    final Mission _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSummary;
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate;
                        _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                        }
                        final Set<String> _tmpMissionMembers;
                        _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                        }
                        final Set<String> _tmpMissionTeams;
                        _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                        _result = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
                    } else {
                        // When the row is missing or has been deleted the flow emits null, so
                        // collectors must handle a null Mission.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The bound query is kept for the life of the flow and returned to the pool only here.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads every Mission whose id is in the given set, building the IN list to match the set's
     * size.
     */
    @Override
    public List<Mission> getByIds(final Set<String> ids) {
        // Starts the builder with the fixed SQL prefix; the placeholders and the closing
        // parenthesis are appended next.
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM mission_table WHERE id IN (");
        // The returned count becomes the number of arguments the query is sized for.
        final int _inputSize = SqlUtil.appendPlaceholders(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the total argument count equals the number of ids.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at index 1 and follows the Set's iteration order; a null element is bound
        // as NULL and matches no row.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // As in getAll, this guard runs after the query is acquired, so if it throws, that query
        // is never released.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
            final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
            // Rows come back in whatever order SQLite returns them, not the Set's order, and ids
            // with no row simply contribute nothing.
            final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Mission _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpOwner;
                if (_cursor.isNull(_cursorIndexOfOwner)) {
                    _tmpOwner = null;
                } else {
                    _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate;
                _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                }
                final Set<String> _tmpMissionMembers;
                _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                }
                final Set<String> _tmpMissionTeams;
                _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                _item_1 = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing here is safe because this query object is never used again after the
            // method returns.
            _statement.release();
        }
    }

    /**
     * Flow version of getByIds; the IN list and its bound ids are fixed when the flow is created,
     * so later changes to the passed Set do not alter what is queried.
     */
    @Override
    public Flow<List<Mission>> observeByIds(final Set<String> ids) {
        // Same prefix as getByIds; the placeholder count is set once here for the life of the
        // flow.
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM mission_table WHERE id IN (");
        final int _inputSize = SqlUtil.appendPlaceholders(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Reruns the fixed IN query whenever mission_table changes, emitting a new list each time.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"mission_table"}, new Callable<List<Mission>>() {
            @Override
            public List<Mission> call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfMissionMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "missionMembers");
                    final int _cursorIndexOfMissionTeams = CursorUtil.getColumnIndexOrThrow(_cursor, "missionTeams");
                    final List<Mission> _result = new ArrayList<Mission>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Mission _item_1;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpOwner;
                        if (_cursor.isNull(_cursorIndexOfOwner)) {
                            _tmpOwner = null;
                        } else {
                            _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpSummary;
                        if (_cursor.isNull(_cursorIndexOfSummary)) {
                            _tmpSummary = null;
                        } else {
                            _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate;
                        _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMissionMembers)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfMissionMembers);
                        }
                        final Set<String> _tmpMissionMembers;
                        _tmpMissionMembers = converters.parseStringSet(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfMissionTeams)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfMissionTeams);
                        }
                        final Set<String> _tmpMissionTeams;
                        _tmpMissionTeams = converters.parseStringSet(_tmp_3);
                        _item_1 = new Mission(_tmpId,_tmpOwner,_tmpTitle,_tmpDescription,_tmpSummary,_tmpCreatedDate,_tmpModifiedDate,_tmpMissionMembers,_tmpMissionTeams);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query with its bound ids is released only when the Callable is finalized,
            // matching the other observing methods.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
