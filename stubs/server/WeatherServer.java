// Stand-in for the app's weather servers (the *.example hosts): an HTTP server on 127.0.0.1 that answers from a data
// folder (setting weather.data, default stubs/data) and is reached as this JVM's HTTP proxy (http.proxyHost/Port).
// http://HOST/PATH?QUERY is answered by DIR/HOST/PATH if that is a file, else DIR/HOST/PATH.json (query and body
// ignored), except that a request with parameter elem=E first takes DIR/HOST/PATH@E.json if it exists.
// Image paths (.png/.jpg/.gif/.mkt) without a file are drawn on the fly when DIR/HOST exists; anything else is 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class WeatherServer {

    private static HttpServer server;

    /** Starts on the folder named by -Dweather.data (default stubs/data). */
    public static int start() throws IOException {
        return start(System.getProperty("weather.data", "stubs/data"));
    }

    /** Starts (or restarts) the server on dataDir, points this JVM's HTTP proxy at it and returns its port. */
    public static synchronized int start(String dataDir) throws IOException {
        if (server != null) server.stop(0);
        final File dir = new File(dataDir).getAbsoluteFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            try {
                answer(dir, ex);
            } finally {
                ex.close();
            }
        });
        server.start();
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private static void answer(File dir, HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = host + uri.getPath();
        String body = new String(readAll(ex), StandardCharsets.UTF_8);
        String elem = param(uri.getRawQuery(), "elem");
        if (elem == null) elem = param(body, "elem");
        File file = new File(dir, path + "@" + elem + ".json");
        if (elem == null || !file.isFile()) file = new File(dir, path);
        if (!file.isFile()) file = new File(dir, path + ".json");
        byte[] reply;
        String type;
        if (file.isFile()) {
            reply = Files.readAllBytes(file.toPath());
            String name = file.getName();
            type = name.endsWith(".json") ? "application/json; charset=utf-8" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        } else if (path.matches("(?i).*/[^/]*\\.(png|jpe?g|gif|mkt)(\\.[^/]*)?") && new File(dir, host).isDirectory()) {
            reply = image(path);
            type = "image/png";
        } else {
            System.err.println("WeatherServer: no reply for http://" + path);
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static String param(String form, String name) throws IOException {
        if (form == null) return null;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    /** A 64x64 translucent PNG whose colour bands follow the path, so frames differ from one another. */
    private static byte[] image(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        int h = path.hashCode();
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color((h >> (i * 6)) & 0xff, (h >> (i * 5 + 3)) & 0xff, (h >> (i * 4 + 7)) & 0xff, 160));
            g.fillOval(8 * i, 8 * i, 64 - 16 * i, 64 - 16 * i);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("WeatherServer on 127.0.0.1:" + (args.length > 0 ? start(args[0]) : start()));
    }
}
