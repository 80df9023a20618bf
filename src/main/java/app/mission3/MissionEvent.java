/*
 * Events for opening and closing a mission, each holding a Mission whose constructor rejects null.
 * MissionNone stands for the case where there is no event.
 */
package app.mission3;

import app.mission.model.Mission;

import kotlin.jvm.internal.Intrinsics;

import mvi.Action;

public abstract class MissionEvent implements Action {

    public static final class MissionOpened extends MissionEvent {
        public final Mission mission;

        public MissionOpened(Mission mission) {
            Intrinsics.checkNotNullParameter(mission, "mission");
            this.mission = mission;
        }
    }

    public static final class MissionClosed extends MissionEvent {
        public final Mission mission;

        public MissionClosed(Mission mission) {
            Intrinsics.checkNotNullParameter(mission, "mission");
            this.mission = mission;
        }
    }

    public static final class MissionNone extends MissionEvent {
        /**
         * Single shared instance; the class holds no state, so every use can share it.
         */
        public static final MissionNone INSTANCE = new MissionNone();
    }
}
