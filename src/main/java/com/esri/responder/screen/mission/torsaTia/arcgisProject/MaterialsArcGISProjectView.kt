/*
 * Shows a searchable, refreshable list of project entries for one material category and hands a
 * tapped entry to an external app. The category type comes from the fragment arguments and picks
 * the toolbar title. The list, swipe refresh and search view are wired once in onViewCreated, and
 * each user event becomes an action sent through dispatch. renderState then mirrors every view
 * state: the refresh spinner, either the list or an empty-state panel with a category icon and
 * text, and any pending open-project action, which ends in openMaterialApp starting the matching
 * app or its store page.
 */
package com.esri.responder.screen.mission.torsaTia.arcgisProject

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.s_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attachments.applySystemInsets
import app.attachments.showToastOnUi
import category.MaterialCategory
import category.MaterialCategory.MaterialType
import com.esri.responder.elevenone.R
import app.entity.data.MaterialsArcGISProjectDetails
import app.materials.MaterialsAction
import app.materials.MaterialsAdapter
import app.materials.MaterialsArcGISProjectModel
import app.materials.MaterialsSearchListener
import mvi.MviViewModel
import app.location2.MviViewFragment
import navigation.Destinations.ArgumentKeys
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class MaterialsArcGISProjectView : MviViewFragment<MaterialsArcGISProjectModel.ViewState, mvi.Action>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Maps view ids to views found in the current root view; it must be emptied whenever a new
     * view is inflated, or it would hand back views from a discarded layout.
     */
    private var viewCache: LinkedHashMap<Int, View> = LinkedHashMap()

    // Looks a view up in the fragment's root view once and caches it by id
    fun findCachedView(id: Int): View? {
        // A hit returns the cached view. A miss searches the root view and stores a non-null
        // result. When the view does not exist yet or the id is absent, it returns null without
        // caching, so a later call tries again.
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    /**
     * Koin builds the model lazily on first access, with the parameters that
     * MaterialsArcGISProjectArgsProvider creates from this fragment.
     */
    override val viewModel: MaterialsArcGISProjectModel by viewModel { MaterialsArcGISProjectArgsProvider(this).invoke() as ParametersHolder }

    /**
     * A row tap only dispatches an OpenProjectAction carrying that row's details; the app is
     * opened later, when renderState receives the action back in a state.
     */
    private val adapter: MaterialsAdapter =
        MaterialsAdapter { materialsArcGISProjectDetail ->
            dispatch(MaterialsAction.OpenProjectAction(materialsArcGISProjectDetail))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cleared before inflating so that ids cached from an earlier view of this fragment are
        // not reused.
        viewCache.clear()
        return inflater.inflate(R.layout.mission_materials_survey123_form_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()

        // valueOf throws IllegalArgumentException when the argument is not a MaterialType name, so
        // this screen needs that argument set.
        val materialCategoryType = MaterialCategory.MaterialType.valueOf(s_2.o(arguments, ArgumentKeys.MATERIAL_CATEGORY_TYPE))

        val deviceToolbar = findCachedView(R.id.dialog_toolbar) as Toolbar
        // Only the two app-backed types get their own titles; IMAGE and DOCUMENT fall back to a
        // generic string. This when is an expression, so it must be exhaustive: a new MaterialType
        // will not compile until it is handled here and in the other whens over MaterialType.
        val toolbarTitle = when (materialCategoryType) {
            MaterialType.IMAGE -> R.string.unknown
            MaterialType.DOCUMENT -> R.string.unknown
            MaterialType.ARCGIS_SURVEY_123 -> R.string.survey123_forms
            MaterialType.ARCGIS_QUICK_CAPTURE -> R.string.quickcapture_projects
        }

        // Only a back button is requested; the close button keeps its false default from
        // setupToolbar below.
        deviceToolbar.setupToolbar(
            toolbarTitle,
            showBackButton = true
        )

        (findCachedView(R.id.materials_arcgis_project_screen_recyclerView) as RecyclerView).apply {
            addItemDecoration(DividerItemDecoration(this@MaterialsArcGISProjectView.requireContext(), DividerItemDecoration.VERTICAL))
            // The this@ qualifier is needed because inside apply, adapter names the RecyclerView's
            // own property.
            adapter = this@MaterialsArcGISProjectView.adapter
        }

        (findCachedView(R.id.materials_arcgis_project_swipeRefreshLayout) as SwipeRefreshLayout).apply {
            // Pull to refresh is handed to MaterialsSearchListener built around this fragment; the
            // search view's close listener below uses the same type.
            setOnRefreshListener(MaterialsSearchListener(this@MaterialsArcGISProjectView))
        }

        (findCachedView(R.id.materials_arcgis_project_screen_searchView) as SearchView).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke and each submit dispatch a SearchAction. A null query becomes an
                // empty string, so the model always gets non-null text. Returning true marks the
                // event as handled.
                override fun onQueryTextChange(query: String?): Boolean {
                    dispatch(MaterialsAction.SearchAction(query ?: ""))
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    dispatch(MaterialsAction.SearchAction(query ?: ""))
                    return true
                }
            })

            setOnSearchClickListener {}

            setOnCloseListener(
                MaterialsSearchListener(this@MaterialsArcGISProjectView))
        }
    }

    /**
     * Opens a project in the external app for its category. For example, ARCGIS_SURVEY_123 maps to
     * a package name; that package's launch intent is turned into an ACTION_VIEW with the project
     * uri as data and then started. IMAGE and DOCUMENT have no package and only show a toast.
     */
    fun openMaterialApp(
        materialType: MaterialType,
        materialsArcGISProjectDetails: MaterialsArcGISProjectDetails
    ) {

        val uri = materialsArcGISProjectDetails.uri

        val packageName = when (materialType) {
            MaterialType.IMAGE -> null
            MaterialType.DOCUMENT -> null
            MaterialType.ARCGIS_SURVEY_123 -> "com.esri.survey123"
            MaterialType.ARCGIS_QUICK_CAPTURE -> "com.esri.arcgisquickcapture"
        }

        if (packageName != null) {
            kotlin.runCatching {

                // getLaunchIntentForPackage returns null when no launchable app with that package
                // is installed. The !! below turns that null into an exception, so runCatching
                // goes to onFailure.
                val intent = requireActivity().packageManager.getLaunchIntentForPackage(packageName)

                // Setting data and action passes the project uri to the started app as ACTION_VIEW
                // data.
                intent?.data = Uri.parse(uri)
                intent?.action = Intent.ACTION_VIEW

                intent!!
            }.onSuccess { intent ->
                requireActivity().startActivity(intent)
            }.onFailure {
                // App is not installed: open its store page instead
                val context: Context = requireActivity()
                // Built from the same package name, so the store page shown is the one for the app
                // that was not found.
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                context.startActivity(marketIntent)
            }
        } else {
            // Reached for IMAGE and DOCUMENT, which have no external app here.
            showToastOnUi(requireActivity().getString(R.string.unsupported))
        }
    }

    /**
     * Runs for each new view state and redraws everything from that state alone.
     */
    override fun renderState(state: MaterialsArcGISProjectModel.ViewState) {
        val viewState = state as MaterialsArcGISProjectModel.ViewState

        // The spinner follows isRefreshing, so a spinner started by the pull gesture stops only
        // when the model sends a state with it false.
        if (viewState.isRefreshing) {
            (findCachedView(R.id.materials_arcgis_project_swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
        } else {
            (findCachedView(R.id.materials_arcgis_project_swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
        }

        // A non-empty list shows the RecyclerView and hides the empty-state panel. An empty list
        // swaps the two and fills the panel with an icon and a text for the current category.
        if (viewState.projectDetails.isNotEmpty()) {
            (findCachedView(R.id.materials_arcgis_project_screen_no_items_layout) as LinearLayout).isVisible = false
            (findCachedView(R.id.materials_arcgis_project_screen_recyclerView) as RecyclerView).isVisible = true

            // The adapter's list is replaced in place, and notifyDataSetChanged then redraws every
            // row, because no per-item diff is computed.
            adapter.items.apply {
                clear()
                addAll(viewState.projectDetails)
            }
            adapter.notifyDataSetChanged()
        } else {

            (findCachedView(R.id.materials_arcgis_project_screen_recyclerView) as RecyclerView).isVisible = false
            (findCachedView(R.id.materials_arcgis_project_screen_no_items_layout) as LinearLayout).isVisible = true

            (findCachedView(R.id.materials_arcgis_project_screen_no_items_imageView) as ImageView).setImageResource(
                when (viewState.categoryType) {
                    // IMAGE and DOCUMENT share a generic file icon; each app-backed type has its
                    // own icon.
                    MaterialType.IMAGE -> R.drawable.icon_file_generic
                    MaterialType.DOCUMENT -> R.drawable.icon_file_generic
                    MaterialType.ARCGIS_SURVEY_123 -> R.drawable.ic_arcgis_survey123_transparent
                    MaterialType.ARCGIS_QUICK_CAPTURE -> R.drawable.ic_arcgis_quickcapture_transparent
                }
            )

            (findCachedView(R.id.materials_arcgis_project_screen_no_items_textView) as TextView).text =
                getString(
                    when (viewState.categoryType) {
                        // IMAGE and DOCUMENT get the same unsupported message that openMaterialApp
                        // shows as a toast.
                        MaterialType.IMAGE -> R.string.unsupported
                        MaterialType.DOCUMENT -> R.string.unsupported
                        MaterialType.ARCGIS_SURVEY_123 -> R.string.no_surveys_available
                        MaterialType.ARCGIS_QUICK_CAPTURE -> R.string.no_projects_available
                    }
                )

        }

        // For an OpenProjectAction, the app is chosen from the state's categoryType and the uri
        // from the action's project details.
        viewState.action.handle({
            when (it) {
                is MaterialsAction.OpenProjectAction -> {

                    openMaterialApp(viewState.categoryType, it.projectDetails)
                }
            }
        })
    }


}

// The toolbar setup of app/ui/nav/NavigationKt, in the form this screen calls it.
private fun androidx.appcompat.widget.Toolbar.setupToolbar(
    titleRes: Int, showCloseButton: Boolean = false, showBackButton: Boolean = false,
) = app.ui.nav.NavigationKt.`setupToolbar$default`(this, titleRes, showCloseButton, showBackButton, null, 8)
