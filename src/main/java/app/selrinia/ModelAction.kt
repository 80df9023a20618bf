package app.selrinia

import mvi.Action

/**
 * What the sensor report-form list sends its model: the info button was tapped.
 */
sealed class ModelAction : Action {
    object InfoClicked : ModelAction()
}
