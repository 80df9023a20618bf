/*
 * Stand-in (stubs/): a small working replacement, on 127.0.0.1, for the portal and the mission
 * server that the app talks to (they can't be had). It answers from its own LoopbackStore:
 *   portal  /sharing/rest/{info, portals/self, community/self, generateToken,
 *           portals/<id>/servers, portals/<id>/users, community/users/<name>[/info/thumbnail.png],
 *           community/groups[/<id>[/users|/userList]], search, content/items/<id>[/data|/relatedItems|/info/<thumbnail>]}
 *   mission /mission/rest/services/<missionId>/MissionServer[/connectionInfo], /mission/rest/self,
 *           /mission/rest/info/healthcheck, and the push link /mission/push (WebSocket).
 *   feature service of a mission's layers /server/rest/services/Hosted/<missionId>/FeatureServer/<layerId>/
 *           {query (a where clause as the app builds them, see WhereClause; a blank one: all), addFeatures (form fields
 *           features, token), <objectid>/addAttachment (multipart, its "attachment" file), <objectid>/attachments,
 *           <objectid>/attachments/<id> (its bytes)}. A layer is one set of features with the push link: it holds the items that
 *           the link stored for its channel's type (presence, track, chat, task, event; a form's layer that form's reports; a
 *           lastKnown layer each member's latest), answered under the layer's field names (LAYER_FIELDS: the link's frames
 *           carry the app's JSON names, dates as epoch milliseconds), and a feature added there is stored as the link stores one.
 * Sign-in (OAuth) is not rebuilt: generateToken hands out a token for a stored user and password.
 *
 * Push link (JSON text frames). The client sends
 *   {"action":"subscribe","subscriptions":["chat","task",...]}                 (what it wants)
 *   {"id":"<request id>","type":"chat|task|report|presence|track","operation":"add|update|delete",
 *    "layerUrl":"...","feature":{"attributes":{...},"geometry":{...}}}           (an edit)
 *   {"type":"keepAlive"}
 * and gets {"type":"ack","id":...,"feature":<stored>} or {"type":"nack","id":...,"error":{code,message}};
 * every other subscribed client of the mission gets {"type":<type>,"operation":...,"layerUrl":...,"feature":...}.
 * An item of the store that changes (changeItem) is pushed as the portal's event about it: type "event", its feature
 * {"properties":{"id","source":"item","operation","data":{"item":<the item>,"itemData":<its data>}}}.
 * The server sends {"type":"keepAlive"} every keepAliveMillis.
 *
 * Start: mvn -B -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=loopback.LoopbackServerKt [-Dexec.args=PORT]
 */
package loopback

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class LoopbackServer(val store: LoopbackStore = LoopbackStore.sample(), private val keepAliveMillis: Long = 30_000) {

    private class Session(val socket: WebSocket, val username: String, val missionId: String) {
        val subscriptions: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    }

    private val server = MockWebServer()
    private val gson = Gson()
    /** Push frames carry a feature's attributes as stored, null values included. */
    private val pushGson = GsonBuilder().serializeNulls().create()
    private val sessions = CopyOnWriteArrayList<Session>()
    private val keepAlive = Executors.newSingleThreadScheduledExecutor { Thread(it, "loopback-keepalive").apply { isDaemon = true } }

    /** The portal URL (no trailing slash) that the app's portal URL setting points at. */
    val portalUrl: String get() = server.url("/").toString().trimEnd('/')

    /** Push sessions now open. */
    val openLinks: Int get() = sessions.size

    /** The mission server's health checks answered so far (the app's checks of it, PortalNetworkMediator.verifyPortalAccess). */
    val healthChecks = java.util.concurrent.atomic.AtomicInteger()

    /** The groups' member lists answered so far (the app's members loads, PortalNetworkMediator.getMissionMembers). */
    val memberLists = java.util.concurrent.atomic.AtomicInteger()

    /** Push sessions of [missionId] that asked for [type] (their subscribe frame has come). */
    fun subscribers(missionId: String, type: String): Int = sessions.count { it.missionId == missionId && type in it.subscriptions }

    fun start(port: Int = 0): LoopbackServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        keepAlive.scheduleAtFixedRate({ sessions.forEach { it.socket.send("""{"type":"keepAlive"}""") } },
            keepAliveMillis, keepAliveMillis, TimeUnit.MILLISECONDS)
        return this
    }

    fun shutdown() {
        keepAlive.shutdownNow()
        dropLinks()
        // Its socket closes at once; MockWebServer then gives replies still being written 5 s and throws
        // when one is slower (a loaded machine). Nothing listens any more either way, and the test's
        // own teardown (stopKoin after this) still has to run.
        try { server.shutdown() } catch (e: IOException) { }
    }

    /** Closes every push link (1001, going away), as a server restart does. */
    fun dropLinks() {
        sessions.forEach { it.socket.close(1001, "Server going away") }
        sessions.clear()
    }

    /** Stores a feature edit made by another member and pushes it to the mission's subscribers. */
    fun publish(missionId: String, type: String, feature: JsonObject, editor: String = "manager1", operation: String = "add"): JsonObject {
        val stored = store.storeFeature(missionId, type, operation, feature, editor)
        broadcast(null, missionId, type, operation, "", stored)
        return stored
    }

    /** Stores [item] as added or updated (a "delete" removes it) and pushes the event about it to the mission's subscribers. */
    fun changeItem(missionId: String, item: LoopbackStore.Item, operation: String = "update") {
        if (operation == "delete") store.items.remove(item.id) else store.addItem(item)
        broadcast(null, missionId, "event", operation, "", JsonObject().apply {
            add("properties", JsonObject().apply {
                addProperty("id", "${System.nanoTime()}")
                addProperty("source", "item")
                addProperty("operation", operation)
                add("data", JsonObject().apply {
                    add("item", itemJson(item))
                    item.data?.let { add("itemData", LoopbackStore.parse(it)) }
                })
            })
        })
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return error(400, "No URL")
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val token = url.queryParameter("token") ?: request.getHeader("Authorization")?.removePrefix("Bearer ")
            ?: formValue(request, "token")
        return when {
            path.take(2) == listOf("sharing", "rest") -> portal(request, url, path.drop(2), token)
            path.take(2) == listOf("mission", "rest") -> missionServer(url, path.drop(2), token)
            path == listOf("mission", "push") -> push(url)
            path.take(4) == listOf("server", "rest", "services", "Hosted") -> featureService(request, url, path.drop(4), token)
            else -> error(404, "Not found: ${url.encodedPath}")
        }
    }

    // region portal
    private fun portal(request: RecordedRequest, url: HttpUrl, path: List<String>, token: String?): MockResponse {
        val user = store.userOfToken(token)
        if (token != null && user == null) return error(498, "Invalid token.")
        return when {
            path == listOf("info") -> json(JsonObject().apply {
                addProperty("owningSystemUrl", portalUrl)
                add("authInfo", JsonObject().apply {
                    addProperty("isTokenBasedSecurity", true)
                    addProperty("tokenServicesUrl", "$portalUrl/sharing/rest/generateToken")
                })
            })
            path == listOf("generateToken") -> {
                // A signed-in caller asking for a server's token (serverURL) gets one for itself;
                // otherwise the username and password are checked.
                val issued = (if (user != null && url.queryParameter("serverURL") != null) store.tokenFor(user.username)
                    else store.signIn(formValue(request, "username") ?: "", formValue(request, "password") ?: ""))
                    ?: return error(400, "Unable to generate token.")
                json(JsonObject().apply {
                    addProperty("token", issued)
                    addProperty("expires", System.currentTimeMillis() + 3_600_000)
                    addProperty("ssl", false)
                })
            }
            path == listOf("portals", "self") -> json(portalSelf(user))
            path == listOf("community", "self") -> user?.let { json(userJson(it, true)) } ?: error(499, "Token required.")
            path.size == 3 && path[0] == "portals" && path[2] == "servers" -> json(servers())
            path.size == 3 && path[0] == "portals" && path[2] == "users" -> {
                val wanted = url.queryParameter("username")
                val found = store.users.values.filter { wanted == null || it.username == wanted }
                json(JsonObject().apply {
                    addProperty("total", found.size)
                    add("users", JsonArray().apply { found.forEach { add(userJson(it, false)) } })
                })
            }
            path.size == 3 && path[0] == "community" && path[1] == "users" ->
                store.users[path[2]]?.let { json(userJson(it, true)) } ?: error(400, "User not found.")
            path.size == 5 && path[0] == "community" && path[1] == "users" && path[3] == "info" ->
                store.users[path[2]]?.thumbnail?.takeIf { path[4] == THUMBNAIL }?.let { MockResponse().setBody(okio.Buffer().write(it)).setHeader("Content-Type", "image/png") }
                    ?: error(400, "Thumbnail not found.")
            path == listOf("community", "groups") -> {
                val query = url.queryParameter("q") ?: ""
                val found = store.groups.values.filter { group -> matches(query) { field -> groupField(group, field) } }
                json(page(url, found.map { groupJson(it) }))
            }
            path.size >= 3 && path[0] == "community" && path[1] == "groups" -> {
                val group = store.groups[path[2]] ?: return error(400, "Group does not exist or is inaccessible.")
                when (path.getOrNull(3)) {
                    null -> json(groupJson(group))
                    "users" -> json(JsonObject().apply {
                        addProperty("owner", group.owner)
                        add("admins", strings(group.admins))
                        add("users", strings(group.users - group.admins - group.owner))
                    })
                    "userList" -> json(page(url, group.users.sorted().also { memberLists.incrementAndGet() }.mapNotNull { store.users[it] }.map { member ->
                        JsonObject().apply {
                            addProperty("username", member.username)
                            addProperty("fullName", member.fullName)
                            addProperty("memberType", when (member.username) {
                                group.owner -> "owner"
                                in group.admins -> "admin"
                                else -> "member"
                            })
                        }
                    }, arrayName = "users"))
                    else -> error(404, "Not found")
                }
            }
            path == listOf("search") -> {
                val query = url.queryParameter("q") ?: ""
                var found = store.items.values.filter { item -> matches(query) { field -> itemField(item, field) } }
                found = when (url.queryParameter("sortField")) {
                    "modified" -> found.sortedBy { it.modified }
                    "title" -> found.sortedBy { it.title }
                    else -> found.sortedBy { it.id }
                }
                if (url.queryParameter("sortOrder") == "desc") found = found.reversed()
                json(page(url, found.map { itemJson(it) }))
            }
            path.size >= 3 && path[0] == "content" && path[1] == "items" -> {
                val item = store.items[path[2]] ?: return error(400, "Item does not exist or is inaccessible.")
                if (path.getOrNull(3) == "data") MockResponse().setBody(item.data ?: "").setHeader("Content-Type", "application/json")
                else if (path.getOrNull(3) == "info") store.thumbnails[item.id]?.takeIf { it.first == path.drop(4).joinToString("/") }
                    ?.let { MockResponse().setBody(okio.Buffer().write(it.second)).setHeader("Content-Type", "image/png") } ?: error(404, "Not found")
                else if (path.getOrNull(3) == "relatedItems") json(JsonObject().apply {
                    add("relatedItems", JsonArray().apply { store.relatedTo(item.id, url.queryParameter("relationshipType")).forEach { add(itemJson(it)) } })
                })
                else json(itemJson(item))
            }
            else -> error(404, "Not found: ${path.joinToString("/")}")
        }
    }

    private fun portalSelf(user: LoopbackStore.User?) = JsonObject().apply {
        addProperty("id", store.orgId)
        addProperty("name", store.portalName)
        addProperty("currentVersion", store.currentVersion)
        addProperty("isPortal", true)
        addProperty("portalHostname", portalUrl.removePrefix("http://"))
        addProperty("urlKey", "loopback")
        addProperty("basemapGalleryGroupQuery", store.basemapGalleryGroupQuery)
        if (user != null) add("user", userJson(user, true))
    }

    private fun servers() = JsonObject().apply {
        add("servers", JsonArray().apply {
            add(server("hosting", "Hosting server", "$portalUrl/server", "ArcGIS", "HOSTING_SERVER", "", true))
            if (store.missionServerListed) add(server("mission", "Mission server", "$portalUrl/mission", "MissionServer", "FEDERATED_SERVER", "MissionServer", false))
        })
    }

    private fun server(id: String, name: String, url: String, type: String, role: String, function: String, hosted: Boolean) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("url", url)
        addProperty("adminUrl", "$url/admin")
        addProperty("isHosted", hosted)
        addProperty("serverType", type)
        addProperty("serverRole", role)
        addProperty("serverFunction", function)
    }

    private fun userJson(user: LoopbackStore.User, withGroups: Boolean) = JsonObject().apply {
        addProperty("username", user.username)
        addProperty("fullName", user.fullName)
        addProperty("email", user.email)
        addProperty("orgId", store.orgId)
        addProperty("role", user.role)
        addProperty("roleId", user.roleId)
        add("tags", strings(user.tags))
        if (user.thumbnail != null) addProperty("thumbnail", THUMBNAIL)
        if (withGroups) add("groups", JsonArray().apply { store.groupsOf(user.username).forEach { add(groupJson(it)) } })
    }

    private fun groupJson(group: LoopbackStore.Group) = JsonObject().apply {
        addProperty("id", group.id)
        addProperty("title", group.title)
        addProperty("owner", group.owner)
        addProperty("snippet", "")
    }

    private fun itemJson(item: LoopbackStore.Item) = JsonObject().apply {
        addProperty("id", item.id)
        addProperty("title", item.title)
        addProperty("name", item.title)
        addProperty("type", item.type)
        addProperty("owner", item.owner)
        addProperty("orgId", store.orgId)
        addProperty("modified", item.modified)
        addProperty("created", item.modified)
        addProperty("size", item.data?.length ?: 0)
        add("typeKeywords", strings(item.typeKeywords))
        add("tags", strings(item.tags))
        addProperty("snippet", item.snippet)
        addProperty("description", item.description)
        store.thumbnails[item.id]?.let { addProperty("thumbnail", it.first) }
    }

    private fun itemField(item: LoopbackStore.Item, field: String): List<String> = when (field) {
        "id" -> listOf(item.id)
        "type" -> listOf(item.type)
        "typekeywords" -> item.typeKeywords
        "tags" -> item.tags
        "title" -> listOf(item.title)
        "owner" -> listOf(item.owner)
        "group" -> item.groups.toList()
        "orgid" -> listOf(store.orgId)
        else -> emptyList()
    }

    private fun groupField(group: LoopbackStore.Group, field: String): List<String> = when (field) {
        "id" -> listOf(group.id)
        "title" -> listOf(group.title)
        "owner" -> listOf(group.owner)
        "orgid" -> listOf(store.orgId)
        else -> emptyList()
    }

    /** One page of results as the portal gives it: total, start (1-based), num, nextStart (-1 at the end). */
    private fun page(url: HttpUrl, all: List<JsonObject>, arrayName: String = "results") = JsonObject().apply {
        val start = (url.queryParameter("start")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val num = url.queryParameter("num")?.toIntOrNull() ?: 10
        val slice = all.drop(start - 1).take(num)
        addProperty("total", all.size)
        addProperty("start", start)
        addProperty("num", num)
        addProperty("nextStart", if (start - 1 + slice.size < all.size) start + slice.size else -1)
        add(arrayName, JsonArray().apply { slice.forEach { add(it) } })
    }
    // endregion

    // region mission server
    private fun missionServer(url: HttpUrl, path: List<String>, token: String?): MockResponse {
        if (path == listOf("info", "healthcheck")) {
            healthChecks.incrementAndGet()
            return json(JsonObject().apply { addProperty("success", store.missionServerRunning) })
        }
        // A stopped mission server (store.missionServerRunning false) answers nothing but its health check.
        if (!store.missionServerRunning) return error(503, "Mission server is not running.")
        val user = store.userOfToken(token) ?: return error(498, "Invalid token.")
        return when {
            path == listOf("self") -> json(JsonObject().apply {
                addProperty("currentVersion", store.missionServerVersion)
                add("sensorIntegrations", JsonArray())
            })
            path.size >= 3 && path[0] == "services" && path[2] == "MissionServer" -> {
                val missionId = path[1]
                val item = store.items[missionId]?.takeIf { it.type == "Mission" }
                    ?: return error(404, "Mission $missionId not found.")
                if (store.groupsOf(user.username).none { it.id in item.groups }) return error(403, "User is not a member of the mission.")
                when (path.getOrNull(3)) {
                    null -> json(missionInfo(item))
                    "connectionInfo" -> json(JsonObject().apply {
                        val push = url.newBuilder().encodedPath("/mission/push").query(null).build().toString().replaceFirst("http:", "ws:")
                        addProperty("token", store.issuePushToken(user.username, missionId))
                        addProperty("url", push)
                        add("urls", JsonObject().apply { addProperty("MessageServer", push) })
                    })
                    else -> error(404, "Not found")
                }
            }
            else -> error(404, "Not found: ${path.joinToString("/")}")
        }
    }

    private fun missionInfo(item: LoopbackStore.Item) = JsonObject().apply {
        val data = LoopbackStore.parse(item.data ?: "{}")
        val service = "$portalUrl/server/rest/services/Hosted/${item.id}/FeatureServer"
        addProperty("missionId", item.id)
        addProperty("title", item.title)
        addProperty("snippet", item.snippet)
        addProperty("owner", item.owner)
        addProperty("thumbnail", "")
        addProperty("capabilities", "")
        addProperty("created", item.modified)
        addProperty("groupId", item.groups.first())
        addProperty("description", item.description)
        addProperty("licenseInfo", "")
        addProperty("type", item.type)
        addProperty("currentVersion", store.missionServerVersion)
        addProperty("folderId", "")
        add("mapIds", JsonArray().apply {
            store.items.values.filter { it.type == "Web Map" && it.groups.any { group -> group in item.groups } }.forEach { add(it.id) }
        })
        addProperty("modified", item.modified.toString())
        addProperty("status", "active")
        add("config", data)
        // One channel a kind, each with the layers that MissionInfo.getLayerInfo looks up by name.
        val channels = linkedMapOf(
            "PRESENCE" to listOf("presence", "lastKnownPresence"), "TRACK" to listOf("tracks", "lastKnownLocation"),
            "CHAT" to listOf("chats"), "TASK" to listOf("tasks"), "REPORT" to emptyList(), "EVENTS" to listOf("events"))
        var layerId = 0
        add("channels", JsonArray().apply {
            channels.forEach { (name, layers) ->
                add(JsonObject().apply {
                    addProperty("name", name)
                    addProperty("msgId", name.lowercase())
                    add("items", JsonArray().apply {
                        layers.forEach { layer ->
                            add(JsonObject().apply {
                                addProperty("itemId", item.id)
                                addProperty("layerId", layerId)
                                addProperty("name", layer)
                                addProperty("serviceUrl", "$service/${layerId++}")
                            })
                        }
                    })
                })
            }
        })
        reportLayers(getAsJsonArray("channels"), item, service, layerId)
    }

    /** The REPORT channel: one layer a Form item shared with the mission's group, under the form's own item id. */
    private fun reportLayers(channels: JsonArray, mission: LoopbackStore.Item, service: String, firstLayerId: Int) {
        var layerId = firstLayerId
        val layers = channels.map { it.asJsonObject }.first { it.get("name").asString == "REPORT" }.getAsJsonArray("items")
        store.items.values.filter { it.type == "Form" && it.groups.any { group -> group in mission.groups } }.sortedBy { it.id }.forEach { form ->
            layers.add(JsonObject().apply {
                addProperty("itemId", form.id)
                addProperty("layerId", layerId)
                addProperty("name", form.title)
                addProperty("serviceUrl", "$service/${layerId++}")
            })
        }
    }
    // endregion

    // region feature service
    private fun featureService(request: RecordedRequest, url: HttpUrl, path: List<String>, token: String?): MockResponse {
        val mission = store.items[path.getOrNull(0)]?.takeIf { it.type == "Mission" && path.getOrNull(1) == "FeatureServer" }
            ?: return error(404, "Service not found.")
        // The layer, as missionInfo numbers them, and its channel; its features are those of the push type the channel names.
        val (channel, layer) = missionInfo(mission).getAsJsonArray("channels").map { it.asJsonObject }.flatMap { channel ->
            channel.getAsJsonArray("items").map { channel.get("name").asString to it.asJsonObject }
        }.firstOrNull { it.second.get("layerId").asString == path.getOrNull(2) } ?: return error(400, "Invalid URL")
        val type = channel.lowercase().removeSuffix("s")
        val features = layerFeatures(mission.id, type, layer)
        val rest = path.drop(3)
        if (rest == listOf("addFeatures")) {
            val added = runCatching { com.google.gson.JsonParser.parseString(formValue(request, "features")).asJsonArray }.getOrNull()
                ?: return error(400, "Invalid features.")
            val editor = store.userOfToken(token ?: formValue(request, "token"))?.username
            return json(JsonObject().apply {
                add("addResults", JsonArray().apply {
                    added.forEach { feature ->
                        add(runCatching { store.storeFeature(mission.id, type, "add", toItem(type, layer, feature.asJsonObject), editor) }.map { stored ->
                            JsonObject().apply {
                                addProperty("objectId", stored.getAsJsonObject("attributes").get("objectid").asLong)
                                addProperty("globalId", stored.getAsJsonObject("attributes").get("GlobalID").asString)
                                addProperty("success", true)
                            }
                        }.getOrElse {
                            JsonObject().apply {
                                addProperty("objectId", -1)
                                addProperty("success", false)
                                add("error", JsonObject().apply {
                                    addProperty("code", 1000)
                                    addProperty("description", "Not a feature: $feature")
                                })
                            }
                        })
                    }
                })
            })
        }
        if (rest == listOf("query")) {
            val where = url.queryParameter("where") ?: formValue(request, "where") ?: ""
            val matches = runCatching { WhereClause(where.ifBlank { "1=1" }).parse() }.getOrNull()
                ?: return error(400, "Unable to complete operation.")
            return json(JsonObject().apply {
                addProperty("objectIdFieldName", "objectid")
                addProperty("globalIdFieldName", "GlobalID")
                add("features", JsonArray().apply {
                    features.filter { matches(it.getAsJsonObject("attributes")) }.forEach { add(it) }
                })
            })
        }
        val objectId = rest.getOrNull(0)?.toLongOrNull()?.takeIf { id -> features.any { it.getAsJsonObject("attributes")?.get("objectid")?.asString == "$id" } }
            ?: return error(404, "Feature not found.")
        return when (rest.drop(1)) {
            listOf("addAttachment") -> {
                val (name, type, data) = multipart(request)["attachment"] ?: return error(400, "No attachment file.")
                val added = store.addAttachment(objectId, name ?: "attachment", type ?: "application/octet-stream", data)
                json(JsonObject().apply {
                    add("addAttachmentResult", JsonObject().apply {
                        addProperty("objectId", added.id)
                        addProperty("success", true)
                    })
                })
            }
            listOf("attachments") -> json(JsonObject().apply {
                add("attachmentInfos", JsonArray().apply {
                    store.attachments[objectId]?.forEach { attachment ->
                        add(JsonObject().apply {
                            addProperty("id", attachment.id)
                            addProperty("name", attachment.name)
                            addProperty("contentType", attachment.contentType)
                            addProperty("size", attachment.data.size)
                        })
                    }
                })
            })
            else -> rest.drop(2).singleOrNull()?.takeIf { rest[1] == "attachments" }?.let { id -> store.attachments[objectId]?.firstOrNull { "${it.id}" == id } }
                ?.let { MockResponse().setBody(okio.Buffer().write(it.data)).setHeader("Content-Type", it.contentType) }
                ?: error(404, "Not found")
        }
    }

    /**
     * The features of a mission layer under its field names: the items that the push link stored for its type, a form's
     * layer its reports alone, a last-known layer (lastKnownPresence, lastKnownLocation) each member's latest.
     */
    private fun layerFeatures(missionId: String, type: String, layer: JsonObject): List<JsonObject> {
        val items = store.features(missionId, type)
            .filter { type != "report" || it.getAsJsonObject("attributes")?.str("reportFormId") == layer.get("itemId").asString }
        val features = items.map { toFeature(type, it) }
        val member = if (type == "presence") "username" else "created_user"
        return if (!layer.get("name").asString.startsWith("lastKnown")) features
            else features.groupBy { it.getAsJsonObject("attributes").get(member)?.toString() }.map { it.value.last() }
    }

    /** A stored item (the app's JSON, as the push link carries it) as its layer's feature: editor tracking fields as stored, the rest per LAYER_FIELDS. */
    private fun toFeature(type: String, stored: JsonObject): JsonObject {
        val item = stored.getAsJsonObject("attributes") ?: JsonObject()
        val fields = LAYER_FIELDS[type] ?: return stored
        return JsonObject().apply {
            add("attributes", JsonObject().apply {
                SERVER_FIELDS.forEach { add(it, item.get(it)) }
                fields.forEach { field -> field.read(item)?.let { add(field.name, it) } }
                // A report's answers, each under its question's field: a number as a number, several choices as one text.
                item.getAsJsonArray("answers")?.map { it.asJsonObject }?.forEach { answer ->
                    val value = answer.get("answer")?.takeUnless { it.isJsonNull }
                    add(answer.get("fieldName").asString, when {
                        value == null -> null
                        value.isJsonArray -> JsonPrimitive(value.asJsonArray.joinToString(",") { it.asString })
                        answer.str("type")?.endsWith("NumberAnswer") == true ->
                            LoopbackStore.parse(value.asString).get("value").asString.let { JsonPrimitive(it.toLongOrNull() ?: it.toDouble()) }
                        else -> value
                    })
                }
            })
            (stored.get("geometry") ?: item.getAsJsonObject("location")?.let { location ->
                JsonObject().apply {
                    add("x", location.get("longitude"))
                    add("y", location.get("latitude"))
                    add("spatialReference", JsonObject().apply { addProperty("wkid", 4326) })
                }
            })?.let { add("geometry", it) }
        }
    }

    /** A feature added to a layer (under its field names) as the item that the push link stores (toFeature's reverse); its geometry is kept. */
    private fun toItem(type: String, layer: JsonObject, feature: JsonObject): JsonObject {
        val attributes = feature.getAsJsonObject("attributes")
        val fields = LAYER_FIELDS[type] ?: return feature
        return JsonObject().apply {
            add("attributes", JsonObject().apply {
                attributes.entrySet().filter { (name, _) -> fields.none { it.name == name } }.forEach { (name, value) -> add(name, value) }
                fields.forEach { field -> attributes.get(field.name)?.takeUnless { it.isJsonNull }?.let { field.write(this, it) } }
                feature.getAsJsonObject("geometry")?.let { geometry ->
                    (getAsJsonObject("location") ?: JsonObject().also { add("location", it) }).apply {
                        add("longitude", geometry.get("x"))
                        add("latitude", geometry.get("y"))
                    }
                }
                if (type == "report") addProperty("reportFormId", layer.get("itemId").asString)
            })
            feature.get("geometry")?.let { add("geometry", it) }
        }
    }

    /** The parts of a multipart/form-data body: name -> (file name, content type, bytes). */
    private fun multipart(request: RecordedRequest): Map<String, Triple<String?, String?, ByteArray>> {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
            ?: return emptyMap()
        // Latin-1 keeps each byte as one char, so the file's bytes come back unchanged.
        val body = String(request.body.clone().readByteArray(), Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "").takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to Triple(Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1),
                part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.toMap()
    }
    // endregion

    // region push link
    private fun push(url: HttpUrl): MockResponse {
        if (!store.missionServerRunning) return error(503, "Mission server is not running.")
        val (username, missionId) = store.pushSession(url.queryParameter("token")) ?: return error(401, "Invalid push token.")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            lateinit var session: Session

            override fun onOpen(webSocket: WebSocket, response: Response) {
                session = Session(webSocket, username, missionId).also { sessions += it }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = runCatching { LoopbackStore.parse(text) }.getOrNull()
                    ?: return nack(webSocket, null, "Not a JSON object")
                when {
                    frame.str("action") == "subscribe" ->
                        frame.getAsJsonArray("subscriptions")?.forEach { session.subscriptions += it.asString }
                    frame.str("type") == "keepAlive" -> webSocket.send("""{"type":"keepAlive"}""")
                    else -> edit(session, frame)
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                sessions -= session
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sessions.removeIf { it.socket == webSocket }
            }
        })
    }

    private fun edit(session: Session, frame: JsonObject) {
        val id = frame.str("id")
        val type = frame.str("type")
        val operation = frame.str("operation") ?: "add"
        val feature = frame.get("feature")?.takeIf { it.isJsonObject }?.asJsonObject
        when {
            type !in PUSH_TYPES -> nack(session.socket, id, "Unknown type: $type")
            operation !in setOf("add", "update", "delete") -> nack(session.socket, id, "Unknown operation: $operation")
            feature == null -> nack(session.socket, id, "An edit needs a feature")
            else -> {
                val stored = store.storeFeature(session.missionId, type!!, operation, feature, session.username)
                session.socket.send(pushGson.toJson(JsonObject().apply {
                    addProperty("type", "ack")
                    addProperty("id", id)
                    add("feature", stored)
                }))
                broadcast(session, session.missionId, type, operation, frame.str("layerUrl") ?: "", stored)
            }
        }
    }

    private fun broadcast(from: Session?, missionId: String, type: String, operation: String, layerUrl: String, feature: JsonObject) {
        val update = pushGson.toJson(JsonObject().apply {
            addProperty("type", type)
            addProperty("operation", operation)
            addProperty("layerUrl", layerUrl)
            add("feature", feature)
        })
        sessions.filter { it !== from && it.missionId == missionId && type in it.subscriptions }.forEach { it.socket.send(update) }
    }

    private fun nack(socket: WebSocket, id: String?, message: String) {
        socket.send(gson.toJson(JsonObject().apply {
            addProperty("type", "nack")
            addProperty("id", id)
            add("error", JsonObject().apply {
                addProperty("code", 400)
                addProperty("message", message)
            })
        }))
    }
    // endregion

    private fun JsonObject.str(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun strings(values: Collection<String>) = JsonArray().apply { values.forEach { add(it) } }

    private fun json(body: JsonElement) = MockResponse().setBody(gson.toJson(body)).setHeader("Content-Type", "application/json")

    /** Errors come back as the portal gives them: HTTP 200 with an "error" object. */
    private fun error(code: Int, message: String) = json(JsonObject().apply {
        add("error", JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            add("details", JsonArray())
        })
    })

    private fun formValue(request: RecordedRequest, name: String): String? {
        if (request.method != "POST") return null
        val body = request.body.clone().readUtf8()
        return HttpUrl.Builder().scheme("http").host("x").encodedQuery(body).build().queryParameter(name)
    }

    /** A field of a mission layer: its name, its value read off the app's JSON of an item (null: none), and that value written back into it. */
    private class LayerField(val name: String, val read: (JsonObject) -> JsonElement?, val write: (JsonObject, JsonElement) -> Unit = { _, _ -> })

    companion object {
        val PUSH_TYPES = setOf("chat", "task", "report", "presence", "track", "attachment", "event")

        /** The editor tracking fields that the store itself writes under the layers' names (LoopbackStore.storeFeature). */
        private val SERVER_FIELDS = listOf("objectid", "GlobalID", "created_user", "created_date", "last_edited_user", "last_edited_date")

        /** The field [name] holding the app's value at [path] (dot-separated), converted each way. */
        private fun field(name: String, path: String, toLayer: (JsonElement) -> JsonElement? = { it }, toApp: (JsonElement) -> JsonElement = { it }) =
            LayerField(name, { item ->
                path.split('.').fold<String, JsonElement?>(item) { at, key -> at?.takeIf { it.isJsonObject }?.asJsonObject?.get(key) }
                    ?.takeUnless { it.isJsonNull }?.let(toLayer)
            }, { item, value ->
                val keys = path.split('.')
                keys.dropLast(1).fold(item) { at, key -> at.getAsJsonObject(key) ?: JsonObject().also { at.add(key, it) } }.add(keys.last(), toApp(value))
            })

        /** A field holding the code of an enum value: its place in [names]. */
        private fun code(name: String, path: String, vararg names: String) =
            field(name, path, { JsonPrimitive(names.indexOf(it.asString)) }, { JsonPrimitive(names.getOrElse(it.asInt) { names.last() }) })

        /** The app_id field: the key of the app (its MissionRole) that the item comes from; any other role is "". */
        private fun role(path: String) = mapOf("RESPONDER" to "arcgisMissionResponder", "MANAGER" to "arcgisMissionManager").let { keys ->
            field("app_id", path, { JsonPrimitive(keys[it.asString] ?: "") }, { value -> JsonPrimitive(keys.entries.firstOrNull { it.value == value.asString }?.key ?: "UNKNOWN") })
        }

        /** Member names: a set in the app's JSON, one comma-separated text on the layer (none when empty). */
        private fun names(value: JsonElement?): List<String> = value?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

        /**
         * The fields of each push type's layer (app/geo: ConnectionField, LocationField, MessageField, TaskField, TaskReportField),
         * each with the app's JSON name of its value (app.mission.model: MemberPresence, LocationTrack, Message, Task, Report).
         * A report's answers go under their questions' fieldName (toFeature). Types not named here (events) are stored as the layer holds them.
         */
        private val LAYER_FIELDS: Map<String, List<LayerField>> = mapOf(
            "presence" to listOf(field("username", "memberUserName"), code("state", "memberState", "CONNECTING", "AVAILABLE", "AWAY"),
                role("memberType"), field("ts", "timeStamp")),
            "track" to listOf(field("created_user", "memberUsername"), role("memberType"), field("callsign", "memberCallSign"),
                field("location_timestamp", "timestamp"), field("speed", "speed"), field("course", "course"),
                code("activity", "userActivity", "UNKNOWN", "STATIONARY", "WALKING", "RUNNING", "CYCLING", "AUTOMOTIVE"),
                field("horizontal_accuracy", "horizontalAccuracy"), field("vertical_accuracy", "verticalAccuracy"),
                field("battery_percentage", "batteryPercentage"), code("battery_state", "batteryState", "UNKNOWN", "UNPLUGGED", "CHARGING", "FULLY_CHARGED"),
                field("location_source", "location.source"), field("altitude", "location.altitude")),
            "chat" to listOf(field("mission_id", "missionId"), field("msg_id", "messageId"), code("msg_type", "messageType", "CHAT", "GEOMESSAGE"),
                field("msg_time", "timeStamp"), field("msg_stale", "staleTime"), field("msg_title", "geomessageTitle"), field("sender", "senderUserName"),
                field("to_members", "messageUserNames", { names(it).takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it.joinToString(",")) } },
                    { JsonArray().apply { it.asString.split(",").forEach { add(it) } } }),
                field("to_teams", "messageTeamInfo", { teams -> names(JsonArray().apply { teams.asJsonArray.forEach { add(it.asJsonObject.get("id")) } })
                    .takeIf { it.isNotEmpty() }?.let { JsonPrimitive(Gson().toJson(it)) } }),
                // Everyone the message is to (its members and its teams' members); none for a message to the whole mission.
                LayerField("receivers", { item -> (names(item.get("messageUserNames")) + item.getAsJsonArray("messageTeamInfo").orEmpty()
                    .flatMap { names(it.asJsonObject.get("members")) }).distinct().takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it.joinToString(",")) } }),
                field("msg_content", "chatText"), field("msg_sketch", "geomessageSketchJson"), role("senderMemberType"),
                field("data_source", "location.source"), field("altitude", "location.altitude"), field("thread_id", "chatConversationKey")),
            "task" to listOf(field("name", "title"), field("mission_id", "missionId"), field("description", "description"),
                code("status", "status", "ASSIGNED", "PAUSED", "IN_PROGRESS", "COMPLETED", "UNSUPPORTED"), field("notes", "notes"),
                code("priority", "priority", "CRITICAL", "HIGH", "MEDIUM", "LOW", "NONE", "UNSUPPORTED"), field("due_date", "dueDate"),
                field("assignee_id", "assigneeUserName"), field("report_form_id", "reportFormId"), field("report_url", "reportId"),
                field("stale_time", "staleTime")),
            "report" to listOf(field("mission_id", "missionId"), field("task_id", "linkedTaskId"), field("stale_time", "staleTime")),
        )

        private fun JsonArray?.orEmpty(): List<JsonElement> = this?.toList() ?: emptyList()
        /** The file name of a user's picture (LoopbackStore.User.thumbnail). */
        const val THUMBNAIL = "thumbnail.png"

        /**
         * Evaluates a portal search query against a record: clauses field:value (quoted or not),
         * AND, OR, NOT (or a - before a clause) and parentheses; a value matches a field value case-insensitively.
         */
        fun matches(query: String, fieldValues: (String) -> List<String>): Boolean =
            query.isBlank() || QueryParser(query, fieldValues).or()
    }

    private class QueryParser(query: String, private val fieldValues: (String) -> List<String>) {
        private val tokens = Regex("""\(|\)|[A-Za-z]+:\s*"[^"]*"|[A-Za-z]+:\s*[^\s()]+|"[^"]*"|-(?=[A-Za-z]+:)|[^\s()]+""")
            .findAll(query).map { it.value }.toList()
        private var pos = 0

        fun or(): Boolean {
            var value = and()
            while (tokens.getOrNull(pos) == "OR") {
                pos++
                val next = and()
                value = value || next
            }
            return value
        }

        private fun and(): Boolean {
            var value = term()
            while (tokens.getOrNull(pos) == "AND" || tokens.getOrNull(pos) == "NOT") {
                if (tokens[pos] == "AND") pos++
                val next = term()
                value = value && next
            }
            return value
        }

        private fun term(): Boolean {
            val token = tokens.getOrNull(pos++) ?: return false
            if (token == "NOT" || token == "-") return !term()
            if (token == "(") return or().also { pos++ } // skips ")"
            val field = token.substringBefore(':', "").lowercase()
            val value = token.substringAfter(':').trim().trim('"')
            return fieldValues(field).any { it.equals(value, ignoreCase = true) }
        }
    }

    /**
     * A where clause of the feature service as the app builds them (app/portal/QueryBuilder): terms joined by AND, OR and
     * parentheses; a term is a = b, a >= b, a BETWEEN b AND c, a LIKE 'text' (% any text), or a IS NULL, where a, b and c are
     * fields (any case), numbers, 'text' ('' a quote) or TIMESTAMP 'yyyy-MM-dd HH:mm:ss' (UTC). Numbers compare as numbers,
     * text as text ignoring case; text compared with a number is read as a number or a UTC date (epoch milliseconds, as
     * dates are stored). parse() gives the test of a feature's attributes and throws on any other clause.
     */
    private class WhereClause(where: String) {
        private val tokens = Regex("""'(?:[^']|'')*'|>=|[=()]|[^\s=()'<>]+|\S""").findAll(where).map { it.value }.toList()
        private var pos = 0

        fun parse(): (JsonObject) -> Boolean = or().also { require(pos == tokens.size) { "Unexpected ${tokens[pos]}" } }

        private fun or(): (JsonObject) -> Boolean {
            var test = and()
            while (keyword("OR")) {
                val left = test
                val right = and()
                test = { left(it) || right(it) }
            }
            return test
        }

        private fun and(): (JsonObject) -> Boolean {
            var test = term()
            while (keyword("AND")) {
                val left = test
                val right = term()
                test = { left(it) && right(it) }
            }
            return test
        }

        private fun term(): (JsonObject) -> Boolean {
            if (tokens.getOrNull(pos) == "(") return run { pos++; or() }.also { expect(")") }
            val value = operand()
            if (keyword("IS")) return expect("NULL").let { { value(it) == null } }
            if (keyword("LIKE")) {
                val pattern = operand()
                return { feature ->
                    val text = value(feature) as? String
                    val like = (pattern(feature) as? String)?.split('%')?.joinToString(".*") { Regex.escape(it) }
                    text != null && like != null && Regex(like, RegexOption.IGNORE_CASE).matches(text)
                }
            }
            if (keyword("BETWEEN")) {
                val low = operand()
                expect("AND")
                val high = operand()
                return { (compare(value(it), low(it)) ?: -1) >= 0 && (compare(value(it), high(it)) ?: 1) <= 0 }
            }
            val comparison = tokens.getOrNull(pos++)
            val other = operand()
            return when (comparison) {
                "=" -> { feature -> compare(value(feature), other(feature)) == 0 }
                ">=" -> { feature -> (compare(value(feature), other(feature)) ?: -1) >= 0 }
                else -> throw IllegalArgumentException("No comparison: $comparison")
            }
        }

        /** A field's value (a number as Double, text as String, null where none), a number, a text or a TIMESTAMP. */
        private fun operand(): (JsonObject) -> Any? {
            val token = tokens.getOrNull(pos++) ?: throw IllegalArgumentException("Clause ends early")
            val constant: Any = when {
                token.equals("TIMESTAMP", ignoreCase = true) -> text(tokens.getOrNull(pos++)).let { date(it) ?: throw IllegalArgumentException("Not a date: $it") }
                token.startsWith("'") -> text(token)
                token.toDoubleOrNull() != null -> token.toDouble()
                token.matches(Regex("[A-Za-z_]\\w*")) -> return { attributes ->
                    attributes.entrySet().firstOrNull { it.key.equals(token, ignoreCase = true) }?.value?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
                        ?.let { if (it.isNumber) it.asDouble else it.asString }
                }
                else -> throw IllegalArgumentException("Not a value: $token")
            }
            return { constant }
        }

        private fun text(token: String?): String =
            token?.takeIf { it.length >= 2 && it.startsWith("'") && it.endsWith("'") }?.drop(1)?.dropLast(1)?.replace("''", "'")
                ?: throw IllegalArgumentException("Not a text: $token")

        private fun date(text: String): Double? =
            runCatching { java.time.LocalDateTime.parse(text.trim().replace(' ', 'T')).toInstant(java.time.ZoneOffset.UTC).toEpochMilli().toDouble() }.getOrNull()

        /** a against b: numbers as numbers (text read as a number or a date), text ignoring case; null where either is null or they don't compare. */
        private fun compare(a: Any?, b: Any?): Int? = when {
            a is Double && b is Double -> a.compareTo(b)
            a is Double && b is String -> (b.toDoubleOrNull() ?: date(b))?.let { a.compareTo(it) }
            a is String && b is Double -> compare(b, a)?.let { -it }
            a is String && b is String -> a.compareTo(b, ignoreCase = true)
            else -> null
        }

        private fun keyword(word: String) = tokens.getOrNull(pos).equals(word, ignoreCase = true).also { if (it) pos++ }

        private fun expect(word: String) = require(keyword(word)) { "$word expected" }
    }
}

/** The start command: serves LoopbackStore.sample() on 127.0.0.1 (port from the first argument, default 8480). */
fun main(args: Array<String>) {
    val server = LoopbackServer().start(args.firstOrNull()?.toInt() ?: 8480)
    println("Loopback portal and mission server at ${server.portalUrl} (users responder1/responder1, manager1/manager1)")
    Thread.currentThread().join()
}
