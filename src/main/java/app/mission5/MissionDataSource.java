/*
 * Declares the mission data operations as coroutine-style calls. Each takes a Continuation that
 * receives the typed result, such as a Mission, a collection of members, teams, tasks, reports or
 * messages, or Unit. The Object return follows the Kotlin coroutine convention of returning either
 * that result or the suspension marker. Methods declared with throws Throwable let failures reach
 * the caller, and MissionException's subclasses name the distinct failure kinds. Two
 * StateFlow<Boolean> getters expose syncing and offline state without a Continuation, and
 * DefaultImpls supplies call helpers for loadMembers and loadTeamsSummary.
 */
package app.mission5;

import kotlinx.coroutines.flow.StateFlow;

import app.entity.data.Attachment;
import app.mission.model.Material;
import app.mission.model.Member;
import app.mission.model.MemberDetails;
import app.mission.model.MemberPresence;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.OfflineMapArea;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.mission.model.Task;
import app.mission.model.Team;

import java.time.Instant;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MissionDataSource {
    /**
     * The entries list is raw-typed and the continuation declares no result type.
     */
    Object deleteEntries(String id, List entries, Continuation continuation) throws Throwable;

    Object loadDetail(String id, String entryId, Continuation<? super Unit> continuation);

    Object loadFields(String id, Continuation<? super Collection<MemberPresence>> continuation) throws Throwable;

    Object loadObroNor(String id, boolean refresh, Continuation<? super Collection<OfflineMapArea>> continuation) throws Throwable;

    Object loadMembers(String id, boolean refresh, Continuation<? super Collection<Member>> continuation);

    Object loadSummary(String id, Continuation<? super Unit> continuation);

    Object loadTeamsSummary(String id, boolean refresh, Continuation<? super Collection<Team>> continuation);

    /**
     * A StateFlow always holds a current value, so a reader gets the latest syncing flag without
     * waiting.
     */
    public StateFlow<Boolean> observeSyncing();

    /**
     * Same pattern as observeSyncing, carrying the offline flag.
     */
    public StateFlow<Boolean> observeOffline();

    Object fetchEntry(String id, String entryId, Continuation<? super MemberDetails> continuation);

    /**
     * Takes a time window from two Instants plus two boolean flags; resolves to a Message
     * collection.
     */
    Object loadMessages(String id, Instant from, Instant to, boolean refresh, boolean force, Continuation<? super Collection<Message>> continuation) throws Throwable;

    Object saveAttachment(String id, Attachment.Source source, Continuation<? super Collection<Attachment>> continuation);

    Object updateReports(String id, Collection<ReportForm> reportForms, boolean refresh, Continuation<? super Collection<Report>> continuation) throws Throwable;

    Object loadTeams(String id, boolean refresh, Continuation<? super Collection<Task>> continuation) throws Throwable;

    Object loadReportForms(String id, boolean refresh, Continuation<? super Collection<ReportForm>> continuation) throws Throwable;

    Object loadMaterials(String id, boolean refresh, Continuation<? super Collection<Material>> continuation) throws Throwable;

    Object loadMission(String id, boolean refresh, Continuation<? super Mission> continuation) throws Throwable;

    Object loadMissions(boolean force, Continuation<? super Collection<Mission>> continuation) throws Throwable;

    public static final class DefaultImpls {
        /**
         * Forwards to loadMembers with the same id and continuation and with refresh set to true.
         */
        public static Object loadMembersDefault(MissionDataSource dataSource, String id, boolean refresh, Continuation continuation, int mask, Object marker) {
            return dataSource.loadMembers(id, true, continuation);
        }

        /**
         * Forwards to loadTeamsSummary with the same id and continuation and with refresh set to
         * true.
         */
        public static Object loadTeamsSummaryDefault(MissionDataSource dataSource, String id, boolean refresh, Continuation continuation, int mask, Object marker) {
            return dataSource.loadTeamsSummary(id, true, continuation);
        }
    }

    /**
     * Failure kinds a caller can tell apart with instanceof; each kind except UnknownException
     * exposes a shared INSTANCE.
     */
    public abstract class MissionException extends Exception {

        public static final class ConflictException extends MissionException {
            public static final ConflictException INSTANCE = new ConflictException();
        }

        public static final class ExpiredException extends MissionException {
            public static final ExpiredException INSTANCE = new ExpiredException();
        }

        public static final class ForbiddenException extends MissionException {
            public static final ForbiddenException INSTANCE = new ForbiddenException();
        }

        public static final class InvalidException extends MissionException {
            public static final InvalidException INSTANCE = new InvalidException();
        }

        public static final class NotFoundException extends MissionException {
            public static final NotFoundException INSTANCE = new NotFoundException();
        }

        public static final class OfflineException extends MissionException {
            public static final OfflineException INSTANCE = new OfflineException();
        }

        /**
         * Unlike the other kinds it has no INSTANCE field, so callers construct it.
         */
        public static final class UnknownException extends MissionException {}
    }
}
