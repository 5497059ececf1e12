/*
 * Backend stand-in. The app's server can't be had here, so this is a small working replacement of
 * every ApiService endpoint over HTTP, kept in memory: users, tokens, auth codes, profiles, check-in,
 * notifications, posts with pages, replies, likes, deletes, search and uploads. Every answer is
 * ApiResponse JSON {success, data, message}, computed from the request. Auth and reset codes are
 * written to this console in place of being sent.
 *
 * Start it (port 8080 unless given):
 *   mvn -q compile exec:java -Dexec.mainClass=backend.BackendServerKt -Dexec.args=8080
 */
package backend

import com.meltatra.bck.data.request.LoginRequestData
import com.meltatra.bck.data.request.RegisterRequestData
import com.meltatra.bck.data.request.SendAuthCodeRequestData
import com.meltatra.bck.data.screen.ChangePasswordRequestData
import com.meltatra.bck.data.screen.CheckInData
import com.meltatra.bck.data.screen.ClearNotificationsData
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.FeedDetailData
import com.meltatra.bck.data.screen.FeedReplyData
import com.meltatra.bck.data.screen.LikeResult
import com.meltatra.bck.data.screen.LoginData
import com.meltatra.bck.data.screen.Notification
import com.meltatra.bck.data.screen.NotificationDataList
import com.meltatra.bck.data.screen.PostFeedData
import com.meltatra.bck.data.screen.PostFeedRequestData
import com.meltatra.bck.data.screen.PostsData
import com.meltatra.bck.data.screen.ReplyFeedData
import com.meltatra.bck.data.screen.SearchUserData
import com.meltatra.bck.data.screen.SearchUsersData
import com.meltatra.bck.data.screen.SubmitPasswordRequestData
import com.meltatra.bck.data.screen.UpdateBioData
import com.meltatra.bck.data.screen.UploadImgData
import com.meltatra.bck.data.screen.UserProfileData
import com.meltatra.bck.data.screen.UsernameData
import com.meltatra.bck.data.screen.VerifyTokenData
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import okhttp3.MultipartReader
import okio.Buffer

fun main(args: Array<String>) {
    val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080)
    server.start()
    println("backend stand-in on http://127.0.0.1:${server.port}/")
}

/** A refused request: its HTTP status and the message that goes back. */
private class Refusal(val status: Int, message: String) : Exception(message)

class BackendServer(port: Int) {
    private val json = Json { ignoreUnknownKeys = true }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val random = SecureRandom()
    val port: Int get() = server.address.port

    private class User(val uid: Int, val qq: String, var password: String, var username: String) {
        var bio = ""
        var xp = 0
        var checkInDays = 0
        var lastCheckinDate: String? = null
        val joinedAt: String = now()
    }

    private class Post(
        val id: Int, val uid: Int, val anonymous: Boolean, val title: String?, val message: String,
        val img: String?, val isMarkdown: Boolean,
    ) {
        val date = now()
        val likes = mutableSetOf<Int>()
        val replies = mutableListOf<Reply>()
    }

    private class Reply(val id: Int, val uid: Int, val msg: String) {
        val date = now()
    }

    private class Note(val id: Int, val uid: Int, val postId: Int, val from: String, val message: String) {
        val date = now()
        var read = false
    }

    private val users = mutableListOf<User>()
    private val tokens = mutableMapOf<String, Int>()
    private val authCodes = mutableMapOf<String, String>()
    private val resetCodes = mutableMapOf<String, String>()
    private val posts = mutableListOf<Post>()
    private val notes = mutableListOf<Note>()
    private val uploads = mutableMapOf<String, Pair<String, ByteArray>>()
    private var lastId = 0

    init {
        // The default executor runs one exchange at a time, so the state needs no locks.
        server.createContext("/") { exchange -> answer(exchange) }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        var status = 200
        var type = "application/json"
        val bytes = try {
            val upload = route(exchange)
            if (upload is Pair<*, *>) {
                type = upload.first as String
                upload.second as ByteArray
            } else {
                reply(true, upload as JsonElement, null)
            }
        } catch (e: Refusal) {
            status = e.status
            reply(false, JsonNull, e.message)
        } catch (e: IllegalArgumentException) {
            // Bodies that fail to decode and numbers that fail to parse.
            status = 400
            reply(false, JsonNull, "Bad request: ${e.message}")
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun reply(success: Boolean, data: JsonElement, message: String?): ByteArray =
        buildJsonObject {
            put("success", success)
            put("data", data)
            put("message", message)
        }.toString().toByteArray()

    private fun route(exchange: HttpExchange): Any {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val me = token?.let { tokens[it] }?.let { uid -> users.first { it.uid == uid } }
        val body = exchange.requestBody.readBytes()
        fun signedIn() = me ?: throw Refusal(401, "Log in first")
        fun int(name: String, default: Int) = query[name]?.toInt() ?: default

        return when {
            method == "POST" && path == listOf("auth", "send_auth_code") ->
                sendAuthCode(decode<SendAuthCodeRequestData>(body).qq)
            method == "POST" && path == listOf("auth", "register") -> register(decode(body))
            method == "POST" && path == listOf("auth", "login") -> login(decode(body))
            method == "GET" && path == listOf("auth", "verify") ->
                signedIn().let { data(VerifyTokenData(it.username, unread(it), it.qq)) }
            method == "POST" && path == listOf("auth", "send_reset_code") ->
                sendResetCode(decode<ChangePasswordRequestData>(body).qq)
            method == "POST" && path == listOf("auth", "reset_password") -> resetPassword(decode(body))
            method == "GET" && path == listOf("users", "search") ->
                searchUsers(query["q"] ?: "", int("page", 1), int("limit", 20))
            method == "GET" && path.size == 2 && path[0] == "users" -> profile(path[1].toInt(), me)
            method == "POST" && path == listOf("users", "me", "username") ->
                rename(signedIn(), decode<UsernameData>(body).username)
            method == "PUT" && path == listOf("users", "me", "bio") -> {
                signedIn().bio = decode<UpdateBioData>(body).bio
                JsonNull
            }
            method == "GET" && path == listOf("notifications") ->
                notifications(signedIn(), int("page", 1), int("limit", 20), query["mark_read"] == "true")
            method == "POST" && path == listOf("notifications", "clear") ->
                clearNotifications(signedIn(), decode<ClearNotificationsData>(body).ids)
            method == "POST" && path == listOf("check_in") -> checkIn(signedIn())
            method == "GET" && path == listOf("posts") -> feed(posts.reversed(), int("page", 1), 10, me)
            method == "POST" && path == listOf("posts") -> createPost(signedIn(), decode(body))
            method == "GET" && path.size == 2 && path[0] == "posts" -> detail(post(path[1]), me)
            method == "DELETE" && path.size == 2 && path[0] == "posts" -> deletePost(signedIn(), post(path[1]))
            method == "POST" && path.size == 3 && path[0] == "posts" && path[2] == "replies" ->
                addReply(signedIn(), post(path[1]), decode<ReplyFeedData>(body).msg)
            method == "DELETE" && path.size == 4 && path[0] == "posts" && path[2] == "replies" ->
                deleteReply(signedIn(), post(path[1]), path[3].toInt())
            method == "POST" && path.size == 3 && path[0] == "posts" && path[2] == "like" ->
                like(signedIn(), post(path[1]))
            method == "GET" && path == listOf("search") -> search(query, me)
            method == "POST" && path == listOf("uploads") ->
                upload(signedIn(), exchange.requestHeaders.getFirst("Content-Type") ?: "", body, exchange)
            method == "GET" && path.size == 2 && path[0] == "uploads" ->
                uploads[path[1]] ?: throw Refusal(404, "No such file")
            else -> throw Refusal(404, "Not found")
        }
    }

    private inline fun <reified T> decode(body: ByteArray): T = json.decodeFromString(body.decodeToString())

    private inline fun <reified T> data(value: T): JsonElement = json.encodeToJsonElement(value)

    private fun newToken(user: User): JsonElement {
        val token = UUID.randomUUID().toString()
        tokens[token] = user.uid
        return data(LoginData(token, user.uid, user.qq, user.username))
    }

    private fun newCode(codes: MutableMap<String, String>, qq: String, what: String): JsonElement {
        val code = String.format("%06d", random.nextInt(1_000_000))
        codes[qq] = code
        println("$what code for $qq: $code")
        return JsonNull
    }

    private fun sendAuthCode(qq: String): JsonElement {
        if (qq.isEmpty() || !qq.all { it.isDigit() }) throw Refusal(400, "The account must be a number")
        if (users.any { it.qq == qq }) throw Refusal(409, "That account is already registered")
        return newCode(authCodes, qq, "auth")
    }

    private fun register(request: RegisterRequestData): JsonElement {
        if (authCodes[request.qq] == null || authCodes[request.qq] != request.code) throw Refusal(400, "Wrong code")
        if (request.password.isBlank()) throw Refusal(400, "The password is empty")
        if (users.any { it.qq == request.qq }) throw Refusal(409, "That account is already registered")
        authCodes.remove(request.qq)
        val user = User(++lastId, request.qq, request.password, "user${request.qq}")
        users += user
        return newToken(user)
    }

    private fun login(request: LoginRequestData): JsonElement {
        val user = users.firstOrNull { it.qq == request.account && it.password == request.password }
            ?: throw Refusal(401, "Wrong account or password")
        return newToken(user)
    }

    private fun sendResetCode(qq: String): JsonElement {
        if (users.none { it.qq == qq }) throw Refusal(404, "No such account")
        return newCode(resetCodes, qq, "reset")
    }

    private fun resetPassword(request: SubmitPasswordRequestData): JsonElement {
        val user = users.firstOrNull { it.qq == request.qq } ?: throw Refusal(404, "No such account")
        if (resetCodes[request.qq] == null || resetCodes[request.qq] != request.code) throw Refusal(400, "Wrong code")
        if (request.password.isBlank()) throw Refusal(400, "The password is empty")
        resetCodes.remove(request.qq)
        user.password = request.password
        return JsonNull
    }

    private fun unread(user: User) = notes.count { it.uid == user.uid && !it.read }

    private fun profile(uid: Int, me: User?): JsonElement {
        val user = users.firstOrNull { it.uid == uid } ?: throw Refusal(404, "No such user")
        val own = posts.filter { it.uid == uid && !it.anonymous }
        return data(
            UserProfileData(
                user.uid, user.qq, user.username, user.bio, user.xp, user.joinedAt, own.size,
                own.sumOf { it.likes.size }, user.checkInDays, user.lastCheckinDate,
                if (me == user) unread(user) else 0,
            )
        )
    }

    private fun rename(user: User, username: String): JsonElement {
        if (username.isBlank()) throw Refusal(400, "The name is empty")
        user.username = username.trim()
        return data(UsernameData(user.username, user.uid))
    }

    private fun <T> page(items: List<T>, page: Int, limit: Int): Triple<List<T>, Int, Int> {
        val size = limit.coerceAtLeast(1)
        val number = page.coerceAtLeast(1)
        val pages = (items.size + size - 1) / size
        return Triple(items.drop((number - 1) * size).take(size), number, pages)
    }

    private fun searchUsers(q: String, number: Int, limit: Int): JsonElement {
        val found = users.filter { q.isNotEmpty() && (q in it.qq || it.username.contains(q, ignoreCase = true)) }
        val (list, current, pages) = page(found, number, limit)
        val userList = list.map { user ->
            SearchUserData(user.uid, user.qq, user.username, user.xp, posts.count { it.uid == user.uid && !it.anonymous }, user.joinedAt)
        }
        return data(SearchUsersData(found.size, current, pages, userList))
    }

    private fun notifications(user: User, number: Int, limit: Int, markRead: Boolean): JsonElement {
        val mine = notes.filter { it.uid == user.uid }.reversed()
        val (list, current, pages) = page(mine, number, limit)
        val shown = list.map { Notification(it.id, it.postId, it.from, it.message, it.date, it.read) }
        if (markRead) list.forEach { it.read = true }
        return data(NotificationDataList(mine.size, current, pages, unread(user), shown))
    }

    private fun clearNotifications(user: User, ids: List<Int>?): JsonElement {
        notes.removeAll { it.uid == user.uid && (ids == null || it.id in ids) }
        return JsonNull
    }

    private fun checkIn(user: User): JsonElement {
        val today = LocalDate.now().toString()
        if (user.lastCheckinDate == today) throw Refusal(409, "Already checked in today")
        user.lastCheckinDate = today
        user.checkInDays++
        user.xp += 10
        return data(CheckInData(user.checkInDays, user.xp, today))
    }

    private fun post(id: String): Post =
        posts.firstOrNull { it.id == id.toInt() } ?: throw Refusal(404, "No such post")

    private fun author(post: Post) = users.first { it.uid == post.uid }

    private fun summary(post: Post, me: User?) = PostsData(
        post.id, if (post.anonymous) 0 else post.uid, if (post.anonymous) "Anonymous" else author(post).username,
        post.title, post.message, post.img, post.date, post.likes.size, me?.uid in post.likes, post.isMarkdown,
    )

    private fun feed(list: List<Post>, number: Int, limit: Int, me: User?): JsonElement {
        val (shown, current, pages) = page(list, number, limit)
        return data(FeedData(current, pages, shown.map { summary(it, me) }))
    }

    private fun detail(post: Post, me: User?): JsonElement {
        val replies = post.replies.map { reply ->
            val writer = users.first { it.uid == reply.uid }
            FeedReplyData(writer.uid, reply.id, reply.date, reply.msg, writer.qq, me?.uid == writer.uid, writer.username)
        }
        val shown = summary(post, me)
        return data(
            FeedDetailData(
                post.id, shown.uid, post.title, post.img, replies, post.message, post.date, shown.username,
                post.likes.size, shown.isLiked, me?.uid == post.uid, post.isMarkdown,
            )
        )
    }

    private fun createPost(user: User, request: PostFeedRequestData): JsonElement {
        if (request.message.isBlank()) throw Refusal(400, "The message is empty")
        val post = Post(
            ++lastId, user.uid, request.isAnonymous == true, request.title?.takeIf { it.isNotBlank() },
            request.message, request.img?.takeIf { it.isNotBlank() }, request.isMarkdown == true,
        )
        posts += post
        return data(PostFeedData(post.id))
    }

    private fun deletePost(user: User, post: Post): JsonElement {
        if (post.uid != user.uid) throw Refusal(403, "Only the author may delete this post")
        posts.remove(post)
        return JsonNull
    }

    private fun notify(post: Post, from: User, message: String) {
        if (post.uid != from.uid) notes += Note(++lastId, post.uid, post.id, from.username, message)
    }

    private fun addReply(user: User, post: Post, msg: String): JsonElement {
        if (msg.isBlank()) throw Refusal(400, "The reply is empty")
        post.replies += Reply(++lastId, user.uid, msg)
        notify(post, user, "${user.username} replied: $msg")
        return JsonNull
    }

    private fun deleteReply(user: User, post: Post, rid: Int): JsonElement {
        val reply = post.replies.firstOrNull { it.id == rid } ?: throw Refusal(404, "No such reply")
        if (reply.uid != user.uid) throw Refusal(403, "Only the author may delete this reply")
        post.replies.remove(reply)
        return JsonNull
    }

    private fun like(user: User, post: Post): JsonElement {
        val liked = user.uid !in post.likes
        if (liked) {
            post.likes += user.uid
            notify(post, user, "${user.username} liked your post")
        } else {
            post.likes -= user.uid
        }
        return data(LikeResult(liked, post.likes.size))
    }

    private fun search(query: Map<String, String>, me: User?): JsonElement {
        val word = query["q"] ?: ""
        val uid = query["uid"]?.toInt()
        val found = posts.reversed().filter { post ->
            val writer = author(post)
            (word.isEmpty() || post.message.contains(word, true) || post.title?.contains(word, true) == true) &&
                (uid == null || (post.uid == uid && !post.anonymous)) &&
                (query["qq"] == null || (writer.qq == query["qq"] && !post.anonymous)) &&
                (query["username"] == null || (writer.username == query["username"] && !post.anonymous))
        }
        return feed(found, query["page"]?.toInt() ?: 1, query["limit"]?.toInt() ?: 20, me)
    }

    private fun upload(user: User, contentType: String, body: ByteArray, exchange: HttpExchange): JsonElement {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Refusal(400, "Expected a multipart body")
        val reader = MultipartReader(Buffer().write(body), boundary)
        val part = reader.nextPart() ?: throw Refusal(400, "No file in the upload")
        val type = part.headers["Content-Type"] ?: "application/octet-stream"
        val name = "${user.uid}-${++lastId}." + type.substringAfter('/').substringBefore(';')
        uploads[name] = type to part.body.readByteArray()
        val host = exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        return data(UploadImgData("http://$host/uploads/$name"))
    }
}

private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
