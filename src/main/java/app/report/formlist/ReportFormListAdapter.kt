/*
 * Shows report forms as RecyclerView rows, each with a title, a description, a symbol image and a
 * start button that hands the form to onItemClick. Binding a row starts a main-dispatcher
 * coroutine from the adapter-wide JobScopeHolder. That coroutine picks a symbol from the renderer
 * of the form's report layer, or falls back to a default symbol built from the form. Each holder
 * cancels its previous job on every rebind. Detaching the adapter from its RecyclerView cancels
 * the shared scope, so pending symbol loads stop with the list.
 */
package app.report.formlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.loadSymbol
import app.attachments.loadThumbnail
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.attachments.toDefaultSymbol
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.model.ReportForm
import app.mission5.MissionActions
import app.portal2.NorneToProvider
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.symbology.UniqueValueRenderer
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ReportFormListAdapter(
    private val onItemClick: (ReportForm) -> Unit,
    private val fileTransfer: MissionActions,
) : RecyclerView.Adapter<ReportFormListAdapter.ViewHolder>() {

    /**
     * Backing list read by position in onBindViewHolder; callers fill it directly, and this class
     * sends no change notifications for it.
     */
    val items = mutableListOf<ReportForm>()
    /**
     * One coroutine scope shared by every ViewHolder, so a single cancelJob call stops all their
     * symbol loads at once.
     */
    private val helper = JobScopeHolder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.report_form_mission_item_layout, parent, false)
        )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        //Cancel all coroutine
        helper.cancelJob()
    }

    inner class ViewHolder(view: View) :
        BaseAttachmentViewHolder<ReportForm>(view) {

        /**
         * Symbol-loading coroutine from the last bind, kept so a recycled row can cancel it before
         * showing a different form.
         */
        private var job: Job? = null

        override fun bind(item: ReportForm) {
            // Without this cancel, a slow load for the row's old form could finish after the new
            // bind and draw the wrong symbol.
            job?.cancel()
            val symbolView = itemView.findViewById<ImageView>(R.id.report_form_mission_item_symbol_imageView)
            symbolView.invalidate()
            //Try to load symbol here
            job = helper.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                val reportId = item.id
                val renderer = (NorneToProvider.reportLayers[reportId] as FeatureLayer?)?.renderer
                // Only a UniqueValueRenderer yields symbols; any other renderer, or no layer
                // stored for this id, leaves symbols null.
                val symbols = if (renderer is UniqueValueRenderer) {
                    renderer.uniqueValues.map {
                        it.symbol
                    }
                } else null
                // Only the first unique value's symbol is shown; a renderer with an empty unique
                // value list also gives null and falls back to the default symbol.
                val symbol = symbols?.firstOrNull()
                val moreView = itemView.findViewById<ImageView>(R.id.report_form_mission_item_more_symbols_imageView)
                // The extra-symbols indicator is shown only when a renderer symbol was found.
                moreView.setViewVisible(symbol != null)
                if (symbol == null) {
                    val defaultSymbol = item.toDefaultSymbol()
                    moreView.visibility = View.GONE
                    symbolView.loadThumbnail(
                        defaultSymbol,
                        R.drawable.ic_report,
                        R.drawable.ic_dialog_error
                    )
                } else {
                    symbolView.loadSymbol(
                        symbol,
                        true,
                        R.drawable.ic_report,
                        R.drawable.ic_dialog_error
                    )
                }
            }
            itemView.findViewById<TextView>(R.id.report_form_mission_item_title_textView).text =
                item.title
            itemView.findViewById<TextView>(R.id.report_form_mission_item_desc_textView).text =
                item.description
            val button = itemView.findViewById<ImageButton>(R.id.report_form_mission_item_start_button)
            button.setOnClickAction {
                onItemClick(item)
            }
        }
    }
}
