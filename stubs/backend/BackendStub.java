package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend (server.example, backend.example), which can't be had here.
 * It answers GET /api/public/PACKAGE/NAME with the JSON document ROOT/PACKAGE/NAME.json, and 404
 * where there is none. The app speaks HTTPS to the backend and reaches this stand-in through the
 * JVM's proxy settings (-Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT): it asks for a tunnel
 * to the backend's host, and the stand-in ends the TLS itself with the self-signed certificate for
 * both names in backend.p12 (password "backend"), which the build's tests trust. Plain HTTP
 * requests through the proxy are answered the same way.
 * Run: java stubs/backend/BackendStub.java stubs/backend 8089
 */
public class BackendStub {
    private static final Pattern DOCUMENT = Pattern.compile("/api/public/([\\w.]+)/(\\w+)");
    private static final char[] PASSWORD = "backend".toCharArray();

    public static ServerSocket start(File root, File keyStore, int port) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket connection = server.accept();
                    new Thread(() -> serve(connection, root, keyStore)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    private static void serve(Socket connection, File root, File keyStore) {
        try (Socket socket = connection) {
            String[] request = readHead(socket.getInputStream());
            if ("CONNECT".equals(request[0])) {
                socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                try (SSLSocket secure = (SSLSocket) tls(keyStore).getSocketFactory().createSocket(socket, null, socket.getPort(), false)) {
                    secure.setUseClientMode(false);
                    answer(secure.getOutputStream(), root, readHead(secure.getInputStream()));
                }
            } else {
                answer(socket.getOutputStream(), root, request);
            }
        } catch (IOException | GeneralSecurityException | RuntimeException dropped) {
            // the client went away or sent no request: nothing to answer
        }
    }

    /** Made on each tunnel, with the security providers that the JVM has at that time. */
    private static SSLContext tls(File keyStore) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        return tls;
    }

    /** Reads the request line and headers, and returns the request line's method and target. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            if (head.toString("US-ASCII").endsWith("\r\n\r\n")) break;
        }
        return head.toString("US-ASCII").split("[ \r\n]", 3);
    }

    private static void answer(OutputStream out, File root, String[] request) throws IOException {
        Matcher m = DOCUMENT.matcher(URI.create(request[1]).getPath());
        File document = m.matches() ? new File(new File(root, m.group(1)), m.group(2) + ".json") : null;
        boolean found = "GET".equals(request[0]) && document != null && document.isFile();
        byte[] body = found ? Files.readAllBytes(document.toPath()) : new byte[0];
        String head = (found ? "HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\n" : "HTTP/1.1 404 Not Found\r\n")
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        ServerSocket server = start(new File(args[0]), new File(args[0], "backend.p12"), Integer.parseInt(args[1]));
        System.out.println("Backend stand-in on 127.0.0.1:" + server.getLocalPort() + ", serving " + args[0]);
        Thread.currentThread().join();
    }
}
