package app.taldera

/**
 * Type token describing a list of arbitrary objects.
 */
class ObjectListTypeToken : tb.a_2<List<Any>>()
