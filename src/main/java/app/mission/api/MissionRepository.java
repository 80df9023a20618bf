/*
 * Declares the mission data contract: send methods for presence, tasks, task reports, messages,
 * reports and location tracks, Flows for incoming tasks, messages, reports and mission events,
 * StateFlows for own presence, member presences and connection state, and setMission, getMission
 * and clearMission for the active mission. Each send method takes a Continuation and returns
 * Object, the Java shape of a Kotlin suspend function, resolving to a value of the sent type or,
 * for sendTaskReport, a Pair of task and report.
 */
package app.mission.api;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import app.mission.ConnectionState;
import app.mission.model.LocationTrack;
import app.mission.model.MemberPresence;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.MissionEvent;
import app.mission.model.Report;
import app.mission.model.Task;

import java.util.Set;


public interface MissionRepository {
    Object sendPresence(MemberPresence presence, Continuation<? super MemberPresence> continuation);

    StateFlow<MemberPresence> getPresence();

    void setMission(Mission mission);

    void clearMission();

    Object sendTask(Task task, Continuation<? super Task> continuation);

    Object sendTaskReport(Task task, Report report, Continuation<? super Pair<Task, Report>> continuation);

    Flow<Task> getTasks();

    Flow<Message> getMessages();

    Flow<Report> getReports();

    StateFlow<ConnectionState> getConnectionState();

    Flow<MissionEvent> getMissionEvents();

    Object sendMessage(Message message, Continuation<? super Message> continuation);

    Object sendReport(Report report, Continuation<? super Report> continuation);

    Mission getMission();

    StateFlow<Set<MemberPresence>> getMemberPresences();

    Object sendLocationTrack(LocationTrack track, Continuation<? super LocationTrack> continuation);

}
