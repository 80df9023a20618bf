/*
 * Stand-in (stubs/): the small store of the loopback replacement for the portal and the mission
 * server (see LoopbackServer.kt). It replaces the organisation's data that those servers hold:
 * users, groups, items (missions and their data), the features that the push link stores (and the
 * mission's feature service adds) and the attachment files added to them through that service.
 */
package loopback

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO

class LoopbackStore {

    class User(
        val username: String,
        val password: String,
        val fullName: String,
        val email: String = "$username@127.0.0.1",
        val roleId: String = "",
        val role: String = "org_user",
        val tags: List<String> = emptyList(),
        /** The user's picture (an image file's bytes), served as community/users/<name>/info/thumbnail.png; null: none. */
        val thumbnail: ByteArray? = null,
    )

    class StoredAttachment(val id: Long, val name: String, val contentType: String, val data: ByteArray)

    class Group(val id: String, val title: String, val owner: String, val admins: Set<String>, val users: Set<String>)

    class Item(
        val id: String,
        val title: String,
        val type: String,
        val owner: String,
        val typeKeywords: List<String>,
        val tags: List<String> = emptyList(),
        val groups: Set<String> = emptySet(),
        val data: String? = null,
        val modified: Long = System.currentTimeMillis(),
        val snippet: String = "",
        val description: String = "",
    )

    var portalId = "0123456789ABCDEF"
    var orgId = "loopbackorg0001"
    var portalName = "Loopback portal"
    var currentVersion = "10.3"
    var missionServerVersion = "11.1"
    @Volatile var missionServerRunning = true
    /** Whether the portal's server list names the mission server (federated, function MissionServer). */
    var missionServerListed = true

    val users = ConcurrentHashMap<String, User>()
    val groups = ConcurrentHashMap<String, Group>()
    val items = ConcurrentHashMap<String, Item>()

    /** Tokens of the portal (sign-in) and of the push link (connectionInfo): token -> username or username/mission. */
    private val tokens = ConcurrentHashMap<String, String>()
    private val pushTokens = ConcurrentHashMap<String, Pair<String, String>>()

    /** Features stored through the push link (or added through the feature service): missionId -> type ("chat", "task", ...) -> features, under the app's JSON names. */
    private val features = ConcurrentHashMap<String, ConcurrentHashMap<String, CopyOnWriteArrayList<JsonObject>>>()
    private val nextObjectId = AtomicLong(1)
    /** Attachment files of stored features, by the feature's objectid. */
    val attachments = ConcurrentHashMap<Long, CopyOnWriteArrayList<StoredAttachment>>()
    private val nextAttachmentId = AtomicLong(1)

    fun addUser(user: User) = user.also { users[it.username] = it }
    fun addGroup(group: Group) = group.also { groups[it.id] = it }
    fun addItem(item: Item) = item.also { items[it.id] = it }

    /** Item relationships (a web map's Map2Area areas, an area's Area2Package packages): origin id -> (type, destination id). */
    private val relationships = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<String, String>>>()

    fun relate(origin: String, type: String, destination: String) = relationships.getOrPut(origin) { CopyOnWriteArrayList() }.add(type to destination)

    fun relatedTo(origin: String, type: String?): List<Item> =
        relationships[origin].orEmpty().filter { type == null || it.first == type }.mapNotNull { items[it.second] }

    /** The query of the portal's basemap gallery group (portals/self names it); its basemaps are web map items shared with that group. */
    var basemapGalleryGroupQuery = "title:Basemaps AND owner:manager1"

    /** Item thumbnails (content/items/<id>/info/<name>): item id -> (file name, image bytes). */
    val thumbnails = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /** A basemap of the gallery group [groupId]: a web map item whose data names its base layers, with a thumbnail. */
    fun addBasemap(id: String, title: String, groupId: String, thumbnail: ByteArray) = addItem(Item(id, title, "Web Map", "manager1",
        listOf("ArcGIS Online", "Map"), groups = setOf(groupId), data = """{"baseMap":{"title":"$title","baseMapLayers":[]},"version":"2.0"}"""))
        .also { thumbnails[id] = "thumbnail/$id.png" to thumbnail }

    /** A mission: its group (owner, members), and an active Mission item whose data names the teams. */
    fun addMission(id: String, title: String, owner: String, members: Set<String>, teams: List<Group> = emptyList(), snippet: String = "", description: String = "",
        modified: Long = System.currentTimeMillis()): Item {
        teams.forEach { addGroup(it) }
        addGroup(Group(groupIdOf(id), title, owner, setOf(owner), members + owner))
        val data = JsonObject().apply {
            add("teams", JsonArray().apply { teams.forEach { add(JsonObject().apply { addProperty("id", it.id) }) } })
            add("activeReports", JsonArray())
            addProperty("version", "1")
        }
        addMissionMap(id, title, owner)
        return addItem(Item(id, title, "Mission", owner, listOf("StatusActive", "missionGroup:${groupIdOf(id)}"),
            groups = setOf(groupIdOf(id)), data = data.toString(), modified = modified, snippet = snippet, description = description))
    }

    /** The mission's map: a web map item shared with its group, kept out of its materials by its tag. */
    private fun addMissionMap(missionId: String, title: String, owner: String) = addItem(Item("${missionId}map", title, "Web Map", owner,
        emptyList(), tags = listOf("Non-Additional-Material"), groups = setOf(groupIdOf(missionId)),
        data = JsonObject().apply { add("operationalLayers", JsonArray()); addProperty("version", "2.0") }.toString()))

    fun groupIdOf(missionId: String) = "g$missionId"

    /** A report form of a mission: a Form item shared with the mission's group, its data the form (id, title, type, questions). */
    fun addReportForm(missionId: String, form: JsonObject, owner: String = "manager1"): Item =
        addItem(Item(form.get("id").asString, form.get("title").asString, "Form", owner, listOf("Form"),
            groups = items.getValue(missionId).groups, data = form.toString()))

    fun signIn(username: String, password: String): String? {
        val user = users[username] ?: return null
        if (user.password != password) return null
        return tokenFor(username)
    }

    fun tokenFor(username: String): String? = users[username]?.let {
        UUID.randomUUID().toString().replace("-", "").also { tokens[it] = username }
    }

    fun userOfToken(token: String?): User? = token?.let { tokens[it] }?.let { users[it] }

    fun issuePushToken(username: String, missionId: String): String =
        UUID.randomUUID().toString().also { pushTokens[it] = username to missionId }

    fun pushSession(token: String?): Pair<String, String>? = token?.let { pushTokens[it] }

    fun groupsOf(username: String) = groups.values.filter { username in it.users }

    /**
     * Stores a feature pushed for a mission; an add gets a new objectid (the field the app's layers name) and GlobalID, an update changes the feature of its objectid.
     * The editor (null where unknown) is its created_user and last_edited_user.
     */
    fun storeFeature(missionId: String, type: String, operation: String, feature: JsonObject, editor: String?): JsonObject {
        val stored = feature.deepCopy()
        val attributes = stored.getAsJsonObject("attributes") ?: JsonObject().also { stored.add("attributes", it) }
        val list = features.getOrPut(missionId) { ConcurrentHashMap() }.getOrPut(type) { CopyOnWriteArrayList() }
        val now = System.currentTimeMillis()
        if (operation == "add" || !attributes.has("objectid")) {
            attributes.addProperty("objectid", nextObjectId.getAndIncrement())
            attributes.addProperty("GlobalID", "{" + UUID.randomUUID().toString().uppercase() + "}")
            attributes.addProperty("created_user", editor)
            attributes.addProperty("created_date", now)
        } else {
            // An update changes the fields it is given and keeps the rest that the feature holds (GlobalID, created_user, ...).
            list.firstOrNull { it.getAsJsonObject("attributes")?.get("objectid") == attributes.get("objectid") }?.getAsJsonObject("attributes")
                ?.entrySet()?.forEach { (name, value) -> if (!attributes.has(name)) attributes.add(name, value) }
            list.removeIf { it.getAsJsonObject("attributes")?.get("objectid") == attributes.get("objectid") }
        }
        attributes.addProperty("last_edited_user", editor)
        attributes.addProperty("last_edited_date", now)
        if (operation != "delete") list.add(stored)
        return stored
    }

    fun features(missionId: String, type: String): List<JsonObject> = features[missionId]?.get(type)?.toList() ?: emptyList()

    fun addAttachment(objectId: Long, name: String, contentType: String, data: ByteArray) =
        StoredAttachment(nextAttachmentId.getAndIncrement(), name, contentType, data).also { attachments.getOrPut(objectId) { CopyOnWriteArrayList() }.add(it) }

    companion object {
        /** The store that the start command serves: two users, one mission with one team. */
        fun sample() = LoopbackStore().apply {
            addUser(User("responder1", "responder1", "Field Responder", tags = listOf("mission:callSign:Alpha", "mission:phone:5550100")))
            addUser(User("manager1", "manager1", "Mission Manager"))
            addUser(User("viewer1", "viewer1", "Viewer Only", roleId = "iAAAAAAAAAAAAAAA", role = "org_user"))
            addMission("mission1", "Loopback mission", "manager1", setOf("responder1"),
                teams = listOf(Group("team1", "Team Alpha", "manager1", emptySet(), setOf("responder1"))))
            addGroup(Group("basemaps", "Basemaps", "manager1", emptySet(), emptySet()))
            addBasemap("basemap1", "Streets", "basemaps", png())
        }

        fun parse(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

        /** A small PNG image: a thumbnail. */
        fun png(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    }
}
