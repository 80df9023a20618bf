/*
 * Captures the generic type Set<TeamInfo> at runtime for Gson parsing.
 */
package com.esri.responder.screen.chat.chatConversation

import app.mission.model.TeamInfo
import com.google.gson.reflect.TypeToken as a_2

class AttachmentSetTypeToken: a_2<Set<TeamInfo>>()
