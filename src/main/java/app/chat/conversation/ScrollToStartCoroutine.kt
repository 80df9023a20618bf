package app.chat.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esri.responder.elevenone.R
import com.esri.responder.screen.chat.chatConversation.ChatConversationView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ChatConversationView.scrollToStart() {
    with(requireView().findViewById<RecyclerView>(R.id.chat_conversation_body_layout)) {
        // Scrolls to position 0 every 200 ms until it is the first visible one or the list is empty. Cancelling the
        // coroutine ends the loop at the delay.
        while ((adapter?.itemCount ?: 0) > 0 &&
            (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0
        ) {
            scrollToPosition(0)
            delay(200L)
        }
    }
}

/** Starts scrollToStart in the view's lifecycle scope (the message field gains focus: FocusChangeDispatcher). */
fun ChatConversationView.launchScrollToStart() = lifecycleScope.launch { scrollToStart() }
