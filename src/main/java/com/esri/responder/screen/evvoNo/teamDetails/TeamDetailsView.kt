/*
 * Shows one team and its members using the list, search and pull-to-refresh pattern, and turns
 * one-time TeamDetailsModel events into navigation. All listeners are set once in onViewCreated
 * and send TeamAction values through dispatch. A refresh sends ClearAction, a non-empty query
 * sends NameFilterChanged, and an empty query or closing the search sends ClearFilters.
 * renderState draws each ViewState, passing the single team to the adapter as a one-item list, and
 * then consumes at most one event. Every destination Bundle takes its missionId from viewState.
 */
package com.esri.responder.screen.evvoNo.teamDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.attachments.applySystemInsets
import app.config.JsonCodec
import app.evvono.list.EvvoNoAdapter
import app.mission.model.Member
import app.location2.MviViewFragment
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.evvono.teamdetails.TeamAction as TeamDetailsAction
import app.evvono.teamdetails.TeamDetailsModel
import androidx.compose.ui.platform.l
import androidx.compose.ui.platform.z
import org.koin.core.parameter.ParametersHolder

class TeamDetailsView: MviViewFragment<TeamDetailsModel.ViewState, TeamDetailsAction>() {
    companion object {
        const val PAGE_START = 0
    }

    /**
     * Koin builds the view model lazily. The parameters come from
     * TeamDetailsArgsProvider(this).invoke(), and the cast to ParametersHolder throws
     * ClassCastException if another type is returned.
     */
    override val viewModel: TeamDetailsModel by viewModel { TeamDetailsArgsProvider(this).invoke() as ParametersHolder }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        // Only the title is passed, so the close and back buttons stay at their false defaults in
        // the setupToolbar wrapper below.
        view.findViewById<Toolbar>(R.id.dialog_toolbar).setupToolbar(R.string.team_details)
        view.findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).setOnRefreshListener {
            // Unlike the list screen's refresh, this dispatch does not check isRefreshing first.
            dispatch(TeamDetailsAction.ClearAction.INSTANCE)
        }
        // The first read of adapter creates it here, with this fragment passed to each handler.
        view.findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        view.findViewById<SearchView>(R.id.members_and_teams_searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Any non-empty text filters on each keystroke. A null or empty query drops focus
                // and clears the filters, so deleting the last character of "a" sends
                // ClearFilters.
                return if (newText != null && newText.isNotEmpty()) {
                    dispatch(TeamDetailsAction.NameFilterChanged(newText))
                    true
                } else if (newText == null || newText.isEmpty()) {
                    view.findViewById<SearchView>(R.id.members_and_teams_searchView).clearFocus()
                    dispatch(TeamDetailsAction.ClearFilters.INSTANCE)
                    true
                } else {
                    false
                }
            }

            override fun onQueryTextSubmit(newText: String?): Boolean {
                // Focus is dropped before the dispatch, whatever the submitted text is.
                view.findViewById<SearchView>(R.id.members_and_teams_searchView).clearFocus()

                return if (newText != null && newText.isNotEmpty()) {
                    dispatch(TeamDetailsAction.NameFilterChanged(newText))
                    true
                } else if (newText == null || newText.isEmpty()) {
                    dispatch(TeamDetailsAction.ClearFilters.INSTANCE)
                    true
                } else {
                    false
                }
            }
        })
        view.findViewById<SearchView>(R.id.members_and_teams_searchView).setOnCloseListener {
            // The listener returns false, so SearchView still runs its default close behaviour
            // after the filters are cleared.
            dispatch(TeamDetailsAction.ClearFilters.INSTANCE)
            false
        }
    }

    override fun renderState(viewState: TeamDetailsModel.ViewState) {
        // Offline, swiping is disabled and the spinner is left untouched. Online, the spinner
        // follows isLoading.
        if (viewState.isOfflineMode) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isEnabled = false
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isEnabled = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isRefreshing = viewState.isLoading
        }

        // With no name filter and no members, the unavailable layout replaces the list and the
        // adapter keeps its previous contents.
        if (viewState.isFilteredByName || viewState.memberStates.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.members_and_teams_unavailable_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).visibility = View.VISIBLE
            // The adapter takes a list of teams, and here that list always holds this screen's one
            // team.
            adapter.update(
                viewState.selfUser,
                viewState.isFilteredByName,
                listOf(viewState.team),
                viewState.memberStates
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.members_and_teams_unavailable_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).visibility = View.GONE
        }

        // A null from getContentIfNotHandled ends rendering after the views above are already
        // updated for this state.
        val action = viewState.event.getContentIfNotHandled() ?: return
        // Because the when is the receiver of .also, it is an expression. It must therefore cover
        // every Event subtype, so adding a subtype without a branch fails to compile.
        when (action) {
            is TeamDetailsModel.Event.MemberRemoved -> {
                val bundle = Bundle()
                bundle.putString("missionId", viewState.missionId)
                // The conversation arguments are the result of s_2.l for the self user's name, the
                // one member and an empty set. The member name also goes in as a JSON array, with
                // an empty teamInfoSet.
                bundle.putString(
                    "conversationKey",
                    s_2.l(
                        viewState.selfUser.userName,
                        setOf(action.member.userName),
                        emptySet()
                    )
                )
                bundle.putString("memberUserNames", JsonCodec.gson.toJson(setOf(action.member.userName)))
                bundle.putString("teamInfoSet", JsonCodec.gson.toJson(emptySet<Any>()))
                MainCoordinator.instance.navigate(Destinations.CONVERSATION, bundle)
            }
            is TeamDetailsModel.Event.MemberClicked -> {
                val bundle = Bundle()
                bundle.putString("missionId", viewState.missionId)
                // Member details get the member's name under the literal key "memberUserName"
                // rather than a Destinations.ArgumentKeys value.
                bundle.putString("memberUserName", action.member.userName)
                MainCoordinator.instance.navigate(Destinations.MEMBER_DETAILS, bundle)
            }
            is TeamDetailsModel.Event.MemberAdded -> {
                val bundle = Bundle()
                bundle.putString("missionId", viewState.missionId)
                // The Members destination receives one name as a JSON array, such as ["u1"].
                bundle.putString("memberUserNames", JsonCodec.gson.toJson(setOf(action.member.userName)))
                MainCoordinator.instance.navigate(Destinations.Members, bundle)
            }
            is TeamDetailsModel.Event.TeamLoaded -> {
                val bundle = Bundle()
                bundle.putString("missionId", viewState.missionId)
                // A team conversation has no member names ("[]") and one teamInfoSet entry, the
                // value s_2.z returns for the event's team.
                bundle.putString(
                    "conversationKey",
                    s_2.l(
                        viewState.selfUser.userName,
                        emptySet(),
                        setOf(s_2.z(action.team))
                    )
                )
                bundle.putString("memberUserNames", JsonCodec.gson.toJson(emptySet<String>()))
                bundle.putString("teamInfoSet", JsonCodec.gson.toJson(setOf(s_2.z(action.team))))
                MainCoordinator.instance.navigate(Destinations.CONVERSATION, bundle)
            }
            is TeamDetailsModel.Event.MembersLoaded -> {
                val bundle = Bundle()
                bundle.putString("missionId", viewState.missionId)
                // toSet removes repeated names before serialising, so members u1, u1, u2 are sent
                // as ["u1","u2"].
                bundle.putString(
                    "memberUserNames",
                    JsonCodec.gson
                        .toJson(
                            action.teamMembers.map(Member::getUserName).toSet(),
                        ),
                )

                MainCoordinator.instance.navigate(
                    Destinations.Members,
                    bundle,
                )
            }
            is TeamDetailsModel.Event.Back -> {
                Bundle().putString("missionId", viewState.missionId)
                MainCoordinator.instance.isDestinationCurrent()
            }
        }.also {  }
    }

    private val adapter by lazy {
        // The handlers are matched by position to the EvvoNoAdapter constructor, so reordering
        // them changes which click triggers which handler.
        EvvoNoAdapter(
            TeamSelectedHandler(this),
            NoOpTeamDetailsHandler.INSTANCE,
            TeamDeselectedHandler(this),
            TeamMemberSelectedHandler(this),
            TeamMemberDeselectedHandler(this),
            TeamMemberRemovedHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so that the fragment manager, not the inflater, attaches the view.
        return inflater.inflate(R.layout.team_details_layout, container, false)
    }
}

// The toolbar setup of app/ui/nav/NavigationKt, in the form this screen calls it.
private fun androidx.appcompat.widget.Toolbar.setupToolbar(
    titleRes: Int, showCloseButton: Boolean = false, showBackButton: Boolean = false,
) = app.ui.nav.NavigationKt.`setupToolbar$default`(this, titleRes, showCloseButton, showBackButton, null, 8)
