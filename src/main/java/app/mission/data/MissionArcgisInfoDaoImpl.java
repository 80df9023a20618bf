/*
 * Maps MissionInfo objects to and from rows of mission_arcgis_info_table through Room's SQLite
 * helpers. Writes go through one insertion adapter that binds eighteen columns in a fixed order.
 * It turns the map-id set, the config and the channels into strings with a JsonCodec. Reads select
 * by missionId and rebuild a MissionInfo from the same columns, parsing those three values back
 * with the same codec. findByMissionId runs once on the calling thread, while observeByMissionId
 * wraps the same read in a Callable that Room runs again whenever the table changes. The column
 * order in the INSERT, in bind and in the MissionInfo constructor call must stay aligned.
 */
package app.mission.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import app.cache.ui.JsonCodec;
import app.mission2.Channel;
import app.mission2.MissionConfig;
import app.mission2.MissionInfo;

import android.database.Cursor;



import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-style implementation of the DAO, built around a RoomDatabase supplied by the caller. The
 * read mapping appears twice, in findByMissionId and in the Callable of observeByMissionId, so a
 * column change has to be made in both places.
 */
public final class MissionArcgisInfoDaoImpl implements MissionArcgisInfoDao {
    /**
     * Serialises the map-id set, the MissionConfig and the channel set to strings for storage, and
     * parses them back on read. Both directions go through this one instance, so the stored format
     * is whatever this codec writes and reads.
     */
    public final JsonCodec converters = new JsonCodec();
    public final RoomDatabase database;
    /**
     * Holds the INSERT statement and the binding logic that the insert method relies on. It is
     * created once per DAO and used for every insert.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * The database passed in is used for every transaction and query. The adapter is tied to it
     * here, so the adapter's statements run against this same database.
     */
    public MissionArcgisInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that clashes on a uniqueness
                // constraint declared by the table, and then insert the new one. A repeated insert
                // therefore overwrites the old row instead of failing. The eighteen placeholders
                // match the eighteen listed columns one to one.
                return "INSERT OR REPLACE INTO `mission_arcgis_info_table` (`missionId`,`snippet`,`owner`,`thumbnail`,`capabilities`,`created`,`groupId`,`description`,`licenseInfo`,`type`,`title`,`currentVersion`,`folderId`,`mapIds`,`modified`,`config`,`channels`,`rawStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholders are 1-based and follow the column list above: 1 is missionId and 18
                // is rawStatus. Each nullable string is bound as SQL NULL when absent, because
                // bindString is not given null here.
                MissionInfo missionInfo = (MissionInfo) entity;
                if (missionInfo.getMissionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, missionInfo.getMissionId());
                }
                if (missionInfo.getSnippet() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, missionInfo.getSnippet());
                }
                if (missionInfo.getOwner() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, missionInfo.getOwner());
                }
                if (missionInfo.getThumbnail() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, missionInfo.getThumbnail());
                }
                if (missionInfo.getCapabilities() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, missionInfo.getCapabilities());
                }
                // created is a primitive long, so it has no null branch and is always bound as a
                // number.
                statement.bindLong(6, missionInfo.getCreated());
                if (missionInfo.getGroupId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, missionInfo.getGroupId());
                }
                if (missionInfo.getDescription() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, missionInfo.getDescription());
                }
                if (missionInfo.getLicenseInfo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, missionInfo.getLicenseInfo());
                }
                if (missionInfo.getType() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, missionInfo.getType());
                }
                if (missionInfo.getTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, missionInfo.getTitle());
                }
                if (missionInfo.getCurrentVersion() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, missionInfo.getCurrentVersion());
                }
                if (missionInfo.getFolderId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, missionInfo.getFolderId());
                }
                // The codec's string for the map-id set may be null, and in that case the column
                // gets SQL NULL.
                String mapIds = MissionArcgisInfoDaoImpl.this.converters.formatStringSet(missionInfo.getMapIds());
                if (mapIds == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, mapIds);
                }
                if (missionInfo.getModified() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, missionInfo.getModified());
                }
                // config and channels are bound with no null branch. The codec is relied on to
                // return a non-null string for both.
                statement.bindString(16, MissionArcgisInfoDaoImpl.this.converters.formatMissionConfig(missionInfo.getConfig()));
                statement.bindString(17, MissionArcgisInfoDaoImpl.this.converters.formatChannels(missionInfo.getChannels()));
                // The entity's status value is stored in the column named rawStatus. On read, that
                // column is passed back as the constructor's last argument.
                if (missionInfo.getStatus() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, missionInfo.getStatus());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    /**
     * Wraps the whole batch in one transaction. If binding or inserting any element throws,
     * setTransactionSuccessful is skipped and endTransaction rolls everything back, so a call with
     * three entities writes all three or none. An empty array commits a transaction that writes
     * nothing.
     */
    @Override
    public final void insert(MissionInfo... missionInfos) {
        // Room's check that this blocking call is not being made inside a coroutine-based
        // transaction. It has to run before the blocking transaction is opened.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(missionInfos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final MissionInfo findByMissionId(String missionId) {
        // Takes a pooled query with one argument slot. It is handed back to the pool by release in
        // the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mission_arcgis_info_table WHERE missionId = ?", 1);
        // A null id binds NULL. In SQL, `missionId = NULL` never matches, so a null argument
        // always gives an empty cursor and a null result.
        if (missionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, missionId);
        }
        this.database.assertNotSuspendingTransaction();
        // Runs the query on the calling thread and blocks until the cursor is ready.
        Cursor cursor = this.database.query(query);
        try {
            // Column positions are looked up by name, not assumed from SELECT *. A missing column
            // throws IllegalArgumentException instead of reading the wrong field.
            int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
            int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
            int ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int capabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int licenseInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseInfo");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int currentVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentVersion");
            int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            int mapIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapIds");
            int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
            int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, "config");
            int channelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
            int rawStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawStatus");
            MissionInfo missionInfo = null;
            // Only the first row is read. No match leaves missionInfo null, which is returned as
            // is. If several rows matched, the rest would be ignored.
            if (cursor.moveToFirst()) {
                String storedMissionId = cursor.isNull(missionIdIndex) ? null : cursor.getString(missionIdIndex);
                String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                String owner = cursor.isNull(ownerIndex) ? null : cursor.getString(ownerIndex);
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                String capabilities = cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex);
                // created is read without an isNull check. A stored NULL comes back from the
                // cursor's getLong as 0.
                long created = cursor.getLong(createdIndex);
                String groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String licenseInfo = cursor.isNull(licenseInfoIndex) ? null : cursor.getString(licenseInfoIndex);
                String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String currentVersion = cursor.isNull(currentVersionIndex) ? null : cursor.getString(currentVersionIndex);
                String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                String mapIdsValue = cursor.isNull(mapIdsIndex) ? null : cursor.getString(mapIdsIndex);
                // The raw string, or null, is handed to the codec. What an absent column becomes
                // is decided by parseStringSet.
                Set<String> mapIds = this.converters.parseStringSet(mapIdsValue);
                String modified = cursor.isNull(modifiedIndex) ? null : cursor.getString(modifiedIndex);
                String configValue = cursor.isNull(configIndex) ? null : cursor.getString(configIndex);
                MissionConfig config = this.converters.parseMissionConfig(configValue);
                String channelsValue = cursor.isNull(channelsIndex) ? null : cursor.getString(channelsIndex);
                Set<Channel> channels = this.converters.parseChannels(channelsValue);
                String rawStatus = cursor.isNull(rawStatusIndex) ? null : cursor.getString(rawStatusIndex);
                // The arguments follow the table's column order, from missionId to rawStatus.
                // Reordering them would silently put values into the wrong fields.
                missionInfo = new MissionInfo(storedMissionId, snippet, owner, thumbnail, capabilities, created, groupId, description, licenseInfo, type, title, currentVersion, folderId, mapIds, modified, config, channels, rawStatus);
            }
            return missionInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a cold Flow whose first collection runs the query. Room runs the Callable again
     * after each change to mission_arcgis_info_table. Every emission is the current row for this
     * id, or null when there is none.
     */
    @Override
    public final Flow<MissionInfo> observeByMissionId(String missionId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mission_arcgis_info_table WHERE missionId = ?", 1);
        if (missionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, missionId);
        }
        // false means each run is not wrapped in a transaction. The table array lists the tables
        // whose changes cause a new run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"mission_arcgis_info_table"}, new Callable<MissionInfo>() {
            @Override
            public final MissionInfo call() {
                // Runs on Room's executor each time the flow refreshes, reusing the same bound
                // query. The mapping below mirrors findByMissionId field for field.
                Cursor cursor = MissionArcgisInfoDaoImpl.this.database.query(query);
                try {
                    int missionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionId");
                    int snippetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snippet");
                    int ownerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "owner");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int capabilitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capabilities");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int licenseInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "licenseInfo");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int currentVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentVersion");
                    int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
                    int mapIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mapIds");
                    int modifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
                    int configIndex = CursorUtil.getColumnIndexOrThrow(cursor, "config");
                    int channelsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channels");
                    int rawStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawStatus");
                    MissionInfo missionInfo = null;
                    if (cursor.moveToFirst()) {
                        String storedMissionId = cursor.isNull(missionIdIndex) ? null : cursor.getString(missionIdIndex);
                        String snippet = cursor.isNull(snippetIndex) ? null : cursor.getString(snippetIndex);
                        String owner = cursor.isNull(ownerIndex) ? null : cursor.getString(ownerIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        String capabilities = cursor.isNull(capabilitiesIndex) ? null : cursor.getString(capabilitiesIndex);
                        long created = cursor.getLong(createdIndex);
                        String groupId = cursor.isNull(groupIdIndex) ? null : cursor.getString(groupIdIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String licenseInfo = cursor.isNull(licenseInfoIndex) ? null : cursor.getString(licenseInfoIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String currentVersion = cursor.isNull(currentVersionIndex) ? null : cursor.getString(currentVersionIndex);
                        String folderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                        String mapIdsValue = cursor.isNull(mapIdsIndex) ? null : cursor.getString(mapIdsIndex);
                        Set<String> mapIds = MissionArcgisInfoDaoImpl.this.converters.parseStringSet(mapIdsValue);
                        String modified = cursor.isNull(modifiedIndex) ? null : cursor.getString(modifiedIndex);
                        String configValue = cursor.isNull(configIndex) ? null : cursor.getString(configIndex);
                        MissionConfig config = MissionArcgisInfoDaoImpl.this.converters.parseMissionConfig(configValue);
                        String channelsValue = cursor.isNull(channelsIndex) ? null : cursor.getString(channelsIndex);
                        Set<Channel> channels = MissionArcgisInfoDaoImpl.this.converters.parseChannels(channelsValue);
                        String rawStatus;
                        if (cursor.isNull(rawStatusIndex)) {
                            rawStatus = null;
                        } else {
                            rawStatus = cursor.getString(rawStatusIndex);
                        }
                        missionInfo = new MissionInfo(storedMissionId, snippet, owner, thumbnail, capabilities, created, groupId, description, licenseInfo, type, title, currentVersion, folderId, mapIds, modified, config, channels, rawStatus);
                    }
                    return missionInfo;
                } finally {
                    // Only the cursor is closed here. The query object must survive so that later
                    // refreshes can run it again.
                    cursor.close();
                }
            }

            // The pooled query goes back to the pool only when this Callable is finalized. Until
            // then, each emission reuses it.
            @Override
            public final void finalize() {
                query.release();
            }
        });
    }
}
