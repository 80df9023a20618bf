/*
 * Saves, reads and deletes SessionInfo rows in session_info_table through Room. set writes one
 * entity with INSERT OR REPLACE inside a transaction, and clear deletes all rows in a transaction.
 * get reads only the first row returned, or gives null when the table is empty. The current user,
 * data server info and mission login set are stored as text made by the converters object. get
 * turns the first two back into objects with the shared Gson and the set with
 * converters.parseProviderSet. Column order in the insert and column names in the read must match
 * the table's seven columns.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.google.gson.Gson;

import app.cache.ui.ConfigValueTypeToken;
import app.cache.ui.JsonCodec;
import app.cache.ui.MemberTypeToken;
import app.gson.GsonHolder;
import app.entity.data.DataServerInfo;
import app.mission.model.Member;
import app.mission.model.SessionInfo;


import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.d1_2;

public final class SessionInfoDaoImpl implements MissionHolder {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SessionInfoDeleteStatement deleteAdapter;

    /**
     * One converters instance serves both the binding in set and the parsing of the login set
     * column in get.
     */
    public final JsonCodec converters = new JsonCodec();

    public SessionInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE deletes any existing row whose key conflicts with the new one before
                // inserting, so repeated set calls do not fail on a duplicate key. The seven
                // placeholders are filled by index 1 to 7 in bind.
                return "INSERT OR REPLACE INTO `session_info_table` (`currentUserName`,`currentUser`,`currentPortalUrl`,`currentCredentialJson`,`currentDataServerInfo`,`currentMissionId`,`missionLoginSet`) VALUES (?,?,?,?,?,?,?)";
            }
            @Override
            public final void bind(SupportSQLiteStatement statement, Object object) {
                SessionInfo entity = (SessionInfo) object;
                // Nullable text columns bind NULL explicitly, because bindString does not accept a
                // null string.
                if (entity.currentUserName == null) statement.bindNull(1); else statement.bindString(1, entity.currentUserName);
                // The user and data server info are bound without a null check, so their converted
                // text must be non-null. Only the login set column also allows a null converter
                // result.
                statement.bindString(2, SessionInfoDaoImpl.this.converters.formatMember(entity.currentUser));
                if (entity.currentPortalUrl == null) statement.bindNull(3); else statement.bindString(3, entity.currentPortalUrl);
                if (entity.currentCredentialJson == null) statement.bindNull(4); else statement.bindString(4, entity.currentCredentialJson);
                statement.bindString(5, SessionInfoDaoImpl.this.converters.formatValue(entity.currentDataServerInfo));
                if (entity.currentMissionId == null) statement.bindNull(6); else statement.bindString(6, entity.currentMissionId);
                String formatProviderSet = SessionInfoDaoImpl.this.converters.formatProviderSet(entity.missionLoginSet);
                if (formatProviderSet == null) statement.bindNull(7); else statement.bindString(7, formatProviderSet);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The delete statement is shared: clear borrows it with acquire and must hand it back with
        // release.
        this.deleteAdapter = new SessionInfoDeleteStatement(database);
    }

    @Override
    public final void set(SessionInfo entity) {
        // setTransactionSuccessful runs only if the insert finished without throwing;
        // endTransaction runs in the finally block whatever happens.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            EntityInsertionAdapter eventEntityInsertionAdapter = this.insertAdapter;
            eventEntityInsertionAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is borrowed before the transaction and released in finally after
        // endTransaction, so it returns to the pool even if the delete throws.
        SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(acquire);
        }
    }

    @Override
    public final SessionInfo get() {
        // The 0 is the number of bind arguments, and the pooled query object is released in
        // finally together with the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM session_info_table", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = this.database.query(acquire);
        try {
            // getColumnIndexOrThrow fails with IllegalArgumentException when a column is missing,
            // so a schema mismatch stops the read instead of returning misplaced values.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "currentUserName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "currentUser");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "currentPortalUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "currentCredentialJson");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "currentDataServerInfo");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "currentMissionId");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "missionLoginSet");
            SessionInfo sessionInfo = null;
            // moveToFirst is false on an empty table, which leaves sessionInfo null, and any rows
            // after the first are never read.
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                Objects.requireNonNull(converters);
                d1_2.h(string2, "value");
                Gson gson = GsonHolder.gson;
                // Uses the shared Gson, which has an Instant adapter registered.
                Object member = gson.fromJson(string2, new MemberTypeToken().getType());
                d1_2.g(member, "gson.fromJson(value, obj\u2026eToken<Member>() {}.type)");
                Member currentUser = (Member) member;
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                Objects.requireNonNull(converters);
                d1_2.h(string5, "value");
                // The type comes from ConfigValueTypeToken and the result is cast to
                // DataServerInfo, so that token must describe DataServerInfo or the cast below
                // throws ClassCastException.
                Object dataServerInfo = gson.fromJson(string5, new ConfigValueTypeToken().getType());
                d1_2.g(dataServerInfo, "gson.fromJson(value, obj\u2026ataServerInfo>() {}.type)");
                DataServerInfo fromJson = (DataServerInfo) dataServerInfo;
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                // missionLoginSet may be NULL in the table, so parseProviderSet can receive null
                // here.
                Set<SessionInfo.MissionLogin> parseProviderSet = converters.parseProviderSet(string7);
                // Arguments must follow the SessionInfo constructor's parameter order. Swapping
                // the string fields would still compile but put values into the wrong properties.
                sessionInfo = new SessionInfo(string, currentUser, string3, string4, fromJson, string6, parseProviderSet);
            }
            return sessionInfo;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
