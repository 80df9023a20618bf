/*
 * Captures the generic type Set<String> as a Gson TypeToken, so it survives erasure.
 */
package com.esri.responder.screen.chat.chatDetails

import com.google.gson.reflect.TypeToken

class StringSetTypeToken : TypeToken<Set<String>>()
