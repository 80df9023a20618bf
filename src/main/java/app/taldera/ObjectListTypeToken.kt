package app.taldera

/**
 * Type token describing a list of arbitrary objects.
 */
class ObjectListTypeToken : com.google.gson.reflect.TypeToken<List<Any>>()
