/*
 * Supplies the chat feed screen's single Koin parameter, the mission id taken through s_2.o from
 * the fragment's arguments.
 */
package com.esri.responder.screen.chat.chatFeed;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class ChatFeedArgs extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ChatFeedView view;

    public ChatFeedArgs(ChatFeedView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Object[] parameters = new Object[1];
        Bundle arguments = view.getArguments();
        // With no arguments bundle, the lone slot holds null rather than failing.
        parameters[0] = arguments != null ? s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID) : null;
        return ParametersHolderKt.parametersOf(parameters);
    }
}
