/*
 * Maps OfflineMapArea objects to rows of offline_map_area_table and back, with blocking reads and
 * writes plus Flow-based observers that query again whenever the table changes. Every write checks
 * that it is not running inside a suspending transaction. It then opens a Room transaction, runs
 * one adapter or statement, marks success and ends the transaction, so a failure rolls back the
 * whole call. Reads bind their arguments into a RoomSQLiteQuery, look up the nine column indexes
 * once per cursor and rebuild each row field by field, turning the two date columns into Instant
 * values through the shared JsonCodec. Blocking reads release their query as soon as the cursor
 * closes, while observers keep theirs for every re-run and release it only when their Callable is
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
import app.mission.model.OfflineMapArea;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Both adapters are held as raw types, so their bind methods receive Object and cast it, and calls
 * such as insert(list) are unchecked; the suppression covers those uses.
 */
@SuppressWarnings("unchecked")
public final class OfflineMapAreaDaoImpl implements ItemDao2 {
  /**
   * Database behind every statement, query, transaction and Flow in this class, set once by the
   * constructor.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and shared by insert and insertAll, which each call it inside
   * their own transaction.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Built once in the constructor; update passes it one entity and updateAll a whole list.
   */
  public final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Holder for a reusable delete statement: deleteById takes it with acquire and hands it back
   * with release in a finally block.
   */
  public final OfflineMapAreaDeleteByIdStatement deleteByIdStatement;

  /**
   * Holder used the same acquire and release way by deleteByKey, with one bound argument.
   */
  public final OfflineMapAreaDeleteByMissionIdStatement deleteByMissionIdStatement;

  /**
   * Holder used by deleteAll, which binds no arguments before running it.
   */
  public final OfflineMapAreaDeleteAllStatement deleteAllStatement;

  /**
   * One codec instance shared by both adapters and every reader, so dates are written and read
   * back through the same pair of conversions.
   */
  public final JsonCodec __converts = new JsonCodec();

  /**
   * Builds every adapter and statement holder up front against the given database; no SQL runs
   * during construction.
   */
  public OfflineMapAreaDaoImpl(RoomDatabase __db) {
    this.database = __db;
    new AtomicBoolean(false);
    this.insertAdapter = new EntityInsertionAdapter(__db) {
      @Override
      public final String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is removed and the new
        // one written in its place, so inserting an area that already exists overwrites it instead
        // of throwing.
        return "INSERT OR REPLACE INTO `offline_map_area_table` (`id`,`missionId`,`mapId`,`title`,`summary`,`description`,`createdDate`,`modifiedDate`,`fileSizeBytes`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, Object item) {
        // A ClassCastException is thrown here if anything other than an OfflineMapArea reaches
        // this adapter.
        final OfflineMapArea entity = (OfflineMapArea) item;
        // Placeholder numbers follow the column list in createQuery, from id at 1 to fileSizeBytes
        // at 9; changing one side without the other stores values in the wrong columns. Each
        // nullable text field is written as SQL NULL when it is null.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.missionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.missionId);
        }
        if (entity.mapId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.mapId);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.summary == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.summary);
        }
        if (entity.description == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.description);
        }
        // The codec turns the Instant into a Long; when it returns null, the column gets SQL NULL
        // instead of a number.
        final Long _tmp = __converts.toEpochMillis(entity.createdDate);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converts.toEpochMillis(entity.modifiedDate);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        // fileSizeBytes is a primitive long, so it is always bound and needs no null branch.
        statement.bindLong(9, entity.fileSizeBytes);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public final String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an exception, which skips
        // setTransactionSuccessful in the caller so the transaction rolls back. The WHERE clause
        // matches on both id and missionId taken from the entity itself.
        return "UPDATE OR ABORT `offline_map_area_table` SET `id` = ?,`missionId` = ?,`mapId` = ?,`title` = ?,`summary` = ?,`description` = ?,`createdDate` = ?,`modifiedDate` = ?,`fileSizeBytes` = ? WHERE `id` = ? AND `missionId` = ?";
      }

      @Override
      public final void bind(SupportSQLiteStatement statement, Object item) {
        final OfflineMapArea entity = (OfflineMapArea) item;
        // Placeholders 1 to 9 take the new column values in the same order as the insert binding.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.missionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.missionId);
        }
        if (entity.mapId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.mapId);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.summary == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.summary);
        }
        if (entity.description == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.description);
        }
        // Dates go through the same codec as on insert, so a stored value reads back the same way
        // whichever adapter wrote it.
        final Long _tmp = __converts.toEpochMillis(entity.createdDate);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converts.toEpochMillis(entity.modifiedDate);
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        statement.bindLong(9, entity.fileSizeBytes);
        // Placeholders 10 and 11 feed the WHERE clause from the same fields as 1 and 2. Changing
        // id or missionId on an object and calling update therefore does not rename its stored
        // row: the clause looks for the new values, and if no row holds them nothing changes.
        if (entity.id == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.id);
        }
        if (entity.missionId == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.missionId);
        }
      }
    };
    // The delete holders are built here as well, so the delete methods later only acquire, bind
    // and release.
    this.deleteByIdStatement = new OfflineMapAreaDeleteByIdStatement(__db);
    new AtomicBoolean(false);
    this.deleteByMissionIdStatement = new OfflineMapAreaDeleteByMissionIdStatement(__db);
    this.deleteAllStatement = new OfflineMapAreaDeleteAllStatement(__db);
  }

  @Override
  public final void insert(final OfflineMapArea... offlineAreas) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // All the varargs areas are written in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the ones already written.
    // With no arguments the transaction commits having written nothing.
    database.beginTransaction();
    try {
      insertAdapter.insert(offlineAreas);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed; it commits only when
      // success was marked before it.
      database.endTransaction();
    }
  }

  @Override
  public final void update(final OfflineMapArea offlineArea) {
    database.assertNotSuspendingTransaction();
    // A single UPDATE still runs in a transaction, so an aborted statement leaves the table
    // untouched.
    database.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; an entity that matches no row changes nothing
      // and raises no error.
      updateAdapter.handle(offlineArea);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void deleteById(final String offlineAreaId) {
    database.assertNotSuspendingTransaction();
    // The statement is taken before binding and given back after endTransaction in the finally
    // block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // A null id is bound as SQL NULL instead of being rejected.
    if (offlineAreaId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, offlineAreaId);
    }
    // Binding happens before the transaction opens; only the execution runs inside it.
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
  public final void deleteByIds(final Set<String> offlineAreaIds) {
    database.assertNotSuspendingTransaction();
    // The SQL is built on each call because the placeholder count depends on the set size: for
    // three ids it reads DELETE FROM offline_map_area_table WHERE id IN (?,?,?).
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM offline_map_area_table WHERE id IN (");
    // An empty set appends no placeholders and the loop binds nothing; a null set throws
    // NullPointerException at size() before any SQL is built.
    final int _inputSize = offlineAreaIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call instead of taken from a holder, because its text
    // changes with the set size.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Arguments are numbered from 1 in the set's iteration order; the count matches the
    // placeholders because both come from the same set.
    int _argIndex = 1;
    for (String _item : offlineAreaIds) {
      // A null element is bound as SQL NULL in its slot, so the numbering stays in step with the
      // placeholders.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // As in the other deletes, only the execution runs inside the transaction.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void deleteByKey(final String missionId) {
    database.assertNotSuspendingTransaction();
    // Same acquire, bind, run and release steps as deleteById, with the missionId parameter as the
    // only argument.
    final SupportSQLiteStatement _stmt = deleteByMissionIdStatement.acquire();
    if (missionId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, missionId);
    }
    // The statement stays acquired across the transaction and is released only after
    // endTransaction in the finally block.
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
  public final void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Nothing is bound; the held statement runs as it is inside a transaction and goes back to its
    // holder in the finally block.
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
   * Returns the result of CoroutinesRoom.createFlow over a query for one area by id. The id is bound once here, so
   * every run of call() queries the same id.
   */
  @Override
  public final Flow<OfflineMapArea> observeById(final String offlineAreaId) {
    // Same SQL as getById, but the query object is acquired once with one argument slot and kept
    // for the life of the Flow.
    final String _sql = "SELECT * FROM offline_map_area_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (offlineAreaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offlineAreaId);
    }
    // createFlow runs call() again whenever Room sees offline_map_area_table change; the false
    // argument means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[]{"offline_map_area_table"}, new Callable<OfflineMapArea>() {
      @Override
      public OfflineMapArea call() throws Exception {
        // Each run opens its own cursor and closes it in finally, but leaves _statement bound and
        // unreleased so the next run can reuse it.
        final Cursor _cursor = database.query(_statement);
        try {
          // Columns are found by name, so their order in the result does not matter; a missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
          final OfflineMapArea _result;
          // Only the first row is read. With no matching row the Flow emits null rather than
          // throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // Each text column is read only when it is not NULL, so a NULL cell stays a Java null.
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
            final String _tmpMapId;
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _tmpMapId = null;
            } else {
              _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Dates are read as nullable Long; a NULL column passes null to the codec.
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Instant _tmpCreatedDatejava_time_Instant;
            _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
            final Long _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            final Instant _tmpModifiedDatejava_time_Instant;
            _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
            // fileSizeBytes is read straight into a primitive long, with no NULL check.
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
            // Arguments are positional and six of them are Strings, so their order must match the
            // OfflineMapArea constructor; a swap would still compile and silently mix fields.
            _result = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        // The query is released only when the garbage collector finalizes this Callable, because
        // every re-run of call() needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public final Flow<List<OfflineMapArea>> observeAll() {
    final String _sql = "SELECT * FROM offline_map_area_table";
    // There is no WHERE clause, so the query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow emits the whole table again after any change to it, including changes to rows the
    // caller may not care about.
    return CoroutinesRoom.createFlow(database, false, new String[]{"offline_map_area_table"}, new Callable<List<OfflineMapArea>>() {
      @Override
      public List<OfflineMapArea> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
          // The list is sized to the cursor's row count; an empty table yields an empty list,
          // never null.
          final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // after the last.
          while (_cursor.moveToNext()) {
            final OfflineMapArea _item;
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
            final String _tmpMapId;
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _tmpMapId = null;
            } else {
              _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Instant _tmpCreatedDatejava_time_Instant;
            // Created and modified dates are converted separately, so one can be null while the
            // other holds a value.
            _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
            final Long _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            final Instant _tmpModifiedDatejava_time_Instant;
            _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
            _item = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public final OfflineMapArea getById(final String offlineAreaId) {
    // One-shot, blocking counterpart of observeById: the query runs once on the calling thread and
    // returns null when no row has this id.
    final String _sql = "SELECT * FROM offline_map_area_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (offlineAreaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offlineAreaId);
    }
    // The transaction check runs after binding but before the query touches the database.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
      final OfflineMapArea _result;
      // Only the first row is used; any further rows with the same id are ignored.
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
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Instant _tmpCreatedDatejava_time_Instant;
        _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
        final Long _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        final Instant _tmpModifiedDatejava_time_Instant;
        _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
        final long _tmpFileSizeBytes;
        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
        _result = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both in finally so that a failed
      // mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List<OfflineMapArea> getByIds(final Set<String> offlineAreaIds) {
    final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM offline_map_area_table WHERE id IN (");
    // appends one placeholder per id followed by the suffix and returns the id count
    final int _inputSize = QueryPlaceholders.append(offlineAreaIds, _stringBuilder, ")");
    // The builder now holds the full IN list; its placeholder count is the value stored in
    // _inputSize.
    final String _sql = _stringBuilder.toString();
    // The slot count equals the placeholders just appended, so the loop below fills every slot:
    // for a set of two ids the query has two slots, bound at 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Set iteration order decides which id lands in which slot; IN ignores order, so any order
    // gives the same rows.
    for (String _item : offlineAreaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Building and binding happen before this check, so only the query itself is guarded.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
      // The query has no ORDER BY, so row order is not tied to the set's order, and ids with no
      // row are simply absent from the list.
      final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineMapArea _item_1;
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
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Instant _tmpCreatedDatejava_time_Instant;
        _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
        final Long _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        final Instant _tmpModifiedDatejava_time_Instant;
        _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
        final long _tmpFileSizeBytes;
        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
        _item_1 = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released only after the cursor closes, both inside finally.
      _statement.release();
    }
  }

  @Override
  public final Flow<List<OfflineMapArea>> observeByIds(final Set<String> offlineAreaIds) {
    final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM offline_map_area_table WHERE id IN (");
    // appends one placeholder per id followed by the suffix and returns the id count
    final int _inputSize = QueryPlaceholders.append(offlineAreaIds, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    // Built the same way as in getByIds, but the bound query is kept by the Flow. The ids are
    // bound now, so changing the caller's set afterwards does not change what the Flow queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : offlineAreaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The Flow re-runs on any change to the table, not only on changes to the listed ids.
    return CoroutinesRoom.createFlow(database, false, new String[]{"offline_map_area_table"}, new Callable<List<OfflineMapArea>>() {
      @Override
      public List<OfflineMapArea> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
          // Every emission is a new list built from a fresh cursor.
          final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineMapArea _item_1;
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
            final String _tmpMapId;
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _tmpMapId = null;
            } else {
              _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Instant _tmpCreatedDatejava_time_Instant;
            _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
            final Long _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            final Instant _tmpModifiedDatejava_time_Instant;
            _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
            _item_1 = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public final Flow<List<OfflineMapArea>> observeByKey(final String missionId) {
    // Filters on missionId instead of id, so several rows can match and the Flow emits a list.
    final String _sql = "SELECT * FROM offline_map_area_table WHERE missionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null missionId is bound as SQL NULL rather than being rejected.
    if (missionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, missionId);
    }
    // The key is fixed at this call, so every re-run reads rows for the same missionId.
    return CoroutinesRoom.createFlow(database, false, new String[]{"offline_map_area_table"}, new Callable<List<OfflineMapArea>>() {
      @Override
      public List<OfflineMapArea> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
          // When no row has this missionId, the Flow emits an empty list, not null.
          final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OfflineMapArea _item;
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
            final String _tmpMapId;
            if (_cursor.isNull(_cursorIndexOfMapId)) {
              _tmpMapId = null;
            } else {
              _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
            }
            final Instant _tmpCreatedDatejava_time_Instant;
            _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
            final Long _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            final Instant _tmpModifiedDatejava_time_Instant;
            _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
            _item = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public final List<OfflineMapArea> findByKey(final String missionId) {
    // One-shot, blocking version of observeByKey; it uses the same SQL and row mapping but runs
    // once on the calling thread.
    final String _sql = "SELECT * FROM offline_map_area_table WHERE missionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (missionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, missionId);
    }
    // The check runs after binding, just before the query.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
      // A missionId with no rows yields an empty list.
      final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineMapArea _item_1;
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
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Instant _tmpCreatedDatejava_time_Instant;
        _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
        final Long _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        final Instant _tmpModifiedDatejava_time_Instant;
        _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
        final long _tmpFileSizeBytes;
        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
        _item_1 = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, in finally, so an exception while mapping still frees
      // it.
      _statement.release();
    }
  }

  @Override
  public final List<OfflineMapArea> getAll() {
    // Blocking read of every row; the query has no arguments and is released in finally after the
    // cursor closes.
    final String _sql = "SELECT * FROM offline_map_area_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfMapId = CursorUtil.getColumnIndexOrThrow(_cursor, "mapId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfFileSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeBytes");
      // The result holds one object per row, in the order the cursor returns them.
      final List<OfflineMapArea> _result = new ArrayList<OfflineMapArea>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineMapArea _item;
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
        final String _tmpMapId;
        if (_cursor.isNull(_cursorIndexOfMapId)) {
          _tmpMapId = null;
        } else {
          _tmpMapId = _cursor.getString(_cursorIndexOfMapId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
        }
        final Instant _tmpCreatedDatejava_time_Instant;
        _tmpCreatedDatejava_time_Instant = __converts.fromEpochMillis(_tmpCreatedDate);
        final Long _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
        }
        final Instant _tmpModifiedDatejava_time_Instant;
        _tmpModifiedDatejava_time_Instant = __converts.fromEpochMillis(_tmpModifiedDate);
        final long _tmpFileSizeBytes;
        _tmpFileSizeBytes = _cursor.getLong(_cursorIndexOfFileSizeBytes);
        _item = new OfflineMapArea(_tmpId,_tmpMissionId,_tmpMapId,_tmpTitle,_tmpSummary,_tmpDescription,_tmpCreatedDatejava_time_Instant,_tmpModifiedDatejava_time_Instant,_tmpFileSizeBytes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void insertAll(final List<OfflineMapArea> offlineAreas) {
    database.assertNotSuspendingTransaction();
    // Same transaction pattern as insert but for a List: if one element fails, none of the list is
    // kept.
    database.beginTransaction();
    try {
      // Every element goes through the same INSERT OR REPLACE binding, so two elements that clash
      // on a uniqueness constraint leave only the later one stored.
      insertAdapter.insert(offlineAreas);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final void updateAll(final List<OfflineMapArea> offlineAreas) {
    database.assertNotSuspendingTransaction();
    // All updates share one transaction, so the list is applied as a single unit.
    database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element in list order. Elements that match no row
      // are skipped without error, while an abort on any element rolls back the whole list.
      updateAdapter.handleMultiple(offlineAreas);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
