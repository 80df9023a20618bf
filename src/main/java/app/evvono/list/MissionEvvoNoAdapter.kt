/*
 * Drives a RecyclerView list with two sections, teams first and then members, each under a header
 * row; a section with nothing to show gets an empty-message row instead. The host calls update
 * with the current user, a filter flag and fresh team and member lists. update compares them with
 * the flat items list, changes that list in place and sends the matching insert, remove and change
 * notifications. getItemViewType maps each entry to an ItemType ordinal, onCreateViewHolder turns
 * that ordinal back into a holder, and onBindViewHolder fills the holder from the entry. Row taps
 * and overflow menu entries call the constructor callbacks with the bound team or member.
 */
package app.evvono.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachment.BaseAttachmentViewHolder
import app.attachment.EvvoNoAdapter.MemberState
import app.attachments.showPopupMenu
import app.coroutine.JobScopeHolder
import app.mission.model.Member
import app.mission.model.MemberPresence
import app.mission.model.MemberPresence.MemberState as MemberAvailability
import app.mission.model.MemberPresence.MemberConnectionType
import app.mission.model.MemberPresence.MemberType
import app.mission.model.Team
import app.photopicker.StandardValues
import app.photopicker.dimens
import app.context.ActivityHolder
import com.esri.responder.elevenone.R

/**
 * Each callback receives the Team or Member bound to the row. A row tap calls onTeamClick or
 * onMemberClick, and the map and chat callbacks are wired to entries of the row's overflow menu.
 */
class EvvoNoAdapter(

   @JvmField val onTeamMapClick: (Team) -> Any?,
   @JvmField val onTeamClick: (Team) -> Any?,
   @JvmField val onTeamChatClick: (Team) -> Any?,

   @JvmField val onMemberMapClick: (Member) -> Any?,
   @JvmField val onMemberClick: (Member) -> Any?,
   @JvmField val onMemberChatClick: (Member) -> Any?

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Declaration order matters: getItemViewType returns 0 to 5 in this order, and
    * onCreateViewHolder indexes values() with that number, so reordering the constants would pair
    * rows with the wrong holders. The HEADER and EMPTY constants are also stored in items as
    * marker entries.
    */
   enum class ItemType {
      HEADER_TEAM,
      HEADER_MEMBER,
      EMPTY_TEAM_SECTION,
      EMPTY_MEMBER_SECTION,
      TEAM,
      MEMBER
   }

   private val recyclerHelper = JobScopeHolder()

   /**
    * Flat row model holding ItemType markers, Team objects and MemberState objects. update keeps
    * HEADER_TEAM at position 0, followed by the team rows or EMPTY_TEAM_SECTION, then
    * HEADER_MEMBER, then the member rows or EMPTY_MEMBER_SECTION. An entry of any other type makes
    * getItemViewType throw.
    */
   @JvmField val items = ArrayList<Any>()

   /**
    * Set by update, and read only when binding the empty team row, where it picks the filtered or
    * the unfiltered message.
    */
   var filterActive = false

   /**
    * Assigned by update. TeamHolder reads its userName, so binding a team row before the first
    * update throws UninitializedPropertyAccessException.
    */
   lateinit var selfUser: Member

   override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
   ): RecyclerView.ViewHolder {

      // viewType is an ordinal produced by getItemViewType. Both header types share one layout and
      // both empty types share another; the holder class is what tells them apart.
      val type = ItemType.values()[viewType]
      val viewHolder: BaseAttachmentViewHolder<*> = when (type) {
         ItemType.HEADER_TEAM -> TeamSectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.section_title_item_layout, parent, false))
         ItemType.HEADER_MEMBER -> MemberSectionHolder(LayoutInflater.from(parent.context).inflate(R.layout.section_title_item_layout, parent, false))
         ItemType.EMPTY_TEAM_SECTION -> EmptyTeamHolder(LayoutInflater.from(parent.context).inflate(R.layout.section_empty_item_layout, parent, false))
         ItemType.EMPTY_MEMBER_SECTION -> EmptyMemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.section_empty_item_layout, parent, false))

         ItemType.TEAM -> TeamHolder(LayoutInflater.from(parent.context).inflate(R.layout.mission_team_item_layout, parent, false))
         ItemType.MEMBER -> MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.mission_member_item_layout, parent, false))
      }

      return viewHolder
   }

   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      // The cast holds because onCreateViewHolder creates only BaseAttachmentViewHolder
      // subclasses.
      val viewHolder = (holder as BaseAttachmentViewHolder<*>)
      val item = items[position]
      when {
         viewHolder is EmptyTeamHolder -> {

            // The empty-section holders get their text here rather than through bind, because
            // their items entry is only an ItemType marker.
            val message = (if (filterActive) R.string.empty_teams_filter_message else R.string.empty_teams_message).asString()
            viewHolder.itemView.findViewById<TextView>(R.id.list_section_empty_item_message).text = message

         }
         viewHolder is EmptyMemberHolder -> {
            val message = R.string.empty_members_filter_message.asString()
            viewHolder.itemView.findViewById<TextView>(R.id.list_section_empty_item_message).text = message

         }
         viewHolder is TeamSectionHolder -> {
            // Counts the Team entries currently in items. Two or more give the plural title, and
            // one or none give the singular.
            val title = if (items.filterIsInstance<Team>().size > 1) R.string.mission_teams else R.string.mission_team
            viewHolder.bind(title.asString())
         }
         viewHolder is MemberSectionHolder -> viewHolder.bind(R.string.mission_members.asString())

         viewHolder is TeamHolder -> viewHolder.bind(item as Team)
         viewHolder is MemberHolder -> viewHolder.bind(item as MemberState)
      }
   }

   override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
      // Calls cancelJob on the holder when the adapter is detached from its RecyclerView.
      recyclerHelper.cancelJob()
   }

   override fun getItemViewType(position: Int): Int {
      val item = items[position]
      // Markers are matched against the enum constants by equality and data rows by type. The
      // returned numbers equal the ItemType ordinals.
      return when (item) {
         ItemType.HEADER_TEAM -> 0
         ItemType.HEADER_MEMBER -> 1
         ItemType.EMPTY_TEAM_SECTION -> 2
         ItemType.EMPTY_MEMBER_SECTION -> 3

         is Team -> 4
         is MemberState -> 5
         else -> throw IllegalArgumentException("Invalid type of data " + items[position].javaClass)
      }
   }

   override fun getItemCount() = items.size

   /**
    * Brings items in line with updatedTeams and updatedMembers, matching teams by teamId and
    * members by member.userName. Each section goes through the same steps: handle the empty case,
    * drop rows whose key is gone, insert new rows and re-sort, then swap changed rows in place and
    * re-sort. Every mutation of items is followed by its notification.
    */
   fun update(
      selfUser: Member,
      filter: Boolean,
      updatedTeams: List<Team>,
      updatedMembers: List<MemberState>
   ) {
      this.selfUser = selfUser
      filterActive = filter

      // Init start data
      if (items.isEmpty()) {
         // The first call seeds the two headers, so the later inserts at index 1 and after
         // HEADER_MEMBER have anchors. For example, an empty adapter becomes [HEADER_TEAM,
         // HEADER_MEMBER] and reports a range insert of 2.
         items.add(ItemType.HEADER_TEAM)
         items.add(ItemType.HEADER_MEMBER)
         notifyItemRangeInserted(0, items.size)
      }

      // ********* Update Team ***********
      val emptyTeamItem = ItemType.EMPTY_TEAM_SECTION
      when {
         updatedTeams.isEmpty() -> {
            val teamItems = items.filterIsInstance<Team>()
            when {
               // Index 1 is directly below HEADER_TEAM. For example, [HEADER_TEAM, HEADER_MEMBER]
               // becomes [HEADER_TEAM, EMPTY_TEAM_SECTION, HEADER_MEMBER].
               teamItems.isEmpty() && !items.contains(emptyTeamItem) -> {
                  // No team exist in UI. We need to show the empty team section.
                  items.add(1, emptyTeamItem)
                  notifyItemInserted(items.indexOf(emptyTeamItem))
               }
               teamItems.isEmpty() -> {
                  // Nothing to do. We have already EmptyTeam section shown
               }
               else -> {
                  // The first team position is taken before removal. Team rows are contiguous from
                  // index 1, so the removed range starts there, and the empty row then lands back
                  // at 1.
                  val index = items.indexOf(teamItems.first())

                  items.removeAll(teamItems)
                  // add EmptyTeamSection
                  items.add(1, emptyTeamItem)

                  notifyItemRangeRemoved(index, teamItems.size)
                  // Current team list is 0, we need to show the empty team section.
                  notifyItemInserted(items.indexOf(emptyTeamItem))
               }
            }
         }
         else -> {
            // Both id lists are taken before any mutation, so currentTeamIds reflects the rows
            // shown on entry. Teams inserted below are therefore not mistaken for rows that were
            // already present.
            val updatedTeamIds = updatedTeams.map { it.teamId }
            val currentTeamIds = items.filterIsInstance<Team>().map { it.teamId }

            // If contain EmptyTeamSection, we need to remove it first.
            if (items.contains(emptyTeamItem)) {
               // The index is read before the removal so notifyItemRemoved reports the position
               // the row had.
               val index = items.indexOf(emptyTeamItem)
               items.remove(emptyTeamItem)
               notifyItemRemoved(index)
            }

            // Removing missing team in UI
            val missingInUi = items.filterIsInstance<Team>().filter { updatedTeamIds.contains(it.teamId).not() }
            if (missingInUi.isNotEmpty()) {
               // indexOf runs for each row after the earlier removals, so each notifyItemRemoved
               // gets that row's position at that moment.
               missingInUi.forEach { row -> items.indexOf(row).let { items.removeAt(it); notifyItemRemoved(it) } }
            }

            // Adding missing item in UI
            val missingInUpdated = updatedTeams.filter { currentTeamIds.contains(it.teamId).not() }
            if (missingInUpdated.isNotEmpty()) {
               // New teams go in as one block at index 1. All team rows are then re-sorted by
               // title and the whole team range is reported as changed rather than moved. Example:
               // with [Bravo] shown and [Alpha, Charlie] new, the list becomes [Alpha, Charlie,
               // Bravo] and then [Alpha, Bravo, Charlie].
               items.addAll(1, missingInUpdated)
               notifyItemRangeInserted(items.indexOf(missingInUpdated.first()), missingInUpdated.size)

               // Sort new added items
               val teamItems = items.filterIsInstance<Team>()
               val sortedTeamItem = teamItems.sortedWith(compareBy { it.title })
               items.removeAll(teamItems)
               items.addAll(1, sortedTeamItem)
               notifyItemRangeChanged(1, sortedTeamItem.size)
            }

            // Keeps only updates whose teamId is already in items and which are not equal to the
            // shown row. Teams inserted above are the same objects as in updatedTeams, so they
            // compare equal and drop out here.
            val updatedItems = updatedTeams.mapNotNull { updatedItem ->
               val currentList = items.filterIsInstance<Team>()
               var returnItem: Team? = updatedItem
               val currentItem = currentList.firstOrNull { it.teamId == updatedItem.teamId }
               if (currentItem == null || currentItem == updatedItem) {
                  returnItem = null
               }
               returnItem
            }

            updatedItems.forEach { updatedItem ->
               val currentList = items.filterIsInstance<Team>()
               val currentItem = currentList.firstOrNull { it.teamId == updatedItem.teamId }
               if (currentItem != null) {
                  // Swaps the new object into the same position. No notification is sent here,
                  // because the range change below covers it.
                  val index = items.indexOf(currentItem)

                  items.remove(currentItem)
                  items.add(index, updatedItem)

               }
            }

            // Re-sorts because a changed title can move a team. Example: renaming Alpha to Zulu
            // next to Bravo moves it after Bravo.
            if (updatedItems.isNotEmpty()) {
               val teamItems = items.filterIsInstance<Team>()
               // we need to sort now
               val sortedTeamItems = teamItems.sortedWith(compareBy { it.title })
               items.removeAll(teamItems)
               items.addAll(1, sortedTeamItems)
               notifyItemRangeChanged(1, sortedTeamItems.size)
            }
         }
      }

      // ********* Update Members ***********
      val emptyMemberItem = ItemType.EMPTY_MEMBER_SECTION

      // Position right after the member header
      val indexOfTeam = { items.indexOf(ItemType.HEADER_MEMBER) + 1 }

      when {
         // indexOfTeam is re-evaluated on each call, because the team steps above shift
         // HEADER_MEMBER. Example: with [HEADER_TEAM, EMPTY_TEAM_SECTION, HEADER_MEMBER], it
         // returns 3, so the empty member row goes last.
         updatedMembers.isEmpty() -> {
            val memberItems = items.filterIsInstance<MemberState>()
            when {
               memberItems.isEmpty() && !items.contains(emptyMemberItem) -> {
                  // No members exist in UI. We need to show the empty member section.
                  items.add(indexOfTeam(), emptyMemberItem)
                  notifyItemInserted(items.indexOf(emptyMemberItem))
               }
               memberItems.isEmpty() -> {
                  // Nothing to do. We have already EmptyMember section shown
               }
               else -> {
                  // As with teams, member rows are contiguous after HEADER_MEMBER, so one range
                  // removal starting here covers them all.
                  val index = items.indexOf(memberItems.first())

                  items.removeAll(memberItems)
                  // add EmptyMemberSection
                  items.add(indexOfTeam(), emptyMemberItem)

                  notifyItemRangeRemoved(index, memberItems.size)
                  // Current list is 0, we need to show the empty Member section.
                  notifyItemInserted(items.indexOf(emptyMemberItem))
               }
            }
         }
         else -> {
            // Members are keyed by member.userName, while MemberComparator orders them by role,
            // availability and fullName.
            val updatedMemberIds = updatedMembers.map { it.member.userName }
            val currentMemberIds = items.filterIsInstance<MemberState>().map { it.member.userName }

            // If contain EmptyMemberSection, we need to remove it first.
            if (items.contains(emptyMemberItem)) {
               val index = items.indexOf(emptyMemberItem)
               items.remove(emptyMemberItem)
               notifyItemRemoved(index)
            }

            // Removing missing member in UI
            val missingInUi = items.filterIsInstance<MemberState>()
                  .filter { updatedMemberIds.contains(it.member.userName).not() }
            if (missingInUi.isNotEmpty()) {
               missingInUi.forEach { row -> items.indexOf(row).let { items.removeAt(it); notifyItemRemoved(it) } }
            }

            // Adding missing item in UI
            val missingInUpdated = updatedMembers
                  .filter { currentMemberIds.contains(it.member.userName).not() }
            if (missingInUpdated.isNotEmpty()) {
               // New members go in right after HEADER_MEMBER. The whole member block is then
               // re-sorted with MemberComparator, put back after the header and reported as a
               // changed range.
               items.addAll(indexOfTeam(), missingInUpdated)
               notifyItemRangeInserted(items.indexOf(missingInUpdated.first()), missingInUpdated.size)

               // Sort new added items
               var memberItems = items.filterIsInstance<MemberState>()
               memberItems = memberItems.sortedWith(MemberComparator())
               items.removeAll(memberItems)
               items.addAll(indexOfTeam(), memberItems)
               notifyItemRangeChanged(indexOfTeam(), memberItems.size)
            }

            // Same filtering as for teams: only members already shown whose MemberState differs by
            // equals are kept.
            val updatedItems = updatedMembers.mapNotNull { updatedItem ->
               val currentList = items.filterIsInstance<MemberState>()
               var returnItem: MemberState? = updatedItem
               val currentItem = currentList.firstOrNull { it.member.userName == updatedItem.member.userName }
               if (currentItem == null || currentItem == updatedItem) {
                  returnItem = null
               }
               returnItem
            }

            updatedItems.forEach { updatedItem ->
               val currentList = items.filterIsInstance<MemberState>()
               val currentItem = currentList.firstOrNull { it.member.userName == updatedItem.member.userName }
               if (currentItem != null) {
                  val index = items.indexOf(currentItem)

                  items.remove(currentItem)
                  items.add(index, updatedItem)
               }
            }

            // Re-sorts because a change in presence can move a member, for example when a
            // responder goes from DISCONNECTED to AVAILABLE.
            if (updatedItems.isNotEmpty()) {
               val memberItems = items.filterIsInstance<MemberState>().sortedWith(MemberComparator())
               items.removeAll(memberItems)
               items.addAll(indexOfTeam(), memberItems)
               notifyItemRangeChanged(indexOfTeam(), memberItems.size)
            }
         }
      }
   }

   /**
    * Orders managers (MANAGER or BOTH) first, then available members (AVAILABLE or AWAY), then by
    * fullName. Role wins over availability, so a disconnected manager sorts before an available
    * responder. Names use String.compareTo, which is case-sensitive, so "Zed" precedes "amy".
    */
   class MemberComparator : Comparator<MemberState> {
      override fun compare(o1: MemberState, o2: MemberState): Int {
         return when {
            isManager(o1.presence) && isManager(o2.presence).not() -> -1
            isManager(o1.presence).not() && isManager(o2.presence) -> 1
            isAvailable(o1.presence) && isAvailable(o2.presence).not() -> -1
            isAvailable(o1.presence).not() && isAvailable(o2.presence) -> 1
            else -> o1.member.fullName.compareTo(o2.member.fullName)
         }
      }

      fun isManager(presence: MemberPresence): Boolean {
         return presence.memberType == MemberType.MANAGER || presence.memberType == MemberType.BOTH
      }

      fun isAvailable(presence: MemberPresence): Boolean {
         return presence.memberState == MemberAvailability.AVAILABLE || presence.memberState == MemberAvailability.AWAY
      }
   }

   inner class TeamSectionHolder(
      view: View
   ) : BaseAttachmentViewHolder<String>(view) {

      override fun bind(item: String) {
         val view = itemView

         view.findViewById<TextView>(R.id.section_title_name_textView).text = item
         view.findViewById<TextView>(R.id.section_title_action_textView).visibility = View.GONE
         // Unlike MemberSectionHolder, the team header shows the star layout; both headers hide
         // the action text.
         view.findViewById<LinearLayout>(R.id.section_title_team_star_layout).visibility = View.VISIBLE
      }
   }

   inner class MemberSectionHolder(
      view: View
   ) : BaseAttachmentViewHolder<String>(view) {

      override fun bind(item: String) {
         val view = itemView

         view.findViewById<TextView>(R.id.section_title_name_textView).text = item
         view.findViewById<TextView>(R.id.section_title_action_textView).visibility = View.GONE
         view.findViewById<LinearLayout>(R.id.section_title_team_star_layout).visibility = View.GONE
      }
   }

   inner class EmptyTeamHolder(view: View) : BaseAttachmentViewHolder<Any>(view) {
      override fun bind(item: Any) {
         // bind casts item to String, so any other value throws ClassCastException.
         // onBindViewHolder sets the message directly and does not call this.
         val message = item as String
         itemView.findViewById<TextView>(R.id.list_section_empty_item_message).text = message
      }
   }

   inner class EmptyMemberHolder(view: View) : BaseAttachmentViewHolder<Any>(view) {
      override fun bind(item: Any) {
         val message = item as String
         itemView.findViewById<TextView>(R.id.list_section_empty_item_message).text = message
      }
   }

   inner class TeamHolder(view: View) : BaseAttachmentViewHolder<Team>(view) {

      override fun bind(item: Team) {
         val view = itemView

         view.setOnClickListener(null)
         // The listener is replaced on every bind because holders are reused for different teams;
         // the lambda captures this bind's item.
         view.setOnClickListener { onTeamClick(item) }
         view.findViewById<ConstraintLayout>(R.id.mission_team_item_content_layout).visibility = View.VISIBLE
         view.findViewById<TextView>(R.id.mission_team_unavailable_textView).visibility = View.GONE
         view.findViewById<ImageButton>(R.id.mission_team_item_overflow_button).visibility = View.VISIBLE

         // Each pair holds a menu label and the action it runs, and the list is handed to
         // showPopupMenu together with the overflow button.
         val menuItemData = ArrayList<Pair<String, () -> Unit>>().apply {
            add(Pair(R.string.show_on_map.asString(), { onTeamMapClick(item) }))
            add(Pair(R.string.chat.asString(), { onTeamChatClick(item) }))
         }

         view.findViewById<ImageButton>(R.id.mission_team_item_overflow_button).setOnClickListener(null)
         showPopupMenu(view.findViewById<ImageButton>(R.id.mission_team_item_overflow_button), menuItemData)

         view.findViewById<TextView>(R.id.mission_team_item_title_textView).text = item.title
         view.findViewById<TextView>(R.id.mission_team_item_description_textView).text = item.description

         // The star shows when the team's members contain selfUser.userName. Both branches set
         // visibility, so a recycled row never keeps the previous team's state.
         if (item.members.contains(selfUser.userName)) {
            view.findViewById<ImageView>(R.id.mission_team_item_star_imageView).visibility = View.VISIBLE
         } else {
            view.findViewById<ImageView>(R.id.mission_team_item_star_imageView).visibility = View.GONE
         }
         val avatarView = view.findViewById<ComposeView>(R.id.mission_team_item_avatarView)
         avatarView.bindTeamAvatar(dimens.listAvatarSize, item)
      }
   }

   inner class MemberHolder(view: View) : BaseAttachmentViewHolder<MemberState>(view) {

      override fun bind(item: MemberState) {
         val view = itemView

         view.setOnClickListener(null)
         view.setOnClickListener { onMemberClick(item.member) }

         // Stays false unless the presence check below finds a connection type other than
         // DISCONNECTED, and it selects the dimmed layout further down.
         var validInformation = false

         view.findViewById<TextView>(R.id.mission_member_item_title_textView).text = item.member.fullName

         view.findViewById<ImageButton>(R.id.mission_member_item_overflow_button).visibility = View.VISIBLE
         val menuItemData = ArrayList<Pair<String, () -> Unit>>().apply {
            // The map entry is added only for RESPONDER or BOTH, while chat is offered to every
            // member.
            if (item.presence.memberType == MemberType.RESPONDER || item.presence.memberType == MemberType.BOTH) {
               add(Pair(R.string.show_on_map.asString(), { onMemberMapClick(item.member) }))
            }
            add(Pair(R.string.chat.asString(), { onMemberChatClick(item.member) }))
         }
         view.findViewById<ImageButton>(R.id.mission_member_item_overflow_button).setOnClickListener(null)
         showPopupMenu(view.findViewById<ImageButton>(R.id.mission_member_item_overflow_button), menuItemData)

         val isTeamsEmpty = item.teamNames.isEmpty()
         when {
            isTeamsEmpty -> view.findViewById<TextView>(R.id.mission_member_item_description_textView).visibility = View.GONE
            !isTeamsEmpty -> {
               // Sorting into a set removes duplicates and orders the names, and joinToString
               // separates them with ", ". Example: [Bravo, Alpha, Bravo] shows as "Alpha, Bravo".
               val teamName = item.teamNames.toSortedSet().joinToString()
               view.findViewById<TextView>(R.id.mission_member_item_description_textView).text = teamName
               view.findViewById<TextView>(R.id.mission_member_item_description_textView).visibility = View.VISIBLE
            }
         }

         // A connected member gets role icons for manager and responder (BOTH shows both) and full
         // opacity, which resets any dimming left from a recycled row.
         if (item.presence.memberConnectionType != MemberConnectionType.DISCONNECTED) {
            validInformation = true

            val isManagerType = item.presence.memberType == MemberType.MANAGER || item.presence.memberType == MemberType.BOTH
            val isResponder = item.presence.memberType == MemberType.RESPONDER || item.presence.memberType == MemberType.BOTH

            view.findViewById<LinearLayout>(R.id.mission_member_item_presence_layout).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.mission_member_item_presence_manager_imageView).visibility =
               if (isManagerType) View.VISIBLE else View.GONE
            view.findViewById<ImageView>(R.id.mission_member_item_presence_responder_imageView).visibility =
               if (isResponder) View.VISIBLE else View.GONE

            view.findViewById<LinearLayout>(R.id.mission_member_item_unavailable_status_layout).visibility = View.GONE

            view.findViewById<ComposeView>(R.id.mission_member_item_avatarView).alpha = 1f
            view.findViewById<LinearLayout>(R.id.mission_member_item_details_layout).alpha = 1f
            view.findViewById<ConstraintLayout>(R.id.mission_member_item_button_layout).alpha = 1f
         }

         if (!validInformation) {
            view.findViewById<LinearLayout>(R.id.mission_member_item_presence_layout).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.mission_member_item_unavailable_status_layout).visibility = View.VISIBLE

            // A disconnected member shows the unavailable status, with the avatar and details
            // dimmed to a third of full opacity while the button layout stays opaque.
            view.findViewById<ComposeView>(R.id.mission_member_item_avatarView).alpha = 0.33f
            view.findViewById<LinearLayout>(R.id.mission_member_item_details_layout).alpha = 0.33f
            view.findViewById<ConstraintLayout>(R.id.mission_member_item_button_layout).alpha = 1f
         }

         val avatarView = view.findViewById<ComposeView>(R.id.mission_member_item_avatarView)
         avatarView.bindMemberAvatar(dimens.listAvatarSize, item.member)
      }
   }
}

// The list's avatar size, avatars and strings under the names the rows use for them.
private val StandardValues.listAvatarSize get() = avatarSize
/**
 * Both avatar helpers forward to the app.photopicker function of the same name, passing the
 * receiver view as its first argument.
 */
private fun ComposeView.bindTeamAvatar(size: Float, team: Team) = app.photopicker.bindTeamAvatar(this, size, team)
private fun ComposeView.bindMemberAvatar(size: Float, member: Member) = app.photopicker.bindMemberAvatar(this, size, member)
private fun Int.asString(): String = ActivityHolder.getString(this)
