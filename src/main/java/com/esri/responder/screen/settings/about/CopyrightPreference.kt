/*
 * A preference row whose bound layout shows a "powered by" line and a footer holding the SDK link
 * string. Both text views open that link with an ACTION_VIEW intent.
 */
package com.esri.responder.screen.settings.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.esri.responder.elevenone.R

class CopyrightPreference(context: Context, attrs: AttributeSet?) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The row is made non-clickable so that only the two text views react to taps.
        holder.itemView.isClickable = false
        // The powered_by string is formatted with an empty argument.
        holder.itemView.findViewById<TextView>(R.id.about_powered_by_textView).text =
            holder.itemView.context.getString(R.string.powered_by, "")
        holder.itemView.findViewById<TextView>(R.id.about_powered_by_footer_textView).text =
            holder.itemView.context.getString(R.string.arcgis_runtime_sdk_link)
        // Each listener reads the link string again when it is tapped and starts an activity
        // through the item view's context.
        holder.itemView.findViewById<TextView>(R.id.about_powered_by_textView).setOnClickListener {
            holder.itemView.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(holder.itemView.context.getString(R.string.arcgis_runtime_sdk_link)))
            )
        }
        holder.itemView.findViewById<TextView>(R.id.about_powered_by_footer_textView).setOnClickListener {
            holder.itemView.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(holder.itemView.context.getString(R.string.arcgis_runtime_sdk_link)))
            )
        }
    }

}
