package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's feed servers, which can't be had: a small HTTP server on this machine
 * that answers each request with the feed file of the same path under its data folder
 * (stubs/feedserver/data; "/publication" is data/publication.json), whatever the method, and
 * 404 when there is none. A request whose query names an item ("/news_item?msid=1002") gets that
 * item's own file where there is one (data/news_item/1002.json), else the path's. The app's feed
 * urls (src/main/res/values/strings.xml) point at it on http://localhost:8080.
 */
public class FeedServer {

    public static final int DEFAULT_PORT = 8080;

    private final HttpServer server;
    private final File dataDir;

    private FeedServer(HttpServer server, File dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static FeedServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        FeedServer feedServer = new FeedServer(server, dataDir.getCanonicalFile());
        server.createContext("/", feedServer::serve);
        server.start();
        return feedServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The feed file for a request path, or null when the data folder has none. */
    File fileFor(String path) throws IOException {
        String name = path.endsWith("/") ? path + "index" : path;
        if (name.lastIndexOf('.') <= name.lastIndexOf('/')) {
            name = name + ".json";
        }
        File file = new File(dataDir, name).getCanonicalFile();
        if (!file.toPath().startsWith(dataDir.toPath()) || !file.isFile()) {
            return null;
        }
        return file;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String item = "(.*&)?msid=(\\w+)(&.*)?";
            File file = query.matches(item) ? fileFor(path + "/" + query.replaceFirst(item, "$2")) : null;
            file = file != null ? file : fileFor(path);
            byte[] body = file != null ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "max-age=300");
            exchange.sendResponseHeaders(file != null ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /** Serves stubs/feedserver/data (or the folder given first) on port 8080 (or the one given second). */
    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/feedserver/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        FeedServer server = start(dir, port);
        System.out.println("Feed server: http://localhost:" + server.getPort() + "/ serving " + dir);
    }
}
