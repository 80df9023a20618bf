package app.cache.ui

import tb.a_2

/**
 * Fixes List<String> as the a_2 type argument in the class declaration, where erasure keeps it.
 */
class StringListTypeToken : a_2<List<String>>() {}
