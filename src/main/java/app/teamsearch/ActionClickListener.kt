package app.teamsearch

import android.view.View
import androidx.appcompat.widget.SearchView

/**
 * Type of [View.OnClickListener] attached to view elements.
 * @property fragment The fragment whose views use this listener.
 * @property actionType The type of action: 0 dismisses the sheet, any other value submits the search query.
 */
class ActionClickListener(
    private val fragment: TeamSearchFragment,
    private val actionType: Int
) : View.OnClickListener {

    /**
     * Overrides [View.OnClickListener.onClick] event. Handles actions on mouse click of the specified
     * view elements.
     */
    override fun onClick(v: View) {
        // A value of 0 goes to the fragment, and any other value submits the query.
        when (actionType) {
            0 -> fragment.dismiss()
            else -> {
                // v must be a SearchView and the fragment's viewModel must be this model, or the
                // casts throw ClassCastException.
                val action = SearchAction.SearchTermAction((v as SearchView).query.toString())
                (fragment.viewModel as EvvoNoSelectModel).dispatch(action)
            }
        }
    }
}
