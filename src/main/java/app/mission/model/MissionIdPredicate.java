/*
 * Predicate that tests a SessionInfo.MissionLogin by comparing getMissionId with the stored
 * missionId through d1_2.b. Any element that is not such a login makes the cast throw
 * ClassCastException.
 */
package app.mission.model;

import java.util.function.Predicate;

import app.text.d1_2;

public final class MissionIdPredicate implements Predicate
{
    public final String missionId;

    public MissionIdPredicate(String missionId)
    {
        this.missionId = missionId;
    }

    @Override
    public final boolean test(Object val)
    {
        String missionId = this.missionId;
        SessionInfo.MissionLogin it = (SessionInfo.MissionLogin) val;
        d1_2.h(missionId, "$missionId");
        d1_2.h(it, "it");
        return d1_2.b(it.getMissionId(), missionId);
    }
}
