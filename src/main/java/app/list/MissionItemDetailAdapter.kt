/*
 * Shows a mixed list of mission details (members, sketches, sketch messages with attachments,
 * tasks, report forms and map elements) in a RecyclerView, all on one row layout. getItemViewType
 * picks an enum value for each item and returns its ordinal. onCreateViewHolder turns that ordinal
 * back into the matching holder, and onBindViewHolder casts the item to the type that holder
 * expects. Each holder extends a shared base that resets the reused views and wires the two click
 * callbacks before it fills the title, description and icon. Icon loads run as coroutines in one
 * shared scope, are kept per holder so a rebind can cancel them, and are all cancelled when the
 * adapter leaves its RecyclerView.
 */
package app.list

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.context.ActivityHolder
import app.attachment.BaseAttachmentViewHolder
import app.attachments.ImageUtils
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.di.koinApplication
import app.mission.common.DataCache
import app.mission.model.Message
import app.mission5.MissionActions.MissionAction
import app.photopicker.bindMemberAvatar
import app.photopicker.dimens
import com.esri.arcgisruntime.symbology.Symbol
import com.esri.responder.elevenone.R
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MissionItemDetailAdapter(
	val onItemClick: (MultiItemDetailsModel.Item) -> Unit,
	val onItemAction: (MultiItemDetailsModel.Item) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Nothing in this class calls the notify methods, so code that changes this list must notify
	 * the adapter itself, or the positions and view types will disagree with what is shown.
	 */
	val items = arrayListOf<MultiItemDetailsModel.Item>()

	/**
	 * Every holder runs its thumbnail and symbol loads in this scope, and
	 * onDetachedFromRecyclerView cancels it as a whole.
	 */
	val imageScope = JobScopeHolder()

	override fun getItemViewType(position: Int): Int {
		// A message with no attachments gets SKETCH_VIEW and one with at least one attachment gets
		// ATTACHMENTS_VIEW, so each message item reaches exactly one of the two message holders.
		val viewType = when (val item = items[position]) {
			is MultiItemDetailsModel.MemberItem -> MissionItemDetailsDetail.MEMBERS_VIEW
			is MultiItemDetailsModel.MapElementItem -> MissionItemDetailsDetail.MAP_ELEMENT_VIEW
			is MultiItemDetailsModel.TaskItem -> MissionItemDetailsDetail.TASK_VIEW
			is MultiItemDetailsModel.MessageItem -> {
				// Sketches with attachments use a holder that also loads a thumbnail
				if (item.message.attachments.isEmpty()) MissionItemDetailsDetail.SKETCH_VIEW else MissionItemDetailsDetail.ATTACHMENTS_VIEW
			}
			is MultiItemDetailsModel.ReportItem -> MissionItemDetailsDetail.FORM_VIEW
		}
		// onCreateViewHolder indexes values() with this ordinal, so the two methods must keep
		// reading the same enum.
		return viewType.ordinal
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Every view type inflates this same layout; the holders differ only in which views they
		// show and how they fill them.
		val messageItemLayout = R.layout.mission_details_item_layout
		return when (MissionItemDetailsDetail.values()[viewType]) {
			MissionItemDetailsDetail.MEMBERS_VIEW -> {
				MemberDetailViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
			MissionItemDetailsDetail.SKETCH_VIEW -> {
				SketchViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
			MissionItemDetailsDetail.ATTACHMENTS_VIEW -> {
				GeomessageAttachmentsViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
			MissionItemDetailsDetail.TASK_VIEW -> {
				TaskViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
			MissionItemDetailsDetail.FORM_VIEW -> {
				FormViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
			MissionItemDetailsDetail.MAP_ELEMENT_VIEW -> {
				MapElementViewHolder(LayoutInflater.from(parent.context).inflate(messageItemLayout, parent, false))
			}
		}
	}

	override fun getItemCount(): Int {
		return items.size
	}

	/**
	 * Each cast relies on getItemViewType having chosen this holder's type for the item at the
	 * same position; if items changed without a notify call, a cast here can throw
	 * ClassCastException.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is MemberDetailViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.MemberItem)
		} else if (holder is SketchViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.MessageItem)
		} else if (holder is GeomessageAttachmentsViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.MessageItem)
		} else if (holder is TaskViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.TaskItem)
		} else if (holder is FormViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.ReportItem)
		} else if (holder is MapElementViewHolder) {
			holder.bind(items[position] as MultiItemDetailsModel.MapElementItem)
		}
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		imageScope.cancelJob()
	}

	abstract inner class BaseViewHolder<T>(view: View): BaseAttachmentViewHolder<T>(view) {

		/**
		 * Holds the current icon load so that the next bind can cancel it.
		 */
		var loadJob: Job? = null

		val titleView: TextView =
			view.findViewById(R.id.mission_item_details_title_textView)

		val descriptionView: TextView =
			view.findViewById(R.id.mission_item_details_description_textView)

		val avatarView: ComposeView =
			view.findViewById(R.id.mission_item_details_avatarView_user)
		val iconView: ShapeableImageView =
			view.findViewById(R.id.mission_item_details_icon)
		val attachmentView: ImageView =
			view.findViewById(R.id.mission_item_details_attachment_icon)
		val chatView: ImageView =
			view.findViewById(R.id.mission_item_details_view_chat_conversation)

		override fun bind(o: T) {
			// A recycled holder may still be loading the previous item's icon; cancelling first
			// keeps that result from landing on the new item's row.
			loadJob?.cancel()

			// Holders are reused across items, so these views start hidden on each bind and
			// subclasses show only what their item needs.
			avatarView.visibility = View.INVISIBLE
			attachmentView.visibility = View.INVISIBLE
			chatView.visibility = View.INVISIBLE

			(o as? MultiItemDetailsModel.Item)?.let { item ->
				if (item.isSelectable) {
					chatView.visibility = View.VISIBLE
					chatView.setOnClickListener { onItemAction(item) }
				}

				itemView.setOnClickListener { onItemClick(item) }
			}

		}

		fun setDescription(descriptionText: String) {
			// Blank text, such as an empty team list or whitespace only, removes the description
			// line with GONE rather than leaving an empty gap.
			if (descriptionText.isNotBlank()) {
				descriptionView.visibility = View.VISIBLE
				descriptionView.text = descriptionText
			} else {
				descriptionView.visibility = View.GONE
			}
		}
	}

	inner class MemberDetailViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.MemberItem>(view) {
		override fun bind(item: MultiItemDetailsModel.MemberItem) {
			super.bind(item)

			// Sorting on lowercased titles makes the order ignore case: teams "bravo" and "Alpha"
			// give the description "Alpha, bravo".
			val sortedTeams = item.teams.sortedBy { it.title.lowercase(Locale.getDefault()) }
			titleView.text = item.member.fullName
			setDescription(sortedTeams.joinToString(", ") { it.title })

			avatarView.visibility = View.VISIBLE
			bindMemberAvatar(avatarView, dimens.avatarSize, item.member)
		}
	}

	inner class SketchViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.MessageItem>(view) {
		override fun bind(item: MultiItemDetailsModel.MessageItem) {
			super.bind(item)

			// A null or blank chatText falls back to the localized sketch label.
			titleView.text = item.message.chatText?.ifBlank { null } ?: ActivityHolder.getString(R.string.sketch)

			// The member's full name is used when a member is present; otherwise the sender name
			// stored on the message is used.
			val initiator: String = item.member?.fullName ?: item.message.senderUserName
			setDescription(initiator)

			// getItemViewType sends only messages without attachments here, so this branch runs
			// for every item this holder binds; the icon shows the geometry drawable in the
			// message's color.
			if (item.message.attachments.isEmpty()) {
				item.message.geomessageType?.let { annotationType: Message.GeomessageType ->
					ImageUtils.setGeometryDrawable(iconView, annotationType, item.message.geomessageColor)
				}
				attachmentView.visibility = View.INVISIBLE
				avatarView.visibility = View.GONE
				iconView.visibility = View.VISIBLE
			}

		}
	}

	inner class GeomessageAttachmentsViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.MessageItem>(view) {
		override fun bind(item: MultiItemDetailsModel.MessageItem) {
			super.bind(item)

			titleView.text = item.message.chatText?.ifBlank { null } ?: ActivityHolder.getString(R.string.sketch)

			val initiator: String = item.member?.fullName ?: item.message.senderUserName
			setDescription(initiator)

			if (item.message.attachments.isNotEmpty()) {
				// The message holds its attachments' ids.
				val attachments = item.message.attachments

				// The cache is fetched from Koin on each bind and turns the message's attachment
				// ids into attachment records.
				val cache = koinApplication.koin.get<DataCache>()
				val allAttachments = cache.attachments.getAllByIds(attachments)

				// The geometry type is shown in the small badge, the thumbnail in the main icon
				item.message.geomessageType?.let { annotationType: Message.GeomessageType ->
					ImageUtils.setGeometryDrawable(attachmentView, annotationType, item.message.geomessageColor)
				}

				val context = ActivityHolder.getContext()
				// Converts 4 dp to pixels for the current screen; at a density of 2.0 the corners
				// get an 8 px radius.
				val cornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
				iconView.shapeAppearanceModel = iconView.shapeAppearanceModel.toBuilder()
					.setAllCorners(CornerFamily.ROUNDED, cornerSize)
					.build()

				attachmentView.visibility = View.VISIBLE
				avatarView.visibility = View.GONE
				iconView.visibility = View.VISIBLE
				// The placeholder is set before the load starts so the row never shows a thumbnail
				// left from a previous item; loadThumbnailDefault also receives it as its default.
				iconView.setImageResource(R.drawable.attachment_default_outline)

				loadJob = imageScope.getCoroutineScope(AppDispatchers.main).launch {
					// Only the first attachment returned by the cache is used for the thumbnail.
					val ref = MissionAction.MissionTarget.AttachmentRef(allAttachments.first())
					ImageUtils.loadThumbnailDefault(iconView, ref, R.drawable.attachment_default_outline)
				}
			}

		}
	}

	inner class TaskViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.TaskItem>(view) {
		override fun bind(item: MultiItemDetailsModel.TaskItem) {
			super.bind(item)

			// A task without a title shows an empty title rather than null.
			titleView.text = item.task.title ?: ""
			setDescription(item.task.description)

			loadJob = imageScope.getCoroutineScope(AppDispatchers.main).launch {
				// The thumbnail comes from a field-update target built from the task's mission id
				// and the task itself.
				val update = MissionAction.MissionTarget.FieldUpdate(
					item.task.missionId,
					MissionAction.MissionTarget.FieldUpdate.FieldUpdateKind.TaskFieldUpdate(item.task)
				)
				ImageUtils.loadThumbnailDefault(iconView, update)
			}
			avatarView.visibility = View.GONE
			iconView.visibility = View.VISIBLE
		}
	}

	inner class FormViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.ReportItem>(view) {
		override fun bind(item: MultiItemDetailsModel.ReportItem) {
			super.bind(item)

			titleView.text = item.reportForm.title
			// The member's name replaces the form's description whenever a member is present.
			setDescription(item.member?.fullName ?: item.reportForm.description)

			avatarView.visibility = View.GONE
			iconView.visibility = View.VISIBLE

			loadJob = imageScope.getCoroutineScope(AppDispatchers.main).launch {
				// The symbol is built inside the coroutine from both the report and its form.
				val update = ImageUtils.toReportFormSymbol(item.report, item.reportForm)
				ImageUtils.loadThumbnailDefault(iconView, update)
			}
		}
	}

	inner class MapElementViewHolder(view: View): BaseViewHolder<MultiItemDetailsModel.MapElementItem>(view) {
		override fun bind(item: MultiItemDetailsModel.MapElementItem) {
			super.bind(item)

			titleView.text = item.mapElement.title
			setDescription(item.mapElement.description)

			// With symbol JSON, the icon comes from the parsed symbol, loaded in the coroutine.
			// Without it, the error drawable is set at once and no load starts, though super.bind
			// has already cancelled any old one.
			item.mapElement.symbolJson?.let { symbolJson ->
				loadJob = imageScope.getCoroutineScope(AppDispatchers.main).launch {
					ImageUtils.loadSymbolDefault(iconView, Symbol.fromJson(symbolJson))
				}
			} ?: iconView.setImageResource(R.drawable.eaf_error_outline_black_24dp)

			avatarView.visibility = View.GONE
			iconView.visibility = View.VISIBLE
		}
	}
}
