package app.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.defaultCoroutineContext
import app.entity.data.Attachment
import app.entity.data.Location
import app.form.FormState
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.SessionInfoRepository
import app.mission.model.Report
import app.mission.model.Report.Answer
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question
import app.mvi.MviViewModel
import app.mvi.ViewEvent
import app.portal.createLocalId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import java.time.Instant

class ReportFormModel(
    private val missionId: String,
    private val reportFormId: String,
    existingReportId: String?,
    private val defaultTitle: String?,
    defaultLocation: Location?,
    private val db: DataCache,
    private val aggregateServer: ServerMediator,
    private val sessionInfoRepo: SessionInfoRepository,
) : ViewModel(), MviViewModel<ReportFormModel.ViewState, Effect> {

    /**
     * Read synchronously at construction. An unknown id leaves this null, and saves then create a
     * new report.
     */
    private val existingReport: Report? = existingReportId?.let { db.reportDao().getById(it) }

    /**
     * Drafts are allowed only with a default title or when editing an existing report. A stored
     * draft is handed to the view once as a pending event.
     */
    private var state: ViewState = ViewState(
        isLoading = false,
        reportLocation = existingReport?.location ?: defaultLocation,
        reportForm = db.reportFormDao().getById(reportFormId),
        attachments = emptySet(),
        allowDraft = defaultTitle != null || existingReport !== null,
        initialReportDraft = existingReport?.draft
            ?.let { ViewEvent(ViewEvent.Status.Pending, it) } ?: ViewEvent(),
        event = ViewEvent()
    )

    private val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(state)
    override val initialState: StateFlow<ViewState>
        get() = stateFlow

    /**
     * Every change to state is followed by publishing it to stateFlow, so collectors always see
     * the latest copy.
     */
    init {
        viewModelScope.launch(defaultCoroutineContext) {
            withContext(Dispatchers.IO) {
                // A null from the DAO is skipped, so the last loaded form stays in state.
                db.reportFormDao().observeById(reportFormId).filterNotNull().collect {
                    state = state.copy(reportForm = it)
                    stateFlow.value = state
                }
            }
        }
    }

    /**
     * Each action runs in its own coroutine.
     */
    override fun dispatch(action: Effect) {
        viewModelScope.launch(defaultCoroutineContext) {
            when (action) {
                is Effect.Submit -> submitReport(action.formState)
                is Effect.SaveDraft -> saveDraft(action.formState)
                is Effect.SetLocation -> {
                    state = state.copy(reportLocation = action.location)
                    stateFlow.value = state
                }
            }
        }
    }

    private suspend fun saveDraft(formState: FormState) {
        val reportLocation = state.reportLocation
        val answers = formState.answers

        if (reportLocation != null && validateAnswers(answers)) {
            state = state.copy(isLoading = true)
            stateFlow.value = state

            val attachments = formState.attachments
            val now = Instant.now()
            // Throws when no session exists. This is outside the try, so it is not reported as
            // ReportDraftSaveFail.
            val currentUserName = sessionInfoRepo.sessionInfo!!.userName
            val draft = Report.Draft(
                title = existingReport?.title ?: defaultTitle,
                answers = answers.mapNotNull { it.value },
                // Default stale time
                staleTime = Instant.ofEpochMilli(2384424000000L),
                createdUser = currentUserName,
                createdDate = now,
                lastEditedUser = currentUserName,
                lastEditedDate = now,
                location = reportLocation,
                attachments = attachments.toSet()
            )
            // For an existing report only the draft is replaced and its published fields stay as
            // they were. A new report keeps its content only in the draft.
            val newReport = existingReport?.copy(draft = draft) ?: Report(
                id = createLocalId(),
                missionId = missionId,
                reportFormId = reportFormId,
                title = defaultTitle,
                answers = emptyList(),
                staleTime = Instant.ofEpochMilli(2384424000000L),
                createdUser = currentUserName,
                createdDate = now,
                lastEditedUser = currentUserName,
                lastEditedDate = now,
                location = reportLocation,
                attachments = emptySet(),
                draft = draft
            )

            // Attachments are stored before the report that refers to them. A failure in either
            // step is reported as ReportDraftSaveFail.
            try {
                db.attachmentDao().insertAll(attachments.toList())
                db.reportDao().upsert(newReport)
                state = state.copy(
                    isLoading = false, event = ViewEvent(
                        ViewEvent.Status.Pending,
                        Event.ReportDraftSaveSuccess(newReport)
                    )
                )
            } catch (e: Exception) {
                state = state.copy(
                    isLoading = false,
                    event = ViewEvent(ViewEvent.Status.Pending, Event.ReportDraftSaveFail)
                )
            }
            stateFlow.value = state
        } else {
            // Requires a location and valid answers.
            state = state.copy(
                isLoading = false,
                event = ViewEvent(ViewEvent.Status.Pending, Event.InvalidReport)
            )
            stateFlow.value = state
        }
    }

    private suspend fun submitReport(formState: FormState) {
        val location = state.reportLocation
        val answers = formState.answers

        if (location != null && validateAnswers(answers)) {
            state = state.copy(isLoading = true)
            stateFlow.value = state

            val attachments = formState.attachments
            val now = Instant.now()
            val currentUserName = sessionInfoRepo.sessionInfo!!.userName
            // Editing keeps the existing id, location, attachments and stale time, and discards
            // any draft. The creation fields are overwritten with the current user and time.
            val newReport = existingReport?.copy(
                title = existingReport.title,
                answers = answers.mapNotNull { it.value },
                createdUser = currentUserName,
                createdDate = now,
                lastEditedUser = currentUserName,
                lastEditedDate = now,
                draft = null
            ) ?: Report(
                id = createLocalId(),
                missionId = missionId,
                reportFormId = reportFormId,
                title = defaultTitle,
                answers = answers.mapNotNull { it.value },
                // Default stale time
                staleTime = Instant.ofEpochMilli(2384424000000L),
                createdUser = currentUserName,
                createdDate = now,
                lastEditedUser = currentUserName,
                lastEditedDate = now,
                location = location,
                attachments = attachments.map { Attachment.toReportAttachment(it) }.toSet()
            )

            db.attachmentDao().insertAll(attachments.toList())

            // Runs in its own coroutine, so submitReport returns without waiting for the server.
            viewModelScope.launch(defaultCoroutineContext) { aggregateServer.submitReportToServer(newReport) }
        } else {
            state = state.copy(
                isLoading = false,
                event = ViewEvent(ViewEvent.Status.Pending, Event.InvalidReport)
            )
            stateFlow.value = state
        }
    }

    fun validateAnswers(answers: Map<Question, Answer?>): Boolean {
        // AUDIO questions map to null and are dropped, so they never affect the result.
        val validationMap = answers.mapNotNull { (question, answer) ->
            when (question.type) {
                Question.Type.SHORT_TEXT -> questionOk(question, answer) { a ->
                    a is Answer.TextAnswer && question.validations
                        .filterIsInstance<Question.Validation.TextValidation>()
                        .filterIsInstance<Question.Validation.TextValidation.TextValueRange>()
                        .all { rule -> !rule.isEnabled || a.answer.length <= rule.max }
                }

                Question.Type.LONG_TEXT -> questionOk(question, answer) { a ->
                    a is Answer.TextAnswer && question.validations
                        .filterIsInstance<Question.Validation.TextValidation>()
                        .filterIsInstance<Question.Validation.TextValidation.TextValueRange>()
                        .all { rule -> !rule.isEnabled || a.answer.length <= rule.max }
                }

                Question.Type.NUMBER -> questionOk(question, answer) { a ->
                    a is Answer.NumberAnswer && question.validations
                        .filterIsInstance<Question.Validation.NumberValidation>()
                        .filterIsInstance<Question.Validation.NumberValidation.NumberValueRange>()
                        .all { rule -> !(rule.isEnabled && rule.isInteger) || runCatching { a.answer.toInt() }.isSuccess }
                }

                // IMAGE and VIDEO skip questionOk, so their validations list is never consulted
                // and only isRequired matters.
                Question.Type.IMAGE,
                Question.Type.VIDEO -> answer !== null || !question.isRequired

                Question.Type.AUDIO -> null // Not validated
                Question.Type.MULTIPLE_CHOICE -> questionOk(question, answer) { a ->
                    a is Answer.MultipleChoiceAnswer && question.validations
                        .filterIsInstance<Question.Validation.MultipleChoiceValidation>()
                        .filterIsInstance<Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount>()
                        .all { rule -> !rule.isEnabled || a.answer.size in rule.min..rule.max }
                }

                Question.Type.SINGLE_CHOICE -> true
                // An answer of any other subtype fails, even when the question is optional.
                Question.Type.DATE_TIME -> if (answer !== null) {
                    answer is Answer.DateTimeAnswer
                } else !question.isRequired

                // An unknown type throws out of validateAnswers. In saveDraft this happens before
                // the try block, so it does not become ReportDraftSaveFail.
                Question.Type.UNKNOWN -> throw Exception("Unknown question type")
            }?.let { result -> question to result }
        }

        // An empty map passes, so a form whose answers are all AUDIO, or that has no answers,
        // validates.
        return validationMap.isEmpty() || validationMap.all { it.second }
    }

    private inline fun questionOk(
        question: Question,
        answer: Answer?,
        check: (answer: Answer) -> Boolean
    ): Boolean {
        // A question with no validations passes even when it is required and unanswered.
        return if (question.validations.isEmpty()) {
            true
        } else {
            if (answer !== null) {
                check(answer)
            } else !question.isRequired
        }
    }

    /**
     * Serializable so events can travel inside ViewEvent.
     */
    @Serializable
    sealed class Event {

        @Serializable
        object InvalidReport : Event()

        @Serializable
        object ReportSubmissionFail : Event()

        @Serializable
        class ReportSubmissionSuccess(val report: Report) : Event()

        @Serializable
        class OfflineReportSubmissionSuccess(val report: Report) : Event()

        @Serializable
        class ReportDraftSaveSuccess(val draftReport: Report) : Event()

        @Serializable
        object ReportDraftSaveFail : Event()
    }

    data class ViewState(
        val isLoading: Boolean,
        val reportLocation: Location?,
        val reportForm: ReportForm?,
        val attachments: Collection<Attachment>,
        val allowDraft: Boolean,
        val initialReportDraft: ViewEvent<Report.Draft>,
        val event: ViewEvent<Event>
    ) : MviViewModel.State
}
