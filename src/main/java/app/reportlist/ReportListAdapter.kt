/*
 * Shows a list of reports as rows with an icon, a title, the submitter, an attachment count and a
 * relative time that refreshes. Callers hand whole lists to submitItems, which replaces the rows
 * and returns the ones not shown before. Each bound row starts coroutines from the shared
 * jobProvider: an icon load and a collector that rewrites the time on each tick of the shared
 * timer. Rebinding a row cancels its earlier jobs, and detaching the adapter cancels the jobs of
 * every row through jobProvider. Tapping a row passes its report to onReportSelected.
 */
package app.reportlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.ImageUtils
import app.attachments.formatTimeAgo
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.coroutine.createFixedRateTimer
import app.mission.model.Report
import app.mission5.MissionActions
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportListAdapter(
    private val onReportSelected: (Report) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val jobProvider = JobScopeHolder()
    val items = mutableListOf<ReportListItem>()
    /**
     * The timer stream that every row's time job collects, built from a default-dispatcher scope
     * of jobProvider.
     */
    private val scope = jobProvider.getCoroutineScope(AppDispatchers.defaultDispatcher)
        .createFixedRateTimer()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.report_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position])
    }

    /** What a new list changed: the rows that are new or differ from the ones shown before. */
    class Changes(val changedItems: List<ReportListItem>)

    /** Shows [newItems] in place of the current rows. */
    fun submitItems(newItems: Collection<ReportListItem>): Changes {
        /**
         * Membership uses data class equality, so a row that is equal to a shown one is left out.
         * For example, with [A, B] shown, submitting [B, C] reports only [C].
         */
        val changed = newItems.filter { it !in items }
        items.clear()
        items.addAll(newItems)
        /**
         * Redraws every row rather than only the changed ones.
         */
        notifyDataSetChanged()
        return Changes(changed)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels the jobs from this holder's scopes, which stops the icon loads and the time
        // collectors of all rows.
        JobScopeHolder.cancelJob(jobProvider)
    }

    data class ReportListItem(
        val report: Report,
        val reportFormName: String?,
        val submittedByName: String,
        val iconThumbnailInfo: MissionActions.MissionAction.MissionTarget.ReportUpdate?,
        val numberOfAttachments: Int
    )

    inner class ViewHolder(view: View) : BaseAttachmentViewHolder<ReportListItem>(view) {

        private var iconJob: Job? = null
        private var timeJob: Job? = null

        override fun bind(item: ReportListItem) {
            // Holders are recycled, so jobs still running for the previous item are cancelled
            // before they can write into views that now show this item.
            iconJob?.cancel()
            timeJob?.cancel()

            itemView.apply {
                // Without thumbnail info no load starts, and the icon view is cleared.
                item.iconThumbnailInfo?.also {
                    iconJob = jobProvider.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                        val iconView = findViewById<ImageView>(R.id.report_item_icon_imageView)
                        ImageUtils.loadThumbnailDefault(iconView, it)
                    }
                } ?: run {
                    findViewById<ImageView>(R.id.report_item_icon_imageView).setImageDrawable(null)
                }

                findViewById<TextView>(R.id.report_item_content_title).text = item.reportFormName
                findViewById<TextView>(R.id.report_item_content_details).text =
                    context.getString(R.string.submitted_by, item.submittedByName)

                // A count of zero or less hides the badge, and its text is set only when it is
                // shown.
                if (item.numberOfAttachments > 0) {
                    findViewById<TextView>(R.id.report_item_attachment_details).text =
                        item.numberOfAttachments.toString()
                    findViewById<TextView>(R.id.report_item_attachment_details).setViewVisible(true)
                } else {
                    findViewById<TextView>(R.id.report_item_attachment_details).setViewVisible(false)
                }

                // Each bind sets a new listener, so a tap always passes the report of the item
                // bound last.
                setOnClickAction {
                    onReportSelected(item.report)
                }

                // Writes the time once right away and then again on each timer tick. This job runs
                // until the next bind or until the adapter detaches.
                timeJob = jobProvider.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                    findViewById<TextView>(R.id.report_item_time_textView).text =
                        item.report.createdDate.formatTimeAgo(context)

                    // Refresh the relative time on every timer tick
                    scope.collect {
                        findViewById<TextView>(R.id.report_item_time_textView).text =
                            item.report.createdDate.formatTimeAgo(context)
                    }
                }
            }
        }
    }
}
