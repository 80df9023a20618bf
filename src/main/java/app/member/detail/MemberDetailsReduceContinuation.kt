package app.member.detail

import androidx.compose.ui.platform.s_2
import app.event.Event
import app.event.Event.EventState
import app.util.emitOn
import kotlinx.coroutines.Dispatchers

/**
 * Each handled branch replaces state with a copy holding a one-shot event, then emits it to
 * stateFlow on the Main dispatcher.
 */
private suspend fun MemberDetailsModel.reduce(
    action: MemberAction
) {
    // Snapshot taken before any branch reassigns state, so every copy starts from the pre-action
    // values.
    val viewState = state
    when (action) {
        MemberAction.RetryAction -> {
            // With no details or no phone number, nothing is emitted and state is unchanged.
            viewState.memberDetails?.phoneNumber?.let {
                state = viewState.copy(event = Event(EventState.On, MemberDetailsModel.Event.MemberSelected(it)))
                emitOn(stateFlow, state, Dispatchers.Main)
            }
        }
        is MemberAction.CloseAction -> {
            state = viewState.copy(
                event = Event(
                    EventState.On,
                    MemberDetailsModel.Event.MemberAdded(
                        missionId, viewState.member)
                )
            )
            emitOn(stateFlow, state, Dispatchers.Main)
        }
        is MemberAction.EditAction -> {
            val changePersonnelInfo = s_2.u(sessionInfo)
            state = viewState.copy(
                event = Event(
                    EventState.On,
                    MemberDetailsModel.Event.MemberMoved(
                        missionId, changePersonnelInfo,
                        viewState.member
                    )
                )
            )
            emitOn(stateFlow, state, Dispatchers.Main)
        }
        MemberAction.SelectMemberAction -> {
            // Likewise skipped when details or email is null.
            viewState.memberDetails?.email?.let {
                state = viewState.copy(event = Event(EventState.On, MemberDetailsModel.Event.MemberDismissed(it)))
                emitOn(stateFlow, state, Dispatchers.Main)
            }
        }

    }
}
