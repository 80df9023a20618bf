/*
 * Shows a feed of chat messages in a RecyclerView, one row per Message, with a title built from
 * its participants, an avatar group, a sender preview, unread styling and a relative time that a
 * shared timer keeps current. The adapter holds the self, member and team data that every bind
 * reads, so those fields must be set before the first row is bound. Each bound row starts
 * coroutines in one shared scope, which is cancelled when the adapter is detached from its
 * RecyclerView.
 */
package app.chat.feed

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.s_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachments.ImageUtils
import app.attachments.formatTimeAgo
import app.attachments.setViewVisible
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.coroutine.createFixedRateTimer
import app.entity.data.Attachment as Attachment2
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.Team
import app.photopicker.bindAvatarGroup
import app.photopicker.dimens
import app.context.ActivityHolder.getString
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.esri.responder.elevenone.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * onItemClick receives the bound Message when a row is tapped; items is a public mutable list with
 * no notify calls here, so whoever changes it must also notify the adapter.
 */
internal class ChatFeedAdapter(@JvmField val onItemClick: (Message) -> Unit) :
    RecyclerView.Adapter<BaseAttachmentViewHolder<*>>() {

    /**
     * Typed as Any, but only Message entries are accepted: any other entry makes getItemViewType
     * throw IllegalArgumentException.
     */
    val items = mutableListOf<Any>()

    /**
     * Read on every bind; binding before selfUser, memberList and teamList are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selfUser: Member
    lateinit var memberList: List<Member>
    lateinit var teamList: List<Team>
    /**
     * One scope shared by the timer and all rows, so cancelling it on detach stops every row
     * coroutine at once.
     */
    private val scope = JobScopeHolder()

    lateinit var pendingDrafts: List<Attachment2>

    private enum class ViewType {
        MESSAGE
    }

    /**
     * The single entry's ordinal, 0, is the view type, and onCreateViewHolder maps it back through
     * ViewType.values().
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Message -> ViewType.MESSAGE.ordinal
        else -> throw IllegalArgumentException("Invalid type of data " + items[position].javaClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAttachmentViewHolder<*> =
        when (ViewType.values()[viewType]) {
            ViewType.MESSAGE -> MessageItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.mission_feed_item_layout, parent, false)
            )
        }

    override fun getItemCount(): Int = items.size

    /**
     * The Message cast holds because getItemViewType has already rejected every other entry type.
     */
    override fun onBindViewHolder(holder: BaseAttachmentViewHolder<*>, position: Int) {
        val item = items[position]
        when (holder) {
            is MessageItemViewHolder -> holder.bind(item as Message)
        }
    }


    /**
     * One repeating flow is created with the adapter on the default dispatcher; each bound row
     * collects it through its own TimeCollector, and it ends with the shared scope.
     */
    private val repository = scope.getCoroutineScope(AppDispatchers.defaultDispatcher).createFixedRateTimer()

    /**
     * Cancel the repeating time observer if the recyclerview is detached.
     *
     * @see fixedRateTimer
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scope.cancelJob()
    }

    inner class MessageItemViewHolder(view: View) :
        BaseAttachmentViewHolder<Message>(view) {

        /**
         * Jobs from this holder's previous bind; they are cancelled first so that a recycled view
         * is not redrawn with avatars or times of an earlier message.
         */
        private var textJob: Job? = null
        private var avatarJob: Job? = null

        override fun bind(item: Message) {
            textJob?.cancel()
            avatarJob?.cancel()
            itemView.setOnClickListener { onItemClick(item) }
            val messageDate = item.timeStamp
            val ownerId = item.senderUserName

            // The sender is either the current user or one of the mission members
            val owner = if (ownerId == selfUser.userName) selfUser
            else memberList.firstOrNull { member -> member.userName == ownerId }

            val itemTeamInfo = item.messageTeamInfo
            val itemTeamIds = itemTeamInfo.map { it.id }
            val groupTeamsTitle = itemTeamInfo.map { it.title }

            // The !! throws NullPointerException for a message without chatConversationKey.
            val mainParticipantIds = s_2.w(item.chatConversationKey!!)

            val idOfOtherOneToOneParticipants = (mainParticipantIds - selfUser.userName)

            // Ids with no matching member are dropped; when several members share a userName, the
            // first one wins.
            val memberListMain = idOfOtherOneToOneParticipants.mapNotNull { idFromMessage ->
                memberList.firstOrNull { memberFromDb ->
                    memberFromDb.userName == idFromMessage
                }
            }

            // Participants that are neither the current user, a team of the message nor a known member
            val groupIds =
                (s_2.w(item.chatConversationKey) - selfUser.userName - itemTeamIds)
                    .filter { participantId ->
                        !memberList.map { member -> member.userName }.contains(participantId)
                    }

            // Known teams that take part in the message
            val teamsFromDb = teamList.filter { team ->
                itemTeamIds.contains(team.teamId)
            }

            // Team infos of the message without a known team
            val filteredMessageTeamInfo = itemTeamInfo.filter { teamInfo ->
                !teamsFromDb.map { team -> team.teamId }.contains(teamInfo.id)
            }

            val displayTitleOtherMembersNormalized = memberListMain.map { member ->
                member.fullName.trim()
            }

            val names: List<String>

            // Title order is team titles, then member names, then unmatched ids, each group sorted
            // on its own.
            names = groupTeamsTitle.sorted() +
                    displayTitleOtherMembersNormalized.sorted() + groupIds.sorted()


            // With limit 3 only the first three names are shown and "..." is appended, e.g. A, B,
            // Ann, Zoe, x gives "A, B, Ann, ...".
            itemView.findViewById<TextView>(R.id.mission_feed_content_title).text =
                names.joinToString(separator = ", ", limit = 3)
            // Sorts a copy of the matched members by fullName, skipped for zero or one member,
            // then binds the avatar group with known members and teams plus the unmatched ids and
            // team infos.
            textJob = scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                val members = memberListMain.toMutableList()
                if (members.size > 1) {
                    members.sortWith(MemberNameComparator())
                }
                bindAvatarGroup(itemView.findViewById<ComposeView>(R.id.mission_feed_item_avatarView),
                    size = dimens.avatarGroupSize,
                    members = members,
                    teams = teamsFromDb,
                    nonMembers = groupIds,
                    nonTeams = filteredMessageTeamInfo

                )

            }
            // Runs until the next bind or the scope cancels it; each timer tick rewrites this
            // row's time label.
            avatarJob = scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
                repository.collect(TimeCollector(itemView, item))
            }
            // Set at once, so the label is filled before the first timer tick.
            itemView.findViewById<TextView>(R.id.mission_feed_item_time_textView).text =
                messageDate.formatTimeAgo(itemView.context)
            val isUnreadItem = item.isUnread
            itemView.findViewById<ImageView>(R.id.mission_feed_item_change_indicator)
                .setViewVisible(isUnreadItem)
            // Both styles are set explicitly, so a recycled row does not keep the bold style of an
            // earlier unread message.
            itemView.findViewById<TextView>(R.id.mission_feed_content_title).setTextAppearance(
                if (isUnreadItem) R.style.ResponderTextStyle_Section_Title_Large_Bold
                else R.style.ResponderTextStyle_Section_Title_Large
            )
            val messageText = item.chatText
            // A sender missing from both self and memberList is shown by the raw senderUserName.
            val ownerDisplayName = owner?.firstName ?: ownerId
            if (item.messageType == Message.MessageType.GEOMESSAGE) {
                // A missing geomessageType is passed as UNKNOWN; the !! throws if no drawable is
                // returned.
                val geomessageDrawable =
                    ImageUtils.getGeometryDrawable(
                        itemView.context,
                        item.geomessageType ?: Message.GeomessageType.UNKNOWN,
                        item.geomessageColor
                    )!!
                // If no text and geomessage then show generic
                val text =
                    if (messageText.isNullOrBlank()) getString(R.string.sent_a_sketch) else messageText
                itemView.findViewById<TextView>(R.id.mission_feed_item_content_details).text =
                    "${ownerDisplayName}: $text"

                if (item.attachments.isNotEmpty()) {
                    // Add some space between the geomessage drawable and the attachment badge

                    val marginStart = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        itemView.context.resources.displayMetrics
                    )
                        .toInt()

                    val attachmentBadge = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_attachment_image
                    )!!
                    // The two layers are inset so they sit side by side: with 24px drawables and a
                    // 16px margin, layer 0 gets an end inset of 40 and layer 1 a start inset of
                    // 40, each centred vertically.
                    val drawable = LayerDrawable(arrayOf(geomessageDrawable, attachmentBadge))
                    drawable.setLayerInsetEnd(0, attachmentBadge.intrinsicWidth + marginStart)
                    drawable.setLayerInsetStart(1, geomessageDrawable.intrinsicWidth + marginStart)
                    drawable.setLayerGravity(0, Gravity.CENTER_VERTICAL)
                    drawable.setLayerGravity(1, Gravity.CENTER_VERTICAL)
                    itemView.findViewById<TextView>(R.id.mission_feed_item_content_details)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, drawable, null
                        )
                } else {
                    // Without attachments only the geometry drawable is shown, replacing any badge
                    // left over from a recycled row.
                    itemView.findViewById<TextView>(R.id.mission_feed_item_content_details)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null, geomessageDrawable, null
                        )
                }
            } else {
                val messageWithAttachment =
                    when {
                        // Non-blank text wins over attachments; only the single-photo case omits
                        // the owner prefix.
                        !messageText.isNullOrBlank() -> "$ownerDisplayName: $messageText"
                        item.attachments.isNotEmpty() && item.attachments.size == 1 -> {
                            getString(
                                R.string.sent_one_photo
                            )
                        }
                        // E.g. three attachments format sent_number_of_photos with 3, prefixed by
                        // the owner name.
                        item.attachments.isNotEmpty() && item.attachments.size > 1 -> {
                            "$ownerDisplayName: ${
                                getString(
                                    R.string.sent_number_of_photos,
                                    item.attachments.size
                                )
                            }"
                        }
                        else -> "$ownerDisplayName: ${getString(R.string.sent_a_message)}"
                    }

                itemView.findViewById<TextView>(R.id.mission_feed_item_content_details).text =
                    messageWithAttachment

                // Both branches set the end drawable, so a reused row never keeps the badge of an
                // earlier message.
                if (item.attachments.isNotEmpty()) {
                    itemView.findViewById<TextView>(R.id.mission_feed_item_content_details)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            ContextCompat.getDrawable(itemView.context, R.drawable.ic_attachment_image),
                            null
                        )
                } else {
                    itemView.findViewById<TextView>(R.id.mission_feed_item_content_details)
                        .setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null, null,
                            null, null
                        )
                }
            }
        }
    }

    /**
     * Refreshes the relative time label of the message on every timer tick.
     */
    private class TimeCollector(
        private val view: View,
        private val item: Message,
    ) :
        FlowCollector<Unit> {
        /**
         * Reads timeStamp on every tick, so the relative label advances as time passes without a
         * rebind.
         */
        override suspend fun emit(value: Unit) {
            view.findViewById<TextView>(R.id.mission_feed_item_time_textView).text =
                item.timeStamp.formatTimeAgo(view.context)
        }
    }

    /**
     * Orders members by fullName through compareValues, which also accepts nulls and puts them
     * first.
     */
    private class MemberNameComparator : Comparator<Member> {
        override fun compare(o1: Member, o2: Member): Int {
            return compareValues(o1.fullName, o2.fullName)
        }
    }
}
