/*
 * Gives Gson a reflected type for decoding a Set of MapElement values.
 */
package com.esri.responder.screen.map.mapDependant.multiItemDetails

import com.google.gson.reflect.TypeToken
import app.map2.MapElement

class IdentifyResultsTypeToken : TypeToken<Set<MapElement>>()
