/*
 * Keeps one attachment row's views in step with a stream of transfer states. collectState observes
 * the adapter's fileTransfer for an AttachmentEdit action and, for each emitted MapRequest
 * variant, sets which status icons show, may set the thumbnail, and swaps the click handlers. The
 * holder's thumbnailJob and downloadJob are shared across emissions. Every branch except
 * IndexedRequest cancels and clears downloadJob, and IndexedRequest starts a progress collector
 * only when downloadJob is null. collectState suspends for as long as the flow is collected, so it
 * must run inside a coroutine that is cancelled when the row is rebound or discarded.
 */
package app.attachment

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.attachments.ImageUtils
import app.coroutine.AppDispatchers.mainDispatcher
import app.entity.data.Attachment as Attachment2
import app.map.request.MapRequest.EmptyRequest
import app.map.request.MapRequest.FileKeyedRequest
import app.map.request.MapRequest.FileRequest
import app.map.request.MapRequest.IndexedRequest
import app.map.request.MapRequest.KeyedRequest
import app.mission5.MissionActions
import com.esri.responder.elevenone.R
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Binds one attachment to one row; attachmentAdapterScope hosts the progress collector, while
 * thumbnail loading uses a scope taken from attachmentAdapter.jobs.
 */
class AttachmentStateCollector(
    private val attachmentAdapterScope: CoroutineScope,
    private val attachment: Attachment2,
    private val attachmentAdapter: AttachmentAdapter,
    private val holder: AttachmentAdapter.ItemViewHolder,
    private val itemView: View
) {
    /**
     * Each emission fully redraws the row's status, so the latest state wins regardless of what
     * came before.
     */
    suspend fun collectState() {
        // The same action keys observeUpdates and is handed to DownloadClickListener in the
        // KeyedRequest branch.
        val attachmentAction =
            MissionActions.MissionAction.MissionEdit.AttachmentEdit(attachment)
        // The when is used as a statement, so a state matching no branch leaves the row exactly as
        // the previous state left it.
        attachmentAdapter.fileTransfer.observeUpdates(attachmentAction).collect { state ->
            when (state) {
                is FileKeyedRequest -> {
                    val thumbnailSize = itemView.resources.getDimension(R.dimen.attachment_thumbnail_standard_64)
                    // Cancelling first stops an earlier thumbnail load or progress collector from
                    // writing into this row once the local file is ready.
                    holder.thumbnailJob?.cancel()
                    holder.thumbnailJob = null
                    holder.downloadJob?.cancel()
                    holder.downloadJob = null

                    // With the file present locally, all four status icons are hidden.
                    itemView.findViewById<ImageView>(R.id.attachment_item_download_icon).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).visibility =
                        View.GONE
                    itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.attachment_item_delete_icon).visibility =
                        View.GONE

                    val file = state.filePath
                    // The thumbnail is built inline on the collector's thread, and the width and
                    // height arguments are computed identically, so the result is square.
                    val bitmap = ImageUtils.createScaledThumbnail(
                        filePath = file,
                        widthPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            thumbnailSize,
                            itemView.context.resources.displayMetrics
                        ).toInt(),
                        heightPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            thumbnailSize,
                            itemView.context.resources.displayMetrics
                        ).toInt()
                    )
                    // A null bitmap leaves whatever image the view already showed in place.
                    bitmap?.let { bitmap ->
                        itemView.findViewById<ShapeableImageView>(R.id.attachment_item_imageView)
                            .setImageBitmap(bitmap)
                        // The tag records the file path plus a suffix naming the branch that set
                        // the image, "_downloaded" here and "_update" in the FileRequest branch.
                        itemView.findViewById<ShapeableImageView>(R.id.attachment_item_imageView).tag =
                            "${state.filePath}_downloaded"

                    }

                    // Both listeners receive the same code, 2, for this state.
                    itemView.setOnClickListener(StateClickListener(state, 2))
                    itemView.setOnLongClickListener(
                        LongPressActionListener(
                            attachmentAdapter,
                            itemView,
                            attachment,
                            2
                        )
                    )
                }

                is IndexedRequest -> {
                    // Repeated IndexedRequest emissions reuse the running progress collector
                    // instead of starting another. Every other state cancels and nulls
                    // downloadJob, so the next IndexedRequest starts a fresh collector.
                    if (holder.downloadJob == null) {
                        // On the first IndexedRequest, only the progress bar is shown.
                        itemView.findViewById<ImageView>(R.id.attachment_item_download_icon).visibility =
                            View.GONE
                        itemView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).visibility =
                            View.GONE
                        itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).visibility =
                            View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.attachment_item_delete_icon).visibility =
                            View.GONE

                        // The collector runs on the main dispatcher, so every progress value is
                        // written to the ProgressBar on the UI thread; it lasts until a later
                        // state cancels it or the index flow ends.
                        holder.downloadJob = attachmentAdapterScope.launch(mainDispatcher) {
                            state.index.collect {
                                itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).progress =
                                    it
                            }
                        }
                    }
                }

                // This branch matches by equality against the single instance rather than by a
                // type check.
                EmptyRequest.instance -> {
                    holder.thumbnailJob?.cancel()
                    holder.thumbnailJob = null
                    holder.downloadJob?.cancel()
                    holder.downloadJob = null
                    // The click becomes a no-op, but the long-click listener is not replaced, so
                    // one set by an earlier state stays active.
                    itemView.setOnClickListener(ActionClickListener.NO_OP_ALT)

                    itemView.findViewById<ImageView>(R.id.attachment_item_download_icon).visibility =
                        View.GONE
                    // Only the not-uploaded icon is visible in this state.
                    itemView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).visibility =
                        View.VISIBLE
                    itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.attachment_item_delete_icon).visibility =
                        View.GONE
                }

                is FileRequest -> {
                    // Both jobs are cleared before showing the download icon, so no stale progress
                    // keeps updating a bar that is about to be hidden.
                    holder.thumbnailJob?.cancel()
                    holder.thumbnailJob = null
                    holder.downloadJob?.cancel()
                    holder.downloadJob = null

                    itemView.findViewById<ImageView>(R.id.attachment_item_download_icon).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).visibility =
                        View.GONE
                    itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.attachment_item_delete_icon).visibility =
                        View.GONE

                    val file = state.filePath
                    // This scales to the fixed thumbnail dimension, so it does not depend on the
                    // row having been laid out.
                    val bitmap = ImageUtils.createScaledThumbnail(
                        filePath = file,
                        widthPx = itemView.resources.getDimensionPixelSize(R.dimen.attachment_thumbnail_standard_64),
                        heightPx = itemView.resources.getDimensionPixelSize(R.dimen.attachment_thumbnail_standard_64)
                    )
                    bitmap?.let { bitmap ->
                        itemView.findViewById<ShapeableImageView>(R.id.attachment_item_imageView)
                            .setImageBitmap(bitmap)
                        itemView.findViewById<ShapeableImageView>(R.id.attachment_item_imageView).tag =
                            "${state.filePath}_update"

                    }
                    // Both listeners receive code 3 for this state.
                    itemView.setOnClickListener(StateClickListener(state, 3))
                    itemView.setOnLongClickListener(
                        LongPressActionListener(
                            attachmentAdapter,
                            itemView,
                            attachment,
                            3
                        )
                    )
                }

                is KeyedRequest -> {
                    // Cancelling before relaunching keeps at most one thumbnail loader per row.
                    holder.thumbnailJob?.cancel()
                    holder.thumbnailJob = null
                    // The loader runs on a scope from attachmentAdapter.jobs, not on
                    // attachmentAdapterScope.
                    holder.thumbnailJob = attachmentAdapter.jobs.getCoroutineScope(mainDispatcher)
                        .launch { loadAttachmentThumbnail(itemView, attachment) }
                    holder.downloadJob?.cancel()
                    holder.downloadJob = null

                    // The download listener receives the same action that keys observeUpdates; the
                    // long-click listener is left unchanged here.
                    itemView.setOnClickListener(
                        DownloadClickListener(
                            attachmentAdapter,
                            attachmentAction,
                            1
                        )
                    )
                    // Only the download icon is shown, marking an attachment that can be fetched.
                    itemView.findViewById<ImageView>(R.id.attachment_item_download_icon).visibility =
                        View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attachment_item_not_uploaded_icon).visibility =
                        View.GONE
                    itemView.findViewById<ProgressBar>(R.id.attachment_item_download_progressBar).visibility =
                        View.GONE
                    itemView.findViewById<ImageView>(R.id.attachment_item_delete_icon).visibility =
                        View.GONE
                }
            }
        }
    }
}
