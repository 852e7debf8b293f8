// Shared by the stand-in servers in stubs/: an HTTP server on a free port of this machine's loopback
// address, and the address that a setting points the app at.
package loopback

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/** Starts an HTTP server on a free loopback port, with the contexts that [setup] creates. */
fun loopbackServer(setup: HttpServer.() -> Unit): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply { setup(); start() }

/** The server's address, such as "http://127.0.0.1:40123". */
val HttpServer.url: String get() = "http://127.0.0.1:${address.port}"
