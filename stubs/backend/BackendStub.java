package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (server.example, backend.example), which can't be had here.
 * It answers GET /api/public/PACKAGE/NAME with the JSON document ROOT/PACKAGE/NAME.json, and 404
 * where there is none. The app reaches it through the JVM's proxy settings
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT): a proxy sees the whole URL, host included.
 * Run: java stubs/backend/BackendStub.java stubs/backend 8089
 */
public class BackendStub {
    private static final Pattern DOCUMENT = Pattern.compile("/api/public/([\\w.]+)/(\\w+)");

    public static HttpServer start(File root, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Matcher m = DOCUMENT.matcher(exchange.getRequestURI().getPath());
            File document = m.matches() ? new File(new File(root, m.group(1)), m.group(2) + ".json") : null;
            if (!"GET".equals(exchange.getRequestMethod()) || document == null || !document.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(document.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Backend stand-in on 127.0.0.1:" + server.getAddress().getPort() + ", serving " + args[0]);
    }
}
