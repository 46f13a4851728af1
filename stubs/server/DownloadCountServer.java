package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the maker's download-count server, which can't be had: listens on 127.0.0.1:8787
 * (the app's download_count_url), counts the POSTs to /download_count and answers with the count.
 */
public class DownloadCountServer {
    public static final int PORT = 8787;
    public final AtomicInteger count = new AtomicInteger();
    public final HttpServer server;

    public DownloadCountServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/download_count", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 405;
                String body = "POST only";
                if ("POST".equals(exchange.getRequestMethod())) {
                    status = 200;
                    body = String.valueOf(count.incrementAndGet());
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new DownloadCountServer(PORT);
        System.out.println("download-count server on 127.0.0.1:" + PORT);
    }
}
