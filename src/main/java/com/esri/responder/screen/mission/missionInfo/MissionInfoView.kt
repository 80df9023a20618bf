/*
 * Shows one mission's title, owner, created and modified dates, summary and description in a
 * fragment that inflates mission_info_layout. The model is built lazily from the fragment's args,
 * its dependencies and its DI scope, and it feeds each ViewState to renderState. onViewCreated
 * only sets insets and makes the summary scroll. renderState fills every text view from the state,
 * then starts renderNorneTo in a coroutine and keeps its Job so that the next state can cancel it.
 */
package com.esri.responder.screen.mission.missionInfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.esri.responder.elevenone.R
import app.di.fragmentScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import missioninfo.MissionInfoDependencies
import missioninfo.MissionInfoFactory
import missioninfo.MissionInfoModel
import missioninfo.MissionInfoModel.ViewState
import missioninfo.renderNorneTo
import missioninfo.SummaryTouchListener
import mvi.MviViewModel
import mvi.Action as MissionInfoAction
import app.location2.MviViewFragment
import app.attachments.applySystemInsets
import app.attachments.FormatUtilsKt
import app.attachments.setViewVisible

class MissionInfoView : MviViewFragment<ViewState, MissionInfoAction>() {
    /**
     * Built on first read of viewModel and reused after that, so every state rendered here comes
     * from this one model instance.
     */
    private val model by lazy {
        val args = MissionInfoArgsProvider(this)
        val dependencies = MissionInfoDependencies(this)
        val missionInfoFactory =
            MissionInfoFactory(dependencies, args, fragmentScope(this))
        missionInfoFactory()
    }

    private var viewStateJob: Job? =
        null // track map render coroutine to cancel it if new state arrives

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().applySystemInsets()
        val summaryTextView =
            requireView().findViewById<TextView>(R.id.mission_info_summary_textView)

        // The summary scrolls inside its own bounds. The SuppressLint above covers the touch
        // listener set next, which does not route through performClick.
        summaryTextView.movementMethod = ScrollingMovementMethod()
        summaryTextView.setOnTouchListener(SummaryTouchListener)
    }

    override fun renderState(action: ViewState) {
        val viewState = action as ViewState

        // This runs before any view changes, so a renderNorneTo call still running for the
        // previous state is stopped before this state's job starts at the end.
        viewStateJob?.cancel()

        requireView().findViewById<TextView>(R.id.mission_info_map_title_textView).text =
            viewState.mission.title

        // Uses the member's full name when an owner member is present, and otherwise the mission's
        // own owner value.
        val owner = viewState.missionOwnerMember?.fullName ?: viewState.mission.owner
        requireView().findViewById<TextView>(R.id.mission_info_owner_textView).text = owner

        // Both dates use the same formatter with the same type argument, so created and modified
        // read alike.
        requireView().findViewById<TextView>(R.id.mission_info_created_textView).text =
            FormatUtilsKt.formatInstantWithType(viewState.mission.createdDate, 1)
        requireView().findViewById<TextView>(R.id.mission_info_modified_textView).text =
            FormatUtilsKt.formatInstantWithType(viewState.mission.modifiedDate, 1)

        // A blank summary (empty or whitespace only) hides both its title and its body. The text
        // is set only when shown, so a hidden view keeps whatever it held before.
        val summaryVisible = viewState.mission.summary.isNotBlank()
        requireView().findViewById<TextView>(R.id.mission_info_summary_title_textView)
            .setViewVisible(summaryVisible)
        requireView().findViewById<TextView>(R.id.mission_info_summary_textView)
            .setViewVisible(summaryVisible)
        if (summaryVisible) {
            requireView().findViewById<TextView>(R.id.mission_info_summary_textView).text =
                viewState.mission.summary
        }

        // Follows the same show-or-hide rule as the summary, applied to the description.
        val descriptionVisible = viewState.mission.description.isNotBlank()
        requireView().findViewById<TextView>(R.id.mission_info_description_title_textView)
            .setViewVisible(descriptionVisible)
        requireView().findViewById<TextView>(R.id.mission_info_description_textView)
            .setViewVisible(descriptionVisible)
        if (descriptionVisible) {
            requireView().findViewById<TextView>(R.id.mission_info_description_textView).text =
                viewState.mission.description
        }

        // Launched last, after all text is set. It runs in the fragment's lifecycleScope, so it is
        // also cancelled when the fragment's lifecycle ends.
        viewStateJob = lifecycleScope.launch(
            block = { renderNorneTo(this@MissionInfoView, viewState) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.mission_info_layout, container, false)
    }

    override val viewModel: MviViewModel<ViewState, MissionInfoAction>
        get() = model
}
