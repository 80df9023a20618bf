/*
 * Shows a mission's reports in a list and opens the report form when a report is selected. Each
 * ViewState from the view model goes to renderState, which switches between the empty layout and
 * the list, passes the items to the adapter, and handles any pending selection event. onCreateView
 * inflates the layout and onViewCreated sets up the RecyclerView, which renderState then looks up
 * by id on every call.
 */
package app.reportlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.s_2
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.applySystemInsets
import app.location2.MviViewFragment
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import mvi.Action
import mvi.MviViewModel
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportListFragment : MviViewFragment<ReportListModel.ViewState, Action>() {

    /**
     * Koin builds the view model with one parameter, taken from the fragment arguments under the
     * mission id key.
     */
    override val viewModel: ReportListModel by viewModel { parametersOf(s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)) }

    /**
     * Created on first use, so the adapter survives view recreation and its selection callback
     * holds this fragment.
     */
    private val adapter by lazy { ReportListAdapter(ReportSelectedCallback(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        requireView().findViewById<RecyclerView>(R.id.report_list_recyclerView).setHasFixedSize(true)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.report_list_recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    override fun renderState(state: ReportListModel.ViewState) {

        if (state.reportListItems.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.report_list_empty_list_layout).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.report_list_recyclerView).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.report_list_empty_list_layout).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.report_list_recyclerView).visibility =
                View.VISIBLE
            // The result of submitItems tells which items changed, and each one's position is
            // checked in the adapter's updated list.
            val newChanges = adapter.submitItems(state.reportListItems)
            // Keep the list at the top when the item now in first position has changed
            if (newChanges.changedItems.any { adapter.items.indexOf(it) == 0 }) {
                val recyclerView = requireView().findViewById<RecyclerView>(R.id.report_list_recyclerView)
                (recyclerView.layoutManager as LinearLayoutManager).run {
                    // Scrolls only when position 0 is already the first visible row, so a user who
                    // has scrolled down is not moved; the scroll runs 200 ms later rather than at
                    // once.
                    if (findFirstVisibleItemPosition() == DEFAULT_VALUE)
                        recyclerView.postDelayed({ recyclerView.scrollToPosition(DEFAULT_VALUE) }, 200)
                }
            }

        }

        // Navigation runs only when this call returns content; a null result skips it.
        state.event.getContentIfNotHandled()?.let { event ->
            when (event) {
                is ReportListModel.ViewEvent.ReportSelected -> {
                    MainCoordinator.instance.navigate(
                        Destinations.REPORT_FORM,
                        Bundle().apply {
                            // The report form receives the selected report's mission, report and
                            // form ids under these keys.
                            putString("missionId", event.report.missionId)
                            putString("reportId", event.report.id)
                            putString("reportFormId", event.report.reportFormId)
                        }
                    )
                }
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.report_list_layout, container, false)

    companion object {
        // Position 0: used both as the first-visible check and as the scroll target.
        const val DEFAULT_VALUE = 0
    }

}
