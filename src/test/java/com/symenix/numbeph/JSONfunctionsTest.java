package com.symenix.numbeph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The promoted apps' list, fetched from a server on this machine's loopback. */
@RunWith(RobolectricTestRunner.class)
public class JSONfunctionsTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> reply(exchange,
                "{\"Apps\":[{\"appname\":\"One\",\"apppackage\":\"a.one\",\"appimage\":\"http://127.0.0.1/1.png\"}]}"));
        server.createContext("/broken.json", exchange -> reply(exchange, "<html>not json</html>"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void fetchesTheServedObject() throws Exception {
        JSONObject apps = JSONfunctions.getJSONfromURL(base + "/apps.json");
        assertEquals("a.one", apps.getJSONArray("Apps").getJSONObject(0).getString("apppackage"));
    }

    @Test
    public void unparsableOrMissingDocumentGivesNull() {
        assertNull(JSONfunctions.getJSONfromURL(base + "/broken.json"));
        assertNull(JSONfunctions.getJSONfromURL(base + "/missing.json"));
    }
}
