/*
 * Builds a sectioned RecyclerView list: a team header followed by team rows, then a member header
 * followed by member rows. One flat list holds the RowType header markers mixed with TeamState and
 * MemberState objects. getItemViewType turns each entry into a RowType ordinal, onCreateViewHolder
 * turns that ordinal back into a holder, and onBindViewHolder casts the entry to the type that
 * holder expects. updateItems is the only way to fill the list, so the adapter shows nothing until
 * it is called. Team and member rows share one item layout with an avatar, a title, details and a
 * selection check, and a tap on a row calls the matching constructor callback.
 */
package app.attachment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.AppDispatchers
import app.coroutine.JobScopeHolder
import app.mission.model.MemberPresence.MemberConnectionType as LastConnectedType
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberType
import app.mission.model.Team
import app.photopicker.bindMemberAvatar
import app.photopicker.bindTeamAvatar
import app.photopicker.dimens
import app.context.ActivityHolder
import com.esri.responder.elevenone.R
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Adapter which displays Mission member names and team names.
 *
 * @param showPresence should show presence status
 * @param onTeamClick click listener function, invoked when a team item is clicked
 * @param onMemberClick click listener function, invoked when a member item is clicked
 */
class EvvoNoAdapter(
    private val showPresence: Boolean,
    @JvmField val onTeamClick: (item: Team) -> Unit,
    @JvmField val onMemberClick: (item: Member) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each ordinal is used as the RecyclerView view type. The header constants are also stored
     * directly in items as the section markers.
     */
    enum class RowType {
        HEADER_TEAM,
        TEAM,
        HEADER_MEMBER,
        MEMBER
    }

    /**
     * isSelected is left out of equals, so two states that differ only in selection compare as
     * equal.
     */
    data class MemberState(
        val member: Member,
        val teamNames: List<String>,
        val presence: MemberPresence,
        val isSelected: Boolean
    ) {
        // Selection state is not part of the identity of a member row
        override fun equals(other: Any?): Boolean =
            other is MemberState &&
                member == other.member &&
                teamNames == other.teamNames &&
                presence == other.presence

        /**
         * hashCode mixes the same three fields that equals compares, in the usual 31-multiplier
         * style. Equal states therefore hash alike even when isSelected differs.
         */
        override fun hashCode(): Int {
            var result = member.hashCode()
            result = 31 * result + teamNames.hashCode()
            result = 31 * result + presence.hashCode()
            return result
        }
    }

    data class TeamState(
        val team: Team,
        val isSelected: Boolean
    )


    /**
     * Holds entries in the order HEADER_TEAM, sorted TeamStates, HEADER_MEMBER, sorted
     * MemberStates. A section's header is present only while that section has rows.
     */
    private val items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * viewType is always an ordinal produced by getItemViewType, so indexing values() maps it
         * back to the same constant.
         */
        return when (RowType.values()[viewType]) {
            RowType.TEAM -> {
                TeamViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.members_and_teams_list_item_layout,
                        parent,
                        false
                    )
                )
            }
            RowType.MEMBER -> {
                MemberViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.members_and_teams_list_item_layout,
                        parent,
                        false
                    )
                )
            }
            // Both header kinds share one holder and the section title layout; onBindViewHolder
            // picks the text.
            RowType.HEADER_TEAM,
            RowType.HEADER_MEMBER -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.section_title_item_layout,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Header markers are matched by equality with the enum constants. Any entry that is not a
        // marker or a state throws an exception.
        return when (val item = items[position]) {
            RowType.HEADER_TEAM -> RowType.HEADER_TEAM.ordinal
            is TeamState -> RowType.TEAM.ordinal
            RowType.HEADER_MEMBER -> RowType.HEADER_MEMBER.ordinal
            is MemberState -> RowType.MEMBER.ordinal
            else -> {
                throw IllegalArgumentException("Invalid data type ${item.javaClass}")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder created here extends BaseAttachmentViewHolder.
        val viewHolder = holder as BaseAttachmentViewHolder<*>

        if (viewHolder is HeaderViewHolder) {
            when (val item = items[position]) {
                RowType.HEADER_TEAM -> {
                    viewHolder.bind(ActivityHolder.getString(R.string.teams))
                }
                RowType.HEADER_MEMBER -> {
                    viewHolder.bind(ActivityHolder.getString(R.string.members))
                }
                else -> {
                    // Do nothing
                }
            }
            return
        }

        if (viewHolder is TeamViewHolder) {
            viewHolder.bind(items[position] as TeamState)
            return
        }

        if (viewHolder is MemberViewHolder) {
            viewHolder.bind(items[position] as MemberState)
            return
        }
    }

    /**
     * For example, starting empty with 2 teams and 3 members, the team pass gives [HT, T1, T2] and
     * the member pass appends HM, giving [HT, T1, T2, HM, M1, M2, M3]. If the teams are empty,
     * only the team header and team rows go, and the member section stays.
     */
    fun updateItems(updatedStates: Collection<MemberState>, updatedTeams: Collection<TeamState>) {
        // Separate teams and members data
        val teamHeader: RowType = RowType.HEADER_TEAM
        val memberHeader: RowType = RowType.HEADER_MEMBER

        val teams = items.filterIsInstance<TeamState>()
        // Old team rows are cleared first so the new teams replace them rather than pile up.
        items.removeAll(teams)
        when {
            // If the header is absent, remove does nothing.
            updatedTeams.isEmpty() -> items.remove(teamHeader)
            else -> {
                // Putting the header at index 0 keeps the team section ahead of the member header.
                // The addAll at index 1 relies on that header being at index 0.
                if (!items.contains(teamHeader))  items.add(0, teamHeader)
                val sortedTeams: List<TeamState> = updatedTeams.sortedWith(TeamNameComparator())
                items.addAll(1, sortedTeams)
            }
        }

        val members = items.filterIsInstance<MemberState>()
        items.removeAll(members)
        when {
            updatedStates.isEmpty() -> items.remove(memberHeader)
            else -> {
                // The member header is appended after any team rows, so members always come last.
                if (!items.contains(memberHeader)) items.add(memberHeader)
                val sortedMembers: List<MemberState> = updatedStates.sortedWith(MemberNameComparator())
                items.addAll(sortedMembers)
            }
        }

        // The whole list is redrawn, with no per-row change animations.
        notifyDataSetChanged()
    }

    private inner class TeamViewHolder(view: View) :
        BaseAttachmentViewHolder<TeamState>(view) {

        /**
         * Each holder keeps its own JobScopeHolder, so avatar work is tied to that row view.
         */
        private val avatarHelper = JobScopeHolder()
        override fun bind(item: TeamState) {
            // A team with 3 members gives "3 " followed by the members string.
            val membersCountString = "${item.team.members.size} ${ActivityHolder.getString(R.string.members)}"

            // Avatar
            avatarHelper.cancelJob()
            // The scope is fetched after cancelJob, and the avatar is bound inside a coroutine on
            // the main dispatcher.
            val scope = avatarHelper.getCoroutineScope(AppDispatchers.mainDispatcher)
            scope.launch {
                val composeView = itemView.findViewById<ComposeView>(R.id.members_and_teams_list_item_avatarView)
                bindTeamAvatar(composeView, dimens.avatarSize, item.team)
            }

            // The listener is set again on every bind, so a recycled row reports its current team.
            itemView.setOnClickListener { onTeamClick(item.team) }
            

            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_title_textView).text  = item.team.title

            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_details_textView).text  = membersCountString

            // GONE, not INVISIBLE, so an unselected row keeps no space for the check.
            itemView.findViewById<ImageView>(R.id.members_and_teams_list_item_check_imageView).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }


    }


    private inner class MemberViewHolder(view: View) :
        BaseAttachmentViewHolder<MemberState>(view) {
        private val avatarHelper = JobScopeHolder()

        override fun bind(item: MemberState) {
            // Avatar
            avatarHelper.cancelJob()

            // Unlike the team row, the member avatar is bound directly without launching a
            // coroutine.
            val composeView = itemView.findViewById<ComposeView>(R.id.members_and_teams_list_item_avatarView)
            bindMemberAvatar(composeView, dimens.avatarSize, item.member)

            itemView.setOnClickListener { onMemberClick(item.member) }

            // Title
            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_title_textView).text =  item.member.fullName

            itemView.findViewById<ImageView>(R.id.members_and_teams_list_item_check_imageView).visibility = if (item.isSelected) View.VISIBLE else View.GONE

            // Team Names
            val detailsText = if (item.teamNames.isNotEmpty()) {
                // The set removes duplicates and sorts the names. For example, ["Bravo", "Alpha",
                // "Bravo"] becomes "Alpha, Bravo". A member with no teams shows their userName
                // instead.
                item.teamNames
                    .toSortedSet()
                    .joinToString(", ")
            } else {
                item.member.userName
            }

            itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_details_textView).text  = detailsText

            if (showPresence) {
                // Presence
                val drawableRightId: Int = when (item.presence.memberConnectionType) {
                    LastConnectedType.SERVER, LastConnectedType.P2P -> {
                        when (item.presence.memberType) {
                            MemberType.RESPONDER -> {
                                R.drawable.ic_mobile_device
                            }
                            MemberType.MANAGER -> {
                                R.drawable.ic_computer_monitor
                            }
                            MemberType.BOTH -> {
                                R.drawable.ic_computer_monitor_and_mobile_device
                            }
                            MemberType.NONE -> {
                                R.drawable.eaf_error_outline_black_24dp
                            }
                        }
                    }
                    LastConnectedType.DISCONNECTED -> {
                        R.drawable.ic_cloud_no_network
                    }
                }

                // The icon goes in the start slot of the details text. The zeros leave the top,
                // end and bottom slots empty.
                itemView.findViewById<AppCompatTextView>(R.id.members_and_teams_list_item_details_textView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawableRightId,
                    0,
                    0,
                    0
                )
            }
        }
    }

    private class TeamNameComparator : Comparator<TeamState> {
        /**
         * Titles are lowercased with the default locale before comparing, so "alpha" sorts before
         * "Bravo".
         */
        override fun compare(team1: TeamState, team2: TeamState): Int {
            return compareValues(
                team1.team.title.lowercase(Locale.getDefault()),
                team2.team.title.lowercase(Locale.getDefault())
            )
        }
    }

    private class MemberNameComparator : Comparator<MemberState> {
        override fun compare(member1: MemberState, member2: MemberState): Int {
            // fullName is compared as it stands, so case matters: "Zed" sorts before "adam"
            // because uppercase letters come first.
            return compareValues(
                member1.member.fullName,
                member2.member.fullName
            )
        }
    }

    /**
     * Binds a section title string into the header layout's single text view.
     */
    private inner class HeaderViewHolder(view: View) :
        BaseAttachmentViewHolder<String>(view) {
        override fun bind(item: String) {
            itemView.findViewById<TextView>(R.id.section_title_name_textView).text  = item
        }
    }
}
