// Stands in for the app's backend and its fusion renderer (https://api.example/v2/artface/ and
// https://test-api.example/v2/artface/), and for the COS bucket the uploads go to
// (https://api.example/cos/{bucket}/{key}, whole or in slices under ?uploadId=). It listens on
// api.example:443 (127.0.0.1) over HTTPS with the
// certificate in tls/server.p12; clients resolve both names through -Djdk.net.hosts.file=stubs/backend/hosts
// and trust it through -Djavax.net.ssl.trustStore=stubs/backend/tls/truststore.jks.
// Templates, regions and the like come from data/backend.json, media from media/.
// Everything else (quota, bills, objects, materials, jobs) lives in memory for the JVM's life.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object BackendServer {
    private const val STARTED = "backend.server.started"
    private const val PASSWORD = "backend"
    private const val OK = 200

    private val dir = File(System.getProperty("backend.dir", "stubs/backend"))
    private val gson = Gson()
    private val data by lazy { JsonParser.parseString(File(dir, "data/backend.json").readText()).asJsonObject }
    private val bucket by lazy { data["bucket"].asJsonObject["bucketName"].asString }

    private class Fail(val code: Int, message: String) : Exception(message)
    private class User { var quota = 0; val bills = ArrayList<Map<String, Any>>() }
    private class Material(val id: Int, var owner: String, val fileMd5: String, val name: String?, val fileType: String?, val duration: Long, val content: String) {
        val createTime = System.currentTimeMillis(); var status = 0; var listed = 0
    }
    private class Upload(val id: Int, val owner: String, val name: String, val fileType: String) { val chunks = sortedMapOf<Int, ByteArray>() }
    private class Job(val result: String, val image: Boolean) { var polls = 0 }
    private class Part(val bytes: ByteArray) { val text get() = String(bytes, Charsets.UTF_8) }

    private val users = HashMap<String, User>()
    private val objects = HashMap<String, ByteArray>()
    private val materials = LinkedHashMap<Int, Material>()
    private val uploads = HashMap<String, Upload>()
    private val slices = HashMap<String, java.util.SortedMap<Int, ByteArray>>()
    private val jobs = HashMap<String, Job>()
    private val usedTokens = HashSet<String>()
    private var nextId = 1000
    // uploadMaterial carries no user id: the material goes to the user last seen by the server.
    private var lastUser = ""

    @JvmStatic
    fun main(args: Array<String>) {
        ensureStarted()
        println("backend: https://api.example/v2/artface/ on 127.0.0.1:443")
    }

    /** Starts the server once per JVM; Robolectric loads this class again in each sandbox, so the mark is a System property. */
    @Synchronized
    fun ensureStarted() {
        if (System.getProperty(STARTED) != null) return
        val keys = KeyStore.getInstance("PKCS12")
        File(dir, "tls/server.p12").inputStream().use { keys.load(it, PASSWORD.toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD.toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        val server = try {
            HttpsServer.create(InetSocketAddress(InetAddress.getByName("api.example"), 443), 0)
        } catch (e: BindException) {
            System.err.println("backend: port 443 is taken, using the server already there")
            System.setProperty(STARTED, "elsewhere"); return
        }
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        server.start()
        System.setProperty(STARTED, "true")
    }

    private class Req(val ex: HttpExchange) {
        val path: String = ex.requestURI.path
        val body: ByteArray = ex.requestBody.readBytes()
        val origin = "https://" + (ex.requestHeaders.getFirst("Host") ?: "api.example")
        private val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
        private val query = form(ex.requestURI.rawQuery)
        private val form = if (type.startsWith("application/x-www-form-urlencoded")) form(String(body, Charsets.UTF_8)) else emptyMap()
        val parts = if (type.startsWith("multipart/")) multipart(body, type) else emptyMap()
        val json: JsonObject? = if (type.contains("json")) runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull() else null

        fun p(name: String): String? = query[name] ?: form[name] ?: parts[name]?.text
            ?: json?.get(name)?.takeUnless { it.isJsonNull }?.asString
        fun need(name: String): String = p(name)?.takeIf { it.isNotEmpty() } ?: throw Fail(400, "MissingParameter.$name")
    }

    private fun serve(ex: HttpExchange) {
        val req = Req(ex)
        synchronized(this) {
            try {
                when {
                    req.path.startsWith("/v2/artface/api/") -> {
                        val data = api(req, req.path.removePrefix("/v2/artface/api/").trimEnd('/'))
                        reply(ex, mapOf("code" to OK, "message" to "success", "data" to data))
                    }
                    req.path.startsWith("/cos/") && req.p("uploadId") != null -> sliced(ex, req)
                    req.path.startsWith("/cos/") && ex.requestMethod == "PUT" -> {
                        objects[cosKey(req.path)] = req.body
                        ex.responseHeaders.set("ETag", "\"" + md5(req.body) + "\"")
                        send(ex, 200, "text/plain", ByteArray(0))
                    }
                    else -> load(req.path)?.let { send(ex, 200, mime(req.path), it) } ?: send(ex, 404, "text/plain", "not found".toByteArray())
                }
            } catch (e: Fail) {
                reply(ex, mapOf("code" to e.code, "message" to e.message))
            } catch (e: Exception) {
                reply(ex, mapOf("code" to 500, "message" to "InternalError: $e"))
            }
        }
    }

    private fun api(r: Req, call: String): Any? {
        r.p("userId")?.takeIf { it.isNotEmpty() }?.let { lastUser = it }
        return when (call) {
            "category/list" -> data["categories"]
            "region/list" -> data["regions"]
            "quotaConfig/list" -> data["skus"]
            "material/list" -> {
                if (data["regions"].asJsonArray.none { it.asJsonObject["id"].asString == r.need("regionId") }) throw Fail(404, "InvalidParameterValue.RegionId")
                data["templates"].asJsonArray.map { t ->
                    t.asJsonObject.deepCopy().also { c -> listOf("coverImagePath", "previewMaterialPath").forEach { c.addProperty(it, r.origin + c[it].asString) } }
                }
            }
            "configuration/getByType" -> mapOf("status" to (data["configs"].asJsonObject[r.need("configType")]?.asInt ?: 0))
            "material/bucket" -> data["bucket"].asJsonObject.deepCopy().apply { addProperty("endpoint", URI(r.origin).host) }
            "material/cdn" -> mapOf("endpoint" to r.origin + "/")
            "material/getTempKey" -> "stub-temp-key-" + (++nextId)
            "material/getUploadUrl" -> "${r.origin}/cos/$bucket/"
            "material/getDownloadUrl" -> r.need("objectKey").let { if (load(it) == null) throw Fail(404, "NoSuchKey") else "${r.origin}/cos/$bucket/${it.removePrefix("/")}" }

            "getQuota" -> mapOf("quotaCount" to user(r.need("userId")).quota)
            "quotaBill/getQuotaBill" -> user(r.need("userId")).bills.reversed()
            "addQuota", "add_quota_v2/android" -> {
                val token = r.need("purchaseToken")
                // A purchase grants once; a repeated token (a retried grant) is answered without adding again.
                if (usedTokens.add(token)) grant(r.need("userId"), r.need("quota").toInt(), r.p("operationType")?.toInt() ?: 1)
                true
            }
            "add_quota_v2/code" -> {
                // As a licence server's stand-in, it holds no code and refuses every one.
                r.need("code")
                throw Fail(404, "InvalidParameterValue.CodeNotExist")
            }
            "subQuota" -> { charge(r.need("userId"), r.need("quota").toInt()); true }

            "material/createUploadTask" -> {
                val up = Upload(++nextId, r.p("userId") ?: lastUser, r.p("fileName") ?: "", r.p("fileType") ?: "mp4")
                uploads[r.need("fileMd5")] = up
                video(up.id, r.need("fileMd5"), up.name, up.fileType, 0, null, 0)
            }
            "material/listChunk" -> uploads[r.need("fileMd5")]?.chunks?.keys?.map { mapOf("chunkIndex" to it, "fileMd5" to r.p("fileMd5")) } ?: emptyList<Any>()
            "material/uploadChunk" -> {
                val up = uploads[r.need("fileMd5")] ?: throw Fail(404, "InvalidParameterValue.UploadNotExist")
                up.chunks[r.need("chunkIndex").toInt()] = r.parts["file"]?.bytes ?: throw Fail(400, "MissingParameter.file")
                video(up.id, r.need("fileMd5"), up.name, up.fileType, 0, null, 0)
            }
            "material/finishUpload" -> {
                val up = uploads[r.need("fileMd5")]?.takeIf { it.id.toString() == r.need("materialId") } ?: throw Fail(404, "InvalidParameterValue.UploadNotExist")
                val count = r.p("fileSize")?.toInt() ?: up.chunks.size
                if ((0 until count).any { it !in up.chunks }) throw Fail(400, "FailedOperation.ChunkMissing")
                val bytes = ByteArrayOutputStream().apply { up.chunks.values.forEach { write(it) } }.toByteArray()
                val key = "materials/${up.id}.${up.fileType}"
                objects[key] = bytes
                uploads.remove(r.need("fileMd5"))
                material(Material(up.id, up.owner, md5(bytes), up.name, up.fileType, 0, "${r.origin}/cos/$bucket/$key"))
            }
            "material/uploadMaterial" -> {
                val bytes = load(r.need("videoKey")) ?: throw Fail(404, "NoSuchKey")
                val owner = r.p("userId") ?: lastUser
                material(Material(++nextId, owner, md5(bytes), r.p("fileName"), r.p("fileType"), r.p("duration")?.toLong() ?: 0, r.need("videoKey")))
            }
            "material/listTemplate" -> materials.values.filter { it.owner == r.need("userId") }.map {
                // Review passes on the listing after the first one.
                if (it.status == 0 && it.listed++ > 0) it.status = 4
                material(it)
            }
            else -> when {
                call.startsWith("material/delete/") || call.startsWith("material/reportOldMaterial/") ->
                    call.substringAfterLast('/').toIntOrNull()?.let { materials.remove(it) } != null || throw Fail(404, "InvalidParameterValue.MaterialNotExist")
                call.startsWith("fusion/") -> fusion(r, call.removePrefix("fusion/"))
                else -> throw Fail(404, "UnsupportedOperation.$call")
            }
        }
    }

    /** A sliced upload: PUT stores part partNumber, POST joins parts 1..n into the object; each answers the part numbers held. */
    private fun sliced(ex: HttpExchange, r: Req) {
        val id = r.need("uploadId")
        val held = slices.getOrPut(id) { sortedMapOf() }
        when (ex.requestMethod) {
            "PUT" -> held[r.need("partNumber").toInt()] = r.body
            "POST" -> if (held.keys.toList() == (1..held.size).toList()) {
                objects[cosKey(r.path)] = ByteArrayOutputStream().apply { held.values.forEach { write(it) } }.toByteArray()
                slices.remove(id)
            } else return send(ex, 400, "text/plain", "InvalidPart".toByteArray())
        }
        send(ex, 200, "text/plain", held.keys.joinToString("\n").toByteArray())
    }

    private fun fusion(r: Req, call: String): Any? = when (call) {
        "gen_user_image_path" -> "user/${++nextId}.${r.need("suffix")}".let { mapOf("key" to it, "url" to "${r.origin}/cos/$bucket/$it") }
        "imageModeration" -> moderation(r.parts["file"]?.bytes ?: throw Fail(400, "MissingParameter.file"))
        "image_moderation_by_key" -> moderation(load(r.need("cosPath")) ?: throw Fail(404, "NoSuchKey"))
        "image_fusion_by_key", "imageFusion" -> {
            val scene = template(r.need("moduleId"))
            val face = face(if (call == "imageFusion") r.parts["file"]?.bytes else load(r.need("key")))
            val id = "img-" + (++nextId)
            objects["results/$id.png"] = compose(scene, face)
            mapOf("requestId" to id, "taskId" to id, "fusedImage" to "${r.origin}/cos/$bucket/results/$id.png")
        }
        "sd_image_fusion_by_key" -> {
            val scene = load(r.need("theme_image_key")) ?: template(r.need("theme_image_key"))
            val face = face(load(r.need("user_face_image_key")))
            charge(r.need("user_id"), 1)
            mapOf("jobId" to job(r, compose(scene, face), "png", true))
        }
        "video_fusion_by_key", "tx_video_fusion_by_key", "videoFusion", "txVideoFusion" -> {
            val video = template(r.need("moduleId"))
            face(if (call.endsWith("by_key")) load(r.need("key")) else r.parts["file"]?.bytes)
            r.p("quota")?.toIntOrNull()?.let { charge(r.need("userId"), it) }
            mapOf("jobId" to job(r, video, "mp4", false))
        }
        "video_sr_by_key" -> mapOf("jobId" to job(r, load(r.need("source_video_key")) ?: throw Fail(404, "NoSuchKey"), "mp4", false))
        else -> {
            val job = jobs[call.substringAfter('/')]?.takeIf { call.substringBefore('/') in setOf("getVideoFusionResult", "getTxVideoFusionResult", "getVideoSrResult", "sd_image_fusion_result") }
                ?: throw Fail(404, "FailedOperation.JobNotExist")
            when {
                job.polls++ == 0 -> mapOf("jobStatusCode" to 3)
                job.image -> mapOf("jobStatusCode" to 7, "fusionImage" to job.result)
                else -> mapOf("jobStatusCode" to 7, "videoFaceFusionOutput" to mapOf("videoUrl" to job.result))
            }
        }
    }

    /** The media of a template (by tencentMaterialId) or of an approved uploaded material (by id). */
    private fun template(moduleId: String): ByteArray {
        moduleId.toIntOrNull()?.let { materials[it] }?.let {
            if (it.status != 4) throw Fail(400, "FailedOperation.VideoNotModerated")
            return load(it.content) ?: throw Fail(404, "NoSuchKey")
        }
        val t = data["templates"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["tencentMaterialId"].asString == moduleId }
            ?: throw Fail(400, "FailedOperation.FuseMaterialNotAuth")
        return load(t["previewMaterialPath"].asString)!!
    }

    private fun face(bytes: ByteArray?): ByteArray = bytes?.takeIf { image(it) != null } ?: throw Fail(400, "FailedOperation.ImageDecodeFailed")

    private fun moderation(bytes: ByteArray) = mapOf("suggestion" to if (image(bytes) != null) "Pass" else "Block")

    private fun image(bytes: ByteArray): BufferedImage? = runCatching { ImageIO.read(ByteArrayInputStream(bytes)) }.getOrNull()

    /** The face drawn over the middle of the scene (or the face alone when the scene is no image). */
    private fun compose(scene: ByteArray, face: ByteArray): ByteArray {
        val f = image(face)!!
        val s = image(scene) ?: f
        val out = BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_RGB)
        out.createGraphics().apply { drawImage(s, 0, 0, null); drawImage(f, s.width / 4, s.height / 4, s.width / 2, s.height / 2, null); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
    }

    private fun job(r: Req, result: ByteArray, ext: String, image: Boolean): String {
        val id = "job-" + (++nextId)
        objects["results/$id.$ext"] = result
        jobs[id] = Job("${r.origin}/cos/$bucket/results/$id.$ext", image)
        return id
    }

    private fun user(id: String) = users.getOrPut(id) { User() }

    private fun bill(user: User, type: Int, count: Int) {
        user.bills += mapOf("operationType" to type, "operationTime" to System.currentTimeMillis(), "quotaCount" to count)
    }

    private fun grant(userId: String, quota: Int, type: Int) = user(userId).let { it.quota += quota; bill(it, type, quota) }

    private fun charge(userId: String, quota: Int) {
        if (quota <= 0) return
        val u = user(userId)
        if (u.quota < quota) throw Fail(402, "FailedOperation.QuotaNotEnough")
        u.quota -= quota
        bill(u, 0, quota)
    }

    private fun material(m: Material): Map<String, Any?> {
        materials[m.id] = m
        return video(m.id, m.fileMd5, m.name, m.fileType, m.status, m.content, m.duration) + ("createTime" to m.createTime)
    }

    private fun video(id: Int, md5: String, name: String?, type: String?, status: Int, content: String?, duration: Long) =
        mapOf("id" to id, "fileMd5" to md5, "name" to name, "fileType" to type, "status" to status, "content" to content, "duration" to duration)

    /** Bytes behind a key, a bucket URL or path (/cos/{bucket}/{key}) or a media path (/media/{name}). */
    private fun load(ref: String?): ByteArray? {
        if (ref.isNullOrEmpty()) return null
        val path = (if (ref.startsWith("http")) URI(ref).path else ref).removePrefix("/")
        if (path.startsWith("media/")) return File(dir, path).takeIf { it.isFile && ".." !in path }?.readBytes()
        return objects[if (path.startsWith("cos/")) cosKey(path) else path]
    }

    private fun cosKey(path: String) = path.removePrefix("/").removePrefix("cos/").substringAfter('/')

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun mime(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "mp4" -> "video/mp4"; else -> "application/octet-stream"
    }

    private fun reply(ex: HttpExchange, body: Map<String, Any?>) = send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /** multipart/form-data by name; ISO-8859-1 maps every byte to one char, so file bytes come back unchanged. */
    private fun multipart(body: ByteArray, type: String): Map<String, Part> {
        val boundary = "--" + type.substringAfter("boundary=").substringBefore(';').trim('"')
        return String(body, Charsets.ISO_8859_1).split(boundary).drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            name to Part(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }
}
