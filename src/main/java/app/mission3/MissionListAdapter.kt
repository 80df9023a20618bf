/*
 * Shows missions as list rows with a title, a formatted modified date, a thumbnail, and map and
 * details buttons whose clicks go to the two constructor callbacks. Each holder keeps its own
 * thumbnail coroutine so that a rebind can cancel it. All of these coroutines run in the adapter's
 * JobScopeHolder scope and are cancelled together when the adapter is detached from its
 * RecyclerView.
 */
package app.mission3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.FormatUtilsKt
import app.attachments.loadThumbnail as loadThumbnailDefault
import app.attachments.setOnClickAction
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.model.Mission
import app.mission5.MissionActions.MissionAction.MissionTarget.MissionRef
import com.esri.responder.elevenone.R
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MissionListAdapter(
    private val onMapClick: (Mission) -> Any?,
    private val onDetailsClick: (Mission) -> Any?
) : RecyclerView.Adapter<MissionListAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : BaseAttachmentViewHolder<Mission>(view) {

        /**
         * Load started by the last bind, kept so that the next bind of this recycled holder can
         * cancel it.
         */
        private var thumbnailJob: Job? = null

        override fun bind(item: Mission) {

            // Without this cancel, a slower load for the mission shown before could finish later
            // and put the wrong thumbnail into the reused row.
            thumbnailJob?.cancel()

            itemView.findViewById<TextView>(
                R.id.mission_list_item_title_textView
            ).text = item.title

            itemView.findViewById<TextView>(
                R.id.mission_list_item_date_textView
            ).text = FormatUtilsKt.formatInstantWithType(item.modifiedDate, 1)

            itemView.findViewById<AppCompatButton>(
                R.id.mission_list_item_map_button
            ).setOnClickAction { onMapClick(item) }

            itemView.findViewById<AppCompatButton>(
                R.id.mission_list_item_details_button
            ).setOnClickAction { onDetailsClick(item) }

            // Tapping the row anywhere else does the same as the details button.
            itemView.setOnClickAction { onDetailsClick(item) }

            thumbnailJob = cleaner.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                itemView.findViewById<ShapeableImageView>(
                    R.id.mission_list_item_thumbnail_imageView
                ).loadThumbnailDefault(MissionRef(item), R.drawable.ic_map_thumbnail_default)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mission_list_item_layout, parent, false
            )
        )

    override fun getItemCount() = missions.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(missions[position])
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Stops every thumbnail load still running in any holder.
        cleaner.cancelJob()
    }

    /**
     * getItemCount and onBindViewHolder read this list directly, so code that changes it must then
     * call the adapter's notify methods.
     */
    val missions = ArrayList<Mission>()
    private val cleaner = JobScopeHolder()

}
