/*
 * Gson type token for reading a JSON object as LinkedTreeMap<String, Any>.
 */
package app.portal

import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken

class StringObjectMapTokenA : TypeToken<LinkedTreeMap<String, Any>>()
