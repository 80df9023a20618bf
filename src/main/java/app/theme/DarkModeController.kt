package app.theme

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.esri.responder.elevenone.R
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Gives the screens' toolbars the colours of the current day or night theme (the colour
 * resources resolve per mode): the toolbar background and its title on it.
 */
class DarkModeController {
    fun apply(toolbar: Toolbar) {
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, R.color.toolbar_background))
        toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, R.color.clr_foreground_1))
    }

    fun bindToolbar(toolbar: Toolbar) = apply(toolbar)

    fun bind(toolbarLayout: CollapsingToolbarLayout) {
        toolbarLayout.setContentScrimColor(ContextCompat.getColor(toolbarLayout.context, R.color.toolbar_background))
        toolbarLayout.setCollapsedTitleTextColor(ContextCompat.getColor(toolbarLayout.context, R.color.clr_foreground_1))
    }
}
