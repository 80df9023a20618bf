/*
 * Captures the generic type Set<TeamInfo> as a Gson TypeToken, so it survives erasure.
 */
package com.esri.responder.screen.chat.chatDetails

import com.google.gson.reflect.TypeToken
import app.mission.model.TeamInfo

class ObjectSetTypeToken : TypeToken<Set<TeamInfo>>()
