/*
 * Shows the mission's report forms from ReportFormListModel as a list, or an empty-state layout
 * when there are none. The model is built with the mission-id parameters, and each render replaces
 * all of the adapter's rows. Row taps go to ReportFormHandler. When the state carries a selection
 * event, the fragment moves to the location selector and hands over the chosen form for the step
 * after it.
 */
package app.report.formlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.location2.MviViewFragment
import app.mission.model.ReportForm
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import mvi.Action
import mvi.MviViewModel
import navigation.Destinations
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The mission's report forms, the first tab of the report hub. Starting one asks for the report's
 * location on the map first; the location screen then opens the form with it.
 */
internal class FormListFragment : MviViewFragment<ReportFormListModel.ViewState, Action>() {

    /**
     * The model is created with the parameters that ReportMissionIdProvider returns for this
     * fragment.
     */
    private val formListModel: ReportFormListModel by viewModel(
        parameters = { ReportMissionIdProvider(this).invoke() as ParametersHolder }
    )

    /**
     * The adapter is made on first use, and its row taps go to a ReportFormHandler bound to this
     * fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter by lazy { ReportFormListAdapter(ReportFormHandler(this) as (ReportForm) -> Unit, get()) }

    override val viewModel: MviViewModel<ReportFormListModel.ViewState, Action> get() = formListModel

    fun sendAction(action: Action) = dispatch(action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.report_form_list_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    override fun renderState(viewState: ReportFormListModel.ViewState) {
        // Exactly one of the empty layout and the list is visible: with no forms the list is gone,
        // otherwise the empty layout is.
        val empty = viewState.reportForms.isEmpty()
        requireView().findViewById<View>(R.id.report_form_mission_report_empty_layout).visibility =
            if (empty) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.report_form_list_recyclerView).visibility =
            if (empty) View.GONE else View.VISIBLE
        // The whole list is replaced and redrawn on every render, so the rows always match the
        // latest state.
        adapter.items.clear()
        adapter.items.addAll(viewState.reportForms)
        adapter.notifyDataSetChanged()

        // Only a selection event leads anywhere, and a null result changes nothing.
        when (val event = viewState.event.getContentIfNotHandled()) {
            is ReportFormListModel.ReportFormAction.ReportFormSelected -> {
                val missionId = event.reportForm.missionId
                // The outer bundle is for the location selector, and the nested args bundle names
                // the next screen and holds the mission and form ids, so the mission id goes in
                // both.
                MainCoordinator.navigate(Destinations.LOCATION_SELECTOR, Bundle().apply {
                    putString(Destinations.ArgumentKeys.MISSION_ID.key, missionId)
                    putBundle("args", Bundle().apply {
                        putSerializable("screen", Destinations.REPORT_FORM)
                        putString(Destinations.ArgumentKeys.MISSION_ID.key, missionId)
                        putString(Destinations.ArgumentKeys.REPORT_FORM_ID.key, event.reportForm.id)
                    })
                })
            }
            null -> {}
        }
    }
}
