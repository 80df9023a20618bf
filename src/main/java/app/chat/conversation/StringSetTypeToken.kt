/*
 * Subclassing TypeToken keeps the generic Set<String> type available to Gson.
 */
package app.chat.conversation

import com.google.gson.reflect.TypeToken as TypeHolder

internal class StringSetTypeToken : TypeHolder<Set<String>>()
