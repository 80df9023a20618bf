package app.cache.ui

import com.google.gson.reflect.TypeToken

/**
 * Fixes List<String> as the TypeToken type argument in the class declaration, where erasure keeps it.
 */
class StringListTypeToken : TypeToken<List<String>>() {}
