/*
 * A map panel fragment that shows one selected map element: symbol swatch, title, centre
 * coordinates, optional description, attributes and attachments. The map updater parses the
 * element from the fragment arguments and dispatches it to the shared map items, and renderState
 * fills the inflated layout from each view state it receives. Tapping an attachment opens the file
 * cached in downloadedFiles under its title, or else launches attachmentBind with the tracker's
 * batch. onDestroy deletes every cached file, so cached downloads last only as long as this
 * fragment.
 */
package com.esri.responder.screen.map.mapDependant.mapElementDetails

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.s_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import com.esri.responder.elevenone.R
import java.io.File
import app.config.JsonCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.map2.MapElement
import app.map2.MapAction
import app.map2.MapElementViewModel
import app.location2.MviMapPanelFragment
import app.map.MapViewWrapper
import app.mission.map.NorneToItemsView
import app.mission.map.ShareEvent
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import app.attachment.BaseAttachmentViewHolder
import app.attachments.FileUtils
import app.attachments.FormatUtilsKt.coordinatesLabel
import app.attachments.logThrowable
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.attachments.toCenterPoint

class MapElementDetailsView : MviMapPanelFragment<MapElementViewModel.ViewState, MapAction>() {

    /**
     * Created through Koin on the first read of viewModel, with parameters from
     * MapElementDetailsStateProvider.
     */
    private val lazyPresenter by lazy {
        getViewModel<MapElementViewModel>(parameters = { MapElementDetailsStateProvider(this).invoke() as ParametersHolder })
    }

    /**
     * The element stored under IDENTIFY_RESULT is parsed into a MapElement with Gson and posted to
     * the map's items as the selection.
     */
    override val mapUpdater: (MapViewWrapper, FloatingButtonController?, NorneToItemsView) -> Unit =
        { sharedMapViews, coordinator, norneToItems ->
            sharedMapViews.installTouchListener()
            coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
            val mapElement = JsonCodec.gson.fromJson(
                s_2.o(arguments, Destinations.ArgumentKeys.IDENTIFY_RESULT),
                MapElement::class.java
            )
            norneToItems.model.dispatch(ShareEvent.MapElementChange(mapElement))
        }
    /**
     * Swatch job for the latest state; renderState cancels the previous one first, so a slow older
     * swatch cannot overwrite the icon of a newer element.
     */
    private var loadJob: Job? = null

    /**
     * Keyed by attachment title, so two attachments with the same title share one entry and a tap
     * on the second opens the first one's file.
     */
    internal val downloadedFiles = mutableMapOf<String, File>()

    override fun onDestroy() {
        // A failed deletion is logged and the loop moves on, so one bad file does not stop the
        // others from being removed.
        downloadedFiles.values.forEach {
            try {
                it.deleteRecursively()
            } catch (e: Exception) {
                e.logThrowable("Responder")
            }
        }
        downloadedFiles.clear()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.map_element_details_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters and the divider are attached once per created view; renderState later casts
        // these adapters back, so it depends on this having run.
        requireView().findViewById<RecyclerView>(R.id.map_element_details_content_attributes_recyclerView).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.map_element_details_content_attributes_recyclerView).adapter = MapElementAttributeAdapter()
        requireView().findViewById<RecyclerView>(R.id.map_element_details_content_attachments_recyclerView).adapter = MapElementAttachmentAdapter()
    }

    override fun renderState(viewState: MapElementViewModel.ViewState) {
        loadJob?.cancel()
        val symbolJson = viewState.mapElement.symbolJson
        if (symbolJson != null) {
            // The symbol is parsed on the main thread; only the swatch creation leaves it.
            val symbol = Symbol.fromJson(symbolJson)
            // Render the symbol's swatch into the header icon
            loadJob = lifecycleScope.launch {
                val swatch = withContext(Dispatchers.IO) {
                    // get() blocks until the swatch future completes, which is why this runs on
                    // the IO dispatcher.
                    symbol.createSwatchAsync(requireContext(), Color.TRANSPARENT).get()
                }
                requireView().findViewById<ImageView>(R.id.map_element_details_header_icon).setImageBitmap(swatch)
            }
        } else {
            // Without symbol JSON the error icon is shown, and because the previous job was
            // already cancelled no late swatch can replace it.
            requireView().findViewById<ImageView>(R.id.map_element_details_header_icon).setImageResource(R.drawable.eaf_error_outline_black_24dp)
        }

        requireView().findViewById<TextView>(R.id.map_element_details_header_title).text = viewState.mapElement.title
        // The subtitle is hidden for every element.
        requireView().findViewById<TextView>(R.id.map_element_details_header_subtitle).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.map_element_details_content_coordinates_value).text =
            Geometry.fromJson(viewState.mapElement.geometryJson).toCenterPoint(null).let { coordinatesLabel(it) }

        // isBlank treats a whitespace-only description as empty, so the whole description section
        // is hidden.
        if (viewState.mapElement.description.isBlank()) {
            requireView().findViewById<LinearLayout>(R.id.map_element_details_description_layout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.map_element_details_description_layout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.map_element_details_content_description_value).text = viewState.mapElement.description
        }

        (requireView().findViewById<RecyclerView>(R.id.map_element_details_content_attributes_recyclerView).adapter as MapElementAttributeAdapter).apply {
            // The list is replaced wholesale and every row is rebound, with no diffing between
            // states.
            items.clear()
            items.addAll(viewState.mapElement.attributes)
            notifyDataSetChanged()
        }

        // An empty attachment list hides the whole attachments section, and the adapter keeps its
        // previous items.
        val showAttachments = viewState.mapElement.attachments.isNotEmpty()
        if (showAttachments) {
            requireView().findViewById<LinearLayout>(R.id.map_element_details_content_attachments_layout).setViewVisible(true)
            (requireView().findViewById<RecyclerView>(R.id.map_element_details_content_attachments_recyclerView).adapter as MapElementAttachmentAdapter).apply {
                items.clear()
                items.addAll(viewState.mapElement.attachments)
                notifyDataSetChanged()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.map_element_details_content_attachments_layout).setViewVisible(false)
        }
    }

    override val viewModel: MapElementViewModel get() = lazyPresenter

    /**
     * A nested class rather than inner, since attribute rows need nothing from the fragment.
     */
    class MapElementAttributeAdapter : RecyclerView.Adapter<BaseAttachmentViewHolder<*>>() {

        val items = mutableListOf<MapElement.Attribute>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttachmentViewHolder<*> {
            return AttributeViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.map_element_attribute_layout,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BaseAttachmentViewHolder<*>, position: Int) {
            // onCreateViewHolder only creates AttributeViewHolder, so this check passes for every
            // row.
            if (holder is AttributeViewHolder) {
                holder.bind(items[position])
            }
        }

        class AttributeViewHolder(view: View) : BaseAttachmentViewHolder<MapElement.Attribute>(view) {
            override fun bind(item: MapElement.Attribute) {
                itemView.findViewById<TextView>(R.id.map_element_attribute_label_textView).text = item.label
                itemView.findViewById<TextView>(R.id.map_element_attribute_value_textView).text = item.value
            }
        }
    }

    /**
     * Inner because its holders read downloadedFiles, mapViewModel and the fragment's
     * lifecycleScope.
     */
    inner class MapElementAttachmentAdapter : RecyclerView.Adapter<BaseAttachmentViewHolder<*>>() {

        val items = mutableListOf<MapElement.Attachment2>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttachmentViewHolder<*> {
            return AttachmentViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.map_element_details_attachment_item_layout,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: BaseAttachmentViewHolder<*>, position: Int) {
            if (holder is AttachmentViewHolder) {
                holder.bind(items[position])
            }
        }

        inner class AttachmentViewHolder(view: View) : BaseAttachmentViewHolder<MapElement.Attachment2>(view) {
            override fun bind(item: MapElement.Attachment2) {
                itemView.findViewById<TextView>(R.id.map_element_attachment_title_textView).text = item.title
                itemView.setOnClickAction {
                    // The spinner is shown first and hidden again at once when a cached file
                    // exists or no batch is available.
                    itemView.findViewById<ProgressBar>(R.id.map_element_attachment_download_progressBar).setViewVisible(true)
                    val existingFile = downloadedFiles[item.title]
                    if (existingFile != null) {
                        itemView.findViewById<ProgressBar>(R.id.map_element_attachment_download_progressBar).setViewVisible(false)
                        FileUtils.openFileWithChooser(existingFile.absolutePath)
                    } else {
                        // If the location tracker or its batch is null, nothing is launched and
                        // the spinner is simply hidden.
                        mapViewModel.locationTracker?.batch?.let { batch ->
                            lifecycleScope.launch { attachmentBind(batch, item, itemView, this@MapElementDetailsView) }
                        } ?: run {
                            itemView.findViewById<ProgressBar>(R.id.map_element_attachment_download_progressBar).setViewVisible(false)
                        }
                    }
                }
            }
        }
    }
}
