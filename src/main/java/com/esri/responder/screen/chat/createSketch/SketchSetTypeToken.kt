/*
 * Subclassing Gson's TypeToken keeps Set<TeamInfo> available at runtime for deserialization.
 */
package com.esri.responder.screen.chat.createSketch

import app.mission.model.TeamInfo
import com.google.gson.reflect.TypeToken as TypeHolder

class SketchSetTypeToken : TypeHolder<Set<TeamInfo>>()
