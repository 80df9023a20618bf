/*
 * Extension properties that give a map-area row's code its child views by name. Each getter runs
 * findViewById on the receiver at every read, with no caching, so the receiver must be the row's
 * root or an ancestor of the view with that id. showPopupMenu hands its receiver and the pairs on
 * to app.attachments.showPopupMenu.
 */
package app.obronor

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.esri.responder.elevenone.R

// The views of the map-area rows, looked up by id under the names the rows use for them.

internal val View.section_title_name_textView: TextView get() = findViewById(R.id.section_title_name_textView)
/**
 * The declared type is the type findViewById is asked for, so a layout view of another class under
 * this id fails the cast when the property is read.
 */
internal val View.section_title_action_textView: TextView get() = findViewById(R.id.section_title_action_textView)
internal val View.map_areas_online_item_current_map_textView: TextView get() = findViewById(R.id.map_areas_online_item_current_map_textView)
internal val View.map_areas_online_item_title_textView: TextView get() = findViewById(R.id.map_areas_online_item_title_textView)
internal val View.map_areas_online_item_overflow_button: View get() = findViewById(R.id.map_areas_online_item_overflow_button)
internal val View.map_areas_online_item_imageView: ImageView get() = findViewById(R.id.map_areas_online_item_imageView)
internal val View.map_areas_offline_item_title_textView: TextView get() = findViewById(R.id.map_areas_offline_item_title_textView)
internal val View.map_areas_offline_item_desc_textView: TextView get() = findViewById(R.id.map_areas_offline_item_desc_textView)
internal val View.map_areas_offline_item_current_map_textView: TextView get() = findViewById(R.id.map_areas_offline_item_current_map_textView)
internal val View.map_areas_offline_item_imageView: ImageView get() = findViewById(R.id.map_areas_offline_item_imageView)
internal val View.map_areas_offline_item_error_textView: TextView get() = findViewById(R.id.map_areas_offline_item_error_textView)
internal val View.downloadable_item_download_button: View get() = findViewById(R.id.downloadable_item_download_button)
internal val View.downloadable_item_overflow_button: View get() = findViewById(R.id.downloadable_item_overflow_button)
internal val View.downloadable_item_cancel_button: View get() = findViewById(R.id.downloadable_item_cancel_button)
/**
 * Needs the layout's widget under this id to be a ContentLoadingProgressBar, not a plain
 * ProgressBar.
 */
internal val View.downloadable_item_progressBar: ContentLoadingProgressBar get() = findViewById(R.id.downloadable_item_progressBar)

/**
 * Each pair is a menu label with the action to run for it.
 */
internal fun View.showPopupMenu(itemList: List<Pair<String, () -> Unit>>) = app.attachments.showPopupMenu(this, itemList)
