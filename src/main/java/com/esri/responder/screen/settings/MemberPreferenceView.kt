/*
 * Preference that clears its full-name and user-name TextViews on each bind and then launches a
 * coroutine on a new MainScope that does no work. The job is kept in loadJob, so the next bind or
 * onDetached cancels it.
 */
package com.esri.responder.screen.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

class MemberPreferenceView(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    private var loadJob: Job? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The previous job is cancelled first, so at most one job from this preference is active
        // after a rebind.
        loadJob?.cancel()

        holder.itemView.findViewById<TextView>(
            R.id.member_preference_view_fullName_textText
        ).text = null
        holder.itemView.findViewById<TextView>(
            R.id.member_preference_view_userName_textText
        ).text = null

        loadJob = MainScope().launch {
            // The job does no work; the name fields stay empty.
        }
    }

    override fun onDetached() {
        super.onDetached()
        // The safe call does nothing if the preference was never bound.
        loadJob?.cancel()
    }
}
