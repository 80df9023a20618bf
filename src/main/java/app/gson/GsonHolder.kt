package app.gson

import com.esri.responder.common.system.gsonSerialisers.InstantTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.Instant

/**
 * The Gson that the database converters use for their JSON columns, built like app.config.JsonCodec's
 * (Instant through InstantTypeAdapter).
 */
object GsonHolder {
    @JvmField
    val gson: Gson = GsonBuilder().registerTypeAdapter(Instant::class.java, InstantTypeAdapter()).create()
}
