package splashmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.location2.MviViewFragment
import splash.SplashAction

/** Tells the splash screen's model when the "signing in as" status has faded in. */
class StatusAnimationListener(private val view: MviViewFragment<*, SplashAction>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.dispatch(SplashAction.StatusShown)
    }
}
