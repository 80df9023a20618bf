/*
 * Preference that, when bound, sets up the item view's dialog_toolbar with the title resource and
 * close-button flag held in its two public fields. Those fields are read only during binding, so a
 * change to them takes effect on the next bind.
 */
package com.esri.responder.screen.settings

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.esri.responder.elevenone.R
import app.ui.nav.setupToolbar

/** Preference that acts like a Dialog with a toolbar. */
class ToolbarDialogPreferenceView(context: Context, attrs: AttributeSet) :
    Preference(context, attrs) {

    /**
     * When this is null, binding leaves the toolbar as it is.
     */
    var toolbarResId: Int? = null
    /**
     * This is passed to setupToolbar as showCloseButton.
     */
    var toolbarFlag: Boolean = false

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        toolbarResId?.let {
            holder.itemView.findViewById<Toolbar>(R.id.dialog_toolbar).setupToolbar(
                titleRes = it,
                showCloseButton = toolbarFlag
            )
        }
    }
}
