package app.dao;

import android.database.Cursor;

import app.cache.ui.JsonCodec;
import app.concurrent.CoroutinesRoom;
import app.concurrent.EntityInsertionAdapter;
import app.concurrent.RoomDatabase;
import app.concurrent.RoomSQLiteQuery;
import app.db.sqlite.SupportSQLiteStatement;
import app.db.util.CursorUtil;
import app.db.util.StringUtil;
import app.entity.data.Attachment2;
import app.entity.data.Attachment2.Source;
import app.flow.Flow;
import app.mission.ExportFileType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes rows of attachment_table as Attachment2 objects. Every write and every
 * row-mapping loop handles the same six columns, so adding a column means changing both adapters
 * and every read below.
 */
@SuppressWarnings({"all", "deprecation"})
public final class AttachmentDaoImpl implements AttachmentTableDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Attachment2> __insertionAdapterOfLocationTrack;

  private final JsonCodec converters = new JsonCodec();

  private final EntityInsertionAdapter<Attachment2> __updateAdapterOfLocationTrack;

  private final DeleteByIdQuery __preparedStmtOfDeleteById;

  private final DeleteAllQuery __preparedStmtOfDeleteAll;

  public AttachmentDaoImpl(RoomDatabase __db) {
    this.database = __db;
    new AtomicBoolean(false);
    // INSERT OR REPLACE means that inserting an attachment whose id conflicts with an existing
    // row's unique key replaces that row instead of throwing.
    this.__insertionAdapterOfLocationTrack = new EntityInsertionAdapter<Attachment2>(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `attachment_table` (`id`,`missionId`,`title`,`fileType`,`fileSizeInBytes`,`source`) VALUES (?,?,?,?,?,?)";
      }

      // Values are bound in the order of the column list above, starting at index 1. Each nullable
      // value has its own null branch; keep that pattern when adding columns.
      @Override
      public void d(SupportSQLiteStatement statement,
          final Attachment2 entity) {
        if (entity.getId() == null) {
          statement.e0(1);
        } else {
          statement.f(1, entity.getId());
        }
        if (entity.getMissionId() == null) {
          statement.e0(2);
        } else {
          statement.f(2, entity.getMissionId());
        }
        if (entity.getTitle() == null) {
          statement.e0(3);
        } else {
          statement.f(3, entity.getTitle());
        }
        // The file type is stored as the string fileExtension gives and read back through
        // parseFileType. The two must map each value to the other, or a row changes type on a
        // round trip.
        final String _tmp = converters.fileExtension(entity.getFileType());
        if (_tmp == null) {
          statement.e0(4);
        } else {
          statement.f(4, _tmp);
        }
        // fileSizeInBytes has no null branch, and the reads below fetch it without a null check
        // either.
        statement.G(5, entity.getFileSizeInBytes());
        // The same rule applies to source: formatSource and parseSource must stay inverse.
        final String _tmp_1 = converters.formatSource(entity.getSource());
        if (_tmp_1 == null) {
          statement.e0(6);
        } else {
          statement.f(6, _tmp_1);
        }
      }
    };
    // UPDATE OR ABORT finds the row by id. Index 7 binds the same id as the SET clause, so an
    // update never changes an attachment's id. A constraint conflict aborts the statement instead
    // of replacing a row.
    this.__updateAdapterOfLocationTrack = new EntityInsertionAdapter<Attachment2>(__db) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `attachment_table` SET `id` = ?,`missionId` = ?,`title` = ?,`fileType` = ?,`fileSizeInBytes` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      public void d(SupportSQLiteStatement statement,
          final Attachment2 entity) {
        if (entity.getId() == null) {
          statement.e0(1);
        } else {
          statement.f(1, entity.getId());
        }
        if (entity.getMissionId() == null) {
          statement.e0(2);
        } else {
          statement.f(2, entity.getMissionId());
        }
        if (entity.getTitle() == null) {
          statement.e0(3);
        } else {
          statement.f(3, entity.getTitle());
        }
        final String _tmp = converters.fileExtension(entity.getFileType());
        if (_tmp == null) {
          statement.e0(4);
        } else {
          statement.f(4, _tmp);
        }
        statement.G(5, entity.getFileSizeInBytes());
        final String _tmp_1 = converters.formatSource(entity.getSource());
        if (_tmp_1 == null) {
          statement.e0(6);
        } else {
          statement.f(6, _tmp_1);
        }
        // With a null id the WHERE clause becomes id = NULL, which in SQL matches no row, so
        // nothing is updated.
        if (entity.getId() == null) {
          statement.e0(7);
        } else {
          statement.f(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new DeleteByIdQuery(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
  }

  // database.q() is reached only after every attachment has been written. The finally block runs
  // on success and on failure alike.
  @Override
  public void insert(final Attachment2... attachments) {
    database.b();
    database.c();
    try {
      __insertionAdapterOfLocationTrack.h(attachments);
      database.q();
    } finally {
      database.m();
    }
  }

  // Builds one IN list sized to ids. The count from appendPlaceholders is the argument count, and
  // the loop binds exactly one value per element from index 1, so the two must agree: three ids
  // bind indices 1, 2 and 3. A null element becomes id = NULL and matches nothing. There is no
  // ORDER BY, so the result order is not tied to ids.
  @Override
  public List<Attachment2> getByIds(Set<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM attachment_table WHERE id IN (");
    final int _inputSize = PlaceholderUtil.appendPlaceholders(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.e0(_argIndex);
      } else {
        _statement.f(_argIndex, _item);
      }
      _argIndex++;
    }
    database.b();
    final Cursor _cursor = database.p(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
      // An empty result gives an empty list, never null.
      final List<Attachment2> _result = new ArrayList<Attachment2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        Attachment2 _item_1;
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
        _item_1 = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }

  // Same query as getByIds, with arguments bound once, up front. attachment_table is the only
  // table the query reads and the only one named in the array passed with it.
  @Override
  public Flow<List<Attachment2>> getByIdsFlow(Set<String> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM attachment_table WHERE id IN (");
    final int _inputSize = PlaceholderUtil.appendPlaceholders(ids, _stringBuilder, ")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.e0(_argIndex);
      } else {
        _statement.f(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.b(database, new String[]{"attachment_table"}, new Callable<List<Attachment2>>() {
      @Override
      public List<Attachment2> call() throws Exception {
        // Each run of call() opens its own cursor and closes it before returning.
        final Cursor _cursor = database.p(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
          final List<Attachment2> _result = new ArrayList<Attachment2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            Attachment2 _item;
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
            _item = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // call() never touches _statement; it is handled only here, so call() can run again with the
      // same bound arguments.
      @Override
      public final void finalize() {
        _statement.u();
      }
    });
  }

  // Returns null when no row has this id. That includes a null attachmentId, since id = NULL
  // matches nothing. If several rows match, only the first is read.
  @Override
  public Attachment2 getById(String attachmentId) {
    final String _sql = "SELECT * FROM attachment_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.f(_argIndex, attachmentId);
    }
    database.b();
    RoomDatabase db = database;
    final Cursor _cursor = db.p(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
      final Attachment2 _result;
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
        _result = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }

  // Single-row counterpart of getByIdsFlow: each run yields the first matching row, or null when
  // none matches.
  @Override
  public Flow<Attachment2> getByIdFlow(String attachmentId) {
    final String _sql = "SELECT * FROM attachment_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 1);
    int _argIndex = 1;
    if (attachmentId == null) {
      _statement.e0(_argIndex);
    } else {
      _statement.f(_argIndex, attachmentId);
    }
    return CoroutinesRoom.b(database, new String[]{"attachment_table"}, new Callable<Attachment2>() {
      @Override
      public Attachment2 call() throws Exception {
        final Cursor _cursor = database.p(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
          final Attachment2 _result;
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
            _result = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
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
        _statement.u();
      }
    });
  }

  // A null id deletes nothing, because id = NULL matches no row. Both finally steps run whether or
  // not the delete throws.
  @Override
  public void deleteById(String attachmentId) {
    database.b();
    final SupportSQLiteStatement _sqlite = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    if (attachmentId == null) {
      _sqlite.e0(_argIndex);
    } else {
      _sqlite.f(_argIndex, attachmentId);
    }
    database.c();
    try {
      _sqlite.s();
      database.q();
    } finally {
      database.m();
      __preparedStmtOfDeleteById.c(_sqlite);
    }
  }

  // The SQL text is rebuilt on every call because the IN list length depends on ids.size(). The
  // loop then binds one value per element from index 1, so the placeholder count must equal
  // ids.size(). Null elements delete nothing.
  @Override
  public void deleteByIds(Set<String> ids) {
    database.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM attachment_table WHERE id IN (");
    StringUtil.d(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.e(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.e0(_argIndex);
      } else {
        _stmt.f(_argIndex, _item);
      }
      _argIndex++;
    }
    database.c();
    try {
      _stmt.s();
      database.q();
    } finally {
      database.m();
    }
  }

  // Changes only the row whose id equals the attachment's id. If no row matches, the table is left
  // unchanged and nothing is inserted.
  @Override
  public void update(Attachment2 attachment) {
    database.b();
    database.c();
    try {
      __updateAdapterOfLocationTrack.e(attachment);
      database.q();
    } finally {
      database.m();
    }
  }

  // Each attachment is matched by its own id. A throw part-way through never reaches database.q().
  @Override
  public void updateAll(List<Attachment2> attachments) {
    database.b();
    database.c();
    try {
      __updateAdapterOfLocationTrack.f(attachments);
      database.q();
    } finally {
      database.m();
    }
  }

  // List form of insert: a row with a conflicting id replaces the existing one, and a throw
  // part-way through never reaches database.q().
  @Override
  public void insertAll(List<Attachment2> attachments) {
    database.b();
    database.c();
    try {
      __insertionAdapterOfLocationTrack.g(attachments);
      database.q();
    } finally {
      database.m();
    }
  }

  // Empties attachment_table using the shared DeleteAllQuery statement; no arguments are bound.
  @Override
  public void deleteAll() {
    database.b();
    final SupportSQLiteStatement _sqlite = __preparedStmtOfDeleteAll.a();
    database.c();
    try {
      _sqlite.s();
      database.q();
    } finally {
      database.m();
      __preparedStmtOfDeleteAll.c(_sqlite);
    }
  }

  // Every row of attachment_table, read again by call() each time it runs. The list may be empty
  // but is never null.
  @Override
  public Flow<List<Attachment2>> getAllFlow() {
    final String _sql = "SELECT * FROM attachment_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
    return CoroutinesRoom.b(database, new String[]{"attachment_table"}, new Callable<List<Attachment2>>() {
      @Override
      public List<Attachment2> call() throws Exception {
        final Cursor _cursor = database.p(_statement);
        try {
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
          final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
          final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
          final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
          final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
          final List<Attachment2> _result = new ArrayList<Attachment2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            Attachment2 _item;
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
            _item = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.u();
      }
    });
  }

  // A snapshot of every row, in no guaranteed order. An empty table yields an empty list.
  @Override
  public List<Attachment2> getAll() {
    final String _sql = "SELECT * FROM attachment_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.a(_sql, 0);
    database.b();
    final Cursor _cursor = database.p(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfMissionId = CursorUtil.a(_cursor, "missionId");
      final int _cursorIndexOfTitle = CursorUtil.a(_cursor, "title");
      final int _cursorIndexOfFileType = CursorUtil.a(_cursor, "fileType");
      final int _cursorIndexOfFileSizeInBytes = CursorUtil.a(_cursor, "fileSizeInBytes");
      final int _cursorIndexOfSource = CursorUtil.a(_cursor, "source");
      final List<Attachment2> _result = new ArrayList<Attachment2>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        Attachment2 _item;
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
        _item = new Attachment2(_tmpId,_tmpMissionId,_tmpTitle,_tmpFileType,_tmpFileSizeInBytes,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.u();
    }
  }
}
