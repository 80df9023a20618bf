/*
 * Runs a chat conversation screen as an MVI fragment: user input becomes ChatEvent actions passed
 * to ChatConversationModel through dispatch, and each ViewState the model emits is drawn by
 * renderState. The unsent text, attachments and participant selection are kept in sharedState
 * between screens. onStart restores them, onStop and the sketch event store them, and leaving
 * through back clears them. File paths reach the screen through inputFlow, for example from the
 * fragment result listener, and a collector that lives from onStart to onStop turns them into
 * placeholder attachments. Every rendered message id is remembered so that onStop can mark those
 * messages read.
 */
package com.esri.responder.screen.chat.chatConversation

import app.attachment.AttachmentAdapter
import app.attachment.EvvoNoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.s_2
import androidx.compose.ui.platform.z
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.entity.data.Attachment
import app.ui.nav.addBackHandler
import com.esri.responder.architecture.coordinator.impl.MainCoordinator
import com.esri.responder.elevenone.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.chat.conversation.ChatConversationAdapter
import app.chat.conversation.ChatConversationModel
import app.chat.conversation.ChatEditorActionListener
import app.chat.conversation.ChatAction as ChatEvent
import app.chat.conversation.ConversationEditorListener
import app.chat.conversation.FocusChangeDispatcher
import app.chat.conversation.RenderContinuation
import app.coroutine.AppDispatchers
import app.mission.common.DataCache
import app.mission.common.FileStore
import app.di.koinApplication
import app.config.JsonCodec as GsonProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mission5.MissionActions
import app.mission.model.Member
import app.mission.model.Message
import app.mission.model.copy
import app.mission.model.Team
import app.mission.model.TeamInfo
import app.location2.MviViewFragment
import navigation.Destinations as Screen
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.state.SharedState as sharedState
import app.text.bindCharLimit as defaultTextLimit
import app.attachments.createPlaceholderAttachment
import app.attachments.dispatchDiffUpdates
import app.attachments.setOnClickAction
import app.attachments.showPopupMenu
import app.attachments.setViewVisible
import java.io.File

class ChatConversationView : MviViewFragment<ChatConversationModel.ViewState, ChatEvent>() {
    override val viewModel: ChatConversationModel by lazy {
        // The saved participants are handed to the model once and then dropped.
        val savedParticipants = sharedState.selectedItem
        sharedState.selectedItem = null
        // The ChatConversationArgs lambda supplies the Koin parameters, the fragment and the
        // recovered participants, to the model's definition.
        val conversationModel: ChatConversationModel by viewModel(parameters = ChatConversationArgs(this, savedParticipants) as () -> ParametersHolder)
        // Reading the delegate here creates or fetches the model. The surrounding lazy makes sure
        // sharedState.selectedItem is read and cleared only on first access.
        conversationModel
    }
    /**
     * Starts true, so onStop saves the draft into sharedState. The back handler sets it to false,
     * and then the next onStop wipes the draft instead.
     */
    private var sendFlag = true
    private val memberAdapter by lazy {
        // The recipient search list. Team taps and member taps are sent to separate handlers, each
        // cast to the function type the adapter expects.
        EvvoNoAdapter(false, ChatConversationTeamClickHandler(this) as (Team) -> Unit, ChatConversationSelectHandler(this) as (Member) -> Unit)
    }
    private val chatAdapter by lazy {
        ChatConversationAdapter(ChatConversationMessageHandler(this) as (Message) -> Unit)
    }
    val attachmentAdapter by lazy {
        // MissionActions is resolved from Koin when the adapter is first used. Taps on an
        // attachment go to ChatConversationLaunchHandler.
        AttachmentAdapter(get<MissionActions>(), ChatConversationLaunchHandler(this) as (Attachment) -> Unit)
    }
    private val textWatcher by lazy {
        ChatConversationTextWatcher(this)
    }
    private val editorListener by lazy {
        // The second argument is 0 here. FocusChangeDispatcher uses 0 for the search field and 1
        // for the message field.
        ConversationEditorListener(this, 0)
    }
    /**
     * Holds a pending set of file paths, and null means nothing is pending. The collector resets
     * it to null after each set, because a StateFlow drops a value equal to its current one.
     * Without the reset, adding the same file a second time would never reach the collector.
     */
    internal val inputFlow = MutableStateFlow<Set<String>?>(null)
    /**
     * Collects the ids of every chat item rendered since the last onStop, where they are marked
     * read and the set is emptied.
     */
    private val recipientsSet = mutableSetOf<String>()
    /**
     * The inputFlow collector started in onStart. It is cancelled and cleared in onStop, so only
     * one collector runs while the fragment is started.
     */
    private var inputJob: Job? = null

    override fun onPause() {
        super.onPause()
        // The search watcher is attached in onResume and detached here, so it only reacts to
        // typing while the fragment is resumed.
        requireView().findViewById<AppCompatEditText>(R.id.chat_conversation_add_participants_search_editText).removeTextChangedListener(textWatcher)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<AppCompatEditText>(R.id.chat_conversation_add_participants_search_editText).addTextChangedListener(textWatcher)
    }

    override fun onStart() {
        super.onStart()
        // The draft is only written back when it differs. This avoids resetting the cursor and
        // firing text callbacks when the field already holds the saved text.
        if (requireView().findViewById<EditText>(R.id.chat_send_message_editText).text?.toString() != sharedState.portalName) {
            requireView().findViewById<EditText>(R.id.chat_send_message_editText).setText(sharedState.portalName)
        }
        // Same idea for attachments: the adapter is emptied and refilled only when its list no
        // longer matches the saved one.
        if (attachmentAdapter.attachments != sharedState.recentItems) {
            attachmentAdapter.clear()
            attachmentAdapter.setAttachments(sharedState.recentItems, 0)
        }
        inputJob = lifecycleScope.launch {
            inputFlow.collect { filePaths ->
                if (filePaths == null) return@collect
                // The mission id is read from the fragment arguments on each emission. It is
                // passed to every placeholder attachment.
                val missionId = s_2.o(arguments, Screen.ArgumentKeys.MISSION_ID)
                val attachments = filePaths.map { File(it).createPlaceholderAttachment(missionId) }
                // Reset before the UI update, so the same path set can be emitted again later (see
                // inputFlow).
                inputFlow.emit(null)
                withContext(AppDispatchers.main) {
                    attachmentAdapter.addAttachments(attachments)
                    val messageText = requireView().findViewById<EditText>(R.id.chat_send_message_editText).text
                    // Send is enabled when there is text or at least one attachment, but only
                    // while the participant layout is visible. renderState shows that layout
                    // exactly when the conversation has participants other than the user.
                    requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_send_button).isEnabled =
                        (!messageText.isBlank() || attachmentAdapter.itemCount > 0) &&
                            requireView().findViewById<ConstraintLayout>(R.id.chat_conversation_toolbar_participant_layout).visibility == View.VISIBLE
                }
            }
        }
        // The FragmentManager keeps one listener per key, so registering again on each onStart
        // replaces the earlier one. Passing this as the owner ties the listener to the fragment's
        // lifecycle.
        parentFragmentManager.setFragmentResultListener(Screen.CONVERSATION.name, this) { _, result ->
            result.getString("filePath")?.let { inputFlow.value = setOf(it) }
            // The recipient picker's choice (app.teamsearch.ActionResultHandler): members by user name, teams by id.
            result.getString("memberUserNames")?.let { names ->
                val teams: Set<TeamInfo> = GsonProvider.gson.fromJson(result.getString("teamInfoSet"), AttachmentSetTypeToken().type)
                // The member names arrive as a JSON string set and the teams as TeamInfo JSON.
                // Only the team ids go into the action.
                dispatch(ChatEvent.ParticipantsChangeAction(GsonProvider.gson.fromJson<Set<String>>(names, StringSetTypeToken().type), teams.map { it.id }))
            }
        }
    }

    override fun onStop() {
        // A normal stop saves the draft text and attachments. A stop after back (sendFlag false)
        // clears the text, the attachments and the pending participant selection.
        if (sendFlag) {
            sharedState.portalName = requireView().findViewById<EditText>(R.id.chat_send_message_editText).text?.toString()
            sharedState.recentItems = attachmentAdapter.attachments
        } else {
            sharedState.portalName = null
            sharedState.recentItems = emptyList()
            sharedState.selectedItem = null
        }
        inputJob?.cancel()
        inputJob = null
        super.onStop()
        // Each message id seen by renderState is looked up in the DataCache and written back with
        // isUnread set to false. An empty recipientsSet looks up no ids.
        val records = koinApplication.koin.get<DataCache>().messages
        val messages = records.getAllByIds(recipientsSet)
        records.insertAll(messages.map { it.copy(isUnread = false) })
        recipientsSet.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The remaining setup runs once per view. The listeners capture this fragment and read
        // views through requireView when they fire.
        setupKeyboardHiding(view)
        requireView().findViewById<Toolbar>(R.id.chat_conversation_toolbar).setNavigationOnClickListener {
            // The toolbar's up arrow goes through the activity's back dispatch, so it reaches the
            // back handler registered below.
            requireActivity().onBackPressed()
        }
        addBackHandler({ true }) {
            // Marks the exit as a discard, so onStop drops the draft instead of saving it.
            sendFlag = false
            MainCoordinator.isDestinationCurrent()
        }
        requireView().findViewById<Toolbar>(R.id.chat_conversation_toolbar).setOnClickAction {
            // A tap on the toolbar dispatches ShowSketchAction. Whatever the model emits in reply
            // comes back through renderState.
            dispatch(ChatEvent.ShowSketchAction.INSTANCE)
        }
        requireView().findViewById<RecyclerView>(R.id.chat_conversation_edit_participants_list_layout).run {
            adapter = memberAdapter
            // Puts vertical dividers between rows of the recipient search results.
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
        requireView().findViewById<AppCompatEditText>(R.id.chat_conversation_add_participants_search_editText).apply {
            setOnEditorActionListener(editorListener)
            setOnClickListener { }
            // Focus on the search field affects whether renderState shows the search list, which
            // needs both editing mode and focus.
            setOnFocusChangeListener(FocusChangeDispatcher(this@ChatConversationView, 0))
        }
        requireView().findViewById<ImageButton>(R.id.chat_conversation_to_recipient_header_add_button).apply {
            setOnClickAction {
                // The recipient add button dispatches HideSketchAction.
                dispatch(ChatEvent.HideSketchAction.INSTANCE)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.chat_conversation_body_layout).adapter = chatAdapter
        requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_sketch_button).apply {
            val createPointText = getString(R.string.create_new_point)
            val createSketchText = getString(R.string.create_new_freehand_sketch)
            // Each popup entry pairs a label with its action. The point entry dispatches
            // SetLoadingAction(true) and the freehand entry SetLoadingAction(false).
            showPopupMenu(this, listOf(createPointText to {
                dispatch(ChatEvent.SetLoadingAction(true))
            }, createSketchText to {
                dispatch(ChatEvent.SetLoadingAction(false))
            }))
        }
        requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_attachments_button).apply {
            val chooseFromGalleryText = getString(R.string.choose_from_gallery)
            val takePhotoText = getString(R.string.take_photo)
            showPopupMenu(this, listOf(chooseFromGalleryText to {
                lifecycleScope.launch { viewCreatedAttachmentCoroutine(this@ChatConversationView) }
            }, takePhotoText to {
                // The FileStore is resolved from Koin when the option is picked, before the
                // coroutine starts.
                val photoCapture = get<FileStore>()
                lifecycleScope.launch { viewCreatedPhotoCoroutine(photoCapture, this@ChatConversationView) }
            }))
        }
        requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_send_button).apply {
            setOnClickAction {
                val message = requireView().findViewById<EditText>(R.id.chat_send_message_editText).text.toString()
                // Nothing is sent when both the text and the attachment list are empty.
                if (message.isNotEmpty() || attachmentAdapter.itemCount > 0) {
                    requireView().findViewById<EditText>(R.id.chat_send_message_editText).text.clear()
                    // Only attachments with a local source contribute a file path. Other sources
                    // are dropped, and the set merges duplicate paths.
                    val filePathList = attachmentAdapter.attachments
                        .mapNotNull { (it.source as? Attachment.Source.Local)?.filePath }
                        .toSet()
                    // The text and attachment list are cleared before the action is dispatched, so
                    // the input is empty whether or not the send succeeds.
                    attachmentAdapter.clear()
                    dispatch(ChatEvent.SendMessageAction(message, filePathList))
                }
            }
        }
        requireView().findViewById<EditText>(R.id.chat_send_message_editText).apply {
            // Caps the message at 280 characters and shows the count in the char-limit view. On
            // each change, send is enabled when there is text or an attachment and either a
            // conversation key argument exists or at least one recipient chip is present.
            defaultTextLimit(requireView().findViewById(R.id.chat_send_message_charLimit_textView), 280) { updatedText ->
                requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_send_button).isEnabled =
                    (!updatedText.isBlank() || attachmentAdapter.itemCount > 0) &&
                        (arguments?.let { s_2.m(it, Screen.ArgumentKeys.CONVERSATION_KEY) } != null ||
                            requireView().findViewById<ChipGroup>(R.id.chat_conversation_to_recipient_header_search_chipGroup).childCount > 0)
            }
            setOnClickListener {
                // Tapping the message field takes focus away from the search field. renderState
                // then hides the search list on its next pass.
                requireView().findViewById<AppCompatEditText>(R.id.chat_conversation_add_participants_search_editText).clearFocus()
            }
            setOnFocusChangeListener(FocusChangeDispatcher(this@ChatConversationView, 1))
            setOnEditorActionListener(ChatEditorActionListener(this@ChatConversationView))
        }
        requireView().findViewById<RecyclerView>(R.id.chat_send_message_attachments_recyclerView).run {
            adapter = attachmentAdapter
        }
        requireView().findViewById<TextView>(R.id.progress_bar_textView).run {
            // The label shown in the sending overlay that renderState toggles with
            // isSendingMessage.
            text = getString(R.string.sending)
        }
    }

    override fun renderState(viewState: ChatConversationModel.ViewState) {
        // Every rendered item id is remembered until onStop marks them read.
        recipientsSet.addAll(viewState.chatItems.map { it.id })
        // The user's own member state is removed first, so a chat holding only the user counts as
        // having no participants. Example: members {self, A} and no teams gives true, while
        // members {self} with empty lists gives false.
        val hasParticipants = (viewState.memberStates - viewState.selfUser).isNotEmpty() || viewState.teamStates.isNotEmpty() || viewState.nonMembers.isNotEmpty() || viewState.nonTeams.isNotEmpty()
        val hasMessages = viewState.chatItems.isNotEmpty()
        val isEditingParticipants = viewState.filterResult != null
        // Search shows when there is nobody to talk to yet, or while editing participants with the
        // search field focused. Example: two participants, filterResult set and focus in search
        // gives showSearch true and hides both the welcome text and the messages.
        val showSearch = !hasParticipants || (isEditingParticipants && requireView().findViewById<AppCompatEditText>(R.id.chat_conversation_add_participants_search_editText).hasFocus())
        val showWelcome = showSearch.not() && hasMessages.not()
        val showMessages = showSearch.not() && hasMessages

        requireView().findViewById<ConstraintLayout>(R.id.chat_conversation_toolbar_participant_layout).setViewVisible(hasParticipants)
        requireView().findViewById<TextView>(R.id.chat_conversation_toolbar_new_chat_textView).setViewVisible(!hasParticipants)
        if (hasParticipants) {
            lifecycleScope.launch {
                // The short title lists the other members' full names followed by the team titles,
                // joined with commas, in the first TextView inside the participant layout.
                val names = (viewState.memberStates - viewState.selfUser).map { it.member.fullName } + viewState.teamStates.map { it.team.title }
                requireView().findViewById<ConstraintLayout>(R.id.chat_conversation_toolbar_participant_layout)
                    .children.filterIsInstance<TextView>().firstOrNull()?.text = names.joinToString()
                // The toolbar's full title, participant count and group avatar.
                RenderContinuation(viewState, this@ChatConversationView, null).invokeSuspend(Unit)
            }
        }

        requireView().findViewById<ConstraintLayout>(R.id.chat_conversation_edit_participants_header_layout).setViewVisible(isEditingParticipants)

        requireView().findViewById<TextView>(R.id.chat_conversation_to_recipient_first_message_textView).setViewVisible(showWelcome)
        requireView().findViewById<View>(R.id.chat_conversation_edit_participants_list_layout).setViewVisible(showSearch)
        if (showMessages) {
            // True only on the first fill, when the adapter is still empty and items have arrived.
            // It triggers a scroll to the newest message below.
            val noMessages = chatAdapter.itemCount == 0 && viewState.chatItems.isNotEmpty()
            val selfUser = viewState.selfUser
            val memberStates = viewState.memberStates
            val updatedItems = viewState.chatItems
            val chatSender = chatAdapter.chatSender
            // A null chatSender means the adapter has not been filled yet, so it counts as the
            // same sender.
            val sameSender = chatSender == null || selfUser.member.userName == chatSender.member.userName
            if (sameSender && memberStates.map { it.member.userName }.toSet() == chatAdapter.senders.map { it.member.userName }.toSet()) {
                // Same participants: apply the changes as a diff instead of a full refresh.
                val oldItems = chatAdapter.messages.toList()
                val oldMemberUserNames = chatAdapter.senders.map { it.member.userName }
                val newMemberUserNames = memberStates.map { it.member.userName }
                chatAdapter.chatSender = selfUser
                chatAdapter.senders.clear()
                chatAdapter.senders.addAll(memberStates)
                chatAdapter.messages.clear()
                // Sorted newest first, so position 0 holds the latest message.
                chatAdapter.messages.addAll(updatedItems.sortedByDescending { it.createdDate })
                // Items are matched by id. Contents count as the same only when the message is
                // equal and the ordered member list is unchanged, so a change in member order
                // marks every kept item as modified.
                val diff = chatAdapter.dispatchDiffUpdates(
                    oldItems,
                    chatAdapter.messages,
                    { it.id },
                    { old, new -> old == new && oldMemberUserNames == newMemberUserNames }
                )
                // Checks whether the change landed at position 0, the newest message.
                val changedAtTop = diff.added.any { chatAdapter.messages.indexOf(it) == 0 } ||
                    diff.modified.any { chatAdapter.messages.indexOf(it) == 0 }
                if (changedAtTop) {
                    val chatBody = requireView().findViewById<RecyclerView>(R.id.chat_conversation_body_layout)
                    val layoutManager = chatBody.layoutManager as LinearLayoutManager
                    // Scrolls only if the list was already showing the newest message, so a user
                    // reading older messages is not pulled away. The scroll is posted 200 ms
                    // later, after the diff has been dispatched.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        chatBody.postDelayed({ chatBody.scrollToPosition(0) }, 200L)
                    }
                }
            } else {
                // Different sender or member set: the adapter is refilled and fully redrawn.
                chatAdapter.chatSender = selfUser
                chatAdapter.senders.clear()
                chatAdapter.senders.addAll(memberStates)
                chatAdapter.messages.clear()
                chatAdapter.messages.addAll(updatedItems.sortedByDescending { it.createdDate })
                chatAdapter.notifyDataSetChanged()
            }
            if (noMessages) {
                lifecycleScope.launch { requireView().findViewById<RecyclerView>(R.id.chat_conversation_body_layout).scrollToPosition(0) }
            }
        }
        requireView().findViewById<View>(R.id.chat_conversation_body_layout).setViewVisible(showMessages)

        if (isEditingParticipants) {
            val missionId = s_2.o(arguments, Screen.ArgumentKeys.MISSION_ID)
            // While editing, the current participants are kept in sharedState. The viewModel
            // initializer reads and clears them when a new instance of this view is created.
            sharedState.selectedItem = ChatConversationModel.ParticipantsInfo(
                missionId,
                viewState.memberStates.map { it.member.userName }.toSet(),
                viewState.teamStates.map { s_2.z(it.team) }.toSet()
            )

            // Maps of current members by userName and teams by teamId. Each chip that matches an
            // entry removes that entry, so what remains afterwards needs a new chip.
            val currentMembers = viewState.memberStates.map { it.member }.associateBy { it.userName }.toMutableMap()
            val currentTeams = viewState.teamStates.map { it.team }.associateBy { it.teamId }.toMutableMap()
            val chipsToDelete = mutableListOf<View>()
            val chipGroup = requireView().findViewById<ChipGroup>(R.id.chat_conversation_to_recipient_header_search_chipGroup)
            // Chips whose tag is not a String are skipped and kept. A String tag with neither
            // prefix is deleted. Example: chips for users a and b with members {a, c} keeps a,
            // removes b and adds c.
            chipGroup.descendants.toList().filterIsInstance<Chip>().filter { it.tag is String }.forEach { chip ->
                val tag = chip.tag as String
                when {
                    tag.startsWith(MEMBER_CHIP) -> {
                        val key = tag.removePrefix(MEMBER_CHIP)
                        if (currentMembers.containsKey(key)) {
                            currentMembers.remove(key)
                        } else {
                            chipsToDelete.add(chip)
                        }
                    }
                    tag.startsWith(TEAM_CHIP) -> {
                        val key = tag.removePrefix(TEAM_CHIP)
                        if (currentTeams.containsKey(key)) {
                            currentTeams.remove(key)
                        } else {
                            chipsToDelete.add(chip)
                        }
                    }
                    else -> chipsToDelete.add(chip)
                }
            }
            // Views are removed after the walk, so the chip group is not changed while its
            // descendants are being read.
            chipsToDelete.forEach { chipGroup.removeView(it) }
            currentMembers.values.forEach { member ->
                chipGroup.addView(
                    Chip(requireContext()).apply {
                        text = member.fullName
                        tag = "$MEMBER_CHIP${member.userName}"
                        isCloseIconVisible = true
                        isClickable = true
                        isCheckable = false
                        // The close icon dispatches the same select action used for that member in
                        // the search list.
                        setOnCloseIconClickListener { dispatch(ChatEvent.MemberSelectAction(member)) }
                    },
                    chipGroup.childCount
                )
            }
            currentTeams.values.forEach { team ->
                chipGroup.addView(
                    Chip(requireContext()).apply {
                        text = team.title
                        tag = "$TEAM_CHIP${team.teamId}"
                        isCloseIconVisible = true
                        isClickable = true
                        isCheckable = false
                        // The close icon dispatches TeamSelectAction for that team.
                        setOnCloseIconClickListener { dispatch(ChatEvent.TeamSelectAction(team)) }
                    },
                    chipGroup.childCount
                )
            }
            // The search list shows the members and teams in the model's filter result.
            viewState.filterResult?.let { memberAdapter.updateItems(it.members, it.teams) }
        } else {
            // Outside editing mode no participant selection is kept for a recreated view.
            sharedState.selectedItem = null
        }
        requireView().findViewById<View>(R.id.chat_conversation_sending_layout).setViewVisible(viewState.isSendingMessage)

        requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_sketch_button).isEnabled = hasParticipants
        // Every render resets send from participants and non-blank text alone. This replaces
        // whatever the text-limit and attachment callbacks last set.
        requireView().findViewById<AppCompatImageButton>(R.id.chat_send_message_send_button).isEnabled =
            hasParticipants && !requireView().findViewById<EditText>(R.id.chat_send_message_editText).text.isBlank()

        // The event wrapper gives out its content once, so a re-rendered state does not repeat
        // navigation or reopen the dialog.
        val event = viewState.event.getContentIfNotHandled()
        if (event != null) {
            when (event) {
                is ChatConversationModel.ChatViewEvent.ParticipantsChangedEvent -> {
                    val bundle = Bundle()
                    bundle.putString("missionId", event.participantsInfo.missionId)
                    val gson = GsonProvider.gson
                    bundle.putString("teamInfoSet", gson.toJson(event.participantsInfo.messageTeamInfo))
                    bundle.putString("memberUserNames", gson.toJson(event.participantsInfo.messageUserNames))
                    // The participants go into the bundle as JSON strings. The edit screen's
                    // result comes back through the fragment result listener as memberUserNames
                    // and teamInfoSet.
                    MainCoordinator.navigate(Screen.EditParticipants, bundle)
                }
                is ChatConversationModel.ChatViewEvent.ParticipantsLoadedEvent -> {
                    // The dialog receives the same mission id and JSON participant lists as the
                    // edit screen.
                    val dialog = ParticipantsDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("missionId", event.participantsInfo.missionId)
                    val gson = GsonProvider.gson
                    bundle.putString("teamInfoSet", gson.toJson(event.participantsInfo.messageTeamInfo))
                    bundle.putString("memberUserNames", gson.toJson(event.participantsInfo.messageUserNames))
                    dialog.arguments = bundle
                    dialog.show(parentFragmentManager, null)
                }
                is ChatConversationModel.ChatViewEvent.SketchRequestedEvent -> {
                    val info = event.sketchInfo.participantsInfo
                    // The draft is saved before leaving for the sketch screen. The selection is
                    // saved only while editing, so a new instance of this view can restore the
                    // chosen participants.
                    sharedState.portalName = requireView().findViewById<EditText>(R.id.chat_send_message_editText).text.toString()
                    sharedState.recentItems = attachmentAdapter.attachments
                    if (isEditingParticipants) {
                        sharedState.selectedItem = info
                    }
                    val bundle = Bundle()
                    bundle.putString("missionId", info.missionId)
                    // The point-or-freehand choice is passed as the string form of a Boolean.
                    bundle.putString("createSketchMode", event.sketchInfo.createPointSketch.toString())
                    bundle.putString("conversationKey", event.sketchInfo.conversationKey)
                    val gson = GsonProvider.gson
                    bundle.putString("memberUserNames", gson.toJson(info.messageUserNames))
                    bundle.putString("teamInfoSet", gson.toJson(info.messageTeamInfo))
                    MainCoordinator.navigate(Screen.Sketch, bundle)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.chat_conversation_layout, container, false)

    private companion object {
        // Chip tag prefixes that tell member chips from team chips.
        const val MEMBER_CHIP = "memberUsername: "
        const val TEAM_CHIP = "teamId: "
    }
}
