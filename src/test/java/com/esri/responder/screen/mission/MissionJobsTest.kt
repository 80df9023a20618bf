/*
 * Runs the full app under Robolectric against a loopback portal seeded with extra users, a second
 * mission and one mission1 material per category. The tests cover the mission list, the details
 * tabs, members and teams, member and team details, material categories, field-app projects and
 * document download and removal. Helpers find the resumed fragment of a type across nested
 * FragmentManagers, scroll lists to a titled row, and read Compose semantics. They also fire
 * pull-to-refresh and swipe callbacks through private fields read by reflection. Portal changes
 * are made by replacing groups or items in server.store mid-test, and a pull follows each change,
 * so the app has to reload from the server.
 */
package com.esri.responder.screen.mission

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.text.format.Formatter
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.attachments.FormatUtilsKt
import app.mission.common.KeyValueStore
import app.portal2.PortalNetworkMediator
import category.MaterialCategory.MaterialType
import com.esri.responder.AppProcess
import com.esri.responder.AppStartHarness
import com.esri.responder.NavigationHostActivity
import com.esri.responder.ResponderApplication
import com.esri.responder.elevenone.R
import com.esri.responder.screen.evvoNo.evvoNoList.EvvoNoListView
import com.esri.responder.screen.evvoNo.teamDetails.TeamDetailsView
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView
import com.esri.responder.screen.mission.torsaTia.category.MaterialsCategoryView
import com.esri.responder.screen.mission.torsaTia.materials.MaterialsView
import com.esri.responder.screen.settings.SettingsTaps
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.taldera.android.sdk.ShadowNativeCommands
import com.taldera.android.sdk.ShadowNativeDeviceAlerts
import com.taldera.android.sdk.ShadowNativeInterface
import com.taldera.android.sdk.ShadowNativeMessages
import com.taldera.android.sdk.ShadowNativeProperties
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Instant
import javax.imageio.ImageIO
import loopback.LoopbackServer
import loopback.LoopbackStore
import loopback.LoopbackStore.Group
import loopback.LoopbackStore.Item
import loopback.LoopbackStore.User
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * From the app's start: signed in against the loopback portal as responder1, two
 * missions seeded in its store (mission1 with Team Alpha and a material of each category; mission2 with a summary, a second responder and Team Bravo).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ResponderApplication::class, shadows = [ShadowNativeInterface::class, ShadowNativeCommands::class,
    ShadowNativeMessages::class, ShadowNativeProperties::class, ShadowNativeDeviceAlerts::class])
class MissionJobsTest {
    /**
     * mission2's modified time is 60_000 ms after now, so it sorts ahead of mission1 in the
     * newest-first list.
     */
    private val server = LoopbackServer(LoopbackStore.sample().apply {
        // manager1 is added again with a thumbnail so that the member's avatar has an image.
        // responder2's tags hold the call sign and phone number that member details read back:
        // Bravo and 5550102.
        addUser(User("manager1", "manager1", "Mission Manager", thumbnail = PICTURE))
        addUser(User("responder2", "responder2", "Second Responder", tags = listOf("mission:callSign:Bravo", "mission:phone:5550102")))
        // responder3 starts in no group; tests add it later by replacing groups in the store.
        addUser(User("responder3", "responder3", "Third Responder"))
        // Team Bravo holds responder2 and manager1; the team-details test later replaces this
        // membership on the portal.
        addMission("mission2", "Second mission", "manager1", setOf("responder1", "responder2"), snippet = "Flood watch on the river",
            modified = System.currentTimeMillis() + 60_000, teams = listOf(Group("team2", "Team Bravo", "manager1", emptySet(), setOf("responder2", "manager1"))))
        // mission1's materials: one item of each category, shared with its group.
        listOf(Item("img1", "River map.png", "Image", "manager1", emptyList(), groups = setOf("gmission1"), data = "png"),
            Item("doc1", "Evacuation plan.pdf", "PDF", "manager1", emptyList(), groups = setOf("gmission1"), data = PLAN),
            Item("form1", "Damage survey", "Form", "manager1", emptyList(), groups = setOf("gmission1")),
            Item("qc1", "Field capture", "QuickCapture Project", "manager1", emptyList(), groups = setOf("gmission1"))).forEach { addItem(it) }
    }).start()

    private companion object {
        // Used both in the expected store-page URL and as the package given a launcher activity to
        // make the app resolvable.
        const val SURVEY123 = "com.esri.survey123"
        // Content of doc1; the test reads it back through the opened content URI.
        const val PLAN = "Evacuation routes"
        /** A user's picture: a small PNG. */
        val PICTURE: ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    }

    @get:Rule val process = AppProcess(server)

    /** The view of the resumed screen fragment of type [F] (also inside the overview's pager). */
    private inline fun <reified F : Fragment> NavigationHostActivity.screen(): View = AppStartHarness.until {
        // Walks every child manager recursively, so fragments inside the details pager are found.
        // Only resumed fragments count, so paused ones are skipped.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Null until a resumed match has a view, which keeps until polling.
        all(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.isResumed }?.view
    }

    /** The row of [list] whose [text] view shows [title], scrolled to and bound. */
    private fun View.row(title: String, list: Int, text: Int): View = AppStartHarness.until {
        // The whole scan is retried, so this either returns a row or keeps waiting. A missing list
        // or adapter gives zero positions and another try.
        val recycler = findViewById<RecyclerView>(list)
        (0 until (recycler?.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            recycler.scrollToPosition(position)
            // Runs between the scroll and the holder lookup, as in the map-areas list scan.
            AppStartHarness.settle(1)
            recycler.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<TextView>(text)?.text?.toString() == title }
        }
    }

    /**
     * Reads only the attached child views, not the adapter's items, so it reflects what is laid
     * out. Rows without the given title view, such as team rows or section rows, are dropped by
     * mapNotNull.
     */
    private fun View.rowTitles(list: Int, text: Int): List<String> = findViewById<RecyclerView>(list).let { recycler ->
        (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<TextView>(text)?.text?.toString() }
    }

    private fun NavigationHostActivity.row(title: String): View =
        window.decorView.row(title, R.id.mission_list_recyclerView, R.id.mission_list_item_title_textView)

    /**
     * Polls until the activity's navigator reports the given destination.
     */
    private fun NavigationHostActivity.showing(screen: Destinations) = AppStartHarness.until { navigator.currentScreen.takeIf { it == screen } }

    /** Waits for the sign-in's sync to have stored the mission's info, which the members and teams loads read. */
    private fun synced(missionId: String) = AppStartHarness.until {
        // The lookup runs on its own thread and is joined, so info is set before it is returned.
        var info: Any? = null
        Thread { info = PortalNetworkMediator.portalDatabase.findByMissionId(missionId) }.apply { start(); join() }
        info
    }

    /**
     * The details button is found on a row located by row, which retries until the mission is
     * listed.
     */
    private fun NavigationHostActivity.overview(title: String) {
        row(title).findViewById<View>(R.id.mission_list_item_details_button).performClick()
        showing(Destinations.MISSION_DETAILS)
    }

    /**
     * Checks both the id and the pager's current page, so a view matched by id while another page
     * is still current is not returned.
     */
    private fun <T : View> NavigationHostActivity.tab(index: Int, id: Int): T {
        findViewById<TabLayout>(R.id.tab_viewpager_tabLayout).getTabAt(index)!!.select()
        return AppStartHarness.until { findViewById<T>(id)?.takeIf { findViewById<ViewPager2>(R.id.tab_viewpager_viewPager).currentItem == index } }
    }

    /**
     * Member and team rows share one list and differ only in their title view, which is how these
     * helpers tell them apart.
     */
    private fun View.member(name: String) = row(name, R.id.members_and_teams_recyclerView, R.id.mission_member_item_title_textView)
    private fun View.team(title: String) = row(title, R.id.members_and_teams_recyclerView, R.id.mission_team_item_title_textView)
    /**
     * Team rows lack the member title view, so memberNames lists members only.
     */
    private fun View.memberNames() = rowTitles(R.id.members_and_teams_recyclerView, R.id.mission_member_item_title_textView)

    /** What a member row's avatar shows: its texts (initials) and its images' descriptions. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun View.avatar() = SettingsTaps.composeRoots(findViewById(R.id.mission_member_item_avatarView)).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }.flatMap { it.texts() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    private fun View.filter(text: String) {
        // Passing false sets the text without submitting; settle then lets the filtered list
        // update.
        findViewById<SearchView>(R.id.members_and_teams_searchView).setQuery(text, false)
        AppStartHarness.settle()
    }

    /** A pull to refresh: the spinner shown and the layout's listener called, as a finished pull does. */
    private fun View.pull(id: Int) {
        // The spinner is turned on first so the layout is in the state a real pull leaves. The
        // listener is read from the private mListener field because SwipeRefreshLayout has no
        // public getter, and onRefresh runs on the calling thread.
        val layout = findViewById<SwipeRefreshLayout>(id)
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** mission1's map opened from the list (the mission becomes the session's), its panel's materials tab. */
    private fun materialsOnTheMap(): NavigationHostActivity {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        // Opening from the map button makes this mission the session's mission.
        activity.row("Loopback mission").findViewById<View>(R.id.mission_list_item_map_button).performClick()
        val map = AppStartHarness.until { activity.supportFragmentManager.fragments.filterIsInstance<NorneToContainerView>().firstOrNull()?.takeIf { it.navigator != null } }
        // Selecting the bottom navigation item switches the map panel, and the map container's own
        // navigator, not the activity's, is checked for the materials destination.
        activity.findViewById<BottomNavigationView>(R.id.mission_map_bottomNavigationView).selectedItemId = R.id.additionalMaterialsView
        AppStartHarness.until { map.currentScreen.takeIf { it == Destinations.ADDITIONAL_MATERIALS } }
        return activity
    }

    private fun NavigationHostActivity.category(label: Int, to: Destinations) {
        // The label is formatted with a count of 1, so the row is found only while the category
        // holds exactly one material; with the seeded items, each category has one.
        screen<MaterialsCategoryView>().row(getString(label, 1), R.id.mission_materials_category_recyclerView, R.id.mission_materials_category_item_title).performClick()
        showing(to)
    }

    private fun View.material(title: String) = row(title, R.id.materials_screen_recyclerView, R.id.mission_resource_item_title_textView)
    private fun View.project(title: String) = row(title, R.id.materials_arcgis_project_screen_recyclerView, R.id.materials_survey123_form_title_textView)
    /**
     * Null when the view is not VISIBLE.
     */
    private fun View.shown(id: Int): View? = findViewById<View>(id).takeIf { it.visibility == View.VISIBLE }

    private fun NavigationHostActivity.back(to: Destinations) {
        @Suppress("DEPRECATION")
        onBackPressed()
        // Waits until the back press has landed on the expected destination.
        showing(to)
    }

    @Test // 4
    fun bothMissionsListedNewestFirstOneOpenedOnItsMapAndItsDetailsOneNoLongerSharedNot() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        // Waiting for mission2's row lets the list finish loading before the count is read.
        activity.row("Second mission")
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.mission_list_recyclerView).adapter!!.itemCount)
        // mission2 was modified last on the portal.
        assertEquals(listOf("Second mission", "Loopback mission"), activity.window.decorView.rowTitles(R.id.mission_list_recyclerView, R.id.mission_list_item_title_textView))
        activity.overview("Loopback mission")
        activity.back(Destinations.MISSION_LIST)
        // mission2, no longer shared with responder1: its map button says it cannot be opened.
        server.store.addGroup(Group("gmission2", "Second mission", "manager1", setOf("manager1"), setOf("responder2", "manager1")))
        activity.row("Second mission").findViewById<View>(R.id.mission_list_item_map_button).performClick()
        val dialog = AppStartHarness.until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(activity.getString(R.string.mission_inaccessible_message), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // The refusal keeps navigation on the mission list.
        assertEquals(Destinations.MISSION_LIST, activity.navigator.currentScreen)
        dialog.dismiss()
        // mission1, still shared, opens on its map.
        activity.row("Loopback mission").findViewById<View>(R.id.mission_list_item_map_button).performClick()
        activity.showing(Destinations.MISSION_MAP)
    }

    @Test // 5
    fun overviewTabsSwitchBetweenMapsInfoMembersAndMaterials() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.overview("Loopback mission")
        // Tab indexes: 0 is Maps, 1 Info, 2 Members, 3 Materials; each switch is confirmed by that
        // page's own view.
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        activity.tab<View>(3, R.id.mission_materials_category_recyclerView)
        activity.tab<View>(1, R.id.mission_info_owner_textView)
        activity.tab<View>(0, R.id.map_areas_recyclerView)
        // The details' materials are this mission's: opening its details selected it.
        activity.tab<View>(3, R.id.mission_materials_category_recyclerView)
        // doc1 is the only document, so its category label reads with a count of 1.
        activity.category(R.string.number_of_documents, Destinations.FILE_MATERIALS)
        activity.screen<MaterialsView>().material("Evacuation plan.pdf")
    }

    @Test // 6
    fun infoShowsTheMissionsSummaryAndOwner() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        synced("mission2")
        activity.overview("Second mission")
        // The members' load (the Members tab) brings the owner's member record, whose name Info then shows.
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        activity.screen<EvvoNoListView>().member("Mission Manager")
        // The summary is mission2's snippet and may arrive after the tab is shown, so its text is
        // polled.
        val summary = activity.tab<TextView>(1, R.id.mission_info_summary_textView)
        AppStartHarness.until { summary.text.toString().takeIf { it == "Flood watch on the river" } }
        val owner = activity.findViewById<TextView>(R.id.mission_info_owner_textView)
        AppStartHarness.until { owner.text.toString().takeIf { it == "Mission Manager" } }
    }

    @Test // 8
    fun membersAndTeamsFilterRefreshOpenAndChat() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        synced("mission1")
        activity.overview("Loopback mission")
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        // Declared with var because the list view is fetched again after each return to the
        // details.
        var list = activity.screen<EvvoNoListView>()
        list.team("Team Alpha")
        list.member("Mission Manager")

        // A filter that matches nobody must leave no member rows and show the empty-filter message
        // row.
        list.filter("nobody")
        AppStartHarness.until { list.memberNames().takeIf { it.isEmpty() } }
        list.row(activity.getString(R.string.empty_members_filter_message), R.id.members_and_teams_recyclerView, R.id.list_section_empty_item_message)
        // An empty query restores the full list.
        list.filter("")
        list.member("Mission Manager")

        // Two members join the mission on the portal; a pull to refresh (the layout's listener, as a finished pull calls it) lists them.
        server.store.addGroup(Group("gmission1", "Loopback mission", "manager1", setOf("manager1"), setOf("responder1", "manager1", "responder2", "responder3")))
        // The refresh must pick up the replaced gmission1 group.
        list.pull(R.id.mission_member_swipeRefreshLayout)
        list.member("Second Responder")
        // Mission Manager's portal user has a picture: it is stored and shown. Second Responder's has none: initials.
        AppStartHarness.until { list.member("Mission Manager").avatar().takeIf { "" in it && "MM" !in it } }
        // Second Responder has no picture, so initials from the two names, SR, are shown.
        AppStartHarness.until { list.member("Second Responder").avatar().takeIf { "SR" in it } }
        list.member("Third Responder")

        // Filtered to the second of the three members (the rows around it removed), the list shows and opens that member.
        list.filter("Second Responder")
        // The size guard waits for the filter to settle before the names are compared.
        assertEquals(listOf("Second Responder"), AppStartHarness.until { list.memberNames().takeIf { it.size == 1 } })
        list.member("Second Responder").performClick()
        activity.showing(Destinations.MEMBER_DETAILS)
        // Member details is drawn with Compose, so its texts are read from the shown semantics
        // nodes.
        AppStartHarness.until { shownNodes().takeIf { shown -> shown.any { "Second Responder" in it.texts() } } }
        activity.back(Destinations.MISSION_DETAILS)
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        // The list is fetched again after coming back instead of reusing the earlier view.
        list = activity.screen<EvvoNoListView>()
        list.team("Team Alpha").performClick()
        activity.showing(Destinations.TEAM_DETAILS)
        activity.back(Destinations.MISSION_DETAILS)
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        list = activity.screen<EvvoNoListView>()
        list.member("Mission Manager").findViewById<View>(R.id.mission_member_item_overflow_button).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The chat entry is picked by its title from the popup, and its click goes directly
        // through the shadow's listener.
        val chat = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == activity.getString(R.string.chat) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(chat)
        activity.showing(Destinations.CONVERSATION)
    }

    @Suppress("DEPRECATION")
    private fun NavigationHostActivity.chosen(): Intent =
        AppStartHarness.until { shadowOf(application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /**
     * Depth-first, with the node itself first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * The Compose nodes that show, with a width. Robolectric draws no frame, and Compose lays out a change that keeps the
     * window's size only when it draws: each root is laid out here, as a frame would.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun shownNodes() = SettingsTaps.windows().flatMap { SettingsTaps.composeRoots(it) }.onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }.filter { it.size.width > 0 }

    @Test // 9
    fun memberDetailsShowPresenceAndContactsAndHandOnMailCallAndChat() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        synced("mission2")
        activity.overview("Second mission")
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        activity.screen<EvvoNoListView>().member("Second Responder").performClick()
        activity.showing(Destinations.MEMBER_DETAILS)

        // The role with the presence icon beside it and the call sign beside the user name; then call, e-mail and chat in a row.
        val nodes = AppStartHarness.until { shownNodes().takeIf { shown -> shown.any { it.texts() == listOf("Bravo") } } }
        // Contact nodes share the eaf_type description. Exactly one of them has no OnClick, and
        // the clickable ones are sorted by x so they destructure left to right as call, mail and
        // chat.
        val contacts = nodes.filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(activity.getString(R.string.eaf_type)) }
        assertTrue(nodes.any { it.texts() == listOf(activity.getString(R.string.mission_member)) })
        assertEquals(1, contacts.count { SemanticsActions.OnClick !in it.config })
        val actions = contacts.filter { SemanticsActions.OnClick in it.config }.sortedBy { it.positionInRoot.x }
        assertEquals(3, actions.size)
        // Each action is wrapped in a lambda so it runs later, followed by a check of what it
        // started.
        val (call, mail, chat) = actions.map { { it.config[SemanticsActions.OnClick].action!!.invoke() } }

        call()
        val dial = activity.chosen()
        // The phone number comes from responder2's mission:phone tag.
        assertEquals(Intent.ACTION_VIEW to "tel:5550102", dial.action to dial.dataString)
        mail()
        val email = activity.chosen()
        assertEquals(Intent.ACTION_SENDTO to listOf("responder2@127.0.0.1"), email.action to email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        chat()
        activity.showing(Destinations.CONVERSATION)
    }

    @Test // 10
    fun teamDetailsListsItsMembersFiltersAndOpensOne() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        synced("mission2")
        activity.overview("Second mission")
        activity.tab<View>(2, R.id.members_and_teams_recyclerView)
        activity.screen<EvvoNoListView>().team("Team Bravo").performClick()
        activity.showing(Destinations.TEAM_DETAILS)
        val team = activity.screen<TeamDetailsView>()
        team.member("Mission Manager")
        team.member("Second Responder")
        // The filter Second leaves only Second Responder of the team's two members.
        team.filter("Second")
        AppStartHarness.until { team.memberNames().takeIf { it == listOf("Second Responder") } }
        // Second Responder leaves the team on the portal and Third Responder joins the mission and the team; a pull to refresh (the
        // layout's listener, called on the main thread as a finished pull calls it) lists the team as the portal now has it.
        server.store.groups.getValue("gmission2").let { server.store.addGroup(Group(it.id, it.title, it.owner, it.admins, it.users + "responder3")) }
        server.store.addGroup(Group("team2", "Team Bravo", "manager1", emptySet(), setOf("manager1", "responder3")))
        team.pull(R.id.mission_member_swipeRefreshLayout)
        // The Second filter is still applied, and nobody in the refreshed team matches it, so an
        // empty list shows that the new membership was loaded.
        AppStartHarness.until { team.memberNames().takeIf { it.isEmpty() } }
        team.filter("")
        // Sorted because the test asserts membership, not order.
        AppStartHarness.until { team.memberNames().takeIf { it.sorted() == listOf("Mission Manager", "Third Responder") } }
        team.member("Mission Manager").performClick()
        activity.showing(Destinations.MEMBER_DETAILS)
    }

    @Test // 11
    fun materialsCategoriesOpenImagesDocumentsSurveysAndQuickCaptureProjects() {
        val activity = materialsOnTheMap()
        activity.category(R.string.number_of_images, Destinations.FILE_MATERIALS)
        activity.screen<MaterialsView>().material("River map.png")
        // Materials were opened from the map panel, so back returns to the mission map.
        activity.back(Destinations.MISSION_MAP)
        activity.category(R.string.number_of_documents, Destinations.FILE_MATERIALS)
        activity.screen<MaterialsView>().material("Evacuation plan.pdf")
        activity.back(Destinations.MISSION_MAP)
        // Form and QuickCapture items open APP_MATERIALS rather than the file list.
        activity.category(R.string.number_of_survey123_forms, Destinations.APP_MATERIALS)
        activity.screen<MaterialsArcGISProjectView>().project("Damage survey")
        activity.back(Destinations.MISSION_MAP)
        activity.category(R.string.number_of_quick_capture_projects, Destinations.APP_MATERIALS)
        activity.screen<MaterialsArcGISProjectView>().project("Field capture")
    }

    @Test // 13
    fun fieldAppProjectsSearchAndOpenInTheirAppOrItsStorePage() {
        val activity = AppStartHarness.signIn(server).get() as NavigationHostActivity
        activity.overview("Loopback mission")
        activity.tab<View>(3, R.id.mission_materials_category_recyclerView)
        activity.category(R.string.number_of_survey123_forms, Destinations.APP_MATERIALS)
        val projects = activity.screen<MaterialsArcGISProjectView>()
        projects.project("Damage survey")
        val search = projects.findViewById<SearchView>(R.id.materials_arcgis_project_screen_searchView)
        search.setQuery("flood", false)
        // No project matches flood, so the no-items layout shows.
        AppStartHarness.until { projects.shown(R.id.materials_arcgis_project_screen_no_items_layout) }
        search.setQuery("damage", false)
        // Closing the search keeps the question asked before a project's app opens.
        search.setQuery("", false)
        // Closing the search this way must leave the KeyValueStore entry for the Survey123
        // material type unset.
        search.isIconified = true
        AppStartHarness.settle()
        assertEquals(null, GlobalContext.get().get<KeyValueStore>().getBoolean(MaterialType.ARCGIS_SURVEY_123.name))
        search.setQuery("damage", false)

        projects.project("Damage survey").performClick()
        // No activity resolves for SURVEY123 yet, so the tap opens its store page.
        val store = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
        assertEquals("https://play.google.com/store/apps/details?id=$SURVEY123", store.dataString)

        // Registering a launcher activity for the package makes it resolvable, so the next tap
        // opens the app itself.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(SURVEY123),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = SURVEY123; name = "$SURVEY123.Main" } })
        projects.project("Damage survey").performClick()
        val app = AppStartHarness.until { shadowOf(activity.application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW to SURVEY123, app.action to app.component?.packageName)
        // dataString doubles as the failure message; the URL must carry form1's id and the
        // server's portal URL.
        assertTrue(app.dataString, app.dataString!!.startsWith("https://survey123.arcgis.app/?itemID=form1&portalUrl=${server.portalUrl}"))
    }

    @Test // 13
    fun aPullOnTheProjectsListLoadsAProjectNewlySharedOnThePortal() {
        val activity = materialsOnTheMap()
        activity.category(R.string.number_of_survey123_forms, Destinations.APP_MATERIALS)
        val projects = activity.screen<MaterialsArcGISProjectView>()
        projects.project("Damage survey")
        // form2 is shared with mission1's group, so the next pull must list it.
        server.store.addItem(Item("form2", "Shelter survey", "Form", "manager1", emptyList(), groups = setOf("gmission1")))
        projects.pull(R.id.materials_arcgis_project_swipeRefreshLayout)
        projects.project("Shelter survey")
    }

    /** A finished swipe on the material's row, as the list's ItemTouchHelper reports it. */
    private fun View.swipe(title: String) {
        val recycler = findViewById<RecyclerView>(R.id.materials_screen_recyclerView)
        // ItemTouchHelper adds itself as an item decoration when attached, which is how it is
        // found here. Its private mCallback is read by reflection, and onSwiped is called as a
        // finished left swipe.
        val helper = (0 until recycler.itemDecorationCount).map { recycler.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(recycler.getChildViewHolder(material(title)), ItemTouchHelper.LEFT)
    }

    @Test // 12
    fun aDocumentDownloadedFromTheReplacementOpensInAnotherAppAndIsRemovedWithUndo() {
        val activity = materialsOnTheMap()
        activity.category(R.string.number_of_documents, Destinations.FILE_MATERIALS)
        val docs = activity.screen<MaterialsView>()
        // addItem returns the stored item, and its modified time is used for the expected date
        // text.
        val shelters = server.store.addItem(Item("doc2", "Shelters.pdf", "PDF", "manager1", emptyList(), groups = setOf("gmission1"), data = "Shelters"))
        docs.pull(R.id.materials_screen_swipeRefreshLayout)
        // Its row gives the item's size and modified date on the portal.
        assertEquals(Formatter.formatShortFileSize(activity, 8) + " · " + activity.getString(R.string.updated) + " " +
            FormatUtilsKt.formatInstantWithType(Instant.ofEpochMilli(shelters.modified), 1),
            docs.material("Shelters.pdf").findViewById<TextView>(R.id.mission_resource_item_desc_textView).text.toString())
        // The refresh's sync done, the spinner clears.
        AppStartHarness.until { docs.findViewById<SwipeRefreshLayout>(R.id.materials_screen_swipeRefreshLayout).takeIf { !it.isRefreshing } }

        AppStartHarness.until { docs.material("Evacuation plan.pdf").shown(R.id.downloadable_item_download_button) }.performClick()
        // Once downloaded, the row shows its overflow button, and tapping the row opens the file
        // through a chooser.
        AppStartHarness.until { docs.material("Evacuation plan.pdf").takeIf { it.shown(R.id.downloadable_item_overflow_button) != null } }.performClick()
        val open = activity.chosen()
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The opened URI's content must equal doc1's portal data.
        assertEquals(PLAN, activity.contentResolver.openInputStream(open.data!!)!!.reader().readText())

        // Swiped away, the snackbar's undo brings it back still stored; swiped away and left, the file goes. The user's
        // accessibility setting for the time to act keeps the snackbar up until the tap: Robolectric's clock jumps ahead
        // while the app works (up to 25 s in one 100 ms idle here), past the snackbar's usual 2.75 s.
        val accessibility = shadowOf(activity.getSystemService(AccessibilityManager::class.java))
        // The maximum interactive timeout keeps the snackbar up so its undo can be tapped.
        accessibility.setInteractiveUiTimeout(Int.MAX_VALUE)
        docs.swipe("Evacuation plan.pdf")
        AppStartHarness.until { docs.rowTitles(R.id.materials_screen_recyclerView, R.id.mission_resource_item_title_textView).takeIf { "Evacuation plan.pdf" !in it } }
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        AppStartHarness.until { docs.material("Evacuation plan.pdf").shown(R.id.downloadable_item_overflow_button) }
        // A zero timeout lets the snackbar expire, so the second swipe completes the removal.
        accessibility.setInteractiveUiTimeout(0)
        docs.swipe("Evacuation plan.pdf")
        // The download button shows again, meaning the stored file was removed.
        AppStartHarness.until { docs.material("Evacuation plan.pdf").shown(R.id.downloadable_item_download_button) }
    }

    @Test // 12
    fun documentsTakenOffThePortalLeaveTheListOnARefresh() {
        val activity = materialsOnTheMap()
        activity.category(R.string.number_of_documents, Destinations.FILE_MATERIALS)
        val docs = activity.screen<MaterialsView>()
        // Two more documents make three rows, so the removal below takes out rows that are not
        // adjacent.
        server.store.addItem(Item("doc2", "Shelters.pdf", "PDF", "manager1", emptyList(), groups = setOf("gmission1"), data = "Shelters"))
        server.store.addItem(Item("doc3", "Water points.pdf", "PDF", "manager1", emptyList(), groups = setOf("gmission1"), data = "Water"))
        docs.pull(R.id.materials_screen_swipeRefreshLayout)
        docs.material("Water points.pdf")
        // The first and the last of the three rows, not side by side, go in one refresh.
        listOf("doc1", "doc3").forEach { server.store.items.remove(it) }
        docs.pull(R.id.materials_screen_swipeRefreshLayout)
        // The size guard waits for the refreshed list before the remaining title is compared.
        assertEquals(listOf("Shelters.pdf"), AppStartHarness.until {
            docs.rowTitles(R.id.materials_screen_recyclerView, R.id.mission_resource_item_title_textView).takeIf { it.size == 1 } })
    }
}
