package app.chat.conversation

import reflection.TypeHolder

/**
 * Fixes Set<String> as the superclass type argument, which stays readable at runtime.
 */
internal class StringSetTypeToken : TypeHolder<Set<String>>()
