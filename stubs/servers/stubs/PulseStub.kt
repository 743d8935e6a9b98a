package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Properties

/**
 * Stand-in for the wristband registration (Pulse) API and the top-level-domain list, which can't
 * be had here: a small HTTP server on 127.0.0.1 answering from what a tester put into [folder].
 *
 * - `GET /tlds-alpha-by-domain.txt` answers `folder/tlds-alpha-by-domain.txt` (one domain a line,
 *   `#` lines are comments); 404 when missing.
 * - `GET /oauth2/authenticate?client_id&email&password`: for a client listed in
 *   `folder/clients.properties` (`CLIENT_ID.secret`, `CLIENT_ID.username`, `CLIENT_ID.password`)
 *   with its user and password, `{"Payload": {"authorization_grant": "grant.CLIENT_ID", ...}}`;
 *   401 otherwise.
 * - `GET /oauth2/access_token?client_id&client_secret&auth_grant`: that client's secret and grant
 *   give `{"Payload": {"access_token": "token.CLIENT_ID", ...}}`; 401 otherwise.
 * - `POST /events/EVENT/registrants?access_token`: with an issued token, keeps the registrant
 *   posted (in memory, per event) and answers `{"payload": {"success": true}}`; 401 otherwise.
 * - `GET /events/EVENT/reports/registrants?access_token`: the event's registrants kept, as
 *   `{"Payload": {"success": true, "name": EVENT, "registrants": [...], "csv_element": ""}}`.
 *
 * The registration screen reaches it through its item's `PulseAPIBaseURL`; the domain list
 * through the app's setting `pulse_tld_list_url`.
 */
class PulseStub(private val folder: File, port: Int = 0) : Closeable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val registrants = mutableMapOf<String, MutableList<String>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** What the report call answers for each event registered to. */
    fun reports(): List<String> = synchronized(registrants) { registrants.keys.map(::report) }

    /** What the report call answers for [event]. */
    fun report(event: String): String = synchronized(registrants) {
        """{"Payload":{"success":true,"name":"$event","registrants":[${registrants[event].orEmpty().joinToString(",")}],"csv_element":""}}"""
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val clients = Properties().apply { File(folder, "clients.properties").takeIf { it.isFile }?.reader()?.use { load(it) } }
        val client = query["client_id"].orEmpty()
        val known = client.isNotEmpty() && clients.getProperty("$client.secret") != null
        val token = query["access_token"].orEmpty()
        val tokenValid = token.startsWith("token.") && clients.getProperty(token.removePrefix("token.") + ".secret") != null
        val event = Regex("^/events/([^/]+)/").find(path)?.groupValues?.get(1)
        when {
            path.endsWith("/tlds-alpha-by-domain.txt") ->
                send(exchange, File(folder, "tlds-alpha-by-domain.txt").takeIf { it.isFile }?.readText(), "text/plain")
            path.endsWith("/oauth2/authenticate") ->
                send(exchange, if (known && clients.getProperty("$client.username") == query["email"] &&
                    clients.getProperty("$client.password") == query["password"])
                    """{"Payload":{"authorization_grant":"grant.$client","redirect_uri":"","v_owner_id":"$client"}}""" else null, status = 401)
            path.endsWith("/oauth2/access_token") ->
                send(exchange, if (known && clients.getProperty("$client.secret") == query["client_secret"] &&
                    query["auth_grant"] == "grant.$client")
                    """{"Payload":{"access_token":"token.$client","redirect_uri":""}}""" else null, status = 401)
            event != null && path.endsWith("/reports/registrants") ->
                send(exchange, if (tokenValid) report(event) else null, status = 401)
            event != null && path.endsWith("/registrants") && exchange.requestMethod == "POST" -> {
                val body = exchange.requestBody.readBytes().decodeToString()
                if (tokenValid) {
                    synchronized(registrants) { registrants.getOrPut(event) { mutableListOf() } += body }
                    println("pulse: registrant of event $event: $body")
                }
                send(exchange, if (tokenValid) """{"payload":{"success":true}}""" else null, status = 401)
            }
            else -> send(exchange, null)
        }
    }

    private fun send(exchange: HttpExchange, body: String?, type: String = "application/json", status: Int = 404) {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1)
            return
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
