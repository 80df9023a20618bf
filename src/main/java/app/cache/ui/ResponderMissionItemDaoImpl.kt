package app.cache.ui

import com.esri.responder.architecture.database.dao.ResponderDao
import com.esri.responder.architecture.database.entity.mission.LocationTrack
import com.esri.responder.architecture.database.entity.mission.Material
import com.esri.responder.architecture.database.entity.mission.Member
import com.esri.responder.architecture.database.entity.mission.Message
import com.esri.responder.architecture.database.entity.mission.OfflineMapArea
import com.esri.responder.architecture.database.entity.mission.Report
import com.esri.responder.architecture.database.entity.mission.ReportForm
import com.esri.responder.architecture.database.entity.mission.Task
import com.esri.responder.architecture.database.entity.mission.Team
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking

/**
 * Picks the table from daoClass, so T must be one of the entity classes handled below; any other
 * class throws IllegalArgumentException on every call.
 */
class ResponderMissionItemDaoImpl<T>(
  private val db: AppDatabase,
  private val daoClass: Class<T>
) : ResponderDaoImpl<T>(db, daoClass), ResponderDao.MissionItemDao<T> {

  override fun getAllByMissionId(missionId: String): List<T> {
    // Blocks the calling thread until the query returns.
    return runBlocking(Dispatchers.IO) {
      when (daoClass) {
        // Members are linked to a mission through the mission's member names
        Member::class.java -> db.userDao.getByNames(
          db.missionDao.getById(missionId)?.missionMembers ?: setOf()
        )
        Team::class.java -> db.unitDao.getByMissionId(missionId)
        OfflineMapArea::class.java -> db.geofenceDao.getByMissionId(missionId)
        Material::class.java -> db.feedDao.getByMissionId(missionId)
        LocationTrack::class.java -> db.pathDao.getByMissionId(missionId)
        Message::class.java -> db.markerDao.getByMissionId(missionId)
        Task::class.java -> db.planDao.getByMissionId(missionId)
        ReportForm::class.java -> db.noticeDao.getByMissionId(missionId)
        Report::class.java -> db.observationDao.getByMissionId(missionId)
        else -> throw IllegalArgumentException("Unsupported dao")
      } as List<T>
    }
  }

  override fun getAllByMissionIdObservable(missionId: String): Flow<List<T>> {
    return runBlocking(Dispatchers.IO) {
      when (daoClass) {
        // Emits again whenever the mission or any user changes, keeping only users whose userName
        // is in the mission's member names.
        Member::class.java -> db.missionDao.observeById(missionId).combine(
          db.userDao.observeAll(),
          { mission, usersDTOs ->
            mission?.let {
              // A missing mission or an empty member set gives an empty list, not all users.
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
        Team::class.java -> db.unitDao.getByMissionIdFlow(missionId)
        OfflineMapArea::class.java -> db.geofenceDao.getByMissionIdFlow(missionId)
        Material::class.java -> db.feedDao.getByMissionIdFlow(missionId)
        LocationTrack::class.java -> db.pathDao.getByMissionIdFlow(missionId)
        Message::class.java -> db.markerDao.getByMissionIdFlow(missionId)
        Task::class.java -> db.planDao.getByMissionIdFlow(missionId)
        ReportForm::class.java -> db.noticeDao.getByMissionIdFlow(missionId)
        Report::class.java -> db.observationDao.getByMissionIdFlow(missionId)
        else -> throw IllegalArgumentException("Unsupported dao")
      } as Flow<List<T>>
    }
  }

  override fun deleteAllByMissionIdAndSave(missionId: String, entities: List<T>) {
    runBlocking(Dispatchers.IO) {
      // Deletes the mission's current rows before inserting, so rows absent from entities are gone
      // afterwards; an empty entities list just clears them.
      when (daoClass) {
        Member::class.java -> {
          // Users are removed by the names stored on the mission, not by the incoming entities. If
          // the mission is missing, nothing is deleted but entities are still inserted.
          db.userDao.deleteByNames(db.missionDao.getById(missionId)?.missionMembers ?: setOf())
          // The member set on the mission is not changed here, so inserted users appear for this
          // mission only if their names are already in it.
          db.userDao.insertAll(entities as List<Member>)
        }
        Team::class.java -> {
          db.unitDao.deleteByMissionId(missionId)
          db.unitDao.insertAll(entities as List<Team>)
        }
        OfflineMapArea::class.java -> {
          db.geofenceDao.deleteByMissionId(missionId)
          db.geofenceDao.insertAll(entities as List<OfflineMapArea>)
        }
        Material::class.java -> {
          db.feedDao.deleteByMissionId(missionId)
          db.feedDao.insertAll(entities as List<Material>)
        }
        LocationTrack::class.java -> {
          db.pathDao.deleteByMissionId(missionId)
          db.pathDao.insertAll(entities as List<LocationTrack>)
        }
        Message::class.java -> {
          db.markerDao.deleteByMissionId(missionId)
          db.markerDao.insertAll(entities as List<Message>)
        }
        Task::class.java -> {
          db.planDao.deleteByMissionId(missionId)
          db.planDao.insertAll(entities as List<Task>)
        }
        ReportForm::class.java -> {
          db.noticeDao.deleteByMissionId(missionId)
          db.noticeDao.insertAll(entities as List<ReportForm>)
        }
        Report::class.java -> {
          db.observationDao.deleteByMissionId(missionId)
          db.observationDao.insertAll(entities as List<Report>)
        }
        else -> throw IllegalArgumentException("Unsupported dao")
      }
    }
  }
}
