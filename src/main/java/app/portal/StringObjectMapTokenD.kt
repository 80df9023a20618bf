package app.portal

import com.google.gson.internal.n_2
import tb.a_2

/**
 * Empty subclass, so reflection can read the superclass type arguments.
 */
class StringObjectMapTokenD : a_2<n_2<String, Any>>()
