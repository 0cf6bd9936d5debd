package com.ixvevel.np.shared.manager;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import application.DefaultApplication;
import feedserver.FeedServer;
import start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The translations and publications loaders keep an answer that carries no cache lifetime: the
 * home's start asks each feed once (taken as expired, every answer asked again at once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class LanguageLoaderTest {

    private static final Map<String, Integer> asked = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Serves the feed server stand-in's data without the cache lifetime that it gives, counting the requests per path. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", FeedServer.DEFAULT_PORT), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.merge(path, 1, Integer::sum);
            File file = new File("stubs/feedserver/data", path + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void theStartAsksForTranslationsAndPublicationsOnce() throws Exception {
        AppStart.saveLanguage();
        AppStart.launch();
        assertEquals(Integer.valueOf(1), asked.get("/translations"));
        assertEquals(Integer.valueOf(1), asked.get("/publications"));
    }
}
