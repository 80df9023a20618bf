/*
 * Storage contract for mission records: a batch insert, a one-shot lookup by mission id, and a
 * Flow that keeps reporting that lookup.
 */
package app.mission.data;

import kotlinx.coroutines.flow.Flow;

import app.mission2.MissionInfo;

public interface MissionArcgisInfoDao {
    void insert(MissionInfo... missionInfos);

    MissionInfo findByMissionId(String missionId);

    Flow<MissionInfo> observeByMissionId(String missionId);
}
