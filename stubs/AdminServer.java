/*
 * Stand-in for the admin server, which can't be had here. It answers AdminInterface's
 * GET /admins?offset=&limit=&search= from the admins of a data file read at start, one
 * "id<TAB>name" a line: those whose name holds the search text, from the offset on, at most limit.
 * Run: java stubs/AdminServer.java DATA_FILE PORT
 */
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class AdminServer {
    public static void main(String[] args) throws IOException {
        start(Path.of(args[0]), Integer.parseInt(args[1]));
    }

    /** Serves the file's admins on this machine's loopback at the port; 0 takes a free one. */
    public static HttpServer start(Path data, int port) throws IOException {
        List<String[]> admins = Files.readAllLines(data, UTF_8).stream()
                .filter(line -> !line.isBlank()).map(line -> line.split("\t", 2))
                .collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/admins", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], UTF_8) : "");
            }
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            byte[] body = admins.stream()
                    .filter(admin -> admin[1].toLowerCase(Locale.ROOT).contains(search))
                    .skip(Long.parseLong(query.getOrDefault("offset", "0")))
                    .limit(Long.parseLong(query.getOrDefault("limit", "20")))
                    .map(admin -> "{\"id\":" + admin[0] + ",\"name\":\""
                            + admin[1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                    .collect(Collectors.joining(",", "[", "]")).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
