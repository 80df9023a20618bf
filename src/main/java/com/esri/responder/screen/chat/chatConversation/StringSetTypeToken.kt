/*
 * Captures the generic type Set<String> at runtime for Gson parsing.
 */
package com.esri.responder.screen.chat.chatConversation

import com.google.gson.reflect.TypeToken as a_2

class StringSetTypeToken: a_2<Set<String>>()
