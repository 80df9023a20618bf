/*
 * Stores and reads ReportForm rows in the SQLite table report_form_table through Room,
 * implementing TeamDao2. Writes go through two prebuilt adapters, insert-or-replace and
 * update-by-id, and three shared delete statements, and each write runs in its own database
 * transaction. Reads either run once on the calling thread and return a value, or return a Flow
 * that re-runs one bound, pooled query each time report_form_table changes. Every read maps the
 * ten columns back the same way: nullable text as-is, questions and settings through the
 * JsonCodec, type through parseType, and the two flags from integers.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.cache.ui.JsonCodec;
import app.mission.model.ReportForm;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every statement holder is built in the constructor against a single RoomDatabase, so an instance
 * belongs to that database and reuses its statements across calls.
 */
public final class ReportFormDaoImpl implements TeamDao2 {
    /**
     * Every query, compiled statement and transaction in this class runs against this instance.
     * The adapters and delete statements are created against the same instance, so their writes
     * join the transactions begun here.
     */
    public final RoomDatabase database;
    /**
     * Reuses one INSERT OR REPLACE statement. Its bind method must fill positions 1 to 10 in the
     * same order as the column list in createQuery.
     */
    public final EntityInsertionAdapter<ReportForm> insertionAdapter;
    /**
     * Reuses one UPDATE statement that sets all ten columns and finds the target row through an
     * eleventh parameter holding the id.
     */
    public final EntityDeletionOrUpdateAdapter<ReportForm> updateAdapter;
    /**
     * Shared statement acquired and bound in deleteById, then released once its transaction ends.
     */
    public final ReportFormDeleteByIdQuery deleteByIdStatement;
    /**
     * Shared statement used by deleteByKey, acquired and released around each call in the same way
     * as the by-id statement.
     */
    public final ReportFormDeleteByMissionIdQuery deleteByMissionIdStatement;
    /**
     * Shared statement used by deleteAll; it takes no bound arguments.
     */
    public final ReportFormDeleteAllQuery deleteAllStatement;
    /**
     * Turns the questions list and the settings object into the text stored in their columns, and
     * parses that text back on every read. Both directions must stay compatible, or rows written
     * earlier will no longer read back.
     */
    public final JsonCodec converters = new JsonCodec();

    /**
     * Creates every adapter and statement holder up front, so the write methods only acquire, bind
     * and execute. The SQL for each adapter comes from its createQuery method.
     */
    public ReportFormDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertionAdapter = new EntityInsertionAdapter<ReportForm>(database) {
            @Override  // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a new row that collides with an existing row on a primary or
                // unique key replaces that row instead of raising a conflict error. Inserting a
                // form whose id already exists therefore overwrites it.
                return "INSERT OR REPLACE INTO `report_form_table` (`id`,`missionId`,`title`,`description`,`questions`,`settings`,`type`,`submitButtonText`,`supportsAttachments`,`isActive`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override  // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReportForm reportForm) {
                // Each nullable text property is bound as SQL NULL rather than as a string. A null
                // id, missionId, title, description or button text therefore reads back as null,
                // because the readers check isNull before getString.
                if (reportForm.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, reportForm.getId());
                }
                if (reportForm.getMissionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, reportForm.getMissionId());
                }
                if (reportForm.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, reportForm.getTitle());
                }
                if (reportForm.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reportForm.getDescription());
                }
                // Questions and settings have no null branch. They are always bound as text
                // produced by the JsonCodec and are read back through its matching parse methods.
                supportSQLiteStatement.bindString(5, converters.formatQuestions(reportForm.getQuestions()));
                supportSQLiteStatement.bindString(6, converters.formatSettings(reportForm.getSettings()));
                if (reportForm.getType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    // The enum is stored as text. For example, ReportType.SENSOR is written as
                    // "SENSOR", and parseType turns that exact text back into SENSOR on read.
                    supportSQLiteStatement.bindString(7, typeToString(ReportFormDaoImpl.this, reportForm.getType()));
                }
                if (reportForm.getSubmitButtonText() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reportForm.getSubmitButtonText());
                }
                // Booleans are stored as 1 or 0. Readers treat any non-zero integer as true, so a
                // stored 1 becomes true and a stored 0 becomes false.
                supportSQLiteStatement.bindLong(9, reportForm.getSupportsAttachments() ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, reportForm.isActive() ? 1L : 0L);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReportForm>(database) {
            @Override  // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement with an error. The
                // error escapes update or updateAll before setTransactionSuccessful, so
                // endTransaction rolls their work back. The id set here and the id in WHERE both
                // come from getId, so an update never changes a row's id.
                return "UPDATE OR ABORT `report_form_table` SET `id` = ?,`missionId` = ?,`title` = ?,`description` = ?,`questions` = ?,`settings` = ?,`type` = ?,`submitButtonText` = ?,`supportsAttachments` = ?,`isActive` = ? WHERE `id` = ?";
            }

            @Override  // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReportForm reportForm) {
                // Positions 1 to 10 repeat the insertion adapter's bindings exactly. A change to
                // the column layout must be made in both adapters and in every reader below.
                if (reportForm.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, reportForm.getId());
                }
                if (reportForm.getMissionId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, reportForm.getMissionId());
                }
                if (reportForm.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, reportForm.getTitle());
                }
                if (reportForm.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reportForm.getDescription());
                }
                supportSQLiteStatement.bindString(5, converters.formatQuestions(reportForm.getQuestions()));
                supportSQLiteStatement.bindString(6, converters.formatSettings(reportForm.getSettings()));
                if (reportForm.getType() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, typeToString(ReportFormDaoImpl.this, reportForm.getType()));
                }
                if (reportForm.getSubmitButtonText() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reportForm.getSubmitButtonText());
                }
                supportSQLiteStatement.bindLong(9, reportForm.getSupportsAttachments() ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, reportForm.isActive() ? 1L : 0L);
                // Position 11 fills WHERE id = ?. A null id binds NULL, and because id = NULL is
                // never true in SQL, such a form updates no row.
                if (reportForm.getId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, reportForm.getId());
                }
            }
        };
        this.deleteByIdStatement = new ReportFormDeleteByIdQuery(database);
        this.deleteByMissionIdStatement = new ReportFormDeleteByMissionIdQuery(database);
        this.deleteAllStatement = new ReportFormDeleteAllQuery(database);
    }

    @Override
    public Flow<ReportForm> observeById(String str) {
        // Acquired and bound once, when the flow is created. The flow runs this same bound query
        // again after every table change, so the query cannot be released at the end of a single
        // run.
        final RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table WHERE id = ?", 1);
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        // Watches report_form_table: each write to that table makes Room call call() again and
        // emit the fresh result. The false argument means the query is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"report_form_table"}, new Callable<ReportForm>() {
            @Override // java.lang.Object
            public void finalize() {
                // Release is tied to the callable being garbage-collected, because the flow may
                // call call() any number of times with this query object.
                a9.release();
            }

            @Override // java.util.concurrent.Callable
            public ReportForm call() {
                ReportForm reportForm;
                String string;
                String string2;
                String string3;
                String string4;
                String string5;
                String string6;
                String string7;
                // Each run opens a fresh cursor and closes it in finally, so an exception thrown
                // while parsing a row still closes the cursor.
                Cursor p8 = database.query(a9);
                try {
                    // Column positions are looked up by name on each run. If a column is absent
                    // from the result, getColumnIndexOrThrow throws instead of letting the code
                    // read the wrong column.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
                    // Only the first row is mapped. When no row has this id, the flow emits null
                    // instead of a form.
                    if (p8.moveToFirst()) {
                        if (p8.isNull(columnIndexOrThrow)) {
                            string = null;
                        } else {
                            string = p8.getString(columnIndexOrThrow);
                        }
                        if (p8.isNull(columnIndexOrThrow2)) {
                            string2 = null;
                        } else {
                            string2 = p8.getString(columnIndexOrThrow2);
                        }
                        if (p8.isNull(columnIndexOrThrow3)) {
                            string3 = null;
                        } else {
                            string3 = p8.getString(columnIndexOrThrow3);
                        }
                        if (p8.isNull(columnIndexOrThrow4)) {
                            string4 = null;
                        } else {
                            string4 = p8.getString(columnIndexOrThrow4);
                        }
                        if (p8.isNull(columnIndexOrThrow5)) {
                            string5 = null;
                        } else {
                            string5 = p8.getString(columnIndexOrThrow5);
                        }
                        // The questions text, or null when the column is NULL, is handed to the
                        // codec. What the codec returns for null is its own rule.
                        List<ReportForm.Question> parseQuestions = converters.parseQuestions(string5);
                        if (p8.isNull(columnIndexOrThrow6)) {
                            string6 = null;
                        } else {
                            string6 = p8.getString(columnIndexOrThrow6);
                        }
                        ReportForm.Settings parseSettings = converters.parseSettings(string6);
                        // The type column is read directly and passed to parseType. parseType maps
                        // null to null and throws IllegalArgumentException for any text other than
                        // "SENSOR" or "MISSION".
                        ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                        if (p8.isNull(columnIndexOrThrow8)) {
                            string7 = null;
                        } else {
                            string7 = p8.getString(columnIndexOrThrow8);
                        }
                        boolean z8 = p8.getInt(columnIndexOrThrow9) != 0;
                        boolean z9 = p8.getInt(columnIndexOrThrow10) != 0;
                        // The argument order follows the column order: id, missionId, title,
                        // description, questions, settings, type, submitButtonText,
                        // supportsAttachments, isActive.
                        reportForm = new ReportForm(string, string2, string3, string4, parseQuestions, parseSettings, parseType, string7, z8, z9);
                    } else {
                        reportForm = null;
                    }
                    return reportForm;
                } finally {
                    p8.close();
                }
            }
        });
    }

    @Override
    public Flow<List<ReportForm>> observeAll() {
        // Takes no parameters, so nothing is bound. Without ORDER BY, the list comes back in
        // whatever order SQLite returns the rows.
        final RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"report_form_table"}, new Callable<List<ReportForm>>() {
            @Override // java.lang.Object
            public void finalize() {
                a9.release();
            }

            @Override // java.util.concurrent.Callable
            public List<ReportForm> call() {
                boolean z8;
                String str;
                int i10;
                String string;
                int i11;
                String string2;
                boolean z9;
                Cursor p8 = database.query(a9);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
                    // Sized to the number of rows. An empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(p8.getCount());
                    while (p8.moveToNext()) {
                        String string3 = p8.isNull(columnIndexOrThrow) ? null : p8.getString(columnIndexOrThrow);
                        String string4 = p8.isNull(columnIndexOrThrow2) ? null : p8.getString(columnIndexOrThrow2);
                        String string5 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                        String string6 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                        if (p8.isNull(columnIndexOrThrow5)) {
                            str = null;
                        } else {
                            str = p8.getString(columnIndexOrThrow5);
                        }
                        List<ReportForm.Question> parseQuestions = converters.parseQuestions(str);
                        if (p8.isNull(columnIndexOrThrow6)) {
                            // The i10 and i11 temporaries only carry column indexes and are
                            // written back at the end of the loop. Every row therefore reads the
                            // same columns.
                            i10 = columnIndexOrThrow8;
                            string = null;
                        } else {
                            string = p8.getString(columnIndexOrThrow6);
                            i10 = columnIndexOrThrow8;
                        }
                        ReportForm.Settings parseSettings = converters.parseSettings(string);
                        ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                        if (p8.isNull(i10)) {
                            i11 = columnIndexOrThrow;
                            string2 = null;
                        } else {
                            i11 = columnIndexOrThrow;
                            string2 = p8.getString(i10);
                        }
                        // Each flag is true for any non-zero stored value and false for 0.
                        z9 = p8.getInt(columnIndexOrThrow9) != 0;
                        z8 = p8.getInt(columnIndexOrThrow10) != 0;
                        arrayList.add(new ReportForm(string3, string4, string5, string6, parseQuestions, parseSettings, parseType, string2, z9, z8));
                        columnIndexOrThrow8 = i10;
                        columnIndexOrThrow = i11;
                    }
                    return arrayList;
                } finally {
                    p8.close();
                }
            }
        });
    }

    @Override
    public Flow<List<ReportForm>> observeByKey(String str) {
        // Matches on missionId rather than id. A null key binds NULL, and missionId = NULL never
        // matches, so the flow would emit empty lists.
        final RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table WHERE missionId = ?", 1);
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        // Shares the change tracking of the other flows: any write to report_form_table re-runs
        // this query, even a write to forms of a different mission.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"report_form_table"}, new Callable<List<ReportForm>>() {
            @Override // java.lang.Object
            public void finalize() {
                a9.release();
            }

            @Override // java.util.concurrent.Callable
            public List<ReportForm> call() {
                int i9;
                boolean z8;
                ReportForm.ReportType parseType;
                String str2;
                int i10;
                String string;
                int i11;
                String string2;
                String str3;
                Cursor p8 = database.query(a9);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
                    ArrayList arrayList = new ArrayList(p8.getCount());
                    while (p8.moveToNext()) {
                        // The branches below only shuffle column indexes through temporaries. The
                        // values read are exactly the column values, or null where the column is
                        // NULL.
                        if (p8.isNull(columnIndexOrThrow)) {
                            str2 = null;
                            i10 = columnIndexOrThrow2;
                        } else {
                            str2 = p8.getString(columnIndexOrThrow);
                            i10 = columnIndexOrThrow2;
                        }
                        String string3 = p8.isNull(i10) ? null : p8.getString(i10);
                        String string4 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                        String string5 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                        if (p8.isNull(columnIndexOrThrow5)) {
                            string = null;
                            i11 = columnIndexOrThrow2;
                        } else {
                            string = p8.getString(columnIndexOrThrow5);
                            i11 = columnIndexOrThrow2;
                        }
                        List<ReportForm.Question> parseQuestions = converters.parseQuestions(string);
                        if (p8.isNull(columnIndexOrThrow6)) {
                            str3 = null;
                            i9 = columnIndexOrThrow3;
                            string2 = null;
                        } else {
                            string2 = p8.getString(columnIndexOrThrow6);
                            i9 = columnIndexOrThrow3;
                            str3 = null;
                        }
                        ReportForm.Settings parseSettings = converters.parseSettings(string2);
                        ReportForm.ReportType parseType2 = parseType(p8.getString(columnIndexOrThrow7));
                        if (p8.isNull(columnIndexOrThrow8)) {
                            parseType = parseType2;
                        } else {
                            str3 = p8.getString(columnIndexOrThrow8);
                            parseType = parseType2;
                        }
                        // Both flags are computed from their integers. For example, stored values
                        // 0 and 5 give false and true.
                        boolean z9 = true;
                        if (p8.getInt(columnIndexOrThrow9) == 0) {
                            z8 = false;
                        } else {
                            z8 = true;
                        }
                        if (p8.getInt(columnIndexOrThrow10) == 0) {
                            z9 = false;
                        }
                        arrayList.add(new ReportForm(str2, string3, string4, string5, parseQuestions, parseSettings, parseType, str3, z8, z9));
                        // Puts back the column indexes saved in the temporaries; they are
                        // unchanged, so the next row reads the same columns.
                        columnIndexOrThrow2 = i11;
                        columnIndexOrThrow3 = i9;
                    }
                    return arrayList;
                } finally {
                    p8.close();
                }
            }
        });
    }

    @Override
    public List<ReportForm> getAll() {
        int i9;
        boolean z8;
        String str;
        int i10;
        String string;
        int i11;
        String string2;
        ReportForm.ReportType parseType;
        RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table", 0);
        // Room's guard against running this blocking query inside a suspending, coroutine-based
        // transaction. It fails fast instead of proceeding.
        this.database.assertNotSuspendingTransaction();
        Cursor p8 = this.database.query(a9);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
            // Returns an empty list for an empty table. The rows keep SQLite's return order
            // because the query has no ORDER BY.
            ArrayList arrayList = new ArrayList(p8.getCount());
            while (p8.moveToNext()) {
                String string3 = p8.isNull(columnIndexOrThrow) ? null : p8.getString(columnIndexOrThrow);
                String string4 = p8.isNull(columnIndexOrThrow2) ? null : p8.getString(columnIndexOrThrow2);
                String string5 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                String string6 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                if (p8.isNull(columnIndexOrThrow5)) {
                    str = null;
                } else {
                    str = p8.getString(columnIndexOrThrow5);
                }
                List<ReportForm.Question> parseQuestions = converters.parseQuestions(str);
                if (p8.isNull(columnIndexOrThrow6)) {
                    i10 = columnIndexOrThrow8;
                    string = null;
                } else {
                    string = p8.getString(columnIndexOrThrow6);
                    i10 = columnIndexOrThrow8;
                }
                ReportForm.Settings parseSettings = converters.parseSettings(string);
                ReportForm.ReportType parseType2 = parseType(p8.getString(columnIndexOrThrow7));
                if (p8.isNull(i10)) {
                    i11 = columnIndexOrThrow;
                    string2 = null;
                    parseType = parseType2;
                } else {
                    i11 = columnIndexOrThrow;
                    string2 = p8.getString(i10);
                    parseType = parseType2;
                }
                // The active flag starts true and is cleared only when the stored isActive integer
                // is 0.
                boolean z9 = true;
                boolean z10 = p8.getInt(columnIndexOrThrow9) != 0;
                if (p8.getInt(columnIndexOrThrow10) != 0) {
                    z8 = z10;
                    i9 = columnIndexOrThrow9;
                } else {
                    i9 = columnIndexOrThrow9;
                    z8 = z10;
                    z9 = false;
                }
                arrayList.add(new ReportForm(string3, string4, string5, string6, parseQuestions, parseSettings, parseType, string2, z8, z9));
                columnIndexOrThrow9 = i9;
                columnIndexOrThrow8 = i10;
                columnIndexOrThrow = i11;
            }
            return arrayList;
        } finally {
            p8.close();
            // This query is not reused after the method returns, so it is released right after the
            // cursor is closed, even when mapping throws.
            a9.release();
        }
    }

    @Override
    public ReportForm getById(String str) {
        RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table WHERE id = ?", 1);
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        // Stays null unless moveToFirst finds a row, so a null return means no matching form.
        ReportForm reportForm = null;
        Cursor p8 = this.database.query(a9);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
            if (p8.moveToFirst()) {
                String string = p8.isNull(columnIndexOrThrow) ? null : p8.getString(columnIndexOrThrow);
                String string2 = p8.isNull(columnIndexOrThrow2) ? null : p8.getString(columnIndexOrThrow2);
                String string3 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                String string4 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                String string5 = p8.isNull(columnIndexOrThrow5) ? null : p8.getString(columnIndexOrThrow5);
                List<ReportForm.Question> parseQuestions = converters.parseQuestions(string5);
                String string6 = p8.isNull(columnIndexOrThrow6) ? null : p8.getString(columnIndexOrThrow6);
                ReportForm.Settings parseSettings = converters.parseSettings(string6);
                // A type text other than "SENSOR" or "MISSION" makes parseType throw. The
                // exception passes out of this method after the finally block closes the cursor
                // and releases the query.
                ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                String string7 = p8.isNull(columnIndexOrThrow8) ? null : p8.getString(columnIndexOrThrow8);
                boolean z8 = p8.getInt(columnIndexOrThrow9) != 0;
                boolean z9 = p8.getInt(columnIndexOrThrow10) != 0;
                reportForm = new ReportForm(string, string2, string3, string4, parseQuestions, parseSettings, parseType, string7, z8, z9);
            }
        } finally {
            p8.close();
            a9.release();
        }
        return reportForm;
    }

    @Override
    public List<ReportForm> getByIds(Set<String> set) {
        StringBuilder b9 = new StringBuilder();
        b9.append("SELECT * FROM report_form_table WHERE id IN (");
        int size = set.size();
        // Appends size placeholders separated by commas. An empty set appends none, which leaves
        // "IN ()".
        StringUtil.appendPlaceholders(b9, size);
        b9.append(")");
        // The argument count equals the number of placeholders, so every position from 1 to size
        // gets a binding below.
        RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire(b9.toString(), size + 0);
        Iterator it = set.iterator();
        // SQL parameter positions start at 1, so the first element binds to position 1 and the
        // last to size.
        int i9 = 1;
        while (it.hasNext()) {
            // A null element binds NULL, and it matches no row because id = NULL is never true.
            String str = (String) it.next();
            if (str == null) {
                a9.bindNull(i9);
            } else {
                a9.bindString(i9, str);
            }
            i9++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor p8 = this.database.query(a9);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
            // Ids with no matching row are simply absent from the result, and the rows keep
            // SQLite's return order, not the set's iteration order.
            ArrayList arrayList = new ArrayList(p8.getCount());
            while (p8.moveToNext()) {
                String string = p8.isNull(columnIndexOrThrow) ? null : p8.getString(columnIndexOrThrow);
                String string2 = p8.isNull(columnIndexOrThrow2) ? null : p8.getString(columnIndexOrThrow2);
                String string3 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                String string4 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                String string5 = p8.isNull(columnIndexOrThrow5) ? null : p8.getString(columnIndexOrThrow5);
                List<ReportForm.Question> parseQuestions = converters.parseQuestions(string5);
                String string6 = p8.isNull(columnIndexOrThrow6) ? null : p8.getString(columnIndexOrThrow6);
                ReportForm.Settings parseSettings = converters.parseSettings(string6);
                ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                String string7 = p8.isNull(columnIndexOrThrow8) ? null : p8.getString(columnIndexOrThrow8);
                arrayList.add(new ReportForm(string, string2, string3, string4, parseQuestions, parseSettings, parseType, string7, p8.getInt(columnIndexOrThrow9) != 0, p8.getInt(columnIndexOrThrow10) != 0));
            }
            return arrayList;
        } finally {
            p8.close();
            a9.release();
        }
    }

    @Override
    public List<ReportForm> findByKey(String str) {
        int i9;
        boolean z8;
        String str2;
        int i10;
        String str3;
        int i11;
        String str4;
        int i12;
        String str5;
        RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire("SELECT * FROM report_form_table WHERE missionId = ?", 1);
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor p8 = this.database.query(a9);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
            ArrayList arrayList = new ArrayList(p8.getCount());
            while (p8.moveToNext()) {
                // The temporaries i9 to i12 only hold column indexes and are written back at the
                // end of the loop, so each row reads the same columns.
                if (p8.isNull(columnIndexOrThrow)) {
                    i10 = columnIndexOrThrow2;
                    str2 = null;
                } else {
                    str2 = p8.getString(columnIndexOrThrow);
                    i10 = columnIndexOrThrow2;
                }
                if (p8.isNull(i10)) {
                    i11 = columnIndexOrThrow;
                    str3 = null;
                } else {
                    str3 = p8.getString(i10);
                    i11 = columnIndexOrThrow;
                }
                if (p8.isNull(columnIndexOrThrow3)) {
                    i12 = columnIndexOrThrow3;
                    str4 = null;
                } else {
                    str4 = p8.getString(columnIndexOrThrow3);
                    i12 = columnIndexOrThrow3;
                }
                if (p8.isNull(columnIndexOrThrow4)) {
                    i9 = i10;
                    str5 = null;
                } else {
                    str5 = p8.getString(columnIndexOrThrow4);
                    i9 = i10;
                }
                String string = p8.isNull(columnIndexOrThrow5) ? null : p8.getString(columnIndexOrThrow5);
                // The questions and settings texts are parsed for each row separately, so one row
                // the codec cannot parse stops the whole list.
                List<ReportForm.Question> parseQuestions = converters.parseQuestions(string);
                String string2 = p8.isNull(columnIndexOrThrow6) ? null : p8.getString(columnIndexOrThrow6);
                ReportForm.Settings parseSettings = converters.parseSettings(string2);
                ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                String string3 = p8.isNull(columnIndexOrThrow8) ? null : p8.getString(columnIndexOrThrow8);
                boolean z9 = p8.getInt(columnIndexOrThrow9) != 0;
                z8 = p8.getInt(columnIndexOrThrow10) != 0;
                arrayList.add(new ReportForm(str2, str3, str4, str5, parseQuestions, parseSettings, parseType, string3, z9, z8));
                columnIndexOrThrow = i11;
                columnIndexOrThrow3 = i12;
                columnIndexOrThrow2 = i9;
            }
            return arrayList;
        } finally {
            p8.close();
            a9.release();
        }
    }

    @Override
    public void insertAll(List<ReportForm> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each element is inserted with OR REPLACE, so an element whose id matches an existing
            // row overwrites that row.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List<ReportForm> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the update for each element. It returns the number of changed
            // rows, but this method ignores that number.
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement a9 = this.deleteByIdStatement.acquire();
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            a9.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing after endTransaction lets the next caller reacquire this same compiled
            // statement.
            this.deleteByIdStatement.release(a9);
        }
    }

    @Override
    public void deleteByKey(String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement a9 = this.deleteByMissionIdStatement.acquire();
        if (str == null) {
            a9.bindNull(1);
        } else {
            a9.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            a9.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByMissionIdStatement.release(a9);
        }
    }

    @Override
    public void deleteByIds(Set<String> set) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder b9 = new StringBuilder();
        b9.append("DELETE FROM report_form_table WHERE id IN (");
        StringUtil.appendPlaceholders(b9, set.size());
        b9.append(")");
        SupportSQLiteStatement e10 = this.database.compileStatement(b9.toString());
        int i9 = 1;
        // Binds the ids in the set's iteration order, starting at position 1. A null element binds
        // NULL, which matches nothing.
        for (String str : set) {
            if (str == null) {
                e10.bindNull(i9);
            } else {
                e10.bindString(i9, str);
            }
            i9++;
        }
        this.database.beginTransaction();
        try {
            e10.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement a9 = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            a9.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(a9);
        }
    }

    /**
     * Static helper that both adapters call with the enclosing DAO. The dao argument is only
     * checked for null, which throws NullPointerException.
     */
    public static String typeToString(ReportFormDaoImpl dao, ReportForm.ReportType reportType) {
        Objects.requireNonNull(dao);
        // A null type gives null, although both adapters already bind NULL themselves before they
        // would call here.
        if (reportType == null) {
            return null;
        }
        // Each known constant maps to the text parseType accepts: MISSION gives "MISSION" and
        // SENSOR gives "SENSOR". Any other constant throws IllegalArgumentException.
        switch (reportType) {
            case MISSION:
                return "MISSION";
            case SENSOR:
                return "SENSOR";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + reportType);
        }
    }

    public ReportForm.ReportType parseType(String str) {
        // Reverses typeToString. A null column value gives a null type.
        if (str == null) {
            return null;
        }
        // Matching is exact and case-sensitive: "SENSOR" maps to SENSOR, but "sensor" falls
        // through and throws.
        if (str.equals("SENSOR")) {
            return ReportForm.ReportType.SENSOR;
        }
        if (str.equals("MISSION")) {
            return ReportForm.ReportType.MISSION;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
    }

    @Override
    public void insert(ReportForm... reportFormArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(reportFormArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(ReportForm reportForm) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(reportForm);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Flow<List<ReportForm>> observeByIds(Set<String> set) {
        StringBuilder b9 = new StringBuilder();
        b9.append("SELECT * FROM report_form_table WHERE id IN (");
        int size = set.size();
        StringUtil.appendPlaceholders(b9, size);
        b9.append(")");
        // The query holds exactly size placeholders and stays bound with these ids for the whole
        // life of the flow.
        final RoomSQLiteQuery a9 = RoomSQLiteQuery.acquire(b9.toString(), size + 0);
        int i9 = 1;
        for (String str : set) {
            if (str == null) {
                a9.bindNull(i9);
            } else {
                a9.bindString(i9, str);
            }
            i9++;
        }
        // Each change to report_form_table re-runs the IN query and emits the current rows for
        // these ids.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"report_form_table"}, new Callable<List<ReportForm>>() {
            @Override // java.lang.Object
            public void finalize() {
                // Released only when the callable is garbage-collected, because every re-run of
                // the flow reuses this bound query.
                a9.release();
            }

            @Override // java.util.concurrent.Callable
            public List<ReportForm> call() {
                int i10;
                boolean z8;
                String str2;
                int i11;
                String string;
                int i12;
                String string2;
                String str3;
                Cursor p8 = database.query(a9);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(p8, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(p8, "missionId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(p8, "title");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(p8, "description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(p8, "questions");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(p8, "settings");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(p8, "type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(p8, "submitButtonText");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(p8, "supportsAttachments");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(p8, "isActive");
                    // Sized to the rows found. Ids with no row are left out, so the emitted list
                    // can be shorter than the set.
                    ArrayList arrayList = new ArrayList(p8.getCount());
                    while (p8.moveToNext()) {
                        if (p8.isNull(columnIndexOrThrow)) {
                            str2 = null;
                            i11 = columnIndexOrThrow2;
                        } else {
                            str2 = p8.getString(columnIndexOrThrow);
                            i11 = columnIndexOrThrow2;
                        }
                        String string3 = p8.isNull(i11) ? null : p8.getString(i11);
                        String string4 = p8.isNull(columnIndexOrThrow3) ? null : p8.getString(columnIndexOrThrow3);
                        String string5 = p8.isNull(columnIndexOrThrow4) ? null : p8.getString(columnIndexOrThrow4);
                        if (p8.isNull(columnIndexOrThrow5)) {
                            string = null;
                            i12 = columnIndexOrThrow2;
                        } else {
                            string = p8.getString(columnIndexOrThrow5);
                            i12 = columnIndexOrThrow2;
                        }
                        List<ReportForm.Question> parseQuestions = converters.parseQuestions(string);
                        if (p8.isNull(columnIndexOrThrow6)) {
                            string2 = null;
                            str3 = null;
                        } else {
                            string2 = p8.getString(columnIndexOrThrow6);
                            str3 = null;
                        }
                        ReportForm.Settings parseSettings = converters.parseSettings(string2);
                        ReportForm.ReportType parseType = parseType(p8.getString(columnIndexOrThrow7));
                        // A NULL button text becomes null through str3, which is null on both
                        // branches above.
                        String string6 = p8.isNull(columnIndexOrThrow8) ? str3 : p8.getString(columnIndexOrThrow8);
                        // The active flag starts false and becomes true only when the stored
                        // isActive integer is non-zero.
                        boolean z9 = false;
                        if (p8.getInt(columnIndexOrThrow9) != 0) {
                            i10 = columnIndexOrThrow;
                            z8 = true;
                        } else {
                            i10 = columnIndexOrThrow;
                            z8 = false;
                        }
                        if (p8.getInt(columnIndexOrThrow10) != 0) {
                            z9 = true;
                        }
                        arrayList.add(new ReportForm(str2, string3, string4, string5, parseQuestions, parseSettings, parseType, string6, z8, z9));
                        columnIndexOrThrow = i10;
                        // Puts back the saved column indexes, which are unchanged, so every row in
                        // this run is read from the same columns.
                        columnIndexOrThrow2 = i12;
                    }
                    return arrayList;
                } finally {
                    p8.close();
                }
            }
        });
    }
}
