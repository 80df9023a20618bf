/*
 * Runs the portal sign-in screen, where a portal URL is typed, picked from a list of recent
 * portals or read from a QR code, and sent to the view model as actions. User input flows out
 * through dispatch(), and renderState() draws each new view state: recent list, progress bar,
 * error text, prefilled URL and navigation to the mission list once logged in. The showingScanner
 * flag is shared across lifecycle calls: it is saved in the bundle, restored in onViewCreated()
 * and turned back into an open scanner in onResume(). onDestroyView() tears down the scanner and
 * snackbar and dispatches any pendingUrl as a retry.
 */
package com.esri.responder.screen.portalLogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.SwipeToDeleteCallback
import app.attachments.applySystemInsets
import app.attachments.setOnClickAction
import app.attachments.PermissionUtils
import app.attachments.PermissionUtils.PermissionRequests
import app.di.fragmentScope
import app.location2.MviViewFragment
import app.mission5.MissionDataSource
import navigation.Destinations
import app.portal3.FragmentSupplier
import app.portal3.PortalAction
import app.portal3.PortalLinkAdapter
import app.portal3.PortalLoginViewModel
import app.portal3.PortalLoginViewModelLazy
import app.portal3.PortalQrCodeHandler
import app.portal3.ResetErrorAction
import app.portal3.ViewModelStoreProvider
import app.qrscanner.QrScannerDialogFragment
import app.ui.nav.setupToolbar
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch

class PortalLoginView : MviViewFragment<PortalLoginViewModel.ViewState, PortalAction>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Built on first access from a factory that gets this fragment as owner supplier plus the
     * fragment's DI scope; the factory result is cast to PortalLoginViewModel.
     */
    override val viewModel: PortalLoginViewModel by lazy {
        val ownerProducer = FragmentSupplier(this)
        val factoryProducer = PortalLoginViewModelLazy(ownerProducer, fragmentScope(this))
        factoryProducer.invoke() as PortalLoginViewModel
    }

    /**
     * The adapter is handed a PortalLoginUrlSetter bound to this fragment as its (String) -> Unit
     * callback; renderState() replaces its items.
     */
    val recentAdapter: PortalLinkAdapter by lazy {
        PortalLoginUrlSetter(this).let { PortalLinkAdapter(it as (String) -> Unit) }
    }
    /**
     * Lazy because requireContext() only works once the fragment is attached; first touched in
     * onViewCreated(), where it is attached to the recent list with a PortalLoginItemRemover as
     * swipe callback.
     */
    private val touchHelper: ItemTouchHelper by lazy {
        PortalLoginItemRemover(this).let { ItemTouchHelper(
                SwipeToDeleteCallback(
                        requireContext(),
                        it,
                        null,
                        0x1c
                )
        ) }
    }
    /**
     * Kept so onDestroyView() can dismiss the dialog it opened.
     */
    @JvmField var qrScanner: QrScannerDialogFragment? = null
    /**
     * Set true when the scanner is shown, persisted under scannerStateKey and checked in
     * onResume() to reopen it.
     */
    @JvmField var showingScanner = false
    @JvmField var snackbar: Snackbar? = null
    /**
     * If non-null when the view is destroyed, it is dispatched as RetryPortal and then cleared.
     */
    @JvmField var pendingUrl: String? = null

    /** The view of this screen with the given id (the callbacks' synthetic view lookup). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * The same key is written in onSaveInstanceState() and read in onViewCreated().
     */
    val scannerStateKey = "isShowingScanner"
    /**
     * Shows the scanner only when camera permission is already granted; otherwise it launches a
     * permission request in lifecycleScope and leaves showingScanner unchanged, so the scanner
     * opens on a later call such as another button press.
     */
    private fun showQRScanner() {
        // Include define permission request
        val requestedPermissions = PermissionRequests()
        requestedPermissions.uniqueRequests.add(
                PermissionRequests.RequestInfo(
                        featureTitle = getString(R.string.qr_code),
                        featureRationaleDescription = getString(R.string.permission_denied_feature_message),
                        permissions = setOf("android.permission.CAMERA"),
                        isRequired = true
                )
        )
        // Check for permission
        if (PermissionUtils.run { requireActivity().areAllGranted(requestedPermissions) }) {
            // Open QR Code Scanner
            QrScannerDialogFragment(PortalQrCodeHandler(this) as (String) -> Unit, ResetErrorAction(this) as () -> Unit).let {
                qrScanner = it
                it.show(parentFragmentManager, null)
            }
            showingScanner = true
        } else {
            lifecycleScope.launch {
                PermissionUtils.requestPermissions(
                        requireActivity(),
                        requestedPermissions,
                        false
                )
            }
        }

    }

    /**
     * Runs the cleanup before super so the dialog and snackbar go before the view does; the
     * pending URL is dispatched once and cleared so a second teardown does not resend it.
     */
    override fun onDestroyView() {
        qrScanner?.dismiss()
        qrScanner = null
        // Destroy snackbar
        snackbar?.dismiss()
        snackbar = null
        // Dispatch the pending url
        pendingUrl?.let {
            dispatch(PortalAction.RetryPortal(it))
            pendingUrl = null
        }
        super.onDestroyView()
    }

    /**
     * A flag restored from the bundle reaches here after onViewCreated(), so a recreated screen
     * reopens the scanner, again going through the permission check.
     */
    override fun onResume() {
        super.onResume()
        if (showingScanner) {
            showQRScanner()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply system insets
        view.applySystemInsets()

        // Setup toolbar
        val toolbar: Toolbar = requireView().findViewById(R.id.dialog_toolbar)
        toolbar.setupToolbar(R.string.portal_url)

        // Enable continue button only when text is entered
        requireView().findViewById<TextInputEditText>(R.id.portal_url_editText)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {
                    }

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    }

                    // The button tracks emptiness on every edit: typing "a" enables it, and
                    // deleting back to "" or a null text disables it.
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // Set enabled of button based on string length
                        requireView().findViewById<AppCompatButton>(R.id.portal_url_continue_button).isEnabled =
                                !p0.isNullOrEmpty()
                    }
                })
        // Attach onClick to continueButton
        requireView().findViewById<AppCompatButton>(R.id.portal_url_continue_button).setOnClickAction {
            // The field text is sent as typed, without trimming or validation; checking the URL is
            // left to the view model.
            dispatch(
                    PortalAction.LoadPortal(
                            requireView().findViewById<TextInputEditText>(R.id.portal_url_editText).text.toString()
                    )
            )
        }
        // Set recyclerView properties
        requireView().findViewById<RecyclerView>(R.id.portal_url_recent_recyclerView)
                .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.portal_url_recent_recyclerView).adapter =
                recentAdapter
        // Attached after the adapter is set, so swipes act on the same list the adapter shows.
        touchHelper.attachToRecyclerView(requireView().findViewById(R.id.portal_url_recent_recyclerView))

        // attach onClick to scanButton
        requireView().findViewById<Button>(R.id.portal_url_scan_qr_imageButton).setOnClickAction { showQRScanner() }
        // Restore scanner state from bundle
        savedInstanceState?.also {
            // Falls back to the current flag value when the key is missing, so a bundle without it
            // keeps false.
            showingScanner = it.getBoolean(scannerStateKey, showingScanner)
        }
    }

    /**
     * Called for each emitted view state; every branch reads views through requireView(), so it
     * must only run while the view exists.
     */
    override fun renderState(viewState: PortalLoginViewModel.ViewState) {
        // Update recent based on list length
        if (viewState.recentPortals.isEmpty()) {
            // An empty list only hides the section; the adapter keeps its old items until a
            // non-empty state arrives.
            requireView().findViewById<LinearLayout>(R.id.portal_url_recent_layout).visibility =
                    View.GONE
        } else {

            requireView().findViewById<LinearLayout>(R.id.portal_url_recent_layout).visibility =
                    View.VISIBLE
            val adapter: PortalLinkAdapter =
                    requireView().findViewById<RecyclerView>(R.id.portal_url_recent_recyclerView).adapter as PortalLinkAdapter
            // The adapter contents are replaced wholesale, not diffed, so a list of 3 portals
            // always ends with exactly those 3 rows.
            adapter.items.clear()
            adapter.items.addAll(viewState.recentPortals.toList())
            adapter.notifyDataSetChanged()
        }
        // On login result
        if (viewState.isLoggedIn) {
            // Navigation is triggered on every render where isLoggedIn is true, not just on the
            // change.
            val screen = Destinations.MISSION_LIST
            val bundle = Bundle()
            bundle.putSerializable("screen", screen)
            MainCoordinator.navigate(screen, bundle)
        }
        // Show progressBar while loading
        if (viewState.isLoading) {
            // ContentLoadingProgressBar may delay showing or hiding, so brief loading states may
            // not flash the bar.
            requireView().findViewById<ContentLoadingProgressBar>(R.id.portal_url_progressBar)
                    .show()
        } else {
            requireView().findViewById<ContentLoadingProgressBar>(R.id.portal_url_progressBar)
                    .hide()
        }
        // textFieldError message
        when (viewState.isError) {
            is MissionDataSource.MissionException.OfflineException -> {
                // Offline and Expired failures share the connection message; NotFound and null
                // both clear the error text.
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.portal_connection_error_message)
            }
            is MissionDataSource.MissionException.ForbiddenException -> {
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.eaf_sign_in_invalid_user_insufficient_user_level)
            }
            is MissionDataSource.MissionException.ConflictException -> {
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.portal_unsupported_error_message)
            }
            is MissionDataSource.MissionException.InvalidException -> {
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.invalid_url_error_message)
            }
            is MissionDataSource.MissionException.ExpiredException -> {
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.portal_connection_error_message)
            }
            is MissionDataSource.MissionException.UnknownException -> {
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text =
                        getString(R.string.connection_error_message)
            }
            is MissionDataSource.MissionException.NotFoundException,
            null ->
                requireView().findViewById<TextView>(R.id.portal_url_error_textView).text = null
        }
        // Set editText from preloaded text if empty
        if (requireView().findViewById<TextInputEditText>(R.id.portal_url_editText).text.isNullOrEmpty() &&
            viewState.preLoadedPortalUrl != null
        ) {
            // Only fills the field when it is empty, so text already typed by the user is never
            // overwritten by a later state.
            requireView().findViewById<TextInputEditText>(R.id.portal_url_editText)
                    .setText(viewState.preLoadedPortalUrl)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(
            R.layout.portal_login_layout,
            container,
            false
    )

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the scanner flag so the recreated fragment can restore it in onViewCreated() and
        // reopen the scanner in onResume().
        outState.putBoolean(scannerStateKey, showingScanner)
    }
}
