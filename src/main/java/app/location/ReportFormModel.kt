/*
 * Holds the state of a report form screen and turns view actions into changes to it: keeping the
 * cached form current, recording the picked location, saving drafts and submitting reports. Each
 * action from dispatch runs in its own coroutine on viewModelScope. Both saving and submitting
 * need a picked location and answers that pass validateAnswers, and both build a Report by copying
 * the cached existing report or by creating one under a new local id. Every change first replaces
 * the private state and then assigns it to stateFlow, so observers see each whole new state. A
 * save writes attachments and then the report to the cache; a submit writes attachments and then
 * hands the report to the server mediator in a separate coroutine, whose result sets the final
 * event.
 */
package app.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler as defaultCoroutineContext
import app.entity.data.Attachment
import app.entity.data.Location2 as Location
import app.form.FormState
import app.mission.api.ServerMediator
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Report
import app.mission.model.Report.Answer
import app.mission.model.ReportForm
import app.mission.model.ReportForm.Question
import app.mission.model.ReportForm.Question.QuestionType
import app.mission.model.copy
import mvi.Event as ViewEvent
import mvi.MviViewModel
import app.portal.createLocalId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.Instant

/**
 * A null existingReportId, or one that db.reports does not return, makes saves and submits build a
 * new Report; otherwise they copy the cached one.
 */
class ReportFormModel(
    private val missionId: String,
    private val reportFormId: String,
    existingReportId: String?,
    private val defaultTitle: String?,
    defaultLocation: Location?,
    private val db: DataCache,
    private val aggregateServer: ServerMediator,
    private val sessionInfoRepo: Pageable,
) : ViewModel(), MviViewModel<ReportFormModel.ViewState, mvi.Action> {

    /**
     * Looked up once, when the model is built, and never reread, so every later save or submit
     * copies this same snapshot rather than anything an earlier save wrote.
     */
    private val existingReport: Report? = existingReportId?.let { db.reports.get(it) }

    /**
     * allowDraft is true when a default title was given or an existing report was found.
     * initialReportDraft carries that report's draft as a Pending event, or an empty event when
     * there is none. reportForm may be null until the flow started in init delivers a form.
     */
    private var state: ViewState = ViewState(
        isLoading = false,
        reportLocation = existingReport?.location ?: defaultLocation,
        reportForm = db.reportForms.get(reportFormId),
        attachments = emptySet(),
        allowDraft = defaultTitle != null || existingReport !== null,
        initialReportDraft = existingReport?.draft
            ?.let { ViewEvent(ViewEvent.Status.Pending, it) } ?: ViewEvent(),
        event = ViewEvent()
    )

    /**
     * state and stateFlow are kept equal: each change assigns state first and then publishes it
     * here.
     */
    private val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(state)
    override fun getState(): StateFlow<ViewState> = stateFlow

    init {
        // Collects the cached form for the life of viewModelScope. Null emissions are dropped, so
        // the last non-null form stays in the state. Reading happens on IO, and each emission
        // switches to Main before it touches state.
        viewModelScope.launch(defaultCoroutineContext) {
            withContext(Dispatchers.IO) {
                db.reportForms.getFlow(reportFormId).filterNotNull().collect {
                    withContext(Dispatchers.Main) {
                        state = state.copy(reportForm = it)
                        stateFlow.value = state
                    }
                }
            }
        }
    }

    /**
     * Every call launches a new coroutine, so a second action can start before the first one
     * finishes. Action types not matched below do nothing.
     */
    override fun dispatch(action: mvi.Action) {
        viewModelScope.launch(defaultCoroutineContext) {
            when (action) {
                is ReportFormAction.AnswersCleared -> submitReport(action.formState)
                is ReportFormAction.StateChanged -> saveDraft(action.formState)
                is ReportFormAction.LocationSelected -> {
                    state = state.copy(reportLocation = action.location)
                    stateFlow.value = state
                }
            }
        }
    }

    /**
     * If the location or the answers are missing or invalid, this only publishes InvalidReport.
     * Otherwise it publishes isLoading first, stores a Draft built from the non-null answers, and
     * ends with a success or failure event.
     */
    private suspend fun saveDraft(formState: FormState) {
        val reportLocation = state.reportLocation
        val answers = formState.answers

        if (reportLocation != null && validateAnswers(answers)) {
            state = state.copy(isLoading = true)
            stateFlow.value = state

            val attachments = formState.attachments
            val now = Instant.now()
            val currentUserName = sessionInfoRepo.page!!.currentUserName
            val draft = Report.Draft(
                existingReport?.linkedTaskId ?: defaultTitle,
                answers.mapNotNull { it.value },
                // Default stale time
                Instant.ofEpochMilli(2384424000000L),
                currentUserName,
                now,
                currentUserName,
                now,
                reportLocation,
                attachments.toSet()
            )
            // An existing report keeps all its fields and only gets the new draft. A new report
            // gets empty answers and attachments, so its content lives only inside the draft.
            val newReport = existingReport?.copy(draft = draft) ?: Report(
                createLocalId(),
                missionId,
                reportFormId,
                defaultTitle,
                emptyList(),
                Instant.ofEpochMilli(2384424000000L),
                currentUserName,
                now,
                currentUserName,
                now,
                reportLocation,
                emptySet(),
                false, draft
            )

            // Attachments are inserted before the report. An exception from either insert gives
            // ReportDraftSaveFail, and both branches clear isLoading.
            try {
                db.attachments.insertAll(attachments.toList())
                db.reports.insert(newReport)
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
            state = state.copy(
                isLoading = false,
                event = ViewEvent(ViewEvent.Status.Pending, Event.InvalidReport)
            )
            stateFlow.value = state
        }
    }

    /**
     * Uses the same location and answer check as saveDraft. Unlike a draft, the report built here
     * holds the answers and attachment names directly, and its draft is null.
     */
    private suspend fun submitReport(formState: FormState) {
        val location = state.reportLocation
        val answers = formState.answers

        if (location != null && validateAnswers(answers)) {
            state = state.copy(isLoading = true)
            stateFlow.value = state

            val attachments = formState.attachments
            val now = Instant.now()
            val currentUserName = sessionInfoRepo.page!!.currentUserName
            // Editing keeps the existing id and stale time, takes the picked location, adds the
            // form's attachments to the existing ones, and discards any draft. The creation fields
            // are kept from the existing report.
            val newReport = existingReport?.copy(
                linkedTaskId = existingReport.linkedTaskId,
                answers = answers.mapNotNull { it.value },
                location = location,
                attachments = existingReport.attachments + attachments.map { Attachment.getAttachmentName(it) },
                creatorUsername = existingReport.creatorUsername,
                createdDate = existingReport.createdDate,
                lastEditedUser = currentUserName,
                lastEditedDate = now,
                draft = null
            ) ?: Report(
                createLocalId(),
                missionId,
                reportFormId,
                defaultTitle,
                answers.mapNotNull { it.value },
                // Default stale time
                Instant.ofEpochMilli(2384424000000L),
                currentUserName,
                now,
                currentUserName,
                now,
                location,
                attachments.map { Attachment.getAttachmentName(it) }.toSet(), false, null
            )

            // If the attachment insert fails, the method stops here, and the server is never
            // called for this report.
            try {
                db.attachments.insertAll(attachments.toList())
            } catch (e: Exception) {
                state = state.copy(
                    isLoading = false,
                    event = ViewEvent(ViewEvent.Status.Pending, Event.ReportSubmissionFail)
                )
                stateFlow.value = state
                return
            }

            // Runs in its own coroutine, so submitReport returns without waiting for the server.
            // Its answer ends the loading: sent while linked to the mission server, kept to be sent
            // on reconnect otherwise, or refused.
            viewModelScope.launch(defaultCoroutineContext) {
                // An exception from sendReport, or a result that is not a Report, becomes
                // ReportSubmissionFail. Otherwise isStoredOnServer chooses between the online and
                // offline success events.
                val event = runCatching { aggregateServer.sendReport(newReport) as Report }.fold(
                    { if (it.isStoredOnServer) Event.ReportSubmissionSuccess(it) else Event.OfflineReportSubmissionSuccess(it) },
                    { Event.ReportSubmissionFail }
                )
                // isLoading was set true before the attachment insert and stays true until this
                // line.
                state = state.copy(isLoading = false, event = ViewEvent(ViewEvent.Status.Pending, event))
                stateFlow.value = state
            }
        } else {
            state = state.copy(
                isLoading = false,
                event = ViewEvent(ViewEvent.Status.Pending, Event.InvalidReport)
            )
            stateFlow.value = state
        }
    }

    /**
     * Each answered question gets a pass or fail for its type, and the map passes only if every
     * entry passes. Only questions present as keys in answers are checked.
     */
    fun validateAnswers(answers: Map<Question, Answer?>): Boolean {
        // A type that maps to null would be dropped and never affect the result.
        val validationMap = answers.mapNotNull { (question, answer) ->
            when (question.type) {
                // Disabled rules are skipped. For example, an enabled TextValueRange with max 10
                // and an 11-character answer fails, while a 10-character answer passes. Checking
                // for TextValueRange alone already implies TextValidation.
                QuestionType.SINGLE_LINE_TEXT -> questionOk(question, answer) { a ->
                    a is Answer.TextAnswer && question.validations
                        .filterIsInstance<Question.Validation.TextValidation>()
                        .filterIsInstance<Question.Validation.TextValidation.TextValueRange>()
                        .all { rule -> !rule.isEnabled || a.answer.length <= rule.max }
                }

                QuestionType.MULTI_LINE_TEXT -> questionOk(question, answer) { a ->
                    a is Answer.TextAnswer && question.validations
                        .filterIsInstance<Question.Validation.TextValidation>()
                        .filterIsInstance<Question.Validation.TextValidation.TextValueRange>()
                        .all { rule -> !rule.isEnabled || a.answer.length <= rule.max }
                }

                // Only the integer part of a rule takes part here: when a rule is enabled and
                // isInteger, the answer passes only if toInt succeeds on it.
                QuestionType.NUMBER -> questionOk(question, answer) { a ->
                    a is Answer.NumberAnswer && question.validations
                        .filterIsInstance<Question.Validation.NumberValidation>()
                        .filterIsInstance<Question.Validation.NumberValidation.NumberValueRange>()
                        .all { rule -> !(rule.isEnabled && rule.isInteger) || runCatching { a.answer.toInt() }.isSuccess }
                }

                // The count of chosen options must lie within min..max, both ends included. With
                // min 1 and max 3, zero choices fail and three pass.
                QuestionType.MULTIPLE_CHOICE -> questionOk(question, answer) { a ->
                    a is Answer.MultipleChoiceAnswer && question.validations
                        .filterIsInstance<Question.Validation.MultipleChoiceValidation>()
                        .filterIsInstance<Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount>()
                        .all { rule -> !rule.isEnabled || a.answer.size in rule.min..rule.max }
                }

                // These choice types always pass, even when the question is required and the
                // answer is null.
                QuestionType.SINGLE_CHOICE, QuestionType.BUTTON_CHOICE, QuestionType.DROP_DOWN -> true
                // DATE_TIME ignores validations. A null answer passes only when the question is
                // not required, and an answer that is present must be a DateTimeAnswer.
                QuestionType.DATE_TIME -> if (answer !== null) {
                    answer is Answer.DateTimeAnswer
                } else !question.isRequired

                // The exception leaves validateAnswers, so the save or submit that called it ends
                // before it publishes any event or loading flag.
                QuestionType.UNKNOWN -> throw Exception("Unknown question type")
            }?.let { result -> question to result }
        }

        // An empty map passes, so a form that has no answers
        // validates.
        return validationMap.isEmpty() || validationMap.all { it.second }
    }

    /**
     * A question with no validations passes whatever the answer, even a null answer to a required
     * question. Otherwise a null answer passes only when the question is not required, and a
     * present answer is judged by check.
     */
    private inline fun questionOk(
        question: Question,
        answer: Answer?,
        check: (answer: Answer) -> Boolean
    ): Boolean {
        return if (question.validations.isEmpty()) {
            true
        } else {
            if (answer !== null) {
                check(answer)
            } else !question.isRequired
        }
    }

    /**
     * One-time outcomes that this model wraps in a Pending ViewEvent. The success events carry the
     * report that was stored or that the server mediator returned.
     */
    @Serializable
    sealed class Event {

        @Serializable
        object InvalidReport : Event()

        @Serializable
        object ReportSubmissionFail : Event()

        @Serializable
        class ReportSubmissionSuccess(@Contextual val report: Report) : Event()

        @Serializable
        class OfflineReportSubmissionSuccess(@Contextual val report: Report) : Event()

        @Serializable
        class ReportDraftSaveSuccess(@Contextual val draftReport: Report) : Event()

        @Serializable
        object ReportDraftSaveFail : Event()
    }

    /**
     * The snapshot published to the view. attachments is set to an empty set at construction and
     * is not changed here; the attachments that get saved come from FormState.
     */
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
