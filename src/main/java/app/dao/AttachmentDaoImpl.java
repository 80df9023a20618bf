/*
 * Every blocking method first calls database.assertNotSuspendingTransaction. Each blocking write
 * then runs inside beginTransaction, setTransactionSuccessful and endTransaction. Each blocking
 * read takes a RoomSQLiteQuery from Room's pool and releases it after closing the cursor. The Flow
 * methods bind their query up front and hand a Callable to CoroutinesRoom.createFlow, which runs
 * it again whenever attachment_table is invalidated, so that statement lives until the Callable is
 * finalized. Deletes by one id or of all rows reuse shared statements, while deletes by a set of
 * ids compile a new statement on each call.
 */
package app.dao;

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
import dao.CacheDao;
import app.entity.data.Attachment;
import app.entity.data.Attachment.Source;
import kotlinx.coroutines.flow.Flow;
import app.mission.ExportFileType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of attachment_table as Attachment objects. Every write and every
 * row-mapping loop handles the same six columns, so adding a column means changing both adapters
 * and every read below.
 */
@SuppressWarnings({"all", "deprecation"})
public final class AttachmentDaoImpl implements CacheDao {
  private final RoomDatabase database;

  // Writes each Attachment with the INSERT OR REPLACE below; insert and insertAll both use it, so
  // both share one binding routine.
  private final EntityInsertionAdapter<Attachment> __insertionAdapterOfLocationTrack;

  // One converter shared by both adapters and every read: fileExtension and formatSource turn
  // fileType and source into column strings, and parseFileType and parseSource turn them back.
  private final JsonCodec converters = new JsonCodec();

  // Runs the UPDATE below for update and updateAll, binding the entity's id twice: once as the new
  // value and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Attachment> __updateAdapterOfLocationTrack;

  // Shared delete-by-id statement; deleteById releases each acquired copy in finally so later
  // calls can take it again.
  private final DeleteByIdQuery __preparedStmtOfDeleteById;

  // Shared statement for deleteAll; it has no arguments, so nothing is bound between acquire and
  // release.
  private final DeleteAllQuery __preparedStmtOfDeleteAll;

  // Builds both adapters and both shared statements against the same database, so every method
  // below works on __db.
  public AttachmentDaoImpl(RoomDatabase __db) {
    this.database = __db;
    new AtomicBoolean(false);
    // The adapter compiles createQuery's SQL and calls bind once for each entity it writes.
    this.__insertionAdapterOfLocationTrack = new EntityInsertionAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 follow this column list, and bind() must fill them in exactly this
        // order.
        return "INSERT OR REPLACE INTO `attachment_table` (`id`,`missionId`,`title`,`fileType`,`fileSizeInBytes`,`source`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          final Attachment entity) {
        // A null field is bound as SQL NULL instead of being skipped, so later placeholder numbers
        // never shift.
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        // fileType is stored as the string converters.fileExtension returns; a null string becomes
        // NULL, and reads map the column back through parseFileType.
        final String _tmp = converters.fileExtension(entity.getFileType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Bound straight as a long with no null branch; reads take it back with getLong, also
        // without an isNull check.
        statement.bindLong(5, entity.getFileSizeInBytes());
        // source goes through formatSource here, and every read reverses it with parseSource.
        final String _tmp_1 = converters.formatSource(entity.getSource());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfLocationTrack = new EntityDeletionOrUpdateAdapter<Attachment>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: 1 to 6 set every column, id included, and 7 picks the row, so an
        // attachment can only update the row that already holds its id. OR ABORT makes a
        // constraint failure throw out of the statement, which skips setTransactionSuccessful in
        // the caller.
        return "UPDATE OR ABORT `attachment_table` SET `id` = ?,`missionId` = ?,`title` = ?,`fileType` = ?,`fileSizeInBytes` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          final Attachment entity) {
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
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        final String _tmp = converters.fileExtension(entity.getFileType());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        statement.bindLong(5, entity.getFileSizeInBytes());
        final String _tmp_1 = converters.formatSource(entity.getSource());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        // Placeholder 7 repeats the id for the WHERE clause; a null id binds NULL, and id = NULL
        // is never true in SQL, so such an update touches no row.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    // Each delete statement is created once here and shared by every later call of its method.
    this.__preparedStmtOfDeleteById = new DeleteByIdQuery(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
  }

  // database.setTransactionSuccessful() is reached only after every attachment has been written. The finally block runs
  // on success and on failure alike.
  @Override
  public void insert(final Attachment... attachments) {
    // Fails fast when called inside a suspending Room transaction, where this blocking call is not
    // allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The varargs array is written element by element through the REPLACE statement; zero
      // attachments still opens and commits an empty transaction.
      __insertionAdapterOfLocationTrack.insert(attachments);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Returns attachments whose id is in ids, in the order SQLite yields rows rather than the set's
  // order; ids with no row are simply absent from the list.
  @Override
  public List<Attachment> getByIds(Set<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM attachment_table WHERE id IN (");
    // The helper's return value becomes the argument count, and the loop below binds one value per
    // element of ids, so the two have to agree. For ids {a, b} the loop binds a at 1 and b at 2.
    final int _inputSize = PlaceholderUtil.appendPlaceholders(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the count is just the list part.
    final int _argCount = 0 + _inputSize;
    // Taken from Room's shared query pool; the finally block hands it back with release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments follow the set's iteration order; a null element binds NULL, which matches no row.
    for (String _item : ids) {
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
      // Columns are found by name once, before the loop; a missing column throws instead of
      // reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // Sized from the row count up front, so adding rows never has to grow the list.
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        Attachment _item_1;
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileType);
        }
        // A NULL column reaches parseFileType as null, and its result goes into the Attachment as
        // is.
        final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
        final long _tmpFileSizeInBytes;
        _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
        final Source _tmpSource;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        }
        _tmpSource = converters.parseSource(_tmp_1);
        // Argument order must match the Attachment constructor; the adapters bind the same six
        // fields in the same order.
        _item_1 = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, on success and on failure
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Same query as getByIds, but bound once here and rerun by the Callable on each re-query;
  // changing the set after this call does not change what the flow reads.
  @Override
  public Flow<List<Attachment>> getByIdsFlow(Set<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM attachment_table WHERE id IN (");
    final int _inputSize = PlaceholderUtil.appendPlaceholders(ids, _stringBuilder, ")");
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
    // false means each run is not wrapped in a transaction; only attachment_table is observed, so
    // writes to other tables never trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"attachment_table"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        // Only the cursor is closed per run; the statement stays bound for the next run.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            Attachment _item;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFileType);
            }
            final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
            final long _tmpFileSizeInBytes;
            _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
            final Source _tmpSource;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = converters.parseSource(_tmp_1);
            _item = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the Callable is finalized, so it lives as long as the flow
      // may still re-query.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first matching row, or null when none matches; a null attachmentId binds NULL and
  // so always yields null.
  @Override
  public Attachment getById(String attachmentId) {
    final String _sql = "SELECT * FROM attachment_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    database.assertNotSuspendingTransaction();
    RoomDatabase db = database;
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final Attachment _result;
      // Only the first row is read; if several rows shared an id, the rest would be ignored.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileType);
        }
        final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
        final long _tmpFileSizeInBytes;
        _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
        final Source _tmpSource;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        }
        _tmpSource = converters.parseSource(_tmp_1);
        _result = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the matching attachment, or null while no row has that id, and runs the lookup again
  // after each change to attachment_table.
  @Override
  public Flow<Attachment> getByIdFlow(String attachmentId) {
    final String _sql = "SELECT * FROM attachment_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attachmentId);
    }
    return CoroutinesRoom.createFlow(database, false, new String[]{"attachment_table"}, new Callable<Attachment>() {
      @Override
      public Attachment call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final Attachment _result;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFileType);
            }
            final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
            final long _tmpFileSizeInBytes;
            _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
            final Source _tmpSource;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = converters.parseSource(_tmp_1);
            _result = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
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
        _statement.release();
      }
    });
  }

  // The id is bound on the shared statement before the transaction opens; release in finally frees
  // the statement for the next call even if the delete throws.
  @Override
  public void deleteById(String attachmentId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _sqlite = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (attachmentId == null) {
      _sqlite.bindNull(_argIndex);
    } else {
      _sqlite.bindString(_argIndex, attachmentId);
    }
    database.beginTransaction();
    try {
      _sqlite.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteById.release(_sqlite);
    }
  }

  // Compiles a fresh statement on each call because its placeholder count depends on the set. For
  // ids {a, b, c} the SQL is DELETE FROM attachment_table WHERE id IN (?,?,?), with a, b and c
  // bound at 1, 2 and 3.
  @Override
  public void deleteByIds(Set<String> ids) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM attachment_table WHERE id IN (");
    // Room's StringUtil writes ids.size() comma-separated question marks, matching the binding
    // loop below.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction; only the execute runs inside it.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // The affected-row count from handle is discarded, so an attachment whose id matches no row
  // changes nothing and reports nothing.
  @Override
  public void update(Attachment attachment) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfLocationTrack.handle(attachment);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Each attachment is matched by its own id. A throw part-way through never reaches database.setTransactionSuccessful().
  @Override
  public void updateAll(List<Attachment> attachments) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each list element runs the same UPDATE in turn, all inside this one transaction.
      __updateAdapterOfLocationTrack.handleMultiple(attachments);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // List form of insert: a row with a conflicting id replaces the existing one, and a throw
  // part-way through never reaches database.setTransactionSuccessful().
  @Override
  public void insertAll(List<Attachment> attachments) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same adapter and statement as insert, so both entry points write rows identically.
      __insertionAdapterOfLocationTrack.insert(attachments);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Deletes every row of attachment_table in one transaction; the shared statement needs no
  // binding.
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _sqlite = __preparedStmtOfDeleteAll.acquire();
    database.beginTransaction();
    try {
      _sqlite.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteAll.release(_sqlite);
    }
  }

  // Emits the whole table, and emits it again after each change to attachment_table; an empty
  // table emits an empty list, not null.
  @Override
  public Flow<List<Attachment>> getAllFlow() {
    final String _sql = "SELECT * FROM attachment_table";
    // Zero arguments; this query is released only in finalize below, never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"attachment_table"}, new Callable<List<Attachment>>() {
      @Override
      public List<Attachment> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            Attachment _item;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFileType);
            }
            final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
            final long _tmpFileSizeInBytes;
            _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
            final Source _tmpSource;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpSource = converters.parseSource(_tmp_1);
            _item = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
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

  // Reads every row with no ORDER BY, so row order is whatever SQLite returns; an empty table
  // yields an empty list.
  @Override
  public List<Attachment> getAll() {
    final String _sql = "SELECT * FROM attachment_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        Attachment _item;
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFileType);
        }
        final ExportFileType _tmpFileType = converters.parseFileType(_tmp);
        final long _tmpFileSizeInBytes;
        _tmpFileSizeInBytes = _cursor.getLong(_cursorIndexOfFileSizeInBytes);
        final Source _tmpSource;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        }
        _tmpSource = converters.parseSource(_tmp_1);
        _item = new Attachment(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
