/*
 * Maps Material objects to and from rows of material_table in the Room database given to the
 * constructor. The constructor builds two binders and three shared delete statements. One binder
 * spreads a Material over nine parameters for INSERT OR REPLACE, and the other does the same for
 * an UPDATE that picks the row by id and missionId. Write methods run their statement between
 * beginTransaction and endTransaction, so an exception rolls the work back. Readers look up column
 * indices by name and rebuild each Material field by field through the shared converters. The
 * observe methods bind their query once and hand a Callable to CoroutinesRoom.createFlow, which
 * runs it again whenever material_table is written.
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
import app.mission.ExportFileType;
import app.mission.model.Material;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements ItemDao for Material rows. Every statement goes through the single database field,
 * and the binders and every row reader share one converters instance.
 */
public final class MaterialDaoImpl implements ItemDao {
    /**
     * Handles the three columns that are not plain strings or numbers. The two Instant dates go
     * through toEpochMillis and fromEpochMillis as Long values, and the ExportFileType goes
     * through fileExtension and parseFileType as a String.
     */
    public final JsonCodec converters = new JsonCodec();

    /**
     * Compiles and runs every statement and owns the transactions; the adapters and shared
     * statements below are built against this same instance.
     */
    public final RoomDatabase database;

    /**
     * Binds one Material to the INSERT OR REPLACE statement for each entity it is given; insertAll
     * hands it a whole list.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Binds one Material to the UPDATE OR ABORT statement; handle runs it for a single entity and
     * handleMultiple runs it for each entity in a list.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Shared statements are taken with acquire and handed back with release. Each method that
     * acquires one releases it in a finally block so the next caller can reuse it.
     */
    public final MaterialDeleteByIdStatement deleteByIdStatement;

    /**
     * Carries one parameter, the missionId to match; removeByName binds it before executing.
     */
    public final DeleteByMissionIdStatement deleteByMissionIdStatement;

    /**
     * deleteAll binds nothing to this statement before executing it.
     */
    public final MaterialDeleteAllStatement deleteAllStatement;

    /**
     * Builds each adapter and shared statement against the given database once. They keep no row
     * data between calls, so a single instance of this class serves every method below.
     */
    public MaterialDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The column order here fixes the bind indices: id 1, missionId 2, title 3,
                // description 4, createdDate 5, modifiedDate 6, type 7, fileSizeBytes 8, isUnread
                // 9. OR REPLACE means that a new row clashing with an existing one on a unique key
                // deletes the old row and writes the new one, so writing an existing Material
                // again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `material_table` (`id`,`missionId`,`title`,`description`,`createdDate`,`modifiedDate`,`type`,`fileSizeBytes`,`isUnread`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter receives entities as Object, so anything other than a Material
                // throws ClassCastException here.
                final Material value = (Material) entity;
                // A null String field is bound as SQL NULL instead of being rejected. The readers
                // below turn NULL back into null through isNull, so null and stored text stay
                // distinguishable.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.missionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.missionId);
                }
                if (value.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.title);
                }
                if (value.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.description);
                }
                // The Long that the converter returns for the Instant is stored as is, and a null
                // return leaves column 5 NULL. Column 6 below follows the same rule.
                Long _tmp = converters.toEpochMillis(value.createdDate);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                Long _tmp_1 = converters.toEpochMillis(value.modifiedDate);
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                // The type is stored as whatever String the converter derives from the
                // ExportFileType. parseFileType turns it back on read, so the two converter
                // methods have to stay inverse for a type to read back unchanged.
                String _tmp_2 = converters.fileExtension(value.type);
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                // fileSizeBytes is a primitive long, so it is bound directly with no null branch.
                statement.bindLong(8, value.fileSizeBytes);
                // isUnread is stored as an integer, with true written as 1 and false as 0; the
                // readers treat any nonzero value as true.
                statement.bindLong(9, (value.isUnread ? 1L : 0L));
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // Parameters 1 to 9 set every column, and 10 and 11 choose the row by its current
                // id and missionId. Both pairs come from the same entity, so the key columns are
                // rewritten with their own values. A Material with no matching row changes nothing
                // and raises no error. OR ABORT makes a constraint failure throw and undoes this
                // statement.
                return "UPDATE OR ABORT `material_table` SET `id` = ?,`missionId` = ?,`title` = ?,`description` = ?,`createdDate` = ?,`modifiedDate` = ?,`type` = ?,`fileSizeBytes` = ?,`isUnread` = ? WHERE `id` = ? AND `missionId` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                final Material value = (Material) entity;
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.missionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.missionId);
                }
                if (value.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.title);
                }
                if (value.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.description);
                }
                // The date and type conversion matches the insert binder, so stored values read
                // back the same way whichever path wrote them.
                Long _tmp = converters.toEpochMillis(value.createdDate);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                Long _tmp_1 = converters.toEpochMillis(value.modifiedDate);
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, _tmp_1);
                }
                String _tmp_2 = converters.fileExtension(value.type);
                if (_tmp_2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_2);
                }
                statement.bindLong(8, value.fileSizeBytes);
                statement.bindLong(9, (value.isUnread ? 1L : 0L));
                // The WHERE values come last, at 10 and 11, after the nine SET values. A null id
                // or missionId is bound as NULL, and because = NULL is never true in SQL, such an
                // entity updates no row.
                if (value.id == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.id);
                }
                if (value.missionId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.missionId);
                }
            }
        };
        // The three shared statements serve deleteByName, removeByName and deleteAll.
        this.deleteByIdStatement = new MaterialDeleteByIdStatement(database);
        this.deleteByMissionIdStatement = new DeleteByMissionIdStatement(database);
        this.deleteAllStatement = new MaterialDeleteAllStatement(database);
    }

    @Override
    public void delete(final Material... entities) {
        database.assertNotSuspendingTransaction();
        // database.beginTransaction() comes before the try. q() is reached only if every write finishes without
        // throwing, and m() runs on every path, so a failure partway through skips q().
        database.beginTransaction();
        try {
            insertAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Material entity) {
        // Throws when the calling thread is inside a suspending Room transaction, where this
        // blocking call is not meant to run; nothing has been written yet at this point.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes every row through the shared MaterialDeleteAllStatement.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The statement is taken before database.beginTransaction() and handed back with
        // deleteAllStatement.release(_stmt) after m(). Because that happens in the finally block, it is
        // returned even when execution throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Runs with no bound arguments, and the affected-row count it returns is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByName(final String name) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // A null name is bound as SQL NULL rather than rejected.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public void removeByName(final String missionId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByMissionIdStatement.acquire();
        // missionId = NULL is never true in SQL, so a null argument deletes nothing.
        if (missionId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, missionId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByMissionIdStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByNames(final Set<String> names) {
        database.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM material_table WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, names.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Bind indices follow the set's iteration order from 1, so the k-th element fills the k-th
        // placeholder. The set has to keep its size between counting placeholders and this loop. A
        // null element is bound as NULL and matches no row inside IN.
        for (String _item : names) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution sits inside the transaction; the SQL was built and bound before it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Material> findByName(final String missionId) {
        final String _sql = "SELECT * FROM material_table WHERE missionId = ?";
        // Takes a pooled query with room for one argument. The finally block releases it, so it
        // must not be used after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once per query, because SELECT * does not fix
            // them in the source. A missing column throws here instead of silently reading the
            // wrong field, and the loop then reads through these indices.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            // getCount presizes the list, and it equals the number of rows the loop adds.
            final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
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
                // Each date is read as a Long only when the column is not NULL, because getLong
                // returns a primitive and cannot express NULL. The Long, or null, goes to
                // fromEpochMillis to rebuild the Instant.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final ExportFileType _tmpType;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                // The stored text, or null for a NULL column, goes to parseFileType to rebuild the
                // ExportFileType.
                _tmpType = converters.parseFileType(_tmp_2);
                final long _tmpFileSizeBytes;
                // fileSizeBytes and isUnread are read without an isNull check, since the Material
                // fields they fill are primitives.
                _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                final boolean _tmpIsUnread;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                // Any nonzero integer counts as unread: 1 gives true, 0 gives false, and a stored
                // 2 would also give true.
                _tmpIsUnread = _tmp_3 != 0;
                final Material _item;
                // The argument order must match Material's constructor, and every reader in this
                // class passes the same nine values in this same order.
                _item = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even when a column lookup or
            // a conversion throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Material> findByNames(final Set<String> missionIds) {
        StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM material_table WHERE id IN (");
        // The int returned here becomes the argument count of the pooled query. The loop below
        // binds one index per set element starting at 1, so this count has to equal the set size
        // for every placeholder to be filled.
        final int _inputSize = PlaceholderUtil.appendPlaceholders(missionIds, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // No fixed parameters come before the list, so the count is just the list length; a set of
        // two ids gives a query with two arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element is bound as NULL, and inside IN it matches no row.
        for (String _item : missionIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        // The query runs once, right away; the returned list is a snapshot that later writes do
        // not change.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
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
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final ExportFileType _tmpType;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = converters.parseFileType(_tmp_2);
                final long _tmpFileSizeBytes;
                _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                final boolean _tmpIsUnread;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _tmp_3 != 0;
                final Material _item_1;
                _item_1 = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                _result.add(_item_1);
            }
            // An empty list, not null, comes back when no id matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Material> getAll() {
        final String _sql = "SELECT * FROM material_table";
        // Takes no arguments because the query has no placeholders, yet it is still taken from the
        // pool and returned in finally like the others.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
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
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final ExportFileType _tmpType;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = converters.parseFileType(_tmp_2);
                final long _tmpFileSizeBytes;
                _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                final boolean _tmpIsUnread;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _tmp_3 != 0;
                final Material _item;
                _item = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Material getById(final String id) {
        final String _sql = "SELECT * FROM material_table WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final Material _result;
            // Only the first row is read; if several rows shared the id, the rest would be
            // ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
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
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                final ExportFileType _tmpType;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = converters.parseFileType(_tmp_2);
                final long _tmpFileSizeBytes;
                _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                final boolean _tmpIsUnread;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _tmp_3 != 0;
                _result = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
            } else {
                // A missing row gives null instead of an exception, so callers must check the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertAll(final List<Material> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<Material> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<Material> observeByName(final String id) {
        final String _sql = "SELECT * FROM material_table WHERE id = ?";
        // The query is acquired and bound once, outside the Callable, so every rerun reuses the
        // same bound id. It cannot be released in a finally here, because the flow keeps using it
        // after this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The false argument runs the Callable outside a transaction, and the String array lists
        // the tables whose writes make the flow query again.
        return CoroutinesRoom.createFlow(database, false, new String[] {"material_table"}, new Callable<Material>() {
            @Override
            public Material call() {
                final Material _result;
                // Each run opens a fresh cursor on the shared bound query and closes it in
                // finally, but leaves the query itself open for the next run.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
                    final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    // When moveToFirst returns false the run emits null, so a deleted row reaches
                    // collectors as null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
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
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final ExportFileType _tmpType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = converters.parseFileType(_tmp_2);
                        final long _tmpFileSizeBytes;
                        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                        final boolean _tmpIsUnread;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _tmp_3 != 0;
                        _result = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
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

    @Override
    public Flow<List<Material>> observeByNames(final Set<String> names) {
        StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM material_table WHERE id IN (");
        final int _inputSize = PlaceholderUtil.appendPlaceholders(names, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // For a set of three ids, _argCount is 3 and the loop binds indices 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : names) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(database, false, new String[] {"material_table"}, new Callable<List<Material>>() {
            @Override
            public List<Material> call() {
                // Reads all matching rows again on each run, so a row removed by a delete is
                // missing from the next list.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
                    final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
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
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final ExportFileType _tmpType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = converters.parseFileType(_tmp_2);
                        final long _tmpFileSizeBytes;
                        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                        final boolean _tmpIsUnread;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _tmp_3 != 0;
                        final Material _item;
                        _item = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As in observeByName, the query is released only when the Callable is finalized,
                // not after each run.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Material>> observeAll() {
        final String _sql = "SELECT * FROM material_table";
        // There are no arguments to bind, so the query is ready as acquired and is shared by every
        // run of the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"material_table"}, new Callable<List<Material>>() {
            @Override
            public List<Material> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
                    final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    // Each run builds a fresh list, so a list already emitted is not changed by
                    // later runs.
                    final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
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
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final ExportFileType _tmpType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = converters.parseFileType(_tmp_2);
                        final long _tmpFileSizeBytes;
                        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                        final boolean _tmpIsUnread;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _tmp_3 != 0;
                        final Material _item;
                        _item = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the shared query back to the pool only once the garbage collector
                // finalizes this Callable.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Material>> observeListByName(final String missionId) {
        final String _sql = "SELECT * FROM material_table WHERE missionId = ?";
        // The bound missionId stays fixed for the life of the flow; a different mission needs a
        // new call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        return CoroutinesRoom.createFlow(database, false, new String[] {"material_table"}, new Callable<List<Material>>() {
            @Override
            public List<Material> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
                    final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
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
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate = converters.fromEpochMillis(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedDate);
                        }
                        final Instant _tmpModifiedDate = converters.fromEpochMillis(_tmp_1);
                        final ExportFileType _tmpType;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfType);
                        }
                        _tmpType = converters.parseFileType(_tmp_2);
                        final long _tmpFileSizeBytes;
                        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
                        final boolean _tmpIsUnread;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _tmp_3 != 0;
                        final Material _item;
                        _item = new Material(_tmpId, _tmpMissionId, _tmpTitle, _tmpDescription, _tmpCreatedDate, _tmpModifiedDate, _tmpType, _tmpFileSizeBytes, _tmpIsUnread);
                        _result.add(_item);
                    }
                    // The list is returned even when empty, so collectors receive an empty list
                    // rather than no emission.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The bound query is returned to the pool only when the garbage collector
                // finalizes this Callable, after the flow has let go of it.
                _statement.release();
            }
        });
    }
}
