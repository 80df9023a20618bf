/*
 * Turns each member action into a pending one-shot event on the model's state, then emits that
 * state to stateFlow on the main dispatcher. Each branch starts from the same snapshot of the
 * state and replaces only its event field. Retry and member selection need a value from the member
 * details; without it, neither the state nor the flow changes.
 */
package app.member.detail

import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.u
import mvi.Event
import mvi.Event.Status as EventState
import app.coroutine.emitWithContext as emitOn
import kotlinx.coroutines.Dispatchers

internal suspend fun MemberDetailsModel.reduce(
    action: MemberAction
) {
    // The snapshot keeps every copy based on the state as it was when reduce was entered.
    val viewState = state
    when (action) {
        is MemberAction.RetryAction -> {
            // If the details or the phone number is null, the action is dropped and nothing is
            // emitted.
            viewState.memberDetails?.phoneNumber?.let {
                state = viewState.copy(event = Event(EventState.Pending, MemberDetailsModel.Event.MemberSelected(it)))
                emitOn(stateFlow, state, Dispatchers.Main)
            }
        }
        is MemberAction.CloseAction -> {
            state = viewState.copy(
                event = Event(
                    EventState.Pending,
                    MemberDetailsModel.Event.MemberAdded(
                        missionId, viewState.missionMember)
                )
            )
            emitOn(stateFlow, state, Dispatchers.Main)
        }
        is MemberAction.EditAction -> {
            // This result is passed into MemberMoved along with the mission id and the mission
            // member.
            val changePersonnelInfo = s_2.u(sessionInfoRepo)
            state = viewState.copy(
                event = Event(
                    EventState.Pending,
                    MemberDetailsModel.Event.MemberMoved(
                        missionId, changePersonnelInfo,
                        viewState.missionMember
                    )
                )
            )
            emitOn(stateFlow, state, Dispatchers.Main)
        }
        is MemberAction.SelectMemberAction -> {
            // If the details or the email is null, nothing is set or emitted.
            viewState.memberDetails?.email?.let {
                state = viewState.copy(event = Event(EventState.Pending, MemberDetailsModel.Event.MemberDismissed(it)))
                emitOn(stateFlow, state, Dispatchers.Main)
            }
        }

    }
}
