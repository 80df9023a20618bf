package app.layers

import app.mission2.MissionInfo
import model.ResourceType

/**
 * The kind of item (a model.ResourceType code: chat, task, report, ...) that the mission's layer at
 * [layerUrl] holds: the type named like the channel that lists the layer; UNKNOWN (11) when no
 * channel lists it.
 */
fun MissionInfo.layerTypeOf(layerUrl: String): Int {
    val channel = channels.firstOrNull { channel -> channel.layers.any { it.serviceUrl == layerUrl } } ?: return 11
    return ResourceType.values().firstOrNull { ResourceType.toConstantName(it) == channel.name } ?: 11
}
