/*
 * Gson TypeToken subclass that keeps Set<MapElement>'s generic type available at runtime.
 */
package com.esri.responder.screen.map.mapDependant.multiItemDetails

import com.google.gson.reflect.TypeToken
import app.map2.MapElement

class MissionItemSetTypeToken : TypeToken<Set<MapElement>>()
