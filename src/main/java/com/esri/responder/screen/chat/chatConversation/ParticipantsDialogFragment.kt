package com.esri.responder.screen.chat.chatConversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.di.koinApplication
import com.esri.responder.elevenone.R
import navigation.Destinations
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The conversation's participants over the conversation (a tap on its toolbar): the chat details
 * screen (Destinations.details, as RepositoryModule names it) in a dialog, with this dialog's
 * arguments (mission id, team info set, member user names).
 */
class ParticipantsDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.participants_dialog_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val details = koinApplication.koin.get<Fragment>(named(Destinations.details.name)) { parametersOf(arguments) }
            childFragmentManager.beginTransaction().replace(view.id, details).commit()
        }
    }
}
