/*
 * Shows a chat conversation in a RecyclerView, choosing a sender or receiver row for each message
 * by comparing its sender user name with chatSender. Both row holders share MessageViewHolder
 * helpers that fill in the text, timestamp, sketch preview and attachment grid. Receiver rows also
 * look up the author in senders to show a display name and start a coroutine for the avatar or
 * initials. These coroutines run in scopes from jobScopes on the main dispatcher. Each holder
 * keeps its latest coroutine in loadJob, and detaching the adapter cancels the scope holder's job.
 */
package app.chat.conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.AttachmentAdapter
import app.attachment.BaseAttachmentViewHolder
import app.attachment.EvvoNoAdapter
import app.attachments.ImageUtils
import app.attachments.FormatUtilsKt
import app.attachments.setOnClickAction
import app.attachments.setViewVisible
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.context.ActivityHolder
import app.di.koinApplication
import app.mission.common.DataCache
import app.mission.model.Message
import app.mission5.MissionActions
import com.esri.responder.elevenone.R
import com.esri.responder.screen.chat.chatConversation.OpenChatMessageNavigation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatConversationAdapter(val onMessageClick: (Message) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This must be set before the first getItemViewType call, which throws while it is null. The
     * view reads it before its first render.
     */
    var chatSender: EvvoNoAdapter.MemberState? = null
    /**
     * Rendered in list order; item count, view type and binding all read it directly, so the
     * caller must notify the adapter after changing it.
     */
    val messages = ArrayList<Message>()
    /**
     * Searched by user name when a receiver row binds; a message whose author is absent shows the
     * raw senderUserName instead of a full name.
     */
    val senders = ArrayList<EvvoNoAdapter.MemberState>()
    /**
     * Supplies the coroutine scope for every row's avatar load, so one cancelJob call on detach
     * stops them all.
     */
    val jobScopes = JobScopeHolder()

    // Number of attachment icons that fit side by side in a message bubble
    private val maxColumns: Int =
        ActivityHolder.getContext().resources.displayMetrics.run { ((((widthPixels / density - 32) * 0.85) - 48 - 24) / 72).toInt() }

    /**
     * Passes the whole message to the chat message navigation when its sketch preview is tapped.
     */
    private val onSketchClick: (message: Message) -> Unit = { OpenChatMessageNavigation.INSTANCE.invoke(it) }

    override fun getItemCount() = messages.size

    /**
     * Returns the enum ordinal, which onCreateViewHolder maps back through values(). Any message
     * not written by chatSender's user, including one with no sender name, becomes a receiver row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].senderUserName == chatSender!!.member.userName) {
            true -> MessageViewType.CHAT_ITEM_SENDER.ordinal
            false -> MessageViewType.CHAT_ITEM_RECEIVER.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (MessageViewType.values()[viewType]) {
            MessageViewType.CHAT_ITEM_SENDER -> SenderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_conversation_sender_item_layout,
                    parent,
                    false
                )
            )

            MessageViewType.CHAT_ITEM_RECEIVER -> ReceiverViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.chat_conversation_receiver_item_layout,
                    parent,
                    false
                )
            )
        }

    /**
     * The cast holds because both holder types created above extend MessageViewHolder, and the
     * subclass bind chooses the row-specific work.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        val messageViewHolder = holder as MessageViewHolder
        messageViewHolder.bind(message)
    }

    /**
     * Cancels pending avatar and initials loads so they don't finish against views that are no
     * longer attached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        jobScopes.cancelJob()
    }

    inner class SenderViewHolder(val view: View) : MessageViewHolder(view) {
        override val messageView: TextView = view.findViewById(R.id.chat_item_sender_message_textView)
        override val timestampView: TextView = view.findViewById(R.id.chat_item_sender_message_timestamp)
        override val sketchView: TextView = view.findViewById(R.id.chat_item_sender_sketch_preview)
        override val attachmentsView: RecyclerView =
            view.findViewById(R.id.chat_item_sender_attachments_recyclerView)

        override fun bind(item: Message) {
            // Cancels whatever load this holder last started before it shows a new message.
            loadJob?.cancel()
            with(view) {
                when {
                    // When either the message or its attachments failed to reach the server, the
                    // error label takes the timestamp's place.
                    item.isMessageStoredOnServer.not() || item.isAttachmentStoredOnServer.not() -> {
                        findViewById<TextView>(R.id.chat_item_sender_message_timestamp).visibility = View.GONE
                        findViewById<TextView>(R.id.chat_item_sender_error).visibility = View.VISIBLE
                    }

                    else -> {
                        findViewById<TextView>(R.id.chat_item_sender_error).visibility = View.GONE
                        findViewById<TextView>(R.id.chat_item_sender_message_timestamp).visibility = View.VISIBLE
                    }
                }
                // Reset on every bind so that tapping the error reports the message now bound, not
                // one from an earlier use of this recycled row.
                findViewById<TextView>(R.id.chat_item_sender_error).setOnClickListener {
                    onMessageClick(item)
                }
            }
            bindText(item)
            bindTimestamp(item)
            bindSketch(item)
            bindAttachments(item)
        }
    }

    inner class ReceiverViewHolder(val view: View) : MessageViewHolder(view) {
        override val messageView: TextView = view.findViewById(R.id.chat_item_receiver_message_textView)
        override val timestampView: TextView = view.findViewById(R.id.chat_item_receiver_message_timestamp)
        override val sketchView: TextView = view.findViewById(R.id.chat_item_receiver_sketch_preview)
        override val attachmentsView: RecyclerView =
            view.findViewById(R.id.chat_item_receiver_attachments_recyclerView)

        override fun bind(item: Message) {
            loadJob?.cancel(null)
            with(view) {
                // The first member whose user name matches is used; null means the author isn't in
                // senders.
                val sender = senders.find { it.member.userName == item.senderUserName }?.member
                when (sender) {
                    null -> {
                        findViewById<TextView>(R.id.chat_item_receiver_name).text = item.senderUserName
                        // Only the view and the message are passed here because no member is
                        // known. The job is stored so the next bind can cancel it before it draws
                        // on a reused row.
                        loadJob = jobScopes.getCoroutineScope(AppDispatchers.main).launch {
                            ReceiverInitialsContinuation(view, item, null).invokeSuspend(Unit)
                        }
                    }

                    else -> {
                        findViewById<TextView>(R.id.chat_item_receiver_name).text = sender.fullName
                        loadJob = jobScopes.getCoroutineScope(AppDispatchers.main).launch {
                            ReceiverAvatarContinuation(view, sender, null).invokeSuspend(Unit)
                        }
                    }
                }
            }
            bindText(item)
            bindTimestamp(item)
            bindSketch(item)
            bindAttachments(item)
        }
    }

    abstract inner class MessageViewHolder(view: View) : BaseAttachmentViewHolder<Message>(view) {
        abstract val messageView: TextView
        abstract val timestampView: TextView
        abstract val sketchView: TextView
        abstract val attachmentsView: RecyclerView

        /**
         * Created on the first bind that has attachments, and reused for this holder's later
         * binds.
         */
        private val attachmentAdapter: AttachmentAdapter by lazy {
            AttachmentAdapter(koinApplication.koin.get<MissionActions>(), null)
        }

        /**
         * The latest coroutine this row started, or null; bind cancels it first.
         */
        var loadJob: Job? = null

        abstract override fun bind(item: Message)

        /**
         * Hides the bubble text when chatText is null, empty or only whitespace.
         */
        protected fun bindText(message: Message) {
            when {
                message.chatText.isNullOrBlank() -> messageView.setViewVisible(false)
                else -> {
                    messageView.setViewVisible(true)
                    messageView.text = message.chatText
                }
            }
        }

        protected fun bindTimestamp(message: Message) {
            timestampView.text = FormatUtilsKt.formatInstantWithType(message.timeStamp, 3)
        }

        protected fun bindSketch(message: Message) {
            // The preview appears only when sketch JSON exists. Its icon is tinted from the
            // geomessage type and packed color, and the click action is set again on each bind.
            when (message.geomessageSketchJson) {
                null -> sketchView.setViewVisible(false)
                else -> {
                    sketchView.setViewVisible(true)
                    sketchView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ImageUtils.getTintedGeometryDrawable(
                            sketchView.context,
                            message.geomessageType,
                            message.geomessageColor.pack()
                        ),
                        null,
                        null,
                        null
                    )
                    sketchView.setOnClickAction {
                        onSketchClick(message)
                    }
                }
            }
        }

        protected fun bindAttachments(message: Message) {
            val attachments = message.attachments
            when {
                // A null or empty attachment list hides the grid completely.
                attachments.isNullOrEmpty() -> attachmentsView.setViewVisible(false)

                else -> {
                    attachmentsView.setViewVisible(true)
                    // The message holds its attachments' names; their ids in the cache carry the message's.
                    val source = app.entity.data.Attachment.Source.Message(message.id)
                    // Looks up the resolved names in the shared cache and turns the result into a
                    // set, so repeated names count once.
                    val cachedExternalAttachments = koinApplication.koin.get<DataCache>().attachments
                        .getAllByIds(attachments.map { app.entity.data.Attachment.resolveAttachmentName(it, source) }.toSet()).toSet()
                    // Attachments not found in the cache; for example, 5 names with 3 cached gives
                    // 2, which the adapter receives with the cached ones.
                    val excessAttachments = attachments.size - cachedExternalAttachments.size
                    attachmentsView.run {
                        (layoutManager as? GridLayoutManager)?.apply {
                            // Uses one column per attachment, up to maxColumns. For example, a
                            // 1080-pixel screen at density 3 is 360 wide: (360 − 32) × 0.85 − 72 =
                            // 206.8, divided by 72 gives 2 columns, so 1 attachment gets 1 column
                            // and 5 get 2.
                            spanCount = if (attachments.size <= maxColumns) attachments.size else maxColumns
                        }
                        // Set on every bind because this RecyclerView belongs to the row and keeps
                        // this holder's adapter across recycling.
                        attachmentsView.adapter = attachmentAdapter
                        attachmentAdapter.setAttachments(cachedExternalAttachments, excessAttachments)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Declaration order sets the view type integers used by getItemViewType and
         * onCreateViewHolder.
         */
        private enum class MessageViewType { CHAT_ITEM_RECEIVER, CHAT_ITEM_SENDER }
    }
}
