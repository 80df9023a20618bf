/*
 * The adapter keeps a plain list of member states, and onBindViewHolder passes the item at each
 * position to its holder. The holder's bind fills the avatar, full name and user name, then sets a
 * click listener built from the adapter, the item and the number 8. Nothing in the adapter calls a
 * notify method when items changes, so whoever edits the list must notify the adapter for rows to
 * update.
 */
package app.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachment.EvvoNoAdapter
import app.attachment.ViewClickListener
import app.mission.model.Member
import app.photopicker.bindMemberAvatar
import app.photopicker.dimens
import com.esri.responder.elevenone.R

/**
 * Members offered for a chat: one row a member (avatar, name, user name); tapping a row starts a
 * chat with that member through [onMemberChatClick] (the row's click is ViewClickListener's case 8).
 */
class MemberChatAdapter(@JvmField val onMemberChatClick: (Member) -> Unit) : RecyclerView.Adapter<MemberChatAdapter.MemberHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; a position must be below items.size when bound.
     */
    val items = mutableListOf<EvvoNoAdapter.MemberState>()

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder =
        MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.members_and_teams_list_item_layout, parent, false), this)

    override fun getItemViewType(position: Int): Int = MemberHolder.TYPE

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MemberHolder, position: Int) = holder.bind(items[position])

    /**
     * Holds the adapter so that each bind can pass it to the row's click listener.
     */
    class MemberHolder(view: View, private val adapter: MemberChatAdapter) : BaseAttachmentViewHolder<EvvoNoAdapter.MemberState>(view) {
        override fun bind(item: EvvoNoAdapter.MemberState) {
            bindMemberAvatar(itemView.findViewById<ComposeView>(R.id.members_and_teams_list_item_avatarView), dimens.avatarSize, item.member)
            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_title_textView).text = item.member.fullName
            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_details_textView).text = item.member.userName
            // A new listener is set on each bind, so a recycled row reports the item it now shows,
            // not the one it showed before.
            itemView.setOnClickListener(ViewClickListener(adapter, item, 8))
        }

        companion object {
            /** The one row type. */
            @JvmField
            val TYPE = 0
        }
    }
}
