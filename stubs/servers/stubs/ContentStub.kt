package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the content CMS, which can't be had here: a small HTTP server on 127.0.0.1 serving
 * the content a tester put into [folder].
 *
 * - `GET /content?app=NAME` answers `folder/NAME.json`, else `folder/content.json` (the content
 *   JSON the app's sync reads); 404 when neither file exists.
 * - `GET /files/PATH` answers `folder/files/PATH` (images and other files the content names).
 * - `PUT` / `DELETE /app/APP/devices/DEVICE/favorites/ITEM` (the app's favourites API) adds or
 *   removes ITEM from DEVICE's favourites, kept in memory ([favorites]);
 *   `GET /app/APP/devices/DEVICE/favorites` lists them as a JSON array of item ids.
 *
 * The app reaches it through its content host setting (system property `content.baseUrl`).
 * Standalone: `ContentStubKt FOLDER [PORT]`.
 */
class ContentStub(private val folder: File, port: Int = 0) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/content") { exchange ->
            val app = query(exchange)["app"].orEmpty()
            val file = File(folder, "$app.json").takeIf { app.isNotEmpty() && it.isFile }
                ?: File(folder, "content.json").takeIf { it.isFile }
            send(exchange, file, "application/json")
        }
        server.createContext("/files/") { exchange ->
            val name = URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/files/"), "UTF-8")
            val root = File(folder, "files").canonicalFile
            val file = File(root, name).canonicalFile.takeIf { it.path.startsWith(root.path + File.separator) && it.isFile }
            send(exchange, file, "application/octet-stream")
        }
        server.createContext("/app/") { exchange ->
            val path = exchange.requestURI.rawPath.removePrefix("/app/").split('/')
            exchange.use {
                if (path.size < 4 || path[1] != "devices" || path[3] != "favorites") {
                    it.sendResponseHeaders(404, -1)
                    return@use
                }
                val device = "${path[0]}/${path[2]}"
                val item = path.getOrNull(4)?.toIntOrNull()
                synchronized(favorites) {
                    val held = favorites.getOrPut(device) { sortedSetOf() }
                    when {
                        exchange.requestMethod == "GET" && item == null -> {
                            val bytes = held.joinToString(",", "[", "]").toByteArray()
                            it.responseHeaders.add("Content-Type", "application/json")
                            it.sendResponseHeaders(200, bytes.size.toLong())
                            it.responseBody.write(bytes)
                            return@use
                        }
                        exchange.requestMethod == "PUT" && item != null -> held += item
                        exchange.requestMethod == "DELETE" && item != null -> held -= item
                        else -> {
                            it.sendResponseHeaders(405, -1)
                            return@use
                        }
                    }
                }
                it.sendResponseHeaders(204, -1)
            }
        }
        server.start()
    }

    /** The favourites each device ("APP/DEVICE") sent, by item id. */
    val favorites = mutableMapOf<String, MutableSet<Int>>()

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun send(exchange: HttpExchange, file: File?, type: String) {
        exchange.use {
            if (file == null) {
                it.sendResponseHeaders(404, -1)
                return
            }
            val bytes = file.readBytes()
            it.responseHeaders.add("Content-Type", type)
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    override fun close() = server.stop(0)
}

fun main(args: Array<String>) {
    val stub = ContentStub(File(args.getOrElse(0) { "." }), args.getOrNull(1)?.toInt() ?: 8380)
    println("Content stub serving ${File(args.getOrElse(0) { "." }).absolutePath} at ${stub.baseUrl}")
}
