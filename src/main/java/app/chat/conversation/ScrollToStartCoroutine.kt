package app.chat.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esri.responder.elevenone.R
import com.esri.responder.screen.chat.chatConversation.ChatConversationView
import kotlinx.coroutines.delay

internal suspend fun ChatConversationView.scrollToStart() {
    with(findCachedViewById(R.id.chat_conversation_body_layout) as RecyclerView) {
        // Calls k0(0) every 200 ms until U0() returns 0. Cancelling the coroutine ends the loop at
        // the delay.
        while ((layoutManager as LinearLayoutManager).U0() != 0) {
            k0(0)
            delay(200L)
        }
    }
}
