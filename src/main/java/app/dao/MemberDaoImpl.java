/*
 * Reads and writes Member rows in member_table through Room, implementing MemberDao. Blocking
 * reads build a pooled RoomSQLiteQuery, map each cursor row column by column into a Member, then
 * close the cursor and release the query. Writes run inside a database transaction that commits
 * only when the statement finishes without throwing. The nested adapter classes hold the SQL for
 * insert, update, single delete and delete-all, and the constructor builds one of each over the
 * same database. The observe methods bind their query once and hand a Callable to CoroutinesRoom,
 * which re-runs it whenever member_table changes.
 */
package app.dao;

import kotlinx.coroutines.flow.Flow;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.mission.model.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The column names passed to CursorUtil.getColumnIndexOrThrow must match the names in InsertAdapter's SQL. Renaming a column
 * means changing every read and every statement here. Moving a column's position needs no change.
 */
public final class MemberDaoImpl implements MemberDao {
    /**
     * Shared by every adapter, query and transaction in this class; the constructor passes this
     * same instance to each adapter.
     */
    public final RoomDatabase database;

    /**
     * Backs both insert and insertAll; its INSERT OR REPLACE means a row that hits a uniqueness
     * conflict is replaced instead of rejected.
     */
    public final InsertAdapter insertAdapter;

    /**
     * Backs update and updateAll, rewriting the row found by the Member's own userName.
     */
    public final UpdateAdapter updateAdapter;

    /**
     * Holds only the single-name delete; deleteByNames compiles its own SQL because its
     * placeholder count varies with the set size.
     */
    public final DeleteAdapter deleteAdapter;

    public final DeleteAllAdapter deleteAllAdapter;

    /**
     * All four adapters are created here and bound to the same database, so every method can use
     * them straight away.
     */
    public MemberDaoImpl(final RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        insertAdapter = new InsertAdapter(database);
        updateAdapter = new UpdateAdapter(database);
        deleteAdapter = new DeleteAdapter(database);
        deleteAllAdapter = new DeleteAllAdapter(database);
    }

    /**
     * Loads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty
     * table gives an empty list, never null.
     */
    @Override
    public List<Member> getAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM member_table", 0);
        // Room's check that this blocking call is not made while a suspending transaction is
        // active; it throws instead of running the query.
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            // Column indexes are looked up once before the loop and reused for every row; a
            // missing column throws IllegalArgumentException before any row is read.
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int first_name = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int last_name = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int fullname = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            // Sized to the row count so the list does not grow while filling; with 0 rows the loop
            // never runs and the empty list is returned.
            final List<Member> result = new ArrayList<Member>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String item;
                // Each column is null-checked before getString so SQL NULL becomes Java null
                // explicitly; any of the four Member fields can therefore be null.
                if (cursor.isNull(name)) {
                    item = null;
                } else {
                    item = cursor.getString(name);
                }
                final String item_1;
                if (cursor.isNull(first_name)) {
                    item_1 = null;
                } else {
                    item_1 = cursor.getString(first_name);
                }
                final String item_2;
                if (cursor.isNull(last_name)) {
                    item_2 = null;
                } else {
                    item_2 = cursor.getString(last_name);
                }
                final String item_3;
                if (cursor.isNull(fullname)) {
                    item_3 = null;
                } else {
                    item_3 = cursor.getString(fullname);
                }
                // Constructor arguments go in the order userName, firstName, lastName, fullName,
                // matching the order the columns were read.
                result.add(new Member(item, item_1, item_2, item_3));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first matching row, or null when nothing matches. A null name binds SQL NULL,
     * and because userName = NULL is never true, getByName(null) always returns null.
     */
    @Override
    public Member getByName(final String member_name) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM member_table WHERE userName = ?", 1);
        if (member_name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, member_name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int name = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int first_name = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int last_name = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int fullname = CursorUtil.getColumnIndexOrThrow(cursor, "fullName");
            final Member result;
            // Only the first row is read; any further rows with the same userName are ignored.
            if (cursor.moveToFirst()) {
                final String item;
                if (cursor.isNull(name)) {
                    item = null;
                } else {
                    item = cursor.getString(name);
                }
                final String item_1;
                if (cursor.isNull(first_name)) {
                    item_1 = null;
                } else {
                    item_1 = cursor.getString(first_name);
                }
                final String item_2;
                if (cursor.isNull(last_name)) {
                    item_2 = null;
                } else {
                    item_2 = cursor.getString(last_name);
                }
                final String item_3;
                if (cursor.isNull(fullname)) {
                    item_3 = null;
                } else {
                    item_3 = cursor.getString(fullname);
                }
                result = new Member(item, item_1, item_2, item_3);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes rows whose userName equals the name; a null name binds NULL and deletes nothing.
     */
    @Override
    public void deleteByName(final String member_name) {
        database.assertNotSuspendingTransaction();
        // Takes the adapter's reusable compiled statement, which is bound fresh on every call.
        final SupportSQLiteStatement statement = deleteAdapter.acquire();
        if (member_name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, member_name);
        }
        // The delete runs in its own transaction. setTransactionSuccessful is reached only if
        // executeUpdateDelete returns, so a throwing delete is rolled back by endTransaction.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction and inside finally, so the statement goes back to the
            // adapter even when the delete throws.
            deleteAdapter.release(statement);
        }
    }

    /**
     * Builds the IN list at call time because the number of placeholders equals
     * member_names.size(); for the set {a, b, c} the SQL becomes DELETE FROM member_table WHERE
     * userName IN (?,?,?). member_names must not be null, since size() is called on it.
     */
    @Override
    public void deleteByNames(final Set<String> member_names) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM member_table WHERE userName IN (");
        StringUtil.appendPlaceholders(_stringBuilder, member_names.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled here on each call instead of taken from a shared adapter, because the SQL text
        // changes with the set size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Placeholders are 1-based and bound in the set's iteration order, which does not matter
        // for IN; a null element binds NULL, which matches no row.
        int _argIndex = 1;
        for (final String _item : member_names) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // All listed names are deleted in one statement inside one transaction, so either every
        // matching row goes or, on failure, none does.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same IN-list building as deleteByNames but runs it as a query. Names absent from
     * the table just produce no row, and the result follows SQLite's order, not the set's.
     */
    @Override
    public List<Member> getByNames(final Set<String> member_names) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM member_table WHERE userName IN (");
        final int _inputSize = member_names.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // acquire sizes its bind slots from this count, so it must equal the number of
        // placeholders appended above; for three names it is 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // Binds each name to the next slot, from 1 up to the set size; a null element binds NULL
        // and so returns no row.
        for (final String _item : member_names) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            // The same column-by-column mapping as getAll, producing one Member per matched row.
            final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item_1;
                if (_cursor.isNull(_cursorIndexOfUserName)) {
                    _item_1 = null;
                } else {
                    _item_1 = _cursor.getString(_cursorIndexOfUserName);
                }
                final String _item_2;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _item_2 = null;
                } else {
                    _item_2 = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _item_3;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _item_3 = null;
                } else {
                    _item_3 = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _item_4;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _item_4 = null;
                } else {
                    _item_4 = _cursor.getString(_cursorIndexOfFullName);
                }
                _result.add(new Member(_item_1,_item_2,_item_3,_item_4));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empties member_table in one transaction using the shared DELETE FROM member_table statement,
     * and releases that statement afterwards.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }

    /**
     * Writes all members in one transaction, so either every row lands or, if any insert throws,
     * none does. Because the insert SQL is INSERT OR REPLACE, a member that conflicts with a
     * stored row overwrites it.
     */
    @Override
    public void insertAll(final List<Member> members) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(members);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the UPDATE once per element in one transaction. Under UPDATE OR ABORT a constraint
     * failure throws, setTransactionSuccessful is skipped and the whole batch is rolled back. A
     * member with no stored row matches nothing and is passed over without error.
     */
    @Override
    public void updateAll(final List<Member> members) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(members);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Binds the IN-list query once, then returns a Flow from CoroutinesRoom that runs the Callable
     * when collected and again each time a write invalidates member_table. The set is iterated
     * only here, so changing it after the call does not change what the Flow queries.
     */
    @Override
    public Flow<List<Member>> observeByNames(final Set<String> member_names) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM member_table WHERE userName IN (");
        final int _inputSize = member_names.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        for (final String _item : member_names) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // false means the Callable runs outside a transaction; naming member_table means only
        // writes to that table trigger a re-query.
        return CoroutinesRoom.createFlow(this.database, false,new String[]{"member_table"}, new Callable<List<Member>>() {
            @Override
            public List<Member> call() {
                // The same bound _statement is reused for every emission; only the cursor is
                // opened and closed on each run.
                final Cursor _cursor = MemberDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item_1;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _item_2;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _item_3;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _item_3 = null;
                        } else {
                            _item_3 = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _item_4;
                        if (_cursor.isNull(_cursorIndexOfFullName)) {
                            _item_4 = null;
                        } else {
                            _item_4 = _cursor.getString(_cursorIndexOfFullName);
                        }
                        _result.add(new Member(_item_1,_item_2,_item_3,_item_4));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the Callable is finalized, not after each
            // run, because later emissions still query through it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Varargs form of insertAll, with the same INSERT OR REPLACE behaviour and all-or-nothing
     * transaction; called with no arguments it writes nothing.
     */
    @Override
    public void insert(final Member... members) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(members);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The update SQL uses userName both in SET and in WHERE, so this rewrites firstName, lastName
     * and fullName of the row whose userName equals the member's. It cannot rename a row, and a
     * member with no stored row changes nothing.
     */
    @Override
    public void update(final Member member) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(member);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the first row matching the name, or null while none matches. The query re-runs after
     * every write to member_table, including writes to other members' rows.
     */
    @Override
    public Flow<Member> observeByName(final String member_name) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_table WHERE userName = ?", 1);
        if (member_name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, member_name);
        }
        return CoroutinesRoom.createFlow(this.database, false,new String[]{"member_table"}, new Callable<Member>() {
            @Override
            public Member call() {
                final Cursor _cursor = MemberDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    final Member _result;
                    if (_cursor.moveToFirst()) {
                        final String _item_1;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _item_2;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _item_3;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _item_3 = null;
                        } else {
                            _item_3 = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _item_4;
                        if (_cursor.isNull(_cursorIndexOfFullName)) {
                            _item_4 = null;
                        } else {
                            _item_4 = _cursor.getString(_cursorIndexOfFullName);
                        }
                        _result = new Member(_item_1,_item_2,_item_3,_item_4);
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
     * Watches the whole table: each write to member_table re-runs SELECT * and emits a fresh list,
     * which is empty when the table is empty.
     */
    @Override
    public Flow<List<Member>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM member_table",  0);
        return CoroutinesRoom.createFlow(this.database, false,new String[]{"member_table"}, new Callable<List<Member>>() {
            @Override
            public List<Member> call() {
                final Cursor _cursor = MemberDaoImpl.this.database.query(_statement);
                try {
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                    final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
                    final List<Member> _result = new ArrayList<Member>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item_1;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _item_1 = null;
                        } else {
                            _item_1 = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _item_2;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _item_2 = null;
                        } else {
                            _item_2 = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final String _item_3;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _item_3 = null;
                        } else {
                            _item_3 = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _item_4;
                        if (_cursor.isNull(_cursorIndexOfFullName)) {
                            _item_4 = null;
                        } else {
                            _item_4 = _cursor.getString(_cursorIndexOfFullName);
                        }
                        _result.add(new Member(_item_1,_item_2,_item_3,_item_4));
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
     * Supplies the INSERT OR REPLACE SQL; EntityInsertionAdapter calls bind once for each entity
     * and then executes the statement.
     */
    public static final class InsertAdapter extends EntityInsertionAdapter {

        public InsertAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "INSERT OR REPLACE INTO `member_table` (`userName`,`firstName`,`lastName`,`fullName`) VALUES (?,?,?,?)";
        }

        /**
         * Parameters 1 to 4 follow the column list in createQuery. Swapping two binds would store
         * values in the wrong columns without any error, since all four are bound as strings.
         * Passing anything other than a Member throws ClassCastException.
         */
        @Override
        public void bind(final SupportSQLiteStatement statement, final Object object) {
            final Member value = (Member) object;
            if (value.getUserName() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.getUserName());
            }
            if (value.getFirstName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, value.getFirstName());
            }
            if (value.getLastName() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.getLastName());
            }
            if (value.getFullName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, value.getFullName());
            }
        }
    }

    /**
     * Its statement has five parameters, four SET values in column order and a fifth for the WHERE
     * match, and bind must fill all five.
     */
    public static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public UpdateAdapter(final RoomDatabase database) {
            super(database);
        }
        @Override
        public String createQuery() {
            return "UPDATE OR ABORT `member_table` SET `userName` = ?,`firstName` = ?,`lastName` = ?,`fullName` = ? WHERE `userName` = ?";
        }
        @Override
        public void bind(final SupportSQLiteStatement statement, final Object object) {
            final Member value = (Member) object;
            if (value.getUserName() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, value.getUserName());
            }
            if (value.getFirstName() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, value.getFirstName());
            }
            if (value.getLastName() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value.getLastName());
            }
            if (value.getFullName() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, value.getFullName());
            }
            // The WHERE clause matches on the same user name.
            if (value.getUserName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, value.getUserName());
            }
        }
    }

    /**
     * Its single parameter is bound by deleteByName before each execution.
     */
    public static final class DeleteAdapter extends SharedSQLiteStatement {

        public DeleteAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM member_table WHERE userName = ?";
        }
    }

    /**
     * Takes no parameters, so deleteAll executes it without binding anything.
     */
    public static final class DeleteAllAdapter extends SharedSQLiteStatement {

        public DeleteAllAdapter(final RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM member_table";
        }
    }
}
