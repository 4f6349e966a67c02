/*
 * Starts an HTTP server on a free loopback port and points the JVM's http.proxyHost and
 * http.proxyPort at it, so any plain HTTP request, whatever its host, arrives here. Each address,
 * with its query removed, is logged in requested and answered from files with 200, or with an
 * empty 404. With drop set, the headers are sent and the handler then throws, which cuts the body
 * off.
 */
package com.galrenix.xiaolusong;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Serves files on loopback as the JVM's HTTP proxy; other addresses answer 404. */
class Server {

    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    volatile boolean drop;
    final List<String> requested = new CopyOnWriteArrayList<>();
    final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);

    Server() throws IOException {
        http.createContext("/", exchange -> {
            String url = exchange.getRequestURI().toString().replaceFirst("\\?.*", "");
            requested.add(url);
            byte[] body = files.getOrDefault(url, new byte[0]);
            exchange.sendResponseHeaders(files.containsKey(url) ? 200 : 404, drop ? 0 : body.length);
            if (drop) {
                throw new IOException("connection dropped");
            }
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + http.getAddress().getPort());
    }

    void close() {
        System.clearProperty("http.proxyHost");
        http.stop(0);
    }
}
