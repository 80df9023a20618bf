/*
 * Builds the About settings screen from an XML preference resource, writes fixed strings into the
 * version and build rows, and sets up the toolbar row. Taps on the licensing, contributors,
 * acknowledgements and feedback rows become AboutAction singletons, which are dispatched to the
 * Koin-injected view model. Each rendered state carries events, and renderState passes them to
 * AboutEventHandler.
 */
package com.esri.responder.screen.settings.about

import app.about.AboutAction
import app.about.AboutEventHandler
import app.about.AboutViewModel
import android.os.Bundle
import androidx.preference.Preference
import com.esri.responder.elevenone.R
import com.esri.responder.screen.settings.ToolbarDialogPreferenceView
import mvi.MviViewModel
import app.location2.MviPreferenceFragmentCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutView : MviPreferenceFragmentCompat<AboutViewModel.ViewState, AboutAction>() {
    private val aboutViewModel: AboutViewModel by viewModel()

    override val viewModel: MviViewModel<AboutViewModel.ViewState, AboutAction>
        get() = aboutViewModel

    override fun renderState(viewState: AboutViewModel.ViewState) {
        // A new AboutEventHandler is built on every render and receives each event that handle
        // passes it.
        viewState.events.handle({ AboutEventHandler(this).invoke(it) })
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_about, rootKey)
        // findPreference returns null when the key is not in the resource, so a missing row is
        // skipped rather than failing.
        findPreference<Preference>(getString(R.string.settings_app_version_key))?.summary = "23.1"
        findPreference<Preference>(getString(R.string.settings_build_version_key))?.summary = "2156"
        // The toolbar row takes the about title and has its flag switched on right after the
        // resource is inflated.
        findPreference<ToolbarDialogPreferenceView>(getString(R.string.settings_toolbar_key))?.also {
            it.toolbarResId = R.string.about
            it.toolbarFlag = true
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Version and build rows return false, so the framework treats the click as unhandled.
        return when (preference.key) {
            getString(R.string.settings_app_version_key),
            getString(R.string.settings_build_version_key),
            -> false
            else -> {
                // An unknown key returns false from the whole method before dispatch, so only the
                // four mapped rows send an action and report the click as consumed.
                when (preference.key) {
                    getString(R.string.settings_licensing_key) -> AboutAction.OpenLicensingAction.INSTANCE
                    getString(R.string.settings_contributors_key) -> AboutAction.OpenContributorsAction.INSTANCE
                    getString(R.string.settings_acknowledgements_key) -> AboutAction.OpenAcknowledgementsAction.INSTANCE
                    getString(R.string.settings_feedback_key) -> AboutAction.SendFeedbackAction.INSTANCE
                    else -> return false
                }.let {
                    dispatch(it)
                }
                true
            }
        }
    }

    companion object {
    }
}
