package splash

import mvi.Action

/** What the splash screen sends its model: the sign-in button, and the end of the status fade-in. */
sealed class SplashAction : Action {
    object ContinueClicked : SplashAction()
    object StatusShown : SplashAction()
}
