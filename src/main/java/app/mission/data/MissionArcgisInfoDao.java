package app.mission.data;

import ag.d_2;

import app.mission2.MissionInfo;

/**
 * Stores MissionInfo records and reads them back by mission id.
 */
public interface MissionArcgisInfoDao {
    void insert(MissionInfo... missionInfos);

    MissionInfo findByMissionId(String missionId);

    d_2<MissionInfo> observeByMissionId(String missionId);
}
