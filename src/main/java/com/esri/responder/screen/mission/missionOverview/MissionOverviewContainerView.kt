/*
 * Hosts a mission's four overview tabs in a ViewPager2 and puts update-count badges on two of
 * them. onViewCreated builds the pager from a title lambda and MissionOverviewTabFactory, then
 * maps each tab back to a Destinations value by matching its title text. renderState looks up the
 * badged tabs only through that map, so it changes nothing until onViewCreated has filled it.
 * onStart sets up the toolbar and avatar each time the fragment starts.
 */
package com.esri.responder.screen.mission.missionOverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.s_2
import androidx.viewpager2.widget.ViewPager2
import app.mission.common.Pageable
import com.esri.responder.elevenone.R
import com.google.android.material.tabs.TabLayout
import app.theme.DarkModeController as ToolbarBinder
import app.di.koinApplication
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import app.di.fragmentScope
import app.location2.MviViewFragment
import navigation.Destinations
import app.qualara.FragmentProvider
import app.qualara.MissionOverviewContainerModel
import app.qualara.ViewModelResolver
import app.qualara.ViewModelStoreProvider
import app.mission.common.Pageable as SessionInfo
import app.click.TabPagerAdapter
import app.attachments.applySystemInsets
import app.attachments.setTabBadge

class MissionOverviewContainerView: MviViewFragment<MissionOverviewContainerModel.ViewState, mvi.Action>() {

    /**
     * Filled in onViewCreated; renderState only reads the MAPS and MATERIALS entries.
     */
    private val tabsByScreen = mutableMapOf<Destinations, TabLayout.Tab>()

    /**
     * Lazy, so the model is resolved on the first read of viewModel rather than at construction;
     * the cast throws if the resolver yields another type.
     */
    private val overviewModel by lazy {
        val parameters = MissionOverviewArgsProvider(this)
        val ownerProducer = FragmentProvider(this)
        val scope = fragmentScope(this)
        val factoryProducer = ViewModelResolver(ownerProducer, parameters, scope)
        factoryProducer.invoke() as MissionOverviewContainerModel
    }

    override val viewModel: MissionOverviewContainerModel get() = overviewModel

    override fun onStart() {
        super.onStart()
        val toolbar = requireView().findViewById<Toolbar>(R.id.mission_toolbar)
        val avatarView = requireView().findViewById<ComposeView>(R.id.mission_toolbar_avatarView)

        koinApplication.koin.get<SessionInfo>()

        toolbar.setTitle(R.string.mission_details)

        toolbar.setNavigationOnClickListener {
            MainCoordinator.instance.isDestinationCurrent()
        }

        koinApplication.koin.get<ToolbarBinder>().bindToolbar(toolbar)
        avatarView.bindSessionView(true, 2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        // With no arguments bundle, missionId is null, and that null is passed to every tab
        // through the factory.
        val missionId = arguments?.let { s_2.o(it, Destinations.ArgumentKeys.MISSION_ID) }
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tab_viewpager_tabLayout)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.tab_viewpager_viewPager)
        // The count 4 must match positions 0 to 3 in both the title lambda and
        // MissionOverviewTabFactory; the "" branch is only reached for positions of 4 or more.
        val tabAdapter = TabPagerAdapter(this, tabLayout, viewPager, 4, { position: Int ->
            when (position) {
                0 -> getString(R.string.maps)
                1 -> getString(R.string.info)
                2 -> getString(R.string.members)
                3 -> getString(R.string.materials)
                else -> ""
            }
        }, MissionOverviewTabFactory(missionId))
        viewPager.adapter = tabAdapter
        // The loop below reads tabLayout.tabCount, so it must stay after the adapter and mediator
        // are set up, or it finds no tabs.
        tabAdapter.attachMediator()

        (0 until tabLayout.tabCount).forEach {
            val tab = tabLayout.getTabAt(it)
            val tabTitle = tab?.text?.toString()

            if (tab != null && tabTitle != null) {
                // Tabs are matched by their shown title, for example a tab whose text equals
                // getString(R.string.members) maps to MEMBERS. Any other title throws
                // IllegalStateException, and if two titles had the same text, both tabs would map
                // to the first matching branch.
                val screen = when (tabTitle) {
                    getString(R.string.maps) -> Destinations.MAPS
                    getString(R.string.info) -> Destinations.INFO
                    getString(R.string.members) -> Destinations.MEMBERS
                    getString(R.string.materials) -> Destinations.MATERIALS
                    else -> error("Could not match any Screen to $tabTitle")
                }
                tabsByScreen[screen] = tab
            }
        }
    }

    override fun renderState(viewState: MissionOverviewContainerModel.ViewState) {
        val obroNorCount = viewState.obroNorUpdateCount
        val resourcesCount = viewState.resourcesUpdateCount

        // A missing tab, as before onViewCreated runs, skips the badge.
        tabsByScreen[Destinations.MAPS]?.let {
            it.setTabBadge(obroNorCount, true)
        }

        tabsByScreen[Destinations.MATERIALS]?.let {
            it.setTabBadge(resourcesCount, false)
        }
    }

    /**
     * Inflated without attaching; this layout must contain every view id looked up in onStart and
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.mission_overview_layout, container, false)
    }
}

// The signed-in member's avatar of app/ui/nav/NavigationKt, in the form this screen calls it.
private fun androidx.compose.ui.platform.ComposeView.bindSessionView(withMissionState: Boolean, mask: Int) =
    app.ui.nav.NavigationKt.`bindSessionView$default`(this, withMissionState, mask)
