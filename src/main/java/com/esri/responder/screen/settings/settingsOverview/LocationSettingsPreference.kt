/*
 * A dialog preference whose summary names the persisted location mode. On each bind it builds a
 * closure over the summary TextView and runs it once. It exposes that closure as updateSummary so
 * callers can refresh the text later; until the first bind, updateSummary does nothing.
 */
package com.esri.responder.screen.settings.settingsOverview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.DialogPreference
import androidx.preference.PreferenceViewHolder

import com.esri.responder.elevenone.R

class LocationSettingsPreference(
    context: Context,
    attrs: AttributeSet?
) : DialogPreference(context, attrs) {
    
    var updateSummary: () -> Unit = {}
        private set
    
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        
        val summary = holder.findViewById(android.R.id.summary) as TextView
        // A missing value defaults to "static". Any persisted value other than "dynamic" or
        // "static" leaves the summary text unchanged.
        updateSummary = {
            val locationSetting = getPersistedString("static")
            when (locationSetting) {
                "dynamic" -> summary.setText(R.string.settings_dynamic)
                "static" -> summary.setText(R.string.settings_static)
            }
        }
        updateSummary()
    }
}
