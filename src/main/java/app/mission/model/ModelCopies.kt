/*
 * Kotlin code gets named, defaulted copies of Java mission models and settings from these
 * functions. Most hand their arguments to a static copy method on the model, with a trailing
 * integer. Message and Report are instead rebuilt through their constructors from the receiver's
 * other fields.
 */
package app.mission.model

import app.entity.data.NotificationState
import app.settings2.ServerSettings
import java.time.Instant
import model.ActivityState
import model.BroadcastPolicy
import model.ShortcutType

/*
 * The copy(...) that Kotlin callers use on the mission models and settings (Java classes here):
 * each argument defaults to the model's own value, and the model's copy method makes the new
 * value (its mask keeps the fields that have no argument).
 */

fun MemberPresence.copy(
    memberUserName: String = this.memberUserName,
    memberType: MemberPresence.MemberType = this.memberType,
    memberState: MemberPresence.MemberState = this.memberState,
    memberConnectionType: MemberPresence.MemberConnectionType = this.memberConnectionType,
    timeStamp: Instant = this.timeStamp,
    locationTrack: LocationTrack? = this.locationTrack,
    isStoredOnServer: Boolean = this.isStoredOnServer,
): MemberPresence = MemberPresence.copy(this, memberUserName, memberType, memberState, memberConnectionType, timeStamp, locationTrack, isStoredOnServer, 1)

/**
 * Only the member and team sets can be changed here; the four nulls and 127 go to Mission.copy as
 * they are.
 */
fun Mission.copy(
    missionMembers: Set<String> = this.missionMembers,
    missionTeams: Set<String> = this.missionTeams,
): Mission = Mission.copy(this, null, null, null, null, missionMembers, missionTeams, 127)

/**
 * Only the unread flag can be changed; every other field comes from Material.copy.
 */
fun Material.copy(isUnread: Boolean = this.isUnread): Material = Material.copy(this, isUnread)

/**
 * Every constructor argument other than the five parameters is read from the receiver, in the
 * constructor's positional order. A new Message field therefore needs its own argument here, or
 * the call no longer matches. For example, copy(isUnread = false) keeps the same id and text and
 * clears only the flag.
 */
fun Message.copy(
    attachments: Set<String> = this.attachments,
    isUnread: Boolean = this.isUnread,
    isMessageStoredOnServer: Boolean = this.isMessageStoredOnServer,
    isAttachmentStoredOnServer: Boolean = this.isAttachmentStoredOnServer,
    id: String = this.id,
): Message = Message(id, missionId, messageId, senderMemberType, messageType, senderUserName, messageUserNames, messageTeamInfo, timeStamp,
    chatText, chatConversationKey, geomessageTitle, geomessageComments, geomessageSketchJson, geomessageType, geomessageColor, staleTime,
    creatorUsername, createdDate, lastEditedUserName, lastEditedDate, location, attachments, isUnread, isMessageStoredOnServer, isAttachmentStoredOnServer)

/**
 * Only these eight fields can be set here; they and 81711 are passed to Task's copy$default.
 */
fun Task.copy(
    reportId: String? = this.reportId,
    notes: String? = this.notes,
    status: Task.Status = this.status,
    lastEditedUserName: String? = this.lastEditedUserName,
    lastEditedDate: Instant? = this.lastEditedDate,
    attachments: Set<String> = this.attachments,
    isUnread: Boolean = this.isUnread,
    isStoredOnServer: Boolean = this.isStoredOnServer,
): Task = Task.`copy$default`(this, reportId, notes, status, lastEditedUserName, lastEditedDate, attachments, isUnread, isStoredOnServer, 81711)

/**
 * This copy is built through the constructor. Here missionId, reportFormId and staleTime always
 * come from the receiver, while id and location can be replaced.
 */
fun Report.copy(
    linkedTaskId: String? = this.linkedTaskId,
    answers: List<Report.Answer> = this.answers,
    creatorUsername: String = this.creatorUsername,
    createdDate: Instant = this.createdDate,
    lastEditedUser: String = this.lastEditedUser,
    lastEditedDate: Instant = this.lastEditedDate,
    attachments: Set<String> = this.attachments,
    isStoredOnServer: Boolean = this.isStoredOnServer,
    draft: Report.Draft? = this.draft,
    id: String = this.id,
    location: app.entity.data.Location2 = this.location,
): Report = Report(id, missionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate,
    location, attachments, isStoredOnServer, draft)

/**
 * Only the stored-on-server flag can be changed here.
 */
fun LocationTrack.copy(isStoredOnServer: Boolean = this.isStoredOnServer): LocationTrack = LocationTrack.copy(this, isStoredOnServer)

/**
 * Only the location track state, option and reporting type can be changed; they and 16376 go to
 * ServerSettings' copy$default.
 */
fun ServerSettings.copy(
    locationTrackState: ActivityState = this.locationTrackState,
    locationTrackOption: BroadcastPolicy = this.locationTrackOption,
    locationReportingType: ShortcutType = this.locationReportingType,
): ServerSettings = ServerSettings.`copy$default`(this, locationTrackState, locationTrackOption, locationReportingType, 16376)

/**
 * Only isEnabled is given; the null and 2 are passed to NotificationState.copy unchanged.
 */
fun NotificationState.copy(isEnabled: Boolean = this.isEnabled): NotificationState = NotificationState.copy(this, isEnabled, null, 2)
