package app.dao;

import android.database.Cursor;

import com.google.gson.Gson;

import app.cache.ui.ConfigValueTypeToken;
import app.cache.ui.Converters;
import app.cache.ui.MemberTypeToken;
import app.config.JsonCodec;
import app.entity.data.DataServerInfo;
import app.mission.model.Member;
import app.mission.model.SessionInfo;

import app.concurrent.g_2;
import app.concurrent.o_2;
import app.concurrent.q_2;

import e5.b_2;

import g5.e_2;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.d1_2;

/**
 * Stores and reads the session row in session_info_table, converting the member, server info and
 * login set to and from text columns.
 */
public final class SessionInfoDaoImpl implements MissionHolder {
    public final o_2 database;
    public final g_2 insertAdapter;
    public final SessionInfoDeleteStatement deleteAdapter;

    public final Converters converters = new Converters();

    public SessionInfoDaoImpl(o_2 database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertAdapter = new g_2(database) {
            @Override
            public final String b() {
                // On a constraint conflict SQLite replaces the existing row instead of failing, so
                // set() overwrites a stored session rather than throwing.
                return "INSERT OR REPLACE INTO `session_info_table` (`currentUserName`,`currentUser`,`currentPortalUrl`,`currentCredentialJson`,`currentDataServerInfo`,`currentMissionId`,`missionLoginSet`) VALUES (?,?,?,?,?,?,?)";
            }
            @Override
            public final void d(e_2 statement, Object object) {
                // Bind indexes 1 to 7 follow the column order in the INSERT above; reordering
                // either one without the other writes values into the wrong columns.
                SessionInfo entity = (SessionInfo) object;
                // A null field goes through e0 instead of f, so f only ever receives non-null
                // strings here.
                if (entity.currentUserName == null) statement.e0(1); else statement.f(1, entity.currentUserName);
                statement.f(2, SessionInfoDaoImpl.this.converters.formatMember(entity.currentUser));
                if (entity.currentPortalUrl == null) statement.e0(3); else statement.f(3, entity.currentPortalUrl);
                if (entity.currentCredentialJson == null) statement.e0(4); else statement.f(4, entity.currentCredentialJson);
                statement.f(5, SessionInfoDaoImpl.this.converters.formatValue(entity.currentDataServerInfo));
                if (entity.currentMissionId == null) statement.e0(6); else statement.f(6, entity.currentMissionId);
                String formatProviderSet = SessionInfoDaoImpl.this.converters.formatProviderSet(entity.missionLoginSet);
                if (formatProviderSet == null) statement.e0(7); else statement.f(7, formatProviderSet);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new SessionInfoDeleteStatement(database);
    }

    @Override
    public final void set(SessionInfo entity) {
        // q runs only if binding and executing finished without throwing; m runs in the finally
        // block whatever happens.
        this.database.b();
        this.database.c();
        try {
            g_2 eventEntityInsertionAdapter = this.insertAdapter;
            e_2 acquire = eventEntityInsertionAdapter.a();
            try {
                eventEntityInsertionAdapter.d(acquire, entity);
                acquire.y0();
            } finally {
                // The statement goes back to the adapter even when binding or executing throws.
                eventEntityInsertionAdapter.c(acquire);
            }
            this.database.q();
        } finally {
            this.database.m();
        }
    }

    @Override
    public final void clear() {
        this.database.b();
        // The delete statement is acquired before c and handed back only after m, so it stays held
        // for the whole block.
        e_2 acquire = this.deleteAdapter.a();
        this.database.c();
        try {
            acquire.s();
            this.database.q();
        } finally {
            this.database.m();
            this.deleteAdapter.c(acquire);
        }
    }

    /**
     * Returns null when the table is empty; if there are several rows, only the first one is read.
     */
    @Override
    public final SessionInfo get() {
        q_2 acquire = q_2.a("SELECT * FROM session_info_table", 0);
        this.database.b();
        Cursor query = this.database.p(acquire);
        try {
            // Columns are looked up by name, so the column order returned by SELECT * does not
            // matter.
            int columnIndexOrThrow = b_2.a(query, "currentUserName");
            int columnIndexOrThrow2 = b_2.a(query, "currentUser");
            int columnIndexOrThrow3 = b_2.a(query, "currentPortalUrl");
            int columnIndexOrThrow4 = b_2.a(query, "currentCredentialJson");
            int columnIndexOrThrow5 = b_2.a(query, "currentDataServerInfo");
            int columnIndexOrThrow6 = b_2.a(query, "currentMissionId");
            int columnIndexOrThrow7 = b_2.a(query, "missionLoginSet");
            SessionInfo sessionInfo = null;
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                Objects.requireNonNull(converters);
                d1_2.h(string2, "value");
                JsonCodec jsonCodec = JsonCodec.INSTANCE;
                Gson gson = JsonCodec.gson;
                // Uses the shared Gson from JsonCodec, which has an Instant adapter registered.
                Object member = gson.fromJson(string2, new MemberTypeToken().type);
                d1_2.g(member, "gson.fromJson(value, obj\u2026eToken<Member>() {}.type)");
                Member currentUser = (Member) member;
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                Objects.requireNonNull(converters);
                d1_2.h(string5, "value");
                Object dataServerInfo = gson.fromJson(string5, new ConfigValueTypeToken().type);
                d1_2.g(dataServerInfo, "gson.fromJson(value, obj\u2026ataServerInfo>() {}.type)");
                DataServerInfo fromJson = (DataServerInfo) dataServerInfo;
                String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                Set<SessionInfo.MissionLogin> parseProviderSet = converters.parseProviderSet(string7);
                sessionInfo = new SessionInfo(string, currentUser, string3, string4, fromJson, string6, parseProviderSet);
            }
            return sessionInfo;
        } finally {
            // The cursor is closed and the query released even when parsing a row throws.
            query.close();
            acquire.u();
        }
    }
}
