/*
 * Stores and reads LogItem rows in log_item_table through Room. insert binds each field through an
 * insertion adapter: time via converters.toEpochMillis, logType via a four-way enum switch, and
 * subtypes as Gson JSON text. getAll reverses each conversion row by row, and deleteOlderThan
 * prunes by time with a shared statement. Each method first asserts it is not inside a suspending
 * transaction, and both writes run in their own transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.cache.ui.JsonCodec;
import app.cache.ui.StringListTypeToken;
import app.entity.data.LogItem;
import app.gson.GsonHolder;
import app.mission.DiagnosticType;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"all", "deprecation"})
public final class LogItemDaoImpl implements LogItemDao {
  private final RoomDatabase database;

  // Writes each LogItem with the INSERT OR ABORT below; insert is its only user.
  private final EntityInsertionAdapter<LogItem> __insertionAdapterOfLogItem;

  // Converts Instant times to and from the Long column values through toEpochMillis and
  // fromEpochMillis.
  private final JsonCodec converters = new JsonCodec();

  // Shared delete-by-time statement reused across deleteOlderThan calls.
  private final DeleteOlderThanQuery __preparedStmtOfDeleteOlderThan;

  public LogItemDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfLogItem = new EntityInsertionAdapter<LogItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the insert breaks a table constraint, such as a repeated key, the statement
        // fails and throws instead of replacing the row as the attachment insert does.
        return "INSERT OR ABORT INTO `log_item_table` (`id`,`time`,`logType`,`subtypes`,`description`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, final LogItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // A null time becomes NULL; otherwise the Long from toEpochMillis is stored, and
        // deleteOlderThan compares against this stored value.
        final Long _tmp = converters.toEpochMillis(entity.getTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        if (entity.getLogType() == null) {
          statement.bindNull(3);
        } else {
          // logType is stored as the text from the switch below, so SCREEN is stored as "SCREEN".
          statement.bindString(3, __DiagnosticType_enumToString(entity.getLogType()));
        }
        final List<String> _subtypes = entity.getSubtypes();
        final String _tmp_2;
        if (_subtypes != null) {
          // subtypes is stored as Gson JSON text, so a list of a and b becomes ["a","b"]; a null
          // list becomes NULL and an empty list becomes [].
          _tmp_2 = GsonHolder.gson.toJson(_subtypes);
        } else {
          _tmp_2 = null;
        }
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
      }
    };
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOlderThan = new DeleteOlderThanQuery(__db);
  }

  // Inserts one item in its own transaction; if the insert throws, setTransactionSuccessful is
  // skipped and nothing is kept.
  @Override
  public void insert(final LogItem item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final EntityInsertionAdapter<LogItem> _adapter = __insertionAdapterOfLogItem;
      _adapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // The boundary is inclusive: with thresholdTime 1000, rows with time 999 and 1000 are deleted
  // and 1001 stays. Rows with a NULL time are never deleted, since NULL <= 1000 is not true in
  // SQL.
  @Override
  public void deleteOlderThan(long thresholdTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _sqlite = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    _sqlite.bindLong(_argIndex, thresholdTime);
    database.beginTransaction();
    try {
      _sqlite.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_sqlite);
    }
  }

  // Reads every row, reversing each write conversion. An unknown logType or malformed subtypes
  // text makes the whole call throw, and the finally block still closes the cursor and releases
  // the query.
  @Override
  public List<LogItem> getAll() {
    final String _sql = "SELECT * FROM log_item_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfLogType = CursorUtil.getColumnIndexOrThrow(_cursor, "logType");
      final int _cursorIndexOfSubtypes = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypes");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final List<LogItem> _result = new ArrayList<LogItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        LogItem _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Instant _tmpTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTime);
        }
        // A NULL time reaches fromEpochMillis as null.
        _tmpTime = converters.fromEpochMillis(_tmp);
        final DiagnosticType _tmpLogType;
        final String _tmp_1;
        // No isNull check here, unlike the other columns; the null test is made on the returned
        // string instead.
        _tmp_1 = _cursor.getString(_cursorIndexOfLogType);
        if (_tmp_1 == null) {
          _tmpLogType = null;
        } else {
          _tmpLogType = __DiagnosticType_stringToEnum(_tmp_1);
        }
        final List<String> _tmpSubtypes;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSubtypes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSubtypes);
        }
        if (_tmp_2 != null) {
          // Parsed with the Type from StringListTypeToken so Gson builds a list of strings;
          // ["a","b"] comes back as a two-element list.
          _tmpSubtypes = (List<String>) GsonHolder.gson.fromJson(_tmp_2, new StringListTypeToken().getType());
        } else {
          _tmpSubtypes = null;
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item = new LogItem(_tmpId,_tmpTime,_tmpLogType,_tmpSubtypes,_tmpDescription);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each of the four DiagnosticType constants to its name, and any other value throws
  // IllegalArgumentException. A constant added to the enum therefore fails at insert until a case
  // is added here and in the reverse switch below.
  private String __DiagnosticType_enumToString(final DiagnosticType _value) {
    switch (_value) {
      case CRASH: return "CRASH";
      case NETWORK_STATE: return "NETWORK_STATE";
      case SCREEN: return "SCREEN";
      case APP_STATE: return "APP_STATE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the switch above, matched case-sensitively, so "crash" throws
  // IllegalArgumentException. A String switch throws on null, which is why getAll checks for null
  // before calling this.
  private DiagnosticType __DiagnosticType_stringToEnum(final String _value) {
    switch (_value) {
      case "CRASH": return DiagnosticType.CRASH;
      case "NETWORK_STATE": return DiagnosticType.NETWORK_STATE;
      case "SCREEN": return DiagnosticType.SCREEN;
      case "APP_STATE": return DiagnosticType.APP_STATE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
