/*
 * Fragment that lists control and data channels and swaps in an add-channel form over the default
 * layout. renderState pushes both channel lists from the view model into their adapters on every
 * state. It then consumes the one-shot event, either to show a toast or to style the open form
 * with an error. addChannelMode is null while the form is hidden, true for a control channel and
 * false for a data channel. That value is saved in the instance state and restored in
 * onViewCreated. Add and remove handler objects receive this fragment and call back into its
 * public form and dialog methods.
 */
package com.esri.responder.screen.settings.taldera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.nav.setupToolbar
import channel.FrequencyChannel as Channel
import com.esri.arcgisruntime.internal.security.ViewClickDispatcher
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import app.taldera.channel.AddChannelAdapter
import app.taldera.channel.AddChannelClickHandler
import app.taldera.channel.ChannelAction
import app.taldera.channel.FrequencyTextWatcher
import app.taldera.channel.TaldeRaSettingsModel
import app.taldera.channel.TaldeRaSettingsModel.Action.Idle
import app.taldera.channel.TaldeRaSettingsModel.Action.Reset
import app.taldera.channel.TaldeRaSettingsModel.Action.SelectChannel
import app.taldera.channel.TaldeRaSettingsModel.Action.ShowError
import app.taldera.channel.TaldeRaSettingsModel.Action.Submit
import mvi.MviViewModel
import app.location2.MviViewFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.attachments.applySystemInsets
import app.attachments.hideKeyboard
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.attachments.showToastOnUi

class TaldeRaSettingsView : MviViewFragment<TaldeRaSettingsModel.ViewState, mvi.Action>() {

    private val settingsViewModel: TaldeRaSettingsModel by viewModel()

    override val viewModel: MviViewModel<TaldeRaSettingsModel.ViewState, mvi.Action>
        get() = settingsViewModel

    /**
     * Tri-state form mode that the back handler, renderState, onSaveInstanceState and
     * resetAddChannelForm all read.
     */
    private var addChannelMode: Boolean? = null
    /**
     * Set to true on a ShowError event and back to false on any other event.
     */
    @JvmField var hasError = false

    /**
     * Kept so that reopening the form can detach the previous watcher before a new one is
     * attached.
     */
    private var frequencyTextWatcher: FrequencyTextWatcher? = null

    /**
     * The callbacks build a fresh handler for each add or remove request.
     */
    private val controlChannelsAdapter: AddChannelAdapter by lazy {
        AddChannelAdapter(
            { TaldeRaAddControlChannelHandler(this).invoke() },
            { TaldeRaRemoveControlChannelHandler(this).invoke(it) }
        )
    }

    private val dataChannelsAdapter: AddChannelAdapter by lazy {
        AddChannelAdapter(
            { TaldeRaAddDataChannelHandler(this).invoke() },
            { TaldeRaRemoveDataChannelHandler(this).invoke(it) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_taldera_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applySystemInsets()
        // Back navigation closes the add-channel form while it is shown
        view.findViewById<Toolbar>(R.id.dialog_toolbar).setupToolbar(
            R.string.taldera_settings,
            unsavedChangesHandler = Pair({ addChannelMode != null }, { hideAddChannelForm() })
        )
        // Each list gets a vertical divider between its rows.
        requireView().findViewById<RecyclerView>(R.id.settings_taldera_control_channels_recyclerView).apply {
            adapter = controlChannelsAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        requireView().findViewById<RecyclerView>(R.id.settings_taldera_data_channels_recyclerView).apply {
            adapter = dataChannelsAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        requireView().findViewById<AppCompatButton>(R.id.settings_taldera_forget_button).setOnClickListener(
            ViewClickDispatcher(this, 10)
        )
        // Checks containsKey first because getBoolean on a missing key would return false and open
        // the data-channel form.
        if (savedInstanceState?.containsKey(ARG_ADD_CHANNEL) == true) {
            showAddChannelForm(savedInstanceState.getBoolean(ARG_ADD_CHANNEL))
        }
    }

    override fun renderState(viewState: TaldeRaSettingsModel.ViewState) {
        controlChannelsAdapter.submitChannels(viewState.controlChannels)
        dataChannelsAdapter.submitChannels(viewState.dataChannels)
        with(viewState.event) {
            // Returns null once the event has been consumed, so re-rendering the same state shows
            // no toast a second time.
            val action = getContentIfNotHandled()
            when (action) {
                null -> null
                else -> {
                    // Every non-error event clears the error flag and the form styling before its
                    // own branch runs.
                    if (action !is ShowError) {
                        hasError = false
                        resetAddChannelForm()
                    }
                    // Each branch returns either a string, which becomes a toast, or null, which
                    // shows nothing.
                    when (action) {
                        // A selected channel closes the form and reports success.
                        SelectChannel -> {
                            hideAddChannelForm()
                            getString(R.string.channel_added_success_message)
                        }
                        Reset -> {
                            getString(R.string.channel_removed_success_message)
                        }
                        Idle -> {
                            // The result of this call is discarded, and Idle shows no toast.
                            MainCoordinator.isDestinationCurrent()
                            null
                        }
                        is ShowError -> {
                            hasError = true
                            val errorMsg =
                                getString(
                                    when (action.error) {
                                        1 -> R.string.frequency_invalid
                                        2 -> R.string.channels_same_freq_message
                                        3 -> R.string.channel_already_exists
                                        else -> R.string.eaf_download_error_unknown
                                    }
                                )
                            // With the form open, the error appears inline, the field gets an
                            // error border and title colour, and Add is disabled, with no toast;
                            // with the form closed, the message is toasted instead.
                            if (addChannelMode != null) {
                                requireView().findViewById<TextView>(R.id.settings_add_channel_error_textView).apply {
                                    setViewVisible(true)
                                    text = errorMsg
                                }
                                requireView().findViewById<EditText>(R.id.settings_add_channel_freq_editText)
                                    .setBackgroundResource(R.drawable.border_error)
                                requireView().findViewById<TextView>(R.id.settings_add_channel_freq_title_textView)
                                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.clr_error))
                                requireView().findViewById<AppCompatButton>(R.id.settings_add_channel_add_button).apply {
                                    isEnabled = false
                                }
                                null
                            } else {
                                errorMsg
                            }
                        }
                        // Submit clears the error state and the form again and produces no toast.
                        Submit -> {
                            hasError = false
                            resetAddChannelForm()
                            null
                        }
                    }
                }
            }?.also {
                // Runs only for a non-null message from the branches above.
                showToastOnUi(it)
            }
        }
    }

    /**
     * The mode is written only while the form is open, so a closed form leaves the key absent and
     * nothing is restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        addChannelMode?.also {
            outState.putBoolean(ARG_ADD_CHANNEL, it)
        }
    }

    /**
     * For example, showAddChannelForm(true) sets the add_control_channel title and description,
     * attaches a watcher built with true, sets addChannelMode to true, and hides the default
     * layout.
     */
    fun showAddChannelForm(isControlChannel: Boolean) {
        val titleRes = if (isControlChannel) R.string.add_control_channel else R.string.add_data_channel
        val descriptionRes =
            if (isControlChannel) R.string.add_control_channel_desc else R.string.add_data_channel_desc
        requireView().findViewById<Toolbar>(R.id.dialog_toolbar).title = getString(titleRes)
        requireView().findViewById<TextView>(R.id.settings_add_channel_desc_textView).text = getString(descriptionRes)
        val freqEditText = requireView().findViewById<EditText>(R.id.settings_add_channel_freq_editText)
        // Without this removal, reopening the form would stack watchers on the same field.
        frequencyTextWatcher?.let { freqEditText.removeTextChangedListener(it) }
        frequencyTextWatcher = FrequencyTextWatcher(this, isControlChannel).also {
            freqEditText.addTextChangedListener(it)
        }
        // The keyboard is hidden when the frequency field loses focus.
        requireView().findViewById<EditText>(R.id.settings_add_channel_freq_editText)
            .setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    activity?.hideKeyboard()
                }
            }
        requireView().findViewById<AppCompatButton>(R.id.settings_add_channel_cancel_button).setOnClickAction {
            hideAddChannelForm()
        }
        // The click handler captures the channel kind chosen for this opening of the form.
        requireView().findViewById<AppCompatButton>(R.id.settings_add_channel_add_button).setOnClickAction {
            AddChannelClickHandler(this, isControlChannel).invoke(it)
        }
        // The mode is set before the layouts swap; from here on, the back handler closes the form
        // instead of navigating.
        addChannelMode = isControlChannel
        requireView().findViewById<ConstraintLayout>(R.id.settings_taldera_default_layout).setViewVisible(false)
        requireView().findViewById<View>(R.id.settings_taldera_add_channel_layout).setViewVisible(true)
    }

    /**
     * ChannelAction.Remove is dispatched only from the confirm button; cancel just dismisses the
     * dialog.
     */
    fun showRemoveChannelDialog(channel: Channel) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.channel_remove_confirmation_message)
            .setPositiveButton(R.string.confirm) { _, _ -> dispatch(ChannelAction.Remove(channel)) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Clears the mode first, so that the back handler and resetAddChannelForm see the form as
     * closed.
     */
    fun hideAddChannelForm() {
        addChannelMode = null
        requireView().findViewById<Toolbar>(R.id.dialog_toolbar).title = getString(R.string.taldera_settings)
        requireView().findViewById<ConstraintLayout>(R.id.settings_taldera_default_layout).setViewVisible(true)
        requireView().findViewById<View>(R.id.settings_taldera_add_channel_layout).setViewVisible(false)
        // Clearing the text also notifies the frequency watcher, which stays attached.
        requireView().findViewById<EditText>(R.id.settings_add_channel_freq_editText).text.clear()
        activity?.hideKeyboard()
    }

    /**
     * Does nothing while addChannelMode is null; otherwise it undoes the error styling from
     * renderState and re-enables Add.
     */
    fun resetAddChannelForm() {
        addChannelMode?.also {
            // Despite the variable name, the title is restored to colorPrimary here.
            val errorColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            requireView().findViewById<TextView>(R.id.settings_add_channel_freq_title_textView).setTextColor(errorColor)
            requireView().findViewById<EditText>(R.id.settings_add_channel_freq_editText)
                .setBackgroundResource(R.drawable.selector_input_field_border)
            requireView().findViewById<TextView>(R.id.settings_add_channel_error_textView).visibility = View.GONE
            requireView().findViewById<AppCompatButton>(R.id.settings_add_channel_add_button).isEnabled = true
            requireView().findViewById<TextView>(R.id.settings_add_channel_error_textView).setViewVisible(false)
        }
    }

    companion object {
        /**
         * Bundle key that holds the saved form mode.
         */
        private const val ARG_ADD_CHANNEL = "showAddChannel"
    }
}
