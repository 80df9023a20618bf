/*
 * Shows report forms in a RecyclerView, one row each, with a thumbnail symbol, a title, a
 * description and the sensor triggers for the form. The adapter reads the public items list
 * directly and never notifies itself, so callers that change the list must notify it. Thumbnails
 * load in coroutines taken from a shared JobScopeHolder. Each row keeps its current job, so
 * rebinding the row cancels the old one, and attaching or detaching the adapter cancels the
 * holder's job.
 */
package app.selrinia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.ImageUtils.loadThumbnailDefault
import app.attachments.toDefaultSymbol
import app.context.ActivityHolder
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.model.ReportForm
import app.mission.model.SensorIntegration
import app.mission5.MissionActions
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelriNiaFormListAdapter(private val fileTransfer: MissionActions) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Supplies the coroutine scopes for every row's thumbnail work.
     */
    private val loader = JobScopeHolder()
    val items: ArrayList<ReportForm> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.report_form_sensor_item_layout, parent, false
        )

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates this inner ViewHolder type.
        val viewHolder = holder as ViewHolder
        val item = items[position]

        viewHolder.bind(item)
    }

    /**
     * Clears any job left in the holder whenever the adapter is attached to or detached from a
     * RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        loader.cancelJob()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        loader.cancelJob()
    }

    inner class ViewHolder(itemView: View) : BaseAttachmentViewHolder<ReportForm>(itemView) {

        /**
         * Latest thumbnail coroutine for this row; rows are recycled, so an old load must not
         * finish into a newly bound item.
         */
        private var job: Job? = null

        override fun bind(item: ReportForm) {
            // Cancelling before launching stops a recycled row from going on with the previous
            // form's thumbnail.
            job?.cancel(null)
            job = loader.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                // The outer coroutine only launches the real work and stores it here, so once the
                // outer one has run, the next bind cancels the thumbnail load itself.
                job =
                    loader.getCoroutineScope(AppDispatchers.mainDispatcher).launch {

                        val symbol = item.toDefaultSymbol()

                        val imageView =
                            itemView.findViewById<AppCompatImageView>(R.id.report_form_sensor_item_imageView)

                        // The more-symbols indicator is always hidden in this list.
                        itemView.findViewById<ImageView>(R.id.report_form_sensor_item_more_symbols_imageView).isVisible =
                            false

                        loadThumbnailDefault(imageView, symbol)
                    }
            }

            // A null sensorInfo or null triggers gives null, which shows as empty text below.
            // Otherwise each trigger becomes its label string, and joinToString's default
            // separator turns two triggers into "label, label". The when is an expression, so it
            // must cover every Trigger value.
            val triggers = item.settings.sensorInfo?.triggers?.joinToString { trigger ->
                ActivityHolder.getString(
                    when (trigger) {
                        SensorIntegration.Trigger.SINGLE_PRESS -> R.string.single_press
                        SensorIntegration.Trigger.DOUBLE_PRESS -> R.string.double_press
                        SensorIntegration.Trigger.LONG_PRESS -> R.string.long_press
                    }
                )
            }

            itemView.findViewById<TextView>(R.id.report_form_sensor_item_title_textView).text =
                item.title
            itemView.findViewById<TextView>(R.id.report_form_sensor_item_desc_textView).text =
                item.description
            itemView.findViewById<TextView>(R.id.report_form_sensor_item_actions_textView).text =
                triggers ?: ""
        }
    }
}
