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
        // Opens the message's screen (a sketch's details) in the map's panel, with its mission and
        // message id.
        Message message = (Message) obj;
        d1_2.h(message, "message");
        MainCoordinator coordinator = MainCoordinator.instance;
        Destinations destination = Destinations.CHAT_MESSAGE;
        Bundle bundle = new Bundle();
        bundle.putString("missionId", message.getMissionId());
        bundle.putString("chatMessageId", message.getId());
        // The screen and chatMessageId also travel one level down in the nested "args" bundle.
        Bundle args = new Bundle();
        args.putSerializable("screen", Destinations.CHAT_MESSAGE);
        args.putString("chatMessageId", message.getId());
        bundle.putBundle("args", args);
        coordinator.navigate(destination, bundle);
        return kotlin.Unit.INSTANCE;
    }
}
