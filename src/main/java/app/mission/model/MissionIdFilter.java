/*
 * Predicate that accepts a session mission login when its mission id matches, through d1_2.b, the
 * id captured at construction. Elements of any other type fail the cast with ClassCastException.
 */
package app.mission.model;

import java.util.function.Predicate;

import app.text.d1_2;

public final class MissionIdFilter implements Predicate
{
    public final String missionId;

    public MissionIdFilter(String missionId)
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
