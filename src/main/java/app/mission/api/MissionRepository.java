package app.mission.api;

import ag.d_2;
import ag.w0_2;

import app.mission.ConnectionState;
import app.mission.model.LocationTrack;
import app.mission.model.MemberPresence;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.MissionEvent;
import app.mission.model.Report;
import app.mission.model.Task;

import java.util.Set;

import tc.i_2;

/**
 * Has the same send and stream methods as ServerMediator. It adds getConnectionState, getMission
 * and sendLocationTrack, and it has no server settings.
 */
public interface MissionRepository {
    Object sendPresence(MemberPresence presence, xc.d_2<? super MemberPresence> continuation);

    w0_2<MemberPresence> getPresence();

    void setMission(Mission mission);

    void clearMission();

    Object sendTask(Task task, xc.d_2<? super Task> continuation);

    Object sendTaskReport(Task task, Report report, xc.d_2<? super i_2<Task, Report>> continuation);

    d_2<Task> getTasks();

    d_2<Message> getMessages();

    d_2<Report> getReports();

    w0_2<ConnectionState> getConnectionState();

    d_2<MissionEvent> getMissionEvents();

    Object sendMessage(Message message, xc.d_2<? super Message> continuation);

    Object sendReport(Report report, xc.d_2<? super Report> continuation);

    Mission getMission();

    w0_2<Set<MemberPresence>> getMemberPresences();

    Object sendLocationTrack(LocationTrack track, xc.d_2<? super LocationTrack> continuation);

}
