/*
 * Serves mission-scoped lists of one model type from the Room database, with the type fixed by the
 * class passed to the constructor. Each method switches on that class to pick a dao and call its
 * read, observe or delete-then-insert operation, keyed by the mission id. Members are the
 * exception: they are matched through the member names held on the record that getDeviceDao
 * returns for the mission. Every call blocks the caller on the IO dispatcher, and a class outside
 * the nine listed ones throws IllegalArgumentException.
 */
package app.cache.ui

import app.mission.common.DataCache
import app.mission.model.LocationTrack
import app.mission.model.Material
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.OfflineMapArea
import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission.model.Task
import app.mission.model.Team
import com.esri.responder.architecture.database.impl.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking

/**
 * An unsupported daoClass is not rejected at construction; the failure surfaces only when one of
 * the methods is called.
 */
class ResponderMissionItemDaoImpl<T : Any>(
  private val db: AppDatabase,
  private val daoClass: Class<T>
) : ResponderDaoImpl<T>(db, daoClass), DataCache.ListCache<T> {

  override fun getList(missionId: String): List<T> {
    // Returns a one-time snapshot. If no record exists for missionId, the Member branch passes an
    // empty name set to the query.
    return runBlocking(Dispatchers.IO) {
      when (daoClass) {
        // Members are linked to a mission through the mission's member names
        Member::class.java -> db.getTaskDao().getByNames(
          db.getDeviceDao().getById(missionId)?.missionMembers ?: setOf()
        )
        Team::class.java -> db.getAttachmentDao().getByMissionId(missionId)
        OfflineMapArea::class.java -> db.getLayerDao().findByKey(missionId)
        Material::class.java -> db.getChannelDao().findByName(missionId)
        LocationTrack::class.java -> db.getSettingsDao().getByMissionId(missionId)
        Message::class.java -> db.getMapDao().getByMissionId(missionId)
        Task::class.java -> db.getIncidentDao().getByMissionId(missionId)
        ReportForm::class.java -> db.getMessageDao().findByKey(missionId)
        Report::class.java -> db.getFeatureDao().findByKey(missionId)
        else -> throw IllegalArgumentException("Unsupported dao")
      } as List<T>
    }
  }

  override fun getListFlow(missionId: String): Flow<List<T>> {
    // runBlocking returns as soon as the Flow object is built, without waiting for any emission.
    return runBlocking(Dispatchers.IO) {
      when (daoClass) {
        // Emits again whenever either the mission record or the full list changes. For example,
        // members {"a","b"} and users named a and c give [a], while a missing mission or an empty
        // member set gives an empty list.
        Member::class.java -> db.getDeviceDao().observeById(missionId).combine(
          db.getTaskDao().observeAll(),
          { mission, usersDTOs ->
            mission?.let {
              if (it.missionMembers.isNotEmpty()) {
                usersDTOs.filter { user ->
                  mission.missionMembers.contains(user.userName)
                }
              } else {
                listOf()
              }
            } ?: listOf()
          }
        )
        Team::class.java -> db.getAttachmentDao().observeByMissionId(missionId)
        OfflineMapArea::class.java -> db.getLayerDao().observeByKey(missionId)
        Material::class.java -> db.getChannelDao().observeListByName(missionId)
        LocationTrack::class.java -> db.getSettingsDao().getByMissionIdFlow(missionId)
        Message::class.java -> db.getMapDao().observeByMissionId(missionId)
        Task::class.java -> db.getIncidentDao().observeByMissionId(missionId)
        ReportForm::class.java -> db.getMessageDao().observeByKey(missionId)
        Report::class.java -> db.getFeatureDao().observeByKey(missionId)
        else -> throw IllegalArgumentException("Unsupported dao")
      } as Flow<List<T>>
    }
  }

  /**
   * Replaces a mission's rows. The delete runs before the insert so the new rows are not removed,
   * and an empty entities list leaves the mission with no rows.
   */
  override fun setList(missionId: String, entities: List<T>) {
    runBlocking(Dispatchers.IO) {
      when (daoClass) {
        Member::class.java -> {
          // Deletes by the member names currently stored for the mission. If no mission record
          // exists, nothing is deleted, but the entities are still inserted.
          db.getTaskDao().deleteByNames(db.getDeviceDao().getById(missionId)?.missionMembers ?: setOf())
          db.getTaskDao().insertAll(entities as List<Member>)
        }
        Team::class.java -> {
          db.getAttachmentDao().deleteByMissionId(missionId)
          db.getAttachmentDao().insertAll(entities as List<Team>)
        }
        OfflineMapArea::class.java -> {
          db.getLayerDao().deleteByKey(missionId)
          db.getLayerDao().insertAll(entities as List<OfflineMapArea>)
        }
        Material::class.java -> {
          db.getChannelDao().removeByName(missionId)
          db.getChannelDao().insertAll(entities as List<Material>)
        }
        LocationTrack::class.java -> {
          db.getSettingsDao().deleteByMissionId(missionId)
          db.getSettingsDao().insertAll(entities as List<LocationTrack>)
        }
        Message::class.java -> {
          db.getMapDao().deleteByMissionId(missionId)
          db.getMapDao().insertAll(entities as List<Message>)
        }
        Task::class.java -> {
          db.getIncidentDao().deleteByMissionId(missionId)
          db.getIncidentDao().insertAll(entities as List<Task>)
        }
        ReportForm::class.java -> {
          db.getMessageDao().deleteByKey(missionId)
          db.getMessageDao().insertAll(entities as List<ReportForm>)
        }
        Report::class.java -> {
          db.getFeatureDao().deleteByKey(missionId)
          db.getFeatureDao().insertAll(entities as List<Report>)
        }
        else -> throw IllegalArgumentException("Unsupported dao")
      }
    }
  }
}
