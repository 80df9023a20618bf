/*
 * Stores Team objects as rows of team_table in a Room database and reads them back, both as
 * one-shot queries and as coroutine Flows that re-query when the table changes. Writes go through
 * two entity adapters (insert-or-replace and update-by-id) and three shared delete statements.
 * Each write runs inside a database transaction that commits only when the statement returns
 * normally. Reads map each cursor row by column name into a Team. The members set passes through a
 * JsonCodec in both directions so that it fits one text column.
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
import app.mission.model.Team;
import dao.TeamDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set in the constructor, so one instance serves every DAO call on the
 * database it was built with.
 */
public final class TeamDaoImpl implements TeamDao {
    /**
     * Database that every query, statement and transaction here runs against; the adapters and
     * delete statements below are tied to the same instance.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE statement used by insert and insertAll.
     */
    public final EntityInsertionAdapter __insertionAdapterOfTeam;

    /**
     * Turns the members set into the text stored in the members column and back; it is shared by
     * both write adapters and every read path.
     */
    public final JsonCodec __converter = new JsonCodec();

    /**
     * Builds and binds the UPDATE statement used by update and updateAll; rows are matched by the
     * team's own id.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfTeam;

    /**
     * Shared statements for the three fixed delete queries; each is acquired before use and
     * released after its transaction ends.
     */
    public final TeamDeleteByIdStatement __deleteByIdStatement;

    public final TeamDeleteByMissionIdStatement __deleteByMissionIdStatement;

    public final TeamDeleteAllStatement __deleteAllStatement;

    /**
     * Creates the two entity adapters and three delete statements once, all tied to __db, so later
     * calls only bind values and execute.
     */
    public TeamDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        this.__insertionAdapterOfTeam = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE means a row that collides on a uniqueness constraint is removed and
                // the new row inserted, instead of the insert failing; values are bound by
                // position 1 to 5 in this column order.
                return "INSERT OR REPLACE INTO `team_table` (`id`,`missionId`,`title`,`description`,`members`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final Object item) {
                // The adapter receives untyped items, so this cast throws ClassCastException if
                // anything but a Team is passed in; each null field below is bound as SQL NULL
                // rather than as a string.
                final Team value = (Team) item;
                // Team.teamId is stored in the column named id, not teamId.
                final String _tmpTeamId = value.teamId;
                if (_tmpTeamId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmpTeamId);
                }
                final String _tmpMissionId = value.missionId;
                if (_tmpMissionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpMissionId);
                }
                final String _tmpTitle = value.title;
                if (_tmpTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpTitle);
                }
                final String _tmpDescription = value.description;
                if (_tmpDescription == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpDescription);
                }
                // members has no direct SQL type, so the codec turns the set into one string; a
                // null string from the codec is stored as NULL.
                final String _tmp = __converter.formatStringSet(value.members);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
            }
        };
        this.__updateAdapterOfTeam = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final String createQuery() {
                // Binds six positions: five SET values, then the WHERE id. OR ABORT makes a
                // constraint violation fail this statement and throw, which skips
                // setTransactionSuccessful and rolls back the whole enclosing transaction.
                return "UPDATE OR ABORT `team_table` SET `id` = ?,`missionId` = ?,`title` = ?,`description` = ?,`members` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(final SupportSQLiteStatement stmt, final Object item) {
                final Team value = (Team) item;
                final String _tmpTeamId = value.teamId;
                if (_tmpTeamId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmpTeamId);
                }
                final String _tmpMissionId = value.missionId;
                if (_tmpMissionId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmpMissionId);
                }
                final String _tmpTitle = value.title;
                if (_tmpTitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmpTitle);
                }
                final String _tmpDescription = value.description;
                if (_tmpDescription == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmpDescription);
                }
                final String _tmp = __converter.formatStringSet(value.members);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // the id again, for the WHERE clause
                final String _tmpWhereId = value.teamId;
                // Because the WHERE id comes from the same field as SET id, update cannot rename a
                // row. A Team whose teamId is t2 touches only row t2 and leaves any row t1 as it
                // was. A null teamId matches no row at all, since id = NULL is never true in SQL.
                if (_tmpWhereId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmpWhereId);
                }
            }
        };
        // Each shared statement hands out a cached compiled statement per acquire/release pair,
        // which is why every delete method below releases what it acquired.
        this.__deleteByIdStatement = new TeamDeleteByIdStatement(__db);
        this.__deleteByMissionIdStatement = new TeamDeleteByMissionIdStatement(__db);
        this.__deleteAllStatement = new TeamDeleteAllStatement(__db);
    }

    /**
     * All items go in one transaction, so if any row fails the earlier rows from the same call are
     * rolled back too; an empty array writes nothing.
     */
    @Override
    public void insert(final Team... items) {
        // Every write below runs its work between __db.beginTransaction() and __db.endTransaction(). m() sits in finally so it
        // runs even when the write throws, and q() is reached only when the adapter call returned
        // normally.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTeam.insert(items);
            // Marking success is the last step inside try; if the insert throws, this line is
            // skipped and endTransaction rolls everything back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same as insert but takes a list; the whole list shares one transaction, and an empty list
     * writes nothing.
     */
    @Override
    public void insertAll(final List<Team> teams) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTeam.insert(teams);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates the row whose id equals team.teamId; if no such row exists nothing is written and no
     * error is raised, because the affected-row count from handle is discarded.
     */
    @Override
    public void update(final Team team) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTeam.handle(team);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the bound UPDATE once per team inside a single transaction; teams whose id matches no
     * row are skipped silently, and a failure on any team rolls back every earlier update in the
     * list.
     */
    @Override
    public void updateAll(final List<Team> teams) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfTeam.handleMultiple(teams);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A null id binds NULL, and id = NULL matches nothing, so deleteById(null) deletes no rows.
     */
    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the compiled DELETE ... WHERE id = ?, so the single argument goes at
        // index 1 and overwrites whatever an earlier call bound.
        final SupportSQLiteStatement _stmt = __deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction begins only after binding; just the execution sits inside try.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction inside finally, so the shared statement goes back
            // for reuse even when the delete throws.
            __deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Removes every team of the given mission with one statement; a mission with no teams, or a
     * null missionId, deletes nothing.
     */
    @Override
    public void deleteByMissionId(final String missionId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteByMissionIdStatement.acquire();
        int _argIndex = 1;
        if (missionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, missionId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteByMissionIdStatement.release(_stmt);
        }
    }

    /**
     * ids must not be null, since its size is read first to build the SQL; the statement is
     * compiled per call because the number of placeholders depends on the set size.
     */
    @Override
    public void deleteByIds(final Set<String> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM team_table WHERE id IN (");
        final int _inputSize = ids.size();
        // Writes one ? per id separated by commas; for ids {a, b} the SQL becomes DELETE FROM
        // team_table WHERE id IN (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in the set's iteration order starting at index 1, giving each placeholder from the
        // size read above exactly one value.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties team_table with a single DELETE inside a transaction; the table and its schema
     * remain.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // There are no arguments to bind, so the shared statement runs as acquired.
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns the first row whose id matches, or null when none does; a null id binds NULL and so
     * always yields null.
     */
    @Override
    public Team getById(final String id) {
        final String _sql = "SELECT * FROM team_table WHERE id = ?";
        // acquire takes a pooled query object sized for one argument; the release in finally hands
        // it back, so it is not used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read fully and closed before returning, so no returned Team depends on it.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name once per query, so the table's column order does not
            // matter; a missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
            final Team _result;
            // Only the first row is read; an empty result takes the else branch and returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpTeamId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpTeamId = null;
                } else {
                    _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMembers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMembers);
                }
                // The members text, possibly null, goes back through the same codec used on write,
                // so the write format and the parser have to stay in step.
                final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                // Arguments follow the column order id, missionId, title, description, members; a
                // change to Team's constructor order needs this call changed to match.
                _result = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed before the pooled query is released, both in finally, so both
            // happen on exceptions too.
            _statement.release();
        }
    }

    /**
     * Returns every team whose id is in ids, in the order SQLite yields the rows rather than the
     * set's order; ids with no matching row are simply absent from the list.
     */
    @Override
    public List<Team> getByIds(final Set<String> ids) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM team_table WHERE id IN (");
        // appends the placeholders and ")"; the returned count sizes the query
        final int _inputSize = PlaceholderUtil.appendSetPlaceholders(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // The pooled query is sized to the returned placeholder count, so argument indexes 1 to
        // _inputSize are valid for the bind loop below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
            // The list is pre-sized from the cursor's row count, so it does not grow while rows
            // are added.
            final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
            // Each row becomes a new Team, read the same way as in getById, with NULL columns
            // mapped to null.
            while (_cursor.moveToNext()) {
                final Team _item_1;
                final String _tmpTeamId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpTeamId = null;
                } else {
                    _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMembers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMembers);
                }
                final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                _item_1 = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every team of one mission; a null missionId binds NULL, which matches no row, so the
     * list comes back empty.
     */
    @Override
    public List<Team> getByMissionId(final String missionId) {
        final String _sql = "SELECT * FROM team_table WHERE missionId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
            final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Team _item;
                final String _tmpTeamId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpTeamId = null;
                } else {
                    _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMembers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMembers);
                }
                final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                _item = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the whole table into memory at once; the list is empty, not null, when the table has
     * no rows.
     */
    @Override
    public List<Team> getAll() {
        final String _sql = "SELECT * FROM team_table";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
            final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Team _item;
                final String _tmpTeamId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpTeamId = null;
                } else {
                    _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMembers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMembers);
                }
                final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                _item = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow that runs the id lookup when collected and again whenever Room reports
     * team_table as changed, emitting null while no row matches.
     */
    @Override
    public Flow<Team> observeById(final String id) {
        final String _sql = "SELECT * FROM team_table WHERE id = ?";
        // Binding happens once, here, outside the callable, so every re-query of this flow uses
        // the same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // false means the query is not wrapped in a transaction; the table array is what Room
        // watches for invalidation, so changes to other tables never trigger a re-query.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"team_table"}, new Callable<Team>() {
            @Override
            public Team call() throws Exception {
                // call() may run many times on the same _statement, so it closes only its own
                // cursor. _statement.release() waits for finalize().
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
                    final Team _result;
                    // As in getById, only the first row is used.
                    if (_cursor.moveToFirst()) {
                        final String _tmpTeamId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpTeamId = null;
                        } else {
                            _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpMissionId;
                        if (_cursor.isNull(_cursorIndexOfMissionId)) {
                            _tmpMissionId = null;
                        } else {
                            _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMembers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMembers);
                        }
                        final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                        _result = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the full team list when collected and after each change to team_table; every emission
     * is a new list built from a new cursor.
     */
    @Override
    public Flow<List<Team>> observeAll() {
        final String _sql = "SELECT * FROM team_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only team_table; the insert, update and delete methods above all write that
        // table and so cause a new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"team_table"}, new Callable<List<Team>>() {
            @Override
            public List<Team> call() throws Exception {
                // Each run opens and closes its own cursor over the shared query.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
                    // Each run builds its own list, so a list already emitted is not altered by
                    // later queries.
                    final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Team _item;
                        final String _tmpTeamId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpTeamId = null;
                        } else {
                            _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpMissionId;
                        if (_cursor.isNull(_cursorIndexOfMissionId)) {
                            _tmpMissionId = null;
                        } else {
                            _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMembers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMembers);
                        }
                        final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                        _item = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query stays out of the pool for as long as this callable lives, since
            // every emission reads it again.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like getByMissionId, but re-emits the mission's teams whenever team_table changes, even when
     * the change touched another mission.
     */
    @Override
    public Flow<List<Team>> observeByMissionId(final String missionId) {
        final String _sql = "SELECT * FROM team_table WHERE missionId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"team_table"}, new Callable<List<Team>>() {
            @Override
            public List<Team> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
                    final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Team _item;
                        final String _tmpTeamId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpTeamId = null;
                        } else {
                            _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpMissionId;
                        if (_cursor.isNull(_cursorIndexOfMissionId)) {
                            _tmpMissionId = null;
                        } else {
                            _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMembers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMembers);
                        }
                        final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                        _item = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The id set is read once, when the flow is created; placeholders and bindings are fixed then,
     * so later changes to ids do not affect the query.
     */
    @Override
    public Flow<List<Team>> observeByIds(final Set<String> ids) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM team_table WHERE id IN (");
        // appends the placeholders and ")"; the returned count sizes the query
        final int _inputSize = PlaceholderUtil.appendSetPlaceholders(ids, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // Sized from the count returned above; the bind loop below fills indexes 1 to that count
        // in set iteration order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"team_table"}, new Callable<List<Team>>() {
            @Override
            public List<Team> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
                    final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Team _item_1;
                        final String _tmpTeamId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpTeamId = null;
                        } else {
                            _tmpTeamId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpMissionId;
                        if (_cursor.isNull(_cursorIndexOfMissionId)) {
                            _tmpMissionId = null;
                        } else {
                            _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMembers)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMembers);
                        }
                        final Set<String> _tmpMembers = __converter.parseStringSet(_tmp);
                        _item_1 = new Team(_tmpTeamId,_tmpMissionId,_tmpTitle,_tmpDescription,_tmpMembers);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing here rather than after call() keeps the bound ids available for every
            // re-run of the query.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
