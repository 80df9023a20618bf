/*
 * Reads and writes Task rows in task_table of a Room database, turning each Task into twenty bound
 * SQL values and each cursor row back into a Task. The constructor builds one insert adapter, one
 * update adapter and three shared delete statements over the same database. Every write method
 * wraps its statement in a begin, mark-successful, end transaction, so a throw rolls the change
 * back. Column values that are not plain strings or booleans pass through the codec held in
 * converters, on the way in and on the way out. Blocking reads run at once and release their
 * pooled query; the observe methods instead return Flows that re-run their query whenever
 * task_table changes.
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
import app.mission.model.Task;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All fields are final and set once in the constructor. Per-call state lives only in the
 * statements, queries and cursors each method acquires and gives back, and in the queries the
 * observe methods hand to their Flows.
 */
public final class TaskDao implements TaskDao2 {
    /**
     * The one database behind every query, compiled statement, transaction and Flow here. The
     * adapters and delete statements are built on the same instance, so their writes run inside
     * the transactions the methods below begin on it.
     */
    public final RoomDatabase database;
    /**
     * Writes Tasks with INSERT OR REPLACE; insert and insertAll call it only inside a transaction
     * they open themselves.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Rewrites existing rows matched by id; update and updateAll call it, each inside its own
     * transaction.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Shared delete-by-id statement, acquired and released by deleteById on each call.
     */
    public final DeleteByIdStatement deleteByIdStatement;
    /**
     * Shared delete-by-missionId statement, acquired and released by deleteByMissionId on each
     * call.
     */
    public final DeleteByMissionStatement deleteByMissionStatement;
    /**
     * Shared delete of the whole table, acquired and released by deleteAll on each call.
     */
    public final DeleteAllStatement deleteAllStatement;
    /**
     * One codec per DAO, used by both binders and by every reader. The field initializer runs
     * before the constructor body, so the codec exists before any adapter can bind. Each format
     * method used when binding must stay the inverse of the parse method used when reading, or a
     * saved Task comes back changed.
     */
    public final JsonCodec converters = new JsonCodec();

    /**
     * Builds the two adapters and three delete statements over the given database. Nothing is
     * queried here; Room compiles each shared statement only when it is first acquired.
     */
    public TaskDao(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        insertAdapter = new EntityInsertionAdapter(database){
            @Override
            public final String createQuery() {
                // Lists twenty columns in the exact order bind() fills indexes 1 to 20. Adding,
                // dropping or reordering a column means changing this list, the placeholder count
                // and the binder together. OR REPLACE makes SQLite delete a row that clashes on a
                // uniqueness constraint and insert the new one, instead of failing.
                return "INSERT OR REPLACE INTO `task_table` (`id`,`missionId`,`assigneeUserName`,`reportFormId`,`reportId`,`description`,`notes`,`status`,`priority`,`title`,`dueDate`,`staleTime`,`creatorUsername`,`createdDate`,`lastEditedUserName`,`lastEditedDate`,`location`,`attachments`,`isUnread`,`isStoredOnServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per Task being inserted, on a statement already compiled from
            // createQuery. Every index from 1 to 20 is bound on every call, in the null branch or
            // the value branch, so no value from the previous Task can carry over to the next.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Room hands the entity over as Object; anything that is not a Task fails here
                // with ClassCastException before any index is bound.
                Task task=(Task) entity;
                final String taskId = task.getTaskId();
                // A null getter result binds SQL NULL rather than a string. Every nullable column
                // below uses this same null-or-value branch, so bindString is never handed a null.
                if (taskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, taskId);
                }
                final String missionId = task.getMissionId();
                if (missionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, missionId);
                }
                final String assigneeUserName = task.getAssigneeUserName();
                if (assigneeUserName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, assigneeUserName);
                }
                final String reportFormId = task.getReportFormId();
                if (reportFormId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, reportFormId);
                }
                final String reportId = task.getReportId();
                if (reportId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reportId);
                }
                final String description = task.getDescription();
                if (description == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, description);
                }
                final String notes = task.getNotes();
                if (notes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, notes);
                }
                // Status is stored as whatever string statusName returns, and a null from the
                // codec stores NULL. The readers turn the column back with parseJobStatus, so the
                // two methods must agree on every status value.
                final String status = TaskDao.this.converters.statusName(task.getStatus());
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                // Priority is stored as the text priorityName returns and read back later with
                // parsePriority. A change to one of these methods alone would break rows already
                // stored.
                final String priority = TaskDao.this.converters.priorityName(task.getPriority());
                if (priority == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, priority);
                }
                final String title = task.getTitle();
                if (title == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, title);
                }
                // Each Instant column becomes a Long through toEpochMillis and is bound with
                // bindLong, so SQL compares and sorts these columns as integers. A null Long, for
                // a missing date, binds NULL.
                final Long dueDate = TaskDao.this.converters.toEpochMillis(task.getDueDate());
                if (dueDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, dueDate.longValue());
                }
                final Long staleTime = TaskDao.this.converters.toEpochMillis(task.getStaleTime());
                if (staleTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, staleTime.longValue());
                }
                final String creatorUsername = task.getCreatorUsername();
                if (creatorUsername == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, creatorUsername);
                }
                final Long createdDate = TaskDao.this.converters.toEpochMillis(task.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, createdDate.longValue());
                }
                final String lastEditedUserName = task.getLastEditedUserName();
                if (lastEditedUserName == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, lastEditedUserName);
                }
                final Long lastEditedDate = TaskDao.this.converters.toEpochMillis(task.getLastEditedDate());
                if (lastEditedDate == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, lastEditedDate.longValue());
                }
                // formatEntry flattens the location to one string. Its parts are not separate
                // columns, so a SQL query cannot filter on them.
                final String location = TaskDao.this.converters.formatEntry(task.getLocation());
                if (location == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, location);
                }
                // The whole attachment set is stored as the single string from formatStringSet.
                // Adding one attachment therefore means writing the full value again through
                // update.
                final String attachments = TaskDao.this.converters.formatStringSet(task.getAttachments());
                if (attachments == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, attachments);
                }
                // Booleans bind as 1 or 0 and never as NULL. The readers rely on this when they
                // take the int straight from the cursor without an isNull check.
                final int unread = task.isUnread() ? 1 : 0;
                statement.bindLong(19, (long) unread);
                final int storedOnServer = task.isStoredOnServer() ? 1 : 0;
                statement.bindLong(20, (long) storedOnServer);
            }
        };
        // Its handle methods bind each Task with the binder below and run the UPDATE once per
        // Task. They run only inside the transactions opened by update and updateAll.
        updateAdapter = new EntityDeletionOrUpdateAdapter(database){
            @Override
            public final String createQuery() {
                // Twenty-one placeholders: the first twenty set the same columns in the same order
                // as the insert, and the last one is the WHERE key. OR ABORT makes SQLite undo
                // this statement and raise an error on a constraint violation; the caller's
                // transaction then rolls back as a whole.
                return "UPDATE OR ABORT `task_table` SET `id` = ?,`missionId` = ?,`assigneeUserName` = ?,`reportFormId` = ?,`reportId` = ?,`description` = ?,`notes` = ?,`status` = ?,`priority` = ?,`title` = ?,`dueDate` = ?,`staleTime` = ?,`creatorUsername` = ?,`createdDate` = ?,`lastEditedUserName` = ?,`lastEditedDate` = ?,`location` = ?,`attachments` = ?,`isUnread` = ?,`isStoredOnServer` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Same Object-to-Task cast as the insert binder, so a wrong type throws before any
                // index is bound.
                Task task=(Task) entity;
                // Indexes 1 to 20 mirror the insert binder exactly, so both write paths store
                // identical text for the same Task. If one binder's conversion changes and the
                // other does not, a row would read back differently depending on which path wrote
                // it.
                final String taskId = task.getTaskId();
                if (taskId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, taskId);
                }
                final String missionId = task.getMissionId();
                if (missionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, missionId);
                }
                final String assigneeUserName = task.getAssigneeUserName();
                if (assigneeUserName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, assigneeUserName);
                }
                final String reportFormId = task.getReportFormId();
                if (reportFormId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, reportFormId);
                }
                final String reportId = task.getReportId();
                if (reportId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, reportId);
                }
                final String description = task.getDescription();
                if (description == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, description);
                }
                final String notes = task.getNotes();
                if (notes == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, notes);
                }
                // statusName here and in the insert binder must give the same text, or
                // parseJobStatus would meet two spellings of one status.
                final String status = TaskDao.this.converters.statusName(task.getStatus());
                if (status == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, status);
                }
                final String priority = TaskDao.this.converters.priorityName(task.getPriority());
                if (priority == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, priority);
                }
                final String title = task.getTitle();
                if (title == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, title);
                }
                // Dates bind as integers here too. A Task with a null due date clears any due date
                // already stored in the row instead of leaving it alone.
                final Long dueDate = TaskDao.this.converters.toEpochMillis(task.getDueDate());
                if (dueDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, dueDate.longValue());
                }
                final Long staleTime = TaskDao.this.converters.toEpochMillis(task.getStaleTime());
                if (staleTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, staleTime.longValue());
                }
                final String creatorUsername = task.getCreatorUsername();
                if (creatorUsername == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, creatorUsername);
                }
                final Long createdDate = TaskDao.this.converters.toEpochMillis(task.getCreatedDate());
                if (createdDate == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, createdDate.longValue());
                }
                final String lastEditedUserName = task.getLastEditedUserName();
                if (lastEditedUserName == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, lastEditedUserName);
                }
                final Long lastEditedDate = TaskDao.this.converters.toEpochMillis(task.getLastEditedDate());
                if (lastEditedDate == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, lastEditedDate.longValue());
                }
                // The location is serialized again in full on every update, even when it has not
                // changed.
                final String location = TaskDao.this.converters.formatEntry(task.getLocation());
                if (location == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, location);
                }
                final String attachments = TaskDao.this.converters.formatStringSet(task.getAttachments());
                if (attachments == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, attachments);
                }
                // The flags again bind as 1 or 0, overwriting the stored values on each update.
                final int unread = task.isUnread() ? 1 : 0;
                statement.bindLong(19, (long) unread);
                final int storedOnServer = task.isStoredOnServer() ? 1 : 0;
                statement.bindLong(20, (long) storedOnServer);
                // binds the WHERE `id` = ? argument
                final String whereId = task.getTaskId();
                // Index 21 takes the same getTaskId() value as index 1, so SET id = ? never moves
                // a row to a new key. Example: a Task with id "t1" binds "t1" at 1 and at 21,
                // giving SET id = 't1' ... WHERE id = 't1'. A null id binds NULL, and id = NULL is
                // never true in SQL, so such a Task updates no row.
                if (whereId == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, whereId);
                }
            }
        };
        // The three shared delete statements are made once per DAO. Each delete method acquires
        // one, binds it, runs it inside a transaction and releases it.
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteByMissionStatement = new DeleteByMissionStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    /**
     * Reads every row at once on the calling thread and maps each to a Task; an empty table gives
     * an empty list, never null. The query has no ORDER BY, so the row order is whatever SQLite
     * returns and callers must not rely on it.
     */
    @Override
    public final List<Task> getAll() {
        final String _sql = "SELECT * FROM task_table";
        // Borrows a pooled query object declared with zero arguments. It must be released exactly
        // once and not used after that, which the finally block takes care of.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // database.assertNotSuspendingTransaction() is called before the cursor is opened, as in every method of this class
        // that opens a cursor.
        database.assertNotSuspendingTransaction();
        // Runs the SELECT synchronously; this method owns the cursor until the finally block
        // closes it.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column indexes are looked up by name once, before the loop, so each row is read by
            // position. If a column is missing from the result, the lookup throws here before any
            // Task is built.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
            int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
            int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
            int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
            int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
            // Presized to the row count so the list does not have to grow while rows are added.
            final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // body never runs for an empty result.
            while (_cursor.moveToNext()) {
                final String _tmpId;
                // A stored NULL id becomes a null id on the Task, not an empty string.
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
                final String _tmpAssigneeUserName;
                if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                    _tmpAssigneeUserName = null;
                } else {
                    _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                }
                final String _tmpReportFormId;
                if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                    _tmpReportFormId = null;
                } else {
                    _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                }
                final String _tmpReportId;
                if (_cursor.isNull(_cursorIndexOfReportId)) {
                    _tmpReportId = null;
                } else {
                    _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // Status is read as raw text, or as null for SQL NULL, and only then converted, so
                // the codec alone decides what a missing or unknown value becomes.
                final Task.Status _tmpStatus;
                final String _statusValue;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _statusValue = null;
                } else {
                    _statusValue = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = converters.parseJobStatus(_statusValue);
                final Task.Priority _tmpPriority;
                final String _priorityValue;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _priorityValue = null;
                } else {
                    _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                }
                _tmpPriority = converters.parsePriority(_priorityValue);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // Checking isNull first keeps a missing date apart from a stored 0.
                // fromEpochMillis receives null when no date was stored and 0L only for a real
                // stored zero.
                final Long _dueDateMillis;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _dueDateMillis = null;
                } else {
                    _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final Instant _tmpDueDate;
                _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                final Long _staleTimeMillis;
                if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                    _staleTimeMillis = null;
                } else {
                    _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                }
                final Instant _tmpStaleTime;
                _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                final String _tmpCreatorUsername;
                if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                    _tmpCreatorUsername = null;
                } else {
                    _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                }
                final Long _createdDateMillis;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _createdDateMillis = null;
                } else {
                    _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                final String _tmpLastEditedUserName;
                if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                    _tmpLastEditedUserName = null;
                } else {
                    _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                }
                final Long _lastEditedDateMillis;
                if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                    _lastEditedDateMillis = null;
                } else {
                    _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                }
                final Instant _tmpLastEditedDate;
                _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                // The stored location string, or null, goes to parseEntry, the reading counterpart
                // of formatEntry, which yields the Location2.
                final Location2 _tmpLocation;
                final String _locationValue;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _locationValue = null;
                } else {
                    _locationValue = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmpLocation = converters.parseEntry(_locationValue);
                final Set<String> _tmpAttachments;
                final String _attachmentsValue;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _attachmentsValue = null;
                } else {
                    _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                }
                // parseStringSet rebuilds the attachment set from the single string that
                // formatStringSet wrote.
                _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                final boolean _tmpIsUnread;
                final int _isUnreadValue;
                // Any nonzero int counts as true: 1 gives true, 0 gives false, and a value such as
                // 2 written by other code would also read as true.
                _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _isUnreadValue != 0;
                final boolean _tmpIsStoredOnServer;
                final int _isStoredOnServerValue;
                _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                // The Task constructor takes its arguments by position, in the same twenty-column
                // order. Many are Strings, so reordering that constructor would swap fields
                // without a compile error.
                final Task _item = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                _result.add(_item);
            }
            // Returned only after every row has been converted. If any converter throws, no
            // partial list escapes and the finally block still runs.
            return _result;
        } finally {
            // The cursor closes before the query is released, on success and on any exception
            // alike.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one task by id on the calling thread and returns it, or null when no row matches. A
     * null taskId binds NULL, and because id = NULL is never true in SQL, that call always returns
     * null.
     */
    @Override
    public final Task getById(final String taskId) {
        final String _sql = "SELECT * FROM task_table WHERE id = ?";
        // Declares one argument, matching the single placeholder bound just below at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        // Throws when called from inside a suspending Room transaction, where this blocking read
        // must not run; it comes after binding but before the cursor opens.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            // The index lookups run before moveToFirst, so a missing column throws even when no
            // row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
            final int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
            final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
            final int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
            final int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
            final Task _result;
            // Only the first row is mapped, even if more than one row has this id. When
            // moveToFirst returns false there is no match and the result is null.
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
                final String _tmpAssigneeUserName;
                if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                    _tmpAssigneeUserName = null;
                } else {
                    _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                }
                final String _tmpReportFormId;
                if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                    _tmpReportFormId = null;
                } else {
                    _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                }
                final String _tmpReportId;
                if (_cursor.isNull(_cursorIndexOfReportId)) {
                    _tmpReportId = null;
                } else {
                    _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // Status text goes through the same parseJobStatus call used in every reader, so
                // all reads of one row give the same status.
                final Task.Status _tmpStatus;
                final String _statusValue;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _statusValue = null;
                } else {
                    _statusValue = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = converters.parseJobStatus(_statusValue);
                final Task.Priority _tmpPriority;
                final String _priorityValue;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _priorityValue = null;
                } else {
                    _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                }
                _tmpPriority = converters.parsePriority(_priorityValue);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // A NULL due date reaches fromEpochMillis as a null Long rather than as a number.
                final Long _dueDateMillis;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _dueDateMillis = null;
                } else {
                    _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final Instant _tmpDueDate;
                _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                final Long _staleTimeMillis;
                if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                    _staleTimeMillis = null;
                } else {
                    _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                }
                final Instant _tmpStaleTime;
                _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                final String _tmpCreatorUsername;
                if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                    _tmpCreatorUsername = null;
                } else {
                    _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                }
                // createdDate takes the same nullable Long path, so a row inserted with no
                // creation date reads back with none.
                final Long _createdDateMillis;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _createdDateMillis = null;
                } else {
                    _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                final String _tmpLastEditedUserName;
                if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                    _tmpLastEditedUserName = null;
                } else {
                    _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                }
                final Long _lastEditedDateMillis;
                if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                    _lastEditedDateMillis = null;
                } else {
                    _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                }
                final Instant _tmpLastEditedDate;
                _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                // The location column uses the same parseEntry conversion as the list reads, so a
                // single lookup and a list read treat a row the same way.
                final Location2 _tmpLocation;
                final String _locationValue;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _locationValue = null;
                } else {
                    _locationValue = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmpLocation = converters.parseEntry(_locationValue);
                final Set<String> _tmpAttachments;
                final String _attachmentsValue;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _attachmentsValue = null;
                } else {
                    _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                }
                _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                // isUnread comes straight from getInt because the binders always store 1 or 0
                // here; nonzero reads as true.
                final boolean _tmpIsUnread;
                final int _isUnreadValue;
                _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _isUnreadValue != 0;
                final boolean _tmpIsStoredOnServer;
                final int _isStoredOnServerValue;
                _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                // The Task is built only for a matched row; otherwise the else branch leaves the
                // result null.
                _result = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
            } else {
                _result = null;
            }
            // The returned Task holds only converted values and no reference to the cursor, so it
            // stays usable after the cursor closes.
            return _result;
        } finally {
            // Closing the cursor and releasing the query both happen even when a converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the row or rows with the given id in one transaction. An id with no row changes
     * nothing and raises no error. A null id deletes nothing, because id = NULL never matches.
     */
    @Override
    public final void deleteById(final String taskId) {
        // Throws when the call comes from inside a suspending Room transaction, where this
        // blocking write must not run.
        database.assertNotSuspendingTransaction();
        // Each statement taken from deleteByIdStatement.acquire() is paired with c(_stmt) in the finally
        // block below, even when s() throws.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        // The id goes to placeholder 1, the only one in the statement's DELETE ... WHERE id = ?.
        int _argIndex = 1;
        if (taskId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, taskId);
        }
        // The transaction opens only after binding, and from here every path reaches
        // endTransaction in the finally block.
        database.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method drops.
            _stmt.executeUpdateDelete();
            // Reached only if the delete did not throw; without this mark, endTransaction rolls
            // the delete back.
            database.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise, before
            // the statement goes back to its shared owner.
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Deletes every row whose id is in the set, using one DELETE ... IN statement in one
     * transaction. The SQL text depends on how many ids there are, so it cannot use a shared
     * statement and is compiled again on each call. Ids with no row are ignored.
     */
    @Override
    public final void deleteByIds(final Set<String> taskId) {
        // Throws when called inside a suspending Room transaction, before any SQL is built.
        database.assertNotSuspendingTransaction();
        // The SQL is put together at call time because the number of placeholders depends on the
        // size of the set.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM task_table WHERE id IN (");
        // The size is read once and sets the placeholder count; the bind loop below visits the
        // same elements. A null set throws NullPointerException here, before any SQL is compiled
        // or any transaction opened.
        final int _inputSize = taskId.size();
        // Appends one comma-separated ? per id. Example: three ids give DELETE FROM task_table
        // WHERE id IN (?,?,?). The ids themselves never enter the SQL text, only bound values.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled for this call only, so the finally block closes it instead of releasing it to a
        // shared pool.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Binds indexes 1 to n in the set's iteration order. IN ignores order, so any order
        // deletes the same rows. A null element binds NULL, which matches no id.
        for (String _item : taskId) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // All ids are removed by one statement inside one transaction, so either every matching
        // row goes or none does.
        database.beginTransaction();
        try {
            // The deleted-row count is dropped; ids that had no row are not reported.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement is closed, on success and on failure.
            database.endTransaction();
            try {
                // An IOException from close is caught and ignored; by then the transaction has
                // already ended.
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the tasks whose ids are in the set, on the calling thread. Ids with no row are simply
     * absent, so the list can be shorter than the set, and its order follows SQLite, not the set.
     */
    @Override
    public final List<Task> getByIds(final Set<String> taskId) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM task_table WHERE id IN (");
        // The count returned here becomes the declared argument count of the query below, and the
        // loop binds one value per set element; both come from the same set and must stay equal.
        final int _inputSize = QueryPlaceholders.append(taskId, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        // Adds nothing: the ids are the query's only arguments.
        final int _argCount = _inputSize + 0;
        // The pooled query is declared with exactly as many arguments as there are ids, and the
        // finally block releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds the ids at 1 to n in iteration order, one per placeholder. A null id binds NULL
        // and finds nothing.
        for (String _item : taskId) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // database.assertNotSuspendingTransaction() is called after binding, and before the cursor is opened, as in the other
        // reads.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = database.query(_statement);
        try {
            // The index lookups run once per call, before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
            int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
            int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
            int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
            int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
            List<Task> _result = new ArrayList<Task>(_cursor.getCount());
            // Runs zero times when no id matched, giving an empty list rather than null.
            while (_cursor.moveToNext()) {
                String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                String _tmpMissionId;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMissionId = null;
                } else {
                    _tmpMissionId = _cursor.getString(_cursorIndexOfMissionId);
                }
                String _tmpAssigneeUserName;
                if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                    _tmpAssigneeUserName = null;
                } else {
                    _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                }
                String _tmpReportFormId;
                if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                    _tmpReportFormId = null;
                } else {
                    _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                }
                String _tmpReportId;
                if (_cursor.isNull(_cursorIndexOfReportId)) {
                    _tmpReportId = null;
                } else {
                    _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                }
                String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // Status goes from raw text to Task.Status only through parseJobStatus, as in the
                // other readers.
                Task.Status _tmpStatus;
                String _statusValue;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _statusValue = null;
                } else {
                    _statusValue = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = converters.parseJobStatus(_statusValue);
                Task.Priority _tmpPriority;
                String _priorityValue;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _priorityValue = null;
                } else {
                    _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                }
                _tmpPriority = converters.parsePriority(_priorityValue);
                String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // A NULL due date stays a null Long, and fromEpochMillis decides what that
                // becomes.
                Long _dueDateMillis;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _dueDateMillis = null;
                } else {
                    _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                }
                Instant _tmpDueDate;
                _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                Long _staleTimeMillis;
                if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                    _staleTimeMillis = null;
                } else {
                    _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                }
                Instant _tmpStaleTime;
                _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                String _tmpCreatorUsername;
                if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                    _tmpCreatorUsername = null;
                } else {
                    _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                }
                Long _createdDateMillis;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _createdDateMillis = null;
                } else {
                    _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                String _tmpLastEditedUserName;
                if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                    _tmpLastEditedUserName = null;
                } else {
                    _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                }
                Long _lastEditedDateMillis;
                if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                    _lastEditedDateMillis = null;
                } else {
                    _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                }
                Instant _tmpLastEditedDate;
                _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                // The location text, or null for SQL NULL, goes to parseEntry.
                Location2 _tmpLocation;
                String _locationValue;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _locationValue = null;
                } else {
                    _locationValue = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmpLocation = converters.parseEntry(_locationValue);
                Set<String> _tmpAttachments;
                String _attachmentsValue;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _attachmentsValue = null;
                } else {
                    _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                }
                // The attachment set is rebuilt from its one stored string through parseStringSet.
                _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                boolean _tmpIsUnread;
                int _isUnreadValue;
                // The flag is read without an isNull check; nonzero means true.
                _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _isUnreadValue != 0;
                boolean _tmpIsStoredOnServer;
                int _isStoredOnServerValue;
                _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                // Built with the same positional argument order as every other reader.
                Task _task = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                _result.add(_task);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws part way
            // through.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empties task_table in one transaction through the shared statement; nothing is bound, as the
     * SQL has no placeholders. On an empty table it deletes nothing and still commits.
     */
    @Override
    public final void deleteAll() {
        // Throws when called inside a suspending Room transaction, before the statement is
        // acquired.
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction opens; its release comes last, in the finally block.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Deletes every row. Each Flow created by this DAO watches task_table, so they all
            // query again after the commit and emit again.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Hands the shared statement back so the next deleteAll can reuse it.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Inserts or replaces every Task in the list inside one transaction, so either all rows are
     * written or, on a throw, none are. An empty list commits an empty transaction.
     */
    @Override
    public final void insertAll(final List<Task> tasks) {
        // Throws when called inside a suspending Room transaction, before the transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and runs the INSERT once per element, in list order. A later
            // element that clashes with an earlier one on a uniqueness constraint replaces it, so
            // the last one wins.
            insertAdapter.insert(tasks);
            // Reached only when every insert succeeded.
            database.setTransactionSuccessful();
        } finally {
            // Commits the batch if it was marked successful, otherwise rolls back every row
            // written in this call.
            database.endTransaction();
        }
    }

    /**
     * Updates each Task by its id inside one transaction. A Task whose id has no row changes
     * nothing and raises no error. A constraint violation aborts and rolls back the whole batch,
     * including updates that already ran.
     */
    @Override
    public final void updateAll(final List<Task> tasks) {
        // Throws when called inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the UPDATE once per element, in list order; the total row count it returns is
            // dropped.
            updateAdapter.handleMultiple(tasks);
            database.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the whole batch together.
            database.endTransaction();
        }
    }

    /**
     * Returns a Flow of the tasks whose ids are in the set, read again after each write to
     * task_table. The ids are bound once, when this method runs, so a different set needs a new
     * Flow. Nothing is queried until the Flow is collected.
     */
    @Override
    public final Flow<List<Task>> observeByIds(final Set<String> taskIds) {
        final StringBuilder _stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM task_table WHERE id IN (");
        // The count of appended placeholders, used below as the declared argument count.
        final int _inputSize = QueryPlaceholders.append(taskIds, _stringBuilder, ")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = _inputSize + 0;
        // From here this pooled query belongs to the Flow's callable: call() reuses it for every
        // emission, and only finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding happens now, on the caller's thread, so every later emission runs with these
        // same ids.
        for (String _item : taskIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The false argument runs each query outside a transaction, and the table array is what
        // Room's invalidation tracker watches. Any committed write to task_table, such as insert
        // or deleteAll here, makes Room run call() again and emit a new list.
        return CoroutinesRoom.createFlow(database, false, new String[] {"task_table"}, new Callable<List<Task>>() {
            @Override
            public final List<Task> call() {
                // Each run opens a fresh cursor on the same bound query; unlike the blocking
                // reads, no suspending-transaction check is made here.
                final Cursor _cursor = database.query(_statement);
                try {
                    // The indexes are looked up again on every run, since each run has its own
                    // cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
                    int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
                    int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
                    int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
                    int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
                    // A new list for each emission, so lists emitted earlier never change.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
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
                        final String _tmpAssigneeUserName;
                        if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                            _tmpAssigneeUserName = null;
                        } else {
                            _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                        }
                        final String _tmpReportFormId;
                        if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                            _tmpReportFormId = null;
                        } else {
                            _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                        }
                        final String _tmpReportId;
                        if (_cursor.isNull(_cursorIndexOfReportId)) {
                            _tmpReportId = null;
                        } else {
                            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // Each emission converts status with parseJobStatus, like the blocking
                        // reads.
                        final Task.Status _tmpStatus;
                        final String _statusValue;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _statusValue = null;
                        } else {
                            _statusValue = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.parseJobStatus(_statusValue);
                        final Task.Priority _tmpPriority;
                        final String _priorityValue;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _priorityValue = null;
                        } else {
                            _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                        }
                        _tmpPriority = converters.parsePriority(_priorityValue);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // The due date takes the nullable Long path, as in the other readers.
                        final Long _dueDateMillis;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _dueDateMillis = null;
                        } else {
                            _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                        }
                        final Instant _tmpDueDate;
                        _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                        final Long _staleTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                            _staleTimeMillis = null;
                        } else {
                            _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                        }
                        final Instant _tmpStaleTime;
                        _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                        final String _tmpCreatorUsername;
                        if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                            _tmpCreatorUsername = null;
                        } else {
                            _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                        }
                        final Long _createdDateMillis;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _createdDateMillis = null;
                        } else {
                            _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                        final String _tmpLastEditedUserName;
                        if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                            _tmpLastEditedUserName = null;
                        } else {
                            _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                        }
                        final Long _lastEditedDateMillis;
                        if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                            _lastEditedDateMillis = null;
                        } else {
                            _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                        }
                        final Instant _tmpLastEditedDate;
                        _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                        // The location is parsed from its stored string again on every emission.
                        final Location2 _tmpLocation;
                        final String _locationValue;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _locationValue = null;
                        } else {
                            _locationValue = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = converters.parseEntry(_locationValue);
                        final Set<String> _tmpAttachments;
                        final String _attachmentsValue;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _attachmentsValue = null;
                        } else {
                            _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                        final boolean _tmpIsUnread;
                        final int _isUnreadValue;
                        // The flag is read as an int; nonzero means true.
                        _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _isUnreadValue != 0;
                        final boolean _tmpIsStoredOnServer;
                        final int _isStoredOnServerValue;
                        _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                        _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                        // The same positional constructor call as the blocking reads.
                        final Task _task = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                        _result.add(_task);
                    }
                    return _result;
                } finally {
                    // Only the cursor closes after each run; the query must stay bound and
                    // unreleased for the next run.
                    _cursor.close();
                }
            }

            // the query is released only when this callable is garbage collected
            @Override
            public final void finalize() {
                // After this the pooled object can serve another query, so no further call() may
                // use it.
                _statement.release();
            }
        });
    }

    /**
     * Reads every task of one mission on the calling thread; the list is empty when none match. A
     * null missionId matches nothing because missionId = NULL is never true, so tasks stored with
     * a NULL missionId cannot be fetched through this method.
     */
    @Override
    public final List<Task> getByMissionId(final String missionId) {
        final String _sql = "SELECT * FROM task_table WHERE missionId = ?";
        // One argument, bound at index 1 just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        database.assertNotSuspendingTransaction();
        // The SELECT runs now, on the calling thread.
        final Cursor _cursor = database.query(_statement);
        try {
            // Looked up once for the whole result, before the loop.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
            final int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
            final int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
            final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
            final int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
            final int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
            final int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
            // Sized to the number of tasks found for the mission.
            final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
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
                final String _tmpAssigneeUserName;
                if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                    _tmpAssigneeUserName = null;
                } else {
                    _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                }
                final String _tmpReportFormId;
                if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                    _tmpReportFormId = null;
                } else {
                    _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                }
                final String _tmpReportId;
                if (_cursor.isNull(_cursorIndexOfReportId)) {
                    _tmpReportId = null;
                } else {
                    _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                // Status is converted from raw text by parseJobStatus; a NULL status reaches it as
                // null.
                final Task.Status _tmpStatus;
                final String _statusValue;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _statusValue = null;
                } else {
                    _statusValue = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = converters.parseJobStatus(_statusValue);
                final Task.Priority _tmpPriority;
                final String _priorityValue;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _priorityValue = null;
                } else {
                    _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                }
                _tmpPriority = converters.parsePriority(_priorityValue);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                // The due date stays null when the column is NULL, rather than becoming a zero
                // time.
                final Long _dueDateMillis;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _dueDateMillis = null;
                } else {
                    _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                }
                final Instant _tmpDueDate;
                _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                final Long _staleTimeMillis;
                if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                    _staleTimeMillis = null;
                } else {
                    _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                }
                final Instant _tmpStaleTime;
                _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                final String _tmpCreatorUsername;
                if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                    _tmpCreatorUsername = null;
                } else {
                    _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                }
                final Long _createdDateMillis;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _createdDateMillis = null;
                } else {
                    _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                }
                final Instant _tmpCreatedDate;
                _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                final String _tmpLastEditedUserName;
                if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                    _tmpLastEditedUserName = null;
                } else {
                    _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                }
                final Long _lastEditedDateMillis;
                if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                    _lastEditedDateMillis = null;
                } else {
                    _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                }
                final Instant _tmpLastEditedDate;
                _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                // The location string is parsed by parseEntry for each row.
                final Location2 _tmpLocation;
                final String _locationValue;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _locationValue = null;
                } else {
                    _locationValue = _cursor.getString(_cursorIndexOfLocation);
                }
                _tmpLocation = converters.parseEntry(_locationValue);
                final Set<String> _tmpAttachments;
                final String _attachmentsValue;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _attachmentsValue = null;
                } else {
                    _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                }
                _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                final boolean _tmpIsUnread;
                final int _isUnreadValue;
                // isUnread is read as an int; any nonzero value is true.
                _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                _tmpIsUnread = _isUnreadValue != 0;
                final boolean _tmpIsStoredOnServer;
                final int _isStoredOnServerValue;
                _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                // Built in the same constructor order as in getAll.
                final Task _item = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and pooled query are cleaned up on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every task of one mission with a single statement in one transaction, however many
     * rows match. A null missionId deletes nothing, since missionId = NULL never matches.
     */
    @Override
    public final void deleteByMissionId(final String missionId) {
        // Throws inside a suspending Room transaction, as the other writes do.
        database.assertNotSuspendingTransaction();
        // Borrowed before binding; the finally block gives it back.
        final SupportSQLiteStatement _stmt = deleteByMissionStatement.acquire();
        int _argIndex = 1;
        // Placeholder 1 takes the mission id, or NULL when it is null.
        if (missionId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, missionId);
        }
        // Opened after binding; every later path reaches endTransaction.
        database.beginTransaction();
        try {
            // May delete zero, one or many rows; the count is dropped.
            _stmt.executeUpdateDelete();
            // Marks the delete to commit; skipped if the delete threw.
            database.setTransactionSuccessful();
        } finally {
            // Rolls the delete back if it threw before the successful mark was set.
            database.endTransaction();
            // The statement taken from deleteByMissionStatement.acquire() is paired with c(_stmt) here,
            // on success and on failure.
            deleteByMissionStatement.release(_stmt);
        }
    }

    /**
     * Varargs form of insertAll: inserts or replaces the given tasks in one transaction. Calling
     * insert() with no arguments commits an empty transaction.
     */
    @Override
    public final void insert(final Task... tasks) {
        // Throws inside a suspending Room transaction, before the transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and runs the INSERT once per array element, in order.
            insertAdapter.insert(tasks);
            database.setTransactionSuccessful();
        } finally {
            // Commits the inserts if marked, otherwise rolls them all back.
            database.endTransaction();
        }
    }

    /**
     * Rewrites the one row whose id equals the task's id, inside its own transaction. If no row
     * has that id nothing is written; the task is not inserted.
     */
    @Override
    public final void update(final Task task) {
        // Throws inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The row count from handle is dropped, so the caller cannot tell a missing row from
            // an updated one.
            updateAdapter.handle(task);
            database.setTransactionSuccessful();
        } finally {
            // Commits or rolls back the single update.
            database.endTransaction();
        }
    }

    /**
     * Flow of the one task with this id, read again after each write to task_table. It emits null
     * while no row matches, for example right after deleteById for that id, and emits the Task
     * again once it is reinserted.
     */
    @Override
    public final Flow<Task> observeById(final String taskId) {
        final String _sql = "SELECT * FROM task_table WHERE id = ?";
        // Bound once below; the Flow keeps this query until its callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, so this Flow would emit only null.
        if (taskId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, taskId);
        }
        // The whole table is watched, so writes to other tasks also cause a new query, which emits
        // this task again unchanged.
        return CoroutinesRoom.createFlow(database, false, new String[] {"task_table"}, new Callable<Task>() {
            @Override
            public final Task call() {
                // A fresh cursor for each run, over the same bound query.
                final Cursor _cursor = database.query(_statement);
                try {
                    // The indexes are resolved again for each run's cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
                    int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
                    int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
                    int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
                    int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
                    final Task _result;
                    // Only the first row is used; no row gives a null emission.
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
                        final String _tmpAssigneeUserName;
                        if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                            _tmpAssigneeUserName = null;
                        } else {
                            _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                        }
                        final String _tmpReportFormId;
                        if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                            _tmpReportFormId = null;
                        } else {
                            _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                        }
                        final String _tmpReportId;
                        if (_cursor.isNull(_cursorIndexOfReportId)) {
                            _tmpReportId = null;
                        } else {
                            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // Status is parsed the same way as in getById.
                        final Task.Status _tmpStatus;
                        final String _statusValue;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _statusValue = null;
                        } else {
                            _statusValue = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.parseJobStatus(_statusValue);
                        final Task.Priority _tmpPriority;
                        final String _priorityValue;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _priorityValue = null;
                        } else {
                            _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                        }
                        _tmpPriority = converters.parsePriority(_priorityValue);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // A NULL due date is kept as a null Long.
                        final Long _dueDateMillis;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _dueDateMillis = null;
                        } else {
                            _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                        }
                        final Instant _tmpDueDate;
                        _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                        final Long _staleTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                            _staleTimeMillis = null;
                        } else {
                            _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                        }
                        final Instant _tmpStaleTime;
                        _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                        final String _tmpCreatorUsername;
                        if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                            _tmpCreatorUsername = null;
                        } else {
                            _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                        }
                        final Long _createdDateMillis;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _createdDateMillis = null;
                        } else {
                            _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                        final String _tmpLastEditedUserName;
                        if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                            _tmpLastEditedUserName = null;
                        } else {
                            _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                        }
                        final Long _lastEditedDateMillis;
                        if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                            _lastEditedDateMillis = null;
                        } else {
                            _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                        }
                        final Instant _tmpLastEditedDate;
                        _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                        // The location is parsed through parseEntry on every emission.
                        final Location2 _tmpLocation;
                        final String _locationValue;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _locationValue = null;
                        } else {
                            _locationValue = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = converters.parseEntry(_locationValue);
                        final Set<String> _tmpAttachments;
                        final String _attachmentsValue;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _attachmentsValue = null;
                        } else {
                            _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                        final boolean _tmpIsUnread;
                        final int _isUnreadValue;
                        // The flag is read as an int; nonzero is true.
                        _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _isUnreadValue != 0;
                        final boolean _tmpIsStoredOnServer;
                        final int _isStoredOnServerValue;
                        _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                        _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                        // Built only when a row matched.
                        _result = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                    } else {
                        // No matching row, so this null is what the Flow emits.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor closes; the query stays for the next run.
                    _cursor.close();
                }
            }

            // the query is released only when this callable is garbage collected
            @Override
            public final void finalize() {
                // Releasing returns the query to Room's pool, so nothing may use it after this.
                _statement.release();
            }
        });
    }

    /**
     * Flow of every task, read again in full after each write to task_table, so even a one-row
     * change maps the whole table again. The row order is whatever SQLite returns.
     */
    @Override
    public final Flow<List<Task>> observeAll() {
        final String _sql = "SELECT * FROM task_table";
        // No arguments to bind; the callable keeps this pooled query until finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Every committed write to task_table makes Room run call() again and emit.
        return CoroutinesRoom.createFlow(database, false, new String[] {"task_table"}, new Callable<List<Task>>() {
            @Override
            public final List<Task> call() {
                // Each run opens its own cursor on the shared query.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Looked up again per run, for that run's cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
                    int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
                    int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
                    int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
                    int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
                    // A new list per emission, sized to the current row count.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
                    // On an empty table the loop never runs, so an empty list is emitted.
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
                        final String _tmpAssigneeUserName;
                        if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                            _tmpAssigneeUserName = null;
                        } else {
                            _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                        }
                        final String _tmpReportFormId;
                        if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                            _tmpReportFormId = null;
                        } else {
                            _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                        }
                        final String _tmpReportId;
                        if (_cursor.isNull(_cursorIndexOfReportId)) {
                            _tmpReportId = null;
                        } else {
                            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // Status is converted from its stored text; a NULL status reaches the
                        // codec as null.
                        final Task.Status _tmpStatus;
                        final String _statusValue;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _statusValue = null;
                        } else {
                            _statusValue = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.parseJobStatus(_statusValue);
                        final Task.Priority _tmpPriority;
                        final String _priorityValue;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _priorityValue = null;
                        } else {
                            _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                        }
                        _tmpPriority = converters.parsePriority(_priorityValue);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // The due date takes the nullable Long path.
                        final Long _dueDateMillis;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _dueDateMillis = null;
                        } else {
                            _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                        }
                        final Instant _tmpDueDate;
                        _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                        final Long _staleTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                            _staleTimeMillis = null;
                        } else {
                            _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                        }
                        final Instant _tmpStaleTime;
                        _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                        final String _tmpCreatorUsername;
                        if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                            _tmpCreatorUsername = null;
                        } else {
                            _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                        }
                        final Long _createdDateMillis;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _createdDateMillis = null;
                        } else {
                            _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                        final String _tmpLastEditedUserName;
                        if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                            _tmpLastEditedUserName = null;
                        } else {
                            _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                        }
                        final Long _lastEditedDateMillis;
                        if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                            _lastEditedDateMillis = null;
                        } else {
                            _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                        }
                        final Instant _tmpLastEditedDate;
                        _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                        // The location is parsed for each row.
                        final Location2 _tmpLocation;
                        final String _locationValue;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _locationValue = null;
                        } else {
                            _locationValue = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = converters.parseEntry(_locationValue);
                        final Set<String> _tmpAttachments;
                        final String _attachmentsValue;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _attachmentsValue = null;
                        } else {
                            _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                        final boolean _tmpIsUnread;
                        final int _isUnreadValue;
                        // The flag is read as an int; nonzero is true.
                        _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _isUnreadValue != 0;
                        final boolean _tmpIsStoredOnServer;
                        final int _isStoredOnServerValue;
                        _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                        _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                        // Uses the same positional order as the other readers.
                        final Task _item = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run.
                    _cursor.close();
                }
            }

            // the query is released only when this callable is garbage collected
            @Override
            public final void finalize() {
                // Returns the query to the pool once the callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Flow of all tasks in one mission, read again after any write to task_table, including writes
     * to other missions' tasks. The mission id is bound once now; a null missionId gives a Flow
     * that only ever emits empty lists.
     */
    @Override
    public final Flow<List<Task>> observeByMissionId(final String missionId) {
        final String _sql = "SELECT * FROM task_table WHERE missionId = ?";
        // One argument, bound once before the Flow is built.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // NULL never equals any missionId, so a null here matches nothing.
        if (missionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, missionId);
        }
        // Watches the whole table, not just the rows of this mission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"task_table"}, new Callable<List<Task>>() {
            @Override
            public final List<Task> call() {
                // A fresh cursor for each emission.
                final Cursor _cursor = database.query(_statement);
                try {
                    // The indexes are resolved for this run's cursor.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "missionId");
                    int _cursorIndexOfAssigneeUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeUserName");
                    int _cursorIndexOfReportFormId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportFormId");
                    int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
                    int _cursorIndexOfStaleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "staleTime");
                    int _cursorIndexOfCreatorUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorUsername");
                    int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    int _cursorIndexOfLastEditedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedUserName");
                    int _cursorIndexOfLastEditedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEditedDate");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
                    int _cursorIndexOfIsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnread");
                    int _cursorIndexOfIsStoredOnServer = CursorUtil.getColumnIndexOrThrow(_cursor, "isStoredOnServer");
                    // A new list for each run.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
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
                        final String _tmpAssigneeUserName;
                        if (_cursor.isNull(_cursorIndexOfAssigneeUserName)) {
                            _tmpAssigneeUserName = null;
                        } else {
                            _tmpAssigneeUserName = _cursor.getString(_cursorIndexOfAssigneeUserName);
                        }
                        final String _tmpReportFormId;
                        if (_cursor.isNull(_cursorIndexOfReportFormId)) {
                            _tmpReportFormId = null;
                        } else {
                            _tmpReportFormId = _cursor.getString(_cursorIndexOfReportFormId);
                        }
                        final String _tmpReportId;
                        if (_cursor.isNull(_cursorIndexOfReportId)) {
                            _tmpReportId = null;
                        } else {
                            _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        // Status is converted by parseJobStatus.
                        final Task.Status _tmpStatus;
                        final String _statusValue;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _statusValue = null;
                        } else {
                            _statusValue = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.parseJobStatus(_statusValue);
                        final Task.Priority _tmpPriority;
                        final String _priorityValue;
                        if (_cursor.isNull(_cursorIndexOfPriority)) {
                            _priorityValue = null;
                        } else {
                            _priorityValue = _cursor.getString(_cursorIndexOfPriority);
                        }
                        _tmpPriority = converters.parsePriority(_priorityValue);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // A NULL due date is kept as a null Long.
                        final Long _dueDateMillis;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _dueDateMillis = null;
                        } else {
                            _dueDateMillis = _cursor.getLong(_cursorIndexOfDueDate);
                        }
                        final Instant _tmpDueDate;
                        _tmpDueDate = converters.fromEpochMillis(_dueDateMillis);
                        final Long _staleTimeMillis;
                        if (_cursor.isNull(_cursorIndexOfStaleTime)) {
                            _staleTimeMillis = null;
                        } else {
                            _staleTimeMillis = _cursor.getLong(_cursorIndexOfStaleTime);
                        }
                        final Instant _tmpStaleTime;
                        _tmpStaleTime = converters.fromEpochMillis(_staleTimeMillis);
                        final String _tmpCreatorUsername;
                        if (_cursor.isNull(_cursorIndexOfCreatorUsername)) {
                            _tmpCreatorUsername = null;
                        } else {
                            _tmpCreatorUsername = _cursor.getString(_cursorIndexOfCreatorUsername);
                        }
                        final Long _createdDateMillis;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _createdDateMillis = null;
                        } else {
                            _createdDateMillis = _cursor.getLong(_cursorIndexOfCreatedDate);
                        }
                        final Instant _tmpCreatedDate;
                        _tmpCreatedDate = converters.fromEpochMillis(_createdDateMillis);
                        final String _tmpLastEditedUserName;
                        if (_cursor.isNull(_cursorIndexOfLastEditedUserName)) {
                            _tmpLastEditedUserName = null;
                        } else {
                            _tmpLastEditedUserName = _cursor.getString(_cursorIndexOfLastEditedUserName);
                        }
                        final Long _lastEditedDateMillis;
                        if (_cursor.isNull(_cursorIndexOfLastEditedDate)) {
                            _lastEditedDateMillis = null;
                        } else {
                            _lastEditedDateMillis = _cursor.getLong(_cursorIndexOfLastEditedDate);
                        }
                        final Instant _tmpLastEditedDate;
                        _tmpLastEditedDate = converters.fromEpochMillis(_lastEditedDateMillis);
                        // The location is parsed by parseEntry.
                        final Location2 _tmpLocation;
                        final String _locationValue;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _locationValue = null;
                        } else {
                            _locationValue = _cursor.getString(_cursorIndexOfLocation);
                        }
                        _tmpLocation = converters.parseEntry(_locationValue);
                        final Set<String> _tmpAttachments;
                        final String _attachmentsValue;
                        if (_cursor.isNull(_cursorIndexOfAttachments)) {
                            _attachmentsValue = null;
                        } else {
                            _attachmentsValue = _cursor.getString(_cursorIndexOfAttachments);
                        }
                        _tmpAttachments = converters.parseStringSet(_attachmentsValue);
                        final boolean _tmpIsUnread;
                        final int _isUnreadValue;
                        // The flag is read as an int; nonzero is true.
                        _isUnreadValue = _cursor.getInt(_cursorIndexOfIsUnread);
                        _tmpIsUnread = _isUnreadValue != 0;
                        final boolean _tmpIsStoredOnServer;
                        final int _isStoredOnServerValue;
                        _isStoredOnServerValue = _cursor.getInt(_cursorIndexOfIsStoredOnServer);
                        _tmpIsStoredOnServer = _isStoredOnServerValue != 0;
                        // Same positional constructor order as elsewhere.
                        final Task _item = new Task(_tmpId,_tmpMissionId,_tmpAssigneeUserName,_tmpReportFormId,_tmpReportId,_tmpDescription,_tmpNotes,_tmpStatus,_tmpPriority,_tmpTitle,_tmpDueDate,_tmpStaleTime,_tmpCreatorUsername,_tmpCreatedDate,_tmpLastEditedUserName,_tmpLastEditedDate,_tmpLocation,_tmpAttachments,_tmpIsUnread,_tmpIsStoredOnServer);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays bound.
                    _cursor.close();
                }
            }

            // the query is released only when this callable is garbage collected
            @Override
            public final void finalize() {
                // The pooled query goes back to Room only when this callable is collected.
                _statement.release();
            }
        });
    }
}
