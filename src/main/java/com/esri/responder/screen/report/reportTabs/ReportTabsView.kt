/*
 * Fragment that hosts a tabbed pager of report screens inside a map panel. createViewPager builds
 * a TabPagerAdapter from two lambdas keyed by the same position numbers: one gives each tab's
 * title and the other creates its fragment. Each created fragment gets a fresh argument Bundle
 * built from the mission ID. renderState then adds or removes the sensor-reports position in the
 * adapter's tabPositions, notifies the adapter and rebinds the titles. renderState relies on
 * viewPagerAdapter having been set in onViewCreated, since reading an unset lateinit property
 * throws.
 */
package com.esri.responder.screen.report.reportTabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.esri.responder.elevenone.R
import navigation.Destinations
import app.report.formlist.FormListFragment
import app.location2.MviMapPanelFragment
import mvi.MviViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.reportlist.ReportListFragment
import app.selrinia.ReportFormListFragment
import app.mission.map.ShareEvent
import app.click.TabPagerAdapter
import app.gardavo.viewmodel.ReportTabsModel
import app.gardavo.viewmodel.ScreenState

class ReportTabsView : MviMapPanelFragment<ReportTabsModel.ViewState, ScreenState>() {
    /**
     * Koin builds the view model with parameters from ReportTabsArgsProvider for this fragment;
     * the cast throws if invoke returns anything other than a ParametersHolder.
     */
    override val viewModel: ReportTabsModel by viewModel(parameters = { ReportTabsArgsProvider(this).invoke() as ParametersHolder })
    private lateinit var viewPagerAdapter: TabPagerAdapter

    // The order in which the tabs are displayed
    private val allReportsPosition = 1
    /**
     * Position 0 is the create-reports tab. These numbers must match in the title lambda, the
     * fragment lambda and renderState, or a tab's title will not fit its content.
     */
    private val sensorReportsPosition = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.report_form_list_tab_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the mission ID to be passed into the report list
        val missionId = arguments?.let { s_2.o(it, Destinations.ArgumentKeys.MISSION_ID) }
        // The safe call skips clearing when the map view model has no location tracker.
        mapViewModel.locationTracker?.select(ShareEvent.ClearAll())

        // Set up the view pager and tabs
        createViewPager(missionId)
    }

    // The tab labels have to be programmatically bound to the view pager.
    // The tab labeler and instantiator must match each other.
    private fun createViewPager(missionId: String?) {
        // The count 3 covers positions 0 to 2, and each tab fragment is created only when the
        // pager asks for its position.
        viewPagerAdapter = TabPagerAdapter(
            this,
            requireView().findViewById<TabLayout>(R.id.tab_viewpager_tabLayout),
            requireView().findViewById<ViewPager2>(R.id.tab_viewpager_viewPager),
            3,
            { position ->
                when (position) {
                    // The vals are compared in branch order, so a position that matches no branch
                    // gets an empty title.
                    0 ->
                        getString(R.string.create_mission_reports_title)
                    sensorReportsPosition ->
                        getString(R.string.create_sensor_reports_title)
                    allReportsPosition ->
                        getString(R.string.all_reports_list_title)
                    else -> {
                        ""
                    }
                }
            },
            { position ->
                // null is returned for positions without a tab
                when (position) {
                    0 -> {
                        FormListFragment()
                    }
                    sensorReportsPosition -> {
                        ReportFormListFragment()
                    }
                    allReportsPosition -> {
                        ReportListFragment()
                    }
                    else -> {
                        // Returning null also skips the also block, so no argument Bundle is
                        // created for that position.
                        null
                    }
                }?.also { it.arguments = Bundle().apply { s_2.s(this, Destinations.ArgumentKeys.MISSION_ID, missionId) } }
            }
        )

        // The adapter is set on the pager before attachMediator is called, and this order is kept.
        requireView().findViewById<ViewPager2>(R.id.tab_viewpager_viewPager).adapter = viewPagerAdapter
        viewPagerAdapter.attachMediator()
    }

    companion object {
        /**
         * Equals position 0, the create-reports tab.
         */
        const val defaultTab = 0
    }

    override fun renderState(newState: ReportTabsModel.ViewState) {
        val viewState = newState as ReportTabsModel.ViewState

        if (viewState.showSensorReports) {
            // The guard keeps repeated renders of the same state from inserting the sensor tab
            // twice.
            if (!viewPagerAdapter.tabPositions.contains(sensorReportsPosition)) {
                viewPagerAdapter.tabPositions.add(sensorReportsPosition)
                // Sorting keeps tabPositions ascending, so the list index equals the display
                // order: for example, [0, 1] plus 2 becomes [0, 1, 2], and the adapter is told
                // about an insert at index 2.
                viewPagerAdapter.tabPositions.sort()
                viewPagerAdapter.notifyItemInserted(viewPagerAdapter.tabPositions.indexOf(sensorReportsPosition))
                viewPagerAdapter.bindTabTitles()
            }
        } else if (viewPagerAdapter.tabPositions.contains(sensorReportsPosition)) {
            // The index is read before removal because indexOf returns -1 once the value is gone;
            // for example, [0, 1, 2] gives index 2.
            val removedIndex = viewPagerAdapter.tabPositions.indexOf(sensorReportsPosition)
            viewPagerAdapter.tabPositions.remove(sensorReportsPosition)
            viewPagerAdapter.tabPositions.sort()
            viewPagerAdapter.notifyItemRemoved(removedIndex)
            // The titles are rebound so the labels follow the shifted positions after an insert or
            // a removal.
            viewPagerAdapter.bindTabTitles()
        }
    }
}
