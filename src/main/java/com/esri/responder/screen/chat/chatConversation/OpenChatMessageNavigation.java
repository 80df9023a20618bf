package com.esri.responder.screen.chat.chatConversation;

import android.os.Bundle;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import app.mission.model.Message;
import navigation.Destinations;
import app.text.d1_2;

public final class OpenChatMessageNavigation extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final OpenChatMessageNavigation INSTANCE = new OpenChatMessageNavigation();

    public OpenChatMessageNavigation() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj/* Message */) {
        // Opens the conversation screen for the message's mission and passes the message screen
        // and message id along with it.
        Message message = (Message) obj;
        d1_2.h(message, "message");
        MainCoordinator coordinator = MainCoordinator.instance;
        Destinations destination = Destinations.CONVERSATION;
        Bundle bundle = new Bundle();
        bundle.putString("missionId", message.getMissionId());
        // The screen and chatMessageId travel one level down in the nested "args" bundle, while
        // missionId stays at the top level.
        Bundle args = new Bundle();
        args.putSerializable("screen", Destinations.CHAT_MESSAGE);
        args.putString("chatMessageId", message.getId());
        bundle.putBundle("args", args);
        coordinator.navigate(destination, bundle);
        return kotlin.Unit.INSTANCE;
    }
}
