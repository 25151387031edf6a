/*
 * Serves fixed replies from a JDK HttpServer on loopback, then sends every JVM HTTP connection
 * through that server as a proxy. Requests for any host therefore reach it, and it picks the
 * handler by the URL's path. The reply set holds a malformed document, four PNG icons and a
 * four-app list. One test launches NumberLocatorFragment and polls until its three app image views
 * show icons. The other calls JSONfunctions.getJSONfromURL directly. The default proxy selector is
 * saved before each test and restored after it.
 */
package com.symenix.numbeph;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jalnenix.mobilelocator.NumberLocatorFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** The promoted apps' list, fetched from a server on this machine's loopback. */
@RunWith(RobolectricTestRunner.class)
public class JSONfunctionsTest {
    private HttpServer server;
    private String base;
    private ProxySelector systemProxies;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The status is 200 with an HTML body, so a null result can only come from parsing, not
        // from the HTTP status.
        server.createContext("/broken.json", exchange -> reply(exchange, "<html>not json</html>".getBytes(StandardCharsets.UTF_8)));
        // The locator's fixed address: four apps, the second being this app itself.
        StringBuilder apps = new StringBuilder("{\"Apps\":[");
        // Index 1 is this app's own package, which the locator is expected to leave out.
        String[] packages = {"a.one", "com.symenix.numbeph", "a.three", "a.four"};
        for (int i = 0; i < 4; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"appname\":\"App").append(i + 1).append("\",\"apppackage\":\"")
                    .append(packages[i]).append("\",\"appimage\":\"http://icons.test/").append(i + 1).append(".png\"}");
            // The bytes go into a fresh local so each lambda captures its own icon, one pixel wide
            // per app number.
            byte[] icon = icon(i + 1);
            server.createContext("/" + (i + 1) + ".png", exchange -> reply(exchange, icon));
        }
        byte[] list = apps.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/json_files/true_middle_apps.json", exchange -> reply(exchange, list));
        server.start();
        // The port is read after binding. Only the null-result test uses base.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        systemProxies = ProxySelector.getDefault();
        Proxy loopback = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI, whatever its host, goes to the local server, so names like icons.test
                // never have to reach a real host.
                return Collections.singletonList(loopback);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** A PNG whose width tells which app it belongs to. */
    private static byte[] icon(int width) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A width×1 RGB image, so an icon's width tells which app it came from.
        ImageIO.write(new BufferedImage(width, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @After
    public void stop() {
        // Restored before stopping the server so later tests don't route through a closed port.
        ProxySelector.setDefault(systemProxies);
        server.stop(0);
    }

    private static int widthOf(NumberLocatorFragment screen, int id) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable();
        // 0 means no icon has arrived yet.
        return icon == null ? 0 : icon.getBitmap().getWidth();
    }

    @Test
    public void locatorShowsThePromotedAppsInPlaceOfItsOwn() throws Exception {
        NumberLocatorFragment screen = Robolectric.buildActivity(NumberLocatorFragment.class).setup().get();
        int[] shown = {};
        // Polls for up to ten seconds. Each round advances the main looper by 300 ms so work
        // posted to the main thread runs, then sleeps 50 ms.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            shown = new int[]{widthOf(screen, R.id.app1), widthOf(screen, R.id.app2), widthOf(screen, R.id.app3)};
            // The product is nonzero only when all three widths are nonzero. Widths are at most 4,
            // so it can't overflow.
            if (shown[0] * shown[1] * shown[2] != 0) {
                break;
            }
        }
        // The slots should hold App1, App4 and App3. App2 carries this app's package, so it is
        // dropped and App4 fills its place.
        assertArrayEquals(new int[]{1, 4, 3}, shown);
    }

    @Test
    public void unparsableOrMissingDocumentGivesNull() {
        assertNull(JSONfunctions.getJSONfromURL(base + "/broken.json"));
        // No context matches this path, so HttpServer answers 404.
        assertNull(JSONfunctions.getJSONfromURL(base + "/missing.json"));
    }
}
