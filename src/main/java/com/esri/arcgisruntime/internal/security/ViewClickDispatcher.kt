/*
 * Routes a single click listener to one of thirteen numbered behaviours or a fallback, each acting
 * on a differently typed target. The constructor stores the target and an integer id, and onClick
 * casts the target to the type that id expects before acting. A mismatched pair makes the cast
 * throw a ClassCastException at click time, not at construction, so callers must keep each id and
 * target type in step.
 */
package com.esri.arcgisruntime.internal.security

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import app.attachments.DialogDismissListener
import app.attachments.hideKeyboard
import app.chat.feed.MessageState
import app.coroutine.AppDispatchers
import app.inject.ViewAction
import app.materials.MaterialsAction
import app.teamsearch.TeamSearchFragment
import app.teamsearch.EvvoNoSelectModel
import app.teamsearch.SearchAction
import app.ui.MapToolPickerDialog
import bluetooth.BluetoothConnectFragment
import com.esri.responder.elevenone.R
import com.esri.responder.screen.chat.chatConversation.ChatConversationView
import com.esri.responder.screen.chat.chatFeed.ChatFeedView
import com.esri.responder.screen.map.mapDependant.sketchDetails.SketchDetailsView
import com.esri.responder.screen.map.norneTo.NorneToContainerView
import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView
import com.esri.responder.screen.splash.SplashView
import com.esri.responder.screen.task.taskDetails.TaskDetailsView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import norneto.RefreshFailureNotifier
import splash.SplashAction
import ui.preference.PreferenceViewHolder

/**
 * Click listener that runs one of several actions on [target], chosen by [actionId].
 */
class ViewClickDispatcher(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is only read by cases 2 and 7; case 2 force-unwraps it, so a null view
     * crashes there.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> (target as CheckedTextView).toggle()
            1 -> (target as MapToolPickerDialog).dismiss()
            2 -> (target as ChatConversationView).run {
                // Focus moves to the footer and the keyboard hides only when the clicked view
                // already holds focus.
                if (v!!.hasFocus()) {
                    requireView().findViewById<View>(R.id.chat_conversation_footer_layout).requestFocus()
                    activity?.hideKeyboard()
                }
            }
            3 -> (target as ChatFeedView).dispatch(MessageState.Cleared.instance)
            4 -> (target as SketchDetailsView).dispatch(ViewAction.NoOpAction.instance)
            // The refresh monitor is read before the coroutine starts, so the notifier gets the
            // value current at click time.
            5 -> (target as NorneToContainerView).run {
                val mapView = mapViewModel.refreshMonitor
                // The launch is tied to the fragment's lifecycle scope, so the job is cancelled
                // when that lifecycle is destroyed.
                lifecycleScope.launch(AppDispatchers.main) {
                    RefreshFailureNotifier(mapView, this@run)()
                }
            }
            6 -> (target as TeamSearchFragment).run {
                (store as EvvoNoSelectModel).dispatch(SearchAction.TeamMemberListAction())
            }
            7 -> (target as MaterialsArcGISProjectView).run {
                // This case assumes the clicked view is a SearchView; its current query text is
                // passed as a plain string.
                dispatch(MaterialsAction.SearchAction((v as SearchView).query.toString()))
            }
            8 -> (target as PreferenceViewHolder).run {
                val context = itemView.context
                // Opens the page in whatever activity handles ACTION_VIEW for that URI.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://developers.arcgis.com/android/"))
                ContextCompat.startActivity(context, intent, null)
            }
            9 -> (target as BluetoothConnectFragment).run {
                // Any exception thrown while resolving or starting the launch intent is caught,
                // and the store page opens instead.
                runCatching {
                    val packageManager = requireActivity().packageManager
                    val launchIntent = packageManager.getLaunchIntentForPackage("com.taldera.proag")
                    // NEW_TASK is added only when a launch intent was found, because of the safe
                    // call.
                    launchIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(launchIntent)
                }.onFailure {
                    val data = Uri.parse("https://play.google.com/store/apps/details?id=com.taldera.proag")
                    val storeIntent = Intent(Intent.ACTION_VIEW).apply {
                        setData(data)
                    }
                    startActivity(storeIntent)
                }
            }
            10 -> (target as TaldeRaSettingsView).run {
                val context = requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.forget_taldera_confirmation_message)
                // The positive button gets its own dispatcher-style listener built from this view
                // and id 4.
                builder.setPositiveButton(R.string.forget, MultiActionClickListener(this, 4))
                builder.setNegativeButton(android.R.string.cancel, DialogDismissListener.talderaDismiss)
                builder.show()
            }
            // Dispatches the continue action to the splash view's store.
            11 -> (target as SplashView).dispatch(SplashAction.ContinueClicked)
            // Lifting the line limit on both the title and description text views shows their full
            // text.
            12 -> (target as TaskDetailsView).run {
                (requireView().findViewById<View>(R.id.task_details_header_title_textView) as TextView)
                    .setMaxLines(Integer.MAX_VALUE)
                (requireView().findViewById<View>(R.id.task_details_description_textView) as TextView)
                    .setMaxLines(Integer.MAX_VALUE)
            }
            else -> (target as TextInputLayout).run {
                // Without an edit text the click does nothing.
                val editText = editText
                if (editText != null) {
                    // The cursor position is saved before the transformation is swapped.
                    val selectionEnd = editText.selectionEnd
                    val isPasswordHidden = editText.transformationMethod is PasswordTransformationMethod
                    val newTransform = if (isPasswordHidden) null
                    else PasswordTransformationMethod.getInstance()
                    editText.transformationMethod = newTransform
                    // selectionEnd is -1 when there is no selection, so only a real position is
                    // restored.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    // Refreshes the end icon's drawable state so it reflects the new masking
                    // state.
                    refreshEndIconDrawableState()
                }
            }
        }
    }
}
