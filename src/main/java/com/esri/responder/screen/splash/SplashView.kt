/*
 * Splash fragment that sets up the enterprise login button and renders sign-in progress from
 * ZoneViewModel state. Each render takes the pending sign-in event once. SigningIn hides the
 * button, fades the status text in and fades the logo out. Done navigates to the mission list.
 * When no event is pending, the idle layout is restored, with the button enabled according to
 * isEnterpriseLoginEnabled.
 */
package com.esri.responder.screen.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.esri.arcgisruntime.internal.security.ViewClickDispatcher
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import mvi.MviViewModel
import app.location2.MviViewFragment
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel
import splashmodel.StatusAnimationListener
import app.zone.ZoneViewModel
import splash.SplashAction
import viewutil.hideKeyboard
import viewutil.setViewEnabled

class SplashView : MviViewFragment<ZoneViewModel.ViewState, SplashAction>() {

    companion object {
        /**
         * Used as the fully transparent alpha, both as the status text's starting value and as the
         * logo's fade target.
         */
        const val INITIAL_VALUE = 0
    }

    override val viewModel: ZoneViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.splash_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.hideKeyboard()

        // The label is two strings joined by a single space.
        requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button).text =
            getString(R.string.sign_in_with)
                .plus(" ").plus(getString(R.string.arcgis_enterprise))

        // Clicks go through a ViewClickDispatcher built from this fragment and 11.
        requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button)
            .setOnClickListener(ViewClickDispatcher(this, 11))
    }

    override fun renderState(viewState: ZoneViewModel.ViewState) {

        (viewState as ZoneViewModel.ViewState).run {

            // The event is consumed here, so a later render of the same state falls to the null
            // branch.
            when (val signInState = signInEvent.getContentIfNotHandled()) {

                is ZoneViewModel.SignInState.SigningIn -> {

                    // The button is disabled as well as hidden during sign-in.
                    requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button)
                        .setViewEnabled(false)

                    requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button).visibility =
                        View.INVISIBLE

                    requireView().findViewById<TextView>(R.id.splash_screen_status_textView).text =
                        getString(R.string.signing_in_as, signInState.name)

                    // The text starts invisible at alpha 0 and animates to 1 over 2000 ms, with
                    // StatusAnimationListener receiving this fragment.
                    requireView().findViewById<TextView>(R.id.splash_screen_status_textView).alpha =
                        INITIAL_VALUE.toFloat()

                    requireView().findViewById<TextView>(R.id.splash_screen_status_textView).visibility =
                        View.VISIBLE

                    requireView().findViewById<TextView>(R.id.splash_screen_status_textView)
                        .animate().alpha(1f).setDuration(2000).setListener(StatusAnimationListener(this@SplashView))

                    // The logo fades out over 1000 ms, which is half the time the text takes to
                    // appear.
                    requireView().findViewById<ImageView>(R.id.splash_screen_esri_logo_imageView).animate()
                        .alpha(INITIAL_VALUE.toFloat()).setDuration(1000)

                }

                ZoneViewModel.SignInState.Done -> {

                    // Navigates with no arguments.
                    MainCoordinator.navigate(Destinations.MISSION_LIST, null)

                }

                // This runs on every render without a pending event, so the idle layout is
                // reapplied each time.
                null -> {

                    requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button)
                        .setViewEnabled(isEnterpriseLoginEnabled)
                    requireView().findViewById<AppCompatButton>(R.id.splash_screen_enterprise_login_button).visibility = View.VISIBLE

                    requireView().findViewById<TextView>(R.id.splash_screen_status_textView).visibility =
                        View.INVISIBLE

                    // This undoes the logo fade-out from the SigningIn branch.
                    requireView().findViewById<ImageView>(R.id.splash_screen_esri_logo_imageView).apply {
                        alpha = 1f
                        visibility = View.VISIBLE
                    }
                }

                else -> Unit
            }
        }

    }
}
