/*
 * Shows one mission's report forms as a vertical list with dividers, or a placeholder layout when
 * the list is empty, and opens an info dialog on request. A tap on the header image is sent as
 * ModelAction.InfoClicked to the model built through Koin. When renderState receives a ViewState,
 * it swaps the list and placeholder and acts on the state's event. The adapter is created once,
 * lazily, with a dependency resolved from Koin, and its rows are filled only from renderState.
 */
package app.selrinia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.attachments.applySystemInsets
import app.attachments.setOnClickAction
import androidx.compose.ui.platform.s_2
import app.location2.MviViewFragment
import mvi.Action
import mvi.MviViewModel
import navigation.Destinations
import com.esri.responder.elevenone.R
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportFormListFragment : MviViewFragment<SelriNiaFormListModel.ViewState, Action>() {
    /**
     * The mission id of the arguments is passed as the Koin parameter for building the model.
     */
    private val listModel: SelriNiaFormListModel by viewModel { parametersOf(s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID)) }

    /**
     * The adapter outlives any single view: it is attached to each new RecyclerView in
     * onViewCreated, and renderState replaces its whole items list.
     */
    private val adapter: SelriNiaFormListAdapter by lazy { SelriNiaFormListAdapter(get()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.report_form_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        val recyclerView = view.findViewById<RecyclerView>(R.id.report_form_list_recyclerView)
        recyclerView.adapter = adapter
        // Adds a vertical divider between list rows.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))

        // The header row is made visible so that its info image can be tapped.
        view.findViewById<LinearLayout>(R.id.report_form_list_header_layout).visibility = View.VISIBLE
        val reportInfoButton = view.findViewById<AppCompatImageView>(R.id.report_form_list_header_imageView)
        // The click only dispatches an action, and the dialog is opened later by renderState when
        // the state carries a ShowInfoBox event.
        reportInfoButton.setOnClickAction {
            dispatch(ModelAction.InfoClicked)
        }

        // hide this
        view.findViewById<ConstraintLayout>(R.id.report_form_mission_report_empty_layout).visibility =
            View.GONE
    }

    override fun renderState(viewState: SelriNiaFormListModel.ViewState) {
        viewState as SelriNiaFormListModel.ViewState

        // Views are looked up again on every render through requireView, so this may run only
        // while the fragment has a view.
        val emptyView = requireView().findViewById<ConstraintLayout>(R.id.report_form_sensor_report_empty_layout)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.report_form_list_recyclerView)

        // With zero forms the placeholder is shown and the list is hidden, and the adapter keeps
        // its earlier items; with one or more forms the list is shown and refilled.
        when (viewState.reportForms.isEmpty()) {
            true -> {
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            }
            false -> {
                emptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // Clearing and then adding replaces the whole list, and notifyDataSetChanged
                // rebinds every row because no per-item diff is computed.
                adapter.items.clear()
                adapter.items.addAll(viewState.reportForms)
                adapter.notifyDataSetChanged()
            }
        }

        // Only a ShowInfoBox content opens the dialog, and a null result leaves the screen as it
        // is.
        when (viewState.event.getContentIfNotHandled()) {
            is SelriNiaFormListModel.ViewEvent.ShowInfoBox -> {
                // The layout is inflated with no parent because the AlertDialog supplies its own
                // container.
                val dialogView = layoutInflater.inflate(R.layout.sensor_report_info_box_layout, null)
                val dialogBuilder = AlertDialog.Builder(requireContext())
                dialogBuilder.setView(dialogView)
                val alert = dialogBuilder.create()

                val closeButton = dialogView.findViewById<AppCompatImageView>(R.id.sensor_report_info_box_header_close_imageView)
                // The close image dismisses this same alert instance.
                closeButton.setOnClickAction {
                    alert.dismiss()
                }
                alert.show()
            }
            null -> {}
        }
    }

    /**
     * Exposes the Koin-built model to the base fragment as the MviViewModel it works with.
     */
    override val viewModel: MviViewModel<SelriNiaFormListModel.ViewState, Action> get() = listModel

    companion object {
        private val defaultId = 0
    }
}
