/*
 * Stores and reads Report objects in the SQLite table report_table through Room, with one row of
 * 14 columns per report. Writes go through InsertAdapter or UpdateAdapter, which flatten a report
 * into bind arguments. Lists, sets, instants, the location and the draft become strings or longs
 * through the shared JsonCodec in _converter. Every read rebuilds reports from cursor rows with
 * the matching parse and fromEpochMillis calls on that same codec, so both directions must change
 * together. Blocking methods run each write in its own transaction and free cursors and pooled
 * queries in finally blocks. The observe methods return Flows that rerun their query whenever Room
 * marks report_table as changed.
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
import app.mission.model.Report;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportDaoImpl implements NoteDao {
    /**
     * One codec instance serves both adapters and every read path. A format method used on write
     * and the parse method used on read for the same column must stay inverse to each other, or
     * stored reports will not round-trip.
     */
    public final JsonCodec _converter = new JsonCodec();
    /**
     * The database that every query, statement and transaction in this class runs against. The
     * constructor also hands it to each adapter and prepared-statement holder, so they all share
     * this one connection pool.
     */
    public final RoomDatabase __db;
    /**
     * Holder for the pooled statement that clears the whole table. deleteAll acquires it and then
     * releases it in a finally block, so the statement can be reused.
     */
    public final ReportDeleteAllStatement __deleteAllStatement;
    /**
     * Holder for the pooled delete-by-id statement. deleteById binds its single argument at index
     * 1 before executing.
     */
    public final ReportDeleteByIdStatement __deleteByIdStatement;
    /**
     * Holder for the pooled statement that deletes by mission id. deleteByKey uses it, binding
     * missionId at index 1.
     */
    public final ReportDeleteByMissionIdStatement __deleteByMissionIdStatement;
    /**
     * Shared insert adapter used by both insert and insertAll, so single and batch inserts produce
     * exactly the same row layout.
     */
    public final InsertAdapter __insertAdapter;
    /**
     * Shared update adapter used by update and updateAll. It matches rows on the id column only.
     */
    public final UpdateAdapter __updateAdapter;

    // Binds a report to the 14 columns of report_table, in table order.
    public final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        /**
         * Room calls this to get the SQL it compiles for every insert. The 14 column names and the
         * 14 placeholders must stay in the same order as the bind indexes used below.
         */
        @Override
        public final String createQuery() {
            // OR REPLACE means that when a new row conflicts with a uniqueness constraint, SQLite
            // deletes the existing row and inserts this one. Re-inserting a report therefore
            // overwrites it instead of failing.
            return "INSERT OR REPLACE INTO `report_table` (`id`,`missionId`,`reportFormId`,`linkedTaskId`,`answers`,`staleTime`,`creatorUsername`,`createdDate`,`lastEditedUser`,`lastEditedDate`,`location`,`attachments`,`isStoredOnServer`,`draft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            // The cast assumes Room only passes Report objects to this adapter. Any other type
            // would throw ClassCastException before anything is bound.
            Report report = (Report) obj;
            // Nullable text columns follow one rule throughout. A null value becomes SQL NULL
            // through bindNull, because a Java null must not be passed to bindString.
            if (report.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, report.getId());
            }
            if (report.getMissionId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, report.getMissionId());
            }
            if (report.getReportFormId() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, report.getReportFormId());
            }
            if (report.getLinkedTaskId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, report.getLinkedTaskId());
            }
            // Answers are stored as a single string from formatAnswers. If the codec returns null,
            // the column is stored as NULL, and parseAnswers receives null again when the row is
            // read back.
            String answers = ReportDaoImpl.this._converter.formatAnswers(report.getAnswers());
            if (answers == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, answers);
            }
            // Instants are stored as the Long that toEpochMillis returns, bound with bindLong. A
            // null result, such as for a report with no stale time, stores NULL rather than zero.
            Long staleTime = ReportDaoImpl.this._converter.toEpochMillis(report.getStaleTime());
            if (staleTime == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, staleTime);
            }
            if (report.getCreatorUsername() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, report.getCreatorUsername());
            }
            Long createdDate = ReportDaoImpl.this._converter.toEpochMillis(report.getCreatedDate());
            if (createdDate == null) {
                statement.bindNull(8);
            } else {
                statement.bindLong(8, createdDate);
            }
            if (report.getLastEditedUser() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, report.getLastEditedUser());
            }
            Long lastEditedDate = ReportDaoImpl.this._converter.toEpochMillis(report.getLastEditedDate());
            if (lastEditedDate == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, lastEditedDate);
            }
            // The Location2 value is flattened to one string by formatEntry. parseEntry must be
            // able to read back whatever format this method writes.
            String location = ReportDaoImpl.this._converter.formatEntry(report.getLocation());
            if (location == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, location);
            }
            // The attachment set is stored as one string column. Read paths rebuild it with
            // parseStringSet.
            String attachments = ReportDaoImpl.this._converter.formatStringSet(report.getAttachments());
            if (attachments == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, attachments);
            }
            // The boolean is stored as the integer 1 for true and 0 for false. Readers treat any
            // non-zero value as true, so a stored 1 round-trips to true and 0 to false.
            statement.bindLong(13, (long) (report.isStoredOnServer() ? 1 : 0));
            // The draft is turned into a string by formatTask, and read paths decode it with
            // parseTask. The two method names must stay paired even though neither mentions
            // drafts.
            String draft = ReportDaoImpl.this._converter.formatTask(report.getDraft());
            if (draft == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, draft);
            }
        }
    }

    // Binds the 14 columns in table order, then the id again for the WHERE clause.
    public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        /**
         * Room runs this adapter's statement once for each report passed to handle or
         * handleMultiple.
         */
        public UpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // OR ABORT makes a constraint violation throw and undo this statement. The caller's
            // transaction then ends without being marked successful, so the change is rolled back.
            return "UPDATE OR ABORT `report_table` SET `id` = ?,`missionId` = ?,`reportFormId` = ?,`linkedTaskId` = ?,`answers` = ?,`staleTime` = ?,`creatorUsername` = ?,`createdDate` = ?,`lastEditedUser` = ?,`lastEditedDate` = ?,`location` = ?,`attachments` = ?,`isStoredOnServer` = ?,`draft` = ? WHERE `id` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            // Parameters 1 to 14 are bound exactly as in InsertAdapter, so the two bind methods
            // must be edited together whenever a column is added or reordered.
            Report report = (Report) obj;
            if (report.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, report.getId());
            }
            if (report.getMissionId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, report.getMissionId());
            }
            if (report.getReportFormId() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, report.getReportFormId());
            }
            if (report.getLinkedTaskId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, report.getLinkedTaskId());
            }
            // Same conversion as on insert, so the value stored by an update has the same format
            // that the read paths parse.
            String answers = ReportDaoImpl.this._converter.formatAnswers(report.getAnswers());
            if (answers == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, answers);
            }
            Long staleTime = ReportDaoImpl.this._converter.toEpochMillis(report.getStaleTime());
            if (staleTime == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, staleTime);
            }
            if (report.getCreatorUsername() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, report.getCreatorUsername());
            }
            Long createdDate = ReportDaoImpl.this._converter.toEpochMillis(report.getCreatedDate());
            if (createdDate == null) {
                statement.bindNull(8);
            } else {
                statement.bindLong(8, createdDate);
            }
            if (report.getLastEditedUser() == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, report.getLastEditedUser());
            }
            Long lastEditedDate = ReportDaoImpl.this._converter.toEpochMillis(report.getLastEditedDate());
            if (lastEditedDate == null) {
                statement.bindNull(10);
            } else {
                statement.bindLong(10, lastEditedDate);
            }
            String location = ReportDaoImpl.this._converter.formatEntry(report.getLocation());
            if (location == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, location);
            }
            String attachments = ReportDaoImpl.this._converter.formatStringSet(report.getAttachments());
            if (attachments == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, attachments);
            }
            // Stored as 1 or 0, exactly as in InsertAdapter.
            statement.bindLong(13, (long) (report.isStoredOnServer() ? 1 : 0));
            String draft = ReportDaoImpl.this._converter.formatTask(report.getDraft());
            if (draft == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, draft);
            }
            // Parameter 15 feeds the WHERE clause. Because it is the same getId value as parameter
            // 1, id is rewritten to itself, and a report whose id is null matches no row, since id
            // = NULL is never true in SQL.
            if (report.getId() == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, report.getId());
            }
        }
    }

    /**
     * Builds every adapter and statement holder up front against the one database. The DAO methods
     * can then reuse them without compiling SQL again.
     */
    public ReportDaoImpl(RoomDatabase database) {
        this.__db = database;
        new AtomicBoolean(false);
        // Both adapters receive the same database, so inserts and updates take part in whatever
        // transaction that database has open.
        this.__insertAdapter = new InsertAdapter(database);
        this.__updateAdapter = new UpdateAdapter(database);
        // The three delete holders are created once here and shared by all later calls. Each call
        // must release what it acquired, which the delete methods do in their finally blocks.
        this.__deleteByIdStatement = new ReportDeleteByIdStatement(database);
        new AtomicBoolean(false);
        this.__deleteByMissionIdStatement = new ReportDeleteByMissionIdStatement(database);
        this.__deleteAllStatement = new ReportDeleteAllStatement(database);
    }

    @Override
    public List<Report> getAll() {
        // The query has zero bind arguments. acquire takes it from Room's query pool, which is why
        // the finally block below releases it.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table", 0);
        // Room's check against running this blocking read inside a suspending transaction. It runs
        // before the query so that a misuse fails before any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire);
        ArrayList<Report> arrayList;
        try {
            // Columns are looked up by name rather than by position. This keeps SELECT * working
            // if the table's column order differs, but it throws if any column is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
            // Presizing the list to the cursor's row count avoids regrowing it. An empty table
            // gives an empty list, never null.
            arrayList = new ArrayList<>(query.getCount());
            // moveToNext starts before the first row and returns false once the rows run out, so
            // each row is visited exactly once.
            while (query.moveToNext()) {
                // Each nullable column is tested with isNull first, because getString on a NULL
                // column gives no reliable distinction from other values.
                String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                // NULL columns hand null to the codec's parse methods, so parseAnswers,
                // parseEntry, parseStringSet and parseTask must each accept null input.
                List<Report.Answer> answers = _converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                // The stored Long is boxed with Long.valueOf so that a NULL column can reach
                // fromEpochMillis as null instead of as 0.
                Instant staleTime = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Instant createdDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                Instant lastEditedDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                Location2 location = _converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                Set<String> attachments = _converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                // Only the boolean column skips the isNull check. Any non-zero integer reads as
                // true, for example 1 gives true and 0 gives false.
                boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                Report.Draft draft = _converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                // The constructor arguments follow the table's column order. A change to Report's
                // constructor must be mirrored here and in the other read paths.
                arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even if a column lookup or
            // a codec parse throws.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public void insert(Report... reports) {
        // Every blocking write repeats the same order: check, begin the transaction, do the work,
        // mark it successful, and always end it.
        this.__db.assertNotSuspendingTransaction();
        // Wrapping the array in one transaction makes the insert all-or-nothing. If any row fails,
        // endTransaction rolls back the rows inserted before it.
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes once for each report in the varargs array. An empty
            // array inserts nothing, but the transaction still commits.
            this.__insertAdapter.insert(reports);
            // Only reached if every insert succeeded. Without this call, endTransaction would roll
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so the transaction is closed on both success and
            // exception. If setTransactionSuccessful was skipped, the work is undone.
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Report note) {
        // Same guard-and-transaction pattern as insert, here around a single update.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of changed rows, but this method ignores it. An update
            // whose id matches no row therefore finishes silently without changing anything.
            this.__updateAdapter.handle(note);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<Report>> observeAll() {
        // The pooled query is acquired once here and kept for the Flow's whole life. It is reused
        // each time the callable reruns.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table", 0);
        // createFlow watches report_table and calls the callable again after each change Room
        // records on that table. The false argument means the read does not run inside a
        // transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"report_table"}, new Callable<List<Report>>() {
            @Override
            public List<Report> call() throws Exception {
                // Each run opens a new cursor from the same acquired query, then closes it in
                // finally. The query itself outlives every single emission.
                Cursor query = ReportDaoImpl.this.__db.query(acquire);
                ArrayList<Report> arrayList;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                    // Each emission is a new list sized to the current row count. Collectors get
                    // an empty list, not null, when the table is empty.
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        List<Report.Answer> answers = ReportDaoImpl.this._converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        Instant staleTime = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                        String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Instant createdDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        Instant lastEditedDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        Location2 location = ReportDaoImpl.this._converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        Set<String> attachments = ReportDaoImpl.this._converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                        Report.Draft draft = ReportDaoImpl.this._converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
                    }
                } finally {
                    // Only the cursor is closed here. The query must stay usable because the Flow
                    // may run this callable again later.
                    query.close();
                }
                return arrayList;
            }

            // The pooled query is returned when this callable object is garbage collected, not
            // after any single run, since every emission reuses it.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Flow<Report> observeById(String id) {
        // The single placeholder is bound once, before the Flow exists, so every later emission
        // queries the same id.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table WHERE id = ?", 1);
        // A null id is bound as SQL NULL. Because id = NULL is never true, such a Flow matches no
        // row and emits null.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        // The Flow's element type is a single Report, and it emits null whenever no row has the
        // bound id, including after that report is deleted.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"report_table"}, new Callable<Report>() {
            @Override
            public Report call() throws Exception {
                Cursor query = ReportDaoImpl.this.__db.query(acquire);
                Report report;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                    // Defaults to null, so an empty result gives null rather than an exception.
                    report = null;
                    // Only the first row is read. A query on id returns at most one row if id is
                    // unique, and any extra rows are ignored.
                    if (query.moveToFirst()) {
                        String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        List<Report.Answer> answers = ReportDaoImpl.this._converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        Instant staleTime = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                        String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Instant createdDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        Instant lastEditedDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        Location2 location = ReportDaoImpl.this._converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        Set<String> attachments = ReportDaoImpl.this._converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                        Report.Draft draft = ReportDaoImpl.this._converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        report = new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft);
                    }
                } finally {
                    query.close();
                }
                // Either the rebuilt report or null when the cursor was empty. Collectors must
                // handle both.
                return report;
            }

            // Returns the pooled query when the callable is collected, as in observeAll.
            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Report getById(String id) {
        // Blocking version of observeById. It runs the same SQL once and releases the query before
        // returning.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table WHERE id = ?", 1);
        // The id is bound before the suspending-transaction check below, but nothing is executed
        // until the query call, so this order has no effect on the database.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        // The blocking reads check this guard just before querying. The Flow variants leave the
        // threading to createFlow.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire);
        Report report;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
            report = null;
            // Reads only the first row. It returns null when no report has this id, for example
            // for an unknown id or a null id.
            if (query.moveToFirst()) {
                String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                List<Report.Answer> answers = _converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                Instant staleTime = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Instant createdDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                Instant lastEditedDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                Location2 location = _converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                Set<String> attachments = _converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                Report.Draft draft = _converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                report = new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft);
            }
        } finally {
            query.close();
            // The query is released here, right after one use, unlike the Flow variants, which
            // hold it until they are finalized.
            acquire.release();
        }
        // A null result means not found. Callers must not assume a report exists.
        return report;
    }

    @Override
    public void deleteById(String id) {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared prepared statement. The finally block must release it, or later calls
        // could not reuse it.
        SupportSQLiteStatement acquire = this.__deleteByIdStatement.acquire();
        // A null id binds SQL NULL, which matches no row, so deleteById(null) deletes nothing.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        // The statement is bound before the transaction begins. Only the execution runs inside it.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends and even when execution throws,
            // so the holder gets it back in every case.
            this.__deleteByIdStatement.release(acquire);
        }
    }

    @Override
    public void deleteByIds(Set<String> reportIds) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL is built for each call because the number of placeholders depends on the set
        // size. For example, three ids give DELETE FROM report_table WHERE id IN (?,?,?).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DELETE FROM report_table WHERE id IN (");
        // Calling size means reportIds must not be null, or this throws NullPointerException
        // before any SQL runs.
        StringUtil.appendPlaceholders(stringBuilder, reportIds.size());
        String sql = stringBuilder.append(")").toString();
        // compileStatement compiles this one-off SQL directly rather than taking a pooled
        // statement, so no release step follows.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        // Bind indexes start at 1. The loop gives each id in the set's iteration order the next
        // index, and the order does not affect which rows IN matches.
        int i = 1;
        for (String id : reportIds) {
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, id);
            }
            i++;
        }
        // All matching rows are deleted in one statement inside one transaction, so either all of
        // them go or none do.
        this.__db.beginTransaction();
        try {
            // Runs the DELETE. The deleted-row count it returns is ignored, so missing ids are
            // silently skipped.
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<Report>> observeByIds(Set<String> reportIds) {
        // Starts the SQL text for an IN query over the given ids. The placeholders and the closing
        // bracket are appended on the next line.
        StringBuilder stringBuilder = androidx.activity.result.a_2.a("SELECT * FROM report_table WHERE id IN (");
        // The count returned here becomes the number of bind arguments. It must equal the number
        // of ids bound by the loop below.
        int argCount = SqlHelper.appendPlaceholders(reportIds, stringBuilder, ")");
        // The query is sized from argCount, so binding more ids than that count would go past the
        // declared arguments.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(stringBuilder.toString(), argCount + 0);
        int i = 1;
        // The ids are bound once, before the Flow is created. Later changes to the caller's set do
        // not change what this Flow queries.
        for (String id : reportIds) {
            if (id == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, id);
            }
            i++;
        }
        // The Flow reruns the IN query after each change to report_table and emits the reports
        // found for the bound ids. Ids with no row are simply absent from the list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"report_table"}, new Callable<List<Report>>() {
            @Override
            public List<Report> call() throws Exception {
                Cursor query = ReportDaoImpl.this.__db.query(acquire);
                ArrayList<Report> arrayList;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        List<Report.Answer> answers = ReportDaoImpl.this._converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        Instant staleTime = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                        String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Instant createdDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        Instant lastEditedDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        Location2 location = ReportDaoImpl.this._converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        Set<String> attachments = ReportDaoImpl.this._converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                        Report.Draft draft = ReportDaoImpl.this._converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }

            @Override
            public void finalize() {
                // The query, along with its bound ids, is released only when the callable is
                // finalized.
                acquire.release();
            }
        });
    }

    @Override
    public List<Report> getByIds(Set<String> reportIds) {
        StringBuilder sb = androidx.activity.result.a_2.a("SELECT * FROM report_table WHERE id IN (");
        // Builds the same IN (?,...) query as observeByIds, with the placeholder count taken from
        // SqlHelper.appendPlaceholders.
        int argCount = SqlHelper.appendPlaceholders(reportIds, sb, ")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), argCount + 0);
        int i = 1;
        // Binds the ids in iteration order starting at index 1, matching the placeholders appended
        // above.
        for (String id : reportIds) {
            if (id == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, id);
            }
            i++;
        }
        // Like the other blocking reads, this checks the transaction guard just before touching
        // the cursor.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire);
        ArrayList<Report> arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
            // The result list has one entry per matching row. Its order is whatever SQLite
            // returns, not the set's iteration order.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                List<Report.Answer> answers = _converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                Instant staleTime = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Instant createdDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                Instant lastEditedDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                Location2 location = _converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                Set<String> attachments = _converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                Report.Draft draft = _converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Takes the pooled statement that clears the whole table. It has no arguments to bind.
        SupportSQLiteStatement acquire = this.__deleteAllStatement.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row in report_table inside one transaction. Any Flow watching the
            // table then reruns and emits empty results.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is given back to its holder whether or not the delete succeeded.
            this.__deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void insertAll(List<Report> rows) {
        // Batch variant of insert for a List. It uses the same OR REPLACE adapter and the same
        // single transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows are inserted inside one transaction, so a failure on any row rolls back the
            // whole list.
            this.__insertAdapter.insert(rows);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<Report> rows) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the update statement for every report in the list. An OR ABORT
            // violation on any one of them throws and rolls back all the earlier updates.
            this.__updateAdapter.handleMultiple(rows);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByKey(String missionId) {
        this.__db.assertNotSuspendingTransaction();
        // Deletes every report of one mission through the pooled delete-by-mission statement.
        SupportSQLiteStatement acquire = this.__deleteByMissionIdStatement.acquire();
        // A null missionId binds SQL NULL, and missionId = NULL matches nothing, so no rows are
        // deleted in that case.
        if (missionId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, missionId);
        }
        this.__db.beginTransaction();
        try {
            // One statement removes all the mission's reports at once inside the transaction.
            // Whether zero or many rows match, the result is not reported back.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__deleteByMissionIdStatement.release(acquire);
        }
    }

    @Override
    public Flow<List<Report>> observeByKey(String key) {
        // Selects on missionId instead of id, so the Flow emits every report of one mission.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table WHERE missionId = ?", 1);
        if (key == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, key);
        }
        // Reruns after any change to report_table, including changes to reports of other missions,
        // and emits the refreshed list each time.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"report_table"}, new Callable<List<Report>>() {
            @Override
            public List<Report> call() throws Exception {
                Cursor query = ReportDaoImpl.this.__db.query(acquire);
                ArrayList<Report> arrayList;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
                    arrayList = new ArrayList<>(query.getCount());
                    // Each emitted list holds all current rows for the mission. It is empty once
                    // none remain, or when a null key was bound.
                    while (query.moveToNext()) {
                        String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        List<Report.Answer> answers = ReportDaoImpl.this._converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                        Instant staleTime = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                        String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        Instant createdDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                        String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        Instant lastEditedDate = ReportDaoImpl.this._converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                        Location2 location = ReportDaoImpl.this._converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                        Set<String> attachments = ReportDaoImpl.this._converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                        boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                        Report.Draft draft = ReportDaoImpl.this._converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                        arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
                    }
                } finally {
                    query.close();
                }
                return arrayList;
            }

            @Override
            public void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public List<Report> findByKey(String missionId) {
        // Blocking version of observeByKey. It runs the same missionId query once.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM report_table WHERE missionId = ?", 1);
        // Null binds SQL NULL, so findByKey(null) returns an empty list rather than the reports
        // that have no mission id.
        if (missionId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, missionId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = this.__db.query(acquire);
        ArrayList<Report> arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "reportFormId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "linkedTaskId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "answers");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "staleTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "creatorUsername");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "createdDate");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedUser");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "lastEditedDate");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "location");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "attachments");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isStoredOnServer");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "draft");
            // Sized to the cursor's row count. Mission ids with no reports give an empty list.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String reportId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String reportMissionId = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String reportFormId = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String linkedTaskId = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                List<Report.Answer> answers = _converter.parseAnswers(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                Instant staleTime = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow6) ? null : Long.valueOf(query.getLong(columnIndexOrThrow6)));
                String creatorUsername = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Instant createdDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow8) ? null : Long.valueOf(query.getLong(columnIndexOrThrow8)));
                String lastEditedUser = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                Instant lastEditedDate = _converter.fromEpochMillis(query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10)));
                Location2 location = _converter.parseEntry(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                Set<String> attachments = _converter.parseStringSet(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                boolean isStoredOnServer = query.getInt(columnIndexOrThrow13) != 0;
                Report.Draft draft = _converter.parseTask(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                arrayList.add(new Report(reportId, reportMissionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, isStoredOnServer, draft));
            }
        } finally {
            query.close();
            acquire.release();
        }
        // The returned list is newly built on each call, and the cursor and query have already
        // been freed by this point.
        return arrayList;
    }
}
