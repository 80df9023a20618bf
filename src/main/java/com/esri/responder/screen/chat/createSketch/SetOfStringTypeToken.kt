/*
 * Subclassing Gson's TypeToken keeps Set<String> available at runtime for deserialization.
 */
package com.esri.responder.screen.chat.createSketch

import com.google.gson.reflect.TypeToken as TypeHolder

class SetOfStringTypeToken : TypeHolder<Set<String>>()
