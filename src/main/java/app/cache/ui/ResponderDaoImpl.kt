/*
 * Adapts one Room database to the generic DataCache.Cache contract by using the entityClass passed
 * in to pick which of twelve DAOs, and which of its queries, serves each call. Every public method
 * blocks its caller with runBlocking on Dispatchers.IO, branches on entityClass with a when that
 * compares Class objects, and casts the DAO result back to T, T?, List<T> or a Flow of these. A
 * class outside the twelve reaches the else branch and throws IllegalArgumentException. Reads,
 * flows and deletes hand the key or key set straight to the DAO. insertAll and insert first ask
 * which keys are already stored and split the work between update and insert. replaceAll clears a
 * table before refilling it.
 */
package app.cache.ui

import app.entity.data.Attachment
import app.mission.common.DataCache
import app.mission.model.LocationTrack
import app.mission.model.Material
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.Message
import app.mission.model.Mission
import app.mission.model.OfflineMapArea
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import com.esri.responder.architecture.database.impl.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * One instance serves one entity type: entityClass fixes the branch taken in every method. T must
 * name that same class, because results are cast to T without a runtime check, so a mismatch shows
 * up later as a ClassCastException where the caller reads an element. The when compares Class
 * objects by equality, so a subclass of a supported model matches no branch and throws. The class
 * is open, so subclasses inherit this dispatch unchanged.
 */
open class ResponderDaoImpl<T : Any>(
    private val db: AppDatabase,
    private val entityClass: Class<T>
) : DataCache.Cache<T> {
    /**
     * Returns every stored row of the chosen type. The branches yield lists of different element
     * types, so the whole block is cast to List<T> without a check. runBlocking holds the calling
     * thread until the DAO call returns, so a call from the main thread blocks it for the length
     * of the query.
     */
    override fun getAll(): List<T> = runBlocking(Dispatchers.IO) {
        // The pairing of each model class with its DAO is fixed by these branches and repeated in
        // every method, so supporting another type means adding a branch to each when in the
        // class.
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().getAll()
            Attachment::class.java -> db.getCacheDao().getAll()
            MemberPresence::class.java -> db.getNotificationDao().getAll()
            Member::class.java -> db.getTaskDao().getAll()
            Team::class.java -> db.getAttachmentDao().getAll()
            OfflineMapArea::class.java -> db.getLayerDao().getAll()
            Material::class.java -> db.getChannelDao().getAll()
            LocationTrack::class.java -> db.getSettingsDao().getAll()
            Message::class.java -> db.getMapDao().getAll()
            Task::class.java -> db.getIncidentDao().getAll()
            ReportForm::class.java -> db.getMessageDao().getAll()
            Report::class.java -> db.getFeatureDao().getAll()
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    } as List<T>

    /**
     * Looks up one row by the given string and returns null when the DAO returns none. For most
     * types the string is an id. MemberPresence and Member go through getByName instead, and
     * insert looks Member up by userName, so a Member is fetched with its userName. The cast to T?
     * is unchecked.
     */
    override fun get(id: String): T? = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().getById(id)
            Attachment::class.java -> db.getCacheDao().getById(id)
            MemberPresence::class.java -> db.getNotificationDao().getByName(id)
            Member::class.java -> db.getTaskDao().getByName(id)
            Team::class.java -> db.getAttachmentDao().getById(id)
            OfflineMapArea::class.java -> db.getLayerDao().getById(id)
            Material::class.java -> db.getChannelDao().getById(id)
            LocationTrack::class.java -> db.getSettingsDao().getById(id)
            Message::class.java -> db.getMapDao().getById(id)
            Task::class.java -> db.getIncidentDao().getById(id)
            ReportForm::class.java -> db.getMessageDao().getById(id)
            Report::class.java -> db.getFeatureDao().getById(id)
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    } as T?

    override fun update(item: T) = runBlocking(Dispatchers.IO) {
        // The branches return whatever each DAO method returns. The trailing let { } discards that
        // value so the override returns Unit, whichever branch ran.
        when (entityClass) {
            // MemberPresence is written through insertOne, its DAO's single-row update, while the
            // other types go through update. The cast to the concrete class is checked, so an item of the
            // wrong type throws here.
            Mission::class.java -> db.getDeviceDao().update(item as Mission)
            Attachment::class.java -> db.getCacheDao().update(item as Attachment)
            MemberPresence::class.java -> db.getNotificationDao()
                .insertOne(item as MemberPresence)
            Member::class.java -> db.getTaskDao().update(item as Member)
            Team::class.java -> db.getAttachmentDao().update(item as Team)
            OfflineMapArea::class.java -> db.getLayerDao().update(item as OfflineMapArea)
            Material::class.java -> db.getChannelDao().update(item as Material)
            LocationTrack::class.java -> db.getSettingsDao().update(item as LocationTrack)
            Message::class.java -> db.getMapDao().update(item as Message)
            Task::class.java -> db.getIncidentDao().update(item as Task)
            ReportForm::class.java -> db.getMessageDao().update(item as ReportForm)
            Report::class.java -> db.getFeatureDao().update(item as Report)
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }.let { }

    /**
     * Deletes by the given key and returns Unit through let { }. MemberPresence, Member and
     * Material delete through deleteByName, and the rest through deleteById. For Material this
     * differs from get, which reads it with getById.
     */
    override fun remove(id: String) = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().deleteById(id)
            Attachment::class.java -> db.getCacheDao().deleteById(id)
            MemberPresence::class.java -> db.getNotificationDao().deleteByName(id)
            Member::class.java -> db.getTaskDao().deleteByName(id)
            Team::class.java -> db.getAttachmentDao().deleteById(id)
            OfflineMapArea::class.java -> db.getLayerDao().deleteById(id)
            Material::class.java -> db.getChannelDao().deleteByName(id)
            LocationTrack::class.java -> db.getSettingsDao().deleteById(id)
            Message::class.java -> db.getMapDao().deleteById(id)
            Task::class.java -> db.getIncidentDao().deleteById(id)
            ReportForm::class.java -> db.getMessageDao().deleteById(id)
            Report::class.java -> db.getFeatureDao().deleteById(id)
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }.let { }

    // Ids are deleted in batches of 100 per query.
    override fun removeAll(ids: Set<String>) = runBlocking(Dispatchers.IO) {
        // Every branch chunks the same way. For example, 250 ids become lists of 100, 100 and 50;
        // each is turned back into a set and passed to its own DAO call, so three deletes run one
        // after another in the set's iteration order. An empty set yields no chunks and no DAO
        // call, but an unsupported class still throws from else. No let { } is needed because each
        // branch ends in forEach, which returns Unit.
        when (entityClass) {
            Mission::class.java -> ids.chunked(100).forEach {
                db.getDeviceDao().deleteByIds(it.toSet())
            }
            Attachment::class.java -> ids.chunked(100).forEach {
                db.getCacheDao().deleteByIds(it.toSet())
            }
            // MemberPresence, Member and Material are removed with deleteByNames, matching the
            // name-based single remove above.
            MemberPresence::class.java -> ids.chunked(100).forEach {
                db.getNotificationDao().deleteByNames(it.toSet())
            }
            Member::class.java -> ids.chunked(100).forEach {
                db.getTaskDao().deleteByNames(it.toSet())
            }
            Team::class.java -> ids.chunked(100).forEach {
                db.getAttachmentDao().deleteByIds(it.toSet())
            }
            OfflineMapArea::class.java -> ids.chunked(100).forEach {
                db.getLayerDao().deleteByIds(it.toSet())
            }
            Material::class.java -> ids.chunked(100).forEach {
                db.getChannelDao().deleteByNames(it.toSet())
            }
            LocationTrack::class.java -> ids.chunked(100).forEach {
                db.getSettingsDao().deleteByIds(it.toSet())
            }
            Message::class.java -> ids.chunked(100).forEach {
                db.getMapDao().deleteByIds(it.toSet())
            }
            Task::class.java -> ids.chunked(100).forEach {
                db.getIncidentDao().deleteByIds(it.toSet())
            }
            ReportForm::class.java -> ids.chunked(100).forEach {
                db.getMessageDao().deleteByIds(it.toSet())
            }
            Report::class.java -> ids.chunked(100).forEach {
                db.getFeatureDao().deleteByIds(it.toSet())
            }
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }

    /**
     * Passes the whole id set to the DAO in one call, with no chunking as in removeAll, and casts
     * the list to List<T> unchecked. The order of the result is whatever the DAO returns.
     */
    override fun getAllByIds(ids: Set<String>): List<T> = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().getByIds(ids)
            Attachment::class.java -> db.getCacheDao().getByIds(ids)
            MemberPresence::class.java -> db.getNotificationDao().getByNames(ids)
            Member::class.java -> db.getTaskDao().getByNames(ids)
            Team::class.java -> db.getAttachmentDao().getByIds(ids)
            OfflineMapArea::class.java -> db.getLayerDao().getByIds(ids)
            // Material is read with findByNames, the same query insertAll uses to find stored
            // Material rows.
            Material::class.java -> db.getChannelDao().findByNames(ids)
            LocationTrack::class.java -> db.getSettingsDao().getByIds(ids)
            Message::class.java -> db.getMapDao().getByIds(ids)
            Task::class.java -> db.getIncidentDao().getByIds(ids)
            ReportForm::class.java -> db.getMessageDao().getByIds(ids)
            Report::class.java -> db.getFeatureDao().getByIds(ids)
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    } as List<T>

    /**
     * Upserts a batch in three steps per type. It collects the keys of the incoming items into a
     * set, asks the DAO which of those keys already exist, then partitions the items into stored
     * and new. Stored items are rewritten one at a time; new ones go to a single insertAll call.
     * For example, items a, b and c where only b is stored give one update(b) and one
     * insertAll([a, c]). The lookup runs once before any write, so two incoming items that share a
     * new key both land in the insert list.
     */
    override fun insertAll(items: List<T>) = runBlocking(Dispatchers.IO) {
        // Each branch casts items to the concrete list type. Because of erasure, that cast does
        // not check the elements, so a wrong element type fails later, when its key property is
        // read.
        when (entityClass) {
            // Existing items are rewritten with update; MemberPresence below uses insertOne, its
            // DAO's single-row update.
            Mission::class.java -> (items as List<Mission>).let { missions ->
                db.getDeviceDao().getByIds(missions.map { it.id }.toSet())
                    .map { it.id }.toSet().let { ids ->
                        missions.partition { it.id in ids }.let { (missionsOld, missionsNew) ->
                            missionsOld.takeIf { it.isNotEmpty() }?.let {
                                // takeIf { it.isNotEmpty() } skips the DAO call when a partition
                                // is empty. An empty items list still runs the key lookup with an
                                // empty set but writes nothing.
                                it.forEach { mission -> db.getDeviceDao().update(mission) }
                            }
                            missionsNew.takeIf { it.isNotEmpty() }?.let {
                                // All new rows go to the DAO in one call, so how duplicate keys
                                // within that list are treated is decided by the DAO's insertAll.
                                db.getDeviceDao().insertAll(it)
                            }
                        }
                    }
            }
            Attachment::class.java -> (items as List<Attachment>).let { sessions ->
                db.getCacheDao().getByIds(sessions.map { it.id }.toSet())
                    .map { it.id }.toSet().let { ids ->
                        sessions.partition { it.id in ids }.let { (sessionsOld, sessionsNew) ->
                            sessionsOld.takeIf { it.isNotEmpty() }?.let {
                                it.forEach { session -> db.getCacheDao().update(session) }
                            }
                            sessionsNew.takeIf { it.isNotEmpty() }?.let {
                                db.getCacheDao().insertAll(it)
                            }
                        }
                    }
            }
            // For MemberPresence the existence check uses getByNames, fed with each item's id
            // value. The id values of the rows found form the set the items are partitioned
            // against.
            MemberPresence::class.java -> (items as List<MemberPresence>).let { tokens ->
                db.getNotificationDao().getByNames(tokens.map { it.id }.toSet())
                    .map { it.id }.toSet().let { ids ->
                        tokens.partition { it.id in ids }.let { (tokensOld, tokensNew) ->
                            tokensOld.takeIf { it.isNotEmpty() }?.let {
                                it.forEach { token -> db.getNotificationDao().insertOne(token) }
                            }
                            tokensNew.takeIf { it.isNotEmpty() }?.let {
                                db.getNotificationDao().insertAll(it)
                            }
                        }
                    }
            }
            // Member is keyed by userName throughout this branch: names are collected from
            // userName, looked up with getByNames and compared back against the userName of the
            // rows found. An item whose userName is not yet stored counts as new even if another
            // of its fields matches a stored row.
            Member::class.java -> (items as List<Member>).let { profiles ->
                db.getTaskDao().getByNames(profiles.map { it.userName }.toSet())
                    .map { it.userName }.toSet().let { usernames ->
                        profiles.partition { it.userName in usernames }
                            .let { (profilesOld, profilesNew) ->
                                profilesOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { profile -> db.getTaskDao().update(profile) }
                                }
                                profilesNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getTaskDao().insertAll(it)
                                }
                            }
                    }
            }
            // Team uses teamId as its key. getByIds receives teamId values, and the teamId set of
            // the rows found decides the partition.
            Team::class.java -> (items as List<Team>).let { agencies ->
                db.getAttachmentDao().getByIds(agencies.map { it.teamId }.toSet())
                    .map { it.teamId }.toSet().let { orgIds ->
                        agencies.partition { it.teamId in orgIds }
                            .let { (agenciesOld, agenciesNew) ->
                                agenciesOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { agency -> db.getAttachmentDao().update(agency) }
                                }
                                agenciesNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getAttachmentDao().insertAll(it)
                                }
                            }
                    }
            }
            // OfflineMapArea follows the same three steps keyed by id through getByIds.
            OfflineMapArea::class.java -> (items as List<OfflineMapArea>).let { offlineObroNor ->
                db.getLayerDao().getByIds(offlineObroNor.map { it.id }.toSet())
                    .map { it.id }.toSet().let { ids ->
                        offlineObroNor.partition { it.id in ids }
                            .let { (offlineObroNorOld, offlineObroNorNew) ->
                                offlineObroNorOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { area -> db.getLayerDao().update(area) }
                                }
                                offlineObroNorNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getLayerDao().insertAll(it)
                                }
                            }
                    }
            }
            // Material existence is checked with findByNames on the items' id values, as in
            // getAllByIds. insert checks a single Material with getById instead.
            Material::class.java -> (items as List<Material>).let { materials ->
                db.getChannelDao().findByNames(materials.map { it.id }.toSet())
                    .map { it.id }.toSet().let { fileIds ->
                        materials.partition { it.id in fileIds }
                            .let { (materialsOld, materialsNew) ->
                                materialsOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { material -> db.getChannelDao().update(material) }
                                }
                                materialsNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getChannelDao().insertAll(it)
                                }
                            }
                    }
            }
            // LocationTrack, Message, ReportForm and Report below repeat the id-keyed pattern,
            // each with its own DAO.
            LocationTrack::class.java -> (items as List<LocationTrack>).let { locationTracks ->
                db.getSettingsDao().getByIds(locationTracks.map { it.id }.toSet())
                    .map { it.id }.toSet().let { ids ->
                        locationTracks.partition { it.id in ids }
                            .let { (locationTracksOld, locationTracksNew) ->
                                locationTracksOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { track -> db.getSettingsDao().update(track) }
                                }
                                locationTracksNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getSettingsDao().insertAll(it)
                                }
                            }
                    }
            }
            Message::class.java -> (items as List<Message>).let { messages ->
                db.getMapDao().getByIds(messages.map { it.id }.toSet()).map { it.id }
                    .toSet().let { ids ->
                        messages.partition { it.id in ids }
                            .let { (messagesOld, messagesNew) ->
                                messagesOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { message -> db.getMapDao().update(message) }
                                }
                                messagesNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getMapDao().insertAll(it)
                                }
                            }
                    }
            }
            // Task is keyed by taskId rather than id: taskId values are looked up with getByIds
            // and compared against the taskId of the rows found.
            Task::class.java -> (items as List<Task>).let { tasks ->
                db.getIncidentDao().getByIds(tasks.map { it.taskId }.toSet()).map { it.taskId }
                    .toSet().let { ids ->
                        tasks.partition { it.taskId in ids }
                            .let { (tasksOld, tasksNew) ->
                                tasksOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { task -> db.getIncidentDao().update(task) }
                                }
                                tasksNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getIncidentDao().insertAll(it)
                                }
                            }
                    }
            }
            ReportForm::class.java -> (items as List<ReportForm>).let { reportForms ->
                db.getMessageDao().getByIds(reportForms.map { it.id }.toSet()).map { it.id }
                    .toSet().let { ids ->
                        reportForms.partition { it.id in ids }
                            .let { (reportFormsOld, reportFormsNew) ->
                                reportFormsOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { reportForm -> db.getMessageDao().update(reportForm) }
                                }
                                reportFormsNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getMessageDao().insertAll(it)
                                }
                            }
                    }
            }
            // Report is the last supported type. Any other class falls through to else and throws
            // before any lookup or write.
            Report::class.java -> (items as List<Report>).let { reports ->
                db.getFeatureDao().getByIds(reports.map { it.id }.toSet()).map { it.id }
                    .toSet().let { ids ->
                        reports.partition { it.id in ids }
                            .let { (reportsOld, reportsNew) ->
                                reportsOld.takeIf { it.isNotEmpty() }?.let {
                                    it.forEach { report -> db.getFeatureDao().update(report) }
                                }
                                reportsNew.takeIf { it.isNotEmpty() }?.let {
                                    db.getFeatureDao().insertAll(it)
                                }
                            }
                    }
            }
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }.let { }

    /**
     * Returns a Flow of the full list for the chosen type. runBlocking only waits for the DAO to
     * hand the Flow back; the Flow is returned uncollected. The cast to Flow<List<T>> is
     * unchecked, so a wrong T surfaces when a collector reads an element. Attachment and
     * LocationTrack use their DAOs' getAllFlow; the other types use observeAll.
     */
    override fun getAllFlow(): Flow<List<T>> = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().observeAll()
            Attachment::class.java -> db.getCacheDao().getAllFlow()
            MemberPresence::class.java -> db.getNotificationDao().observeAll()
            Member::class.java -> db.getTaskDao().observeAll()
            Team::class.java -> db.getAttachmentDao().observeAll()
            OfflineMapArea::class.java -> db.getLayerDao().observeAll()
            Material::class.java -> db.getChannelDao().observeAll()
            LocationTrack::class.java -> db.getSettingsDao().getAllFlow()
            Message::class.java -> db.getMapDao().observeAll()
            Task::class.java -> db.getIncidentDao().observeAll()
            ReportForm::class.java -> db.getMessageDao().observeAll()
            Report::class.java -> db.getFeatureDao().observeAll()
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    } as Flow<List<T>>

    /**
     * Replaces the whole table of the chosen type: deleteAll, then insertAll with the given items.
     * These are separate DAO calls made in that order, so if insertAll throws, the deletion has
     * already happened. An empty items list leaves the table empty. No existence check is made,
     * unlike insertAll, because the table has just been cleared.
     */
    override fun replaceAll(items: List<T>) = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> {
                // The deletion has to come first; inserting before deleteAll would remove the new
                // rows as well.
                db.getDeviceDao().deleteAll()
                db.getDeviceDao().insertAll(items as List<Mission>)
            }
            Attachment::class.java -> {
                db.getCacheDao().deleteAll()
                db.getCacheDao().insertAll(items as List<Attachment>)
            }
            MemberPresence::class.java -> {
                db.getNotificationDao().deleteAll()
                // The list cast is unchecked, as in insertAll, so the DAO receives the list as
                // given.
                db.getNotificationDao().insertAll(items as List<MemberPresence>)
            }
            Member::class.java -> {
                db.getTaskDao().deleteAll()
                db.getTaskDao().insertAll(items as List<Member>)
            }
            Team::class.java -> {
                db.getAttachmentDao().deleteAll()
                db.getAttachmentDao().insertAll(items as List<Team>)
            }
            OfflineMapArea::class.java -> {
                db.getLayerDao().deleteAll()
                db.getLayerDao().insertAll(items as List<OfflineMapArea>)
            }
            Material::class.java -> {
                db.getChannelDao().deleteAll()
                db.getChannelDao().insertAll(items as List<Material>)
            }
            LocationTrack::class.java -> {
                db.getSettingsDao().deleteAll()
                db.getSettingsDao().insertAll(items as List<LocationTrack>)
            }
            Message::class.java -> {
                db.getMapDao().deleteAll()
                db.getMapDao().insertAll(items as List<Message>)
            }
            Task::class.java -> {
                db.getIncidentDao().deleteAll()
                db.getIncidentDao().insertAll(items as List<Task>)
            }
            ReportForm::class.java -> {
                db.getMessageDao().deleteAll()
                db.getMessageDao().insertAll(items as List<ReportForm>)
            }
            Report::class.java -> {
                db.getFeatureDao().deleteAll()
                db.getFeatureDao().insertAll(items as List<Report>)
            }
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }.let { }

    /**
     * Single-item form of insertAll. It checks for a stored row by the type's key, then
     * updates or inserts through upsert. New items go through insertAll with a one-element list.
     * Keys follow the list form: userName for Member, teamId for Team, taskId for Task, and name
     * lookups for MemberPresence, Member and Material.
     */
    override fun insert(item: T) = runBlocking(Dispatchers.IO) {
        // Each branch passes upsert the cast item plus three lambdas, one per step. The existence
        // lambda compares a single getById or getByName result with null. Casting one object is
        // checked, so an item of the wrong type throws ClassCastException before any DAO call.
        when (entityClass) {
            // As in the list form, an existing MemberPresence is rewritten with insertOne, its
            // DAO's single-row update.
            Mission::class.java -> upsert(
                item as Mission,
                { db.getDeviceDao().getById(it.id) != null },
                { db.getDeviceDao().update(it) },
                { db.getDeviceDao().insertAll(listOf(it)) },
            )
            Attachment::class.java -> upsert(
                item as Attachment,
                { db.getCacheDao().getById(it.id) != null },
                { db.getCacheDao().update(it) },
                { db.getCacheDao().insertAll(listOf(it)) },
            )
            MemberPresence::class.java -> upsert(
                item as MemberPresence,
                { db.getNotificationDao().getByName(it.id) != null },
                { db.getNotificationDao().insertOne(it) },
                { db.getNotificationDao().insertAll(listOf(it)) },
            )
            // Member existence is checked with getByName on userName, the same key insertAll
            // partitions Member items by.
            Member::class.java -> upsert(
                item as Member,
                { db.getTaskDao().getByName(it.userName) != null },
                { db.getTaskDao().update(it) },
                { db.getTaskDao().insertAll(listOf(it)) },
            )
            // Team and Task below look up by teamId and taskId, matching the keys insertAll uses
            // for them.
            Team::class.java -> upsert(
                item as Team,
                { db.getAttachmentDao().getById(it.teamId) != null },
                { db.getAttachmentDao().update(it) },
                { db.getAttachmentDao().insertAll(listOf(it)) },
            )
            OfflineMapArea::class.java -> upsert(
                item as OfflineMapArea,
                { db.getLayerDao().getById(it.id) != null },
                { db.getLayerDao().update(it) },
                { db.getLayerDao().insertAll(listOf(it)) },
            )
            // Material is checked here with getById on its id, while insertAll's list form checks
            // Material with findByNames.
            Material::class.java -> upsert(
                item as Material,
                { db.getChannelDao().getById(it.id) != null },
                { db.getChannelDao().update(it) },
                { db.getChannelDao().insertAll(listOf(it)) },
            )
            LocationTrack::class.java -> upsert(
                item as LocationTrack,
                { db.getSettingsDao().getById(it.id) != null },
                { db.getSettingsDao().update(it) },
                { db.getSettingsDao().insertAll(listOf(it)) },
            )
            Message::class.java -> upsert(
                item as Message,
                { db.getMapDao().getById(it.id) != null },
                { db.getMapDao().update(it) },
                { db.getMapDao().insertAll(listOf(it)) },
            )
            Task::class.java -> upsert(
                item as Task,
                { db.getIncidentDao().getById(it.taskId) != null },
                { db.getIncidentDao().update(it) },
                { db.getIncidentDao().insertAll(listOf(it)) },
            )
            ReportForm::class.java -> upsert(
                item as ReportForm,
                { db.getMessageDao().getById(it.id) != null },
                { db.getMessageDao().update(it) },
                { db.getMessageDao().insertAll(listOf(it)) },
            )
            Report::class.java -> upsert(
                item as Report,
                { db.getFeatureDao().getById(it.id) != null },
                { db.getFeatureDao().update(it) },
                { db.getFeatureDao().insertAll(listOf(it)) },
            )
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    }.let { }

    /**
     * Works like getAllFlow but is limited to the given keys; the set reaches the DAO whole.
     * MemberPresence, Member and Material are observed by name. Attachment and LocationTrack use
     * getByIdsFlow, and the other types use observeByIds.
     */
    override fun getAllFlowByIds(ids: Set<String>): Flow<List<T>> =
        runBlocking(Dispatchers.IO) {
            when (entityClass) {
                Mission::class.java -> db.getDeviceDao().observeByIds(ids)
                Attachment::class.java -> db.getCacheDao().getByIdsFlow(ids)
                MemberPresence::class.java -> db.getNotificationDao().observeByNames(ids)
                Member::class.java -> db.getTaskDao().observeByNames(ids)
                Team::class.java -> db.getAttachmentDao().observeByIds(ids)
                OfflineMapArea::class.java -> db.getLayerDao().observeByIds(ids)
                Material::class.java -> db.getChannelDao().observeByNames(ids)
                LocationTrack::class.java -> db.getSettingsDao().getByIdsFlow(ids)
                Message::class.java -> db.getMapDao().observeByIds(ids)
                Task::class.java -> db.getIncidentDao().observeByIds(ids)
                ReportForm::class.java -> db.getMessageDao().observeByIds(ids)
                Report::class.java -> db.getFeatureDao().observeByIds(ids)
                else -> throw IllegalArgumentException("Unsupported dao")
            }
        } as Flow<List<T>>

    /**
     * Returns a Flow for a single row, typed T? so that null emissions pass through the unchecked
     * cast. Keys are routed as in getAllFlowByIds: MemberPresence, Member and Material are
     * observed by name. For Material this differs from get, which reads it by id.
     */
    override fun getFlow(id: String): Flow<T?> = runBlocking(Dispatchers.IO) {
        when (entityClass) {
            Mission::class.java -> db.getDeviceDao().observeById(id)
            Attachment::class.java -> db.getCacheDao().getByIdFlow(id)
            MemberPresence::class.java -> db.getNotificationDao().observeByName(id)
            Member::class.java -> db.getTaskDao().observeByName(id)
            Team::class.java -> db.getAttachmentDao().observeById(id)
            OfflineMapArea::class.java -> db.getLayerDao().observeById(id)
            Material::class.java -> db.getChannelDao().observeByName(id)
            LocationTrack::class.java -> db.getSettingsDao().getByIdFlow(id)
            Message::class.java -> db.getMapDao().observeById(id)
            Task::class.java -> db.getIncidentDao().observeById(id)
            ReportForm::class.java -> db.getMessageDao().observeById(id)
            Report::class.java -> db.getFeatureDao().observeById(id)
            else -> throw IllegalArgumentException("Unsupported dao")
        }
    } as Flow<T?>

    // Updates the item when it is already stored, otherwise inserts it.
    private fun <E> upsert(
        item: E,
        exists: (E) -> Boolean,
        update: (E) -> Unit,
        insert: (E) -> Unit
    ) {
        // Exactly one of update and insert runs for each call. For example, a Team whose teamId is
        // already stored makes exists return true, so only update runs; an unknown teamId runs
        // only insert, which wraps the item in a one-element list.
        if (exists(item)) {
            update(item)
        } else {
            insert(item)
        }
    }
}
