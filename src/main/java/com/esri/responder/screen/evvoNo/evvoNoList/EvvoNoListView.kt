/*
 * Shows a mission's members and teams in a pull-to-refresh list with a name search, and turns
 * one-time view-model events into navigation. The Koin view model gets its parameters from
 * EvvoNoListStateProvider. User input reaches the view model through dispatch, from the search and
 * refresh listeners set in onResume and from six click handlers given to the adapter. Each new
 * ViewState comes back through renderState. renderState first syncs the spinner, the list
 * visibility and the adapter contents, then consumes at most one pending event and builds a Bundle
 * for the matching destination.
 */
package com.esri.responder.screen.evvoNo.evvoNoList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.l
import androidx.compose.ui.platform.z
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.attachments.applySystemInsets
import app.config.JsonCodec
import app.evvono.list.EvvoNoAdapter
import app.evvono.list.EvvoNoListModel
import app.evvono.list.TeamListItem
import app.mission.model.Member
import app.location2.MviViewFragment
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class EvvoNoListView : MviViewFragment<EvvoNoListModel.ViewState, mvi.Action>() {

    companion object {
        const val PAGE_START = 0
    }

    /**
     * Koin creates the view model lazily on first access. The result of
     * EvvoNoListStateProvider(this).invoke() is cast to ParametersHolder, so any other type fails
     * with ClassCastException at that first access.
     */
    override val viewModel: EvvoNoListModel by viewModel { EvvoNoListStateProvider(this).invoke() as ParametersHolder }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        // Reading adapter here triggers its lazy creation, so the click handlers are built once
        // the view exists. The divider added next draws a line between the rows of the vertical
        // list.
        view.findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    }

    override fun renderState(viewState: EvvoNoListModel.ViewState) {
        // Offline, pull-to-refresh is turned off and isRefreshing is left as it was. Online, the
        // spinner follows isLoading on every render.
        if (viewState.isOfflineMode) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isEnabled = false
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isEnabled = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isRefreshing = viewState.isLoading
        }

        // A name filter keeps the list visible even with zero matches, so a search with no hits
        // shows an empty list rather than the unavailable layout. Only an unfiltered state with no
        // members shows that layout, and in that case the adapter is not updated.
        if (viewState.isFilteredByName || viewState.memberStates.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.members_and_teams_unavailable_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).visibility = View.VISIBLE
            adapter.update(
                viewState.selfUser,
                viewState.isFilteredByName,
                viewState.teams,
                viewState.memberStates
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.members_and_teams_unavailable_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.members_and_teams_recyclerView).visibility = View.GONE
        }

        (viewState.event.getContentIfNotHandled() ?: return).let {
            // Reaching this point means getContentIfNotHandled returned a non-null event. A null
            // event returned from renderState above, after the views were already updated for this
            // state. Each branch builds a fresh Bundle and navigates through
            // MainCoordinator.instance.
            when (it) {
                is EvvoNoListModel.Event.MemberAdded -> {
                    val bundle = Bundle()
                    // Conversation arguments are the result of s_2.l for the self user's name, a
                    // one-name member set and an empty set. The same member name goes in as a JSON
                    // array such as ["u1"], and teamInfoSet is an empty "[]".
                    bundle.putString("missionId", it.missionId)
                    bundle.putString(
                        "conversationKey",
                        s_2.l(
                            it.selfUser.userName,
                            setOf(it.member.userName),
                            emptySet()
                        )
                    )
                    bundle.putString("memberUserNames", JsonCodec.gson.toJson(setOf(it.member.userName)))
                    bundle.putString("teamInfoSet", JsonCodec.gson.toJson(emptySet<Any>()))
                    MainCoordinator.instance.navigate(Destinations.CONVERSATION, bundle)
                }
                is EvvoNoListModel.Event.MemberRemoved -> {
                    val bundle = Bundle()
                    bundle.putString("missionId", it.missionId)
                    // The member details screen gets the event's mission and the member's name
                    // under Destinations.ArgumentKeys.MEMBER_USERNAME.
                    bundle.putString(Destinations.ArgumentKeys.MEMBER_USERNAME.key, it.member.userName)
                    MainCoordinator.instance.navigate(Destinations.MEMBER_DETAILS, bundle)
                }
                is EvvoNoListModel.Event.MemberSelected -> {
                    val bundle = Bundle()
                    bundle.putString("missionId", it.missionId)
                    // The Members destination receives the single selected name as a one-element
                    // JSON array.
                    bundle.putString(
                        Destinations.ArgumentKeys.MEMBER_USERNAMES.key,
                        JsonCodec.gson.toJson(setOf(it.member.userName))
                    )
                    MainCoordinator.instance.navigate(Destinations.Members, bundle)
                }
                is EvvoNoListModel.Event.TeamSelected -> {
                    val bundle = Bundle()
                    // Here missionId is read from the team rather than from the event, and the
                    // self user's name comes from the current viewState. The arguments are the
                    // reverse of MemberAdded: no member names ("[]") and one teamInfoSet entry,
                    // the value s_2.z returns for the team.
                    bundle.putString("missionId", it.team.missionId)
                    bundle.putString(
                        "conversationKey",
                        s_2.l(
                            viewState.selfUser.userName,
                            emptySet(),
                            setOf(s_2.z(it.team))
                        )
                    )
                    bundle.putString("memberUserNames", JsonCodec.gson.toJson(emptySet<String>()))
                    bundle.putString("teamInfoSet", JsonCodec.gson.toJson(setOf(s_2.z(it.team))))
                    MainCoordinator.instance.navigate(Destinations.CONVERSATION, bundle)
                }

                is EvvoNoListModel.Event.TeamRemoved -> {
                    val bundle = Bundle()
                    bundle.putString("missionId", it.team.missionId)
                    bundle.putString(Destinations.ArgumentKeys.TEAM_ID.key, it.team.teamId)
                    MainCoordinator.instance.navigate(Destinations.TEAM_DETAILS, bundle)
                }
                is EvvoNoListModel.Event.MembersLoaded-> {
                    val bundle = Bundle()
                    bundle.putString("missionId", it.missionId)
                    // Names pass through toSet, so duplicates collapse in first-seen order. For
                    // example, members u1, u2, u1 become the JSON array ["u1","u2"].
                    bundle.putString(
                        Destinations.ArgumentKeys.MEMBER_USERNAMES.key,
                        JsonCodec.gson
                            .toJson(
                                it.teamMembers
                                                .map(Member::getUserName)
                                                .toSet(),
                            ),
                    )

                    MainCoordinator.instance.navigate(
                        Destinations.Members,
                        bundle,
                    )
                }
            }
        }
    }

    /**
     * Each handler receives this fragment. The handlers are passed by position, so their order
     * must match the EvvoNoAdapter constructor.
     */
    private val adapter by lazy {
        EvvoNoAdapter(
            TeamMapClickHandler(this),
            TeamClickHandler(this),
            TeamChatClickHandler(this),
            MemberMapClickHandler(this),
            MemberClickHandler(this),
            MemberChatClickHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mission_members_and_teams_layout, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Listeners are set again on every resume. Each setter replaces the previous listener, so
        // they do not stack. A refresh dispatches EmptyItem.INSTANCE only while the layout reports
        // isRefreshing.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).setOnRefreshListener {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.mission_member_swipeRefreshLayout).isRefreshing) {
                dispatch(TeamListItem.EmptyItem.INSTANCE)
            }
        }

        requireView().findViewById<SearchView>(R.id.members_and_teams_searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // Every non-empty change filters at once. A null or empty query drops focus and
                // dispatches HeaderItem.INSTANCE. Typing "ab" and then deleting both characters
                // sends FilterChanged("a"), FilterChanged("ab"), FilterChanged("a"), then
                // HeaderItem.
                if (query != null && query.isNotEmpty()) {
                    dispatch(TeamListItem.FilterChanged(query))
                } else if (query == null || query.isEmpty()) {
                    requireView().findViewById<SearchView>(R.id.members_and_teams_searchView).clearFocus()
                    dispatch(TeamListItem.HeaderItem.INSTANCE)
                } else {
                    return false
                }
                return true
            }

            override fun onQueryTextSubmit(newText: String?): Boolean {
                // Submitting always drops focus first, then applies the same rule as a text
                // change.
                requireView().findViewById<SearchView>(R.id.members_and_teams_searchView).clearFocus()
                if (newText != null && newText.isNotEmpty()) {
                    dispatch(TeamListItem.FilterChanged(newText))
                } else if (newText == null || newText.isEmpty()) {
                    dispatch(TeamListItem.HeaderItem.INSTANCE)
                } else {
                    return false
                }
                return true
            }
        })
        requireView().findViewById<SearchView>(R.id.members_and_teams_searchView).setOnCloseListener {
            // Returning false below keeps SearchView's default close behaviour. The dispatch
            // matches what an empty query sends.
            dispatch(TeamListItem.HeaderItem.INSTANCE)
            false
        }
    }
}
