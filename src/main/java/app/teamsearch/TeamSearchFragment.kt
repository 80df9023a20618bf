package app.teamsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.EvvoNoAdapter
import app.attachments.DialogShowListener
import app.location2.MviBottomSheetDialog
import app.mission.model.Member
import app.mission.model.Team
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import org.koin.core.parameter.ParametersHolder
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * The recipient picker of a conversation (EditParticipants): a bottom sheet that lists the
 * mission's teams and members with the conversation's ones selected, narrows them by a search term,
 * toggles a tapped one, and on Done hands the selection back to the conversation (ActionResultHandler)
 * and closes. Its arguments are the mission id and the conversation's team info set and member user
 * names (TeamMemberArgsProvider reads them into the model's parameters).
 */
open class TeamSearchFragment : MviBottomSheetDialog<EvvoNoSelectModel.ViewState, SearchAction>() {

    val viewModel: EvvoNoSelectModel by koinViewModel(parameters = { TeamMemberArgsProvider(this).invoke() as ParametersHolder })
    override val store get() = viewModel

    private val adapter by lazy { EvvoNoAdapter(false, TeamSelectedHandler(this) as (Team) -> Unit, MemberSelectedHandler(this) as (Member) -> Unit) }
    private val resultHandler by lazy { ActionResultHandler(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.team_search_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setOnShowListener(DialogShowListener(this, 1))
        view.findViewById<RecyclerView>(R.id.team_search_recyclerView).let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        view.findViewById<View>(R.id.team_search_close_button).setOnClickListener(ActionClickListener(this, 0))
        view.findViewById<View>(R.id.team_search_done_button).setOnClickListener { dispatch(SearchAction.TeamMemberListAction()) }
        view.findViewById<SearchView>(R.id.team_search_searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = onQueryTextChange(query)

            override fun onQueryTextChange(newText: String): Boolean {
                dispatch(SearchAction.SearchTermAction(newText))
                return true
            }
        })
    }

    override fun render(viewState: EvvoNoSelectModel.ViewState) {
        adapter.updateItems(viewState.filteredResult.members, viewState.filteredResult.teams)
        viewState.transientAction.getContentIfNotHandled()?.let { resultHandler.invoke(it) }
    }

    /** Opened in the map's panel (EditParticipants), the picker is no dialog: closing goes back to the conversation, which takes the result when it starts. */
    override fun dismiss() {
        if (showsDialog) super.dismiss() else MainCoordinator.isDestinationCurrent()
    }

    companion object {
        /** Read by the row handlers before they dispatch, which loads this class first. */
        @JvmField
        val CLASS_INIT_TRIGGER = 0
    }
}
