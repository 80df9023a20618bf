/*
 * Shows a chat's members and teams in one list and opens member or team details when one is
 * picked. Clicks go to handler objects built around this fragment. renderState then either
 * consumes a pending member or team event and navigates through MainCoordinator, or, when there is
 * no event, pushes members and teams into the list adapter.
 */
package com.esri.responder.screen.chat.chatDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.location2.MviViewFragment
import app.di2.ChatDetailsModel
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.attachments.applySystemInsets
import app.di2.SelectionTarget
import app.mission.model.Member
import app.mission.model.Team
import app.attachment.EvvoNoAdapter
import mvi.MviViewModel
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.ui.nav.setupToolbar

class ChatDetailsView : MviViewFragment<ChatDetailsModel.ViewState, SelectionTarget>() {

    /**
     * Found views are cached by id, so each findViewById runs once per id for each inflated
     * view hierarchy.
     */
    private val viewCache by lazy { mutableMapOf<Int, View>() }
    /**
     * Results are keyed by id alone, whatever view the lookup starts from, so the first result for
     * an id is what every later call returns.
     */
    private fun View.getView(id: Int) = viewCache.getOrPut(id) { findViewById(id) }

    private val detailsViewModel: ChatDetailsModel by viewModel(parameters = ChatDetailsArgs(this) as () -> ParametersHolder)
    override val viewModel: MviViewModel<ChatDetailsModel.ViewState, SelectionTarget> get() = detailsViewModel

    private val membersAdapter: EvvoNoAdapter by lazy {
        EvvoNoAdapter(
            showPresence = true,
            onTeamClick = ChatDetailsTeamClickHandler(this) as (Team) -> Unit,
            onMemberClick = ChatDetailsMemberClickHandler(this) as (Member) -> Unit
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.chat_details_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this, ids cached from an earlier view hierarchy of this fragment would return
        // detached views.
        viewCache.clear()
        view.applySystemInsets()

        val toolbar = view.getView(R.id.dialog_toolbar) as Toolbar
        toolbar.setupToolbar(R.string.chat_details)

        // setup recyclerView
        val recyclerView = view.getView(R.id.members_and_teams_list_recyclerView) as RecyclerView
        recyclerView.adapter = membersAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun renderState(viewState: ChatDetailsModel.ViewState) {
        // A state whose event is still unhandled only navigates. The member and team list is
        // refreshed only when getContentIfNotHandled returns null.
        when (val event = viewState.event.getContentIfNotHandled()) {
            is ChatDetailsModel.ChatEvent.MemberEvent -> {
                // The mission id goes under the literal key "missionId", while the username uses
                // the key constant from Destinations.
                MainCoordinator.navigate(Destinations.MEMBER_DETAILS, Bundle().apply {
                    putString("missionId", event.missionId)
                    putString(Destinations.ArgumentKeys.MEMBER_USERNAME.key, event.member.userName)
                })
            }
            is ChatDetailsModel.ChatEvent.TeamEvent -> {
                MainCoordinator.navigate(Destinations.TEAM_DETAILS, Bundle().apply {
                    // Unlike the member case, the mission id comes from the team itself rather
                    // than from the event.
                    putString("missionId", event.team.missionId)
                    putString(Destinations.ArgumentKeys.TEAM_ID.key, event.team.teamId)
                })
            }
            null -> membersAdapter.updateItems(viewState.members, viewState.teams)
        }
    }
}
