/*
 * Events dispatched as mvi Actions to change which members, chat sketches, tasks, reports, map
 * elements or teams are shared. Each subclass carries the ids it concerns and a boolean field.
 * None of them overrides equals, so events compare by identity. In every constructor except
 * TeamChange's, the flag is fixed by the constructor chosen, not by any argument.
 */
package app.mission.map;

import mvi.Action;
import app.map2.MapElement;

import java.util.Collection;

import app.text.d1_2;

/**
 * The Action interface lets these events travel through the mvi pipeline.
 */
public abstract class ShareEvent implements Action {

    /**
     * Built from a chat sketch id. isChatSketch is always true.
     */
    public static final class ChatSketchChange extends ShareEvent {
        public final String chatSketchId;
        public final boolean isChatSketch;

        public ChatSketchChange(String chatSketchId) {
            this.chatSketchId = chatSketchId;
            this.isChatSketch = true;
        }
    }

    /**
     * Both constructors set reset to false. The second ignores its flag, mask and marker
     * arguments.
     */
    public static final class ClearAll extends ShareEvent {
        public final boolean reset;

        public ClearAll() {
            this.reset = false;
        }

        public ClearAll(boolean flag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this.reset = false;
        }
    }

    public static final class DefaultChange extends ShareEvent {
        public final boolean isDefault;

        /**
         * isDefault is false whatever flag and mask are passed.
         */
        public DefaultChange(boolean flag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this.isDefault = false;
        }

        /**
         * Delegates with mask 1 and a null marker, which gives isDefault false.
         */
        public DefaultChange() {
            this(false, 1, null);
        }
    }

    /**
     * Carries no data. Only the shared INSTANCE should be used, since separate instances would not
     * be equal to it.
     */
    public static final class EmptyShareEvent extends ShareEvent {
        public static final EmptyShareEvent INSTANCE = new EmptyShareEvent();
    }

    public static final class MapElementChange extends ShareEvent {
        public final boolean isMapElement;
        public final MapElement mapElement;

        /**
         * isMapElement is always true, and the element is stored as given.
         */
        public MapElementChange(MapElement mapElement) {
            this.mapElement = mapElement;
            this.isMapElement = true;
        }
    }

    public static final class MemberChange extends ShareEvent {
        public final boolean isAdd;
        public final String memberUsername;

        /**
         * This constructor sets isAdd to true.
         */
        public MemberChange(String memberUsername) {
            this.memberUsername = memberUsername;
            this.isAdd = true;
        }

        /**
         * Sets isAdd to false regardless of the flag or mask passed.
         */
        public MemberChange(String memberUsername, boolean flag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            d1_2.h(memberUsername, "memberUsername");
            this.memberUsername = memberUsername;
            this.isAdd = false;
        }
    }

    public static final class MultipleChange extends ShareEvent {
        public final Collection<String> chatSketchIds;
        public final boolean isMultiple;
        public final Collection<MapElement> mapElements;
        public final Collection<String> memberUsernames;
        public final Collection<String> reportIds;
        public final Collection<String> taskIds;

        /**
         * The five collections are stored as given. isMultiple is always false.
         */
        public MultipleChange(Collection<String> memberUsernames, Collection<String> chatSketchIds, Collection<String> taskIds, Collection<String> reportIds, Collection<MapElement> mapElements) {
            this.memberUsernames = memberUsernames;
            this.chatSketchIds = chatSketchIds;
            this.taskIds = taskIds;
            this.reportIds = reportIds;
            this.mapElements = mapElements;
            this.isMultiple = false;
        }
    }

    public static final class ReportChange extends ShareEvent {
        public final boolean isReport;
        public final String reportId;

        /**
         * isReport is always true for this constructor.
         */
        public ReportChange(String reportId) {
            this.reportId = reportId;
            this.isReport = true;
        }
    }

    public static final class TaskChange extends ShareEvent {
        public final boolean isTask;
        public final String taskId;

        /**
         * This constructor sets isTask to true.
         */
        public TaskChange(String taskId) {
            this.taskId = taskId;
            this.isTask = true;
        }

        /**
         * Sets isTask to false regardless of the flag or mask passed.
         */
        public TaskChange(String taskId, boolean flag, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            d1_2.h(taskId, "taskId");
            this.taskId = taskId;
            this.isTask = false;
        }
    }

    public static final class TeamChange extends ShareEvent {
        public final boolean isTeam;
        public final Collection<String> teamMemberNames;
        public final String teamId;

        /**
         * The only constructor here that takes its flag from the caller. teamMemberNames is stored
         * as given, with no check.
         */
        public TeamChange(String teamId, boolean isTeam, Collection<String> teamMemberNames) {
            d1_2.h(teamId, "teamId");
            this.teamId = teamId;
            this.isTeam = isTeam;
            this.teamMemberNames = teamMemberNames;
        }
    }
}
