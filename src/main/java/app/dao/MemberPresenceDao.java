/*
 * Persists MemberPresence rows in member_presence_table using Room's runtime classes directly,
 * with write, read and observe methods that share one RoomDatabase. Writes go through two entity
 * adapters, two shared delete statements, or an IN-list statement built per call, and each write
 * runs inside its own transaction. Reads bind their arguments into a RoomSQLiteQuery, walk a
 * Cursor, and rebuild each row through the same JsonCodec instance the adapters use to write
 * columns, so a value and its column form always pass through matching converter pairs. Observe
 * methods return a Flow that re-runs the same read whenever member_presence_table changes.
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

import app.cache.ui.JsonCodec;
import app.mission.model.LocationTrack;
import app.mission.model.MemberPresence;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Column handling is repeated in each reader and in both adapters, so a column added to
 * member_presence_table has to be added to the SQL text, to every bind method and to every
 * cursor-reading block, in matching order.
 */
public final class MemberPresenceDao implements TagDao {

  /**
   * Every method asserts, queries and opens transactions on this one database, and every adapter,
   * shared statement and flow is built against it.
   */
  public final RoomDatabase database;

  /**
   * Writes all eight columns with INSERT OR REPLACE, so inserting an id that already exists
   * replaces that row rather than failing.
   */
  public final EntityInsertionAdapter<MemberPresence> insertAdapter;

  /**
   * Updates rows matched by id; the handle and handleMultiple calls use it to run one UPDATE per
   * entity.
   */
  public final EntityDeletionOrUpdateAdapter<MemberPresence> updateAdapter;

  /**
   * Reuses one compiled single-id DELETE for deleteByName; callers must acquire it and release it
   * after use so it can be shared again.
   */
  public final MemberPresenceDao.DeleteByIdStatement deleteByIdStatement;

  /**
   * Reuses one compiled DELETE with no WHERE clause for deleteAll, under the same acquire and
   * release rule as the id statement.
   */
  public final MemberPresenceDao.DeleteAllStatement deleteAllStatement;

  /**
   * The single converter instance used both to turn enum, Instant and LocationTrack values into
   * column values on write and to turn column values back on read.
   */
  public final JsonCodec converters = new JsonCodec();

  /**
   * Builds both adapters and both shared statements up front, so every method can use them without
   * any lazy setup.
   */
  public MemberPresenceDao(final RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    // The adapter's bind fills the eight placeholders in the same order as the column list in
    // createQuery; moving a column in one means moving it in the other.
    this.insertAdapter = new EntityInsertionAdapter<MemberPresence>(database) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 8 follow this column order: id, memberUserName, memberType,
        // memberState, memberConnectionType, timeStamp, locationTrack, isStoredOnServer.
        return "INSERT OR REPLACE INTO `member_presence_table` (`id`,`memberUserName`,`memberType`,`memberState`,`memberConnectionType`,`timeStamp`,`locationTrack`,`isStoredOnServer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MemberPresence entity) {
        // A null Java value is written as SQL NULL rather than passed to bindString, and the same
        // null check guards each nullable column that follows.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMemberUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberUserName());
        }
        // The enum is first turned into a String by the converter, and SQL NULL is bound whenever
        // the converter's result is null, whatever the input was.
        final String _tmp = converters.validationKindName(entity.getMemberType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = converters.inputTypeName(entity.getMemberState());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.inputKindName(entity.getMemberConnectionType());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // The Instant is stored as a Long through toEpochMillis and read back through
        // fromEpochMillis, so the column holds an integer, not text.
        final Long _tmp_3 = converters.toEpochMillis(entity.getTimeStamp());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final String _tmp_4 = converters.formatCommand(entity.getLocationTrack());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        // The boolean is stored as an integer, true as 1 and false as 0; readers treat any nonzero
        // value as true.
        final int _tmp_5 = entity.isStoredOnServer() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
      }
    };
    // Binds the same eight SET values as the insert adapter plus a ninth value for the WHERE
    // clause, and OR ABORT makes a constraint violation fail the statement instead of replacing a
    // row.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MemberPresence>(database) {
      @Override
      public String createQuery() {
        // SET may rewrite id as well, but the row is found by the id in the WHERE clause; because
        // both come from the same entity they carry the same value here.
        return "UPDATE OR ABORT `member_presence_table` SET `id` = ?,`memberUserName` = ?,`memberType` = ?,`memberState` = ?,`memberConnectionType` = ?,`timeStamp` = ?,`locationTrack` = ?,`isStoredOnServer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MemberPresence entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getMemberUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMemberUserName());
        }
        final String _tmp = converters.validationKindName(entity.getMemberType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = converters.inputTypeName(entity.getMemberState());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.inputKindName(entity.getMemberConnectionType());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        final Long _tmp_3 = converters.toEpochMillis(entity.getTimeStamp());
        if (_tmp_3 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_3);
        }
        final String _tmp_4 = converters.formatCommand(entity.getLocationTrack());
        if (_tmp_4 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_4);
        }
        final int _tmp_5 = entity.isStoredOnServer() ? 1 : 0;
        statement.bindLong(8, _tmp_5);
        // Position 9 is the WHERE id value; an entity with a null id binds NULL here, and `id =
        // NULL` matches no row in SQL, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    // Both shared statements are compiled lazily by Room on first acquire and reused by later
    // calls.
    this.deleteByIdStatement = new MemberPresenceDao.DeleteByIdStatement(database);
    this.deleteAllStatement = new MemberPresenceDao.DeleteAllStatement(database);
  }

  /**
   * Inserts all given entities in one transaction, so either all of them are written or, if any
   * insert throws, none are.
   */
  @Override
  public void insert(final MemberPresence... itemList) {
    // Room throws here if the calling thread is inside a suspending transaction, where a blocking
    // call like this one is not allowed.
    database.assertNotSuspendingTransaction();
    // The transaction is opened before the insert so the several INSERT statements commit
    // together.
    database.beginTransaction();
    try {
      insertAdapter.insert(itemList);
      // Only a call that reaches this line commits; if the insert throws, the finally block ends
      // the transaction without this mark and every row from this call is rolled back.
      database.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing if it was marked successful and rolling back
      // otherwise.
      database.endTransaction();
    }
  }

  /**
   * Same single-transaction insert as the varargs form but taking a List; an empty list opens and
   * commits a transaction that writes nothing.
   */
  @Override
  public void insertAll(final List<MemberPresence> itemList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(itemList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertOne(final MemberPresence item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the UPDATE once per list element in one transaction; if any element makes the statement
   * abort, the whole batch rolls back, and elements whose id matches no row change nothing.
   */
  @Override
  public void updateAll(final List<MemberPresence> itemList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(itemList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the argument; a null argument binds NULL, which matches no
   * row, so nothing is deleted.
   */
  @Override
  public void deleteByName(final String nameToDelete) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and must be released in the finally block
    // below, or later callers cannot reuse it.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    if (nameToDelete == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, nameToDelete);
    }
    // The delete runs in its own transaction, so it rolls back if executeUpdateDelete throws.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends so the statement goes back to the shared statement for
      // the next caller, even when the delete throws.
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Builds a fresh DELETE with one placeholder per set element, because the IN-list length changes
   * from call to call and cannot use a shared statement.
   */
  @Override
  public void deleteByNames(final Set<String> namesToDelete) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _builder = new StringBuilder();
    _builder.append("DELETE FROM member_presence_table WHERE id IN (");
    // For a set of three ids the SQL becomes `DELETE FROM member_presence_table WHERE id IN
    // (?,?,?)`; an empty set gives `IN ()` with nothing bound, and a null set throws on size().
    StringUtil.appendPlaceholders(_builder, namesToDelete.size());
    _builder.append(")");
    final String _sql = _builder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are bound from position 1 in the set's iteration order; the order does not change
    // which rows match an IN list.
    for (String item : namesToDelete) {
      if (item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes every row of member_presence_table in one transaction, using the shared no-argument
   * statement.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns the row whose id equals the argument, or null when no row matches; a null argument
   * binds NULL, which matches nothing, so it also returns null.
   */
  @Override
  public MemberPresence getByName(final String name) {
    final String _sql = "SELECT * FROM member_presence_table WHERE id = ?";
    // Takes a pooled query with room for one argument; it is released in the finally block after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    database.assertNotSuspendingTransaction();
    // The query runs outside any transaction, and the cursor must be closed whether or not mapping
    // succeeds, which the finally block does.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once per query; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
      final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
      final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
      final MemberPresence _result;
      // Only the first row is read; since id is the delete and update key, at most one row is
      // expected, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpMemberUserName;
        if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
          _tmpMemberUserName = null;
        } else {
          _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMemberType);
        }
        // Each enum column is read as a String, SQL NULL becoming Java null, and the converter
        // turns that String back into the enum.
        final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMemberState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
        }
        final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
        }
        final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        // A NULL timeStamp column reaches the converter as a null Long, so the converter decides
        // what Instant, if any, comes back.
        final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
        }
        final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
        final boolean _tmpIsStoredOnServer;
        final int _tmp_5;
        // isStoredOnServer is read with getInt without a null check, and the next line maps 0 to
        // false and any other value to true, for example 1 or 2 to true.
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
        _tmpIsStoredOnServer = _tmp_5 != 0;
        _result = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
      } else {
        // An empty result is signalled by null, not by an exception, so callers must check for
        // null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of member_presence_table, mapped one by one with the same column handling as
   * getByName; an empty table gives an empty list, never null.
   */
  @Override
  public List<MemberPresence> getAll() {
    final String _sql = "SELECT * FROM member_presence_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
      final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
      final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
      // The list is sized from the cursor's row count so adding the rows does not need to grow it.
      final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // exactly once.
      while (_cursor.moveToNext()) {
        final MemberPresence _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpMemberUserName;
        if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
          _tmpMemberUserName = null;
        } else {
          _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMemberType);
        }
        final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMemberState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
        }
        final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
        }
        final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
        }
        final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
        final boolean _tmpIsStoredOnServer;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
        _tmpIsStoredOnServer = _tmp_5 != 0;
        _item = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose id is in the given set; ids with no matching row are simply absent, so
   * the list can be shorter than the set.
   */
  @Override
  public List<MemberPresence> getByNames(final Set<String> names) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM member_presence_table WHERE id IN (");
    // A null set throws here; an empty set builds `IN ()` with no arguments.
    final int _inputSize = names.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, which is the set size, for example 4
    // ids give 4 arguments bound at positions 1 to 4.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind SQL NULL, which matches no id in an IN list, so they add no rows.
    for (String _item : names) {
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
      final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
      final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
      final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
      final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
      final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemberPresence _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpMemberUserName;
        if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
          _tmpMemberUserName = null;
        } else {
          _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMemberType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMemberType);
        }
        final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMemberState)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
        }
        final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
        }
        final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
        }
        final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
        final boolean _tmpIsStoredOnServer;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
        _tmpIsStoredOnServer = _tmp_5 != 0;
        _item_1 = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow of the row with the given id, or null while no such row exists, re-read
   * whenever member_presence_table changes.
   */
  @Override
  public Flow<MemberPresence> observeByName(final String name) {
    final String _sql = "SELECT * FROM member_presence_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    // The false flag tells Room not to wrap each read in a transaction, and the table array lists
    // which table's changes make the flow re-run the query.
    return CoroutinesRoom.createFlow(database, false, new String[] {"member_presence_table"}, new Callable<MemberPresence>() {
      @Override
      public MemberPresence call() {
        // call runs once per emission, each time on the same query object that was bound once when
        // the flow was built, so the id cannot change afterwards.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
          final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
          final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
          final MemberPresence _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMemberUserName;
            if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
              _tmpMemberUserName = null;
            } else {
              _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMemberType);
            }
            final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
            }
            final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
            }
            final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
            }
            final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
            final boolean _tmpIsStoredOnServer;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
            _tmpIsStoredOnServer = _tmp_5 != 0;
            _result = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object is kept, since the next
          // change will run it again.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is finalized, because every later
      // emission still needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a Flow of the rows whose id is in the set, re-queried on each change to
   * member_presence_table; the set is read and bound once here, so later changes to the caller's
   * set are not seen.
   */
  @Override
  public Flow<List<MemberPresence>> observeByNames(final Set<String> names) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM member_presence_table WHERE id IN (");
    final int _inputSize = names.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds each id into the single query that all later emissions reuse, with null elements bound
    // as SQL NULL.
    for (String _item : names) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Each emission builds a fresh list, so a list received earlier is not changed by later
    // emissions.
    return CoroutinesRoom.createFlow(database, false, new String[] {"member_presence_table"}, new Callable<List<MemberPresence>>() {
      @Override
      public List<MemberPresence> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
          final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
          final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
          final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberPresence _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMemberUserName;
            if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
              _tmpMemberUserName = null;
            } else {
              _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMemberType);
            }
            final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
            }
            final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
            }
            final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
            }
            final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
            final boolean _tmpIsStoredOnServer;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
            _tmpIsStoredOnServer = _tmp_5 != 0;
            _item_1 = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
            _result.add(_item_1);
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
   * Returns a Flow of the whole table, emitting a new full list each time member_presence_table
   * changes; an empty table emits an empty list.
   */
  @Override
  public Flow<List<MemberPresence>> observeAll() {
    final String _sql = "SELECT * FROM member_presence_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no arguments, so nothing is bound, and the same pooled query is reused by
    // every emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {"member_presence_table"}, new Callable<List<MemberPresence>>() {
      @Override
      public List<MemberPresence> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMemberUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "memberUserName");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberType");
          final int _cursorIndexOfMemberState = CursorUtil.getColumnIndexOrThrow(_cursor, "memberState");
          final int _cursorIndexOfMemberConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "memberConnectionType");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfLocationTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTrack");
          final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
          final List<MemberPresence> _result = new ArrayList<MemberPresence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MemberPresence _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpMemberUserName;
            if (_cursor.isNull(_cursorIndexOfMemberUserName)) {
              _tmpMemberUserName = null;
            } else {
              _tmpMemberUserName = _cursor.getString(_cursorIndexOfMemberUserName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMemberType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMemberType);
            }
            final MemberPresence.MemberType _tmpMemberType = converters.parseValidationKind(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMemberState)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMemberState);
            }
            final MemberPresence.MemberState _tmpMemberState = converters.parseInputType(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMemberConnectionType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMemberConnectionType);
            }
            final MemberPresence.MemberConnectionType _tmpMemberConnectionType = converters.parseInputKind(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimeStamp);
            }
            final Instant _tmpTimeStamp = converters.fromEpochMillis(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLocationTrack)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLocationTrack);
            }
            final LocationTrack _tmpLocationTrack = converters.parseCommand(_tmp_4);
            final boolean _tmpIsStoredOnServer;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
            _tmpIsStoredOnServer = _tmp_5 != 0;
            _item = new MemberPresence(_tmpId,_tmpMemberUserName,_tmpMemberType,_tmpMemberState,_tmpMemberConnectionType,_tmpTimeStamp,_tmpLocationTrack,_tmpIsStoredOnServer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized, for the same reason as in the
      // other observe methods.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Shared statement for deleteAll; it has no placeholders, so callers bind nothing before
   * executing it.
   */
  public static final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(RoomDatabase database) {
      super(database);
    }

    @Override
    public String createQuery() {
      // With no WHERE clause this removes every row in the table.
      final String query = "DELETE FROM member_presence_table";
      return query;
    }
  }

  /**
   * Shared statement for deleteByName; callers bind the id at position 1 before executing it.
   */
  public static final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
      super(database);
    }

    @Override
    public String createQuery() {
      // The single placeholder holds the id; binding NULL to it matches no row, because `id =
      // NULL` is never true in SQL.
      final String query = "DELETE FROM member_presence_table WHERE id = ?";
      return query;
    }
  }
}
