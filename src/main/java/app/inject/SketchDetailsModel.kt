/*
 * Holds the screen state for one sketch message, read from the data cache by id, and keeps it
 * current. On creation it starts a sync of the message and collects the cached message's flow,
 * rebuilding ViewState on the main thread for each emission and publishing it through a StateFlow.
 * Actions from the view only attach one-shot events to the current state.
 */
package app.inject

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.syncMessage
import app.attachments.toCenterPoint
import app.coroutine.cancellationHandler
import app.crypto.toGraphicFomPolygonFopsContent as jsonToGraphic
import app.entity.data.Attachment
import app.entity.data.Location2
import app.mission.common.DataCache
import app.cache.ui.SessionInfoRepository
import app.mission.model.Member
import app.mission.model.Message
import mvi.Event
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SketchDetailsModel(
    messageId: String,
    private val db: DataCache,
    sessionInfoRepo: SessionInfoRepository
) : ViewModel(), MviViewModel<SketchDetailsModel.ViewState, ViewAction> {

    val selfUser: Member = s_2.u(sessionInfoRepo)

    /**
     * Construction fails with an exception when no message with this id is cached, so later code
     * can rely on a non-null message.
     */
    val sketchMessage = db.messages.get(messageId) as Message? ?: throw Exception("SketchMessage with $messageId not found in db")

    /**
     * Stays false during the first buildViewState call, so a stale message is still built into a
     * full state at construction, when there is no earlier viewState to copy.
     */
    private var stateReady = false

    var viewState = buildViewState(sketchMessage)

    private val state = MutableStateFlow(viewState)

    init {
        stateReady = true
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                syncMessage(sketchMessage, false)
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // The collection switches to Main before writing viewState, so these writes share
                // a thread with dispatch, which runs in viewModelScope.
                db.messages.getFlow(sketchMessage.id).collect { message ->
                    withContext(Dispatchers.Main) {
                        viewState = buildViewState(message)
                        state.value = viewState
                    }
                }
            }
        }
    }

    /**
     * Only NoOpAction is handled, and only when the sender is found in the members cache; it then
     * emits a pending MessageEffect carrying the current message.
     */
    override fun dispatch(action: ViewAction) {
        viewModelScope.launch(cancellationHandler) {
            if (action is ViewAction.NoOpAction) {
                val user = db.members.get(viewState.sketchMessage.senderUserName)
                if (user != null) {
                    viewState = viewState.copy(event = Event(Event.Status.Pending, ModelEffect.MessageEffect(viewState.sketchMessage)))
                    state.emit(viewState)
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = state

    private fun buildViewState(message: Message?): ViewState {
        // Once construction is done, a null or stale message keeps the previous fields and only
        // swaps in a pending NoneEffect.
        return if (message == null || (message.isStale && stateReady)) {
            // Missing or stale message: keep the current state and only replace the event
            viewState.copy(event = Event(Event.Status.Pending, ModelEffect.NoneEffect))
        } else {
            // Each attachment name becomes an id scoped to this message; the set drops repeated
            // names.
            val attachmentStubs = message.attachments.map { name -> Attachment.resolveAttachmentName(name, Attachment.Source.Message(message.id)) }.toSet()
            val attachments = db.attachments.getAllByIds(attachmentStubs).toSet()
            // Null whenever the sketch JSON or any step down to the extent's center is missing.
            val location = message.geomessageSketchJson?.jsonToGraphic()?.geometry?.extent?.center?.toCenterPoint("")

            // For example, three attachment names with one cached attachment give two
            // placeholders.
            ViewState(
                missionId = message.missionId,
                selfUser = selfUser,
                senderUser = db.members.get(sketchMessage.senderUserName) ?: Member(sketchMessage.senderUserName, "?", "?", sketchMessage.senderUserName),
                sketchMessage = message,
                geomessageLocation = location,
                attachments = attachments,
                numOfPlaceHolderAttachments = message.attachments.size - attachments.size,
                event = Event()
            )
        }
    }

    data class ViewState(
        val missionId: String,
        val selfUser: Member,
        val senderUser: Member,
        val sketchMessage: Message,
        val geomessageLocation: Location2?,
        val attachments: Set<Attachment>,
        val numOfPlaceHolderAttachments: Int,
        val event: Event<ModelEffect>
    ) : MviViewModel.State


    sealed class ModelEffect {
        object NoneEffect : ModelEffect()
        class MessageEffect(val message: Message) : ModelEffect()
    }
}
