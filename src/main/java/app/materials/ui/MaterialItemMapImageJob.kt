/*
 * Styles a row's map image: run gives the image view a 1 dp stroke, then loads the given drawable
 * resource into it.
 */
package app.materials.ui

import android.util.TypedValue
import android.view.View
import com.esri.responder.elevenone.R
import com.google.android.material.imageview.ShapeableImageView

class MaterialItemMapImageJob(private val itemView: View, private val imageResId: Int) {

    fun run() {

        itemView.findViewById<ShapeableImageView>(R.id.mission_resource_item_map_imageView)
            .apply {
                // Converts 1 dp to pixels for this screen; at density 2.0 the stroke is 2 px wide.
                strokeWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 1f, itemView.context.resources.displayMetrics
                )
            }


        itemView.findViewById<ShapeableImageView>(R.id.mission_resource_item_map_imageView)
            .apply {
                setImageResource(imageResId)
            }
    }
}
