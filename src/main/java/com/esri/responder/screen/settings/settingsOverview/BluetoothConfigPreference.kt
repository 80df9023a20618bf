/*
 * A Preference row for a Bluetooth device that binds a custom layout with an icon, title, summary,
 * action button and optional battery readout. Title, summary and icon are kept in private fields
 * of this class. Each setter stores its value and calls notifyChanged so the list rebinds the row,
 * and onBindViewHolder then copies the fields into the views. Whether the battery line appears is
 * read from the XML attributes in the constructor and is not changed by any member afterwards.
 */
package com.esri.responder.screen.settings.settingsOverview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.esri.responder.elevenone.R

class BluetoothConfigPreference : Preference {
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Index 0 below is the first attribute of the BluetoothConfigPreference styleable. The
        // TypedArray has to be recycled once the value has been read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.BluetoothConfigPreference, 0, 0)
        
        showBatteryLevel = typedArray.getBoolean(0, false)
        
        typedArray.recycle()
    }
    
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title is stored as null, and onBindViewHolder later shows it as an empty string.
        this.title = title?.toString()
        notifyChanged()
    }
    
    override fun setIcon(icon: Drawable?) {
        this.icon = icon
        notifyChanged()
    }
    
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
    
        val imageView = holder.findViewById(R.id.settings_bluetooth_config_imageView) as ImageView
        imageView.setImageDrawable(icon)
    
        val progressBar = holder.findViewById(R.id.settings_bluetooth_config_progressBar) as ContentLoadingProgressBar
        // The progress bar is hidden and the icon shown on every bind, so a recycled row never
        // keeps a loading look from an earlier bind.
        progressBar.hide()
        imageView.visibility = View.VISIBLE
    
        val title = holder.findViewById(R.id.settings_bluetooth_config_title_textView) as TextView
        title.text = this.title ?: ""
    
        val summary = holder.findViewById(R.id.settings_bluetooth_config_summary_textView) as TextView
        summary.text = this.summary ?: ""
    
        val button = holder.findViewById(R.id.settings_bluetooth_config_button) as Button
        // The button is fully reset on each bind: empty text, enabled taken from the enabled
        // field, and no click listener. This way no label or listener from an earlier bind
        // survives row recycling.
        button.text = ""
        button.visibility = View.VISIBLE
        button.isEnabled = enabled
        button.setOnClickListener(null)
    
        val batteryTextView = holder.findViewById(R.id.settings_bluetooth_config_battery_textView) as TextView
        if (showBatteryLevel) {
            // The level shown is always the constant 0 with the 20-percent icon, because the row
            // has no field that holds a battery level.
            val batteryLevelString = batteryTextView.context.getString(R.string.battery_percent, 0)
            batteryTextView.text = batteryLevelString
            batteryTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_battery_20_percent, 0, 0, 0
            )
            batteryTextView.visibility = View.VISIBLE
        } else {
            batteryTextView.visibility = View.GONE
        }
    }
    
    override fun setSummary(summary: CharSequence?) {
        super.setSummary(summary)
        this.summary = summary?.toString()
        notifyChanged()
    }
    
    /**
     * Both getters return this class's fields rather than the base Preference values, so they
     * reflect what the overridden setters stored.
     */
    override fun getSummary(): CharSequence? = summary
    
    override fun getTitle(): CharSequence? = title
    
    private var title: String? = null
    private var summary: String? = null
    private var icon: Drawable? = null
    private var enabled: Boolean = true
    private var showBatteryLevel: Boolean = false
}
