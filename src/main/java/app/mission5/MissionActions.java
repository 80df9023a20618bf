/*
 * Declares how callers send mission actions and follow them. dispatch and cancel take a
 * MissionAction, observeUpdates and observeResult return a StateFlow of MapRequest for one action,
 * and observeQuery returns a StateFlow of AsyncResult typed by the Query's result type.
 * MissionAction splits into MissionEdit cases, which carry one edited material, attachment or map
 * area, and MissionTarget cases, which point at an entity or describe a field or report change
 * inside a mission named by id. Every argument passed to Intrinsics.checkNotNullParameter throws
 * on null, so those fields are never null; the free-form value fields and the kind fields can hold
 * null.
 */
package app.mission5;

import kotlinx.coroutines.flow.StateFlow;

import app.entity.data.Attachment;
import app.map.request.MapRequest;
import app.mission.model.Material;
import app.mission.model.Member;
import app.mission.model.Mission;
import app.mission.model.OfflineMapArea;
import app.mission.model.Report;
import app.mission.model.ReportForm;
import app.mission.model.Task;
import app.mission.model.Team;
import app.mission2.AsyncResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface MissionActions {

    /**
     * Being a StateFlow, the returned stream always has a current value, which a new collector
     * receives immediately.
     */
    StateFlow<MapRequest> observeUpdates(MissionAction action);

    /**
     * Root of the action hierarchy; instances of its nested subclasses are what dispatch, cancel
     * and both observe methods take.
     */
    abstract class MissionAction {

        /**
         * Each edit case wraps exactly one non-null entity.
         */
        public abstract static class MissionEdit extends MissionAction {

            public static final class MaterialEdit extends MissionEdit {
                public final Material material;

                public MaterialEdit(Material material) {
                    super();
                    Intrinsics.checkNotNullParameter(material, "material");
                    this.material = material;
                }
            }

            public static final class AttachmentEdit extends MissionEdit {
                public final Attachment attachment;

                public AttachmentEdit(Attachment attachment) {
                    super();
                    Intrinsics.checkNotNullParameter(attachment, "attachment");
                    this.attachment = attachment;
                }
            }

            public static final class MapAreaEdit extends MissionEdit {
                public final OfflineMapArea mapArea;

                public MapAreaEdit(OfflineMapArea mapArea) {
                    super();
                    Intrinsics.checkNotNullParameter(mapArea, "mapArea");
                    this.mapArea = mapArea;
                }
            }
        }

        /**
         * Target cases either reference a single entity or pair a missionId with a kind object
         * describing the change.
         */
        public abstract static class MissionTarget extends MissionAction {

            /**
             * The marker argument is ignored; every subclass here passes null for it.
             */
            public MissionTarget(DefaultConstructorMarker marker) {}

            /**
             * Same attachment payload as AttachmentEdit but typed as a MissionTarget, so code
             * branching on the two subtypes handles them separately.
             */
            public static final class AttachmentRef extends MissionTarget {
                public final Attachment attachment;

                public AttachmentRef(Attachment attachment) {
                    super(null);
                    Intrinsics.checkNotNullParameter(attachment, "attachment");
                    this.attachment = attachment;
                }
            }

            public static final class MapAreaRef extends MissionTarget {
                public final OfflineMapArea mapArea;

                public MapAreaRef(OfflineMapArea mapArea) {
                    super(null);
                    Intrinsics.checkNotNullParameter(mapArea, "mapArea");
                    this.mapArea = mapArea;
                }
            }

            public static final class TeamRef extends MissionTarget {
                public final Team team;

                public TeamRef(Team team) {
                    super(null);
                    Intrinsics.checkNotNullParameter(team, "team");
                    this.team = team;
                }
            }

            public static final class MemberRef extends MissionTarget {
                public final Member member;

                public MemberRef(Member member) {
                    super(null);
                    Intrinsics.checkNotNullParameter(member, "member");
                    this.member = member;
                }
            }

            public static final class MissionRef extends MissionTarget {
                public final Mission mission;

                public MissionRef(Mission mission) {
                    super(null);
                    Intrinsics.checkNotNullParameter(mission, "mission");
                    this.mission = mission;
                }
            }

            /**
             * A change to one mission, addressed by missionId, whose nature is given by kind.
             */
            public static final class FieldUpdate extends MissionTarget {
                public final String missionId;
                /**
                 * Not passed through the null check, so kind may be null if a caller supplies
                 * null.
                 */
                public final FieldUpdateKind kind;

                /**
                 * Three shapes of change: clear, one named field with a value, or a whole Task.
                 */
                public abstract static class FieldUpdateKind {

                    public static final class ClearFieldUpdate extends FieldUpdateKind {
                        /**
                         * Stateless, so one shared instance serves every clear request.
                         */
                        public static final FieldUpdateKind.ClearFieldUpdate INSTANCE = new FieldUpdateKind.ClearFieldUpdate();
                    }

                    public static final class NamedFieldUpdate extends FieldUpdateKind {
                        public final String fieldName;
                        /**
                         * Free-form and nullable; null is accepted here, unlike fieldName.
                         */
                        public final Object value;

                        public NamedFieldUpdate(String fieldName, Object value) {
                            Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                            this.fieldName = fieldName;
                            this.value = value;
                        }
                    }

                    /**
                     * Carries a whole Task instead of a name and value pair.
                     */
                    public static final class TaskFieldUpdate extends FieldUpdateKind {
                        public final Task task;

                        public TaskFieldUpdate(Task task) {
                            Intrinsics.checkNotNullParameter(task, "task");
                            this.task = task;
                        }
                    }
                }

                public FieldUpdate(String missionId, FieldUpdateKind kind) {
                    super(null);
                    Intrinsics.checkNotNullParameter(missionId, "missionId");
                    this.missionId = missionId;
                    this.kind = kind;
                }
            }

            /**
             * Same shape as FieldUpdate, but its kinds act on report forms within the mission.
             */
            public static final class ReportUpdate extends MissionTarget {
                public final String missionId;
                public final ReportUpdateKind kind;

                public abstract static class ReportUpdateKind {

                    /**
                     * Sets one field of one report form; reportFormId and fieldName must be
                     * non-null while value may be null.
                     */
                    public static final class ReportFieldUpdate extends ReportUpdateKind {
                        public final String reportFormId;
                        public final String fieldName;
                        public final Object value;

                        public ReportFieldUpdate(String reportFormId, String fieldName, Object value) {
                            super();
                            Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
                            Intrinsics.checkNotNullParameter(fieldName, "fieldName");
                            this.reportFormId = reportFormId;
                            this.fieldName = fieldName;
                            this.value = value;
                        }
                    }

                    /**
                     * Targets a whole report form by id, with no field name or value.
                     */
                    public static final class ReportFormClear extends ReportUpdateKind {
                        public final String reportFormId;

                        public ReportFormClear(String reportFormId) {
                            super();
                            Intrinsics.checkNotNullParameter(reportFormId, "reportFormId");
                            this.reportFormId = reportFormId;
                        }
                    }

                    /**
                     * Pairs a Report with its ReportForm; both are required.
                     */
                    public static final class ReportFormUpdate extends ReportUpdateKind {
                        public final Report report;
                        public final ReportForm reportForm;

                        public ReportFormUpdate(Report report, ReportForm reportForm) {
                            super();
                            Intrinsics.checkNotNullParameter(report, "report");
                            Intrinsics.checkNotNullParameter(reportForm, "reportForm");
                            this.report = report;
                            this.reportForm = reportForm;
                        }
                    }
                }

                public ReportUpdate(String missionId, ReportUpdateKind kind) {
                    super(null);
                    Intrinsics.checkNotNullParameter(missionId, "missionId");
                    this.missionId = missionId;
                    this.kind = kind;
                }
            }
        }
    }

    /**
     * Like observeUpdates, keyed by action and returning a StateFlow of MapRequest that always has
     * a current value.
     */
    StateFlow<MapRequest> observeResult(MissionAction action);

    /**
     * Returns nothing; the observe methods that take the same action are the shown way to follow
     * it.
     */
    void dispatch(MissionAction action);

    <T> StateFlow<AsyncResult<T>> observeQuery(Query<T> query);

    /**
     * Accepts the same MissionAction types that dispatch does.
     */
    void cancel(MissionAction action);

    /**
     * The type parameter ties each query to the element type of the AsyncResult that observeQuery
     * emits for it.
     */
    abstract class Query<ResultType> {

        public abstract static class QueryResult<ResultType> extends Query<ResultType> {

            /**
             * Its result type is a collection of Attachment, so observeQuery with this query
             * yields a StateFlow of AsyncResult holding Collection<? extends Attachment>.
             */
            public static final class ImportFilesQuery extends QueryResult<Collection<? extends Attachment>> {
                public final String missionId;
                public final Attachment.Source source;
                public final Set<String> filePaths;

                public ImportFilesQuery(String missionId, Attachment.Source source, Set<String> filePaths) {
                    super();
                    Intrinsics.checkNotNullParameter(missionId, "missionId");
                    Intrinsics.checkNotNullParameter(source, "source");
                    Intrinsics.checkNotNullParameter(filePaths, "filePaths");
                    this.missionId = missionId;
                    this.source = source;
                    // As a Set it cannot hold the same path twice; the caller's set is stored as
                    // given, so later changes to it show through this field.
                    this.filePaths = filePaths;
                }
            }
        }
    }
}
