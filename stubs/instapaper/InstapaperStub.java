/*
 * A stand-in for Instapaper's add API, an outside server that can't be had here. It answers
 * /api/add on a loopback port: 201 for a known username with a url, 403 for an unknown or missing
 * username, 400 without a url. It prints each URL it stores.
 *
 * Start: java stubs/instapaper/InstapaperStub.java PORT USERNAME...
 */
package instapaper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InstapaperStub {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length));
        System.out.println("Instapaper stand-in at http://localhost:" + server.getAddress().getPort() + "/api/add");
    }

    /**
     * Starts the server; port 0 takes a free one, which the server's address then tells.
     */
    public static HttpServer start(int port, List<String> usernames) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/add", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String url = params.get("url");
            int code;
            // Any password parameter is ignored in this stub, so the username alone decides 403;
            // Instapaper's add API also checks the password of an account that has one.
            if (!usernames.contains(params.get("username"))) {
                code = 403;
            } else if (url == null || url.isEmpty()) {
                code = 400;
            } else {
                code = 201;
                System.out.println("stored " + url + " for " + params.get("username"));
            }
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
